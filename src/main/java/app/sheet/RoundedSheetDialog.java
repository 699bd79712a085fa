package app.sheet;

import android.content.Context;

/** The bottom sheet under the name its screens use; all its behaviour is ActionSheetDialog's. */
public class RoundedSheetDialog extends ActionSheetDialog {

    public RoundedSheetDialog(Context context) {
        super(context);
    }
}
