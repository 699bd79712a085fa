/*
 * Turns AppBarLayout vertical offsets into page-specific UI state for several screens, with kind
 * choosing which host type target is cast to. Several branches compute a collapse progress as
 * |offset| divided by the total scroll range, clamped to 1 and forced to 0 when the range is not
 * positive, then drive alpha, visibility, padding or flags on that host. Other branches only
 * record the raw offset in a host field or call a host method. The target passed to the
 * constructor must match the kind, or the cast throws ClassCastException on the first callback.
 */
package app.profile;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import app.discover.HotPageView;
import app.downloads.ListCallback;
import app.largetitle.LargeTitleScaffold;
import app.largetitle.ScrollStateRunnable;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.R;

/**
 * 多个页面共用的 AppBar 滚动回调，按 kind 区分。
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Host object whose class must agree with kind; it is cast on every offset callback.
     */
    public final Object target;
    /**
     * Selects the branch: 0 Profile, 1 RankingIndexActivity, 2 TopicPostDetail, 3 ListCallback, 4
     * LargeTitleScaffold, 5 TopicBoard, and any other value HotPageView.
     */
    public final byte kind;

    public AppBarOffsetListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onOffsetChanged(AppBarLayout scope, int offset) {
        Object self = target;
        switch (kind) {
            case 0: {
                Profile owner = (Profile) self;
                owner.verticalOffset = offset;
                int range = scope.getTotalScrollRange();
                // Offsets are zero or negative as the bar collapses, so abs is taken; offset -150
                // with range 300 gives 0.5, and a range of 0 yields 0 instead of dividing by zero.
                float progress = range <= 0 ? 0f : Math.min(1f, Math.abs(offset) / (float) range);
                owner.applyScrollFraction(progress);
                {
                    // Without a header layout, the collapsed view and the header title are both
                    // hidden and made transparent whatever the progress.
                    if (!owner.hasHeaderLayout) {
                        if (owner.collapsedView != null) {
                            owner.collapsedView.setVisibility(View.GONE);
                            owner.collapsedView.setAlpha(0f);
                        }
                        owner.headerTitle.setVisibility(View.GONE);
                        owner.headerTitle.setAlpha(0f);
                    } else if (range > 0) {
                        // ── 三态联动淡入淡出 ──

                        // headerTitle：高位 0.72 起淡入
                        float alphaHigh = Math.max(0f, Math.min(1f, (progress - 0.72f) / 0.18f));
                        // collapsedView：低位 0.52 起淡出
                        float alphaLow  = Math.max(0f, Math.min(1f, 1f - (progress - 0.52f) / 0.18f));
                        // secondaryView：中位 0.62 起淡入
                        float alphaMid  = Math.max(0f, Math.min(1f, (progress - 0.62f) / 0.22f));

                        // At progress 0.81, alphaHigh = 0.09 / 0.18 = 0.5, alphaLow clamps to 0
                        // and alphaMid = 0.19 / 0.22 ≈ 0.86, so the collapsed view is gone, the
                        // secondary view is nearly opaque and the title is half visible.
                        if (owner.collapsedView != null) {
                            // Below 0.01 the view becomes GONE and takes no layout space;
                            // visibility is written only when it differs, so repeated offset
                            // events do not set it again.
                            if (alphaLow <= 0.01f) {
                                if (owner.collapsedView.getVisibility() != View.GONE) owner.collapsedView.setVisibility(View.GONE);
                            } else {
                                if (owner.collapsedView.getVisibility() != View.VISIBLE) owner.collapsedView.setVisibility(View.VISIBLE);
                            }
                            owner.collapsedView.setAlpha(alphaLow);
                        }

                        if (owner.secondaryView != null) {
                            owner.secondaryView.setAlpha(alphaMid);
                        }
                        // fold2 turns true once alphaMid passes 0.55, which is progress above
                        // about 0.741 (0.62 + 0.55 × 0.22).
                        boolean fold2 = alphaMid > 0.55f;
                        // The status bar is updated only when titleVisible flips, not on every
                        // scroll tick.
                        if (owner.titleVisible != fold2) {
                            owner.titleVisible = fold2;
                            owner.updateStatusBar();
                        }
                        // 图标色只受 fold2 影响
                        int iconBase = owner.useWhiteIcon && !fold2 ? owner.getColor(R.color.white) : owner.iconTint;
                        // The navigation icon is tinted only when both the toolbar and its icon
                        // exist.
                        if (owner.toolbar != null && owner.toolbar.getNavigationIcon() != null) {
                            owner.toolbar.getNavigationIcon().setTint(iconBase);
                        }
                        owner.updateIcons(owner.useWhiteIcon, fold2);

                        View head = owner.headerTitle;
                        if (alphaHigh <= 0.01f) {
                            if (head.getVisibility() != View.GONE) head.setVisibility(View.GONE);
                        } else {
                            if (head.getVisibility() != View.VISIBLE) head.setVisibility(View.VISIBLE);
                        }
                        head.setAlpha(alphaHigh);
                    }
                }
                break;
            }
            case 1: {
                RankingIndexActivity owner = (RankingIndexActivity) self;
                // Stores the raw offset unchanged in the host's loadedCount field.
                owner.loadedCount = offset;
                break;
            }
            case 2: {
                TopicPostDetail owner = (TopicPostDetail) self;
                // Only notifies the host; neither the offset nor the range is passed on.
                owner.onAppBarScrolled();
                break;
            }
            case 3: {
                ListCallback owner = (ListCallback) self;
                owner.scrollOffset = offset;
                break;
            }
            case 4: {
                LargeTitleScaffold owner = (LargeTitleScaffold) self;
                // maxHeight is the collapsed padding target, and titleColor holds the previous
                // offset until it is overwritten with the current one.
                int smallPadding = owner.maxHeight;
                int offsets = owner.titleColor;
                owner.titleColor = offset;
                // When suppressed, padding snaps to the collapsed value with no interpolation or
                // scroll reset, though the new offset has already been recorded.
                if (owner.suppressed) {
                    owner.setTopPadding(smallPadding);
                    break;
                }
                int range = scope.getTotalScrollRange();
                float progress = range > 0 ? Math.min(1f, Math.abs(offset) / (float) range) : 0f;
                int startPadding = owner.paddingTop;
                // Interpolates linearly from paddingTop at progress 0 to maxHeight at 1; with
                // paddingTop 40, maxHeight 10 and progress 0.5 the result is round(-30 × 0.5 + 40)
                // = 25.
                int currentPadding = Math.round((smallPadding - startPadding) * progress + startPadding);
                owner.setTopPadding(currentPadding);
                // Fires only on the move back to fully expanded (previous offset negative, current
                // zero), so a bar that stays expanded does not trigger the reset again.
                if (offset == 0 && offsets < 0) {
                    owner.scrollToTop();
                    // Posting to scrollTarget runs the ScrollStateRunnable later on that view's
                    // queue, after scrollToTop has been called.
                    owner.scrollTarget.post(new ScrollStateRunnable(owner, (byte) 1));
                }
                break;
            }
            case 5: {
                TopicBoard owner = (TopicBoard) self;
                // atTop is updated even when the range is zero, while the fade below is skipped in
                // that case.
                owner.atTop = offset == 0;
                int range = scope.getTotalScrollRange();
                if (range > 0) {
                    float progress = Math.min(1f, Math.abs(offset) / (float) range);
                    // 折叠进度超过 60% 才开始显示
                    float desiredAlpha = Math.max(0f, Math.min(1f, (progress - 0.6f) / 0.4f));
                    // The alpha ramps from 0 at progress 0.6 to 1 at 1.0 (progress 0.8 gives 0.5),
                    // and the fade controller is told to show for any positive alpha.
                    owner.fadeController.setVisible(desiredAlpha > 0f);
                    View fab = owner.actionButton;
                    if (desiredAlpha <= 0f) {
                        if (fab.getVisibility() != View.GONE) fab.setVisibility(View.GONE);
                    } else {
                        if (fab.getVisibility() != View.VISIBLE) fab.setVisibility(View.VISIBLE);
                    }
                    fab.setAlpha(desiredAlpha);
                }
                break;
            }
            default: {
                HotPageView owner = (HotPageView) self;
                // Any kind not listed above stores the raw offset in tabIndex.
                owner.tabIndex = offset;
                break;
            }
        }
    }
}
