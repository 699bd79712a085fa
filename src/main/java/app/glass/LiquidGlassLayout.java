/*
 * Builds a pressable glass surface with three drawing modes and a touch-driven stretch effect. The
 * constructor stacks the glass view, a solid background layer, the press highlight and an icon
 * inside a content container, and setSurfaceMode shows or hides those layers for the mode that the
 * device supports. Touches go through handleTouch: past the touch slop a drag scales and shifts
 * the container. releaseDrag then starts four springs that carry the drag's velocity back to rest.
 * Any companion view copies the container's scale and translation after each change, and
 * onDetachedFromWindow resets all gesture state and transforms.
 */
package app.glass;

import app.callbacks2.Interpolation;

import app.largetitle.ValueSetter;

import app.community.detail.TouchListener;

import app.elevation.PackageTracker;

import app.imageviewer.pager.OutlineProvider;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.theme.ColorUtils;

import app.theme.Dimensions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Frame layout with a glass surface that stretches while dragged and springs back on release. */
public class LiquidGlassLayout extends FrameLayout {
  /**
   * Upper bound for dragFollowFraction: at most 8% of the view size is reachable by the follow
   * shift, and only as the drag distance grows without limit.
   */
  private static final float MAX_DRAG_FOLLOW_FRACTION = 0.08f;
  /**
   * Lower and upper bounds for maxDeformationScale; 1.0 also serves as the rest scale in
   * onDetachedFromWindow.
   */
  private static final float MIN_DEFORMATION_SCALE = 1.0f;
  private static final float MAX_DEFORMATION_SCALE = 1.6f;
  /**
   * Release velocity is clamped to this many view sizes per second, e.g. a 100 px wide view caps
   * the X velocity at 1200 px/s.
   */
  private static final float DEFORMATION_RELEASE_SPEED_MULTIPLIER = 12.0f;
  /**
   * Fade durations in milliseconds for the press highlight; they are cast to long in
   * setRippleVisible.
   */
  private static final float PRESS_FEEDBACK_FADE_IN_DURATION = 90.0f;
  private static final float PRESS_FEEDBACK_FADE_OUT_DURATION = 320.0f;

  public final FrameLayout contentContainer;
  public final LiquidGlassView glassView;
  public final View translucentBackground;
  public final GlassHighlightView rippleView;
  public final ImageView iconView;
  public final SpringAnimation deformationXSpring;
  public final SpringAnimation deformationYSpring;
  public final SpringAnimation scaleXSpring;
  public final SpringAnimation scaleYSpring;
  public final int touchSlop;
  /**
   * Raw screen coordinates of the gesture origin; they are reset when the slop is crossed, so drag
   * distance is measured from that point.
   */
  public float downRawX;
  public float downRawY;
  /**
   * Last drag distance per axis, kept so releaseDrag can derive the spring start velocities from
   * it.
   */
  public float deformationX;
  public float deformationY;
  /**
   * Set in releaseDrag to the mean of the X and Y scales; this is the start value of scaleXSpring.
   */
  public float averageScale = 1;
  /**
   * Container scale captured when a drag begins, used as the starting point of the stretch.
   */
  public float startScaleX = 1;
  public float startScaleY = 1;
  public float maxDeformationScale = 1.6f;
  /**
   * Half the difference between the X and Y scales at release; this is the start value of
   * scaleYSpring, which settles at 0.
   */
  public float scaleDelta;
  public float dragFollowFraction = 0.08f;
  /**
   * Container translation captured at drag start; it fades out as the stretch grows, and the
   * springs then end at 0 rather than at this value.
   */
  public float savedTranslationX;
  public float savedTranslationY;
  public int surfaceColor = Color.TRANSPARENT;
  public int iconTint = Color.WHITE;
  public int computedSurfaceColor = Color.TRANSPARENT;
  public float cornerRadiusPx;
  public float advancedBlurRadiusPx;
  public float glassStrokeWidthPx;
  public boolean edgeHighlightEnabled;
  public GlassRimDrawable edgeHighlightDrawable;
  public VelocityTracker velocityTracker;
  public boolean contentAttached;
  public View captureSourceView;
  public View deformationTarget;
  /**
   * dragging is true only between crossing the slop and release. touchCancelled stops MOVE
   * handling and blocks a tap. cancelSent records that the children have already received a
   * synthetic cancel for this gesture.
   */
  public boolean dragging;
  public boolean touchCancelled;
  public boolean cancelSent;
  /**
   * Records at ACTION_DOWN whether a release animation was still running when it was interrupted.
   */
  public boolean springsActive;
  public SurfaceMode surfaceMode = SurfaceMode.LIQUID_GLASS;

  public LiquidGlassLayout(Context context, int variant) {
    super(context, null, 0);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // Clipping is off so the container can scale past the layout's bounds while stretched.
    setClipChildren(false);
    setClipToPadding(false);
    setClickable(true);
    setFocusable(true);

    contentContainer = new FrameLayout(context);
    contentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    contentContainer.setClipChildren(false);
    contentContainer.setClipToPadding(false);
    contentContainer.addOnLayoutChangeListener(new LayoutChangeListener((byte) 0));
    // The container, not this layout, receives every transform, so the layout's own bounds and
    // touch area stay fixed while the surface deforms.
    addView(contentContainer);

    glassView = new LiquidGlassView(context);
    glassView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    glassView.setClickable(false);
    // Child order sets the drawing order: glass first, then the solid background, the highlight
    // and the icon on top.
    contentContainer.addView(glassView);
    translucentBackground = new View(context);
    translucentBackground.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    translucentBackground.setClickable(false);
    // Hidden until a mode other than liquid glass needs it; updateBackground only restyles it
    // while it is visible.
    translucentBackground.setVisibility(GONE);
    contentContainer.addView(translucentBackground);

    rippleView = new GlassHighlightView(this, context);
    rippleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    rippleView.setClickable(false);
    rippleView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    // Starts invisible; setRippleVisible fades it in on press.
    rippleView.setAlpha(0f);
    contentContainer.addView(rippleView);

    iconView = new ImageView(context);
    int iconSize = Dimensions.dpToPx(24);
    iconView.setLayoutParams(new LayoutParams(iconSize, iconSize, Gravity.CENTER));
    iconView.setClickable(false);
    contentContainer.addView(iconView);

    // These two springs animate plain float holders rather than view properties. releaseDrag
    // drives the first with the average scale, settling at 1, and the second with the
    // half-difference, settling at 0.
    scaleXSpring = createSpring(true);
    scaleYSpring = createSpring(false);
    SpringAnimation translationXSpring = new SpringAnimation(contentContainer,
        SpringAnimation.TRANSLATION_X);
    SpringForce translationXForce = new SpringForce();
    translationXForce.setDampingRatio(0.44f);
    translationXForce.setStiffness(320f);
    translationXSpring.setSpring(translationXForce);
    // A 0.1 px threshold suits pixel translations; the scale springs use 0.0005 because they move
    // in scale units.
    translationXSpring.setMinimumVisibleChange(0.1f);
    // Despite the names, deformationXSpring and deformationYSpring animate the container's
    // translation.
    deformationXSpring = translationXSpring;
    SpringAnimation translationYSpring = new SpringAnimation(contentContainer,
        SpringAnimation.TRANSLATION_Y);
    SpringForce translationYForce = new SpringForce();
    translationYForce.setDampingRatio(0.44f);
    translationYForce.setStiffness(320f);
    translationYSpring.setSpring(translationYForce);
    translationYSpring.setMinimumVisibleChange(0.1f);
    deformationYSpring = translationYSpring;
    deformationXSpring.addUpdateListener(new BarCallback(this, (byte) 0));
    deformationYSpring.addUpdateListener(new BarCallback(this, (byte) 1));

    // Defaults are 28 dp corners and a 20 dp blur used by the advanced mode.
    cornerRadiusPx = Dimensions.dpToPx(28);
    advancedBlurRadiusPx = Dimensions.dpToPx(20);
    glassView.setRadiusPx(cornerRadiusPx);

    setOnTouchListener(new TouchListener(this, (byte) 2));
  }

  public LiquidGlassView getGlassView() {
    return glassView;
  }

  public SurfaceMode getSurfaceMode() {
    return resolveSurfaceMode();
  }

  /** Sets the preferred surface mode; devices that cannot show it fall back to a simpler one. */
  public void setSurfaceMode(SurfaceMode mode) {
    surfaceMode = mode;
    // The stored mode is the request, and the resolved mode is what this device can draw; e.g.
    // LIQUID_GLASS on an S-level device resolves to ADVANCED_MATERIAL.
    SurfaceMode resolved = resolveSurfaceMode();
    // The listener is removed first in every branch so repeated calls never stack listeners; only
    // the two glass branches add it back.
    glassView.removePreDrawListener();
    if (resolved == SurfaceMode.LIQUID_GLASS) {
      glassView.setGaussianBlurOnly(false);
      glassView.setVisibility(VISIBLE);
      translucentBackground.setVisibility(GONE);
      // The glass stroke is zeroed while the edge highlight drawable is enabled, so only one of
      // them is used at a time.
      glassView.setStrokeWidthPx(edgeHighlightEnabled ? 0f : glassStrokeWidthPx);
      glassView.setExcludeView(this);
      glassView.setCaptureSourceView(captureSourceView);
      glassView.addPreDrawListener();
      // The glass view is told to leave this layout out of its capture.
      glassView.updateCapture(true);
    } else if (resolved == SurfaceMode.ADVANCED_MATERIAL) {
      glassView.setGaussianBlurOnly(true);
      glassView.setBlurRadiusPx(advancedBlurRadiusPx);
      glassView.setRadiusPx(cornerRadiusPx);
      glassView.setVisibility(VISIBLE);
      translucentBackground.setVisibility(VISIBLE);
      glassView.setExcludeView(this);
      glassView.setCaptureSourceView(captureSourceView);
      glassView.addPreDrawListener();
      glassView.updateCapture(true);
    } else {
      glassView.setVisibility(GONE);
      translucentBackground.setVisibility(VISIBLE);
    }
    // This runs after the visibility changes because updateBackground returns early unless the
    // background layer is visible.
    updateSurfaceColor();
  }

  public void setCaptureSourceView(View source) {
    captureSourceView = source;
    // In TRANSLUCENT mode the glass view is gone, so the source is only stored until a glass mode
    // is chosen.
    if (resolveSurfaceMode() != SurfaceMode.TRANSLUCENT) {
      glassView.setExcludeView(this);
      glassView.setCaptureSourceView(captureSourceView);
    }
  }

  public void setDeformationCompanion(View companion) {
    deformationTarget = companion;
    // The companion receives the current transform at once and then after every change.
    syncDeformationTarget();
  }

  /** Same as setSurfaceColor(int). */
  public void setGlassOverlayColor(int color) {
    setSurfaceColor(color);
  }

  public void setGlassStrokeWidthPx(float strokeWidthPx) {
    // Negative widths become 0, which also means no stroke is set in updateBackground.
    glassStrokeWidthPx = Math.max(0f, strokeWidthPx);
    glassView.setStrokeWidthPx(edgeHighlightEnabled ? 0f : glassStrokeWidthPx);
    updateBackground(computedSurfaceColor);
  }

  public void setSurfaceColor(int color) {
    surfaceColor = color;
    updateSurfaceColor();
  }

  public void setIconTint(int color) {
    iconTint = color;
    iconView.setColorFilter(iconTint);
    updateBackground(computedSurfaceColor);
  }

  public void setIconResource(int resId) {
    iconView.setImageResource(resId);
  }

  public void setCornerRadiusPx(float radius) {
    cornerRadiusPx = Math.max(0f, radius);
    glassView.setRadiusPx(cornerRadiusPx);
    // The outline is rebuilt for the new radius; the highlight and rim drawable are redrawn to
    // match.
    contentContainer.invalidateOutline();
    rippleView.invalidate();
    if (edgeHighlightDrawable != null) edgeHighlightDrawable.invalidateSelf();
    updateBackground(computedSurfaceColor);
  }

  public void setAdvancedBlurRadiusPx(float radius) {
    advancedBlurRadiusPx = Math.max(0f, radius);
    // In other modes the value is only stored; setSurfaceMode applies it when the advanced mode is
    // entered.
    if (resolveSurfaceMode() == SurfaceMode.ADVANCED_MATERIAL) {
      glassView.setBlurRadiusPx(advancedBlurRadiusPx);
    }
  }

  public void setMaxDeformationScale(float scale) {
    // Clamped to [1.0, 1.6], e.g. 2.0 becomes 1.6 and 0.5 becomes 1.0 (no stretch).
    maxDeformationScale = Math.max(MIN_DEFORMATION_SCALE, Math.min(MAX_DEFORMATION_SCALE, scale));
  }

  public void setDragFollowFraction(float fraction) {
    // Clamped to [0, 0.08]; 0 turns off the follow shift.
    dragFollowFraction = Math.max(0f, Math.min(MAX_DRAG_FOLLOW_FRACTION, fraction));
  }

  public void setEdgeHighlightEnabled(boolean enabled) {
    edgeHighlightEnabled = enabled;
    // The drawable is created lazily once and kept after disabling, so re-enabling reuses it.
    if (enabled && edgeHighlightDrawable == null) edgeHighlightDrawable = new GlassRimDrawable(this);
    contentContainer.setForeground(enabled ? edgeHighlightDrawable : null);
    glassView.setStrokeWidthPx(enabled ? 0f : glassStrokeWidthPx);
    updateBackground(computedSurfaceColor);
  }

  /**
   * Puts the given view between the glass surface layers and the press highlight, replacing the
   * built-in icon.
   */
  public void setContentView(View view) {
    // The view is taken from its old parent first, since addView throws for a view that already
    // has one.
    if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    contentContainer.removeAllViews();
    // The built-in icon is not added back, so the given view takes its place in the stack.
    contentContainer.addView(glassView);
    contentContainer.addView(translucentBackground);
    contentContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    contentContainer.addView(rippleView);
    contentAttached = true;
    // The layout stops being a focusable target and leaves accessibility to the hosted view.
    setFocusable(false);
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    // The touch listener is dropped because dispatchTouchEvent now drives handleTouch when content
    // is attached.
    setOnTouchListener(null);
    // Re-applying the mode restores the glass view's pre-draw listener and layer visibility after
    // the rebuild.
    setSurfaceMode(surfaceMode);
  }

  /**
   * Replaces the glass surface and the built-in icon with the given view; the press highlight stays
   * on top.
   */
  public void setCustomContentView(View view) {
    if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    // The glass view is no longer in the hierarchy, so its pre-draw listener is removed;
    // setSurfaceMode is not called afterwards.
    glassView.removePreDrawListener();
    contentContainer.removeAllViews();
    contentContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    contentContainer.addView(rippleView);
    contentAttached = true;
    setFocusable(false);
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    setOnTouchListener(null);
  }

  public final void updateSurfaceColor() {
    // In TRANSLUCENT mode the color is raised to an alpha of at least 0xbc so the solid layer
    // stays readable without blur; e.g. alpha 0x40 is passed as 0xbc, while alpha 0xff stays 0xff.
    int minimumAlpha = resolveSurfaceMode() == SurfaceMode.TRANSLUCENT ? 0xbc : 0;
    computedSurfaceColor = ColorUtils.withMinimumAlpha(surfaceColor, Math.max(minimumAlpha,
        Color.alpha(surfaceColor)));
    // Liquid glass tints through the glass view; the other modes paint the solid layer.
    if (resolveSurfaceMode() == SurfaceMode.LIQUID_GLASS) {
      glassView.setOverlayColor(computedSurfaceColor);
    } else {
      updateBackground(computedSurfaceColor);
    }
  }

  /** Picks the richest surface mode that the flags and the device allow. */
  public final void chooseSurfaceMode(boolean blurEnabled, boolean liquidGlassEnabled) {
    // Liquid glass needs both flags and the isAtLeastT check; blur alone with isAtLeastS gives the
    // advanced material; anything else gives TRANSLUCENT.
    if (blurEnabled && liquidGlassEnabled && LiquidGlassView.isAtLeastT()) {
      setSurfaceMode(SurfaceMode.LIQUID_GLASS);
    } else if (blurEnabled && LiquidGlassView.isAtLeastS()) {
      setSurfaceMode(SurfaceMode.ADVANCED_MATERIAL);
    } else {
      setSurfaceMode(SurfaceMode.TRANSLUCENT);
    }
  }

  public final SurfaceMode resolveSurfaceMode() {
    // Each fallback steps down one level at a time, so a request never resolves to a mode richer
    // than the device check allows.
    if (surfaceMode == SurfaceMode.LIQUID_GLASS && !LiquidGlassView.isAtLeastT()) {
      return LiquidGlassView.isAtLeastS() ? SurfaceMode.ADVANCED_MATERIAL : SurfaceMode.TRANSLUCENT;
    }
    if (surfaceMode == SurfaceMode.ADVANCED_MATERIAL && !LiquidGlassView.isAtLeastS()) {
      return SurfaceMode.TRANSLUCENT;
    }
    return surfaceMode;
  }

  public final void updateBackground(int color) {
    // The solid background is only drawn while its layer is shown.
    if (translucentBackground.getVisibility() != VISIBLE) return;
    // A new drawable is built each call so the radius, color and stroke always come from the
    // current fields.
    GradientDrawable background = new GradientDrawable();
    background.setShape(GradientDrawable.RECTANGLE);
    background.setCornerRadius(cornerRadiusPx);
    background.setColor(color);
    int strokeWidth = edgeHighlightEnabled ? 0 : Math.round(glassStrokeWidthPx);
    // The stroke color is derived from the icon tint with a minimum alpha of 0x2e, so setIconTint
    // also restyles this layer.
    if (strokeWidth > 0) background.setStroke(strokeWidth,
        ColorUtils.withMinimumAlpha(iconTint, 0x2e));
    translucentBackground.setBackground(background);
  }

  public final SpringAnimation createSpring(boolean scaleXAxis) {
    // The start value and target match the rest values used in releaseDrag: 1 for the average
    // scale and 0 for the half-difference.
    SpringAnimation spring = new SpringAnimation(new FloatValueHolder(scaleXAxis ? 1f : 0f));
    SpringForce force = new SpringForce(scaleXAxis ? 1f : 0f);
    force.setDampingRatio(0.44f);
    force.setStiffness(320f);
    spring.setSpring(force);
    spring.setMinimumVisibleChange(0.0005f);
    spring.addUpdateListener(new ValueSetter((byte) 1, this, scaleXAxis));
    return spring;
  }

  public final void syncDeformationTarget() {
    if (deformationTarget == null) return;
    deformationTarget.setScaleX(contentContainer.getScaleX());
    deformationTarget.setScaleY(contentContainer.getScaleY());
    deformationTarget.setTranslationX(contentContainer.getTranslationX());
    deformationTarget.setTranslationY(contentContainer.getTranslationY());
  }

  @Override
  public final boolean performClick() {
    // The superclass result is ignored, and the click always reports as handled.
    super.performClick();
    return true;
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent event) {
    // Without attached content or while disabled, normal dispatch and the touch listener handle
    // events.
    if (!contentAttached || !isEnabled()) return super.dispatchTouchEvent(event);
    // Each new gesture may send one more cancel to the children.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) cancelSent = false;
    // A plain tap reaches the content before the gesture state is updated.
    if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging && !touchCancelled && !cancelSent) {
      // The children get the UP first so their click fires, then the press state is cleared.
      boolean handled = super.dispatchTouchEvent(event);
      handleTouch(event);
      return handled;
    }
    handleTouch(event);
    // Once the gesture becomes a drag or is cancelled, children get exactly one ACTION_CANCEL
    // copied from the current event, and this layout consumes every later event of that gesture.
    if (dragging || touchCancelled || cancelSent) {
      if (!cancelSent) {
        // A copy is used so the original event reaching handleTouch and the caller is not changed;
        // the copy is recycled right after dispatch.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        cancelSent = true;
      }
      return true;
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public final void onDetachedFromWindow() {
    // Stop all springs and return the content to its rest state.
    cancelSprings();
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
    // Parent interception is released only if this layout had blocked it during a drag.
    if (dragging && getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
    dragging = false;
    springsActive = false;
    // Marks the gesture as cancelled so stray MOVE events are ignored until the next DOWN.
    touchCancelled = true;
    cancelSent = false;
    setPressed(false);
    rippleView.animate().cancel();
    rippleView.setAlpha(0f);
    // Transforms are set directly rather than animated because the view is leaving the window.
    contentContainer.setScaleX(MIN_DEFORMATION_SCALE);
    contentContainer.setScaleY(MIN_DEFORMATION_SCALE);
    contentContainer.setTranslationX(0f);
    contentContainer.setTranslationY(0f);
    // The companion gets the rest transform too.
    syncDeformationTarget();
    averageScale = MIN_DEFORMATION_SCALE;
    scaleDelta = 0f;
    super.onDetachedFromWindow();
  }

  public final void handleTouch(MotionEvent e) {
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Any tracker left from an interrupted gesture is recycled before a new one is obtained.
        if (velocityTracker != null) {
          velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(e);
        downRawX = e.getRawX();
        downRawY = e.getRawY();
        dragging = false;
        touchCancelled = false;
        springsActive = scaleXSpring.isRunning()
            || scaleYSpring.isRunning()
            || deformationXSpring.isRunning()
            || deformationYSpring.isRunning();
        // A touch during the settle stops the springs where they are.
        if (springsActive) cancelSprings();
        setPressed(true);
        updateRipplePosition(e);
        setRippleVisible(true);
        break;
      case MotionEvent.ACTION_MOVE:
        // After a cancel, moves are ignored unless a drag is still in progress.
        if (touchCancelled && !dragging) break;
        if (velocityTracker != null) velocityTracker.addMovement(e);
        float movedX = e.getRawX() - downRawX;
        float movedY = e.getRawY() - downRawY;
        // Math.hypot measures the straight-line distance, so diagonal movement counts fully; e.g.
        // 6 px by 8 px is 10 px.
        if (!dragging && Math.hypot(movedX, movedY) > touchSlop) {
          // Past the touch slop the gesture becomes a drag that the parent may not intercept.
          touchCancelled = true;
          setPressed(false);
          dragging = true;
          cancelSprings();
          // The origin and capture values are reset here so the first drag frame starts from the
          // current transform without a jump.
          downRawX = e.getRawX();
          downRawY = e.getRawY();
          movedX = 0f;
          movedY = 0f;
          startScaleX = contentContainer.getScaleX();
          startScaleY = contentContainer.getScaleY();
          savedTranslationX = contentContainer.getTranslationX();
          savedTranslationY = contentContainer.getTranslationY();
          ViewParent parent = getParent();
          // From here until release the parent, such as a scroll container, cannot take the
          // gesture over.
          if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
        if (dragging) {
          // Scale and shift grow with the drag distance and level off towards the maximum scale.
          deformationX = movedX;
          deformationY = movedY;
          // Sizes are floored at 1 so an unmeasured view never divides by zero.
          float viewW = Math.max(1f, getWidth());
          float viewH = Math.max(1f, getHeight());
          float stretchX = Math.abs(movedX) / Math.max(1f, viewW);
          // The x/(x+1.75) curve approaches 1 and never reaches it; e.g. dragging 50 px on a 100
          // px view gives 0.5/2.25 ≈ 0.222.
          float normalizedX = stretchX / (stretchX + 1.75f);
          float stretchY = Math.abs(movedY) / Math.max(1f, viewH);
          float normalizedY = stretchY / (stretchY + 1.75f);
          float max = maxDeformationScale;
          float finalScaleXOffset = max - 1f;
          float finalScaleYOffset = max - 1f;
          float currentScaleX = Interpolation.interpolate(max, startScaleX, normalizedX,
              startScaleX);
          float currentScaleY = Interpolation.interpolate(max, startScaleY, normalizedY,
              startScaleY);
          contentContainer.setScaleX(currentScaleX);
          contentContainer.setScaleY(currentScaleY);
          // The shift makes the stretched side appear to follow the finger; with max 1.6, the same
          // numbers give 0.6 × 0.222 × 100 × 0.5 ≈ 6.7 px.
          float stretchOffsetX = Math.signum(movedX) * finalScaleXOffset * normalizedX * viewW * 0.5f;
          float stretchOffsetY = Math.signum(movedY) * finalScaleYOffset * normalizedY * viewH * 0.5f;
          // Small shift along the drag, bounded by the drag follow fraction.
          float followX = Math.abs(movedX) / Math.max(1f, viewW);
          // With the default 0.08 fraction and a 50 px drag on a 100 px view this gives 8 ×
          // 0.5/2.3 ≈ 1.7 px.
          float insetX = Math.signum(movedX) * (dragFollowFraction * viewW)
              * (followX / (followX + 1.8f));
          float followY = Math.abs(movedY) / Math.max(1f, viewH);
          float insetY = Math.signum(movedY) * (dragFollowFraction * viewH)
              * (followY / (followY + 1.8f));
          // The resting offset fades out as the stretch grows.
          float resistanceX = 1f - normalizedX;
          float resistanceY = 1f - normalizedY;
          // In the 50 px example the saved offset is weighted by 0.778, and the total shift adds ≈
          // 8.4 px.
          contentContainer.setTranslationX(resistanceX * savedTranslationX
              + (stretchOffsetX + insetX));
          contentContainer.setTranslationY(resistanceY * savedTranslationY
              + (stretchOffsetY + insetY));
          syncDeformationTarget();
        }
        // The highlight follows the finger during moves whether or not a drag started.
        updateRipplePosition(e);
        break;
      // A second finger is treated like a cancel: press feedback ends and any drag settles without
      // fling velocity.
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_CANCEL:
        setPressed(false);
        setRippleVisible(false);
        if (dragging || springsActive) {
          // An interrupted release animation is restarted from the current transform with zero
          // velocity so the content does not freeze mid-stretch.
          releaseDrag(false);
        }
        springsActive = false;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        touchCancelled = true;
        break;
      case MotionEvent.ACTION_UP:
        if (velocityTracker != null) {
          velocityTracker.addMovement(e);
        }
        setPressed(false);
        setRippleVisible(false);
        // This is captured before releaseDrag clears dragging.
        boolean completedTap = !dragging && !touchCancelled;
        if (dragging) {
          releaseDrag(true);
        } else if (springsActive) {
          releaseDrag(false);
        }
        springsActive = false;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        // With attached content, the tap has already reached the children through dispatch, so
        // only the built-in icon mode clicks here.
        if (completedTap && !contentAttached) super.performClick();
        break;
    }
  }

  public final void updateRipplePosition(MotionEvent e) {
    float pivotX = contentContainer.getPivotX();
    float pivotY = contentContainer.getPivotY();
    // The touch point is mapped back through the container's translation and its scale about the
    // pivot, so the highlight lands under the finger; e.g. pivot 50, translation 6 and scale 1.2
    // turn x = 80 into 50 + 24/1.2 = 70.
    float localX = pivotX
        + (e.getX() - pivotX - contentContainer.getTranslationX())
        / Math.max(0.01f, contentContainer.getScaleX());
    float localY = pivotY
        + (e.getY() - pivotY - contentContainer.getTranslationY())
        / Math.max(0.01f, contentContainer.getScaleY());
    rippleView.offsetX = localX;
    rippleView.offsetY = localY;
    rippleView.invalidate();
  }

  public final void setRippleVisible(boolean visible) {
    // Cancelling first lets a quick press and release reverse the fade from the current alpha.
    rippleView.animate().cancel();
    rippleView.animate()
        .alpha(visible ? 1f : 0f)
        .setDuration(visible
            ? (long)PRESS_FEEDBACK_FADE_IN_DURATION
            : (long)PRESS_FEEDBACK_FADE_OUT_DURATION)
        .setInterpolator(new DecelerateInterpolator())
        .start();
  }

  public final void releaseDrag(boolean animate) {
    dragging = false;
    ViewParent parent = getParent();
    if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
    // The view size is floored at 1 px so the clamp range below is never zero or negative.
    float viewW = Math.max(1f, getWidth());
    float viewH = Math.max(1f, getHeight());
    float velocityX = 0f;
    float velocityY = 0f;
    // Without animate, as for cancels, both velocities stay 0 and the springs settle from rest.
    if (animate && velocityTracker != null) {
      // Velocities are in pixels per second, which matches the units the springs use.
      velocityTracker.computeCurrentVelocity(1000);
      velocityX = velocityTracker.getXVelocity();
      velocityX = Math.max(-viewW * DEFORMATION_RELEASE_SPEED_MULTIPLIER,
          Math.min(viewW * DEFORMATION_RELEASE_SPEED_MULTIPLIER, velocityX));
      velocityY = velocityTracker.getYVelocity();
      velocityY = Math.max(-viewH * DEFORMATION_RELEASE_SPEED_MULTIPLIER,
          Math.min(viewH * DEFORMATION_RELEASE_SPEED_MULTIPLIER, velocityY));
    }
    // The velocity handed to the scale springs shrinks as the stretch grows.
    float deformationFactorX = Math.signum(deformationX) * (maxDeformationScale - startScaleX);
    float stretchSpanX = 1.75f * viewW;
    float stretchX = Math.abs(deformationX) + stretchSpanX;
    float normalizedVelocityX = stretchSpanX / (stretchX * stretchX) * deformationFactorX
        * velocityX;
    float deformationFactorY = Math.signum(deformationY) * (maxDeformationScale - startScaleY);
    float stretchSpanY = 1.75f * viewH;
    float stretchY = Math.abs(deformationY) + stretchSpanY;
    float normalizedVelocityY = stretchSpanY / (stretchY * stretchY) * deformationFactorY
        * velocityY;
    float scaleX = contentContainer.getScaleX();
    float scaleY = contentContainer.getScaleY();
    averageScale = (scaleX + scaleY) * 0.5f;
    float scaleDifference = scaleX - scaleY;
    scaleDelta = scaleDifference * 0.5f;
    // The ratio is 1 for a stretch along one axis only, e.g. scales 1.2 and 1.0 give 0.2/0.2, and
    // 0 when both scales are equal.
    float scaleIntensity = Math.min(1f, Math.abs(scaleDifference)
        / Math.max(0.001f, Math.abs(scaleY - 1f) + Math.abs(scaleX - 1f)));
    SpringForce scaleForce = scaleXSpring.getSpring();
    // A lopsided stretch settles stiffer and more damped: intensity 1 gives damping 0.82 and
    // stiffness 560, and intensity 0 keeps 0.44 and 320. Only scaleXSpring's force is retuned.
    scaleForce.setDampingRatio(0.38f * scaleIntensity + 0.44f);
    scaleForce.setStiffness(scaleIntensity * 240f + 320f);
    scaleXSpring.setStartValue(averageScale);
    // Velocities are split the same way as the values: the mean goes to the average-scale spring
    // and the half-difference to the other.
    scaleXSpring.setStartVelocity((normalizedVelocityX + normalizedVelocityY) * 0.5f);
    scaleYSpring.setStartValue(scaleDelta);
    scaleYSpring.setStartVelocity((normalizedVelocityX - normalizedVelocityY) * 0.5f);
    scaleXSpring.animateToFinalPosition(1f);
    scaleYSpring.animateToFinalPosition(0f);

    // The translation springs get start velocities matched to the drag curve, then both settle to
    // 0.
    updateSpringTarget(deformationXSpring, deformationX, viewW, savedTranslationX, velocityX);
    updateSpringTarget(deformationYSpring, deformationY, viewH, savedTranslationY, velocityY);
    deformationXSpring.animateToFinalPosition(0f);
    deformationYSpring.animateToFinalPosition(0f);
  }

  /** Sets the start velocity of a translation spring from the drag distance and release speed. */
  public final void updateSpringTarget(SpringAnimation spring, float movement, float viewSize,
      float restingOffset, float velocity) {
    // Each term is the derivative of one part of the drag translation with respect to the drag
    // distance: the follow shift, the stretch shift and the fading resting offset. Multiplying by
    // the velocity keeps motion continuous at release.
    float stretchSpan = 1.75f * viewSize;
    float stretchAmount = Math.abs(movement) + stretchSpan;
    float oppositeScale = stretchSpan / (stretchAmount * stretchAmount);
    float signedScale = Math.signum(movement) * oppositeScale;
    float deformationFactor = (maxDeformationScale - 1f) * viewSize * 0.5f * oppositeScale;
    float followFactor = dragFollowFraction * viewSize;
    float followSpan = 1.8f * viewSize;
    float followAmount = Math.abs(movement) + followSpan;
    spring.setStartVelocity((followSpan / (followAmount * followAmount) * followFactor
        + deformationFactor - restingOffset * signedScale) * velocity);
  }

  public final void cancelSprings() {
    // All four springs are cancelled, so scale and translation both stop at their current values.
    scaleXSpring.cancel();
    scaleYSpring.cancel();
    deformationXSpring.cancel();
    deformationYSpring.cancel();
  }

  /** Gives the content container an outline-based shadow of the given elevation. */
  public final void setElevationPx(float elevationPx) {
    contentContainer.setOutlineProvider(new OutlineProvider(this, (byte) 6));
    // Outline clipping stays off, so the outline only shapes the shadow and the children are not
    // clipped.
    contentContainer.setClipToOutline(false);
    contentContainer.setElevation(Math.max(0f, elevationPx));
    // These calls only run on API 28 (P) and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      PackageTracker.resetShadowTint(contentContainer);
      PackageTracker.resetSpotShadow(contentContainer);
    }
    contentContainer.invalidateOutline();
  }
}
