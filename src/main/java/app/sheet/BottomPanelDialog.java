package app.sheet;

import android.content.Context;

/** The bottom sheet under the name its screens use; all its behaviour is BottomSheetDialog's. */
public class BottomPanelDialog extends BottomSheetDialog {

    public BottomPanelDialog(Context context) {
        super(context);
    }
}
