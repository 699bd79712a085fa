package app.refresh;

import app.notifications.ActionDispatcher;

import app.ui2.ElasticMath;
import app.ui2.MathUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.refresh.RefreshListener;
import app.typelib.DrawableFactory;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh with a pop upward and smooth transition when content follows down.
 *
 * <p>The SwipeRefreshLayout is used only for gesture detection and validation.</p>
 */
public final class PullToRefreshLayout extends FrameLayout {

    public final float density;

    public final int refreshIndicatorSize;

    public final int refreshIndicatorBaseTopMargin;

    public final int touchSlop;

    public final TouchAwareSwipeRefreshLayout swipeRefreshLayout;

    public final OffsetFrameLayout contentFrame;

    public final RecyclerView recyclerView;

    public final CoordinatorLayout overlayContainer;

    public final SpinnerView refreshIndicator;

    public final SpringAnimation contentAnimator;

    public final SpringAnimation indicatorAnimator;

    @NonNull
    public OverscrollMode refreshIndicatorMode = OverscrollMode.FLOAT;

    public boolean refreshIndicatorVisible = true;

    public boolean pullToRefreshEnabled = true;

    public @Nullable PullToRefreshCondition pullToRefreshCondition;

    public boolean showIndicatorForProgrammaticRefresh = true;

    public @Nullable RefreshListener refreshListener;

    public float maxOverscrollDistance;

    public float refreshTriggerDistance;

    /**
     * Equals the trigger distance capped at the overscroll maximum and never below 1px; recomputed
     * only in updateSwipeConfig.
     */
    public float effectiveTriggerDistance;

    public boolean refreshing;

    public boolean refreshTriggered;

    public float pushOffset;

    public float dragAmount;

    public float accumulatedDrag;

    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public boolean dragging;

    public boolean pulling;

    public boolean indicatorAnimating;

    public boolean canPull;

    /**
     * Positive magnitude of content-frame offset kept at the top edge after a release spring is
     * cut short; updateOffsets applies it as +dampened.
     */
    public float pendingDownOffset;

    /**
     * Positive magnitude kept at the bottom edge; updateOffsets applies it with a negative sign.
     */
    public float pendingUpOffset;

    /**
     * 1 for a downward (positive) frame offset, 3 for an upward (negative) one, null while no
     * release spring runs.
     */
    public Integer releaseDirection;

    public float lastTouchX;

    public float touchDownX;

    public float touchDownY;

    public float lastTouchY;

    public VelocityTracker velocityTracker;

    public boolean nestedScrollDisabled;

    /** State code the touch handlers compare against: no gesture and no spring. */
    public static final int STATE_IDLE = 0;

    /** Y of the last handled move, so each move applies only its own step. */
    public float pendingOffset;



    public PullToRefreshLayout(Context context) {
        this(context, 0);
    }



    /**
     * Creates a pull-to-refresh container wired with its recycler, refresh indicator and spring
     * animators.
     *
     * @param context Activity or themed context
     * @param unused  ignored
     */
    public PullToRefreshLayout(Context context, int unused) {
        super(context, null, 0);

        this.density = getResources().getDisplayMetrics().density;
        this.refreshIndicatorSize = dpToPx(38f);
        this.refreshIndicatorBaseTopMargin = dpToPx(8f);

        // Defaults at density 3: 480px maximum and 216px trigger.
        this.maxOverscrollDistance = dpToPx(160f);
        this.refreshTriggerDistance = dpToPx(72f);
        this.effectiveTriggerDistance = refreshTriggerDistance;

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        this.swipeRefreshLayout = new TouchAwareSwipeRefreshLayout(context);
        this.contentFrame = new OffsetFrameLayout(context);
        this.recyclerView = new RecyclerView(context);
        this.overlayContainer = new CoordinatorLayout(context);
        this.refreshIndicator = new SpinnerView(context);

        var recyclerAnimator = new SpringAnimation(this.recyclerView, DynamicAnimation.TRANSLATION_Y);
        recyclerAnimator.setSpring(DrawableFactory.createSpringConfig(0f, 0.82f, 180f));
        recyclerAnimator.setMinimumVisibleChange(0.25f);
        this.contentAnimator = recyclerAnimator;

        // Although named indicatorAnimator, this spring animates contentFrame, and startRelease
        // always drives it toward 0.
        var indicatorAnimator = new SpringAnimation(
            this.contentFrame,
            new PropertyAdapter((byte) 0),
            0f);
        indicatorAnimator.setSpring(DrawableFactory.createSpringConfig(0f, 0.82f, 180f));
        indicatorAnimator.setMinimumVisibleChange(0.25f);
        indicatorAnimator.addEndListener(new AnimationEndListener(this, (byte) 0));
        this.indicatorAnimator = indicatorAnimator;

        // Clipping keeps the translated recycler inside this layout's bounds.
        setClipChildren(true);
        setClipToPadding(false);

        swipeRefreshLayout.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        // Only contentFrame is drawn, so RefreshLayout's built-in spinner never appears.
        swipeRefreshLayout.exclusiveChild = contentFrame;
        // Transparent colors also hide the built-in spinner if it were drawn.
        swipeRefreshLayout.setColorSchemeColors(Color.TRANSPARENT);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);
        swipeRefreshLayout.setOnChildScrollUpCallback(new RefreshCompletionListener(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshCompletionListener(this));
        // Runs before swipeRefreshLayout handles each event, and postTouchListener runs after it.
        // The strings name methods of this class and must follow any rename.
        swipeRefreshLayout.preTouchListener = new ActionDispatcher(
            1,
            this,
            PullToRefreshLayout.class,
            "onBeforeRefreshMotion",
            "onBeforeRefreshMotion(Landroid/view/MotionEvent;)V",
            0,
            (byte) 8);
        swipeRefreshLayout.postTouchListener = new ActionDispatcher(
            1,
            this,
            PullToRefreshLayout.class,
            "onRefreshMotion",
            "onRefreshMotion(Landroid/view/MotionEvent;)V",
            0,
            (byte) 9);

        contentFrame.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        // ALWAYS lets the custom edge-effect factory take effect even when the content does not
        // fill the list.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setEdgeEffectFactory(new OverscrollEdgeEffectFactory(this, (byte) 0));

        // Nesting is this → swipeRefreshLayout → contentFrame → recyclerView. The overlay is added
        // afterwards, so it draws above the list.
        contentFrame.addView(recyclerView);
        swipeRefreshLayout.addView(contentFrame);
        addView(swipeRefreshLayout);

        overlayContainer.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay must not consume touches meant for the list underneath.
        overlayContainer.setClickable(false);
        overlayContainer.setFocusable(false);
        addView(overlayContainer);

        var indicatorParams = new CoordinatorLayout.LayoutParams(
            refreshIndicatorSize,
            refreshIndicatorSize);
        indicatorParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        indicatorParams.topMargin = refreshIndicatorBaseTopMargin;
        refreshIndicator.setLayoutParams(indicatorParams);
        // The indicator starts hidden, transparent and shifted up by its own size; moveIndicator
        // brings it in.
        refreshIndicator.setVisibility(View.INVISIBLE);
        refreshIndicator.setAlpha(0f);
        refreshIndicator.setTranslationY(-refreshIndicatorSize);
        overlayContainer.addView(refreshIndicator);

        // Must run after the sizes and swipeRefreshLayout exist, because it reads both.
        updateSwipeConfig();
    }

    /**
     * Sets the callback invoked when a refresh is triggered.
     *
     * @param listener callback receiving refresh requests.
     */
    public final void setOnRefreshListener(@Nullable RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Assigns the predicate used to determine when the content is eligible for pull-to-refresh.
     *
     * <p>Without a predicate, pulling is allowed.</p>
     *
     * @param condition predicate gating pull interactions.
     */
    public final void setPullToRefreshCondition(@Nullable PullToRefreshCondition condition) {
        this.pullToRefreshCondition = condition;
    }

    /**
     * Enables or disables pull-to-refresh entirely.
     *
     * <p>Disabling clears active drag state.</p>
     */
    public final void setPullToRefreshEnabled(boolean enabled) {
        if (pullToRefreshEnabled == enabled) {
            return;
        }

        pullToRefreshEnabled = enabled;
        // Disabling leaves refreshing untouched; an ongoing refresh keeps running.
        if (!enabled) {
            canPull = false;
            pushOffset = 0f;
            dragging = false;
            setNestedScrollDisabled(false);
            updateIndicatorVisibility();
            finishPullAnimation(0f, 0f);
        }
    }

    /**
     * Sets the indicator behavior when overscrolling beyond the recycler content.
     *
     * @param mode desired indicator behavior.
     */
    public final void setRefreshIndicatorMode(@NonNull OverscrollMode mode) {
        if (refreshIndicatorMode == mode) {
            return;
        }
        refreshIndicatorMode = mode;
        // A pull in progress is re-applied in the new mode. Otherwise the content settles to the
        // new mode's rest position.
        if (pushOffset > 0f) {
            moveIndicator(pushOffset);
        } else {
            finishPullAnimation(0f, 0f);
        }
    }

    /**
     * Controls whether the indicator should be visible during drag/refreshing.
     */
    public final void setRefreshIndicatorVisible(boolean visible) {
        if (refreshIndicatorVisible == visible) {
            return;
        }
        refreshIndicatorVisible = visible;
        if (!visible) {
            refreshIndicator.hide(true);
        } else if (shouldShowIndicator()) {
            refreshIndicator.show();
        }
    }

    /**
     * Sets the indicator colors.
     *
     * @param arcColor  color used for the spinner rings
     * @param fillColor color used for the floating fill
     */
    public final void setIndicatorColors(int arcColor, int fillColor) {
        SpinnerView indicator = refreshIndicator;
        indicator.arcPaint.setColor(arcColor);
        indicator.background.setColor(fillColor);
        indicator.invalidate();
    }

    /**
     * Sets the maximum overscroll distance in dp.
     *
     * <p>Negative values are treated as 0.</p>
     */
    public final void setMaxOverscrollDistanceDp(float distanceDp) {
        // Negative dp becomes 0, which the pixel setter raises to 1px.
        setMaxOverscrollDistancePx(dpToPx(Math.max(0f, distanceDp)));
    }

    /**
     * Sets the maximum overscroll distance in pixels, clamped to at least 1px.
     */
    public final void setMaxOverscrollDistancePx(int distancePx) {
        // At least 1px, so divisions by the overscroll maximum or the travel derived from it never
        // hit zero.
        float clamped = Math.max(1, distancePx);
        if (maxOverscrollDistance == clamped) {
            return;
        }
        maxOverscrollDistance = clamped;
        updateSwipeConfig();
        updateOffsets();
    }

    /**
     * Returns the configured maximum overscroll distance in pixels.
     */
    public final int getMaxOverscrollDistancePx() {
        return (int) maxOverscrollDistance;
    }

    /**
     * Adjusts when a pull is committed to trigger refresh.
     */
    public final void setRefreshTriggerDistanceDp(float distanceDp) {
        setRefreshTriggerDistancePx(dpToPx(Math.max(0f, distanceDp)));
    }

    /**
     * Sets the distance before release triggers a refresh in pixels.
     */
    public final void setRefreshTriggerDistancePx(int distancePx) {
        // There is no equality check, so updateSwipeConfig always runs. The value used is then
        // capped by the overscroll maximum.
        refreshTriggerDistance = Math.max(1, distancePx);
        updateSwipeConfig();
    }

    /**
     * Returns the configured trigger distance in pixels.
     */
    public final int getRefreshTriggerDistancePx() {
        // Returns the effective value, not the requested one. For example, with a 216px trigger
        // and a 150px maximum it returns 150.
        return (int) effectiveTriggerDistance;
    }

    /**
     * Provides access to the swipe-refresh helper.
     */
    @NonNull
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Returns the backing {@link RecyclerView} so callers can configure adapters.
     */
    @NonNull
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns the overlay container that hosts the refresh indicator and extra overlay views.
     */
    @NonNull
    public final CoordinatorLayout getOverlayContainer() {
        return overlayContainer;
    }

    /**
     * Adds an additional view to the overlay container, above the refresh indicator.
     */
    public final void addOverlayView(@NonNull View view) {
        overlayContainer.addView(view);
    }

    /**
     * Returns the current indicator behavior.
     */
    @NonNull
    public final OverscrollMode getRefreshIndicatorMode() {
        return refreshIndicatorMode;
    }

    /**
     * Sets the top inset (in dp) for the refresh indicator overlay.
     */
    public final void setRefreshIndicatorTopInsetDp(float insetDp) {
        setRefreshIndicatorTopInsetPx(dpToPx(Math.max(0f, insetDp)));
    }

    /**
     * Sets the top inset in pixels for the refresh indicator overlay.
     */
    public final void setRefreshIndicatorTopInsetPx(int insetPx) {
        View indicator = refreshIndicator;
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        // Only MarginParams are adjusted; any other params make this a no-op.
        ViewGroup.MarginLayoutParams mlp = (lp instanceof CoordinatorLayout.LayoutParams)
            ? (CoordinatorLayout.LayoutParams) lp : null;
        if (mlp != null) {
            int clamped = Math.max(0, insetPx);
            // The inset adds to the 8dp base. At density 2, base 16px plus inset 24px gives
            // topMargin 40px.
            int target = refreshIndicatorBaseTopMargin + clamped;
            if (mlp.topMargin != target) {
                mlp.topMargin = target;
                indicator.setLayoutParams(mlp);
            }
        }
    }

    /**
     * Determines whether the indicator should appear when refresh is triggered programmatically.
     */
    public final void setShowIndicatorForProgrammaticRefresh(boolean show) {
        if (showIndicatorForProgrammaticRefresh == show) {
            return;
        }
        showIndicatorForProgrammaticRefresh = show;
        // An active programmatic refresh (not user-triggered) re-evaluates the indicator at once
        // under the new setting.
        if (refreshing && !refreshTriggered) {
            resetDragState(true);
        }
    }

    /**
     * Programmatically enables or disables the refresh state.
     */
    public final void setRefreshing(boolean refreshing) {
        // Reset trigger tracking when entering refresh mode
        if (refreshing && !this.refreshing) {
            refreshTriggered = false;
        }

        // Must be assigned before resetDragState, because shouldShowIndicator reads it.
        this.refreshing = refreshing;
        // Also ends the helper's pending state, so isRefreshInProgress becomes false.
        if (!refreshing && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Always reset drag state
        resetDragState(refreshing);

        // Clear flag when refresh ends
        if (!refreshing) {
            refreshTriggered = false;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restore drag visuals if we were re-attached mid refresh
        if (refreshing) {
            if (shouldShowIndicator()) {
                refreshIndicator.show();
            }
            updateOffsets();
        } else {
            // Fully reset interaction state if we come back while idle
            pushOffset = 0f;
            dragAmount = 0f;
            accumulatedDrag = 0f;
            dragging = false;
            pulling = false;
            indicatorAnimating = false;
            pendingDownOffset = 0f;
            pendingUpOffset = 0f;
            recyclerView.setTranslationY(0f);
            contentFrame.setOffset(0f);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Blocks new pulls before the springs are cancelled.
        canPull = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        contentAnimator.cancel();
        finishDrag(false);
        // The tracker is nulled after recycling so the released instance is never reused.
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        setNestedScrollDisabled(false);
        refreshIndicator.animate().cancel();
        refreshIndicator.cancelAnimations();
        super.onDetachedFromWindow();
    }

    public final int dpToPx(float dp) {
        // Adding 0.5 then truncating rounds to nearest for non-negative input: 38dp at density
        // 2.75 gives 104.5 + 0.5 = 105. Callers clamp dp to at least 0 first.
        return (int) ((dp * density) + 0.5f);
    }

    public final void updateSwipeConfig() {
        // Example: a 216px trigger with a 100px maximum gives an effective trigger of 100px.
        float clamped = Math.min(refreshTriggerDistance, maxOverscrollDistance);
        if (clamped < 1f) {
            clamped = 1f;
        }
        effectiveTriggerDistance = clamped;


        // Disable SRL state transitions so its drawing does not interfere.
        swipeRefreshLayout.setDistanceToTriggerSync(1000000000);
        // Slingshot distance follows the overscroll maximum.
        swipeRefreshLayout.setSlingshotDistance((int) maxOverscrollDistance);
        // Keep the SwipeRefreshLayout spinner pinned above the clip area so it never peeks.
        int fullOffset = -refreshIndicatorSize;
        // The 58dp indicator travel, capped by the maximum. The same expression appears in
        // updateOffsets, moveIndicator and finishPullAnimation, so keep them in step.
        int triggerOffset = (int) Math.min(dpToPx(58f), maxOverscrollDistance);
        // Sets both offsets as custom ones, resets the spinner and clears the helper's
        // refreshing flag, so isRefreshInProgress then depends only on refreshing.
        swipeRefreshLayout.setProgressViewOffset(false, fullOffset, triggerOffset);
    }

    /**
     * Clears gesture state. With resetOffset, it also drops pending edge offsets and either keeps
     * the pinned indicator or snaps the list back. finishPullAnimation always runs last.
     */
    public final void resetDragState(boolean resetOffset) {
        pushOffset = 0f;
        dragAmount = 0f;
        accumulatedDrag = 0f;
        dragging = false;
        pulling = false;
        indicatorAnimating = false;
        if (resetOffset) {
            pendingDownOffset = 0f;
            pendingUpOffset = 0f;
            // True only when refreshing is already set, so callers must set it before calling.
            boolean keepPeek = shouldShowIndicator();
            if (keepPeek) {
                // Keep the floating indicator visible at top while refreshing
                refreshIndicator.show();
            } else {
                refreshIndicator.hide(true);
                contentAnimator.cancel();
                recyclerView.setTranslationY(0f);
            }
        } else {
            updateIndicatorVisibility();
        }
        finishPullAnimation(0f, 0f);
    }

    public final void updateIndicatorVisibility() {
        // During a refresh the indicator is left as it is.
        if (!isRefreshInProgress()) {
            refreshIndicator.hide(!refreshIndicatorVisible);
        }
    }

    /**
     * Applies offsets immediately with no spring. Both springs are cancelled first so they cannot
     * overwrite the result.
     */
    public final void updateOffsets() {
        contentAnimator.cancel();
        finishDrag(false);
        float recyclerOffset;
        float indicatorOffset;

        // Only PUSH mode moves the list: by the full travel while pinned, or by the dampened pull.
        // FLOAT mode keeps it at 0.
        if (shouldShowIndicator() && refreshIndicatorMode == OverscrollMode.PUSH) {
            float travel = Math.min(dpToPx(58f), maxOverscrollDistance);
            recyclerOffset = travel;
            indicatorOffset = 0f;
        } else if (pushOffset > 0f && refreshIndicatorMode == OverscrollMode.PUSH) {
            float dampened = ElasticMath.dampen(pushOffset, maxOverscrollDistance);
            recyclerOffset = dampened;
            indicatorOffset = 0f;
        } else {
            recyclerOffset = 0f;
            indicatorOffset = 0f;
        }

        // Recycler follow (independent of refresh state)
        recyclerView.setTranslationY(recyclerOffset);

        // Pending offsets apply only outside a refresh. A downward offset takes precedence over an
        // upward one.
        if (!isRefreshInProgress() && pendingDownOffset > 0f) {
            indicatorOffset = ElasticMath.dampen(pendingDownOffset, maxOverscrollDistance);
        } else if (!isRefreshInProgress() && pendingUpOffset > 0f) {
            indicatorOffset = -ElasticMath.dampen(pendingUpOffset, maxOverscrollDistance);
        }

        contentFrame.setOffset(indicatorOffset);
    }

    public final boolean canPullToRefresh() {
        if (!pullToRefreshEnabled) {
            return false;
        }
        PullToRefreshCondition condition = pullToRefreshCondition;
        return condition == null || condition.canPull();
    }

    public final boolean isRefreshInProgress() {
        return refreshing || swipeRefreshLayout.isRefreshing();
    }

    public final boolean canStartPull() {
        // canScrollVertically(-1) being false means the list is at its top.
        return canPull && canPullToRefresh() && !recyclerView.canScrollVertically(-1);
    }

    public final boolean shouldShowIndicator() {
        // Manual triggers should persist the floating indicator while refresh is pending
        return refreshing && refreshIndicatorVisible && (refreshTriggered || showIndicatorForProgrammaticRefresh);
    }

    public final boolean triggerRefreshIfAtTop() {
        // Only fire while the content is truly at the top and allowed to pull
        if (isRefreshInProgress() || !canPullToRefresh()) {
            return false;
        }
        if (recyclerView.canScrollVertically(-1)) {
            return false;
        }
        RefreshListener listener = refreshListener;
        // Without a listener, no state changes and false is returned.
        if (listener != null) {
            // State is set before resetDragState so the pinned indicator is shown. The listener
            // runs last and may end the refresh itself.
            refreshTriggered = true;
            refreshing = true;
            resetDragState(true);
            listener.onRefresh();
            return true;
        }
        return false;
    }

    /**
     * Updates translation and indicator progress directly during a drag gesture.
     */
    public final void moveIndicator(float pullDistance) {
        if (contentAnimator.isRunning()) {
            contentAnimator.cancel();
        }

        // Interrupt a return spring
        if (indicatorAnimator.isRunning() || releaseDirection != null) {
            // Cancels the release spring and clears releaseDirection without keeping a pending
            // offset.
            finishDrag(false);
        }

        contentFrame.setOffset(0f);

        // Progress reaches 1 at twice the effective trigger: a 216px trigger fills at 432px of raw
        // pull, and 108px gives 0.25.
        float resistedDistance = pullDistance * 0.5f;
        float translationY = ElasticMath.dampen(pullDistance, maxOverscrollDistance);
        if (refreshIndicatorMode == OverscrollMode.PUSH) {
            recyclerView.setTranslationY(translationY);
        } else {
            recyclerView.setTranslationY(0f);
        }

        // With the indicator hidden, the list still follows the pull but the indicator is never
        // touched.
        if (!refreshIndicatorVisible) {
            return;
        }
        float trigger = effectiveTriggerDistance;
        float p = MathUtils.clamp(resistedDistance / trigger, 0f, 1f);
        // Dampened translation over the travel; the indicator becomes fully opaque once the list
        // has moved the full travel.
        float visibility = MathUtils.clamp(
            translationY / Math.min(dpToPx(58f), maxOverscrollDistance),
            0f,
            1f
        );

        SpinnerView indicator = refreshIndicator;

        // Cancel running animations unless the indicator is already showing
        if (!indicator.pendingShow) {
            indicator.cancelAnimations();
            indicator.animate().cancel();
        }

        // Force specific state for drag
        indicator.spinning = false;
        indicator.progress = MathUtils.clamp(p, 0f, 1f);
        indicator.pendingShow = true;
        indicator.setVisibility(View.VISIBLE);
        indicator.setAlpha(MathUtils.clamp(visibility, 0f, 1f));
        // Scales from 0.78 to 1.0; visibility 0.5 gives 0.89.
        float scale = 0.78f + 0.22f * MathUtils.clamp(visibility, 0f, 1f);
        indicator.setScaleX(scale);
        indicator.setScaleY(scale);

        // Hide the peek by fully translating above bounds; snap to baseline after full visibility
        int h = indicator.getHeight();
        int measuredHeight = indicator.getMeasuredHeight();
        // The larger of laid-out and measured height keeps the indicator hidden even before its
        // first layout, when getHeight is 0.
        int offscreenBase = h < measuredHeight ? measuredHeight : h;
        indicator.setTranslationY(-offscreenBase * (1f - visibility));

        indicator.invalidate();
    }

    /**
     * Cancels the release spring; when {@code animate} is set and no refresh is running, keeps the
     * remaining offset as a pending offset if the list is at the matching edge.
     */
    public final void finishDrag(boolean animate) {
        // The direction is read before being cleared, because the edge check below needs it.
        Integer direction = releaseDirection;
        indicatorAnimator.cancel();
        releaseDirection = null;

        if (!animate) {
            return;
        }

        // During a refresh, the frame offset and pending offsets are left untouched.
        if (isRefreshInProgress()) {
            return;
        }

        float offset = contentFrame.offset;
        pendingDownOffset = 0f;
        pendingUpOffset = 0f;

        // Target sign follows the direction: 1 for downward, -1 for upward, 0 otherwise.
        final float MAX;
        if (direction != null) {
            switch (direction) {
                case 1:
                    MAX = 1f;
                    break;
                case 3:
                    MAX = -1f;
                    break;
                default:
                    MAX = 0f;
                    break;
            }
        } else {
            MAX = 0f;
        }

        boolean atEdge;
        // A downward offset is kept only with the list at its top, an upward one only at its
        // bottom.
        if (direction != null && direction == 1) {
            atEdge = !recyclerView.canScrollVertically(-1);
        } else {
            atEdge = direction != null && direction == 3 && !recyclerView.canScrollVertically(1);
        }

        float dampened = ElasticMath.approach(offset, MAX, maxOverscrollDistance);
        // Away from that edge, or with nothing left, the frame snaps to 0.
        if (!atEdge || dampened == 0f) {
            contentFrame.setOffset(0f);
            return;
        }

        if (direction != null && direction == 1) {
            // Stored as a positive magnitude; updateOffsets reapplies the sign.
            pendingDownOffset = Math.abs(dampened);
        } else {
            pendingUpOffset = Math.abs(dampened);
        }
    }

    public final void startRelease(float velocity, @Nullable Integer direction) {
        indicatorAnimator.cancel();
        releaseDirection = null;

        OffsetFrameLayout frame = contentFrame;
        // An offset and velocity both under 0.01 snap straight to 0 without a spring.
        if (Math.abs(frame.offset) < 0.01f && Math.abs(velocity) < 0.01f) {
            frame.setOffset(0f);
            releaseDirection = null;
            return;
        }

        // Without an explicit direction, the offset's sign decides first and the velocity's sign
        // second.
        Integer effectiveDirection = direction;
        if (effectiveDirection == null) {
            float dist = frame.offset;
            if (dist > 0f) {
                effectiveDirection = 1;
            } else if (dist < 0f) {
                effectiveDirection = 3;
            } else if (velocity > 0f) {
                effectiveDirection = 1;
            } else if (velocity < 0f) {
                effectiveDirection = 3;
            } else {
                effectiveDirection = null;
            }
        }

        if (effectiveDirection == null) {
            frame.setOffset(0f);
            releaseDirection = null;
            return;
        }

        releaseDirection = effectiveDirection;
        indicatorAnimator.setStartVelocity(velocity);
        indicatorAnimator.animateToFinalPosition(0f);
    }

    /**
     * Springs the recycler back to origin, or to the indicator travel while a pinned refresh is
     * shown, and releases the content frame when no offset is pending.
     */
    public final void finishPullAnimation(float initialVelocity, float releaseVelocity) {
        float endValue;
        boolean pinIndicator = shouldShowIndicator() && refreshIndicatorMode == OverscrollMode.PUSH;
        if (pinIndicator) {
            // Pin at the precise indicator travel, clearing any elasticity overshoot
            endValue = Math.min(dpToPx(58f), maxOverscrollDistance);
        } else {
            endValue = 0f;
        }

        contentAnimator.cancel();
        // Velocity, after scaling by 0.3, is clamped to ±14 times the maximum; with a 480px
        // maximum that is ±6720.
        float maxStretch = Math.max(1f, maxOverscrollDistance) * 14f;
        float v = Math.max(-maxStretch, Math.min(initialVelocity * 0.3f, maxStretch));

        SpringForce cfg = contentAnimator.getSpring();
        if (endValue == 0f) {
            if (cfg != null) {
                // Damping 1 returns to 0 without overshooting; 0.82 allows a slight bounce into
                // the pinned travel.
                cfg.setDampingRatio(1f);
            }
            // Kill only downward nudge when returning to zero; allow upward nudge to complete
            float stiffness = (float) Math.sqrt(180.0);
            float ty = recyclerView.getTranslationY();
            // With the list at 100px, the lower bound is −√180 × 100 ≈ −1342. Clamping to [bound,
            // 0] keeps only that much upward velocity.
            float vMinReturn = -stiffness * (ty < 0f ? 0f : ty);
            v = MathUtils.clamp(v, vMinReturn, 0f);
        } else if (cfg != null) {
            cfg.setDampingRatio(0.82f);
        }
        contentAnimator.setStartVelocity(v);
        contentAnimator.animateToFinalPosition(endValue);

        // Pending edge offsets are kept on the frame instead of being sprung back.
        if (pendingDownOffset != 0f || pendingUpOffset != 0f) {
            return;
        }

        float maxStretch2 = Math.max(1f, maxOverscrollDistance) * 14f;
        float v2 = Math.max(-maxStretch2, Math.min(releaseVelocity * 0.3f, maxStretch2));
        startRelease(v2, null);
    }

    /**
     * Applies an upward overscroll distance to the content frame, cancelling any release spring.
     */
    public final void applyOverscroll(float overscrollDistance) {
        SpringAnimation offsetAnimator = indicatorAnimator;
        if (offsetAnimator.isRunning()) {
            offsetAnimator.cancel();
        }
        releaseDirection = null;
        pendingDownOffset = 0f;
        pendingUpOffset = 0f;
        // Negative offset shifts the frame up. Pending offsets are cleared so updateOffsets will
        // not restore them.
        contentFrame.setOffset(-ElasticMath.dampen(overscrollDistance, maxOverscrollDistance));
    }

    /**
     * The list pulled past an edge by its own scrolling (side 1 top, 3 bottom). delta is the
     * change of the pull in px and may be negative while it relaxes. The top edge gives the
     * elastic frame offset that the touch handler continues (pulling, dragAmount), the bottom edge
     * the upward one (indicatorAnimating, accumulatedDrag). A refresh drag or a running refresh
     * keeps the edge to itself.
     */
    public final void onEdgePull(int side, float delta) {
        if (dragging || isRefreshInProgress()) {
            return;
        }
        if (side == 1) {
            float amount = Math.max(0f, dragAmount + delta);
            dragAmount = amount;
            pulling = amount > 0f;
            if (indicatorAnimator.isRunning()) {
                indicatorAnimator.cancel();
            }
            releaseDirection = null;
            pendingDownOffset = 0f;
            pendingUpOffset = 0f;
            contentFrame.setOffset(ElasticMath.dampen(amount, maxOverscrollDistance));
        } else if (side == 3) {
            float amount = Math.max(0f, accumulatedDrag + delta);
            accumulatedDrag = amount;
            indicatorAnimating = amount > 0f;
            pendingDownOffset = 0f;
            pendingUpOffset = 0f;
            applyOverscroll(amount);
        }
    }

    /**
     * A fling reached an edge with this speed (px/s): the frame bounces out past that edge and
     * springs back. The speed is scaled and clamped as in finishPullAnimation.
     */
    public final void onEdgeAbsorb(int side, int velocity) {
        if (dragging || isRefreshInProgress() || (side != 1 && side != 3)) {
            return;
        }
        float maxStretch = Math.max(1f, maxOverscrollDistance) * 14f;
        float v = Math.max(-maxStretch, Math.min(Math.abs(velocity) * 0.3f, maxStretch));
        startRelease(side == 1 ? v : -v, side);
    }

    public final void setNestedScrollDisabled(boolean disabled) {
        if (nestedScrollDisabled == disabled) {
            return;
        }
        nestedScrollDisabled = disabled;
        // The flag is inverted: disabling here turns nested scrolling off on the helper.
        swipeRefreshLayout.setNestedScrollingEnabled(!disabled);
    }
}
