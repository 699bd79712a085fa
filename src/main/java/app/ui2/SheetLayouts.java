/*
 * Builds a bottom sheet of action tiles. showSheet creates and styles the dialog. buildIconRow
 * lays out a horizontally scrolling row with one tile per TaggedAction and a button beneath it,
 * and the helpers supply that button and its spacing. Every tile and the button share one
 * Runnable. Sizes are in dp, converted with ColorUtils.dipToPx.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import com.google.android.material.card.MaterialCardView;
import app.chat.image.PopupActionRunnable;
import app.typelib.DrawableFactory;
import app.notifications.ActionClickListener;
import app.sheet.BottomSheetDialog;
import app.sheet.ClickListener;
import app.sheet.TaggedAction;
import app.theme.ColorUtils;
import app.widget.ActionButton;

public abstract class SheetLayouts {
    /**
     * Width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2). The argument is a top margin in dp.
     */
    public static LinearLayout.LayoutParams createTopMarginParams(int paramInt) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = ColorUtils.dipToPx(paramInt);
        return layoutParams;
    }

    public static ActionButton createCancelButton(
            Context paramContext,
            int paramInt,
            Runnable paramRunnable
    ) {
        // The label and the 15 sp size are fixed. Only the text color comes from the caller, and
        // the background tint comes from a color resource.
        ActionButton actionButton =
                new ActionButton(paramContext);
        actionButton.setText("取消");
        actionButton.setTextSize(15.0F);
        actionButton.setTextColor(paramInt);
        actionButton.setBackgroundTintList(ColorStateList.valueOf(paramContext.getColor(R.color.Software_background)));
        // The Runnable is handed to a ClickListener set as the click handler.
        actionButton.setOnClickListener(new ClickListener(paramRunnable, (byte) 0));
        return actionButton;
    }

    public static void showSheet(
            BaseActivity paramBaseActivity,
            int paramInt1,
            int paramInt2,
            boolean paramBoolean,
            ArrayList paramArrayList
    ) {
        BottomSheetDialog bottomSheetDialog =
                new BottomSheetDialog(paramBaseActivity);
        // The background color is set first, and cornerRadius is assigned before applyBackground
        // is called.
        bottomSheetDialog.setSheetBackgroundColor(paramInt1);
        bottomSheetDialog.cornerRadius = ColorUtils.dipToPx(24);
        bottomSheetDialog.applyBackground();
        bottomSheetDialog.setNavigationLightOverride(paramBoolean);
        // The same background color and light-navigation flag also drive the tile colors in
        // buildIconRow. A PopupActionRunnable built on the dialog is the shared Runnable.
        bottomSheetDialog.setContentView(
                buildIconRow(
                        paramBaseActivity,
                        paramInt1,
                        paramInt2,
                        paramBoolean,
                        new PopupActionRunnable(bottomSheetDialog, (byte) 0),
                        paramArrayList));
        bottomSheetDialog.show();
    }

    public static LinearLayout buildIconRow(
            Context paramContext,
            int paramInt1,
            int paramInt2,
            boolean paramBoolean,
            Runnable paramRunnable,
            ArrayList paramArrayList) {
        // A root column (orientation 1, vertical) with 14 dp side padding and 18 dp top and bottom
        // padding. It holds the scroll row, then the button.
        LinearLayout linearLayout1 =
                new LinearLayout(paramContext);
        linearLayout1.setOrientation(1);
        linearLayout1.setPadding(
                ColorUtils.dipToPx(14),
                ColorUtils.dipToPx(18),
                ColorUtils.dipToPx(14),
                ColorUtils.dipToPx(18));
        HorizontalScrollView horizontalScrollView =
                new HorizontalScrollView(paramContext);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        // Overscroll mode 2 is OVER_SCROLL_NEVER. With fill-viewport off, a short row keeps its
        // natural width.
        horizontalScrollView.setOverScrollMode(2);
        horizontalScrollView.setFillViewport(false);
        LinearLayout linearLayout2 =
                new LinearLayout(paramContext);
        linearLayout2.setOrientation(0);
        // Gravity 48 is top, so tiles of different heights line up at their tops.
        linearLayout2.setGravity(48);
        linearLayout2.setPadding(
                0,
                ColorUtils.dipToPx(2),
                ColorUtils.dipToPx(3),
                ColorUtils.dipToPx(2));
        horizontalScrollView.addView(linearLayout2, new android.widget.FrameLayout.LayoutParams(-2, -2));
        linearLayout1.addView(horizontalScrollView, new LinearLayout.LayoutParams(-1, -2));
        // Size is read once, and every element must be a TaggedAction or the cast throws. An empty
        // list leaves the row empty, so only the button shows.
        int size = paramArrayList.size();
        for (int index = 0; index < size; index++) {
            TaggedAction taggedAction = (TaggedAction) paramArrayList.get(index);
            LinearLayout linearLayout = new LinearLayout(paramContext);
            linearLayout.setOrientation(1);
            linearLayout.setGravity(1);
            linearLayout.setClickable(true);
            linearLayout.setFocusable(true);
            linearLayout.setContentDescription(taggedAction.tag);
            // Disabled actions are drawn at half opacity and marked disabled, but they keep their
            // click listener.
            linearLayout.setEnabled(taggedAction.enabled);
            linearLayout.setAlpha(taggedAction.enabled ? 1.0F : 0.5F);
            MaterialCardView cardView = new MaterialCardView(paramContext, null, R.attr.cardViewStyle);
            // A radius of half the 52 dp side, 26 dp, makes the square card a circle.
            cardView.setRadius((float) ColorUtils.dipToPx(52) / 2.0F);
            cardView.setCardElevation(0.0F);
            cardView.setUseCompatPadding(false);
            cardView.setPreventCornerOverlap(true);
            // Every tile gets the same inputs, so all cards share one color.
            final int backgroundColor = ColorUtils.surfaceColor(paramInt1, 2, paramBoolean);
            cardView.setCardBackgroundColor(backgroundColor);
            linearLayout.addView(cardView, new LinearLayout.LayoutParams(ColorUtils.dipToPx(52), ColorUtils.dipToPx(52)));

            ImageView imageView =
                    new ImageView(paramContext);
            imageView.setImageResource(taggedAction.iconRes);
            // The icon tint mixes 32% card color with 68% text color per channel. For example, 255
            // on the card and 0 in the text color gives about 82.
            imageView.setColorFilter(androidx.core.graphics.ColorUtils.blendARGB(backgroundColor, paramInt2, 0.68F));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A 22 dp icon, centered by gravity 17, sits inside the 52 dp card.
            cardView.addView(imageView, new android.widget.FrameLayout.LayoutParams(
                    ColorUtils.dipToPx(22),
                    ColorUtils.dipToPx(22),
                    17));
            TextView textView =
                    new TextView(paramContext);
            textView.setText(taggedAction.tag);
            textView.setTextSize(11.0F);
            textView.setTextColor(paramInt2);
            textView.setGravity(17);
            // A single line with an end ellipsis keeps long tags inside the tile width.
            textView.setSingleLine(true);
            LinearLayout.LayoutParams layoutParams1 =
                    DrawableFactory.ellipsizedParams(textView,
                            TextUtils.TruncateAt.END,
                            -1,
                            -2);
            layoutParams1.topMargin = ColorUtils.dipToPx(7);
            linearLayout.addView(textView, layoutParams1);
            // Clicks pass the shared Runnable and this tile's TaggedAction to an
            // ActionClickListener.
            linearLayout.setOnClickListener(new ActionClickListener(paramRunnable, taggedAction, (byte) 8));
            LinearLayout.LayoutParams layoutParams2 =
                    new LinearLayout.LayoutParams(ColorUtils.dipToPx(64), -2);
            layoutParams2.rightMargin = ColorUtils.dipToPx(6);
            linearLayout2.addView(linearLayout, layoutParams2);
        }
        // Added after the scroll row, 16 dp below it, and shares the tiles' Runnable.
        linearLayout1.addView(
                createCancelButton(paramContext, paramInt2, paramRunnable),
                createTopMarginParams(16));
        return linearLayout1;
    }
}
