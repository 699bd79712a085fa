/*
 * Adds a plain colored strip to the top of a container, and links a toolbar's app bar child to a
 * scrolling content view. addStatusBarView builds a non-interactive, elevated view of a given
 * height, with layout params that match the container type. setupScrollingBehavior climbs from the
 * toolbar to the direct child of an AppBarLayout, sets scroll flags on it, and gives the content
 * view a ScrollingViewBehavior. If the hierarchy doesn't fit, it logs a warning and changes
 * nothing.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import Logs.Logger2;
import app.ui2.DimensionUtil;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarUtils {
    public static View addStatusBarView(Context context, ViewGroup viewGroup, int i, int i2) {
        ViewGroup.LayoutParams layoutParams;
        // A height of zero or less adds nothing and returns null, so callers must handle a null
        // result.
        if (i2 <= 0) {
            return null;
        }
        View view = new View(context);
        view.setBackgroundColor(i);
        view.setClickable(false);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the strip.
        view.setImportantForAccessibility(2);
        // With no outline provider, the 8dp elevation casts no shadow but still draws the strip
        // above lower siblings.
        view.setOutlineProvider(null);
        view.setElevation(DimensionUtil.dpToPx(8));
        if (viewGroup instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, i2);
            layoutParams2.gravity = 48;
            layoutParams = layoutParams2;
        } else if (viewGroup instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams marginLayoutParams = new CoordinatorLayout.LayoutParams(-1, i2);
            marginLayoutParams.gravity = 48;
            layoutParams = marginLayoutParams;
        } else {
            layoutParams = new ViewGroup.LayoutParams(-1, i2);
        }
        viewGroup.addView(view, layoutParams);
        return view;
    }

    public static void setupScrollingBehavior(Toolbar toolbar, View view) {
        View appBarChild = toolbar;
        ViewParent parent = toolbar.getParent();
        View appBar = null;
        // appBarChild stays one level below parent, so when parent is an AppBarLayout, appBarChild
        // is its direct child. For example, a Toolbar inside a LinearLayout inside an AppBarLayout
        // yields the LinearLayout. Reaching a parent that is not a View leaves appBar null.
        while (true) {
            if (!(parent instanceof View)) {
                toolbar = null;
                appBarChild = null;
                break;
            } else if (parent instanceof AppBarLayout) {
                appBar = appBarChild;
                break;
            } else {
                View view2 = (View) parent;
                ViewParent parent2 = parent.getParent();
                appBarChild = view2;
                parent = parent2;
            }
        }
        if (appBar != null) {
            ViewGroup.LayoutParams layoutParams = appBar.getLayoutParams();
            if (layoutParams instanceof AppBarLayout.LayoutParams) {
                AppBarLayout.LayoutParams viewLayoutParams = (AppBarLayout.LayoutParams) layoutParams;
                // 21 is SCROLL_FLAG_SCROLL (1) | SCROLL_FLAG_ENTER_ALWAYS (4) | SCROLL_FLAG_SNAP
                // (16): the bar scrolls away, comes back on any upward scroll, and snaps fully
                // open or shut.
                viewLayoutParams.setScrollFlags(21);
                appBar.setLayoutParams(viewLayoutParams);
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                // Existing CoordinatorLayout params are reused. Otherwise new ones copy only width
                // and height, using MATCH_PARENT when the view has none.
                CoordinatorLayout.LayoutParams marginLayoutParams = layoutParams2 instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams2 : new CoordinatorLayout.LayoutParams(layoutParams2 == null ? -1 : layoutParams2.width, layoutParams2 == null ? -1 : layoutParams2.height);
                marginLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                view.setLayoutParams(marginLayoutParams);
                return;
            }
            Logger2.warn("AppBar child must use AppBarLayout.LayoutParams");
            return;
        }
        Logger2.warn("Toolbar must be attached inside an AppBarLayout");
    }
}
