/*
 * On a boolean result, posts ActivityActionRunnable with mode 1 to the activity's root layout, so
 * the action runs later on the UI thread. The hasCutout value itself is not used.
 */
package app.imageviewer.pager;

import android.view.View;

import app.session.BooleanResultListener;

import app.text.StringUtils;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class RootPostCallback implements BooleanResultListener {
    public final FullScreenImageActivity activity;
	
	public RootPostCallback(FullScreenImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean hasCutout) {
		final FullScreenImageActivity activity = this.activity;
		final View rootLayout = activity.rootLayout;
		// An unset rootLayout is reported through throwUninitializedPropertyAccess with the
		// property name. The throw null keeps this path from reaching post.
		if (rootLayout == null) {
			StringUtils.throwUninitializedPropertyAccess("rootLayout");
			throw null;
		}
		rootLayout.post(
			new ActivityActionRunnable(activity, (byte) 1)
		);
	}
}
