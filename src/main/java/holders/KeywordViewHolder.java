package holders;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.base.BaseActivity;
import app.theme.ColorUtils;
import app.ui.ThemeStyler;

/**
 * The frame of a settings screen: a coordinator with the title bar on top and a scrolling
 * column below it, and the text and card colours that the screen's sections are drawn in.
 * The screen adds its sections to layout and then sets actionBar as its content view.
 */
public final class KeywordViewHolder {
    /** The page root that holds the title bar and the scrolling column. */
    public final CoordinatorLayout actionBar;
    /** The vertical column the screen's sections go into, in the order they are added. */
    public final LinearLayout layout;
    public final int textColor;
    public final int cardColor;

    public KeywordViewHolder(BaseActivity activity, String title) {
        ThemeStyler styler = new ThemeStyler(activity);
        textColor = styler.textColor;
        cardColor = styler.cardColor;
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(ColorUtils.dipToPx(12), 0, ColorUtils.dipToPx(12), ColorUtils.dipToPx(24));
        NestedScrollView scrollView = new NestedScrollView(activity);
        scrollView.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // showPage puts the title bar and the column into a new coordinator and makes it the
        // content view; the coordinator is read back from the content frame.
        styler.showPage(title, scrollView, null);
        ViewGroup content = activity.findViewById(android.R.id.content);
        actionBar = (CoordinatorLayout) content.getChildAt(0);
    }
}
