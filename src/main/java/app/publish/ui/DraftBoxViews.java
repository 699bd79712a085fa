/*
 * Builds the panel for a draft bottom sheet as a vertical FadeTransition. The panel holds a
 * four-column grid with one tappable cell per DraftOption, then a bottom block with an optional
 * draft-box entry and a cancel button. Each cell starts disabled, transparent and shrunk to 35%,
 * and is also put in panel.items, so whatever reveals the panel can animate and enable them later.
 * Every click listener gets hideAction as well as the option or draftBoxAction. The caller's
 * contentColor tints text, icons and the entry background, and darkSheet raises the alpha and
 * radius values.
 */
package app.publish.ui;

import static app.util.DisplayUtils.dipToPx;

import app.notifications.ActionClickListener;

import app.ui2.SheetLayouts;

import app.base.BaseActivity;

import app.ui.listener.AttachStateListener;

import app.dispatch.DispatchRunnable;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.talverex.sailboat.R;

import java.util.ArrayList;

/**
 * Only static members are declared, so no instance is needed to build a panel.
 */
public abstract class DraftBoxViews {

    /**
     * Each color is parsed once when the class loads, and Color.parseColor throws
     * IllegalArgumentException on a malformed string, which would make class initialization fail.
     */
    @ColorInt
    public static final int COLOR_RED = Color.parseColor("#FF626E");

    @ColorInt
    public static final int COLOR_VIOLET = Color.parseColor("#8B5CF6");

    @ColorInt
    public static final int COLOR_BLUE = Color.parseColor("#2F80ED");

    @ColorInt
    public static final int COLOR_AMBER = Color.parseColor("#F59E0B");

    @ColorInt
    public static final int COLOR_PINK = Color.parseColor("#EC4899");

    @ColorInt
    public static final int COLOR_ORANGE = Color.parseColor("#F97316");

    /**
     * Options fill the grid in list order, four per row, so six options make one full row and one
     * row of two. An empty list gives an empty grid, but the cancel button is still added. The
     * returned panel's cells are still hidden.
     */
    public static FadeTransition createDraftPanel(BaseActivity context, @ColorInt int contentColor,
                                                  boolean darkSheet, int draftCount, Runnable draftBoxAction,
                                                  Runnable hideAction, ArrayList<DraftOption> options) {
        FadeTransition panel = new FadeTransition(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(dipToPx(22), dipToPx(10), dipToPx(22), dipToPx(18));

        // Zero or a negative count leaves out the draft entry, and the cancel button then gets no
        // top margin.
        boolean showDraftEntry = draftCount > 0;

        // Default margins are off so that the explicit cell margins set in the loop are the only
        // spacing between cells.
        GridLayout actionGrid = new GridLayout(context);
        actionGrid.setColumnCount(4);
        actionGrid.setOrientation(GridLayout.HORIZONTAL);
        actionGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        actionGrid.setUseDefaultMargins(false);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(-1, -2);
        gridParams.topMargin = dipToPx(4);
        actionGrid.setLayoutParams(gridParams);

        for (DraftOption option : options) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(dipToPx(4), dipToPx(8), dipToPx(4), dipToPx(6));
            cell.setClickable(true);
            cell.setFocusable(true);
            cell.setContentDescription(option.label);

            FrameLayout iconBubble = new FrameLayout(context);
            // The bubble uses a software layer, so its BlurCircleDrawable background is drawn
            // without hardware acceleration. The numeric arguments switch between 100 and 15dp on
            // a dark sheet and 82 and 14dp on a light one, and the last stays 11dp.
            iconBubble.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            iconBubble.setBackground(new BlurCircleDrawable(
                    option.color,
                    darkSheet ? 100 : 82,
                    dipToPx(darkSheet ? 15 : 14),
                    dipToPx(11)
            ));
            ImageView image = new ImageView(context);
            image.setImageResource(option.iconRes);
            // The glyph is tinted with the same option color that is passed to the bubble
            // drawable.
            image.setColorFilter(option.color);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iconBubble.addView(image, new FrameLayout.LayoutParams(
                    dipToPx(25), dipToPx(25), Gravity.CENTER));
            cell.addView(iconBubble, new LinearLayout.LayoutParams(dipToPx(62), dipToPx(54)));

            TextView title = new TextView(context);
            title.setText(option.label);
            title.setTextColor(contentColor);
            title.setTextSize(13);
            title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
            textParams.topMargin = 0;
            cell.addView(title, textParams);
            // The cell listener receives hideAction and the option itself with mode byte 25, while
            // the draft entry below passes draftBoxAction with byte 24.
            cell.setOnClickListener(new ActionClickListener(hideAction, option,
                    (byte) 25));
            // Cells start disabled, so taps do nothing until whatever takes them from panel.items
            // enables them again.
            cell.setEnabled(false);
            cell.setAlpha(0f);
            cell.setScaleX(0.35f);
            cell.setScaleY(0.35f);
            panel.items.add(cell);

            // Width 0 together with column weight 1 makes the four columns share the grid width
            // equally, and each cell's height is fixed at 92dp.
            GridLayout.LayoutParams cellParams = new GridLayout.LayoutParams();
            cellParams.width = 0;
            cellParams.height = dipToPx(92);
            cellParams.columnSpec = GridLayout.spec(
                    GridLayout.UNDEFINED, 1, 1f);
            cellParams.setMargins(dipToPx(2), dipToPx(1), dipToPx(2), dipToPx(1));
            actionGrid.addView(cell, cellParams);
        }
        panel.addView(actionGrid);

        LinearLayout bottomBlock = new LinearLayout(context);
        bottomBlock.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-1, -2);
        bottomParams.topMargin = dipToPx(16);
        panel.addView(bottomBlock, bottomParams);

        if (showDraftEntry) {
            LinearLayout draftEntry = new LinearLayout(context);
            draftEntry.setOrientation(LinearLayout.HORIZONTAL);
            draftEntry.setGravity(Gravity.CENTER_VERTICAL);
            draftEntry.setPadding(dipToPx(12), dipToPx(10), dipToPx(10), dipToPx(10));
            draftEntry.setClickable(true);
            draftEntry.setFocusable(true);
            draftEntry.setContentDescription("打开草稿箱，共 " + draftCount + " 篇草稿");

            GradientDrawable background = new GradientDrawable();
            // The background is contentColor's RGB at alpha 22 on a dark sheet or 13 on a light
            // one. For example, white content on a dark sheet gives argb(22, 255, 255, 255), a
            // faint tint of the text color.
            background.setColor(Color.argb(darkSheet ? 22 : 13,
                    Color.red(contentColor), Color.green(contentColor), Color.blue(contentColor)));
            background.setCornerRadius(dipToPx(15));
            draftEntry.setBackground(background);
            // The runnable gets the entry and its background and runs from the view's queue, after
            // the current pass that attaches and lays out the entry.
            draftEntry.post(new DispatchRunnable(draftEntry, background, (byte) 5));

            ImageView draftIcon = new ImageView(context);
            draftIcon.setImageResource(R.drawable.ic_edit);
            draftIcon.setColorFilter(contentColor);
            draftIcon.setAlpha(0.68f);
            draftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            draftEntry.addView(draftIcon, new LinearLayout.LayoutParams(dipToPx(20), dipToPx(20)));

            TextView draftText = new TextView(context);
            draftText.setText("你有 " + draftCount + " 篇草稿");
            draftText.setTextColor(contentColor);
            draftText.setAlpha(0.72f);
            draftText.setTextSize(13);
            draftText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            // Width 0 with weight 1 lets the label take all the space the icon and arrow leave,
            // which pushes the arrow to the right edge.
            LinearLayout.LayoutParams draftTextParams = new LinearLayout.LayoutParams(0, -2, 1f);
            draftTextParams.leftMargin = dipToPx(8);
            draftEntry.addView(draftText, draftTextParams);

            ImageView arrow = new ImageView(context);
            arrow.setImageResource(R.drawable.right);
            arrow.setColorFilter(contentColor);
            arrow.setAlpha(0.5f);
            arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            draftEntry.addView(arrow, new LinearLayout.LayoutParams(dipToPx(17), dipToPx(17)));

            draftEntry.setOnClickListener(new ActionClickListener(hideAction, draftBoxAction,
                    (byte) 24));

            LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(-1, -2);
            entryParams.topMargin = dipToPx(0);
            bottomBlock.addView(draftEntry, entryParams);
        }

        TextView close = SheetLayouts.createCancelButton(context, contentColor, hideAction);
        // The 10 margin separates the button from the draft entry. Without the entry, the button
        // sits at the top of the bottom block with no gap.
        bottomBlock.addView(close, SheetLayouts.createTopMarginParams(showDraftEntry ? 10 : 0));

        // The attach listener is registered on the panel with mode byte 4.
        panel.addOnAttachStateChangeListener(new AttachStateListener(panel,
                (byte) 4));
        return panel;
    }
}
