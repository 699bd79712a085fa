package callbacks;

import android.view.View;

import app.sheet.BottomSheetDialog;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import kotlin.jvm.functions.Function0;

/**
 * An entry of the image action sheet: closes the sheet, then runs its action, but only while the
 * viewer still shows the page the sheet was opened for and is not closing.
 */
public final class SheetItemClickListener implements View.OnClickListener {
    public final byte kind;
    public final BottomSheetDialog dialog;
    public final int itemIndex;
    public final FullScreenImageActivity activity;
    public final Function0 action;

    public SheetItemClickListener(BottomSheetDialog dialog, int itemIndex, FullScreenImageActivity activity, Function0 action, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.itemIndex = itemIndex;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        FullScreenImageActivity activity = this.activity;
        if (activity.currentIndex == itemIndex && !activity.isExiting && !activity.isFinishing() && !activity.isDestroyed()) {
            action.invoke();
        }
    }
}
