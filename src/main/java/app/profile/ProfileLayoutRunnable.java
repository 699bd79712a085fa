/*
 * Deferred layout and data tasks for the Profile screen, with kind choosing the task. Kind 1 is
 * the main layout pass. It sizes the sidebar and the text widths from the column width and applies
 * the top bar height when that height changes. It then sets nested scrolling for each tab and asks
 * the profile to update padding, scroll range and the pending scroll position. Kind 0 recalculates
 * layout, 2 reloads the profile, 3 and 4 update follow state, and any other kind remeasures the
 * header to update the stored height.
 */
package app.profile;

import app.ui3.OrientationUtils;

import app.theme.ColorUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;

import java.util.Collection;

public final class ProfileLayoutRunnable implements Runnable {
    public final byte kind;
    public final Profile profile;

    public ProfileLayoutRunnable(Profile profile, byte b) {
        this.kind = b;
        this.profile = profile;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String[] strArr = Profile.LABELS;
                this.profile.recalcLayout();
                return;
            }
            case 1: {
                String[] strArr2 = Profile.LABELS;
                Profile profile = this.profile;
                int iComputeColumnWidth = profile.columnView.computeColumnWidth();
                // The sidebar width is zero only on a tablet in portrait (orientation 1);
                // otherwise it is 75% of the column width, so 800 px gives 600.
                profile.sidebarWidth = (profile.getResources().getConfiguration().orientation != 1 || !OrientationUtils.isTablet(profile)) ? Math.round(iComputeColumnWidth * 0.75f) : 0;
                // Name and bio leave 178 and 138 dp beside them but never drop below 120 dp, so on
                // narrow columns the floor wins.
                profile.nameView.setMaxWidth(Math.max(ColorUtils.dipToPx(120), iComputeColumnWidth - ColorUtils.dipToPx(178)));
                profile.bioView.setMaxWidth(Math.max(ColorUtils.dipToPx(120), iComputeColumnWidth - ColorUtils.dipToPx(138)));
                ProfileColumnView profileColumnView = profile.columnView;
                int topInset;
                // The top inset comes from the column's stored insets when the sidebar shows, and
                // from the status bar height otherwise.
                if (profileColumnView.showSidebar) {
                    topInset = profileColumnView.insets.top;
                } else {
                    topInset = ColorUtils.statusBarHeight(profileColumnView.getContext());
                }
                int iDipToPx = ColorUtils.dipToPx(56) + topInset;
                // All height updates are skipped when the value equals the last one applied, so
                // repeated runs do not request the same layout again.
                if (profile.lastPadding != iDipToPx) {
                    profile.lastPadding = iDipToPx;
                    View topBar = profile.topBar;
                    topBar.setPadding(topBar.getPaddingLeft(), topInset, profile.topBar.getPaddingRight(), profile.topBar.getPaddingBottom());
                    ViewGroup.LayoutParams layoutParams = profile.topBar.getLayoutParams();
                    layoutParams.height = profile.lastPadding;
                    profile.topBar.setLayoutParams(layoutParams);
                    profile.titleBar.setMinimumHeight(profile.lastPadding);
                    ViewGroup.LayoutParams layoutParams2 = profile.spacer.getLayoutParams();
                    layoutParams2.height = profile.lastPadding;
                    profile.spacer.setLayoutParams(layoutParams2);
                    // The header margin is set only while the header sits directly in the content
                    // group, because its params are cast to FrameLayout params; it adds a 24 dp
                    // gap below the bar.
                    if (profile.headerView.getParent() == profile.contentGroup) {
                        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) profile.headerView.getLayoutParams();
                        layoutParams3.topMargin = profile.lastPadding + ColorUtils.dipToPx(24);
                        profile.headerView.setLayoutParams(layoutParams3);
                    }
                }
                for (ProfileTabState listViewState : (Collection<ProfileTabState>) profile.tabStates.values()) {
                    // Wide layouts turn off nested scrolling in every tab list, and narrow layouts
                    // turn it on.
                    listViewState.recyclerView.setNestedScrollingEnabled(!profile.columnView.wideLayout);
                }
                // These three calls run in this order on every kind 1 pass, even when the height
                // did not change, ending with the stored pending position.
                profile.updateTopPadding();
                profile.updateScrollRange();
                profile.applyPending(profile.pendingX, profile.pendingY);
                return;
            }
            case 2: {
                String[] strArr3 = Profile.LABELS;
                this.profile.loadProfile(null);
                return;
            }
            case 3: {
                String[] strArr4 = Profile.LABELS;
                Follow.updateFollowState(this.profile, true);
                return;
            }
            case 4: {
                String[] strArr5 = Profile.LABELS;
                Follow.refreshFollowers(this.profile);
                return;
            }
            default: {
                String[] strArr6 = Profile.LABELS;
                // Nothing happens until the header view exists.
                if (this.profile.headerView != null) {
                    View view = this.profile.pendingView;
                    if (view != null) {
                        view.requestLayout();
                    }
                    int iMax = Math.max(0, this.profile.columnView.computeColumnWidth() - ColorUtils.dipToPx(40));
                    // The header is measured at an exact width of the column minus 40 dp, never
                    // negative, and with unbounded height, which gives its natural height.
                    this.profile.headerView.measure(View.MeasureSpec.makeMeasureSpec(iMax, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    // The needed height adds 28 dp, 24 dp, the top bar height and the header
                    // height; at 1 px per dp, a bar of 80 and a header of 300 give 432.
                    int iDipToPx2 = ColorUtils.dipToPx(28) + ColorUtils.dipToPx(24) + this.profile.lastPadding + this.profile.headerView.getMeasuredHeight();
                    Profile profile2 = this.profile;
                    // The sidebar width acts as a floor, and applyHeight runs only when the result
                    // differs from the last stored value.
                    int iMax2 = Math.max(profile2.sidebarWidth, iDipToPx2);
                    if (iMax2 != profile2.lastMax) {
                        profile2.lastMax = iMax2;
                        profile2.applyHeight();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
