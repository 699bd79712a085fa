/*
 * Runnable posted for a BannerPager, whose kind byte picks one of two jobs. Kind 0 clears the
 * retry flag and reapplies pending data. Any other kind advances autoplay by one page and re-arms
 * itself.
 */
package app.galaxy.ui;

import app.order.PagerUtils;
import androidx.viewpager2.widget.ViewPager2;

public final class DelayedTask implements Runnable {
    public final byte kind;
    public final BannerPager owner;

    public DelayedTask(BannerPager owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                owner.retryScheduled = false;
                owner.applyPending();
                break;
            default:
                BannerPager bannerPager = owner;
                ViewPager2 vp = bannerPager.pager;
                // When the pager is destroyed, autoplay is off or there is at most one item,
                // scheduleAutoPlay is not called, so the autoplay chain ends here.
                if (!bannerPager.destroyed && bannerPager.autoPlay && bannerPager.items.size() > 1) {
                    // The next position is clamped to the last adapter position, so on the final
                    // item it scrolls to the same page but still reschedules. For example, with 5
                    // items at position 4 it stays at 4.
                    int nextItem = Math.min(vp.getCurrentItem() + 1, bannerPager.adapter.getItemCount() - 1);
                    PagerUtils.smoothScrollToPage(vp, nextItem);
                    bannerPager.scheduleAutoPlay();
                    break;
                }
                break;
        }
    }
}
