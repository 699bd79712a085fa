/*
 * Builds and runs an anchored popup menu: show measures a panel of item rows or a custom view,
 * places it beside the anchor within the system bars, shows it in a full-screen transparent
 * PopupWindow, adds a dimming scrim to the activity's decor view and registers a back callback.
 * Enter and exit run through animateTransition, whose progress spring feeds ScaleFadeListener and
 * whose optional blur spring feeds applyBlur via TaggedUpdateListener. Dismissal goes through
 * dismissWithAnimation, guarded by the dismissing flag, and DismissListener clears the per-show
 * state afterwards. The progress and elevation fields carry the current animation values so a
 * reversed transition starts where the last one stopped.
 */
package app.dispatch;

import app.notifications.ClickHandler2;

import app.adapter.MediaTaskRunnable;


import app.theme.ColorUtils;
import app.theme.Interpolators;

import androidx.activity.ComponentActivity;

import app.typelib.DrawableFactory;

import app.session.AppSettings;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.ArrayList;

public final class MenuPopup {

    /**
     * MenuItem2 entries in display order; read only when customView is null.
     */
    public final ArrayList items = new ArrayList();

    public final ComponentActivity context;

    public PopupWindow window;

    public RoundedLinearLayout container;

    /**
     * Dimming view added to the activity's decor view while the menu is shown.
     */
    public View scrim;

    public BackPressCallback backCallback;

    public View anchorView;

    /**
     * Holds the measured panel height from show, used by animateTransition when the panel has no
     * laid-out height yet.
     */
    public int anchorHeight;

    /**
     * Set while an exit is running so repeated dismiss requests are ignored; reset by show and
     * DismissListener.
     */
    public boolean dismissing;

    /**
     * Progress spring of the current transition.
     */
    public SpringAnimation enterAnim;

    /**
     * Blur spring of the current transition, when one runs.
     */
    public SpringAnimation exitAnim;

    /**
     * Last transition progress in 0..1, kept so a new spring starts from the current visual state.
     */
    public float progress;

    /**
     * Current blur radius in px as last recorded by applyBlur.
     */
    public float elevation;

    /**
     * When set, shown in the panel instead of the item rows.
     */
    public LinearLayout customView;

    /**
     * When set, the panel widens to fit item titles and each label is ellipsized on one line.
     */
    public boolean singleLine;

    /**
     * Run after each window dismissal once the state has been reset.
     */
    public Runnable onDismissed;

    /**
     * Base panel width in dp before fitting to the screen.
     */
    public int maxWidth = 136;

    /**
     * Gap in dp used in the vertical placement offset.
     */
    public byte margin = 6;

    /**
     * Panel colour; -1 is opaque white as an ARGB int.
     */
    public int backgroundColor = -1;

    /**
     * Default label colour and base colour of the row ripple.
     */
    public int accentColor = 0xff000000;

    /**
     * Tint of the check icon.
     */
    public int checkColor = 0xff000000;

    /**
     * Target scrim alpha; setScrimAlpha keeps it in 0..1.
     */
    public float scrimAlpha = 0.32f;

    public MenuPopup(android.content.Context context) {
        // The context must be a ComponentActivity because its back dispatcher and window are used;
        // any other context fails this cast.
        this.context = (ComponentActivity) context;
    }

    /**
     * Stops view animations and both springs and removes the blur; the applyBlur call here also
     * sets elevation to 0.
     */
    public final void resetView(View view) {
        view.animate().cancel();
        SpringAnimation spring = enterAnim;
        if (spring != null) {
            spring.cancel();
            enterAnim = null;
        }
        SpringAnimation exit = exitAnim;
        if (exit != null) {
            exit.cancel();
            exitAnim = null;
        }
        applyBlur(view, 0.0f);
    }

    public final boolean isShowing() {
        PopupWindow win = window;
        return win != null && win.isShowing();
    }

    public final void setColors(int background, int accentColors, int checkColor) {
        backgroundColor = background;
        accentColor = accentColors;
        this.checkColor = checkColor;
    }

    /**
     * Items added here have no own text colour, so their labels use accentColor.
     */
    public final void addItem(String string, String title, boolean flag) {
        MenuItem2 item = new MenuItem2(string, title, flag, null);
        items.add(item);
    }

    public final void show(View anchorView, ItemPickListener listener) {
        // Showing toggles: a call while the menu is open dismisses it and returns.
        if (isShowing()) {
            dismiss(null);
            return;
        }
        ComponentActivity ctx = context;
        PopupWindow popup = new PopupWindow(ctx);
        int width = ColorUtils.dipToPx(maxWidth);
        // In single-line mode each title is measured at 15sp and given 64dp extra; the widest
        // result wins if it exceeds the base width, e.g. a 300 px title with 64dp at 168 px gives
        // at least 468 px.
        if (singleLine && customView == null) {
            TextView scratch = new TextView(ctx);
            scratch.setTextSize(15.0f);
            java.util.Iterator<MenuItem2> iter = items.iterator();
            int max = width;
            while (iter.hasNext()) {
                MenuItem2 item = iter.next();
                int textWidth = (int) Math.ceil(scratch.getPaint().measureText(item.title));
                max = Math.max(max, textWidth + ColorUtils.dipToPx(64));
            }
            width = max;
        }
        // The root view width is 0 before layout, so the display width is the fallback.
        int availableWidth = anchorView.getRootView().getWidth();
        int screenWidth = availableWidth > 0
                ? availableWidth
                : ctx.getResources().getDisplayMetrics().widthPixels;
        // Keeps 16dp free across the screen and the width at least 1 px.
        int panelWidth = Math.max(1, Math.min(width, screenWidth - ColorUtils.dipToPx(16)));
        RoundedLinearLayout panel = new RoundedLinearLayout(ctx,
                ColorUtils.dipToPx(18), ColorUtils.dipToPx(21));
        // 1 is vertical orientation.
        panel.setOrientation(1);
        panel.setClickable(true);
        int pad = ColorUtils.dipToPx(6);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ColorUtils.dipToPx(18));
        bg.setColor(backgroundColor);
        panel.setBackground(bg);
        // A custom view is detached from any previous parent first, since a view can have only one
        // parent.
        if (customView != null) {
            ViewParent parent = customView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(customView);
            }
            panel.addView(customView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            java.util.Iterator<MenuItem2> iter = items.iterator();
            while (iter.hasNext()) {
                MenuItem2 item = iter.next();
                final MenuItem2 iit = item;
                // Built per item from this menu, the popup, panel, listener and item, and handed
                // to the row's click handler.
                MediaTaskRunnable itemRunnable = new MediaTaskRunnable(this, popup, panel, listener, iit, (byte) 2);
                LinearLayout row = new LinearLayout(ctx);
                row.setOrientation(0);
                // 16 is Gravity.CENTER_VERTICAL.
                row.setGravity(16);
                int hPad = ColorUtils.dipToPx(16);
                int vPad = ColorUtils.dipToPx(12);
                // Rows get 16dp left and 12dp right padding and no vertical padding, since their
                // height is fixed at 42dp.
                row.setPadding(hPad, 0, vPad, 0);
                int ac = accentColor;
                // The ripple uses accentColor at 11% alpha (28 of 255) over a transparent layer,
                // masked to 12dp rounded corners.
                ColorStateList rippleColor = ColorStateList.valueOf(Color.argb((int) (0.11f * 255.0f),
                        Color.red(ac), Color.green(ac), Color.blue(ac)));
                ColorDrawable transparent = new ColorDrawable(0);
                GradientDrawable rippleMask = new GradientDrawable();
                rippleMask.setCornerRadius(ColorUtils.dipToPx(12));
                rippleMask.setColor(-1);
                row.setBackground(new RippleDrawable(rippleColor, transparent, rippleMask));
                row.setOnClickListener(new ClickHandler2(itemRunnable, (byte) 11));
                TextView label = new TextView(ctx);
                String title = iit.title;
                boolean checked = iit.checked;
                label.setText(title);
                label.setGravity(16);
                label.setTextSize(15.0f);
                if (singleLine) {
                    label.setSingleLine(true);
                    label.setEllipsize(TextUtils.TruncateAt.END);
                }
                Integer customColor = iit.textColor;
                label.setTextColor(customColor != null ? customColor : accentColor);
                // Zero width with weight 1 lets the label take all width the check icon leaves.
                row.addView(label, new LinearLayout.LayoutParams(0, -1, 1.0f));
                ImageView check = new ImageView(ctx);
                check.setImageResource(R.drawable.ic_check);
                check.setImageTintList(ColorStateList.valueOf(checkColor));
                // Only checked rows get an accessibility description; unchecked rows keep an
                // invisible rather than gone icon, so every label ends at the same position.
                check.setContentDescription(checked ? "已选中" : null);
                check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
                row.addView(check, new LinearLayout.LayoutParams(
                        ColorUtils.dipToPx(20), ColorUtils.dipToPx(20)));
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(42));
                rowLp.topMargin = ColorUtils.dipToPx(1);
                rowLp.bottomMargin = ColorUtils.dipToPx(1);
                row.setLayoutParams(rowLp);
                panel.addView(row);
            }
        }
        // Measured with exact width and unbounded height to get the natural panel height before
        // placing and showing it.
        panel.measure(View.MeasureSpec.makeMeasureSpec(panelWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int panelHeight = panel.getMeasuredHeight();
        int gap = ColorUtils.dipToPx(margin);
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        int screenWidthPx = ctx.getResources().getDisplayMetrics().widthPixels;
        int screenHeightPx = ctx.getResources().getDisplayMetrics().heightPixels;
        // Open upwards only when there is too little room below the anchor but enough above it.
        boolean above = screenHeightPx - loc[1] - anchorView.getHeight() < panelHeight + gap
                && loc[1] > panelHeight + gap;
        int sidePad = ColorUtils.dipToPx(8);
        // Vertical bounds leave 8dp beyond the status and navigation bars.
        int minTop = ColorUtils.statusBarHeight(ctx) + sidePad;
        int maxBottom = screenHeightPx - ColorUtils.navigationBarHeight(ctx) - sidePad;
        // Right-aligns the panel with the anchor's right edge, clamped to 8dp side margins; e.g.
        // screen 1080, panel 400, margin 20: anchor right 1060 gives 660, anchor right 300 gives
        // -100, clamped to 20.
        int horizontal = Math.max(sidePad,
                Math.min(Math.max(sidePad, screenWidthPx - panelWidth - sidePad),
                        loc[0] + anchorView.getWidth() - panelWidth));
        // The offset is max(0, anchor height / 4 + 6dp - gap): below, the panel's top sits that
        // far above the anchor's centre; above, its bottom sits that far below it, so the panel
        // overlaps the anchor's middle. With the default 6dp gap the offset is anchor height / 4,
        // e.g. 30 px for a 120 px anchor; the result is clamped between the bar bounds.
        int vertical = Math.max(minTop,
                Math.min(Math.max(minTop, maxBottom - panelHeight),
                        Math.round(loc[1] + anchorView.getHeight() / 2f
                                - (above ? panelHeight
                                        - Math.max(0, anchorView.getHeight() / 4 + ColorUtils.dipToPx(6) - gap)
                                        : Math.max(0, anchorView.getHeight() / 4 + ColorUtils.dipToPx(6) - gap)))));
        // Scale pivot sits at the anchor's centre, relative to the panel.
        float pivotX = Math.max(0.0f, Math.min(Math.max(1, panelWidth),
                loc[0] + anchorView.getWidth() / 2f - horizontal));
        float pivotY = Math.max(0.0f, Math.min(Math.max(1, panelHeight),
                loc[1] + anchorView.getHeight() / 2f - vertical));
        // Stored on the panel so animateTransition can use them as the scale pivot.
        panel.pivotX = pivotX;
        panel.pivotY = pivotY;
        this.anchorView = anchorView;
        anchorHeight = panelHeight;
        panel.above = above;
        // Full-screen transparent root whose click listener dismisses on taps outside the panel;
        // the clickable panel consumes its own taps.
        FrameLayout root = new FrameLayout(ctx);
        root.setClipChildren(false);
        root.setClipToPadding(false);
        root.setClickable(true);
        root.setOnClickListener(new TaggedClickListener(this, (byte) 0));
        FrameLayout.LayoutParams panelLp = new FrameLayout.LayoutParams(panelWidth,
                panelHeight, Gravity.START | Gravity.TOP);
        panelLp.leftMargin = horizontal;
        panelLp.topMargin = vertical;
        root.addView(panel, panelLp);
        // The window covers the whole screen with a transparent background and no window
        // animation, clipping is off so it may extend past the screen edges, and placement comes
        // only from the panel's margins.
        popup.setContentView(root);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events stay with the activity and back presses reach the callback
        // registered below.
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setElevation(0.0f);
        popup.setAnimationStyle(0);
        popup.setClippingEnabled(false);
        popup.setOnDismissListener(new DismissListener(this));
        window = popup;
        container = panel;
        dismissing = false;
        // Any earlier callback is removed so only one stays registered.
        if (backCallback != null) {
            backCallback.remove();
        }
        backCallback = new BackPressCallback(this, popup, panel);
        // Passing the activity as owner ties the callback to its lifecycle.
        ctx.getOnBackPressedDispatcher().addCallback(ctx, backCallback);
        popup.showAtLocation(anchorView.getRootView(), Gravity.START | Gravity.TOP, 0, 0);
        android.view.Window hostWindow = ctx.getWindow();
        if (hostWindow != null) {
            ViewGroup decor = (ViewGroup) hostWindow.getDecorView();
            // A scrim left from a previous show is detached before a new one is added.
            if (scrim != null && scrim.getParent() instanceof ViewGroup) {
                ((ViewGroup) scrim.getParent()).removeView(scrim);
            }
            // The scrim lives in the activity window beneath the popup window; it starts
            // transparent, fades to scrimAlpha over 260 ms and dismisses the menu when tapped.
            View dim = new View(ctx);
            dim.setBackgroundColor(0xFF000000);
            dim.setAlpha(0.0f);
            dim.setClickable(true);
            dim.setOnClickListener(new TaggedClickListener(this, (byte) 1));
            decor.addView(dim, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrim = dim;
            dim.animate().alpha(scrimAlpha).setDuration(260L)
                    .setInterpolator(Interpolators.EASE_INTERPOLATOR).start();
        }
        // When the view declines haptic feedback, a 4 ms one-shot vibration at amplitude 18 of 255
        // is used instead.
        if (!anchorView.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)) {
            Vibrator vibrator = (Vibrator) ctx.getSystemService(android.content.Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createOneShot(4L, 18));
            }
        }
        animateTransition(panel, true, null);
    }

    public final void applyBlur(View view, float radiusPx) {
        // Clamps to 0..18 px and records it in elevation even below API 31, where RenderEffect is
        // unavailable, so animation state stays consistent.
        float clampedRadius = Math.max(0.0f, Math.min(18.0f, radiusPx));
        elevation = clampedRadius;
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        // Radii at or under 0.1 remove the effect instead of applying a negligible blur.
        RenderEffect effect = clampedRadius <= 0.1f
                ? null
                : RenderEffect.createBlurEffect(clampedRadius, clampedRadius, Shader.TileMode.CLAMP);
        view.setRenderEffect(effect);
    }

    public final void setScrimAlpha(float alpha) {
        scrimAlpha = Math.max(0.0f, Math.min(1.0f, alpha));
    }

    public final void animateTransition(View target, boolean entering, DispatchRunnable onFinished) {
        // Read before resetView, which sets elevation to 0, so a running blur continues from its
        // current radius.
        float currentBlur = elevation;
        resetView(target);
        applyBlur(target, currentBlur);
        // Before layout, width falls back to the measured width and height to the stored panel
        // height.
        final int width = target.getWidth() > 0 ? target.getWidth() : target.getMeasuredWidth();
        final int height = target.getHeight() > 0 ? target.getHeight() : anchorHeight;
        final boolean above = target instanceof RoundedLinearLayout
                && ((RoundedLinearLayout) target).above;
        // Panels use the anchor-based pivot from show; other views scale from their top centre.
        if (target instanceof RoundedLinearLayout) {
            target.setPivotX(((RoundedLinearLayout) target).pivotX);
            target.setPivotY(((RoundedLinearLayout) target).pivotY);
        } else {
            target.setPivotX(Math.max(1, width) / 2.0f);
            target.setPivotY(above ? Math.max(1, height) : 0.0f);
        }
        target.setElevation(0.0f);
        target.setTranslationZ(0.0f);
        // Entering starts from progress 0: no clip reveal, 65% alpha, half scale, and on API 31+
        // advanced edition an 18 px blur.
        if (entering) {
            progress = 0.0f;
            if (target instanceof RoundedLinearLayout) {
                ((RoundedLinearLayout) target).clipFraction = Math.max(0.0f,
                        Math.min(1.0f, 0.0f));
                target.invalidate();
            }
            target.setAlpha(0.65f);
            target.setScaleX(0.5f);
            target.setScaleY(0.5f);
            target.setTranslationY(0.0f);
            if (Build.VERSION.SDK_INT >= 31 && AppSettings.isAdvancedEdition()) {
                applyBlur(target, 18.0f);
            }
        }
        // On API 31+ advanced edition the blur springs from its current radius to 0 when entering
        // or 18 px when exiting, feeding applyBlur through TaggedUpdateListener tag 0; otherwise
        // blur is cleared.
        float targetElevation = entering ? 0.0f : 18.0f;
        if (Build.VERSION.SDK_INT >= 31 && AppSettings.isAdvancedEdition()) {
            SpringAnimation blur = new SpringAnimation(new FloatValueHolder(elevation));
            blur.setSpring(DrawableFactory.createSpring(
                    targetElevation, 0.86f, 850f));
            blur.setStartValue(elevation);
            blur.setMinimumVisibleChange(0.2f);
            blur.addUpdateListener(new TaggedUpdateListener(this, target, (byte) 0));
            exitAnim = blur;
            blur.start();
        } else {
            applyBlur(target, 0.0f);
        }
        // Progress springs from the current progress toward 1 or 0 with an initial push in that
        // direction, so a reversed transition continues from where it is.
        float targetProgress = entering ? 1.0f : 0.0f;
        SpringAnimation main = new SpringAnimation(new FloatValueHolder(Math.max(0.0f,
                Math.min(1.0f, progress))));
        main.setSpring(DrawableFactory.createSpring(
                targetProgress, 1.0f, 500f));
        main.setStartVelocity(entering ? 1.45f : -1.75f);
        main.setMinimumVisibleChange(0.002f);
        main.addUpdateListener(new ScaleFadeListener(this, target, entering));
        // The end listener clears enterAnim and runs onFinished only when the spring was not
        // cancelled.
        main.addEndListener(new AnimationEndListener(this, main, onFinished));
        enterAnim = main;
        main.start();
    }

    public final void dismissWithAnimation(PopupWindow popup, View contentView, Runnable onDone) {
        // Only the first call proceeds; later calls are dropped until the flag is reset.
        if (dismissing) {
            return;
        }
        dismissing = true;
        // The scrim fades to 0 over 260 ms alongside the exit spring, with an end action built
        // from this menu and the scrim.
        View scrimView = scrim;
        if (scrimView != null) {
            scrimView.animate().cancel();
            scrimView.animate().alpha(0.0f).setDuration(260L)
                    .setInterpolator(Interpolators.EASE_INTERPOLATOR)
                    .withEndAction(new DispatchRunnable(this, scrimView, (byte) 1)).start();
        }
        // The completion action is built from the popup and onDone and runs when the exit spring
        // ends uncancelled.
        animateTransition(contentView, false, new DispatchRunnable(popup, onDone, (byte) 0));
    }

    public final void dismiss(Runnable onDone) {
        // Without a window and panel, onDone runs at once instead.
        if (window != null && container != null) {
            dismissWithAnimation(window, container, onDone);
        } else if (onDone != null) {
            onDone.run();
        }
    }
}
