/*
 * Builds a top bar from ToolbarOptions and adds it to a coordinator layout. An AppBarLayout is
 * padded by the insets. The MaterialToolbar gets its title, an optional back arrow and one menu
 * item per action. The toolbar goes into the bar first and the custom view below it. The bar is
 * added to root last.
 */
package toolbar;

import android.graphics.Color;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.toolbar.ToolbarAction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Puts a top bar on a page: an AppBarLayout at the top of root holding the toolbar and, under it,
 * the options' custom view. The toolbar is returned; its parent is the bar.
 */
public final class ToolbarInstaller {
    private ToolbarInstaller() {
    }

    public static Toolbar install(AppCompatActivity activity, CoordinatorLayout root, ToolbarOptions options) {
        AppBarLayout bar = new AppBarLayout(activity);
        bar.setOrientation(AppBarLayout.VERTICAL);
        // The bottom padding is always 0; only the top and side insets come from options.
        bar.setPadding(options.startInset, options.topInset, options.endInset, 0);
        if (options.transparent) {
            bar.setBackgroundColor(Color.TRANSPARENT);
            bar.setElevation(0f);
        }
        MaterialToolbar toolbar = new MaterialToolbar(activity);
        toolbar.setTitleCentered(options.titleCentered);
        toolbar.setTitle(options.title);
        toolbar.setTitleTextColor(options.titleColor);
        // The same horizontal padding is used on both sides of the toolbar's content.
        toolbar.setContentInsetsRelative(options.horizontalPadding, options.horizontalPadding);
        if (options.showBackButton) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            // The tint is applied only when the toolbar actually holds an icon; a missing drawable
            // is skipped.
            if (toolbar.getNavigationIcon() != null) {
                toolbar.getNavigationIcon().setTint(options.titleColor);
            }
            // Going through the back dispatcher lets any registered back callbacks run before the
            // activity finishes.
            toolbar.setNavigationOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
        }
        for (ToolbarAction action : options.actions) {
            MenuItem item = toolbar.getMenu().add(action.title);
            // An icon id of 0 means the action has no icon and shows only its title.
            if (action.icon != 0) {
                item.setIcon(action.icon);
                if (item.getIcon() != null) {
                    item.getIcon().setTint(options.titleColor);
                }
            }
            // Secondary actions go to the overflow menu; all others are always shown on the bar.
            item.setShowAsAction(action.isSecondary() ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setOnMenuItemClickListener(menuItem -> {
                if (action.listener != null) {
                    action.listener.onClick(toolbar);
                }
                // The click counts as handled even when the action has no listener.
                return true;
            });
        }
        // A barHeight of 0 or less lets the toolbar wrap its content, e.g. 0 gives WRAP_CONTENT
        // and 56 gives 56 px.
        AppBarLayout.LayoutParams toolbarParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                options.barHeight > 0 ? options.barHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        bar.addView(toolbar, toolbarParams);
        if (options.customView != null) {
            bar.addView(options.customView, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(bar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return toolbar;
    }
}
