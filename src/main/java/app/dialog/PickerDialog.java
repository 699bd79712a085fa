package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.picker.PickListener;

/**
 * A sheet of choices; a picked row (id, name, cover) goes to listener.
 */
public class PickerDialog extends BottomSheetDialog {
    public PickListener listener;

    public PickerDialog(Context context) {
        super(context);
    }
}
