/*
 * Stores a value for one page in the activity's fileSizeCache, then refreshes the original-image
 * button if that page is still current and the activity is alive.
 */
package app.imageviewer.pager;

import android.view.animation.PathInterpolator;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class RecordPositionRunnable implements Runnable
{
    public final long timeMs;
    public final FullScreenImageActivity activity;
    public final int pageIndex;

    public RecordPositionRunnable(long j, FullScreenImageActivity fullScreenImageActivity, int i)
    {
        this.timeMs = j;
        this.activity = fullScreenImageActivity;
        this.pageIndex = i;
    }

    @Override
    public final void run()
    {
        long j = this.timeMs;
        FullScreenImageActivity fullScreenImageActivity = this.activity;
        int i = this.pageIndex;
        // Only positive values are stored, so zero or a negative value leaves any earlier entry
        // for the page in place.
        if ( j > 0 )
        {
            fullScreenImageActivity.fileSizeCache.put( i, j );
        }
        else
        {
            PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
        }

        // The refresh is skipped when the activity is finishing or destroyed, or when the pager
        // has moved away from pageIndex.
        if ( ! fullScreenImageActivity.isFinishing() &&
                ! fullScreenImageActivity.isDestroyed() &&
                    fullScreenImageActivity.currentIndex == i )
        {
            fullScreenImageActivity.updateOriginalButton( i );
        }
    }
}
