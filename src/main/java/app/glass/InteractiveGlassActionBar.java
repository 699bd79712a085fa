/*
 * Builds a capsule-shaped glass bar of up to three evenly spaced actions, each an icon above a
 * one-line label. The constructor sets up the bar and hides it; setActions validates the list,
 * rebuilds the row and shows the bar only when it is non-empty. refreshColors reads theme colours
 * and app settings, picks the surface mode and then the rim width, and recolours existing items,
 * so it runs after each rebuild and configuration change. onMeasure sizes the row to the bar's
 * width and the bar to the row's height.
 */
package app.glass;

import Logs.Logger2;

import app.session.AppSettings;
import app.color.ColorUtils;
import app.util.DisplayUtils;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.R;

/**
 * Compact glass action bar showing up to three icon + label actions.
 */
public final class InteractiveGlassActionBar extends LiquidGlassLayout {
    public final LinearLayout actionContainer;

    public InteractiveGlassActionBar(TopicBoard context) {
        // Hidden until setActions supplies at least one action.
        super(context, 0);
        actionContainer = new LinearLayout(context);
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        actionContainer.setGravity(Gravity.CENTER);
        actionContainer.setBaselineAligned(false);
        actionContainer.setPadding(DisplayUtils.dpToPx(12), 0, DisplayUtils.dpToPx(12), 0);
        actionContainer.setMinimumHeight(DisplayUtils.dpToPx(56));
        setContentView(actionContainer);

        // Initial radius of half the 56dp minimum height gives round ends before the first size
        // change.
        setCornerRadiusPx(DisplayUtils.dpToPx(56) / 2f);
        setElevationPx(DisplayUtils.dpToPx(10));
        setMaxDeformationScale(1.22f);
        setDragFollowFraction(0.025f);
        getGlassView().setBlurRadiusPx(24f);
        getGlassView().setRefractionHeightPx(DisplayUtils.dpToPx(12));
        getGlassView().setRefractionOffsetPx(-DisplayUtils.dpToPx(18));
        getGlassView().setDispersion(0.16f);
        setAdvancedBlurRadiusPx(DisplayUtils.dpToPx(20));
        refreshColors();
        setVisibility(GONE);
    }

    public void setActions(GlassAction... actions) {
        // All checks happen before removeAllViews, so an invalid call leaves the current actions
        // intact.
        if (actions.length > 3) {
            Logger2.logError("InteractiveGlassActionBar supports at most 3 actions");
            return;
        }
        for (GlassAction action : actions) {
            if (action == null) {
                Logger2.logError("Action must not be null");
                return;
            }
        }

        actionContainer.removeAllViews();
        for (GlassAction action : actions) {
            // The item reports itself as a button to accessibility services and is read by its
            // content description.
            LinearLayout item = new AccessibleButtonLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(DisplayUtils.dpToPx(2), 0, DisplayUtils.dpToPx(2), 0);
            item.setFocusable(true);
            item.setContentDescription(action.label);
            item.setOnClickListener(action.listener);

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(action.iconRes);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The icon and label are hidden from accessibility so the label is not announced twice
            // alongside the item's description.
            icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(22), DisplayUtils.dpToPx(22));
            item.addView(icon, iconParams);

            TextView label = new TextView(getContext());
            label.setText(action.label);
            label.setTextSize(11f);
            label.setGravity(Gravity.CENTER);
            label.setIncludeFontPadding(false);
            label.setMaxLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = DisplayUtils.dpToPx(2);
            item.addView(label, labelParams);

            // Zero width with weight 1 gives every item an equal share of the row.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f);
            actionContainer.addView(item, itemParams);
        }
        // Minimum width is 48dp per action plus 24dp, so three actions need at least 168dp.
        setMinimumWidth(DisplayUtils.dpToPx(actions.length * 48 + 24));
        // An empty call clears the row and hides the bar.
        setVisibility(actions.length == 0 ? GONE : VISIBLE);
        refreshColors();
        requestLayout();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Theme colours can change with the configuration, so they are read again here.
        refreshColors();
    }

    public final void refreshColors() {
        int textColor = getContext().getColor(R.color.Software_text);
        int surface = getContext().getColor(R.color.Software_CardBackground);
        setIconTint(textColor);
        // The card background colour is given alpha 132 so the surface stays translucent.
        setSurfaceColor(ColorUtils.withAlpha(surface, 132));
        boolean advancedEdition = AppSettings.isAdvancedEdition();
        // The mode must be chosen before the rim width is derived from getSurfaceMode.
        chooseSurfaceMode(advancedEdition, AppSettings.isHighTierOnApi33());
        // The rim stroke is only drawn in liquid glass mode.
        float rim = getSurfaceMode() == SurfaceMode.LIQUID_GLASS
                ? DisplayUtils.dpToPx(1) : 0f;
        setGlassStrokeWidthPx(rim);
        for (int i = 0; i < actionContainer.getChildCount(); i++) {
            // The casts rely on setActions adding the icon at index 0 and the label at index 1 of
            // each item.
            LinearLayout item = (LinearLayout) actionContainer.getChildAt(i);
            ((ImageView) item.getChildAt(0)).setColorFilter(textColor);
            ((TextView) item.getChildAt(1)).setTextColor(textColor);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the minimum width set in setActions, resolved against the parent's
        // spec.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // The row gets an exact width but unlimited height, so its measured height is its natural
        // height.
        actionContainer.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Bar height is the larger of the minimum height and the row height plus vertical padding.
        int contentHeight = Math.max(getSuggestedMinimumHeight(),
                actionContainer.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        int height = resolveSize(contentHeight, heightMeasureSpec);
        // Exact specs make the superclass keep the size worked out here.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Capsule ends: the corner radius is half the shorter side.
        setCornerRadiusPx(Math.min(width, height) / 2f);
    }
}
