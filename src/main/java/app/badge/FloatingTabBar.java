/*
 * Builds and runs a floating bottom tab bar. An elevated indicatorContainer holds an optional
 * LiquidGlassView lens and a GlassBlurContainer, and the container holds a selector pill drawn
 * beneath a row of tab items. setupTabs must run first: it fills the items, badges and pages
 * arrays that the other methods check for null or index into. Taps go through handleItemClick into
 * selectIndex, which recolors items, shows the matching page and notifies listeners. In liquid
 * mode, presses, drags and releases move the selector with springs and a shared progress value.
 * onMeasure fits every width to the space, and onLayout snaps the selector onto the selected tab.
 */
package app.badge;

import Logs.Logger2;

import app.galaxy.ui.ScrollToTopListener;

import app.theme.Dimens;

import app.errors.ErrorFactory;

import app.callbacks2.Interpolation;

import androidx.dynamicanimation.animation.SpringForce;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.DynamicAnimation;

import app.spring.SpringConfigs;

import app.color.ColorUtils;

import app.glass.GlassBlurContainer;
import app.glass.GlassSurfaceDrawable;
import app.glass.LayoutChangeListener;
import app.glass.LiquidGlassView;

import app.imageviewer.pager.OutlineProvider;

import app.login.DispatchRunnable;

import app.community.publish.TouchListener;

import app.auth.HomeMenuListener;

import app.appversions.BarChartView;

import app.video.fullscreen.AnimatorEndListener;

import app.callback2.TabActionRunnable;

import app.animation.ColorAnimatorUpdate;

import app.refresh.AnimationEndListener;

import app.anim.AnimationListener;


import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.galaxy;

/**
 * The constructor fixes its pixel sizes once, from dp values. Most state is kept in public mutable
 * fields, because the listener and runnable helpers are built with a reference to this bar and
 * drive it through those fields and the public final methods.
 */
public final class FloatingTabBar extends FrameLayout {
    public final GlassBlurContainer glassPanel;
    public final LiquidGlassView frostedLens;
    public final FrameLayout indicatorContainer;
    /**
     * The view whose pixels the glass surfaces capture for blur and refraction. It is null until
     * setupTabs runs, and ensureSelectorLayer falls back to a plain drawable while it is still
     * null.
     */
    public FrameLayout sourceView;
    public final FrameLayout selectorView;
    public final CutoutLinearLayout itemsRow;
    public View.OnClickListener centerActionClickListener;
    /**
     * The items are indexed by tab position. Every non-center item has an icon container at child
     * 0 and a label TextView at child 1, and updateItemColors, setBadgeCount and setFirstItem rely
     * on that layout.
     */
    public LinearLayout[] itemLayouts;
    /**
     * Has the same length as itemLayouts, but the entry at centerActionIndex stays null because
     * the center slot gets no badge.
     */
    public BadgeView[] badges;
    /**
     * The badge that the current touch gesture was routed to. dispatchTouchEvent sets it on a down
     * hit and clears it when the gesture ends.
     */
    public BadgeView pressedBadge;
    public Marker onItemReselectedListener;
    /**
     * The glass layer that ensureSelectorLayer puts inside selectorView. It is non-null only while
     * the selector is lifted into indicatorContainer, and resetSelector and setupTabs set it back
     * to null.
     */
    public FrameLayout selectorLayer;
    /**
     * These two springs scale selectorLayer for the velocity stretch. ensureSelectorLayer creates
     * them together with the layer, and clearPressState cancels them and sets them to null.
     */
    public SpringAnimation scaleXSpring;
    public SpringAnimation scaleYSpring;

    /**
     * Moves the selector's absolute X. onLayout clamps its min and max to the range of valid
     * indicator positions, so drag targets past the first or last tab stop at the edge.
     */
    public final SpringAnimation selectorXSpring;
    public final SpringAnimation selectorScaleXSpring;
    public final SpringAnimation selectorScaleYSpring;
    /**
     * This spring animates the selector's translationY. Every caller shown here sends it to 0.
     */
    public final SpringAnimation selectorAlphaSpring;
    /**
     * A soft scale-X spring limited to the range 0.9 to 1.0. moveIndicatorTo uses it to bring the
     * selector's horizontal scale back to 1 during a non-liquid slide.
     */
    public final SpringAnimation selectorPressSpring;
    /**
     * The shape springs scale the whole indicatorContainer, which gives the subtle 1.03 swell
     * during a liquid switch or press.
     */
    public final SpringAnimation shapeSpringX;
    public final SpringAnimation shapeSpringY;
    /**
     * The offset springs carry the container's translation. onDragMove sets it directly with a
     * rubber band, and resets or layout spring it back to 0.
     */
    public final SpringAnimation offsetSpringX;
    public final SpringAnimation offsetSpringY;

    /**
     * The real glass lens inside selectorLayer. It exists only on the LiquidGlassView.isAtLeastT
     * path with a sourceView, and it must have its pre-draw listener removed before it is dropped.
     */
    public LiquidGlassView glassSelector;
    public View[] contentViews;
    public PageSelectListener pageSelectListener;
    public Marker onItemSelectedListener;
    public View pressedView;

    /**
     * True only while a drag gesture is tracking the finger. finishTouch and onLayout clear it,
     * and animateProgressTo will not settle to idle while it is set.
     */
    public boolean isDragging;
    public boolean isReleasing;
    /**
     * Recorded by startPressAnimation(true). A later click on the already selected tab then
     * settles the selector instead of replaying a press.
     */
    public boolean isInstantSwitch;
    /**
     * The non-center tab nearest the finger during a drag, or -1. finishTouch commits it only when
     * asked to.
     */
    public int hoveredIndex = -1;
    public float touchStartX;
    public float touchStartY;
    public VelocityTracker velocityTracker;
    /**
     * Holds the spring that glides the selector after a release. Storing it lets
     * cancelSettleSpring stop it, and while it is non-null, settleIfIdle postpones the return to
     * idle.
     */
    public SpringAnimation settleSpring;

    /**
     * Set in moveIndicatorTo to whether the target X lies left of pressStartX, the X recorded when
     * that slide began.
     */
    public boolean isMovingRight;
    public float pressStartX;
    /**
     * Marks that the selector should return to idle once the running springs finish.
     * animateProgressTo with a positive target, resetSelector and startPressAnimation clear it.
     */
    public boolean isIdlePending;
    /**
     * True from the start of a non-liquid animated slide until a later call cancels
     * selectorPressSpring. onDetachedFromWindow uses it to restore scaleX.
     */
    public boolean isExpanding;
    public final int cornerRadius;
    public final int iconSize;
    public final int verticalPadding;

    public int horizontalPadding;

    public int itemSlotWidth;
    public int centerSlotWidth;
    public final int centerCircleSize;
    public final int centerCircleHeight;
    public final int centerIconSize;

    /**
     * Starts at selectorMaxWidth, and onMeasure rewrites it with the width scaled to fit. Pivots
     * and every indicator X formula read the current value.
     */
    public int selectorWidth;
    public final int selectorMaxWidth;

    public final int selectorHeight;
    public final int touchSlop;
    /**
     * The ValueAnimator that tweens progress. animateProgressTo, startPressAnimation and setupTabs
     * cancel it and set it to null before anything else writes progress.
     */
    public ValueAnimator springAnimator;

    /**
     * isSettling and isSwitchDone are raised together when handleItemClick starts a liquid switch,
     * and clearPendingSpring lowers both.
     */
    public boolean isSettling;
    public boolean isSwitchDone;
    /**
     * Tells onLayout to run its one-shot snap. setupTabs sets it, and onMeasure sets it whenever a
     * container, selector or item width or padding changes.
     */
    public boolean needsLayout;

    /**
     * The press tween started by startPressAnimation. It is kept separately so
     * cancelProgressAnimator can stop a press without touching springAnimator.
     */
    public ValueAnimator progressAnimator;
    /**
     * Holds one running color tween per tab. updateItemColors cancels the old entry before it
     * starts a new one, and setupTabs cancels the whole array before it replaces it.
     */
    public ValueAnimator[] colorAnimators;
    /**
     * The spring that moves the selector during a liquid tap switch. clearPendingSpring cancels it
     * and sets it to null.
     */
    public SpringAnimation releaseSpring;
    /**
     * The grey pill background of the resting selector. applyProgress fades its alpha from 255 at
     * progress 0 down to 0 at progress 1.
     */
    public GradientDrawable scrimDrawable;
    /**
     * A value from 0 to 1 for how far the selector has turned from the grey pill into the glass
     * layer. applyProgress clamps it to that range.
     */
    public float progress;
    /**
     * Liquid behaviour is on only when setupTabs received liquidMode, liquid glass was enabled,
     * and the platform check passes.
     */
    public boolean isLiquidMode;
    public boolean isLiquidPending;
    /**
     * Even when true is requested, this stays false on platforms where
     * LiquidGlassView.isAtLeastT() returns false.
     */
    public boolean liquidGlassEnabled;

    /**
     * Posted on selectorLayer with a 200 ms delay after each velocity stretch. Every new stretch
     * removes the old post before posting again.
     */
    public final DeferredAction resetScaleRunnable;

    public int cardColor;
    public int selectedTextColor;
    public boolean liquidBlurEnabled;

    /**
     * Gives the index of the circular action slot, or -1 for none. The slot takes no selection,
     * has no badge or label, and drags and indicator range checks skip it.
     */
    public int centerActionIndex;
    public int centerIconRes;
    public int centerIconTint;

    public int bottomInset;
    public int shadowSpace;
    public float cardElevationDp;
    /**
     * The tab whose page is visible. setupTabs resets it to 0, and only selectIndex changes it
     * after that.
     */
    public int selectedIndex;

    /**
     * Builds the fixed view tree and every spring whose target is known ahead of time. The tabs
     * themselves exist only after setupTabs, so until then onMeasure falls back to FrameLayout's
     * own measuring.
     */
    public FloatingTabBar(galaxy activity) {
        super(activity);
        // This local height, 56 dp, is used for the container height, and 8 dp less gives the
        // selector height.
        int dpToPx = Dimens.dpToPx(56); // 容器高度
        cornerRadius = Dimens.dpToPx(28);
        iconSize = Dimens.dpToPx(20);
        verticalPadding = Dimens.dpToPx(3);

        horizontalPadding = verticalPadding;

        itemSlotWidth = Dimens.dpToPx(82);
        centerSlotWidth = Dimens.dpToPx(60);
        centerCircleSize = Dimens.dpToPx(50);
        centerCircleHeight = Dimens.dpToPx(36);
        centerIconSize = Dimens.dpToPx(21);
        // The selector's resting width is one item slot minus 6 dp, so with the defaults it is 82
        // dp minus 6 dp, or 76 dp wide.
        selectorMaxWidth = selectorWidth = itemSlotWidth - Dimens.dpToPx(6);

        selectorHeight = dpToPx - Dimens.dpToPx(8);
        resetScaleRunnable = new DeferredAction(this, (byte) 1);
        selectedIndex = 0;
        hoveredIndex = -1;
        cardColor = -1;
        selectedTextColor = -1;
        liquidBlurEnabled = true;
        isLiquidMode = false;
        liquidGlassEnabled = false;
        centerActionIndex = -1;
        centerIconRes = 0;
        centerIconTint = 0;
        bottomInset = 0;
        shadowSpace = 0;
        cardElevationDp = 8.0f;
        // The platform's scaled touch slop, kept for the touch helpers built around this view.
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // Clipping is switched off on this view and its containers so that scale swells,
        // rubber-band offsets and badges drawn outside an icon stay visible.
        setClipChildren(false);
        setClipToPadding(false);

        indicatorContainer = new FrameLayout(activity);
        // The container wraps its content in width and has the fixed 56 dp height. onMeasure later
        // replaces the wrap width with an exact pixel width.
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(-2, dpToPx);
        indicatorParams.gravity = 81;
        indicatorContainer.setLayoutParams(indicatorParams);
        indicatorContainer.setClipChildren(false);
        indicatorContainer.setClipToPadding(false);
        indicatorContainer.setClipToOutline(false);

        indicatorContainer.addOnLayoutChangeListener(new LayoutChangeListener((byte) 2));

        indicatorContainer.setOutlineProvider(new RoundOutlineProvider(this, (byte) 0));


        // This must run after indicatorContainer is created, because updateElevation returns early
        // while the container is null.
        updateElevation();

        // The same property objects are reused, so each container spring and selector spring
        // drives a standard view property directly.
        DynamicAnimation.ViewProperty scaleXProp = SpringAnimation.SCALE_X;

        shapeSpringX = createSpring(indicatorContainer, scaleXProp, 0.58f, 650.0f);
        DynamicAnimation.ViewProperty scaleYProp = SpringAnimation.SCALE_Y;

        shapeSpringY = createSpring(indicatorContainer, scaleYProp, 0.58f, 650.0f);
        offsetSpringX = createSpring(indicatorContainer, SpringAnimation.TRANSLATION_X, 0.58f, 650.0f);
        DynamicAnimation.ViewProperty translationYProp = SpringAnimation.TRANSLATION_Y;

        offsetSpringY = createSpring(indicatorContainer, translationYProp, 0.58f, 650.0f);

        // The lens fills the container behind glassPanel. setupTabs keeps it attached only in
        // liquid mode.
        frostedLens = new LiquidGlassView(activity);
        frostedLens.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frostedLens.setClickable(false);
        frostedLens.setRadiusPx(cornerRadius);
        frostedLens.setBlurRadiusPx(12.0f);

        // glassPanel is clickable, so touches that land between items are taken by the panel and
        // do not fall through to views behind the bar.
        glassPanel = new GlassBlurContainer(activity);
        glassPanel.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        glassPanel.setClickable(true);
        glassPanel.setCornerRadiusPx(cornerRadius);
        glassPanel.setBlurRadiusPx(20.0f);

        // The selector starts at the fixed maximum size. onMeasure later resizes its width.
        selectorView = new FrameLayout(activity);
        FrameLayout.LayoutParams selectorParams = new FrameLayout.LayoutParams(selectorWidth, selectorHeight);
        selectorParams.gravity = 8388627;
        selectorView.setLayoutParams(selectorParams);
        selectorView.setClickable(false);
        selectorView.setClipToOutline(true);

        // The selector's X spring starts with the liquid settings. setupTabs changes only its
        // damping and stiffness, to 1.0 and 160 outside liquid mode.
        selectorXSpring = createSpring(selectorView, SpringAnimation.X, 0.84f, 700.0f);
        selectorScaleXSpring = createSpring(selectorView, scaleXProp, 0.58f, 650.0f);
        selectorScaleYSpring = createSpring(selectorView, scaleYProp, 0.58f, 650.0f);
        selectorAlphaSpring = createSpring(selectorView, translationYProp, 0.92f, 330.0f);
        selectorPressSpring = createSpring(selectorView, scaleXProp, 0.72f, 120.0f);
        // These limits keep the press spring's scale between 0.9 and 1.0.
        selectorPressSpring.setMinValue(0.9f);
        selectorPressSpring.setMaxValue(1.0f);

        // The end and update listeners here are listener objects built with this view and a byte
        // tag, and they run on every frame of the selector springs.
        selectorXSpring.addEndListener(new AnimationEndListener(this, (byte) 2));
        selectorXSpring.addUpdateListener(new DragStateListener(this, (byte) 2));
        selectorScaleXSpring.addUpdateListener(new DragStateListener(this, (byte) 3));
        selectorScaleYSpring.addUpdateListener(new DragStateListener(this, (byte) 4));
        selectorAlphaSpring.addUpdateListener(new DragStateListener(this, (byte) 5));

        // The item row is a CutoutLinearLayout, and its holePaint is tinted in setupTabs.
        // invalidateItemsIfLiquid redraws it whenever the selector moves in liquid mode.
        itemsRow = new CutoutLinearLayout(this, activity);
        itemsRow.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        itemsRow.setOrientation(0);
        itemsRow.setClipChildren(false);
        itemsRow.setClipToPadding(false);
        itemsRow.setGravity(17);
        itemsRow.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // The order of these calls is the draw order. The selector is added to glassPanel before
        // itemsRow, so it paints under the icons, and glassPanel goes above frostedLens inside the
        // container.
        glassPanel.addView(selectorView);
        glassPanel.addView(itemsRow);
        indicatorContainer.addView(frostedLens);
        indicatorContainer.addView(glassPanel);
        addView(indicatorContainer);

        // Applies the current bottomInset plus shadowSpace, both 0 at this point, as the
        // container's bottom margin.
        updateBottomMargin();
    }

    public void setOnItemSelectedListener(Marker listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemReselectedListener(Marker listener) {
        onItemReselectedListener = listener;
    }

    public void setHorizontalContentPaddingDp(int dp) {
        // Negative dp values are clamped to 0. The new padding takes effect on the next measure
        // pass, where onMeasure may scale it down further.
        horizontalPadding = Dimens.dpToPx(Math.max(0, dp));
        requestLayout();
    }

    public void setItemSlotWidthDp(int dp) {
        // Slots narrower than 48 dp are raised to 48 dp before conversion.
        itemSlotWidth = Dimens.dpToPx(Math.max(48, dp));
        requestLayout();
    }

    public void setCenterActionSlotWidthDp(int dp) {
        // The center slot is never narrower than the circle it holds. For example, 40 dp becomes
        // the centerCircleSize value.
        int px = Dimens.dpToPx(Math.max(0, dp));
        centerSlotWidth = Math.max(centerCircleSize, px);
        requestLayout();
    }

    public void setBottomInset(int inset) {
        // Negative insets count as 0. The value is added to shadowSpace to give the container's
        // bottom margin.
        bottomInset = Math.max(0, inset);
        updateBottomMargin();
    }

    public void setShadowSpace(int space) {
        shadowSpace = Math.max(0, space);
        updateBottomMargin();
    }

    public void setCardBackgroundColor(int color) {
        cardColor = color;
        updateCardBackground();
    }

    public void setLiquidGlassEnabled(boolean enabled) {
        // The request is combined with the platform check, so a true request on an older platform
        // stores false.
        liquidGlassEnabled = enabled && LiquidGlassView.isAtLeastT();
    }

    public void setCardElevationDp(float dp) {
        cardElevationDp = Math.max(0.0f, dp);
        updateElevation();
    }

    private GradientDrawable getRootViewBackground() {
        if (getRootView() != null && getRootView().getBackground() instanceof GradientDrawable) {
            return (GradientDrawable) getRootView().getBackground();
        }
        return null;
    }

    /**
     * Rebuilds the whole bar for a new set of tabs. It validates the arrays, stops every animation
     * and press state, switches between the liquid lens path and the blur path, puts the selector
     * back as a grey pill inside glassPanel, builds one item per icon, and selects tab 0 without
     * animation. icons, labels and pages must have the same length. Otherwise only a warning is
     * logged and the existing tabs stay as they were.
     */
    public final void setupTabs(FrameLayout sourceView, int[] icons, String[] labels, View[] pages, int textColor, int cardColor, boolean liquidMode, int liquidColor, int centerActionIndex, int centerIconRes, int centerIconTint, HomeMenuListener listener) {
        if (icons.length != labels.length || labels.length != pages.length) {
            Logger2.warn("icons, labels, pages length must match.");
            return;
        }
        // The old color tweens are cancelled before colorAnimators is replaced, so none of them
        // keep writing into views that are about to be removed.
        ValueAnimator[] valueAnimatorArr = colorAnimators;
        if (valueAnimatorArr != null) {
            for (ValueAnimator animator : valueAnimatorArr) {
                if (animator != null) {
                    animator.cancel();
                }
            }
        }

        selectedTextColor = textColor;
        this.cardColor = cardColor;
        liquidBlurEnabled = liquidMode;
        isLiquidMode = liquidMode && liquidGlassEnabled && LiquidGlassView.isAtLeastT();
        // The tab text color tints the item row's hole paint with SRC_IN, so whatever that paint
        // draws takes on the selected color.
        itemsRow.holePaint.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
        itemsRow.invalidate();

        // In liquid mode the X spring gets damping 0.84 and stiffness 700, which lets it
        // overshoot. Otherwise it gets damping 1.0 and stiffness 160, which gives a slower slide
        // with no overshoot.
        float dampingRatio = isLiquidMode ? 0.84f : 1.0f;


        configureSpring(selectorXSpring, dampingRatio, isLiquidMode ? 700.0f : 160.0f);
        this.sourceView = sourceView;
        contentViews = pages;
        itemLayouts = new LinearLayout[icons.length];
        // Any drag running on the previous badge is cancelled before the badges array is replaced.
        if (pressedBadge != null) {
            pressedBadge.cancelDrag();
        }
        pressedBadge = null;
        badges = new BadgeView[icons.length];
        colorAnimators = new ValueAnimator[icons.length];
        this.centerActionIndex = centerActionIndex;
        this.centerIconRes = centerIconRes;
        this.centerIconTint = centerIconTint;
        centerActionClickListener = listener;

        sourceView.setClipChildren(false);
        sourceView.setClipToPadding(false);
        setClipChildren(false);
        setClipToPadding(false);
        indicatorContainer.setClipChildren(false);
        indicatorContainer.setClipToPadding(false);
        // Raising needsLayout makes the next onLayout clamp the X spring range and snap the
        // selector to tab 0.
        needsLayout = true;
        requestLayout();
        // In liquid mode the lens supplies the glass look. glassPanel's own blur is off, and the
        // lens is put back at index 0 so it stays behind the panel.
        if (isLiquidMode) {

            frostedLens.setOverlayColor(liquidColor);
            glassPanel.setBlurEnabled(false);
            glassPanel.setOverlayColor(liquidColor);

            if (frostedLens.getParent() == null) {
                indicatorContainer.addView(frostedLens, 0);
            }
        } else {
            // The blur-only path makes the overlay more transparent, keeping 72% of its alpha. For
            // example, alpha 200 becomes round(144.0), which is 144.
            int overlayColor = liquidColor;
            if (liquidBlurEnabled && !isLiquidMode) {
                int alpha = Color.alpha(liquidColor);
                int alpha2 = Math.round(alpha * 0.72f);
                overlayColor = ColorUtils.withAlpha(liquidColor, alpha2);
            }
            glassPanel.setCaptureSourceView(sourceView);
            glassPanel.setBlurRadiusPx(20.0f);
            glassPanel.setOverlayColor(overlayColor);
            glassPanel.setBlurEnabled(liquidBlurEnabled);
            glassPanel.setBlurAutoUpdate(liquidBlurEnabled);
            if (frostedLens.getParent() != null) {
                indicatorContainer.removeView(frostedLens);
            }
        }

        updateCardBackground();
        isExpanding = false;
        if (selectorPressSpring != null) {
            selectorPressSpring.cancel();
        }
        isInstantSwitch = false;
        isIdlePending = false;
        isReleasing = false;
        // All pending release, switch, press and progress motion is cancelled before the views are
        // rebuilt, so no listener touches views that are about to be replaced.
        cancelSettleSpring();
        clearPendingSpring();
        cancelProgressAnimator();
        shapeSpringX.cancel();
        shapeSpringY.cancel();
        offsetSpringX.cancel();
        offsetSpringY.cancel();

        // Clears any transform the container kept from a drag or swell.
        indicatorContainer.setScaleX(1.0f);
        indicatorContainer.setScaleY(1.0f);
        indicatorContainer.setTranslationX(0.0f);
        indicatorContainer.setTranslationY(0.0f);
        // springAnimator is set to null before cancel is called. Any end callback that the cancel
        // triggers then sees no running progress tween.
        ValueAnimator animator2 = springAnimator;
        springAnimator = null;
        if (animator2 != null) {
            animator2.cancel();
        }
        clearPressState();
        // The glass selector's pre-draw listener is removed before the reference is dropped.
        if (glassSelector != null) {
            glassSelector.removePreDrawListener();
            glassSelector = null;
        }
        selectorLayer = null;
        progress = 0.0f;



        glassPanel.setClipChildren(true);
        glassPanel.setClipToPadding(true);
        glassPanel.setClipToOutline(true);
        // The selector is put back into glassPanel at the content start index, or moved to that
        // index, so it sits under itemsRow and above any children before the content start index.
        FrameLayout selectorLayer2 = selectorView;
        if (selectorLayer2.getParent() != glassPanel) {
            if (selectorLayer2.getParent() instanceof ViewGroup) {
                ((ViewGroup) selectorLayer2.getParent()).removeView(selectorLayer2);
            }
            glassPanel.addView(selectorLayer2, glassPanel.getContentStartIndex());
        } else if (glassPanel.indexOfChild(selectorLayer2) != glassPanel.getContentStartIndex()) {
            glassPanel.removeView(selectorLayer2);
            glassPanel.addView(selectorLayer2, glassPanel.getContentStartIndex());
        }
        // The glass-layer children are removed here, and the selector goes back to the clipped
        // pill that selectorLayer being null stands for.
        selectorLayer2.removeAllViews();

        selectorLayer2.setLayerType(0, null);
        selectorLayer2.setElevation(0.0f);
        selectorLayer2.setTranslationZ(0.0f);
        selectorLayer2.setClipChildren(true);
        selectorLayer2.setClipToPadding(true);
        selectorLayer2.setClipToOutline(true);

        // The scrim is a translucent grey pill whose corner radius is half the selector height, so
        // its ends are fully round. It starts at full alpha, which matches progress 0.
        selectorLayer2.setOutlineProvider(new RoundOutlineProvider(this, (byte) 1));
        GradientDrawable scrimDrawable2 = new GradientDrawable();
        scrimDrawable2.setColor(Color.argb(46, 128, 128, 128));
        scrimDrawable2.setCornerRadius((float) selectorHeight / 2.0f);
        scrimDrawable2.setAlpha(255);
        scrimDrawable = scrimDrawable2;
        selectorLayer2.setBackground(scrimDrawable2);
        // In liquid mode the lens captures sourceView but leaves this bar out, so the bar never
        // refracts its own pixels. Outside liquid mode the lens stops its pre-draw capture.
        itemsRow.removeAllViews();
        if (isLiquidMode) {
            frostedLens.setCaptureSourceView(sourceView);
            frostedLens.setExcludeView(this);
        } else {
            frostedLens.removePreDrawListener();
        }
        int i = 0;
        while (i < icons.length) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(1);
            item.setClipChildren(false);
            item.setClipToPadding(false);
            // Each item starts with its design slot width, center or regular. onMeasure later
            // scales these widths to fit the space.
            item.setLayoutParams(new LinearLayout.LayoutParams(i == centerActionIndex ? centerSlotWidth : itemSlotWidth, -2));
            item.setGravity(17);
            // The center slot is a round-cornered ring with an icon, and it gets no badge or
            // label. Its gradient goes from the tint blended 46% and then 16% toward the fixed
            // second color argument, ending at the tint itself.
            if (i == centerActionIndex) {
                FrameLayout container = new FrameLayout(getContext());
                container.setLayoutParams(new LinearLayout.LayoutParams(centerCircleSize, centerCircleHeight));
                container.setClickable(false);
                container.setClipToOutline(true);
                int lightColor = ColorUtils.blend(centerIconTint, 0.46f, -1);
                int mediumColor = ColorUtils.blend(centerIconTint, 0.16f, -1);
                int[] gradient = {lightColor, mediumColor, centerIconTint};
                // The ring stroke is 2.5 converted through TypedValue.applyDimension with the
                // system display metrics.
                float strokeWidth = TypedValue.applyDimension(1, 2.5f, Resources.getSystem().getDisplayMetrics());
                container.setBackground(new RoundedRingDrawable(gradient, strokeWidth));
                ImageView centerIcon = new ImageView(getContext());
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(centerIconSize, centerIconSize);
                iconParams.gravity = 17;
                centerIcon.setLayoutParams(iconParams);
                // The icon is masked with the gradient when the drawable loads. The drawable is
                // mutated first so the shared resource is not changed. If it cannot be loaded, the
                // plain resource is shown with a flat tint instead.
                Drawable iconDrawable = getContext().getDrawable(centerIconRes);
                if (iconDrawable != null) {
                    centerIcon.setImageDrawable(new GradientMaskDrawable(iconDrawable.mutate(), gradient));
                } else {
                    centerIcon.setImageResource(centerIconRes);
                    centerIcon.setColorFilter(centerIconTint);
                }
                container.addView(centerIcon);
                item.addView(container);
            } else {
                FrameLayout iconContainer = new FrameLayout(getContext());
                iconContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, iconSize));
                iconContainer.setClipChildren(false);
                iconContainer.setClipToPadding(false);
                ImageView icon = new ImageView(getContext());
                icon.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize, 17));
                icon.setImageResource(icons[i]);
                // At build time, the first tab outside liquid mode gets the text color and every
                // other tab gets the fixed unselected color. updateItemColors then applies the
                // same rule for the selected index.
                icon.setColorFilter(!isLiquidMode && i == 0 ? textColor : -7829368);
                iconContainer.addView(icon);
                BadgeView badge = new BadgeView(getContext());
                badge.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 49));
                badge.setTranslationX(Dimens.dpToPx(10));
                badge.setTranslationY(-Dimens.dpToPx(4));
                // One runnable is shared by both layout listeners, so the badge is placed again
                // whenever either the icon container or the badge itself changes bounds.
                app.listeners.DispatchRunnable anchorRunnable = new app.listeners.DispatchRunnable(badge, iconContainer, (byte) 26);
                iconContainer.addOnLayoutChangeListener(new OnTabSelectedListener(anchorRunnable, (byte) 0));
                badge.addOnLayoutChangeListener(new OnTabSelectedListener(anchorRunnable, (byte) 1));
                badge.setAccessibilityLabel(labels[i]);
                // Both the badge and the item forward taps with the tab index. They pass different
                // tags, so the handler can tell which one was tapped.
                badge.setOnClickListener(new ClickDispatcher(this, i, (byte) 0));
                iconContainer.addView(badge);
                badges[i] = badge;
                TextView textLabel = new TextView(getContext());
                textLabel.setText(labels[i]);
                textLabel.setTextColor(!isLiquidMode && i == 0 ? textColor : -7829368);
                textLabel.setGravity(17);

                textLabel.setTextSize(10.5f);
                textLabel.setSingleLine(true);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
                labelParams.setMargins(0, Dimens.dpToPx(3), 0, 0);
                textLabel.setLayoutParams(labelParams);
                item.addView(iconContainer);
                item.addView(textLabel);
                item.setContentDescription(labels[i]);
            }
            itemsRow.addView(item);
            itemLayouts[i] = item;
            item.setOnClickListener(new ClickDispatcher(this, i, (byte) 1));
            // Regular tabs in liquid mode also get a touch listener, the source of the press and
            // drag gestures. The center slot only gets clicks.
            if (isLiquidMode && i != centerActionIndex) {
                item.setOnTouchListener(new TouchListener(this, i, (byte) 1));
            }
            i++;
        }
        // Tab 0 is made current without animation. The posted DeferredAction runs after this
        // frame, once the items have been added.
        selectedIndex = 0;
        updateItemColors(0, false);
        post(new DeferredAction(this, (byte) 0));
    }

    /**
     * Sends every swell and offset spring back to rest with the same softer settings (damping
     * 0.58, stiffness 400), and fades progress to 0. When progress reaches 0 while no drag is
     * active, animateProgressTo hands off to settleIfIdle.
     */
    public final void resetItemsTargets() {
        configureSpring(selectorScaleXSpring, 0.58f, 400.0f);
        configureSpring(selectorScaleYSpring, 0.58f, 400.0f);
        configureSpring(shapeSpringX, 0.58f, 400.0f);
        configureSpring(shapeSpringY, 0.58f, 400.0f);
        configureSpring(offsetSpringX, 0.58f, 400.0f);
        configureSpring(offsetSpringY, 0.58f, 400.0f);

        selectorScaleXSpring.animateToFinalPosition(1.0f);
        selectorScaleYSpring.animateToFinalPosition(1.0f);
        selectorAlphaSpring.animateToFinalPosition(0.0f);
        shapeSpringX.animateToFinalPosition(1.0f);
        shapeSpringY.animateToFinalPosition(1.0f);
        offsetSpringX.animateToFinalPosition(0.0f);
        offsetSpringY.animateToFinalPosition(0.0f);
        animateProgressTo(0.0f);
    }

    /**
     * Returns the selector from its lifted glass state to the grey pill inside glassPanel. The X
     * read before reparenting is applied again afterwards, so the pill does not jump when its
     * parent changes.
     */
    public final void resetSelector() {
        isIdlePending = false;

        FrameLayout selector = selectorView;
        float currentX = selector.getX();

        if (glassSelector != null) {
            glassSelector.removePreDrawListener();
            glassSelector = null;
        }
        clearPressState();
        selectorLayer = null;
        selector.removeAllViews();
        // The scrim is made fully visible again, because applyProgress may have faded it out
        // during the lifted state.
        if (scrimDrawable != null) {
            scrimDrawable.setAlpha(255);
        }
        selector.setClipChildren(true);
        selector.setClipToPadding(true);
        selector.setClipToOutline(true);
        if (selector.getParent() != glassPanel) {
            if (selector.getParent() instanceof ViewGroup) {
                ((ViewGroup) selector.getParent()).removeView(selector);
            }
            glassPanel.addView(selector, glassPanel.getContentStartIndex());
        }
        selector.setX(currentX);
        invalidateItemsIfLiquid();
    }

    public final void settleIndicator(int index) {
        // Public entry point for the release glide. It goes straight to settleReleasedIndicator
        // with the same index rules.
        settleReleasedIndicator(index);
    }

    public final void setBadgeCount(int index, int count) {
        BadgeView[] badgeArr = badges;
        // Indexes outside the array are ignored. So is the center slot, since its badges entry is
        // null. The item's accessibility description is then rebuilt from the label currently
        // shown.
        if (badgeArr != null && index >= 0 && index < badgeArr.length) {
            BadgeView badge = badgeArr[index];
            if (badge != null) {
                badge.setCount(count);
                updateItemDescription(index, ((TextView) itemLayouts[index].getChildAt(1)).getText().toString());
            }
        }
    }

    /**
     * Ends a drag or press gesture. When commit is requested and a tab was hovered, that tab
     * becomes the target. Otherwise the current tab is the target. The tracker and parent
     * intercept lock are released, and the selector glides there.
     */
    public final void finishTouch(boolean z) {
        int i;
        if (z && hoveredIndex >= 0) {
            i = hoveredIndex;
        } else {
            int i2 = selectedIndex;
            i = i2;
        }
        isDragging = false;
        isInstantSwitch = false;
        hoveredIndex = -1;
        VelocityTracker velocityTracker2 = velocityTracker;
        velocityTracker = null;
        if (velocityTracker2 != null) {
            velocityTracker2.recycle();
        }
        resetPressScale();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (i != selectedIndex) {
            // The selection is changed without animation, because settleReleasedIndicator does the
            // movement.
            selectIndex(i, false);
        }
        settleReleasedIndicator(i);
    }

    /**
     * Glides the selector from its current X to the target tab. It uses a private 0-based spring
     * whose update and end listeners get both end X values, so they can place the selector and
     * finish the release. A bad index or missing items clears isReleasing instead, and resets the
     * selector only when progress is already at 0.
     */
    private void settleReleasedIndicator(final int targetIndex) {
        LinearLayout[] layouts = itemLayouts;
        if (layouts == null || targetIndex < 0 || targetIndex >= layouts.length) {
            isReleasing = false;
            if (progress <= 0.0f) {
                resetSelector();
                return;
            }
            return;
        }
        // An item with no width yet would give a wrong target, so the call is deferred by posting
        // a runnable with the index.
        if (layouts[targetIndex].getWidth() <= 0) {
            post(new DispatchRunnable(this, targetIndex, (byte) 15));
            return;
        }
        isReleasing = true;
        updatePivot();
        // This value is the selector's left edge that centers it over the tab, in the selector
        // parent's coordinates.
        float targetX = getIndicatorCenterX(targetIndex);

        selectorXSpring.cancel();

        clearPendingSpring();
        cancelSettleSpring();
        float currentX = selectorView.getX();
        // The swell springs are started back toward rest while the glide runs, so the selector
        // shrinks as it travels.
        resetIndicatorForDrag();
        final SpringAnimation spring = new SpringAnimation(new FloatValueHolder(0.0f));
        settleSpring = spring;
        spring.setSpring(SpringConfigs.create(1.0f, 1.0f, 620.0f));
        spring.setMinimumVisibleChange(0.01f);
        spring.addUpdateListener(new DragUpdateListener(this, spring, currentX, targetX, (byte) 1));
        spring.addEndListener(new DragEndListener(this, spring, targetX, (byte) 1));
        spring.start();
    }

    public final void updateItemDescription(int index, String label) {
        int count = badges[index].getCount();
        // The unread suffix is appended only when the badge count is positive. A count of 0 leaves
        // just the label.
        itemLayouts[index].setContentDescription(label + (count > 0 ? ErrorFactory.formatUnread(count, "，", "条未读") : ""));
    }

    public final void updateBottomMargin() {
        FrameLayout.LayoutParams params;
        FrameLayout frameLayout = indicatorContainer;
        if (frameLayout == null || (params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams()) == null) {
            return;
        }

        params.gravity = 81;
        // The bottom margin is the window inset plus the room kept for the shadow. Negative values
        // were already clamped to 0 by the setters.
        params.bottomMargin = bottomInset + shadowSpace;
        frameLayout.setLayoutParams(params);
    }

    public final void updateCardBackground() {
        // With blur on, the surface gets 0 as its fill argument. Otherwise it is filled with
        // cardColor. The outline comes from the same drawable, so clipping follows its rounded
        // shape.
        GlassSurfaceDrawable glassSurfaceDrawable = new GlassSurfaceDrawable((float) cornerRadius, 2.0f, liquidBlurEnabled ? 0 : cardColor, true, cardColor);
        GlassBlurContainer glassBlurContainer = glassPanel;
        OutlineProvider outlineProvider = new OutlineProvider(glassSurfaceDrawable, (byte) 4);
        glassBlurContainer.setOutlineProvider(outlineProvider);
        glassBlurContainer.setBackground(glassSurfaceDrawable);
        glassBlurContainer.setClipToOutline(true);
    }

    public final void updatePivot() {
        if (selectorView == null) {
            return;
        }
        // The pivot is the center of the current selector size, so swells grow evenly around the
        // middle. It is called again whenever onMeasure has changed selectorWidth.
        selectorView.setPivotX((float) selectorWidth / 2.0f);
        selectorView.setPivotY((float) selectorHeight / 2.0f);
    }

    public final void updateElevation() {
        if (indicatorContainer == null) {
            return;
        }
        // The elevation in dp is cut to an int before conversion, so 8.7 dp is applied as 8 dp.
        float dpToPx = Dimens.dpToPx((int) cardElevationDp);
        indicatorContainer.setElevation(dpToPx);
        indicatorContainer.setTranslationZ(0.0f);
        int parseColor = Color.parseColor("#4D000000");
        indicatorContainer.setOutlineAmbientShadowColor(parseColor);
        int parseColor2 = Color.parseColor("#66000000");
        indicatorContainer.setOutlineSpotShadowColor(parseColor2);
    }

    /**
     * Eases the velocity-stretch springs back to scale 1 and drops any pending delayed reset, so
     * the scheduled reset cannot fire later.
     */
    public final void resetPressScale() {
        if (selectorLayer != null) {
            selectorLayer.removeCallbacks(resetScaleRunnable);
        }
        if (scaleXSpring != null) {
            scaleXSpring.animateToFinalPosition(1.0f);
        }
        if (scaleYSpring != null) {
            scaleYSpring.animateToFinalPosition(1.0f);
        }
    }

    /**
     * Hard-resets the press state. It recycles the velocity tracker, snaps selectorLayer to scale
     * 1, and throws away its scale springs. Unlike resetPressScale, nothing animates here.
     */
    public final void clearPressState() {
        VelocityTracker velocityTracker2 = velocityTracker;
        velocityTracker = null;
        if (velocityTracker2 != null) {
            velocityTracker2.recycle();
        }
        if (selectorLayer != null) {
            selectorLayer.removeCallbacks(resetScaleRunnable);
            selectorLayer.setScaleX(1.0f);
            selectorLayer.setScaleY(1.0f);
        }
        if (scaleXSpring != null) {
            scaleXSpring.cancel();
            scaleXSpring = null;
        }
        if (scaleYSpring != null) {
            scaleYSpring.cancel();
            scaleYSpring = null;
        }
    }

    /**
     * Sends each selector and container swell spring back to 1 from zero velocity with the softer
     * settings, springs the offsets to 0, and fades progress out.
     */
    public final void resetIndicatorForDrag() {
        cancelProgressAnimator();
        resetSpring(selectorScaleXSpring);
        resetSpring(selectorScaleYSpring);
        resetSpring(shapeSpringX);
        resetSpring(shapeSpringY);

        configureSpring(offsetSpringX, 0.58f, 400.0f);
        configureSpring(offsetSpringY, 0.58f, 400.0f);

        selectorAlphaSpring.animateToFinalPosition(0.0f);
        offsetSpringX.animateToFinalPosition(0.0f);
        offsetSpringY.animateToFinalPosition(0.0f);
        animateProgressTo(0.0f);
    }

    /**
     * Returns the selector to the grey pill only when nothing is still moving it. While a release,
     * settle, switch spring or the X spring is running, it records isIdlePending and does nothing
     * else.
     */
    public final void settleIfIdle() {
        if (isReleasing || settleSpring != null || releaseSpring != null) {
            isIdlePending = true;
            return;
        }
        SpringAnimation spring = selectorXSpring;
        if (spring != null && spring.isRunning()) {
            isIdlePending = true;
        } else {
            resetSelector();
        }
    }

    /**
     * Tweens progress to the target. The duration is 240 ms per unit of change, with a 90 ms
     * minimum: from 0 to 1 takes 240 ms, and from 0.8 to 1 takes 48 ms, raised to 90. A change
     * below 0.001 is applied at once, and reaching 0 outside a drag goes on to settleIfIdle.
     */
    public final void animateProgressTo(float target) {
        if (target > 0.0f) {
            isIdlePending = false;
        }
        ValueAnimator animator = springAnimator;
        springAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
        float current = progress;
        if (Math.abs(current - target) < 0.001f) {
            applyProgress(target);
            if (target <= 0.0f && !isDragging) {
                settleIfIdle();
                return;
            }
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(current, target);
        anim.setDuration(Math.max(90L, Math.round(Math.abs(target - current) * 240.0f)));
        anim.setInterpolator(new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f));
        anim.addUpdateListener(new AnimationListener(this, (byte) 14));
        anim.addListener(new AnimationEndCallback(this, anim, target));
        springAnimator = anim;
        anim.start();
    }

    /**
     * Makes a tab current. Out-of-range indexes do nothing. The center slot only calls
     * centerActionClickListener and never becomes selected. Selecting the current tab again only
     * calls pageSelectListener. A new tab updates colors and pages, optionally moves the
     * indicator, then notifies onItemSelectedListener and pageSelectListener, in that order.
     */
    public final void selectIndex(int index, boolean animate) {
        View[] views = contentViews;
        if (views == null || index < 0 || index >= views.length) {
            return;
        }
        if (index == centerActionIndex) {
            View.OnClickListener listener = centerActionClickListener;
            if (listener != null) {
                listener.onClick(itemLayouts[index]);
                return;
            }
            return;
        }
        if (selectedIndex == index) {
            PageSelectListener listener2 = pageSelectListener;
            if (listener2 != null) {
                listener2.onPageSelected(index);
                return;
            }
            return;
        }
        selectedIndex = index;
        updateItemColors(index, true);
        if (animate) {
            moveIndicatorTo(index, true);
        }
        Marker listener3 = onItemSelectedListener;
        if (listener3 != null) {
            ((ScrollToTopListener) listener3).onScrollStateChanged(index);
        }
        PageSelectListener listener4 = pageSelectListener;
        if (listener4 != null) {
            listener4.onPageSelected(index);
        }
    }

    public final void setFirstItem(int icon, String label) {
        LinearLayout[] layouts = itemLayouts;
        // Returns when there are no items, or when slot 0 is the center action, since that layout
        // has no icon container or label to replace.
        if (layouts == null || layouts.length <= 0 || centerActionIndex == 0) {
            return;
        }
        LinearLayout item = layouts[0];
        ((ImageView) ((FrameLayout) item.getChildAt(0)).getChildAt(0)).setImageResource(icon);
        ((TextView) item.getChildAt(1)).setText(label);
        badges[0].setAccessibilityLabel(label);
        updateItemDescription(0, label);
    }

    /**
     * Reselecting a non-center tab reports to onItemReselectedListener first, then the normal
     * selection path still runs. Both selection listeners are cast to ScrollToTopListener, so any
     * other Marker throws ClassCastException.
     */
    public final void handleItemClick(int index) {
        if (index == selectedIndex && index != centerActionIndex) {
            Marker listener = onItemReselectedListener;
            if (listener != null) {
                ((ScrollToTopListener) listener).onScrollStateChanged(index);
            }
        }
        // Outside liquid mode, and for the center slot, a click is a plain animated selection.
        if (!isLiquidMode || index == centerActionIndex) {
            selectIndex(index, true);
            return;
        }
        // A click on the current liquid tab either finishes an instant-switch press by gliding the
        // selector, or plays a light press (progress 0.4).
        if (index == selectedIndex) {
            if (isInstantSwitch) {
                isInstantSwitch = false;
                settleReleasedIndicator(index);
            } else {
                startPressAnimation(false);
            }
            selectIndex(index, true);
            return;
        }
        // A liquid switch to another tab cancels the running motion, lifts the selector into its
        // glass layer, fades progress to 1, swells the selector to 1.35 and the container to 1.03,
        // then springs the selector across. Selection and listeners fire before the move starts,
        // because selectIndex is called without animation.
        isInstantSwitch = false;
        cancelProgressAnimator();
        isReleasing = false;
        cancelSettleSpring();
        clearPendingSpring();
        isSettling = true;
        isSwitchDone = false;
        ensureSelectorLayer();
        updatePivot();
        animateProgressTo(1.0f);
        configureSpring(selectorScaleXSpring, 0.62f, 260.0f);
        configureSpring(selectorScaleYSpring, 0.62f, 260.0f);
        configureSpring(shapeSpringX, 0.86f, 300.0f);
        configureSpring(shapeSpringY, 0.86f, 300.0f);

        selectorScaleXSpring.animateToFinalPosition(1.35f);
        selectorScaleYSpring.animateToFinalPosition(1.35f);
        shapeSpringX.animateToFinalPosition(1.03f);
        shapeSpringY.animateToFinalPosition(1.03f);
        selectorAlphaSpring.animateToFinalPosition(0.0f);
        selectIndex(index, false);
        selectorXSpring.cancel();
        float currentX = selectorView.getX();
        float targetX = getIndicatorCenterX(index);
        // This spring is kept in releaseSpring so clearPendingSpring can cancel it. Its listeners
        // get the start and target X to place the selector on each frame and to finish the switch.
        final SpringAnimation spring = new SpringAnimation(new FloatValueHolder(0.0f));
        releaseSpring = spring;
        isLiquidPending = false;
        spring.setSpring(SpringConfigs.create(1.0f, 1.0f, 700.0f));
        spring.setMinimumVisibleChange(0.01f);
        spring.addUpdateListener(new DragUpdateListener(this, spring, currentX, targetX, (byte) 0));
        spring.addEndListener(new DragEndListener(this, spring, targetX, (byte) 0));
        spring.start();
    }

    public final void cancelSettleSpring() {
        // The field is set to null before cancel is called, so an end callback triggered by the
        // cancel sees no settle in progress.
        SpringAnimation spring = settleSpring;
        settleSpring = null;
        if (spring != null) {
            spring.cancel();
        }
    }

    public final void cancelProgressAnimator() {
        ValueAnimator animator = progressAnimator;
        progressAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Plays the press swell on the lifted selector. The selector and container scales and progress
     * tween from their current values toward targets taken from progressTarget: 1.0 over 240 ms
     * for an instant switch, otherwise 0.4 over 32 ms. All springs that could fight the tween are
     * cancelled and their velocity is zeroed first.
     */
    public final void startPressAnimation(final boolean pressInstantSwitch) {
        isIdlePending = false;
        isReleasing = false;
        cancelSettleSpring();
        clearPendingSpring();
        isInstantSwitch = pressInstantSwitch;
        isDragging = false;
        hoveredIndex = -1;
        ensureSelectorLayer();
        updatePivot();
        selectorXSpring.cancel();
        cancelProgressAnimator();
        selectorScaleXSpring.cancel();
        selectorScaleYSpring.cancel();
        shapeSpringX.cancel();
        shapeSpringY.cancel();

        selectorScaleXSpring.setStartVelocity(0.0f);
        selectorScaleYSpring.setStartVelocity(0.0f);
        shapeSpringX.setStartVelocity(0.0f);
        shapeSpringY.setStartVelocity(0.0f);
        ValueAnimator existingAnimator2 = springAnimator;
        springAnimator = null;
        if (existingAnimator2 != null) {
            existingAnimator2.cancel();
        }
        View selector = selectorView;

        final float selectorScaleXStart = selector.getScaleX();
        final float selectorScaleYStart = selector.getScaleY();
        View container = indicatorContainer;

        final float containerScaleXStart = container.getScaleX();
        final float containerScaleYStart = container.getScaleY();
        // The starting values are captured before the tween begins, so a press that interrupts an
        // earlier one continues from where the earlier one stopped.
        final float progressStart = progress;
        final float progressTarget = pressInstantSwitch ? 1.0f : 0.4f;
        final float selectorScaleTarget = lerp(1.0f, 1.35f, progressTarget);
        final float containerScaleTarget = lerp(1.0f, 1.03f, progressTarget);
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnimator = anim;

        anim.setDuration(pressInstantSwitch ? 240L : 32L);
        anim.setInterpolator(pressInstantSwitch ? new PathInterpolator(0.12f, 0.8f, 0.2f, 1.0f) : new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f));
        anim.addUpdateListener(new TransformAnimatorUpdate(this, anim, selectorScaleXStart, selectorScaleTarget, selectorScaleYStart, containerScaleXStart, containerScaleTarget, containerScaleYStart, progressStart, progressTarget));
        anim.addListener(new AnimatorEndListener(this, anim, pressInstantSwitch));

        anim.start();
        selectorAlphaSpring.animateToFinalPosition(0.0f);
    }

    /**
     * Follows the finger while dragging. The screen X is converted into the container's unscaled
     * local space, the selector's left edge is centered under it, and that edge is clamped to the
     * range of tab positions. The nearest regular tab becomes the hover, and the velocity stretch
     * is applied.
     */
    public final void onDragMove(float x, float y) {
        if (!isDragging || itemLayouts == null) {
            return;
        }
        int[] location = new int[2];
        FrameLayout indicator = indicatorContainer;

        indicator.getLocationOnScreen(location);
        // Dividing by the container's scale undoes the swell. For example, screen X 240 with the
        // container at 40 and scale 1.03 gives a local X of about 194.2.
        float scale = Math.max(0.01f, indicator.getScaleX());
        float localX = (x - location[0]) / scale;
        float rawTargetX = localX - (selectorWidth / 2.0f);
        float minItemX = Float.MAX_VALUE;
        float maxItemX = -3.4028235E38f;
        for (int i = 0; i < itemLayouts.length; i++) {
            if (i != centerActionIndex) {
                float itemX = getIndicatorCenterX(i);
                minItemX = Math.min(minItemX, itemX);
                maxItemX = Math.max(maxItemX, itemX);
            }
        }
        float targetX = Math.max(minItemX, Math.min(maxItemX, rawTargetX));
        FrameLayout selector = selectorView;
        if (selector != null) {
            selector.setPivotX((float) selectorWidth / 2.0f);
            selector.setPivotY((float) selectorHeight / 2.0f);
        }
        selectorXSpring.animateToFinalPosition(targetX);
        // The hover goes to the smallest distance from the finger to an item's center. On a tie
        // the earlier index wins, because only a strictly smaller distance replaces the current
        // pick.
        int closestIndex = -1;
        float minDistance = Float.MAX_VALUE;
        if (itemLayouts != null) {
            for (int i = 0; i < itemLayouts.length; i++) {
                if (i != centerActionIndex) {
                    View item = itemLayouts[i];
                    Rect bounds = new Rect(0, 0, item.getWidth(), item.getHeight());
                    indicator.offsetDescendantRectToMyCoords(item, bounds);
                    float distance = Math.abs(localX - bounds.exactCenterX());
                    if (distance < minDistance) {
                        minDistance = distance;
                        closestIndex = i;
                    }
                }
            }
        }
        if (closestIndex != hoveredIndex) {
            hoveredIndex = closestIndex;
        }
        // In liquid mode the whole container leans after the finger, up to 6 dp sideways and 4 dp
        // vertically. For example, a 30 px horizontal move with a 6 px dead zone and a 240 px
        // distance gives 6 × (1 − e^−0.1), about 0.57 px.
        if (isLiquidMode) {
            float maxScale = Dimens.dpToPx(6);
            float maxVertical = Dimens.dpToPx(4);
            float offsetX = rubberBand(x - touchStartX, maxScale, Dimens.dpToPx(240), Dimens.dpToPx(6));
            float offsetY = rubberBand(y - touchStartY, maxVertical, Dimens.dpToPx(160), Dimens.dpToPx(6));
            offsetSpringX.cancel();
            offsetSpringY.cancel();

            indicator.setTranslationX(offsetX);
            indicator.setTranslationY(offsetY);
        }
        VelocityTracker velocityTracker2 = velocityTracker;
        if (velocityTracker2 != null) {
            // Velocity is computed in pixels per millisecond, because the time unit passed is 1.
            velocityTracker2.computeCurrentVelocity(1);
            applyVelocityStretch(velocityTracker2.getXVelocity(), velocityTracker2.getYVelocity());
        }
    }

    /**
     * Applies the selection look. The selected page gets visibility 0 and the other non-null pages
     * get 8. Regular tabs tween or snap to the selected text color or the fixed unselected color.
     * In liquid mode every tab gets the unselected color.
     */
    public final void updateItemColors(int selected, boolean animated) {
        if (contentViews == null || itemLayouts == null) {
            return;
        }

        for (int i = 0; i < contentViews.length; i++) {
            View page = contentViews[i];
            if (page != null) {
                page.setVisibility(i == selected ? 0 : 8);
            }
            if (i != centerActionIndex) {
                FrameLayout iconContainer = (FrameLayout) itemLayouts[i].getChildAt(0);
                ImageView icon = (ImageView) iconContainer.getChildAt(0);
                TextView textLabel = (TextView) itemLayouts[i].getChildAt(1);

                int targetColor = isLiquidMode || i != selected ? -7829368 : selectedTextColor;
                // Any running tween for this tab is cancelled first, and the new one starts from
                // the label's current color. A tab tapped in mid-fade therefore continues from the
                // color it shows.
                if (colorAnimators != null && colorAnimators[i] != null) {
                    colorAnimators[i].cancel();
                    colorAnimators[i] = null;
                }
                int currentColor = textLabel.getCurrentTextColor();
                if (!animated || currentColor == targetColor) {
                    icon.setColorFilter(targetColor);
                    textLabel.setTextColor(targetColor);
                } else {
                    ValueAnimator anim = ValueAnimator.ofArgb(currentColor, targetColor);
                    anim.setDuration(isLiquidMode ? 240L : 360L);
                    anim.setInterpolator(isLiquidMode ? new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f) : new PathInterpolator(0.25f, 0.0f, 0.25f, 1.0f));
                    anim.addUpdateListener(new ColorAnimatorUpdate(icon, textLabel, (byte) 3));
                    anim.addListener(new ClearAnimatorOnEnd(this, i, anim));
                    colorAnimators[i] = anim;
                    anim.start();
                }
            }
        }
    }

    public final void clearPendingSpring() {
        // The switch flags are cleared first, then the pending switch spring is cancelled, with
        // the field set to null before cancel.
        isSettling = false;
        isSwitchDone = false;
        SpringAnimation spring = releaseSpring;
        releaseSpring = null;
        if (spring != null) {
            spring.cancel();
        }
    }

    /**
     * Returns the selector's left X that centers it over the item, in the coordinates of the
     * selector's current parent. For example, an item spanning 100 to 182 with a 76-wide selector
     * gives 141 − 38 = 103. Without a ViewGroup parent it falls back to the item's own left edge.
     */
    public final float getIndicatorCenterX(int index) {
        LinearLayout item = itemLayouts[index];
        FrameLayout selector = selectorView;
        if (selector.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) selector.getParent();
            Rect bounds = new Rect(0, 0, item.getWidth(), item.getHeight());
            parent.offsetDescendantRectToMyCoords(item, bounds);
            return bounds.exactCenterX() - (selectorWidth / 2.0f);
        }
        return item.getLeft() + ((item.getWidth() - selectorWidth) / 2.0f);
    }

    /**
     * Clamps progress to the range 0 to 1, then cross-fades the two looks. Progress 0.25 sets the
     * scrim alpha to round(191.25), which is 191, and the glass layer's alpha to 0.25.
     */
    public final void applyProgress(float progress2) {
        progress = Math.max(0.0f, Math.min(1.0f, progress2));
        if (scrimDrawable != null) {
            scrimDrawable.setAlpha(Math.round(255.0f * (1.0f - progress)));
        }
        if (selectorLayer != null) {
            selectorLayer.setAlpha(progress);
        }
        invalidateItemsIfLiquid();
    }

    /**
     * Stretches the glass layer along the faster drag axis and squeezes the other axis by half as
     * much. At 0.5 px/ms horizontally that gives scaleX 1.08 and scaleY 0.96. At 2 px/ms the
     * values 1.32 and 0.84 are clamped to 1.16 and 0.9. The layer then resets after 200 ms unless
     * more movement comes first.
     */
    public final void applyVelocityStretch(float xVelocity, float yVelocity) {
        FrameLayout layer = selectorLayer;
        SpringAnimation springX = scaleXSpring;
        SpringAnimation springY = scaleYSpring;
        if (layer == null || springX == null || springY == null) {
            return;
        }
        float abs = Math.abs(xVelocity);
        float abs2 = Math.abs(yVelocity);
        float scaleX;
        float scaleY;
        if (abs > abs2) {
            float stretch = abs * 0.16f;
            scaleX = stretch + 1.0f;
            scaleY = 1.0f - stretch * 0.5f;
        } else {
            float stretch = abs2 * 0.16f;
            scaleY = 1.0f + stretch;
            scaleX = 1.0f - 0.5f * stretch;
        }
        float clampedScaleX = Math.max(0.9f, Math.min(1.16f, scaleX));
        float clampedScaleY = Math.max(0.9f, Math.min(1.16f, scaleY));
        springX.animateToFinalPosition(clampedScaleX);
        springY.animateToFinalPosition(clampedScaleY);
        DeferredAction resetRunnable = resetScaleRunnable;
        layer.removeCallbacks(resetRunnable);
        layer.postDelayed(resetRunnable, 200L);
    }

    /**
     * Lifts the selector out of glassPanel into indicatorContainer and brings it to the front, so
     * it draws above the items. The glass layer is built only on the first call after a reset.
     * Later calls only reparent the selector and bring it to front.
     */
    public final void ensureSelectorLayer() {
        FrameLayout selector = selectorView;
        if (selector.getParent() != indicatorContainer) {
            if (selector.getParent() instanceof ViewGroup) {
                ((ViewGroup) selector.getParent()).removeView(selector);
            }
            indicatorContainer.addView(selector);
        }
        selector.bringToFront();
        if (selectorLayer != null) {
            return;
        }
        selector.setClipChildren(false);
        selector.setClipToPadding(false);
        selector.setClipToOutline(false);
        selector.removeAllViews();
        selector.setElevation(0.0f);
        selector.setTranslationZ(0.0f);

        FrameLayout layer = new FrameLayout(getContext());
        layer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        layer.setAlpha(0.0f);
        layer.setClickable(false);
        layer.setClipChildren(false);
        layer.setClipToPadding(false);
        layer.addOnLayoutChangeListener(new LayoutChangeListener((byte) 1));
        selector.addView(layer);
        selectorLayer = layer;
        scaleXSpring = createSpring(layer, SpringAnimation.SCALE_X, 0.35f, 180.0f);
        scaleYSpring = createSpring(layer, SpringAnimation.SCALE_Y, 0.35f, 180.0f);
        scaleXSpring.addUpdateListener(new DragStateListener(this, (byte) 0));
        scaleYSpring.addUpdateListener(new DragStateListener(this, (byte) 1));

        // A real refracting lens needs both the platform check and a source view to capture.
        // Otherwise the layer falls back to a flat translucent glass drawable with the same
        // rounded outline.
        boolean useRealLens = LiquidGlassView.isAtLeastT();
        int radius = selectorHeight;

        if (useRealLens && sourceView != null) {
            LiquidGlassView glassView = new LiquidGlassView(getContext());
            glassView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            glassView.setRadiusPx(radius / 2.0f);
            glassView.setBlurRadiusPx(0.0f);
            glassView.setRefractionHeightPx(Dimens.dpToPx(12));
            glassView.setRefractionOffsetPx(-Dimens.dpToPx(18));
            glassView.setDispersion(0.18f);
            glassView.setStrokeWidthPx(Dimens.dpToPx(1));
            glassView.setOverlayColor(ColorUtils.withAlpha(cardColor, 42));
            glassView.setCaptureSourceView(sourceView);
            glassView.setClickable(false);
            layer.addView(glassView);
            glassSelector = glassView;
        } else {
            View glassView = new View(getContext());
            glassView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            GlassSurfaceDrawable glassSurfaceDrawable = new GlassSurfaceDrawable((float) radius / 2.0f, Dimens.dpToPx(1), ColorUtils.withAlpha(cardColor, 46), false, cardColor);
            glassView.setBackground(glassSurfaceDrawable);
            glassView.setOutlineProvider(new OutlineProvider(glassSurfaceDrawable, (byte) 4));
            glassView.setClipToOutline(true);
            layer.addView(glassView);
        }

        // darker shade over light card colours
        int blurAlpha = ColorUtils.luminance(cardColor) < 0.35d ? 52 : 34;
        View barChart = new BarChartView(getContext(), Color.argb(blurAlpha, 0, 0, 0), radius / 2.0f);
        barChart.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        barChart.setClickable(false);
        layer.addView(barChart);

        View stroke = new View(getContext());
        stroke.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setColor(Color.TRANSPARENT);
        strokeDrawable.setCornerRadius((float) radius / 2.0f);
        strokeDrawable.setStroke(Math.max(1, Dimens.dpToPx(1)), Color.argb(168, 255, 255, 255));
        stroke.setBackground(strokeDrawable);
        stroke.setClickable(false);
        layer.addView(stroke);
    }

    public final void invalidateItemsIfLiquid() {
        if (itemsRow != null && isLiquidMode) {
            itemsRow.invalidate();
        }
    }

    /**
     * Places the selector over a tab. Without animation it snaps. With animation outside liquid
     * mode it slides on the X spring and brings its horizontal scale back to 1. In liquid mode it
     * springs X and brings the swells back. An item with no width yet is retried through a posted
     * runnable.
     */
    public final void moveIndicatorTo(int index, boolean animate) {
        FrameLayout selector = selectorView;
        if (selector == null || itemLayouts == null || index < 0 || index >= itemLayouts.length) {
            return;
        }
        LinearLayout target = itemLayouts[index];
        if (target.getWidth() <= 0) {
            post(new TabActionRunnable(this, index, animate, (byte) 1));
            return;
        }
        if (isLiquidMode || !animate) {
            updatePivot();
        }
        // This X is taken from the item's left edge in its own parent, unlike getIndicatorCenterX,
        // which maps through the selector's parent.
        float targetX = target.getLeft() + ((target.getWidth() - selectorWidth) / 2.0f);

        selectorXSpring.cancel();

        isExpanding = false;
        if (selectorPressSpring != null) {
            selectorPressSpring.cancel();
        }
        if (!isLiquidMode) {
            selectorXSpring.setStartVelocity(0.0f);
        }
        if (!animate) {
            selector.setX(targetX);
            selector.setScaleX(1.0f);
            selector.setScaleY(1.0f);
            selector.setTranslationY(0.0f);
            invalidateItemsIfLiquid();
        } else if (!isLiquidMode) {
            selectorScaleXSpring.cancel();
            selectorScaleYSpring.cancel();
            selectorAlphaSpring.cancel();

            selector.setScaleY(1.0f);
            selector.setTranslationY(0.0f);
            // The X where the slide begins is recorded before the move, together with whether the
            // target lies to its left.
            isMovingRight = targetX < (pressStartX = selector.getX());
            isExpanding = true;
            selectorPressSpring.setStartVelocity(0.0f);
            if (selector.getScaleX() != 1.0f) {
                selectorPressSpring.animateToFinalPosition(1.0f);
            }
            selectorXSpring.animateToFinalPosition(targetX);
        } else {
            selectorXSpring.animateToFinalPosition(targetX);
            selectorScaleXSpring.animateToFinalPosition(1.0f);
            selectorScaleYSpring.animateToFinalPosition(1.0f);
            selectorAlphaSpring.animateToFinalPosition(0.0f);
        }
    }

    /**
     * Gives badges with a positive count priority over the tabs. A down event within 7 dp of a
     * shown badge's screen bounds captures that badge. Every event of the gesture is then re-based
     * into the badge's coordinates, sent to it and consumed, until masked action 1 or 3 releases
     * the capture.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == 0 && badges != null) {
            pressedBadge = null;
            int[] location = new int[2];
            int slop = Dimens.dpToPx(7);
            for (BadgeView badge : badges) {
                if (badge != null && badge.isShown() && badge.getCount() > 0) {
                    badge.getLocationOnScreen(location);
                    if (event.getRawX() >= location[0] - slop && event.getRawX() <= location[0] + badge.getWidth() + slop && event.getRawY() >= location[1] - slop && event.getRawY() <= location[1] + badge.getHeight() + slop) {
                        pressedBadge = badge;
                        break;
                    }
                }
            }
        }
        BadgeView badge2 = pressedBadge;
        if (badge2 == null) {
            return super.dispatchTouchEvent(event);
        }
        int[] location2 = new int[2];
        badge2.getLocationOnScreen(location2);
        MotionEvent cancelEvent = MotionEvent.obtain(event);
        // The copy is offset so its X equals rawX minus the badge's left edge on screen. For
        // example, raw X 310 over a badge at 300 arrives as 10.
        cancelEvent.offsetLocation((event.getRawX() - location2[0]) - event.getX(), (event.getRawY() - location2[1]) - event.getY());
        badge2.dispatchTouchEvent(cancelEvent);
        cancelEvent.recycle();
        if (event.getActionMasked() == 1 || event.getActionMasked() == 3) {
            pressedBadge = null;
        }
        return true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // A non-liquid slide that is still shrinking or restoring scaleX when the view detaches is
        // stopped, and the selector is left at scale 1.
        if (isExpanding || selectorPressSpring.isRunning()) {
            isExpanding = false;
            if (selectorPressSpring != null) {
                selectorPressSpring.cancel();
            }
            selectorView.setScaleX(1.0f);
        }
        super.onDetachedFromWindow();
    }

    /**
     * A one-shot pass after setupTabs or a width change. It limits the X spring to the range of
     * tab positions, cancels every selector animation and gesture flag, resets a lifted selector,
     * and snaps to the selected tab. It returns early when there are no regular tabs, because the
     * range is then empty.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!needsLayout || itemLayouts == null || getWidth() == 0) {
            return;
        }
        needsLayout = false;
        float minX = Float.MAX_VALUE;
        float maxX = -3.4028235E38f;
        for (int i = 0; i < itemLayouts.length; i++) {
            if (i != centerActionIndex) {
                float itemX = getIndicatorCenterX(i);
                minX = Math.min(minX, itemX);
                maxX = Math.max(maxX, itemX);
            }
        }
        if (minX > maxX) {
            return;
        }
        // Whether the selector was lifted, moving or dragged is read before everything is
        // cancelled, so only those cases also run the animated reset.
        boolean hasActive = isDragging || isReleasing || selectorLayer != null || progress > 0.0f;
        selectorXSpring.cancel();
        isExpanding = false;
        if (selectorPressSpring != null) {
            selectorPressSpring.cancel();
        }
        cancelSettleSpring();
        clearPendingSpring();
        cancelProgressAnimator();
        selectorScaleXSpring.cancel();
        selectorScaleYSpring.cancel();
        selectorAlphaSpring.cancel();
        selectorXSpring.setMinValue(minX);
        selectorXSpring.setMaxValue(maxX);
        if (pressedView != null) {
            pressedView.setPressed(false);
        }
        isDragging = false;
        isInstantSwitch = false;
        isReleasing = false;
        hoveredIndex = -1;
        pressedView = null;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (hasActive) {
            resetIndicatorForDrag();
        }
        offsetSpringX.animateToFinalPosition(0.0f);
        offsetSpringY.animateToFinalPosition(0.0f);
        int selected = selectedIndex;
        if (selected >= 0 && selected < itemLayouts.length) {
            moveIndicatorTo(selected, false);
        }
    }

    /**
     * Fits the bar to the available width. Slot widths, padding, the center circle and the
     * selector width are all scaled by clamped width divided by design width, and the bar never
     * grows past its design width. For example, five slots of 82 with a 60 center and padding 3
     * give a design width of 394. With 300 available the scale is about 0.761, the padding is 2,
     * and the content is 296.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LinearLayout[] layouts = itemLayouts;
        if (layouts == null || layouts.length == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int paddingWidth = horizontalPadding * 2;
        int contentWidth = paddingWidth + (itemSlotWidth * layouts.length);
        if (centerActionIndex >= 0) {
            contentWidth += centerSlotWidth - itemSlotWidth;
        }
        int paddings = getPaddingLeft() + getPaddingRight();
        int totalWidth = contentWidth + paddings;
        int measuredWidth = View.resolveSize(totalWidth, widthMeasureSpec);
        int availableWidth = Math.max(0, measuredWidth - paddings);
        int itemCount = itemLayouts.length;
        int itemSlot = itemSlotWidth;
        int centerSlot = centerSlotWidth;
        int horizontal = horizontalPadding;
        boolean hasCenterAction = centerActionIndex >= 0 && centerActionIndex < itemCount;
        int slotTotalWidth = itemSlot * itemCount;
        if (hasCenterAction) {
            slotTotalWidth += centerSlot - itemSlot;
        }
        int designWidth = slotTotalWidth + horizontal * 2;
        int safeAvailableWidth = Math.max(0, availableWidth);
        int clampedWidth = Math.max(0, Math.min(safeAvailableWidth, designWidth));
        double scale = designWidth > 0 ? (double) clampedWidth / (double) designWidth : 0.0d;
        int maxPadding = clampedWidth / 2;
        int scaledHorizontal = (int) Math.round((double) horizontal * scale);
        int effectiveHorizontal = Math.min(maxPadding, scaledHorizontal);
        int contentTargetWidth = clampedWidth - effectiveHorizontal * 2;
        int[] itemWidths = new int[itemCount];
        int slotRunningSum = 0;
        int widthRunningSum = 0;
        // spread the rounding error so the item widths add up exactly
        for (int i = 0; i < itemCount; i++) {
            int slotWidth = i == centerActionIndex ? centerSlot : itemSlot;
            slotRunningSum += slotWidth;
            int nextWidthSum = slotTotalWidth > 0 ? (int) Math.round(((double) contentTargetWidth * slotRunningSum) / slotTotalWidth) : 0;
            itemWidths[i] = nextWidthSum - widthRunningSum;
            widthRunningSum = nextWidthSum;
        }
        int constrainedCenterCircleSize = (int) Math.round((double) centerCircleSize * scale);
        if (hasCenterAction) {
            // The center circle is scaled too, but never made wider than its own slot.
            constrainedCenterCircleSize = Math.min(constrainedCenterCircleSize, itemWidths[centerActionIndex]);
        }
        int constrainedSelectorWidth = (int) Math.round((double) selectorMaxWidth * scale);
        boolean changed = needsLayout;
        // needsLayout is OR-ed with each width change, so any resized container, selector or item
        // sends onLayout to snap the selector again.
        needsLayout = setWidthIfChanged(clampedWidth, indicatorContainer) | changed;
        if (itemsRow.getPaddingLeft() != effectiveHorizontal) {
            int vertical = verticalPadding;
            itemsRow.setPadding(effectiveHorizontal, vertical, effectiveHorizontal, vertical);
            needsLayout = true;
        }
        selectorWidth = constrainedSelectorWidth;
        needsLayout |= setWidthIfChanged(constrainedSelectorWidth, selectorView);
        for (int i3 = 0; i3 < itemLayouts.length; i3++) {
            needsLayout |= setWidthIfChanged(itemWidths[i3], itemLayouts[i3]);
            if (i3 == centerActionIndex) {
                setWidthIfChanged(constrainedCenterCircleSize, itemLayouts[i3].getChildAt(0));
            }
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824), heightMeasureSpec);
    }

    public static float lerp(float start, float end, float t) {
        // Delegates to Interpolation.interpolate with the end value, the start value, t and the
        // start value again. startPressAnimation uses the result for its scale targets.
        return Interpolation.interpolate(end, start, t, start);
    }

    // Eased offset that saturates at limit once value passes the dead zone
    public static float rubberBand(float value, float limit, float distance, float offset) {
        // Returns 0 inside the dead zone. Beyond it, the result approaches ±limit exponentially,
        // and distance is at least 1 so the exponent cannot divide by zero.
        float abs = Math.abs(value);
        if (abs <= offset) {
            return 0.0f;
        }
        return Math.signum(value) * limit * (1.0f - ((float) Math.exp((-(abs - offset)) / Math.max(1.0f, distance))));
    }

    /**
     * Writes the width only when it differs, and returns whether it did. That avoids extra layout
     * requests and tells onMeasure whether layout must run again.
     */
    public static boolean setWidthIfChanged(int width, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.width == width) {
            return false;
        }
        params.width = width;
        view.setLayoutParams(params);
        return true;
    }

    /**
     * Builds a spring for a view property with no final position set. The first
     * animateToFinalPosition call supplies the final position and starts it.
     */
    public static SpringAnimation createSpring(View target, DynamicAnimation.ViewProperty property, float dampingRatio, float stiffness) {
        SpringAnimation spring = new SpringAnimation(target, property);
        SpringForce config = new SpringForce();
        config.setDampingRatio(dampingRatio);
        config.setStiffness(stiffness);
        spring.setSpring(config);
        return spring;
    }

    /**
     * Changes the spring's existing SpringForce in place, keeping its final position. A spring
     * without a SpringForce is left unchanged.
     */
    public static void configureSpring(SpringAnimation spring, float dampingRatio, float stiffness) {
        SpringForce config = spring.getSpring();
        if (config == null) {
            return;
        }
        config.setDampingRatio(dampingRatio);
        config.setStiffness(stiffness);
    }

    /**
     * Restarts a scale spring toward 1 from rest. The velocity is zeroed, the finer visible-change
     * threshold of 0.0001 is set, and damping 0.52 with stiffness 400 give a soft settle.
     */
    public static void resetSpring(final SpringAnimation spring) {
        spring.cancel();
        spring.setStartVelocity(0.0f);
        spring.setMinimumVisibleChange(0.0001f);
        configureSpring(spring, 0.52f, 400.0f);
        spring.animateToFinalPosition(1.0f);
    }
}
