/*
 * Applies the result of loading one page's image to that page's holder, but only while
 * ImagePagerAdapter.isPageValid accepts the mode, holder and activity. The progress bar is hidden
 * on both outcomes. Success records the index in originalIndices and hides the retry view; failure
 * shows the retry view.
 */
package app.imageviewer.pager;

import android.view.View;

import app.media2.ResultCallback;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class PageVisibilityCallback implements ResultCallback {
    public final FullScreenImageActivity activity;
    public final ImageLoadHolder holder;
	public final int index, mode;
	
	public PageVisibilityCallback(
        ImageLoadHolder holder, FullScreenImageActivity activity, int index, int mode
    ) {
        this.holder = holder;
		this.activity = activity;
		this.index = index;
		this.mode = mode;
	}

	@Override
	public final void onResult(boolean success) {
	    final int mode = this.mode;
        final ImageLoadHolder holder = this.holder;
	    final FullScreenImageActivity activity = this.activity;
		if (ImagePagerAdapter.isPageValid(mode, holder, activity)) {
		    holder.progressBar.setVisibility(View.GONE);
			if (success) {
				activity.originalIndices.add(index);
				holder.retryView.setVisibility(View.GONE);
				// Only the page on screen refreshes the HDR colour mode; a page finishing in the
				// background does not.
				if (index == activity.currentIndex) {
				    activity.updateHdrColorMode();
				}
            } else {
                holder.retryView.setVisibility(View.VISIBLE);
            }
		}
	}
}
