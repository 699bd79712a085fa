/*
 * Wraps an existing tag label in a FrameLayout and overlays a small circular delete button on its
 * top-end corner. The chip takes over the label's layout params, so it occupies the parent slot
 * the label would have had. It pads the top and end by 8dp, and negative margins pull the button
 * back into that padding, so it overhangs the label without adding to the label's width. Clipping
 * is disabled so the overhang stays visible. Clicks on the button go to the supplied listener, and
 * TextFlowLayout reads label to cap its width.
 */
package app.search.view;

import com.google.android.material.card.MaterialCardView;
import app.display.DisplayUnits;
import app.topic.SearchActionClickListener;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.R;

public final class HistoryChip extends FrameLayout {

        public final TextView label;

        public HistoryChip(search activity,
                           TextView label,
                           String keyword,
                           int contentColor,
                           int deleteBackground,
                           SearchActionClickListener deleteListener) {
            super(activity);
            this.label = label;
            int padding = DisplayUnits.dpToPx(8);
            // 删除按钮悬浮在右上角，不占用标签排版宽度。
            setPaddingRelative(0, padding, padding, 0);
            setClipChildren(false);
            setClipToPadding(false);
            // The label must not already be attached to another parent, because addView rejects a
            // child that has one.
            setLayoutParams(label.getLayoutParams());
            addView(label, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START));

            int deleteSize = DisplayUnits.dpToPx(22);
            MaterialCardView delete = new MaterialCardView(activity, null, R.attr.cardViewStyle);
            // The button is 22dp square, and a radius of half that makes the card a full circle.
            delete.setRadius(deleteSize / 2f);
            delete.setCardBackgroundColor(deleteBackground);
            delete.setCardElevation(DisplayUnits.dpToPx(3));
            // Compat padding and corner-overlap prevention are turned off so the card's content
            // fills the whole 22dp circle.
            delete.setUseCompatPadding(false);
            delete.setPreventCornerOverlap(false);
            // The keyword is included so a screen reader announces which record this button
            // deletes.
            delete.setContentDescription("删除搜索记录：" + keyword);
            delete.setFocusable(true);
            delete.setClickable(true);
            delete.setOnClickListener(deleteListener);

            ImageView cross = new ImageView(activity);
            cross.setImageResource(R.drawable.ic_close_cross);
            cross.setColorFilter(contentColor);
            int inset = DisplayUnits.dpToPx(4);
            cross.setPadding(inset, inset, inset, inset);
            cross.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The cross is hidden from accessibility because the enclosing card already carries
            // the content description.
            cross.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            delete.addView(cross, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The oval mask limits the ripple to the circle; its white color only marks the drawn
            // area.
            GradientDrawable mask = new GradientDrawable();
            mask.setShape(GradientDrawable.OVAL);
            mask.setColor(Color.WHITE);
            int red = Color.red(contentColor);
            int green = Color.green(contentColor);
            int blue = Color.blue(contentColor);
            // The ripple reuses the content color's RGB at alpha 28 of 255, about 11% opacity.
            delete.setForeground(new RippleDrawable(
                    android.content.res.ColorStateList.valueOf(
                            Color.argb(28, red, green, blue)),
                    null,
                    mask));

            FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(
                    deleteSize,
                    deleteSize,
                    Gravity.TOP | Gravity.END);
            // The 8dp padding pushes the button 8dp down and in from the end. Margins of -8dp move
            // it back to the chip's outer top-end corner, so the 22dp button overlaps the label's
            // corner by 14dp on each axis.
            deleteParams.topMargin = -padding;
            deleteParams.setMarginEnd(-padding);
            addView(delete, deleteParams);
        }

    }
