/*
 * Serves MyEquipmentActivity as one object for three callbacks: pull-to-refresh, activity results
 * and tab selection. Refreshes and OK results reload the activity's list. Tab selections are
 * mirrored onto its view pager, unless paging is locked.
 */
package app.adapter;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import app.order.PagerUtils;

import app.refresh.RefreshListener;

import app.callback2.SelectionListener;

public final class EquipmentCallback implements ActivityResultCallback,
        RefreshListener,
        SelectionListener {
    public final byte type;
    public final MyEquipmentActivity activity;

    public EquipmentCallback(
            MyEquipmentActivity activity,
            byte type
    ) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Both type codes, and any other, call reload(true) alike.
        switch (type) {
            case 0:
            default:
                activity.reload(true);
                break;
            case 1:
                activity.reload(true);
                break;
        }
    }

    @Override
    public void onActivityResult(Object param1) {
        // Only an OK result reloads, and it passes false rather than the refresh path's true. Any
        // other result leaves the list as it is.
        if (((ActivityResult) param1)
                .getResultCode() == Activity.RESULT_OK) {
            activity.reload(false);
        }
    }

    @Override
    public void onSelected(int position) {
        // While paging is locked, the tab strip is reset to the pager's current page, so a tab tap
        // cannot move the pager.
        if (activity.pagingLocked) {
            activity.tabs.selectTab(
                    activity.viewPager.getCurrentItem(),
                    false
            );
        } else if (activity.viewPager
                .getCurrentItem() != position) {
            // Scrolls only when the chosen tab differs from the page already shown.
            PagerUtils.smoothScrollToPage(
                    activity.viewPager,
                    position
            );
        }
    }
}
