/*
 * Handles the birthday picker dialog's buttons, chosen by mode: 0 cancels, 1 clears the date, and
 * any other value saves it. Each branch works on the dialog's shared DatePickerModel and wheels,
 * and isSaving blocks cancel and save while a save is in flight.
 */
package app.picker;

import android.view.View;

import app.widget.picker.ValuePickerView;

import java.util.List;

public final class ModeClickListener implements View.OnClickListener {

    public final byte mode;
    public final BirthdayPickerDialog owner;

    public ModeClickListener(BirthdayPickerDialog owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BirthdayPickerDialog owner = this.owner;
        DatePickerModel model = owner.model;
        switch (mode) {
            case 0:
                if (!owner.isSaving)
                    owner.cancel();
                return;
            case 1:
                // Zero in each field returns all three wheels to their first entry before the
                // buttons refresh.
                model.yearIndex = 0;
                model.month = 0;
                model.day = 0;
                owner.yearWheel.setValues(model.getYearOptions(), 0);
                owner.monthWheel.setValues(model.getMonthOptions(), 0);
                owner.dayWheel.setValues(model.getDayOptions(), 0);
                owner.updateButtons();
                return;
            default:
                // Saving is refused while a save runs or any wheel is still moving.
                if (owner.isSaving)
                    return;
                List<ValuePickerView> wheels = owner.wheels;
                if (wheels == null || !wheels.isEmpty()) {
                    for (ValuePickerView wheel : wheels) {
                        if (wheel.isMoving)
                            return;
                    }
                }
                // isSaving is set before the listener runs, so further taps are ignored while it
                // stays set; a ValueSelector in mode 3 goes along as the callback.
                owner.isSaving = true;
                owner.updateButtons();
                owner.listener.invoke(model.getYear(), model.month, model.day, new ValueSelector(owner, (byte) 3));
        }
    }
}
