package app.sheet;

import android.content.Context;

/** The bottom sheet under the name its screens use; all its behaviour is ActionSheetDialog's. */
public class RoundedSheetDialog extends ActionSheetDialog {

    public RoundedSheetDialog(Context context) {
        super(context);
    }

    /**
     * The colour asked for the sheet's drag handle. The sheet draws no handle of its own, so it is
     * only kept here.
     */
    public int handleColor;

    public final void setHandleColor(int color) {
        this.handleColor = color;
    }
}
