/*
 * Shows a bottom sheet for picking a purchase date with year, month and day wheels, bounded from 1
 * January 1900 up to today in the Asia/Shanghai time zone. The constructor bounds the starting
 * date and builds the title, the picker row, and the cancel and save buttons. It then fills the
 * wheels: years first, then updateMonths, which in turn calls updateDays, so each list stops at
 * today. DateFieldUpdater instances react to value changes and scrolling. DialogClickListener2
 * instances handle cancel, save and dialog cancellation. selectedDate and saving are shared
 * mutable state, read by the update methods and by updateButtons.
 */
package app.adapter;

import app.sheet.BottomSheetDialog;

import app.ui2.ItemViews;
import app.ui2.MathUtils;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.widget.picker.ValuePickerView;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.talverex.sailboat.R;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public final class PurchaseDateDialog extends BottomSheetDialog {

    public final TaggedDispatcher listener;
    public final ValuePickerView yearPicker,
            monthPicker, dayPicker;
    public final List<ValuePickerView> pickers;
    public final AppCompatButton cancelButton, saveButton;
    /**
     * The current choice. The month and day lists and every picker index are built from it, so it
     * must stay between 1900-01-01 and today.
     */
    public LocalDate selectedDate;
    /**
     * Fixed at construction, so a dialog left open past midnight keeps the earlier day as its
     * upper bound.
     */
    public final LocalDate today
            = LocalDate.now(ZoneId.of("Asia/Shanghai"));
    /**
     * True while a save is in progress. updateButtons then disables both buttons, all pickers and
     * cancel on outside touch.
     */
    public boolean saving;

    public PurchaseDateDialog(
            Context context,
            LocalDate selectedDate,
            TaggedDispatcher listener
    ) {
        super(context);
        this.listener = listener;
        // A null date starts at today; the result is passed through MathUtils.clamp with
        // 1900-01-01 and today as bounds.
        this.selectedDate = (LocalDate) MathUtils.clamp(
                selectedDate == null ? today : selectedDate,
                LocalDate.of(1900, 1, 1),
                today
        );
        this.yearPicker =
                new ValuePickerView(context);
        yearPicker.setContentDescription("入手年份");
        this.monthPicker =
                new ValuePickerView(context);
        monthPicker.setContentDescription("入手月份");
        this.dayPicker =
                new ValuePickerView(context);
        dayPicker.setContentDescription("入手日期");
        this.pickers = CollectionsKt.listOf(new ValuePickerView[]{
                yearPicker,
                monthPicker,
                dayPicker
        });
        int pickerTextColor =
                context.getColor(R.color.Software_text);
        this.cancelButton = ItemViews.createButton(
                context,
                "取消",
                15,
                context.getColor(R.color.Software_background),
                pickerTextColor,
                20,
                -1,
                48,
                0
        );
        this.saveButton = ItemViews.createButton(
                context,
                "保存",
                15,
                AccentColors.getAccentColor(),
                AccentColors.getOnAccentColor(context),
                20,
                -1,
                48,
                0
        );
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(
                ColorUtils.dpToPx(20),
                ColorUtils.dpToPx(20),
                ColorUtils.dpToPx(20),
                ColorUtils.dpToPx(20)
        );
        TextView title = new TextView(context);
        title.setText("修改入手日期");
        title.setTextSize(18);
        title.setTextColor(pickerTextColor);
        title.setTypeface(
                title.getTypeface(),
                Typeface.BOLD
        );
        root.addView(title);
        LinearLayout pickerRow =
                new LinearLayout(context);
        // Each picker gets width 0 and weight 1, so the three share the row equally at 132dp tall.
        for (ValuePickerView picker : pickers) {
            pickerRow.addView(
                    picker,
                    new LinearLayout.LayoutParams(
                            0,
                            ColorUtils.dpToPx(132),
                            1
                    )
            );
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the sheet's width and wraps
        // its height.
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                -1,
                -2
        );
        pickerParams.topMargin =
                ColorUtils.dpToPx(20);
        pickerParams.bottomMargin =
                ColorUtils.dpToPx(20);
        root.addView(pickerRow, pickerParams);
        LinearLayout buttonRow =
                new LinearLayout(context);
        LinearLayout.LayoutParams cancelParams =
                new LinearLayout.LayoutParams(
                        0,
                        ColorUtils.dpToPx(48),
                        1
                );
        cancelParams.setMarginEnd(
                ColorUtils.dpToPx(8)
        );
        buttonRow.addView(
                cancelButton,
                cancelParams
        );
        buttonRow.addView(
                saveButton,
                new LinearLayout.LayoutParams(
                        0,
                        ColorUtils.dpToPx(48),
                        1
                )
        );
        root.addView(buttonRow);
        setContentView(root);
        // Year labels from 1900 up to the current year
        IntRange yearRange = new IntRange(1900, today.getYear());
        // For a range, collectionSizeOrDefault only gives a starting capacity of 10; the list
        // still grows to hold every year.
        List<String> years = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(yearRange, 10));
        IntIterator yearIterator = yearRange.iterator();
        while (yearIterator.hasNext()) {
            years.add(yearIterator.nextInt() + "年");
        }
        // The index is year minus 1900 because the list starts at 1900; for example, 2015 selects
        // index 115.
        yearPicker.setValues(
                years.toArray(new String[0]),
                this.selectedDate.getYear() - 1900
        );
        // Must come after the year setup, because updateMonths rebuilds months, and through
        // updateDays the days, from selectedDate.
        updateMonths();
        yearPicker.setOnValueChanged(
                new DateFieldUpdater(this, (byte) 0)
        );
        monthPicker.setOnValueChanged(
                new DateFieldUpdater(this, (byte) 1)
        );
        dayPicker.setOnValueChanged(
                new DateFieldUpdater(this, (byte) 2)
        );
        for (ValuePickerView picker : pickers) {
            picker.setOnScrollingChanged(
                    new DateFieldUpdater(this, (byte) 3)
            );
        }
        cancelButton.setOnClickListener(
                new DialogClickListener2(this, (byte) 0)
        );
        saveButton.setOnClickListener(
                new DialogClickListener2(this, (byte) 1)
        );
        setOnCancelListener(new DialogClickListener2(this, (byte) 2));
    }

    // Saving can only start once no picker is scrolling; while one scrolls, the others are locked.
    public final void updateButtons() {
        boolean allPickersStopped = true;
        for (ValuePickerView picker : pickers) {
            if (picker.isMoving) {
                allPickersStopped = false;
                break;
            }
        }
        cancelButton.setEnabled(!saving);
        saveButton.setEnabled(!saving && allPickersStopped);
        saveButton.setText(saving ? "保存中…" : "保存");
        // A picker stays enabled while it scrolls itself; only another picker's movement, or
        // saving, disables it.
        for (ValuePickerView picker : pickers) {
            boolean enable = !saving;
            if (enable) {
                for (ValuePickerView other : pickers) {
                    if (other != picker && other.isMoving) {
                        enable = false;
                        break;
                    }
                }
            }
            picker.setEnabled(enable);
        }
        // While saving, a tap outside the sheet cannot close it.
        setCanceledOnTouchOutside(!saving);
    }

    public final void updateDays() {
        final int year = selectedDate.getYear();
        // In today's month the days stop at today's date, otherwise at the month's length. For
        // example, February 2024 gives 29 entries and February 2023 gives 28.
        final int maxDay = year == today.getYear()
                && selectedDate.getMonth() ==
                today.getMonth() ? today.getDayOfMonth()
                : selectedDate.lengthOfMonth();
        IntRange dayRange = new IntRange(1, maxDay);
        List<String> days = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayRange, 10));
        IntIterator dayIterator = dayRange.iterator();
        while (dayIterator.hasNext()) {
            days.add(dayIterator.nextInt() + "日");
        }
        // The day index is day minus 1, so day 15 maps to index 14. The selected day must not
        // exceed maxDay for the index to fall inside the list.
        dayPicker.setValues(
                days.toArray(new String[0]),
                selectedDate.getDayOfMonth() - 1
        );
    }

    public final void updateMonths() {
        // In the current year, months stop at today's month; with today in May, only 1 to 5 are
        // offered. Earlier years get all 12.
        int maxMonth = selectedDate.getYear() ==
                today.getYear() ? today.getMonthValue()
                : 12;
        IntRange monthRange = new IntRange(1, maxMonth);
        List<String> months = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(monthRange, 10));
        IntIterator monthIterator = monthRange.iterator();
        while (monthIterator.hasNext()) {
            months.add(monthIterator.nextInt() + "月");
        }
        // The month index is month value minus 1, so March selects index 2.
        monthPicker.setValues(
                months.toArray(new String[0]),
                selectedDate.getMonthValue() - 1
        );
        // The number of days depends on year and month, so the days are rebuilt each time the
        // months are.
        updateDays();
    }
}
