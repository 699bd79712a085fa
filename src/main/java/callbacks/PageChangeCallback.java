package callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

/**
 * Follows the image viewer's pages. A newly selected page becomes current, drops the live state of
 * the old one and refreshes the load-original label and the HDR mode; once paging comes to rest,
 * the settled page may start its live photo or video. kind tells the places that create it apart.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final byte kind;
    public final FullScreenImageActivity activity;

    public PageChangeCallback(FullScreenImageActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        FullScreenImageActivity activity = this.activity;
        if (activity.currentIndex == position) {
            return;
        }
        activity.currentIndex = position;
        activity.resetLiveState();
        activity.updateOriginalButton(position);
        activity.updateHdrColorMode();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        FullScreenImageActivity activity = this.activity;
        // Only an active viewer that is not closing starts playback.
        if (state == ViewPager2.SCROLL_STATE_IDLE && activity.isActive && !activity.isExiting) {
            activity.onPageSettled();
        }
    }
}
