package app.sheet;

import android.content.Context;

/** The bottom sheet under the name its screens use; all its behaviour is SheetDialog's. */
public class ActionSheetDialog extends SheetDialog {

    public ActionSheetDialog(Context context) {
        super(context);
    }
}
