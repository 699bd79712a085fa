/*
 * Builds a flat rounded card with a bold title header, an optional arrow and a horizontally
 * scrolling list, plus a centered text shown in place of the list. The text sits beneath the rest
 * in one frame, and showEmpty switches whether the list or the text is visible. setHeaderAction
 * makes the header clickable only while a listener is set. setTopMargin and setTitle adjust the
 * card after construction.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;

import app.grid.OverscrollRecyclerView;

import app.theme.ColorUtils;

import app.ui2.RecyclerViewFactory;

import app.base.BaseActivity;

import com.google.android.material.card.MaterialCardView;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.talverex.sailboat.R;

public final class ExpandableCardView extends MaterialCardView {
    public final LinearLayout headerView;
    public final TextView titleView;
    public final ImageView arrowView;
    public final TextView emptyText;
    public final OverscrollRecyclerView recyclerView;

    /**
     * color fills the card; textColor tints the title, the arrow and the empty text; adapter is
     * attached to the list as given.
     */
    public ExpandableCardView(BaseActivity owner, int color, int textColor, String title, RecyclerView.Adapter adapter, String emptyText) {
        super(owner, null, R.attr.cardViewStyle);
        // Zero elevation and no compat or corner-overlap padding leave the card flat, with its
        // content flush to the 22dp rounded edges.
        this.setRadius((float)ColorUtils.dipToPx(22));
        this.setCardElevation(0.0F);
        this.setUseCompatPadding(false);
        this.setPreventCornerOverlap(false);
        this.setCardBackgroundColor(color);
        FrameLayout frameLayout = new FrameLayout(owner);
        this.addView((View)frameLayout, (ViewGroup.LayoutParams)(new ViewGroup.LayoutParams(-1, -2)));
        // The empty text is added to the frame first, so the column added after it draws on top;
        // it fills the frame and takes neither clicks nor focus.
        TextView listColumn = this.emptyText = new TextView(owner);
        TextView textWidget = this.emptyText;
        textWidget.setText((CharSequence)emptyText);
        textWidget.setTextColor(textColor);
        textWidget.setAlpha(0.5F);
        textWidget.setTextSize(2, 12.0F);
        // Gravity 17 centers the text both ways, and the translation moves it 8dp below the
        // frame's center.
        textWidget.setGravity(17);
        textWidget.setTranslationY((float)ColorUtils.dipToPx(8));
        textWidget.setClickable(false);
        textWidget.setFocusable(false);
        frameLayout.addView((View)listColumn, (ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(-1, -1)));
        LinearLayout mainColumn = new LinearLayout(owner);
        mainColumn.setOrientation(1);
        frameLayout.addView((View)mainColumn, (ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(-1, -2)));
        LinearLayout headerView = new LinearLayout(owner);
        headerView.setOrientation(0);
        // Gravity 16 centers the title and arrow vertically, and the header is at least 44dp tall.
        headerView.setGravity(16);
        headerView.setMinimumHeight(ColorUtils.dipToPx(44));
        headerView.setPadding(ColorUtils.dipToPx(17), ColorUtils.dipToPx(10), ColorUtils.dipToPx(14), ColorUtils.dipToPx(3));
        mainColumn.addView((View)headerView, (ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(-1, -2)));
        this.headerView = headerView;

        TextView titleWidget = this.titleView = new TextView(owner);
        TextView titleWidgetLocal = this.titleView;
        titleWidgetLocal.setText((CharSequence)title);
        titleWidgetLocal.setTextColor(textColor);
        titleWidgetLocal.setTextSize(2, 14.0F);
        titleWidgetLocal.setTypeface(Typeface.DEFAULT_BOLD);
        titleWidgetLocal.setGravity(16);
        titleWidgetLocal.setIncludeFontPadding(false);
        headerView.addView((View)titleWidget, (ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(0, -2, 1.0F)));
        ImageView arrowView = new ImageView(owner);
        arrowView.setImageResource(R.drawable.right);
        arrowView.setColorFilter(textColor);
        arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Visibility 8 is GONE, so the arrow stays hidden until setHeaderAction receives a
        // listener.
        arrowView.setVisibility(8);
        int arrowSize = ColorUtils.dipToPx(18);
        headerView.addView((View)arrowView, (ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(arrowSize, arrowSize)));
        this.arrowView = arrowView;
        FrameLayout recyclerFrame = new FrameLayout(owner);
        // The list area is a fixed 82dp high, whatever the adapter holds.
        mainColumn.addView((View)recyclerFrame, (ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(82))));
        OverscrollRecyclerView recyclerView = RecyclerViewFactory.createHorizontalRecyclerView(owner);
        recyclerView.setPadding(ColorUtils.dipToPx(17), 0, ColorUtils.dipToPx(7), ColorUtils.dipToPx(4));
        recyclerView.setAdapter(adapter);
        recyclerFrame.addView((View)recyclerView, (ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(-1, -1)));
        this.recyclerView = recyclerView;
        // The card starts in the empty state, with the text shown and the list gone.
        this.showEmpty(emptyText, false);
    }

    /**
     * Replaces any existing layout params with a LinearLayout one of full width and wrapped
     * height, so other margins are dropped; the margin is in dp, so 12 becomes 12dp converted to
     * pixels.
     */
    public final void setTopMargin(int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = ColorUtils.dipToPx(margin);
        this.setLayoutParams((ViewGroup.LayoutParams)params);
    }

    /**
     * A true second argument shows the list and hides the text, and false does the opposite; the
     * text is updated even when it ends up hidden.
     */
    public final void showEmpty(CharSequence text, boolean loading) {
        this.recyclerView.setVisibility(loading ? 0 : 8);
        this.emptyText.setText(text);
        this.emptyText.setVisibility(loading ? 8 : 0);
    }

    public RecyclerView getRecyclerView() { return this.recyclerView; }

    public void setHeaderAction(View.OnClickListener action) {
        boolean enabled = action != null;
        this.arrowView.setVisibility(enabled ? 0 : 8);
        this.headerView.setClickable(enabled);
        this.headerView.setFocusable(enabled);
        // The description copies the title as it is at this moment, and null clears it when no
        // action is set.
        this.headerView.setContentDescription(enabled ? "进入" + this.titleView.getText() : null);
        this.headerView.setOnClickListener(action);
    }

    public void setTitle(CharSequence title) {
        // Changes only the visible title; the header's content description keeps the old title
        // until setHeaderAction runs again.
        this.titleView.setText(title);
    }
}
