/*
 * Connects a page selector and a pull-to-refresh control to the avatar-accessories activity: a
 * selection moves the activity's pager, and a refresh reloads its data.
 */
package app.profile;

import app.order.PagerUtils;
import app.refresh.RefreshListener;
import app.callback2.SelectionListener;

import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;

import java.time.format.DateTimeFormatter;

public final class AvatarPagerListener implements SelectionListener, RefreshListener {
    public final AvatarAccessoriesActivity activity;

    public AvatarPagerListener(AvatarAccessoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int i) {
        DateTimeFormatter _lmf = AvatarAccessoriesActivity.dateFormatter;
        AvatarAccessoriesActivity o = activity;
        // Scrolls only when the pager is not already on that page, so re-selecting the current
        // page does nothing.
        if (o.pager.getCurrentItem() != i) {
            PagerUtils.smoothScrollToPage(o.pager, i);
        }
    }

    @Override
    public void onRefresh() {
        DateTimeFormatter _lmf = AvatarAccessoriesActivity.dateFormatter;
        AvatarAccessoriesActivity o = activity;
        // Passes true, where the click listener's reload action passes false.
        o.requestData(true);
    }
}
