/*
 * Shows a short toast about a save attempt, unless the activity is already destroyed. Mode 0 uses
 * the live-photo saved or failed texts; any other mode uses the general saved-to-local or failed
 * texts. success picks between each pair.
 */
package app.imageviewer.pager;

import android.app.Activity;
import android.widget.Toast;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class SaveResultToast implements java.lang.Runnable {
    public final byte mode;
    public final FullScreenImageActivity activity;
    public final boolean success;
	
	public SaveResultToast(FullScreenImageActivity activity, boolean success, byte mode) {
		this.mode = mode;
		this.activity = activity;
		this.success = success;
	}
	
	@Override
	public final void run() {
		final byte mode = this.mode;
		final boolean success = this.success;
		final Activity activity = this.activity;
		switch (mode) {
			case 0: {
                if (!activity.isDestroyed()) {
                    Toast.makeText(
                        activity, success ? "实况图已保存": "实况图保存失败", Toast.LENGTH_SHORT
                    ).show();
                }
			} break;
			default: {
    			if (!activity.isDestroyed()) {
    				Toast.makeText(
    					activity, success ? "已保存到本地": "保存失败", Toast.LENGTH_SHORT
                    ).show();
                }
			}
		}
	}
}
