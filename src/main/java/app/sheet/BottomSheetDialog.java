/*
 * Shows a bottom sheet as an overlay view tree attached to the host activity's decor view rather
 * than in the dialog's own window, with a black scrim, a status-bar strip and a sheet that springs
 * in and out. setContentView builds that tree and must run before show(), which does nothing while
 * rootView is null. show() saves and overrides the activity window's bar colors, bar appearance
 * and soft-input mode, and resetState() restores them after dismissal. When keyboard handling is
 * enabled, the keyboard height is read from IME insets on API 30 and later, or estimated from the
 * visible display frame below that, and becomes contentOffset, an upward translation of the offset
 * container. Setting offsetFrozen suspends that tracking while content is swapped or the window
 * lacks focus.
 */
package app.sheet;

import app.adapter.BackPressHandler;
import app.adapter.DialogClickListener;

import app.theme.ColorUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui3.OrientationUtils;

import app.chat.image.PopupActionRunnable;

import app.login.DispatchRunnable;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.typelib.DrawableFactory;

import app.viewcompat.ViewApi30;
import app.windowcompat.WindowApi29;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.talverex.sailboat.R;

public class BottomSheetDialog extends Dialog {
    /**
     * Activity soft-input mode captured once per show cycle; valid only while softInputModeSaved
     * is set.
     */
    public int savedSoftInputMode;
    public boolean statusBarTinted;
    /**
     * Current upward lift of the offset container in px, never negative; setContentOffset is the
     * only method that raises it, and show() and resetState() reset it to 0.
     */
    public int contentOffset;
    public boolean hasPendingRelayout;
    /**
     * Cleared by cancelAnimations(); resetSheetPosition() treats a set value like a pending slide
     * and snaps the sheet to 0.
     */
    public boolean entranceAnimating;
    public int savedSystemUiVisibility;
    /**
     * Last raw keyboard estimate from computeImeHeight(), already zeroed when under the threshold
     * but not reduced by the navigation bar.
     */
    public int imeHeight;
    /**
     * High-water mark of the visible frame's bottom edge; with maxRootBottom it is the
     * keyboard-free baseline for the pre-API-30 estimate.
     */
    public int maxVisibleBottom;
    public GlobalLayoutDispatcher globalLayoutListener;
    /**
     * Guards attachInsetsListener() so listeners are registered at most once until resetState()
     * detaches them.
     */
    public boolean insetsListenerAttached;
    public GradientDrawable sheetBackground;
    public int shadowHeight;
    public FrameLayout offsetContainer;
    public boolean savedLightNavigationBars;
    public View.OnClickListener outsideClickListener;
    public InsetsFrameLayout rootView;
    /**
     * Action that imeShownRunnable is delayed for; cleared in resetState().
     */
    public Runnable imeShownAction;
    public SpringAnimation springAnimation;
    public boolean savedLightStatusBars;
    public WindowFocusListener windowFocusListener;
    /**
     * True once savedSoftInputMode holds the original mode, so a second show() does not save the
     * already-changed mode.
     */
    public boolean softInputModeSaved;
    /**
     * Translation the offset container rests at with no keyboard; the keyboard offset is
     * subtracted from it.
     */
    public float containerBaseTranslation;
    public DialogInterface.OnShowListener onApplyTheme;
    /** Runs after the show listener each time the sheet is shown. */
    public Runnable onShown;
    public BackPressHandler backCallback;
    /**
     * High-water mark of the root view's bottom on screen; growing only, so a root that shrinks
     * later is measured against its largest size.
     */
    public int maxRootBottom;
    public View contentView;
    public View.OnClickListener secondaryClickListener;
    public OneShotPreDrawListener preDrawListener;
    public View scrimView;
    public int savedStatusBarColor;
    public FrameLayout sheetView;
    /**
     * While true, keyboard measurements are still taken but never applied to contentOffset.
     */
    public boolean offsetFrozen;
    public boolean darkMode;
    /**
     * Set for the length of the exit spring; it blocks repeated dismiss(), cancel() and content
     * offset changes.
     */
    public boolean dismissing;
    public View statusBarView;
    public int savedNavigationBarColor;
    public FrameLayout contentContainer;
    /**
     * True while the activity's original bar colors, appearance and system UI flags are held for
     * restoring; applyScrimAlpha() only changes the window while it is set.
     */
    public boolean windowStateSaved;
    public boolean imeHandlingEnabled;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener onCancel;
    /**
     * The sheet's own shown state; this class never calls super.show(), so the Dialog window state
     * is not used.
     */
    public boolean showing;
    /**
     * Target alpha of the scrim fade that show() starts; changing it later does not touch a scrim
     * already faded in.
     */
    public float scrimAlpha = 0.5F;
    public boolean canceledOnTouchOutside = true;
    public boolean applyNavigationBarPadding = true;
    /**
     * Reused for every getWindowVisibleDisplayFrame call to avoid allocating a Rect per layout
     * pass.
     */
    public final Rect visibleFrame = new Rect();
    /**
     * Both runnables are single instances so removeCallbacks can cancel an earlier post before
     * reposting, which restarts the delay instead of stacking runs.
     */
    public final PopupActionRunnable imeShownRunnable = new PopupActionRunnable(this, (byte) 1);
    public final PopupActionRunnable imeSettledRunnable = new PopupActionRunnable(this, (byte) 2);
    public final Context context;
    public int backgroundColor;
    public float cornerRadius;
    /** How far the owner has moved the sheet down, px; written by the sheet's owner as it resizes. */
    public float sheetOffset;
    /** Subtracted from sheetOffset when the owner sets the sheet's translation. */
    public float translationBase;
    /** While set, the owner leaves the sheet's translation alone. */
    public boolean translationLocked;

    /**
     * Defaults to the card background color and a 24dp corner radius; no views exist until
     * setContentView runs.
     */
    public BottomSheetDialog(Context context) {
        super(context);
        this.context = context;
        this.backgroundColor = context.getColor(R.color.Software_CardBackground);
        this.cornerRadius = ColorUtils.dipToPx(24);
        requestWindowFeature(1);
    }

    /**
     * An activity counts as usable only if it exists and is neither finishing nor destroyed; every
     * window change checks this first.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static Activity findActivity(Context context) {
        // Unwraps nested ContextWrappers until an Activity is found; a context chain without one
        // yields null, and the window-changing methods then do nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public final void setNavigationLightOverride(boolean darkMode) {
        this.darkMode = darkMode;
        // While hidden, the value is only stored; show() calls applyWindowFlags() itself and picks
        // it up then.
        if (this.showing) {
            applyWindowFlags();
        }
    }

    // Springs the sheet back to its resting position with the given start velocity.
    public final void settleSheet(float velocity) {
        // Without a sheet there is nothing to animate; the call is ignored.
        if (this.sheetView == null) {
            return;
        }
        // Cancels any slide, entrance or earlier spring first so exactly one animation drives
        // translationY.
        cancelAnimations();
        SpringAnimation springAnimation = new SpringAnimation(this.sheetView, DynamicAnimation.TRANSLATION_Y, 0.0F);
        // Keeping the spring in springAnimation makes runWithSlideAnimation() treat the sheet as
        // busy until it ends.
        this.springAnimation = springAnimation;
        springAnimation.setSpring(DrawableFactory.createSpring(0.0F, 1.0F, 350.0F));
        springAnimation.setStartVelocity(velocity);
        springAnimation.addEndListener(new AnimationCompleteListener(this, (byte) 0));
        springAnimation.start();
    }

    public final void resetSheetPosition() {
        // A pending slide listener or entrance animation would keep moving the sheet, so both are
        // dropped and the sheet snapped to its rest position.
        if (this.preDrawListener != null || this.entranceAnimating) {
            cancelAnimations();
            View view = this.sheetView;
            if (view != null) {
                view.setTranslationY(0.0F);
            }
        }
        // The rest only applies when keyboard handling is on: it unfreezes the offset and
        // re-applies the current keyboard height at once, without animation.
        if (!this.imeHandlingEnabled) {
            return;
        }
        this.offsetFrozen = false;
        if (Build.VERSION.SDK_INT >= 30) {
            View view = this.rootView;
            if (view != null) {
                // On API 30+ the current root insets are re-read directly; below that, or with no
                // root, the visible-frame estimate is used instead.
                applyInsets(view.getRootWindowInsets(), true);
                return;
            }
        }
        updateBottomInset(true);
    }

    public final boolean isImeVisible() {
        if (this.rootView != null) {
            // 80dp is the threshold used throughout to tell a keyboard from smaller bottom insets
            // such as a navigation bar.
            int dipToPx = ColorUtils.dipToPx(80);
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsets rootWindowInsets = this.rootView.getRootWindowInsets();
                if (rootWindowInsets == null || rootWindowInsets.getInsets(WindowInsets.Type.ime()).bottom <= dipToPx) {
                    return false;
                }
            } else {
                // Below API 30 this also updates the high-water marks and imeHeight as a side
                // effect.
                computeImeHeight();
                if (this.imeHeight <= dipToPx) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Releases a frozen content offset once the activity window has focus again.
    public final void resumeImeOffset() {
        if (this.imeHandlingEnabled && this.offsetFrozen) {
            if (this.rootView != null && this.showing) {
                Activity activity = findActivity(this.context);
                // A missing activity counts as focused, so the offset is released at once.
                if (activity == null || activity.hasWindowFocus()) {
                    // With focus back, the waiting focus listener is no longer needed; the offset
                    // is reset to 0 and then re-measured from fresh insets or the frame estimate.
                    removeFocusListener();
                    this.offsetFrozen = false;
                    setContentOffset(0, true);
                    if (Build.VERSION.SDK_INT >= 30) {
                        this.rootView.requestApplyInsets();
                        return;
                    }
                    updateBottomInset(true);
                    return;
                }
                // Without focus the content drops to 0 right away but stays frozen until a focus
                // change brings the code back here.
                setContentOffset(0, true);
                View view = this.rootView;
                // Registers one focus listener at most; repeated calls while unfocused reuse it.
                if (view != null && this.windowFocusListener == null) {
                    this.windowFocusListener = new WindowFocusListener(this);
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.addOnWindowFocusChangeListener(this.windowFocusListener);
                        return;
                    }
                    // A dead observer cannot take the listener, so the field is cleared and a
                    // later call can try again.
                    this.windowFocusListener = null;
                    return;
                }
            } else {
                // Without a shown sheet there is nothing to re-measure; only the freeze is lifted.
                this.offsetFrozen = false;
            }
        }
    }

    public final void applyScrimAlpha(float f) {
        Context context = this.context;
        float max;
        // On tablets the status-bar strip never shows and the status bar is never tinted, whatever
        // alpha is passed.
        if (OrientationUtils.isTablet(context)) {
            max = 0.0F;
        } else {
            // Clamped to 0..1; for example 1.4 becomes 1 and -0.2 becomes 0.
            max = Math.max(0.0F, Math.min(1.0F, f));
        }
        View view = this.statusBarView;
        boolean lightStatusBars = false;
        if (view != null) {
            view.setAlpha(max);
            // The strip is visible only at a positive alpha, otherwise invisible but still laid
            // out.
            this.statusBarView.setVisibility(max > 0.0F ? 0 : 4);
        }
        Activity activity = findActivity(context);
        boolean z;
        // The status bar is tinted only at full alpha, so 0.99 shows the strip at 0.99 but leaves
        // the bar transparent.
        if (max >= 1.0F) {
            z = true;
        } else {
            z = false;
        }
        // The window changes only when the tint state flips, so repeated calls with the same state
        // cost nothing.
        if (this.windowStateSaved && isAlive(activity) && this.statusBarTinted != z) {
            this.statusBarTinted = z;
            Window window = activity.getWindow();
            // When tinted, the bar takes the sheet color; otherwise it goes back to transparent,
            // as show() set it.
            window.setStatusBarColor(z ? this.backgroundColor : 0);
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            if (z) {
                if (!this.darkMode) {
                    lightStatusBars = true;
                }
            } else {
                // Untinted, the status bar icons return to the appearance saved in show().
                lightStatusBars = this.savedLightStatusBars;
            }
            insetsController.setAppearanceLightStatusBars(lightStatusBars);
        }
    }

    // Estimates the keyboard height from how far the visible frame shrank (used below API 30).
    public final int computeImeHeight() {
        // Returns 0 without changing imeHeight when there is no root view.
        View view = this.rootView;
        if (view == null) {
            return 0;
        }
        Rect frame = this.visibleFrame;
        // Reads the part of the screen not covered by system windows such as the keyboard.
        view.getWindowVisibleDisplayFrame(frame);
        int[] iArr = new int[2];
        this.rootView.getLocationOnScreen(iArr);
        int i = iArr[1];
        // Despite its name, this is the root view's bottom edge in screen coordinates.
        int height = this.rootView.getHeight() + i;
        int bottom = frame.bottom;
        this.maxRootBottom = Math.max(this.maxRootBottom, height);
        this.maxVisibleBottom = Math.max(this.maxVisibleBottom, bottom);
        // Three candidate measures follow: how much the root shrank, how much the visible bottom
        // rose, and the visible gap below the root minus the keyboard-free gap at the baseline.
        int max = Math.max(0, this.maxRootBottom - height);
        int max2 = Math.max(0, this.maxVisibleBottom - bottom);
        int max3 = Math.max(0, this.maxRootBottom - this.maxVisibleBottom);
        // Example: root bottom 2400, visible bottom 1500, baselines 2400 and 2280 give a baseline
        // gap of 120 and max4 = 900 - 120 = 780.
        int max4 = Math.max(0, Math.max(0, height - bottom) - max3);
        // The largest measure becomes the keyboard estimate; in the example max2 and max4 are both
        // 780.
        int max5 = Math.max(Math.max(max, max2), max4);
        int dipToPx = ColorUtils.dipToPx(80);
        int navigationBarHeight = ColorUtils.navigationBarHeight(this.context);
        // Threshold is 80dp or 24dp plus the navigation bar, whichever is larger; at density 3
        // with a 120px bar that is max(240, 192) = 240.
        int max6 = Math.max(dipToPx, ColorUtils.dipToPx(24) + navigationBarHeight);
        // Estimates at or under the threshold are treated as no keyboard, so bar changes or small
        // layout shifts do not move the content.
        if (max5 <= max6) {
            max5 = 0;
        }
        this.imeHeight = max5;
        // An offset is returned only when the keyboard covers the root's own area; if only the
        // root shrank, imeHeight records it but the offset stays 0.
        if (max5 > 0 && max4 > max6) {
            // In the example 780 minus a 120px navigation bar gives a 660px offset on a phone.
            return subtractNavigationBar(max4);
        }
        return 0;
    }

    public final void setContentOffset(int i, boolean z) {
        // Negative requests are clamped, so the container never moves below its base translation.
        int max = Math.max(0, i);
        if (this.contentOffset == max) {
            // Re-requesting the current value animates nothing; with immediate set it cancels any
            // running animation and snaps the container to its exact target.
            if (z) {
                View view = this.offsetContainer;
                // During the exit animation only the field changes; the container is left where it
                // is.
                if (view != null && !this.dismissing) {
                    view.animate().cancel();
                    this.offsetContainer.setTranslationY(this.containerBaseTranslation - max);
                    return;
                }
            }
        } else {
            this.contentOffset = max;
            View view = this.offsetContainer;
            if (view != null && !this.dismissing) {
                // Positive offsets lift the content: an offset of 660 with a base of 0 gives
                // translationY -660.
                float f = this.containerBaseTranslation - max;
                view.animate().cancel();
                View view2 = this.offsetContainer;
                // Immediate updates follow inset changes frame by frame; other changes ease over
                // 180ms.
                if (z) {
                    view2.setTranslationY(f);
                    return;
                }
                view2.animate().translationY(f).setDuration(180L).setInterpolator(new DecelerateInterpolator(1.4F))
                        .start();
            }
        }
    }

    public final void updateClickable() {
        View view = this.scrimView;
        if (view == null) {
            return;
        }
        boolean z;
        // The scrim takes taps if taps outside cancel the sheet or an outside listener is set.
        if (!this.canceledOnTouchOutside && this.outsideClickListener == null) {
            z = false;
        } else {
            z = true;
        }
        view.setClickable(z);
        // With neither, the click listener is removed as well.
        this.scrimView.setOnClickListener(z ? new DialogClickListener(this, (byte) 1) : null);
    }

    public final boolean hasImeOffset() {
        // Below API 30 this re-measures and may move the content and post runnables as a side
        // effect, then tests the raw estimate against 80dp.
        if (Build.VERSION.SDK_INT < 30) {
            updateBottomInset(true);
            return this.imeHeight > ColorUtils.dipToPx(80);
        }
        // On API 30+ it reports only the offset already applied.
        return this.contentOffset > 0;
    }

    public final void applyInsets(WindowInsets windowInsets, boolean z) {
        // Ignored below API 30 or without insets; those versions use updateBottomInset().
        if (Build.VERSION.SDK_INT >= 30 && windowInsets != null) {
            int bottom = windowInsets.getInsets(WindowInsets.Type.ime()).bottom;
            int offset;
            // Keyboard insets of 80dp or less count as no keyboard; larger ones are cut to the
            // part over the root, minus the navigation bar.
            if (bottom > ColorUtils.dipToPx(80)) {
                offset = subtractNavigationBar(imeOverlap(bottom));
            } else {
                offset = 0;
            }
            // For non-immediate updates with a visible keyboard, imeSettledRunnable is reposted
            // 180ms out, so it runs once after the last of a burst of inset changes.
            if (!z && offset > 0) {
                View view = this.rootView;
                if (view != null) {
                    PopupActionRunnable runnable = this.imeSettledRunnable;
                    view.removeCallbacks(runnable);
                    this.rootView.postDelayed(runnable, 180L);
                }
            }
            // While frozen the offset is measured but not applied.
            if (!this.offsetFrozen) {
                setContentOffset(offset, z);
            }
        }
    }

    // Part of the keyboard that overlaps the root view.
    public final int imeOverlap(int i) {
        View view = this.rootView;
        // Returns 0 without a root view or for a zero or negative inset.
        if (view != null && i > 0) {
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            int top = iArr[1];
            int bottom = this.rootView.getHeight() + top;
            Activity activity = findActivity(this.context);
            // The keyboard's top edge is the window bottom minus the inset; the overlap is the
            // root's bottom minus that edge, clamped to 0..i.
            return Math.max(0,
                    Math.min(i,
                    bottom - ((Build.VERSION.SDK_INT >= 30 && activity != null
                    ? activity.getWindowManager().getCurrentWindowMetrics().getBounds().bottom : bottom) - i)));
        }
        return 0;
    }

    public final void attachInsetsListener() {
        // Does nothing until keyboard handling is enabled and a root view exists; show() calls
        // this again so a later setContentView is still covered.
        if (this.imeHandlingEnabled) {
            View view = this.rootView;
            if (view != null && !this.insetsListenerAttached) {
                this.insetsListenerAttached = true;
                // API 30+ follows the inset dispatch and inset animations and requests a pass so
                // current insets arrive at once.
                if (Build.VERSION.SDK_INT >= 30) {
                    view.setOnApplyWindowInsetsListener(new InsetsDispatcher(this, (byte) 0));
                    this.rootView.setWindowInsetsAnimationCallback(new InsetsAnimCallback(this));
                    this.rootView.requestApplyInsets();
                    return;
                }
                // Below API 30 keyboard changes are detected through global layout passes instead.
                this.globalLayoutListener = new GlobalLayoutDispatcher(this, (byte) 0);
                view.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
            }
        }
    }

    public final void setOnOutsideClickListener(View.OnClickListener onClickListener) {
        this.outsideClickListener = onClickListener;
        updateClickable();
    }

    public final void updateNavBarPadding() {
        if (this.contentContainer == null) {
            return;
        }
        int max;
        // Phones pad the content by the navigation bar height so it is not drawn under the
        // transparent bar; tablets and a cleared flag get no padding.
        if (this.applyNavigationBarPadding) {
            Context context = this.context;
            if (!OrientationUtils.isTablet(context)) {
                max = Math.max(0, ColorUtils.navigationBarHeight(context));
            } else {
                max = 0;
            }
        } else {
            max = 0;
        }
        this.contentContainer.setPadding(0, 0, 0, max);
    }

    public final void enableImeHandling() {
        // If no root exists yet, show() attaches the listener later.
        this.imeHandlingEnabled = true;
        attachInsetsListener();
    }

    public final void runWithSlideAnimation(Runnable runnable) {
        View view;
        boolean animate;
        // The slide is animated only when the sheet is shown, laid out and idle: no dismissal,
        // spring, pending slide, content offset or visible keyboard.
        if (this.showing && !this.dismissing && (view = this.sheetView) != null && view.isLaidOut()
                && this.springAnimation == null && this.preDrawListener == null && this.contentOffset == 0
                && !isImeVisible()) {
            animate = true;
        } else {
            animate = false;
        }
        View sheet = this.sheetView;
        // The height before the change is recorded so the pre-draw step can start from it.
        int previousHeight = sheet == null ? 0 : sheet.getHeight();
        // The keyboard offset is frozen and dropped to 0 before the change so the new content is
        // measured without it; it stays frozen until resumeImeOffset(), resetSheetPosition(),
        // show() or resetState().
        if (this.imeHandlingEnabled) {
            removeFocusListener();
            this.offsetFrozen = true;
            setContentOffset(0, true);
        }
        // The change runs in every case; only the animation depends on the checks above.
        runnable.run();
        if (!animate) {
            return;
        }
        // The listener runs once before the next draw, after the new content's layout, and is held
        // so cancelAnimations() can drop it.
        this.preDrawListener = OneShotPreDrawListener.add(this.sheetView, new DispatchRunnable(this, previousHeight, (byte) 4));
    }

    public final int subtractNavigationBar(int i) {
        Context context = this.context;
        // On tablets the root's recorded bottom inset is used if it has one, otherwise the
        // navigation bar height.
        if (OrientationUtils.isTablet(context)) {
            InsetsFrameLayout insetsFrameLayout = this.rootView;
            if (insetsFrameLayout != null) {
                return Math.max(0,
                        i - (insetsFrameLayout.hasInsets ? insetsFrameLayout.insets.bottom
                                : Math.max(0, ColorUtils.navigationBarHeight(insetsFrameLayout.getContext()))));
            }
        }
        // On phones the navigation bar is subtracted only when the content is padded by it, since
        // that padding already clears that much; for example, 900 becomes 780 with a 120px bar.
        return Math.max(0, i - (this.applyNavigationBarPadding ? Math.max(0, ColorUtils.navigationBarHeight(context)) : 0));
    }

    public final int getKeyboardInset() {
        if (this.rootView != null) {
            int dipToPx = ColorUtils.dipToPx(80);
            // Below API 30 this returns the raw estimate, not reduced by the navigation bar as the
            // API 30 branch is.
            if (Build.VERSION.SDK_INT < 30) {
                computeImeHeight();
                return this.imeHeight;
            }
            // On API 30+ insets of 80dp or less give 0.
            WindowInsets rootWindowInsets = this.rootView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                int bottom = rootWindowInsets.getInsets(WindowInsets.Type.ime()).bottom;
                if (bottom > dipToPx) {
                    return subtractNavigationBar(imeOverlap(bottom));
                }
            }
        }
        return 0;
    }

    public final void removeFocusListener() {
        // The field is cleared even when the observer is dead, so a later registration is not
        // blocked.
        if (this.windowFocusListener == null) {
            return;
        }
        View view = this.rootView;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnWindowFocusChangeListener(this.windowFocusListener);
            }
        }
        this.windowFocusListener = null;
    }

    public final void setSheetBackgroundColor(int i) {
        this.backgroundColor = i;
        View view = this.statusBarView;
        // The status-bar strip shares the sheet color so a tinted bar blends with the sheet.
        if (view != null) {
            view.setBackgroundColor(i);
        }
        // The window's status bar color, if tinted, changes only on the next tint flip in
        // applyScrimAlpha().
        applyBackground();
    }

    public final void cancelAnimations() {
        // Each animation reference is removed and cleared, so later checks against null see the
        // sheet as idle.
        OneShotPreDrawListener listener = this.preDrawListener;
        if (listener != null) {
            listener.removeListener();
            this.preDrawListener = null;
        }
        // The entrance flag is cleared as well, so resetSheetPosition() no longer treats the
        // entrance as pending.
        this.entranceAnimating = false;
        SpringAnimation springAnimation = this.springAnimation;
        if (springAnimation == null) {
            return;
        }
        springAnimation.cancel();
        this.springAnimation = null;
    }

    public final void setImeShownAction(Runnable runnable) {
        this.imeShownAction = runnable;
        View view = this.rootView;
        // With no root yet the action is only stored; otherwise the shown runnable is reposted
        // 420ms out, restarting any earlier delay.
        if (view != null) {
            PopupActionRunnable popupActionRunnable = this.imeShownRunnable;
            view.removeCallbacks(popupActionRunnable);
            this.rootView.postDelayed(popupActionRunnable, 420L);
        }
    }

    public final void setScrimMaxAlpha(float f) {
        // Clamped to 0..1; applies to the next show().
        this.scrimAlpha = Math.max(0.0F, Math.min(1.0F, f));
    }

    // Detaches the sheet and restores the activity window once dismissal is complete.
    public final void resetState() {
        View view = this.rootView;
        // Listeners are removed only if attachInsetsListener() registered them.
        if (view != null && this.insetsListenerAttached) {
            if (this.globalLayoutListener != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this.globalLayoutListener);
                }
            }
            // On API 30+ both the inset listener and the inset animation callback are removed.
            if (Build.VERSION.SDK_INT >= 30) {
                this.rootView.setOnApplyWindowInsetsListener(null);
                ViewApi30.detachInsetsAnimation(this.rootView);
            }
            this.globalLayoutListener = null;
            this.insetsListenerAttached = false;
        }
        // The back callback is removed from the dispatcher so back presses reach the activity
        // again.
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.remove();
            this.backCallback = null;
        }
        removeFocusListener();
        cancelAnimations();
        this.imeShownAction = null;
        // Pending delayed runnables are removed so none runs after the sheet is gone.
        View view2 = this.rootView;
        if (view2 != null) {
            view2.removeCallbacks(this.imeShownRunnable);
            this.rootView.removeCallbacks(this.imeSettledRunnable);
        }
        View view3 = this.rootView;
        // The overlay is detached from the decor view, but the tree is kept so show() can reattach
        // it.
        if (view3 != null && view3.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        Context context = this.context;
        Activity activity = findActivity(context);
        // Saved window state is written back only if the activity is still alive; either way the
        // saved flags are cleared so the next show() captures fresh values.
        if (this.windowStateSaved && isAlive(activity)) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(this.savedSystemUiVisibility);
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            insetsController.setAppearanceLightStatusBars(this.savedLightStatusBars);
            insetsController.setAppearanceLightNavigationBars(this.savedLightNavigationBars);
            window.setStatusBarColor(this.savedStatusBarColor);
            window.setNavigationBarColor(this.savedNavigationBarColor);
            this.statusBarTinted = false;
            this.windowStateSaved = false;
        } else {
            this.windowStateSaved = false;
        }
        Activity activity2 = findActivity(context);
        // The soft-input mode is restored under the same rule.
        if (this.softInputModeSaved && isAlive(activity2)) {
            activity2.getWindow().setSoftInputMode(this.savedSoftInputMode);
        }
        // Measurement baselines and flags return to their starting values so the next show()
        // starts clean.
        this.softInputModeSaved = false;
        this.offsetFrozen = false;
        this.contentOffset = 0;
        this.maxRootBottom = 0;
        this.maxVisibleBottom = 0;
        this.imeHeight = 0;
        this.showing = false;
        this.dismissing = false;
        // The dismiss listener runs last, after all state is reset, so it may call show() again.
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public final void applyWindowFlags() {
        Activity activity = findActivity(this.context);
        if (!isAlive(activity)) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Bits are OR-ed into the existing system UI visibility, so flags already set by the
        // activity are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x700);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // Status bar icons follow the dark-mode setting only while the bar is tinted with the
        // sheet color; otherwise they keep the saved appearance.
        insetsController.setAppearanceLightStatusBars(this.statusBarTinted ? !this.darkMode : this.savedLightStatusBars);
        // Navigation bar icons always follow the dark-mode setting, since the sheet shows through
        // the transparent bar.
        insetsController.setAppearanceLightNavigationBars(!this.darkMode);
    }

    public final void applyBackground() {
        if (this.sheetView == null) {
            return;
        }
        // The drawable is created once per sheet view; setContentView clears it so a new sheet
        // gets its own.
        if (this.sheetBackground == null) {
            GradientDrawable drawable = this.sheetBackground = new GradientDrawable();
            this.sheetView.setBackground(drawable);
        }
        this.sheetBackground.setColor(this.backgroundColor);
        float f;
        // Only tablets round the bottom corners; on phones the sheet runs to the screen's bottom
        // edge.
        if (OrientationUtils.isTablet(this.context)) {
            f = this.cornerRadius;
        } else {
            f = 0.0F;
        }
        GradientDrawable gradientDrawable = this.sheetBackground;
        float radius = this.cornerRadius;
        // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so the top corners always use cornerRadius.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, f, f, f, f});
        this.sheetBackground.invalidateSelf();
        // Outline clipping stays off, matching the unclipped parents, so children are not cut by
        // the rounded shape.
        this.sheetView.setClipToOutline(false);
    }

    public final void updateBottomInset(boolean z) {
        // Below API 30 this is the only path that turns the frame estimate into an offset.
        if (this.rootView != null) {
            int offset = computeImeHeight();
            boolean visible;
            // Keyboard visibility is judged on the raw estimate, before the navigation bar is
            // subtracted.
            if (this.imeHeight > ColorUtils.dipToPx(80)) {
                visible = true;
            } else {
                visible = false;
            }
            if (!this.offsetFrozen) {
                setContentOffset(offset, z);
            }
            // While the keyboard is up each layout pass reposts the settled runnable 140ms out, so
            // it runs once layouts stop.
            if (visible) {
                View view = this.rootView;
                PopupActionRunnable settled = this.imeSettledRunnable;
                view.removeCallbacks(settled);
                this.rootView.postDelayed(settled, 140L);
            }
            // The shown runnable is scheduled here only while frozen with an action waiting.
            if (this.offsetFrozen && visible && this.imeShownAction != null) {
                View view = this.rootView;
                PopupActionRunnable shown = this.imeShownRunnable;
                view.removeCallbacks(shown);
                this.rootView.postDelayed(shown, 80L);
            }
        }
    }

    @Override
    public final void cancel() {
        // Ignored unless shown and not already leaving, so the cancel listener fires at most once
        // per show.
        if (!this.showing || this.dismissing) {
            return;
        }
        // The cancel listener runs before the exit animation starts.
        DialogInterface.OnCancelListener onCancelListener = this.onCancel;
        if (onCancelListener != null) {
            onCancelListener.onCancel(this);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Repeated calls during the exit animation are ignored.
        if (this.dismissing) {
            return;
        }
        if (this.showing) {
            View view = this.sheetView;
            if (view != null && this.rootView != null) {
                // Marked first so offset changes and cancel() are suppressed during the exit.
                this.dismissing = true;
                view.animate().cancel();
                cancelAnimations();
                View scrim = this.scrimView;
                if (scrim != null) {
                    scrim.animate().alpha(0.0F).setDuration(180L).start();
                }
                FrameLayout sheet = this.sheetView;
                DynamicAnimation.ViewProperty property = DynamicAnimation.TRANSLATION_Y;
                SpringAnimation springAnimation = new SpringAnimation(sheet, property);
                this.springAnimation = springAnimation;
                // The target adds the content offset and 80dp to the height, so even a lifted
                // sheet ends fully off screen; height 1200, offset 660 and 80dp = 240 give 2100.
                int i = this.sheetView.getHeight() + this.contentOffset;
                float f = ColorUtils.dipToPx(80) + i;
                SpringForce spring = new SpringForce(f);
                spring.setDampingRatio(1.0F);
                spring.setStiffness(900.0F);
                springAnimation.setSpring(spring);
                // The spring starts at 2600 px/s downward, so the sheet moves at once.
                springAnimation.setStartVelocity(2600.0F);
                springAnimation.addEndListener(new AnimationCompleteListener(this, (byte) 1));
                springAnimation.start();
                return;
            }
        }
        // A hidden sheet, or one without views, is reset at once, which still calls the dismiss
        // listener.
        resetState();
    }

    @Override
    public final boolean isShowing() {
        // Reports the sheet's own state, true from show() until resetState().
        return this.showing;
    }

    // The sheet is attached to the activity's decor view in show(), not to the dialog window.
    @Override
    public final void onCreate(Bundle bundle) {
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean z) {
        // Rechecks scrim clickability with the new setting.
        this.canceledOnTouchOutside = z;
        updateClickable();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // A null view is ignored and any earlier content tree is kept.
        if (view == null) {
            return;
        }
        // The view is taken from any earlier parent, since a view can have only one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        this.contentView = view;
        Context context = this.context;
        // Each call builds a new root tree, so content set twice replaces the earlier tree.
        InsetsFrameLayout insetsFrameLayout = new InsetsFrameLayout(context);
        this.rootView = insetsFrameLayout;
        insetsFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.rootView.setClipChildren(false);
        this.rootView.setClipToPadding(false);
        this.rootView.setFitsSystemWindows(false);
        this.rootView.setClickable(true);
        View scrim = new View(context);
        this.scrimView = scrim;
        scrim.setBackgroundColor(-16777216);
        this.scrimView.setAlpha(0.0F);
        this.rootView.addView(this.scrimView, new FrameLayout.LayoutParams(-1, -1));
        updateClickable();
        // The status-bar strip starts hidden and unclickable; applyScrimAlpha() shows it.
        View statusBar = new View(context);
        this.statusBarView = statusBar;
        statusBar.setBackgroundColor(this.backgroundColor);
        this.statusBarView.setAlpha(0.0F);
        this.statusBarView.setVisibility(4);
        this.statusBarView.setClickable(false);
        // The status bar height comes from the system dimension resource, or 0 if that resource is
        // missing.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
        FrameLayout.LayoutParams statusBarParams = new FrameLayout.LayoutParams(-1, Math.max(0, statusBarHeight), 48);
        this.rootView.addView(this.statusBarView, statusBarParams);
        // The sheet takes taps so taps on it do not reach the scrim behind it.
        FrameLayout sheet = new FrameLayout(context);
        this.sheetView = sheet;
        sheet.setClickable(true);
        this.sheetView.setClipChildren(false);
        this.sheetView.setClipToPadding(false);
        this.sheetView.setAlpha(1.0F);
        // The sheet starts invisible and far below the screen until show() places it.
        this.sheetView.setVisibility(4);
        this.sheetView.setTranslationY(ColorUtils.dipToPx(10000));
        // Dropping the drawable makes applyBackground() build a new one for this sheet.
        this.sheetBackground = null;
        applyBackground();
        FrameLayout container = new FrameLayout(context);
        this.offsetContainer = container;
        container.setClipChildren(false);
        this.offsetContainer.setClipToPadding(false);
        FrameLayout content = new FrameLayout(context);
        this.contentContainer = content;
        content.setClipChildren(false);
        this.contentContainer.setClipToPadding(false);
        updateNavBarPadding();
        // Caller params are copied as FrameLayout params, keeping gravity or margins when present;
        // null gets full width and wrapped height.
        FrameLayout.LayoutParams contentParams = layoutParams == null ? new FrameLayout.LayoutParams(-1, -2)
                : layoutParams instanceof FrameLayout.LayoutParams
                ? new FrameLayout.LayoutParams((FrameLayout.LayoutParams) layoutParams)
                : layoutParams instanceof ViewGroup.MarginLayoutParams
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams)
                : new FrameLayout.LayoutParams(layoutParams);
        this.contentContainer.addView(view, contentParams);
        this.sheetView.addView(this.contentContainer, new FrameLayout.LayoutParams(-1, -2));
        this.offsetContainer.addView(this.sheetView, new FrameLayout.LayoutParams(-1, -2));
        // The offset container is pinned to the bottom of the root.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -2, 80);
        this.rootView.addView(this.offsetContainer, containerParams);
        InsetsFrameLayout root = this.rootView;
        View anchor = this.offsetContainer;
        PopupActionRunnable layoutCallback = new PopupActionRunnable(this, (byte) 3);
        // The root is handed the offset container, a copy of its params and a layout callback
        // before a new layout is requested.
        root.contentView = anchor;
        root.contentParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) anchor.getLayoutParams());
        root.layoutChangeListener = layoutCallback;
        root.requestLayout();
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        // Stored here; cancel() calls it before dismissing.
        this.onCancel = onCancelListener;
    }

    public final void addDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Replaces any previous dismiss listener; only one is kept.
        setOnDismissListener(onDismissListener);
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Called at the end of resetState().
        this.dismissListener = onDismissListener;
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        // Called in show() after the inset listener is attached and before onShown.
        this.onApplyTheme = onShowListener;
    }

    @Override
    public void show() {
        // A second show() while showing does nothing.
        if (!this.showing) {
            Context context = this.context;
            Activity activity = findActivity(context);
            // Needs a live activity and content from setContentView; otherwise nothing happens.
            if (isAlive(activity) && this.rootView != null) {
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                // The root is detached first so it can be added to the decor view again.
                if (this.rootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
                }
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // Original window state is captured only once per cycle, so a second show() does
                // not save values this method already changed.
                if (!this.windowStateSaved) {
                    this.savedSystemUiVisibility = decorView.getSystemUiVisibility();
                    WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
                    this.savedLightStatusBars = insetsController.isAppearanceLightStatusBars();
                    this.savedLightNavigationBars = insetsController.isAppearanceLightNavigationBars();
                    this.savedStatusBarColor = window.getStatusBarColor();
                    this.savedNavigationBarColor = window.getNavigationBarColor();
                    this.windowStateSaved = true;
                }
                // Both bars go transparent; applyScrimAlpha() may tint the status bar later.
                window.setStatusBarColor(0);
                this.statusBarTinted = false;
                window.setNavigationBarColor(0);
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 29) {
                    WindowApi29.prepareStatusBar(window);
                    WindowApi29.prepareNavigationBar(window);
                }
                applyWindowFlags();
                // The soft-input mode is saved once and only the bits under 0xf0 are replaced; all
                // other bits are kept.
                if (this.imeHandlingEnabled && isAlive(activity)) {
                    Window window2 = activity.getWindow();
                    if (!this.softInputModeSaved) {
                        this.savedSoftInputMode = window2.getAttributes().softInputMode;
                        this.softInputModeSaved = true;
                    }
                    int adjustMode = this.savedSoftInputMode & 0xf0;
                    // Below API 30 the mode becomes 16 unless the saved mode was already 48; on
                    // API 30+ it is always 48, because insets report the keyboard.
                    int newAdjustMode = sdk < 30 && adjustMode != 48 ? 16 : 48;
                    window2.setSoftInputMode(window2.getAttributes().softInputMode & ~0xf0 | newAdjustMode);
                }
                // Leftover animations, listeners and measurements from an earlier show are cleared
                // first.
                cancelAnimations();
                removeFocusListener();
                this.offsetFrozen = false;
                this.contentOffset = 0;
                this.maxRootBottom = 0;
                this.maxVisibleBottom = 0;
                this.imeHeight = 0;
                // Below API 30 the decor view's current bottom and visible bottom become the
                // keyboard-free baselines.
                if (sdk < 30 && viewGroup != null) {
                    int[] iArr = new int[2];
                    viewGroup.getLocationOnScreen(iArr);
                    int top = iArr[1];
                    this.maxRootBottom = viewGroup.getHeight() + top;
                    Rect frame = this.visibleFrame;
                    viewGroup.getWindowVisibleDisplayFrame(frame);
                    this.maxVisibleBottom = frame.bottom;
                }
                // The container goes back to its base translation with no offset.
                View container = this.offsetContainer;
                if (container != null) {
                    container.animate().cancel();
                    this.offsetContainer.setTranslationY(this.containerBaseTranslation);
                }
                View scrim = this.scrimView;
                if (scrim != null) {
                    scrim.animate().cancel();
                    this.scrimView.setAlpha(0.0F);
                }
                View statusBar = this.statusBarView;
                if (statusBar != null) {
                    statusBar.setAlpha(0.0F);
                    this.statusBarView.setVisibility(4);
                }
                // The sheet is placed 80dp beyond the taller of the decor view and the display so
                // it starts fully off screen.
                View sheet = this.sheetView;
                if (sheet != null) {
                    sheet.animate().cancel();
                    int decorHeight = viewGroup == null ? 0 : viewGroup.getHeight();
                    int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                    View sheet2 = this.sheetView;
                    int max = Math.max(decorHeight, heightPixels);
                    sheet2.setTranslationY(ColorUtils.dipToPx(80) + max);
                    this.sheetView.setAlpha(1.0F);
                    this.sheetView.setVisibility(4);
                }
                // Padding is rechecked in case the navigation bar changed since setContentView.
                updateNavBarPadding();
                // The overlay fills the decor view, so it sits above the activity's content.
                viewGroup.addView(this.rootView, new FrameLayout.LayoutParams(-1, -1));
                // showing is set before any listener runs, so the show listener sees isShowing()
                // as true and setNavigationLightOverride() takes effect at once.
                this.showing = true;
                this.dismissing = false;
                // Any old back callback is removed so only one is registered per show.
                OnBackPressedCallback previousCallback = this.backCallback;
                if (previousCallback != null) {
                    previousCallback.remove();
                    this.backCallback = null;
                }
                // Back presses are taken over only when the activity has a back dispatcher.
                if (activity instanceof OnBackPressedDispatcherOwner) {
                    this.backCallback = new BackPressHandler(this, (byte) 4);
                    OnBackPressedDispatcher onBackPressedDispatcher = ((OnBackPressedDispatcherOwner) activity).getOnBackPressedDispatcher();
                    OnBackPressedCallback callback = this.backCallback;
                    onBackPressedDispatcher.addCallback(callback);
                }
                // Called here, after the root is attached, so the inset pass covers the new
                // placement.
                attachInsetsListener();
                DialogInterface.OnShowListener onShowListener = this.onApplyTheme;
                if (onShowListener != null) {
                    onShowListener.onShow(this);
                }
                Runnable shown = this.onShown;
                if (shown != null) {
                    shown.run();
                }
                // The scrim fades in over 220ms, and a pre-draw handler on the sheet runs the next
                // step.
                if (this.sheetView != null) {
                    View scrim2 = this.scrimView;
                    if (scrim2 != null) {
                        scrim2.animate().alpha(this.scrimAlpha).setDuration(220L).start();
                    }
                    this.sheetView.getViewTreeObserver().addOnPreDrawListener(new PreDrawHandler(this, (byte) 0));
                }
            }
        }
    }

    @Override
    public final void setContentView(View view) {
        // Defaults to full width and wrapped height.
        setContentView(view, new ViewGroup.LayoutParams(-1, -2));
    }

    @Override
    public final void setContentView(int i) {
        // Inflating with no parent drops the layout's root layout params, so the defaults above
        // apply.
        setContentView(LayoutInflater.from(this.context).inflate(i, null, false));
    }

    /** Readies the window before show(): the sheet follows the soft keyboard. */
    public final void setupWindow() {
        enableImeHandling();
    }
}
