/*
 * Applies one picker column's value to the dialog's selected date, with kind choosing the column.
 * Year and month changes are capped at model.today and then refresh the next column (months after
 * a year change, days after a month change). A day change is written as is. Any other kind only
 * refreshes the buttons.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.time.LocalDate;

/**
 * kind 0 takes a year counted from 1900, 1 a zero-based month, 2 a zero-based day, and anything
 * else a Boolean. Every branch returns Unit.INSTANCE.
 */
public final class DateFieldUpdater implements Function1 {
    public final byte kind;
    public final PurchaseDateDialog model;

    public DateFieldUpdater(PurchaseDateDialog activityModel, byte b) {
        this.kind = b;
        this.model = activityModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // LocalDate.withYear keeps month and day but moves Feb 29 to Feb 28 in a non-leap
                // year; for example, obj 124 gives year 2024.
                LocalDate plusDays = this.model.selectedDate.withYear(((Integer) obj).intValue() + 1900);
                LocalDate localDate = this.model.today;
                // Never move past today
                if (plusDays.compareTo(localDate) > 0) {
                    plusDays = localDate;
                }
                PurchaseDateDialog activityModel3 = this.model;
                activityModel3.selectedDate = plusDays;
                // The clamped date is stored before updateMonths runs, so the refresh sees the new
                // model.selectedDate.
                activityModel3.updateMonths();
                return unit;
            case 1:
                // withMonth caps the day at the new month's length: Mar 31 with obj 1 becomes Feb
                // 28, or Feb 29 in a leap year.
                LocalDate plusDays2 = this.model.selectedDate.withMonth(((Integer) obj).intValue() + 1);
                LocalDate localDate2 = this.model.today;
                // Never move past today
                if (plusDays2.compareTo(localDate2) > 0) {
                    plusDays2 = localDate2;
                }
                PurchaseDateDialog activityModel4 = this.model;
                activityModel4.selectedDate = plusDays2;
                activityModel4.updateDays();
                return unit;
            case 2:
                PurchaseDateDialog activityModel5 = this.model;
                int intValue = ((Integer) obj).intValue() + 1;
                // withDayOfMonth throws DateTimeException if the day does not exist in the current
                // month, for example 31 in April.
                activityModel5.selectedDate = activityModel5.selectedDate.withDayOfMonth(intValue);
                return unit;
            default:
                ((Boolean) obj).booleanValue();
                // The Boolean is only unboxed, and its value does not affect the result; a
                // non-Boolean argument fails the cast first.
                PurchaseDateDialog activityModel6 = this.model;
                activityModel6.updateButtons();
                return unit;
        }
    }
}
