/*
 * Reacts to a tab position change on the hot page by paging to the matching list or reloading it,
 * and allows pull-to-refresh only while tab index 0 is showing.
 */
package app.discover;

import app.callback2.PositionListener;
import app.refresh.PullToRefreshCondition;
import androidx.viewpager2.widget.ViewPager2;
import app.order.PagerUtils;

import java.util.ArrayList;

public final class PickPageChangeListener implements PositionListener, PullToRefreshCondition {
    public final HotPageView pager;

    public PickPageChangeListener(HotPageView pager) {
        this.pager = pager;
    }

    @Override
    public boolean canPull() {
        return this.pager.tabIndex == 0;
    }

    @Override
    public void onPositionChanged(int position, int tab) {
        HotPageView owner = this.pager;
        ViewPager2 pager = owner.pager;
        ArrayList tabs = owner.tabs;
        int index = 0;
        // Linear search for the first list whose type equals tab; -1 means none matches.
        while (true) {
            if (index < tabs.size()) {
                if (((GalaxyHotList) tabs.get(index)).type == tab) break;
                index++;
            } else {
                index = -1;
                break;
            }
        }
        // With types [3,5,7] and tab 5, index is 1: scroll there if not current, otherwise load it
        // unless hasMore or loading is set.
        if (index >= 0 && pager.getCurrentItem() != index) {
            PagerUtils.smoothScrollToPage(pager, index);
        } else {
            if (index < 0) return;
            GalaxyHotList list = (GalaxyHotList) tabs.get(index);
            if (list.hasMore || list.loading) return;
            owner.loadTab(list);
        }
    }
}
