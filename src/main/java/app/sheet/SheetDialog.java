package app.sheet;

import android.content.Context;

/** The bottom sheet under the name its screens use; all its behaviour is BottomSheetDialog's. */
public class SheetDialog extends BottomSheetDialog {

    public SheetDialog(Context context) {
        super(context);
    }

    /** Follows the screen's theme mode: 1 is dark, anything else light. */
    public final void applyTheme(int themeMode) {
        setNavigationLightOverride(themeMode == 1);
    }
}
