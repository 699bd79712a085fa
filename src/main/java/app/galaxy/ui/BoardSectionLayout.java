/*
 * A vertical container that stacks up to three optional sections: a banner on top, the frequent
 * boards row below it and a shortcut bar last. bindSections keeps only the sections that exist and
 * have items. It rebuilds its children only when that set or their parents have changed, and it
 * moves each section out of any former parent first. onMeasure then sizes the banner from the
 * available width before the normal measure pass.
 */
package app.galaxy.ui;

import app.ui3.DeviceUtils;

import app.theme.ColorUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BoardSectionLayout extends LinearLayout {
    public final boolean inset;
    public boolean compact;
    public LinearLayout bottomView;
    public FrameLayout topView;
    public ShortcutBar footerView;

    public BoardSectionLayout(Context context, boolean inset) {
        super(context);
        this.inset = inset;
        setOrientation(1);
        // RecyclerView layout params make this view usable as a RecyclerView row, full width with
        // its height wrapping its children.
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }

    public static void detachFromParent(ViewGroup viewGroup) {
        // Removing the view from its old parent avoids the IllegalStateException that addView
        // throws for a child that already has one.
        if (viewGroup.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewGroup.getParent()).removeView(viewGroup);
        }
    }

    public final void bindSections(BannerPager bannerPager, FrequentBoardsSection frequentBoardsSection, ShortcutBar shortcutBar) {
        FrameLayout bannerView = (bannerPager == null || bannerPager.items.isEmpty()) ? null : bannerPager.container;
        LinearLayout boardsView = (frequentBoardsSection == null || frequentBoardsSection.items.isEmpty()) ? null : frequentBoardsSection.rootView;
        if (shortcutBar == null || shortcutBar.shownItems.isEmpty()) {
            shortcutBar = null;
        }
        View currentTop = this.topView;
        // The method returns early only when the same three views are wanted and each one present
        // is still attached to this layout.
        if (currentTop == bannerView && this.bottomView == boardsView && this.footerView == shortcutBar && (currentTop == null || currentTop.getParent() == this)) {
            View currentBottom = this.bottomView;
            if (currentBottom == null || currentBottom.getParent() == this) {
                View currentFooter = this.footerView;
                if (currentFooter == null || currentFooter.getParent() == this) {
                    return;
                }
            }
        }
        removeAllViews();
        this.topView = bannerView;
        this.bottomView = boardsView;
        this.footerView = shortcutBar;
        if (bannerView != null) {
            detachFromParent(bannerView);
            // Height 1 is a placeholder that onMeasure replaces with the width-based height.
            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(-1, 1);
            topParams.bottomMargin = this.bottomView != null ? ColorUtils.dpToPx(4) : 0;
            addView(this.topView, topParams);
        }
        LinearLayout bottom = this.bottomView;
        if (bottom != null) {
            detachFromParent(bottom);
            addView(this.bottomView, new LinearLayout.LayoutParams(-1, ColorUtils.dpToPx(40)));
        }
        ShortcutBar footer = this.footerView;
        if (footer != null) {
            detachFromParent(footer);
            LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, -2);
            // The 12dp gap depends on whether the banner is present, not on the boards row.
            footerParams.topMargin = this.topView != null ? ColorUtils.dpToPx(12) : 0;
            addView(this.footerView, footerParams);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        if (this.topView != null && availableWidth > 0) {
            // The height follows a 16:9 ratio, or 16:7 when compact, with a 40dp floor. A 1080px
            // width gives round(1080 * 9 / 16) = 608px.
            int naturalHeight = Math.max(ColorUtils.dpToPx(40), Math.round(availableWidth * (this.compact ? 7.0f : 9.0f) / 16.0f));
            // The 280dp cap applies only on a tablet in landscape when the layout is neither
            // compact nor inset. Inset removes 44dp afterwards, and the result is never below 1.
            int targetHeight = Math.max(1, (!this.compact && !this.inset && DeviceUtils.isTablet(getResources().getConfiguration().smallestScreenWidthDp) && getResources().getConfiguration().orientation == 2 ? Math.min(naturalHeight, ColorUtils.dpToPx(280)) : naturalHeight) - (this.inset ? ColorUtils.dpToPx(44) : 0));
            ViewGroup.LayoutParams layoutParams = this.topView.getLayoutParams();
            // Layout params are reset only when the height changes, since setLayoutParams requests
            // another layout.
            if (layoutParams.height != targetHeight) {
                layoutParams.height = targetHeight;
                this.topView.setLayoutParams(layoutParams);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
