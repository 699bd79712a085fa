/*
 * Holds a birthday as three indexes into option lists whose entry 0 is a placeholder, and builds
 * those lists from the current date in the Asia/Shanghai zone. The highest month and day depend on
 * the chosen year and month, so the lists shrink or grow with the selection and never offer a date
 * after today.
 */
package app.picker;

import app.collections.CollectionUtils;
import app.collections.ListUtils;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import app.ui3.ListFactory;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public final class DatePickerModel {
    public final LocalDate today;
    /**
     * 0 means no year is set; otherwise the year is 1969 plus this value, so 1 is 1970.
     */
    public int yearIndex;
    /**
     * 0 means unset; because the month list starts with a placeholder, this is both the month
     * number and its wheel index.
     */
    public int month;
    public int day;

    public final int getYear() { return this.yearIndex == 0 ? 0 : 1969 + this.yearIndex; }
    /**
     * 0 until the year is 1990 or later and a month is set; for the current month it is today's
     * day, and otherwise the month's length, so 2000 with month 2 gives 29.
     */
    public final int getMaxDay() { return this.getYear() >= 1990 && this.month != 0 ? (this.getYear() == this.today.getYear() && this.month == this.today.getMonthValue() ? this.today.getDayOfMonth() : YearMonth.of(this.getYear(), this.month).lengthOfMonth()) : 0; }

    public DatePickerModel(int initialYear, int initialMonth, int initialDay) {
        LocalDate now = LocalDate.now(ZoneId.of("Asia/Shanghai"));
        this.today = now;
        // Each part is kept only if the part before it was kept and it fits its limit; for
        // example, (1985, 5, 10) keeps only the year because months open at 1990, and (2000, 2,
        // 30) drops the day.
        if (initialYear >= 1970 && initialYear <= this.today.getYear()) {
            this.yearIndex = initialYear - 1969;
            if (initialMonth >= 1 && initialMonth <= this.getMaxMonth()) {
                this.month = initialMonth;
                if (initialDay >= 1 && initialDay <= this.getMaxDay()) {
                    this.day = initialDay;
                }
            }
        }
    }

    // A leading placeholder entry, then one entry per year from 1970 to the current year.
    public final String[] getYearOptions() {
        List prefix = ListFactory.singletonList("保密");
        IntRange years = new IntRange(1970, this.today.getYear());
        ArrayList options = new ArrayList<>(CollectionUtils.collectionSize(years));
        IntIterator iterator = years.iterator();
        while (iterator.hasNext()) {
            options.add(iterator.nextInt() + "年");
        }
        return (String[]) ListUtils.plus(prefix, options).toArray(new String[0]);
    }

    public final String[] getDayOptions() {
        List prefix = ListFactory.singletonList("--");
        // When getMaxDay is 0, the range 1..0 is empty and only the placeholder is returned.
        IntRange days = new IntRange(1, this.getMaxDay());
        ArrayList options = new ArrayList<>(CollectionUtils.collectionSize(days));
        IntIterator iterator = days.iterator();
        while (iterator.hasNext()) {
            options.add(iterator.nextInt() + "日");
        }
        return (String[]) ListUtils.plus(prefix, options).toArray(new String[0]);
    }

    public final String[] getMonthOptions() {
        List prefix = ListFactory.singletonList("--");
        IntRange months = new IntRange(1, this.getMaxMonth());
        ArrayList options = new ArrayList<>(CollectionUtils.collectionSize(months));
        IntIterator iterator = months.iterator();
        while (iterator.hasNext()) {
            options.add(iterator.nextInt() + "月");
        }
        return (String[]) ListUtils.plus(prefix, options).toArray(new String[0]);
    }

    /**
     * 0 before 1990, the current month in the current year, and 12 otherwise.
     */
    public final int getMaxMonth() { return this.getYear() >= 1990 ? (this.getYear() == this.today.getYear() ? this.today.getMonthValue() : 12) : 0; }
}
