/*
 * Holds one row of the equipment list and drives how it looks in edit mode. The constructor
 * expects the root's first child to be a LinearLayout. That child holds, at index 0, a FrameLayout
 * wrapping the delete icon, and at index 1 the content LinearLayout; any other layout fails with a
 * ClassCastException. updateState reads the activity's editMode, deleting and locked flags plus
 * the bound topic. It then either sets the delete container's width at once or animates it, with
 * an AnimationListener attached to the animator.
 */
package app.adapter;

import app.notifications.ActionClickListener;

import androidx.recyclerview.widget.RecyclerView;

import app.anim.AnimationListener;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import org.json.JSONObject;

public final class EquipmentItemHolder extends RecyclerView.ViewHolder {
    public final MyEquipmentActivity activity;
    public final LinearLayout content;
    public final FrameLayout container;
    public final ImageView deleteButton;
    /**
     * The running width animation, kept so the next updateState can cancel it before starting
     * another.
     */
    public ValueAnimator widthAnimator;
    /**
     * Bound item data; a nested "topic" object makes the content clickable outside edit mode.
     */
    public JSONObject topic;

    public EquipmentItemHolder(
            MyEquipmentActivity activity,
            LinearLayout root
    ) {
        super(root);
        this.activity = activity;
        LinearLayout outer =
                (LinearLayout) root.getChildAt(0);
        this.container =
                (FrameLayout) outer.getChildAt(0);
        this.deleteButton =
                (ImageView) container.getChildAt(0);
        this.content =
                (LinearLayout) outer.getChildAt(1);
        deleteButton.setOnClickListener(
                new ActionClickListener(
                        this,
                        activity,
                        (byte) 3
                )
        );
    }

    /**
     * Recursively sets enabled on every descendant of group, but not on group itself.
     */
    public static void setChildrenEnabled(
            ViewGroup group,
            boolean enabled
    ) {
        for (int i = 0; i < group.getChildCount();
             i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setChildrenEnabled(
                        (ViewGroup) child,
                        enabled
                );
            }
        }
    }

    // Slides the delete icon in as the container widens to its full size.
    public final void setContainerWidth(int width) {
        ViewGroup.LayoutParams params =
                container.getLayoutParams();
        params.width = width;
        container.setLayoutParams(params);
        // Example: at width 0 the icon is shifted one icon width to the left with alpha 0. At half
        // the icon width it is shifted by half with alpha 0.5. At the full 48dp it sits in place,
        // fully opaque.
        int iconWidth = ColorUtils.dipToPx(48);
        deleteButton.setTranslationX(width - iconWidth);
        deleteButton.setAlpha(
                (float) width / iconWidth
        );
    }

    public final void updateState(boolean animate) {
        // A running animation is canceled first so it cannot keep overwriting the width after the
        // new target is applied.
        if (widthAnimator != null) {
            widthAnimator.cancel();
            widthAnimator = null;
        }
        boolean enabled = false;
        // Content is clickable only outside edit mode and only when the bound data has a nested
        // topic object. Its children are toggled by edit mode alone.
        if (topic != null
                && topic.optJSONObject("topic") != null) {
            enabled = true;
        }
        boolean clickable = !activity.editMode
                && enabled;
        content.setEnabled(clickable);
        content.setFocusable(clickable);
        setChildrenEnabled(
                content,
                !activity.editMode
        );
        // Follows edit mode, but stays disabled while a delete is pending or the activity is
        // locked.
        deleteButton.setEnabled(
                activity.editMode
                        && !activity.deleting
                        && !activity.locked
        );
        deleteButton.setImportantForAccessibility(
                activity.editMode
                        ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        : View.IMPORTANT_FOR_ACCESSIBILITY_NO
        );
        int targetWidth = activity.editMode
                ? ColorUtils.dipToPx(48)
                : 0;
        // Starts from the current layout width, so an interrupted animation continues from where
        // it stopped instead of jumping.
        final int currentWidth =
                container.getLayoutParams().width;
        // Without animation, or when already at the target, the width is applied directly. This
        // also syncs the icon's translation and alpha.
        if (animate && currentWidth != targetWidth) {
            widthAnimator = ValueAnimator.ofInt(
                    currentWidth,
                    targetWidth
            );
            widthAnimator.setDuration(220);
            widthAnimator.setInterpolator(
                    new DecelerateInterpolator()
            );
            widthAnimator.addUpdateListener(
                    new AnimationListener(
                            this,
                            (byte) 1
                    )
            );
            widthAnimator.start();
        } else {
            setContainerWidth(targetWidth);
        }
    }
}
