/*
 * Builds a horizontal bar inside this FrameLayout: the currency avatar, a weighted name area, a
 * hidden spacer and the inner frame, all in reportLayout. When sideVisible is set and extraView
 * exists, onMeasure sizes extraView to the space left after the fixed buttons. onLayout then
 * places extraView centred on the root view, clamped between the name area and homeButton. After
 * each layout, canShowSide tests whether the scroll content, centred on screen, fits beside the
 * main area, and updater is posted when sideVisible disagrees with tabletMode and that result. The
 * constructor does not set extraView, homeButton, scrollView or offset.
 */
package app.galaxy.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.avatar.AvatarView;
import app.theme.ColorUtils;
import app.ui.compat.TaskRunnable;

import com.talverex.sailboat.Activity.galaxy;

public final class AdaptiveSideLayout extends FrameLayout {

    public final LinearLayout reportLayout;
    public final AvatarView currencyButton;
    public final FrameLayout innerButton;
    public final LinearLayout nameButton;
    public final View spacer;

    public ImageView homeButton;
    public HorizontalScrollView scrollView;
    public LinearLayout extraView;
    public LinearLayout primaryLayout;
    public LinearLayout secondaryLayout;

    public int padding;
    public int gap;
    public float scale;

    public LinearLayout.LayoutParams span;
    public LinearLayout.LayoutParams offset;
    public int hint;

    public boolean tabletMode;
    public boolean sideVisible;
    public boolean homeVisible = true;

    public AdaptiveSideLayout(galaxy context, AvatarView currency, LinearLayout name, FrameLayout inner) {
        super(context);
        this.currencyButton = currency;
        this.nameButton = name;
        this.innerButton = inner;

        // 水平排列、纵向居中：左侧按钮 + 名称区 + 隐藏的占位视图 + 右侧容器
        reportLayout = new LinearLayout(context);
        reportLayout.setOrientation(LinearLayout.HORIZONTAL);
        reportLayout.setGravity(Gravity.CENTER_VERTICAL);
        reportLayout.addView(currency);
        reportLayout.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        spacer = new View(context);
        spacer.setVisibility(GONE);
        // The spacer has weight 1 like the name area but stays GONE, so while hidden the name area
        // takes all the spare width.
        reportLayout.addView(spacer, new LinearLayout.LayoutParams(0, 0, 1f));
        reportLayout.addView(inner);
        addView(reportLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    public final TaskRunnable updater = new TaskRunnable(this, (byte) 28);

    /**
     * Scratch buffer filled by getLocationInWindow in canShowSide and onLayout, so neither call
     * allocates an array.
     */
    public final int[] location = new int[2];

    public static int measureOuterWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // Negative widths such as MATCH_PARENT or WRAP_CONTENT count as 0, so only a fixed width
        // plus the horizontal margins is returned.
        return Math.max(0, lp.width) + lp.leftMargin + lp.rightMargin;
    }

    public final boolean canShowSide() {
        if (extraView == null || getWidth() <= 0) return false;
        View scroll = (scrollView == null ? null : scrollView.getChildAt(0));
        int contentWidth = (scroll == null ? 0 : scroll.getMinimumWidth());
        // Without a measured content width there is nothing to centre, so the side stays hidden.
        if (contentWidth <= 0) return false;

        // 侧边可用空间：内容按根视图宽度居中时的左边位置
        getLocationInWindow(location);
        int screenWidth = getRootView().getWidth();
        // This is the content's left edge when centred on the root view, relative to this view.
        // For example, a 1080 px root, 400 px content and an x of 0 give (1080 - 400) / 2 - 0 =
        // 340.
        int available = (screenWidth - contentWidth) / 2 - location[0];

        // 主区所需最小宽度
        int currencyWidth = measureOuterWidth(currencyButton);
        int leftRequired = ColorUtils.dpToPx(256) + currencyWidth;

        // 右侧区预留宽度
        MarginLayoutParams ilp = (MarginLayoutParams) innerButton.getLayoutParams();
        int rightReserved = getWidth() - Math.max(0, ilp.width) - ilp.rightMargin - Math.max(0, offset.width)
                - ColorUtils.dpToPx(32);

        // Both edges must fit. The left edge must clear 256 dp plus the avatar's outer width. The
        // right edge (340 + 400 = 740 in the example) must not pass the width reserved before the
        // inner frame, offset and a 32 dp margin.
        return available >= leftRequired && available + contentWidth <= rightReserved;
    }

    @Override
    public final void onDetachedFromWindow() {
        removeCallbacks(updater);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clearing any pending updater first means repeated layouts leave at most one posted.
        removeCallbacks(updater);
        if (sideVisible != (tabletMode && canShowSide())) {
            post(updater);
        }
        if (sideVisible && extraView != null && extraView.getVisibility() != GONE) {
            int l = reportLayout.getLeft();
            int minLeft = l + nameButton.getRight() + ColorUtils.dpToPx(16);
            int maxRight = reportLayout.getLeft() + homeButton.getLeft() - ColorUtils.dpToPx(16);

            int width = extraView.getMeasuredWidth();
            getLocationInWindow(location);
            int screenWidth = getRootView().getWidth();
            // The centred position is clamped on both sides. With a 1080 px root, a 300 px view
            // and an x of 0, the centred left is 390; a maxRight of 600 lowers it to 300; a
            // minLeft of 200 leaves 300. If the bounds cross, minLeft wins.
            int left1 = Math.max(minLeft, Math.min((screenWidth - width) / 2 - location[0], maxRight - width));

            int top1 = (getHeight() - extraView.getMeasuredHeight()) / 2;
            extraView.layout(left1, top1, left1 + width, top1 + extraView.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sideVisible && extraView != null) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int availWidth = widthSize
                    - measureOuterWidth(currencyButton)
                    - ColorUtils.dpToPx(240)
                    - measureOuterWidth(homeButton)
                    - measureOuterWidth(innerButton)
                    - ColorUtils.dpToPx(32);
            if (availWidth < 0) availWidth = 0;

            View scroll = (scrollView == null ? null : scrollView.getChildAt(0));
            int minReport = (scroll == null ? 0 : scroll.getMinimumWidth());

            // The width is written before super.onMeasure so extraView is measured with it. It
            // never exceeds the content's minimum width and never drops below 0.
            extraView.getLayoutParams().width = Math.min(availWidth, minReport);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHomeVisible(boolean visible) {
        // Acts only on a change, and always shows or hides extraView and homeButton together.
        if (homeVisible != visible) {
            homeVisible = visible;
            if (extraView != null) {
                extraView.setVisibility(visible ? VISIBLE : GONE);
            }
            if (homeButton != null) {
                homeButton.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    public void setTabletMode(boolean enabled) {
        tabletMode = enabled;
        // The new mode takes effect through the next onLayout, which compares it with sideVisible.
        requestLayout();
    }

    /** The vertical centre of the name label, in this layout's coordinates. */
    public float getLabelCenterY() {
        // Adds the offsets of reportLayout and of the name area inside it, so it holds after
        // either moves.
        return reportLayout.getY() + nameButton.getY() + nameButton.getHeight() / 2f;
    }
}
