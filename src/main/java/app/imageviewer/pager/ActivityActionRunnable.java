/*
 * Runs one of several follow-up jobs on a FullScreenImageActivity, chosen by the kind byte fixed
 * at construction, so one Runnable class can be posted for different deferred work. Kind 0 drops
 * the activity's unusedHolder reference, and kinds 1, 2 and any other value outside 0 to 4 refresh
 * the HDR color mode. Kind 3 shows the live controls and restarts the current page's animated
 * drawable, and kind 4 activates the page. Kinds 3 and 4 read the activity's exit state when they
 * run, not when they are posted, so a runnable that fires after leaving has begun does nothing.
 */
package app.imageviewer.pager;

import android.view.animation.PathInterpolator;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class ActivityActionRunnable implements Runnable
{
    // Selects which action this instance runs.
    public final byte kind;

    public final FullScreenImageActivity activity;

    public ActivityActionRunnable(FullScreenImageActivity activity, byte kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch ( this.kind )
        {
            case 0:
                this.activity.unusedHolder = null;
                break;
            case 1:
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                this.activity.updateHdrColorMode();
                break;
            case 2:
                PathInterpolator pathInterpolator2 = FullScreenImageActivity.SHARED_INTERPOLATOR;
                this.activity.updateHdrColorMode();
                break;
            case 3:
                // Skipped once exiting, so controls are not shown and the drawable is not
                // restarted on a page that is leaving.
                if ( ! this.activity.isExiting )
                {
                    this.activity.showLiveControls(this.activity.currentIndex );

                    ImagePagerAdapter imagePagerAdapter = this.activity.adapter;
                    // A null adapter means the property was never assigned, and this throws
                    // instead of skipping.
                    if ( imagePagerAdapter == null )
                    {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }

                    ZoomImageView pageView = imagePagerAdapter.getPageView( this.activity.currentIndex );
                    // With no view bound for the current index, there is nothing to restart.
                    if ( pageView != null )
                    {
                        pageView.startAnimatedDrawable();
                    }
                }
                break;
            case 4:
                // Besides the exit flag, the activity must be neither finishing nor destroyed
                // before activatePage runs.
                if ( ! this.activity.isExiting && ! this.activity.isFinishing() && ! this.activity.isDestroyed() )
                {
                    this.activity.activatePage();
                }
                break;
            default:
                PathInterpolator pathInterpolator3 = FullScreenImageActivity.SHARED_INTERPOLATOR;
                this.activity.updateHdrColorMode();
                break;
        }
    }
}
