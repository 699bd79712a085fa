/*
 * Links tab selection to the profile pager and decides whether pull-to-refresh may start.
 * Selecting a tab smooth-scrolls the pager only when the pager exists and shows a different page.
 */
package app.profile;

import app.callback2.SelectionListener;
import app.order.PagerUtils;
import app.refresh.PullToRefreshCondition;

import com.talverex.sailboat.Activity.community.profile.Profile;

public final class ProfileTabListener implements SelectionListener, PullToRefreshCondition {
    public final Profile profile;

    public ProfileTabListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onSelected(int i) {
        if (this.profile.pager != null) {
            if (this.profile.pager.getCurrentItem() != i) {
                PagerUtils.smoothScrollToPage(this.profile.pager, i);
            }
        }
    }

    @Override
    public boolean canPull() {
        return this.profile.dataSource.canPull || this.profile.totalCount >= -1;
    }
}
