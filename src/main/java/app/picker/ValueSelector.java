/*
 * Kotlin callback for the birthday picker dialog's wheels and save result, where the type code
 * chooses the job: 0 applies a year change, 1 a month change, 2 refreshes the buttons, and any
 * other code ends a save. Year and month changes store the index in the DatePickerModel, clamp the
 * fields that depend on it to the new limits, and reload those wheels.
 */
package app.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import Logs.Logger2;

public final class ValueSelector implements Function1 {
    public final byte type;
    public final BirthdayPickerDialog selector;

    public ValueSelector(BirthdayPickerDialog selector, byte b) {
        type = b;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = type;
        Unit unit = Unit.INSTANCE;
        BirthdayPickerDialog owner = selector;
        switch (b) {
            case 0:
                int at = ((Integer) obj).intValue();
                DatePickerModel model = owner.model;
                // Year indices must be below the option count; an out-of-range index is reported
                // and returns null instead of Unit.
                if (at < 0 || at >= model.getYearOptions().length) {
                    model.getClass();
                    Logger2.reportFailure("Failed requirement.");
                    return null;
                }
                model.yearIndex = at;
                // The month is clamped first, and the day is then checked against getMaxDay(),
                // which is read after the new month is stored. For example, month 11 with a
                // getMaxMonth() of 8 becomes 8.
                int month = model.month;
                int maxMonth = model.getMaxMonth();
                if (month > maxMonth) {
                    month = maxMonth;
                }
                model.month = month;
                int day = model.day;
                int maxDay = model.getMaxDay();
                if (day > maxDay) {
                    day = maxDay;
                }
                model.day = day;
                // Both wheels are reloaded with freshly fetched option lists, since the year
                // change may alter them.
                owner.monthWheel.setValues(model.getMonthOptions(), model.month);
                owner.dayWheel.setValues(model.getDayOptions(), model.day);
                owner.updateButtons();
                break;
            case 1:
                int at2 = ((Integer) obj).intValue();
                DatePickerModel monthModel = owner.model;
                // Unlike the year branch, only the day is clamped here: day 31 with a getMaxDay()
                // of 29 becomes 29, and only the day wheel is reloaded.
                if (at2 >= 0 && at2 < monthModel.getMonthOptions().length) {
                    monthModel.month = at2;
                    int day2 = monthModel.day;
                    int maxDay2 = monthModel.getMaxDay();
                    if (day2 > maxDay2) {
                        day2 = maxDay2;
                    }
                    monthModel.day = day2;
                    owner.dayWheel.setValues(monthModel.getDayOptions(), monthModel.day);
                    owner.updateButtons();
                    break;
                } else {
                    monthModel.getClass();
                    Logger2.reportFailure("Failed requirement.");
                    return null;
                }
            case 2:
                ((Boolean) obj).getClass();
                owner.updateButtons();
                break;
            default:
                // true closes the sheet if it is still showing, while false just clears saving so
                // the user can retry.
                boolean isFinished = ((Boolean) obj).booleanValue();
                owner.isSaving = false;
                owner.updateButtons();
                if (isFinished && owner.showing) {
                    owner.dismiss();
                    break;
                }
                break;
        }
        return unit;
    }
}
