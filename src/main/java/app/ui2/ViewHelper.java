/*
 * Builds detached Android views and small holder objects, converting dp sizes to pixels through
 * ColorUtils.dipToPx, and adjusts views passed in for insets or ripples. Margins are set on
 * MarginLayoutParams, top and bottom only, so they take effect only in parents that honor margin
 * params.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talverex.sailboat.R;

import java.util.WeakHashMap;

import org.json.JSONObject;

import app.notifications.TaskRunnable2;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.typelib.DrawableFactory;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewHelper {
    public static final holders.StringWrapper wrapObject(Object value) {
        holders.StringWrapper wrapper = new holders.StringWrapper();
        wrapper.value = value;
        return wrapper;
    }
    public static final app.holder.IntResultHolder wrapInt(int value) {
        app.holder.IntResultHolder holder = new app.holder.IntResultHolder();
        holder.value = value;
        return holder;
    }
    public static final app.holder.AtomicFlag wrapBoolean(boolean value) {
        app.holder.AtomicFlag flag = new app.holder.AtomicFlag();
        // Booleans are stored in the flag's value field as 1 or 0.
        flag.value = value ? 1 : 0;
        return flag;
    }
    public static MaterialCardView createCardView(Context context, int backgroundColor, int radius, int marginDp) {
        // Margins are applied to the top and bottom only, and left and right stay 0. Example:
        // marginDp 8 gives 8 dp of space above and below the card.
        MaterialCardView cardView = new MaterialCardView(context, null, R.attr.cardViewStyle);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ColorUtils.dipToPx(marginDp);
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        cardView.setLayoutParams(layoutParams);
        cardView.setRadius(ColorUtils.dipToPx(radius));
        cardView.setCardElevation(0f);
        cardView.setCardBackgroundColor(backgroundColor);
        return cardView;
    }
    public static android.widget.ProgressBar createProgressBar(Context context) {
        android.widget.ProgressBar progressBar = new android.widget.ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The accent color is read once, at creation, and stored as a fixed tint.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(AccentColors.getAccentColor()));
        return progressBar;
    }
    public static android.widget.TextView createTextView(Context context, int textColor, int marginDp) {
        android.widget.TextView textView = new android.widget.TextView(context);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ColorUtils.dipToPx(marginDp);
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTextSize(14f);
        return textView;
    }
    public static void postWithView(final View target, View container) {
        // Posting to container delays the TaskRunnable2 work until container's queue runs it,
        // rather than running it during this call.
        container.post(new TaskRunnable2(container, target, (byte) 6));
    }
    public static JSONObject createMessageJson(String message) {
        JSONObject json = new JSONObject();
        // A null message leaves the object empty, because JSONObject.put with a null value removes
        // the key instead of storing it.
        try {
            json.put("msg", message);
        } catch (Exception ignored) {
        }
        return json;
    }
    public static void applyInsetPadding(final ViewGroup view, final int basePaddingDp) {
        final int paddingLeft = view.getPaddingLeft();
        final int paddingTop = view.getPaddingTop();
        final int paddingRight = view.getPaddingRight();
        final int basePaddingPx = ColorUtils.dipToPx(basePaddingDp);
        // The bottom reserve is at least 16 dp even when the reported navigation bar height is
        // smaller. Example: if navigationBarHeight reports 0, the reserve is dipToPx(16).
        final int navBarHeight = Math.max(ColorUtils.dipToPx(16), ColorUtils.navigationBarHeight(view.getContext()));
        // The bottom padding is set now to basePaddingPx plus the reserve, so the layout is right
        // before any insets arrive. The view's original bottom padding is discarded, while left,
        // top and right are kept.
        view.setPadding(paddingLeft, paddingTop, paddingRight, basePaddingPx + navBarHeight);
        WeakHashMap viewMap = viewcompat.ViewCompatState.viewMap;
        // The listener receives the reserve, the original left, top and right padding, and the
        // base padding, all in pixels.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, new app.widget.InsetsListener(navBarHeight, paddingLeft, paddingTop, paddingRight, basePaddingPx));
        // Requests a fresh inset dispatch so the listener runs for the current window insets, not
        // only on the next change.
        view.requestApplyInsets();
    }
    public static android.widget.ProgressBar createMarginProgressBar(Context context, int marginDp) {
        android.widget.ProgressBar progressBar = createProgressBar(context);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ColorUtils.dipToPx(marginDp);
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        progressBar.setLayoutParams(layoutParams);
        return progressBar;
    }
    public static android.view.View createDivider(app.base.BaseActivity activity) {
        // Night mode is read from the activity's current configuration, so the divider color is
        // fixed at creation and does not follow a later theme switch unless the divider is
        // rebuilt.
        boolean isDarkMode = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        int argb = Color.parseColor(isDarkMode ? "#484848" : "#E0E0E0");
        android.graphics.drawable.GradientDrawable dividerBg = new android.graphics.drawable.GradientDrawable();
        // Keeps the chosen gray's RGB but forces alpha to 128, about half opacity, replacing the
        // parsed alpha of 255.
        dividerBg.setColor(Color.argb(128, Color.red(argb), Color.green(argb), Color.blue(argb)));
        dividerBg.setCornerRadius(ColorUtils.dipToPx(1));
        android.view.View divider = new View(activity);
        divider.setBackground(dividerBg);
        int width = ColorUtils.dipToPx(2);
        int height = ColorUtils.dipToPx(12);
        // Makes a 2 by 12 dp bar; the center-vertical gravity has effect only inside a
        // LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        divider.setLayoutParams(layoutParams);
        return divider;
    }
    public static void applyRippleForeground(MaterialCardView cardView, int rippleColor) {
        android.content.res.TypedArray typedArray = cardView.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
        android.content.res.ColorStateList rippleColorStateList = typedArray.getColorStateList(0);
        // The TypedArray is recycled right after reading index 0, and the ColorStateList already
        // obtained stays usable.
        typedArray.recycle();
        if (rippleColorStateList == null) {
            int alpha = 31;
            // Fallback when the theme has no highlight color: rippleColor's RGB with alpha 31 of
            // 255. Example: 0xFF2196F3 becomes 0x1F2196F3.
            rippleColorStateList = ColorStateList.valueOf(alpha << 24 | rippleColor & 0xFFFFFF);
        }
        GradientDrawable maskDrawable = DrawableFactory.solidDrawable(Color.WHITE);
        // The mask copies the card's current corner radius so the ripple stays inside the rounded
        // shape. Changing the radius later leaves the mask unchanged.
        maskDrawable.setCornerRadius(cardView.getRadius());
        android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(rippleColorStateList, null, maskDrawable);
        cardView.setForeground(rippleDrawable);
        cardView.setClipToOutline(true);
        // Focusability follows clickability at the time of the call, so make the card clickable or
        // give it a click listener before calling this.
        cardView.setFocusable(cardView.isClickable());
    }
}
