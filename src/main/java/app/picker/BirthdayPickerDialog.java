/*
 * Shows a bottom sheet with three side-by-side wheels for year, month and day. A DatePickerModel
 * supplies each wheel's option list and starting index. The constructor builds the layout, fills
 * the wheels from the model, and then attaches value, scrolling and click listeners. The work of
 * those listeners lives in ValueSelector, ModeClickListener and ActionDispatcher, each told apart
 * by its byte code. updateButtons recomputes what can be touched from the shared isSaving flag,
 * the wheels' isMoving flags and the model's year and month. The constructor calls it last, so the
 * sheet opens already reflecting the starting date.
 */
package app.picker;

import app.widget.ActionButton;

import app.notifications.ActionDispatcher;

import app.profile.ProfileActionFunction;

import app.sheet.BottomSheetDialog;

import app.theme.ColorUtils;

import app.ui3.ListFactory;

import app.widget.picker.ValuePickerView;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.R;

import java.util.Iterator;
import java.util.List;

public final class BirthdayPickerDialog extends BottomSheetDialog {
    public final ProfileActionFunction listener;
    public final DatePickerModel model;
    public final ValuePickerView yearWheel;
    public final ValuePickerView monthWheel;
    public final ValuePickerView dayWheel;
    /**
     * The order is fixed as year, month, day; the layout loop and updateButtons both iterate it,
     * and the last element gets no trailing margin.
     */
    public final List<ValuePickerView> wheels;
    public final ActionButton resetButton;
    public final ActionButton saveButton;
    public final int textColor;
    /**
     * While true, updateButtons disables both buttons, all wheels and outside-touch dismissal;
     * changing it has no visible effect until updateButtons runs again.
     */
    public boolean isSaving;

    public BirthdayPickerDialog(EditProfile profile, int year, int month, int day, ProfileActionFunction listener) {
        super(profile);
        this.listener = listener;
        this.model = new DatePickerModel(year, month, day);
        // Assigned before createButton runs because the buttons copy this color; if it were set
        // later they would read the field's default 0.
        this.textColor = profile.getColor(R.color.Software_text);
        this.yearWheel = new ValuePickerView(profile);
        this.yearWheel.setContentDescription("出生年份");
        this.monthWheel = new ValuePickerView(profile);
        this.monthWheel.setContentDescription("出生月份，可不设置");
        this.dayWheel = new ValuePickerView(profile);
        this.dayWheel.setContentDescription("出生日期，可不设置");
        this.wheels = ListFactory.listOf(this.yearWheel, this.monthWheel, this.dayWheel);
        this.resetButton = this.createButton("重置");
        this.saveButton = this.createButton("保存");
        LinearLayout root = new LinearLayout(profile);
        // Orientation 1 is vertical, so the title, wheel row and button row stack top to bottom.
        root.setOrientation(1);
        root.setPadding(ColorUtils.dpToPx(20), ColorUtils.dpToPx(20), ColorUtils.dpToPx(20), ColorUtils.dpToPx(20));
        TextView title = new TextView(profile);
        title.setText((CharSequence)"选择生日");
        title.setTextColor(this.textColor);
        // Unit 2 means scaled pixels, and typeface style 1 on the next line is bold.
        title.setTextSize(2, 18.0F);
        title.setTypeface(title.getTypeface(), 1);
        root.addView(title);
        LinearLayout wheelContainer = new LinearLayout(profile);
        wheelContainer.setOrientation(0);

        Iterator wheelIterator = this.wheels.iterator();
        int index = 0;
        while (wheelIterator.hasNext()) {
            Object item = wheelIterator.next();
            int nextIndex = index + 1;
            // index becomes negative only after int overflow, and that case goes to
            // ListFactory.throwIndexOverflow instead of laying out the wheel.
            if (index < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }
            ValuePickerView wheel = (ValuePickerView) item;
            // Width 0 with weight 1 splits the row evenly, so each wheel gets a third of the width
            // minus margins, at a height of 132dp.
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(0, ColorUtils.dpToPx(132), 1.0F);
            // Every wheel but the last gets a gap after it.
            if (index < ListFactory.lastIndex(this.wheels)) {
                params.setMarginEnd(ColorUtils.dpToPx(8));
            }
            wheelContainer.addView(wheel, (ViewGroup.LayoutParams)params);
            index = nextIndex;
        }

        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = ColorUtils.dpToPx(22);
        layoutParams.bottomMargin = ColorUtils.dpToPx(22);
        root.addView(wheelContainer, (ViewGroup.LayoutParams)layoutParams);
        LinearLayout buttonsRow = new LinearLayout(profile);
        buttonsRow.setOrientation(0);
        buttonsRow.setPadding(0, ColorUtils.dpToPx(4), 0, 0);
        layoutParams = new android.widget.LinearLayout.LayoutParams(0, ColorUtils.dpToPx(48), 1.0F);
        layoutParams.setMarginEnd(ColorUtils.dpToPx(8));
        buttonsRow.addView(this.resetButton, (ViewGroup.LayoutParams)layoutParams);
        buttonsRow.addView(this.saveButton, (ViewGroup.LayoutParams)(new android.widget.LinearLayout.LayoutParams(0, ColorUtils.dpToPx(48), 1.0F)));
        root.addView(buttonsRow);
        this.setContentView(root);
        this.outsideClickListener = new ModeClickListener(this, (byte)0);
        // Each selected index equals the model field because every option list starts with a
        // placeholder at index 0; for example, yearIndex 21 selects the entry for 1990, and month
        // 0 selects the placeholder.
        this.yearWheel.setValues(this.model.getYearOptions(), this.model.yearIndex);
        this.monthWheel.setValues(this.model.getMonthOptions(), this.model.month);
        this.dayWheel.setValues(this.model.getDayOptions(), this.model.day);
        this.yearWheel.setOnValueChanged(new ValueSelector(this, (byte)0));
        this.monthWheel.setOnValueChanged(new ValueSelector(this, (byte)1));
        // Day changes go straight to the model through the method name selectDay, while year and
        // month changes pass through ValueSelector.
        this.dayWheel.setOnValueChanged(new ActionDispatcher(1, this.model, DatePickerModel.class, "selectDay", "selectDay(I)V", 0, (byte)11));
        Iterator scrollIterator = this.wheels.iterator();

        // All three wheels get the same scrolling handler code, 2.
        while(scrollIterator.hasNext()) {
            ((ValuePickerView)scrollIterator.next()).setOnScrollingChanged(new ValueSelector(this, (byte)2));
        }

        this.resetButton.setOnClickListener(new ModeClickListener(this, (byte)1));
        this.saveButton.setOnClickListener(new ModeClickListener(this, (byte)2));
        // Sets the enabled states and dimming once before the sheet is shown.
        this.updateButtons();
    }

    public final ActionButton createButton(String text) {
        ActionButton button = new ActionButton(this.getContext());
        button.setText((CharSequence)text);
        button.setAllCaps(false);
        button.setTextColor(this.textColor);
        button.setBackgroundTintList(ColorStateList.valueOf(button.getContext().getColor(R.color.Software_background)));
        button.setCornerRadius(ColorUtils.dpToPx(20));
        return button;
    }

    public final void updateButtons() {
        // Starts true so that a wheel list with no entries counts as idle.
        boolean canOperate = true;
        if (this.wheels != null && this.wheels.isEmpty()) {
            canOperate = true;
        } else {
            Iterator wheelIterator = this.wheels.iterator();

            while (wheelIterator.hasNext()) {
                // One moving wheel is enough to block both buttons, so a selection still in motion
                // cannot be reset or saved.
                if (((ValuePickerView) wheelIterator.next()).isMoving) {
                    canOperate = false;
                    break;
                }
            }
        }

        boolean resetEnabled = !this.isSaving && canOperate;
        this.resetButton.setEnabled(resetEnabled);
        boolean saveEnabled = !this.isSaving && canOperate;
        ActionButton saveButton = this.saveButton;
        saveButton.setEnabled(saveEnabled);
        saveButton.setText((CharSequence)(this.isSaving ? "保存中…" : "保存"));
        // Each wheel is locked while either of the other two is moving, so only one wheel scrolls
        // at a time.
        this.yearWheel.setEnabled(!this.isSaving && !this.monthWheel.isMoving && !this.dayWheel.isMoving);
        // getYear is 0 for the placeholder and otherwise 1969 plus yearIndex, so the month wheel
        // opens only from yearIndex 21 (1990) onward.
        this.monthWheel.setEnabled(!this.isSaving && this.model.getYear() >= 1990 && !this.yearWheel.isMoving && !this.dayWheel.isMoving);
        this.dayWheel.setEnabled(!this.isSaving && this.model.getYear() >= 1990 && this.model.month != 0 && !this.yearWheel.isMoving && !this.monthWheel.isMoving);
        this.monthWheel.setAlpha(this.model.getYear() >= 1990 ? 1.0F : 0.4F);
        // Unavailable wheels fade to 40% opacity but stay in place, so the three columns keep
        // their widths.
        this.dayWheel.setAlpha(this.model.getYear() >= 1990 && this.model.month != 0 ? 1.0F : 0.4F);
        // Tapping outside cannot dismiss the sheet while a save is running.
        this.setCanceledOnTouchOutside(!this.isSaving);
    }
}
