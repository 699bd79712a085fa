/*
 * Shows a video player full screen by taking the shared player view out of its place in the app's
 * layout, leaving a same-size placeholder there, and hosting it in a view tree built in code over
 * a black background. VideoLayoutState carries the hand-off both ways: the player, its old
 * container, index and layout params, the source rectangle and rotation, and a snapshot bitmap
 * that surfaceView draws while applyTransition moves and rotates it from the source rectangle to a
 * centered, aspect-fitted box. While playing, showControls posts a hide callback 2.5 s after the
 * controls appear, and a repeating progress runnable on mainHandler refreshes them; each pending
 * runnable and animator is kept in a field so it can be cancelled. releasePlayer runs once and
 * asks the player to capture a frame. onDestroy cancels everything and calls
 * restorePlayerToOriginal, which puts the player back or releases it when its old container is
 * gone.
 */
package com.talverex.ui.community.view.video;

import app.adapter.BackPressHandler;


import app.media.data.DispatchRunnable;

import app.imageviewer.pager.MediaGestureListener;

import app.sheet.InsetsDispatcher;

import app.theme.ColorUtils;

import app.window.WindowHelper;

import app.base.BaseActivity;

import app.video.fullscreen.AspectRatioView;
import app.video.fullscreen.SquareFrameLayout;
import app.video.fullscreen.VideoActionHandler;
import app.video.fullscreen.VideoLayoutState;
import app.video.fullscreen.VideoControlClickListener;
import app.video.fullscreen.OverlayAnimatorListener;
import app.video.fullscreen.RoundOutlineProvider;
import app.video.fullscreen.VideoStateRunnable;
import app.video.fullscreen.VideoValueUpdateListener;

import app.ui3.OrientationUtils;

import app.live.player.ProgressSeekBar;
import app.live.player.VideoPlayerView;
import app.live.player.RotatedImageView;

import app.callbacks2.Interpolation;

import app.community.detail.Dispatcher;
import app.community.detail.TouchListener;


import app.sheet.PreDrawHandler;

import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.Locale;

public class VideoFullscreenActivity extends BaseActivity {
    /**
     * Speeds the speed button chooses from; nearestSpeedIndex snaps any player speed to one of
     * these, and speedIndex indexes into this array.
     */
    public static final float[] playbackSpeeds = new float[]{0.75F, 1.0F, 1.25F, 1.5F, 2.0F};
    /**
     * Easing curve for the 120 ms enter animation in startEnterAnimation.
     */
    public static final PathInterpolator speedInterpolator = new PathInterpolator(0.2f, 0f, 0f, 1f);

    public FrameLayout rootLayout;
    public View blackCover;
    public FrameLayout videoFrame;
    public RotatedImageView surfaceView;
    public SquareFrameLayout playerContainer;
    public FrameLayout controlsLayer;
    public LinearLayout topBar;
    public ImageView closeButton;
    public ImageView fullscreenExitButton;
    public LinearLayout bottomControls;
    public TextView timeText;
    public ProgressSeekBar seekBar;
    public ImageView playPauseButton;
    public TextView speedText;
    public TextView toastText;

    public VideoPlayerView player;

    /**
     * Every delayed task in this class is posted and removed through this one main-thread handler,
     * so removeCallbacks here cancels them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending callbacks: each field is null when nothing is scheduled, and every scheduling site
     * removes the old one before posting a replacement, so at most one of each kind is queued.
     */
    public VideoStateRunnable hideControlsRunnable;
    public VideoStateRunnable hideOverlayRunnable;
    /**
     * Repeating progress task; onCreate, onDismiss, startProgressUpdates and onDestroy all remove
     * it before replacing or dropping it, which keeps the loop from running twice.
     */
    public DispatchRunnable progressRunnable;
    public GestureDetector gestureDetector;

    /**
     * A point 700 ms after creation on the uptime clock, the same clock SystemClock.uptimeMillis
     * uses.
     */
    public long openedAtMillis;
    public boolean controlsVisible = true;
    public boolean userSeeking = false;
    /**
     * Guard flag read by showControls and fadeOutControls: both act only while it is false.
     * hideVideoAndControls and releasePlayer set it to false.
     */
    public boolean canShowControls = true;
    /**
     * Set once by releasePlayer; after that, the enter animation, the overlay and the controls
     * methods all return without doing anything.
     */
    public boolean released = false;
    public boolean controlsPinned = false;
    public boolean autoHideEnabled = true;
    public boolean landscape;
    public boolean showAfterLoad = false;
    /**
     * Set when the enter animation starts or the video is hidden, and read by startEnterAnimation
     * and showPlayerOrCover so neither starts a second transition.
     */
    public boolean transitioning = false;
    /**
     * Index 1 is 1.0x in playbackSpeeds; onCreate and updateSpeedText overwrite it from the
     * player's real speed.
     */
    public int speedIndex = 1;
    /**
     * Last value passed to applyTransition, clamped to 0..1.
     */
    public float transitionProgress = 0f;
    /**
     * Multiplier on the controls' alpha during the transition when there is no snapshot.
     */
    public float controlsAlpha = 1f;
    /**
     * Nulled before it is cancelled in releasePlayer and onDestroy, so listeners that run during
     * cancel find the field already cleared.
     */
    public ValueAnimator fadeAnimator;
    // State of a predictive back gesture, kept between BackPressHandler's started and cancelled
    // callbacks: whether one is running or committed, and the controls' visibility and alpha at
    // its start.
    public boolean backGestureActive;
    public boolean backCommitted;
    public boolean controlsWereVisible;
    public float controlsStartAlpha;

    /**
     * Scratch rectangles reused on every applyTransition call instead of being allocated for each
     * animation frame; computeContainerRect returns containerRect itself.
     */
    public final RectF videoRect = new RectF();
    public final Rect sourceRect = new Rect();
    public final RectF containerRect = new RectF();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero window animations and zero activity transitions, on both the API 34 path and the
        // older one, so only the code-driven transition is seen.
        getWindow().setWindowAnimations(0);
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
        } else {
            overridePendingTransition(0, 0);
        }
        // Phones that are not in multi-window mode are locked to sensor landscape; tablets and
        // multi-window keep the unspecified orientation. landscape is then read back from the
        // request, not from the screen.
        int orientation = !OrientationUtils.isTablet(this) && !this.isInMultiWindowMode() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        this.setRequestedOrientation(orientation);
        this.landscape = this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        this.openedAtMillis = SystemClock.uptimeMillis() + 700L;
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Short-edges cutout mode lets the black root draw under a display cutout.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        this.getWindow().setAttributes(layoutParams);
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            WindowHelper.enableCutoutMode(this.getWindow());
        }
        this.getWindow().setStatusBarColor(0);
        this.getWindow().setNavigationBarColor(0);

        this.rootLayout = new FrameLayout(this);
        this.rootLayout.setBackgroundColor(0xFF000000);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the same values are used for every layout
        // below.
        this.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        // Full-screen black layer whose alpha applyTransition ties to the transition progress;
        // onCreate starts it at 0.
        this.blackCover = new View(this);
        this.blackCover.setBackgroundColor(0xFF000000);
        FrameLayout.LayoutParams blackCoverParams = new FrameLayout.LayoutParams(-1, -1);
        this.rootLayout.addView(this.blackCover, blackCoverParams);

        this.videoFrame = new FrameLayout(this);
        this.videoFrame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.rootLayout.addView(this.videoFrame);

        this.playerContainer = new SquareFrameLayout(this, (byte) 0);
        this.playerContainer.setBackgroundColor(0xFF000000);
        this.playerContainer.setOutlineProvider(new RoundOutlineProvider(this.playerContainer));
        FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(-1, -1);
        this.playerContainer.setLayoutParams(playerParams);
        this.videoFrame.addView(this.playerContainer);

        this.controlsLayer = new FrameLayout(this);
        this.controlsLayer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.videoFrame.addView(this.controlsLayer);

        this.topBar = new LinearLayout(this);
        this.topBar.setOrientation(LinearLayout.HORIZONTAL);
        // 16 is Gravity.CENTER_VERTICAL; 48 and 80 below are Gravity.TOP and Gravity.BOTTOM, and
        // 17 is Gravity.CENTER.
        this.topBar.setGravity(16);
        this.topBar.setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(10), ColorUtils.dipToPx(12), ColorUtils.dipToPx(22));
        this.topBar.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-872415232, 0}));
        FrameLayout.LayoutParams topBarParams = new FrameLayout.LayoutParams(-1, -2);
        topBarParams.gravity = 48;
        this.topBar.setLayoutParams(topBarParams);

        this.closeButton = this.createIconButton(R.drawable.ic_close_cross);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(40), ColorUtils.dipToPx(40));
        this.topBar.addView(this.closeButton, closeParams);
        this.controlsLayer.addView(this.topBar);

        this.bottomControls = new LinearLayout(this);
        this.bottomControls.setOrientation(LinearLayout.VERTICAL);
        this.bottomControls.setPadding(ColorUtils.dipToPx(14), ColorUtils.dipToPx(28), ColorUtils.dipToPx(14), ColorUtils.dipToPx(14));
        this.bottomControls.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, -872415232}));
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(-1, -2);
        bottomParams.gravity = 80;
        this.bottomControls.setLayoutParams(bottomParams);

        this.timeText = new TextView(this);
        this.timeText.setTextColor(-1);
        this.timeText.setTextSize(12.0F);
        this.timeText.setText("00:00 / 00:00");
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(-2, -2);
        timeParams.bottomMargin = ColorUtils.dipToPx(6);
        this.timeText.setLayoutParams(timeParams);
        this.bottomControls.addView(this.timeText);

        this.seekBar = new ProgressSeekBar(this);
        // The seek bar works in per-mille: updateProgress maps position and buffered position onto
        // 0..1000.
        this.seekBar.setMax(1000);
        this.seekBar.trackColor = 1157627903;
        this.seekBar.bufferedColor = 2013265919;
        this.seekBar.progressColor = -1;
        this.seekBar.invalidate();
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(30));
        seekParams.bottomMargin = ColorUtils.dipToPx(8);
        this.seekBar.setLayoutParams(seekParams);
        this.bottomControls.addView(this.seekBar);

        LinearLayout controlRow = new LinearLayout(this);
        controlRow.setOrientation(LinearLayout.HORIZONTAL);
        controlRow.setGravity(16);
        controlRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        this.playPauseButton = this.createIconButton(R.drawable.ic_player_play);
        LinearLayout.LayoutParams playPauseParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38));
        this.playPauseButton.setLayoutParams(playPauseParams);
        this.playPauseButton.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix playPauseMatrix = new Matrix();
        playPauseMatrix.setTranslate(ColorUtils.dipToPx(-9), ColorUtils.dipToPx(3));
        this.playPauseButton.setImageMatrix(playPauseMatrix);
        controlRow.addView(this.playPauseButton);
        // Weighted zero-width spacer that pushes the speed text and the exit button to the right
        // end of the row.
        controlRow.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1.0F));

        this.speedText = new TextView(this);
        // Placeholder text only; updateSpeedText, called later in onCreate, replaces it in its own
        // format ("1x" for 1.0).
        this.speedText.setText("1.0x");
        this.speedText.setTextColor(-1);
        this.speedText.setTextSize(12.0F);
        this.speedText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.speedText.setGravity(17);
        this.speedText.setSingleLine(true);
        this.speedText.setMinWidth(ColorUtils.dipToPx(56));
        this.speedText.setBackgroundColor(0);
        this.speedText.setIncludeFontPadding(false);
        LinearLayout.LayoutParams speedParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(56), ColorUtils.dipToPx(34));
        speedParams.rightMargin = ColorUtils.dipToPx(12);
        controlRow.addView(this.speedText, speedParams);

        this.fullscreenExitButton = this.createIconButton(R.drawable.ic_fullscreen_exit);
        LinearLayout.LayoutParams exitParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38));
        this.fullscreenExitButton.setLayoutParams(exitParams);
        controlRow.addView(this.fullscreenExitButton);
        this.bottomControls.addView(controlRow);
        this.controlsLayer.addView(this.bottomControls);

        this.toastText = new TextView(this);
        this.toastText.setTextColor(-1);
        this.toastText.setTextSize(15.0F);
        this.toastText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.toastText.setGravity(17);
        this.toastText.setAlpha(0.0F);
        // Hidden until showToast fades it in.
        this.toastText.setVisibility(View.GONE);
        GradientDrawable toastBackground = new GradientDrawable();
        toastBackground.setShape(GradientDrawable.RECTANGLE);
        toastBackground.setCornerRadius(ColorUtils.dipToPx(18));
        toastBackground.setColor(-1728053248);
        this.toastText.setBackground(toastBackground);
        this.toastText.setPadding(ColorUtils.dipToPx(18), ColorUtils.dipToPx(10), ColorUtils.dipToPx(18), ColorUtils.dipToPx(10));
        FrameLayout.LayoutParams toastParams = new FrameLayout.LayoutParams(-2, -2);
        toastParams.gravity = 17;
        this.controlsLayer.addView(this.toastText, toastParams);

        // Added last, so it draws above the black cover and the video frame; it shows the snapshot
        // bitmap that applyTransition positions during the transition.
        this.surfaceView = new RotatedImageView(this);
        this.surfaceView.setImageBitmap(VideoLayoutState.snapshot);
        FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(-1, -1);
        this.rootLayout.addView(this.surfaceView, surfaceParams);
        this.rootLayout.setOnApplyWindowInsetsListener(new InsetsDispatcher(this, (byte) 1));
        this.setContentView(this.rootLayout);

        this.player = VideoLayoutState.player;
        // Without a shared player there is nothing to show, so the activity finishes. The second
        // null check below then skips the rest of setup, because finishActivity does not return
        // early.
        if (this.player == null) {
            this.finishActivity();
        } else {
            ViewGroup parent = (ViewGroup) this.player.getParent();
            if (parent != null) {
                // Leave a placeholder of the same size where the player was
                if (VideoLayoutState.ratioView == null) {
                    // Measured sizes are clamped to at least 1 so a player that was never measured
                    // still yields a valid placeholder ratio.
                    int width = Math.max(1, this.player.getMeasuredWidth());
                    int height = Math.max(1, this.player.getMeasuredHeight());
                    AspectRatioView ratioView = new AspectRatioView(this.player.getContext(), width, height);
                    ratioView.setBackgroundColor(-16777216);
                    ViewGroup.LayoutParams oldParams = VideoLayoutState.savedLayoutParams;
                    int index = VideoLayoutState.savedOrientation;
                    try {
                        if (index >= 0 && index <= parent.getChildCount()) {
                            parent.addView(ratioView, index, oldParams);
                        } else {
                            parent.addView(ratioView, oldParams);
                        }
                        VideoLayoutState.ratioView = ratioView;
                    } catch (Throwable throwable) {
                        VideoLayoutState.ratioView = null;
                    }
                }
                parent.removeView(this.player);
            }
            // Set for the fullscreen stay; restorePlayerToOriginal clears it on every path, just
            // before reattaching or releasing the player.
            this.player.setKeepPlayerOnDetach(true);
            this.player.setFullscreen(true);
            this.player.setFillMode(false);
            this.player.setFullscreenButtonVisible(false);
            this.player.setControlsVisible(false);
            this.player.setOnSurfaceTapListener(new VideoStateRunnable(this, (byte) 0));
            // Snaps the player's current speed to the preset list, e.g. 1.1 becomes index 1
            // (1.0x).
            this.speedIndex = nearestSpeedIndex(this.player.getPlaybackSpeed());
            FrameLayout.LayoutParams hostParams = new FrameLayout.LayoutParams(-1, -1);
            hostParams.gravity = 17;
            this.playerContainer.addView(this.player, hostParams);
            this.player.setOnVideoFrameRenderedListener(new VideoStateRunnable(this, (byte) 1));
            // With isLocked set, a paused player is started again once it is hosted here.
            if (VideoLayoutState.isLocked && !this.player.isPlayerPlaying()) {
                this.player.startPlayback(true);
            }
        }
        if (this.player == null) {
            return;
        }

        this.closeButton.setOnClickListener(new VideoControlClickListener(this, (byte) 0));
        this.fullscreenExitButton.setOnClickListener(new VideoControlClickListener(this, (byte) 1));
        this.playPauseButton.setOnClickListener(new VideoControlClickListener(this, (byte) 2));
        this.speedText.setOnClickListener(new VideoControlClickListener(this, (byte) 3));
        this.gestureDetector = new GestureDetector(this, new MediaGestureListener(this, (byte) 2));
        this.rootLayout.setOnTouchListener(new TouchListener(this, (byte) 1));
        this.seekBar.setOnSeekChangeListener(new Dispatcher(this, (byte) 25));
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, (byte) 11));
        this.updatePlayPauseIcon();
        this.updateProgress();
        this.updateSpeedText();
        // Drops any progress loop left from before and posts a fresh one, the same pattern
        // startProgressUpdates uses.
        if (this.progressRunnable != null) {
            this.mainHandler.removeCallbacks(this.progressRunnable);
            this.progressRunnable = null;
        }
        this.mainHandler.post(this.progressRunnable = new DispatchRunnable(this, (byte) 16));
        // Everything except the black root and the snapshot starts invisible; the transition and
        // the controls logic raise these alphas later.
        this.blackCover.setAlpha(0.0F);
        this.controlsLayer.setAlpha(0.0F);
        this.videoFrame.setAlpha(0.0F);

        // Immersive mode: API 30+ hides both system bars through the insets controller; older
        // releases use the fullscreen flag and sticky-immersive system UI flags.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            WindowHelper.enableCutoutMode(this.getWindow());
            WindowInsetsController controller = this.getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                WindowHelper.configureInsets(controller);
            }
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        this.rootLayout.requestApplyInsets();
        ViewTreeObserver observer = this.rootLayout.getViewTreeObserver();
        // Transition work is deferred to a pre-draw listener, when rootLayout has a size;
        // applyTransition does nothing while the width or height is 0.
        observer.addOnPreDrawListener(new PreDrawHandler(this, (byte) 2));
    }

    /**
     * Linear scan for the preset closest to speed. The strict < keeps the first match on ties:
     * 1.125 is 0.125 from both 1.0 and 1.25, so index 1 wins. Speeds beyond the ends snap to the
     * ends (3.0 gives index 4), and a NaN speed never compares smaller, so it returns 0.
     */
    public static int nearestSpeedIndex(float speed) {
        int selected = 0;
        float nearestDiff = Float.MAX_VALUE;

        for (int index = 0; index < playbackSpeeds.length; ++index) {
            float diff = Math.abs(playbackSpeeds[index] - speed);
            if (diff < nearestDiff) {
                selected = index;
                nearestDiff = diff;
            }
        }

        return selected;
    }

    /**
     * Delegates to Interpolation.interpolate with the arguments reordered as (to, from, progress,
     * from); applyTransition passes a progress already clamped to 0..1.
     */
    public static float lerp(float from, float to, float progress) {
        return Interpolation.interpolate(to, from, progress, from);
    }

    /**
     * Truncates to whole seconds and clamps negatives to 0. Minutes do not roll into hours:
     * 3,725,000 ms becomes 3725 s, shown as "62:05". Digits follow the default locale.
     */
    public static String formatTime(int millis) {
        int total = Math.max(millis / 1000, 0);
        int minutes = total / 60;
        int seconds = total % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{minutes, seconds});
    }

    public final void startEnterAnimation() {
        // Runs at most once: it sets transitioning itself, and releasing the player blocks it too.
        if (!this.released && !this.transitioning) {
            this.transitioning = true;
            if (this.hideControlsRunnable != null) {
                this.mainHandler.removeCallbacks(this.hideControlsRunnable);
                this.hideControlsRunnable = null;
            }

            // Clears the frame-rendered listener onCreate installed, so rendered frames no longer
            // reach this activity once the animation runs.
            if (this.player != null) {
                this.player.setOnVideoFrameRenderedListener(null);
            }

            // A 0 to 1 animator over 120 ms; each value is handed to VideoValueUpdateListener, and
            // OverlayAnimatorListener receives its lifecycle events.
            this.fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            this.fadeAnimator.setDuration(120L);
            this.fadeAnimator.setInterpolator(speedInterpolator);
            this.fadeAnimator.addUpdateListener(new VideoValueUpdateListener(this, (byte) 0));
            this.fadeAnimator.addListener(new OverlayAnimatorListener(this));
            this.fadeAnimator.start();
        }
    }

    public final void showPlayerOrCover() {
        if (!this.released) {
            if (!this.transitioning) {
                // With no snapshot there is nothing to animate from, so the video frame is shown
                // at once and the overlay path is skipped.
                boolean useCover = VideoLayoutState.snapshot != null;
                this.videoFrame.setAlpha(1.0F);
                this.controlsLayer.setVisibility(View.VISIBLE);
                this.controlsLayer.setAlpha(0.0F);
                if (!useCover) {
                    this.hideVideoAndControls();
                } else {
                    this.surfaceView.setVisibility(View.VISIBLE);
                    this.surfaceView.setAlpha(1.0F);
                    // showAfterLoad chooses between starting the animation now and posting
                    // hideControlsRunnable after 350 ms. The post is skipped if one is already
                    // pending, so repeated calls do not stack delays.
                    if (this.showAfterLoad) {
                        this.startEnterAnimation();
                    } else if (this.hideControlsRunnable == null) {
                        this.hideControlsRunnable = new VideoStateRunnable(this, (byte) 4);
                        this.mainHandler.postDelayed(this.hideControlsRunnable, 350L);
                    }
                }
            }
        }
    }

    public final void hideVideoAndControls() {
        // Sets the controls guard to false, marks a transition as running so later enter calls
        // return, hides the snapshot, and hides the controls with no animation.
        this.canShowControls = false;
        this.transitioning = true;
        this.videoFrame.setAlpha(1.0F);
        this.surfaceView.setAlpha(0.0F);
        this.surfaceView.setVisibility(View.GONE);
        this.controlsVisible = false;
        this.controlsLayer.animate().cancel();
        this.controlsLayer.setAlpha(0.0F);
        this.controlsLayer.setVisibility(View.GONE);
        this.cancelHideOverlay();
    }

    public final void applyTransition(float rawProgress) {
        // Progress is clamped to 0..1 before it is stored and used, so overshoot from an
        // interpolator cannot push sizes or alphas past their end values.
        float progress = Math.min(1.0F, rawProgress);
        this.transitionProgress = Math.max(0.0F, progress);
        int width = this.rootLayout.getWidth();
        int height = this.rootLayout.getHeight();
        if (width > 0 && height > 0) {
            Rect source = VideoLayoutState.tempRect;
            this.sourceRect.set(source);
            // The stored source rectangle is moved by -offsetX and -viewHeight into the coordinate
            // space whose size is currentIndex by lastFlags; viewWidth holds that space's
            // rotation.
            this.sourceRect.offset(-VideoLayoutState.offsetX, -VideoLayoutState.viewHeight);
            int sourceWidth = VideoLayoutState.currentIndex;
            int sourceHeight = VideoLayoutState.lastFlags;
            int sourceRotation = VideoLayoutState.viewWidth;
            int targetRotation = this.getScreenRotation();
            int targetWidth = this.rootLayout.getWidth();
            int targetHeight = this.rootLayout.getHeight();
            int outputRotation = RotatedImageView.DEFAULT_ROTATION;
            // Map the source rect into the current screen rotation (quarter turns)
            int targetDegrees = (targetRotation - sourceRotation + 4) % 4;
            if (targetDegrees == 1) {
                this.videoRect.set((float) this.sourceRect.top, (float) (sourceWidth - this.sourceRect.right), (float) this.sourceRect.bottom, (float) (sourceWidth - this.sourceRect.left));
            } else if (targetDegrees == 2) {
                this.videoRect.set((float) (sourceWidth - this.sourceRect.right), (float) (sourceHeight - this.sourceRect.bottom), (float) (sourceWidth - this.sourceRect.left), (float) (sourceHeight - this.sourceRect.top));
            } else if (targetDegrees == 3) {
                this.videoRect.set((float) (sourceHeight - this.sourceRect.bottom), (float) this.sourceRect.left, (float) (sourceHeight - this.sourceRect.top), (float) this.sourceRect.right);
            } else {
                this.videoRect.set((float) this.sourceRect.left, (float) this.sourceRect.top, (float) this.sourceRect.right, (float) this.sourceRect.bottom);
            }

            // On odd quarter turns the source width and height trade places before scaling. A
            // 1080x2400 source seen on a 2400x1080 screen samples as 2400x1080, giving a scale of
            // 1 on both axes. The max(1) keeps the division finite.
            boolean swap = targetDegrees == 1 || targetDegrees == 3;
            int sampleWidth = Math.max(1, swap ? sourceHeight : sourceWidth);
            int sampleHeight = Math.max(1, swap ? sourceWidth : sourceHeight);
            float scaleX = (float) targetWidth / (float) sampleWidth;
            float scaleY = (float) targetHeight / (float) sampleHeight;
            this.videoRect.set(this.videoRect.left * scaleX, this.videoRect.top * scaleY, this.videoRect.right * scaleX, this.videoRect.bottom * scaleY);
            RectF container = this.computeContainerRect(this.rootLayout.getWidth(), this.rootLayout.getHeight());
            // Same quarter-turn difference as above, read again. On odd turns the draw width takes
            // videoRect's height and the height takes its width, matching the rotation passed to
            // setDrawParams.
            int containerDegrees = (this.getScreenRotation() - VideoLayoutState.viewWidth + 4) % 4;
            boolean containerSwap = containerDegrees == 1 || containerDegrees == 3;
            float targetContentWidth = Math.max(1.0F, containerSwap ? this.videoRect.height() : this.videoRect.width());
            float targetContentHeight = Math.max(1.0F, containerSwap ? this.videoRect.width() : this.videoRect.height());
            float startRotation = RotatedImageView.rotationBetween(VideoLayoutState.viewWidth, this.getScreenRotation());
            int cornerStart = ColorUtils.dipToPx(VideoLayoutState.cornerRadiusDp);
            float t = this.transitionProgress;
            // Size, center, rotation and corner radius are each interpolated by t between the
            // source-derived values (rotation startRotation, corner cornerStart) and the container
            // box (rotation 0, corner 0). Sizes stay at least 1 px.
            float drawWidth = Math.max(1.0F, lerp(targetContentWidth, container.width(), t));
            float drawHeight = Math.max(1.0F, lerp(targetContentHeight, container.height(), t));
            float centerX = lerp(this.videoRect.centerX(), container.centerX(), t);
            float centerY = lerp(this.videoRect.centerY(), container.centerY(), t);
            this.surfaceView.setDrawParams(centerX - drawWidth / 2.0F, centerY - drawHeight / 2.0F, centerX + drawWidth / 2.0F, centerY + drawHeight / 2.0F, lerp(startRotation, 0.0F, t), lerp((float) cornerStart, 0.0F, t));
            // With a snapshot, only the snapshot is drawn and the live frame and controls stay at
            // alpha 0. Without one, the frame and controls fade in with t. The black cover follows
            // t in both cases.
            boolean usePlayer = VideoLayoutState.snapshot != null;
            this.videoFrame.setAlpha(usePlayer ? 0.0F : this.transitionProgress);
            this.surfaceView.setVisibility(usePlayer ? View.VISIBLE : View.GONE);
            this.surfaceView.setAlpha(usePlayer ? 1.0F : 0.0F);
            this.blackCover.setAlpha(this.transitionProgress);
            this.controlsLayer.setAlpha(usePlayer ? 0.0F : this.controlsAlpha * this.transitionProgress);
        }
    }

    public final RectF computeContainerRect(float availableWidth, float availableHeight) {
        // Width-to-height ratio of the snapshot, or 16:9 when there is no snapshot or its height
        // is 0. max(0.01) keeps a zero-width snapshot from dividing by zero.
        float aspect = VideoLayoutState.snapshot == null || VideoLayoutState.snapshot.getHeight() <= 0 ? 1.7777778F : (float) VideoLayoutState.snapshot.getWidth() / (float) VideoLayoutState.snapshot.getHeight();
        float targetWidth = availableWidth;
        float targetHeight = availableWidth / Math.max(0.01F, aspect);
        // Fits the box inside the available area and centers it. Example: 2400x1080 at 16:9 first
        // gives a height of 1350, too tall, so the height becomes 1080 and the width 1920, with
        // left 240 and top 0.
        if (targetHeight > availableHeight) {
            targetHeight = availableHeight;
            targetWidth = availableHeight * aspect;
        }

        float left = (availableWidth - targetWidth) / 2.0F;
        float top = (availableHeight - targetHeight) / 2.0F;
        this.containerRect.set(left, top, left + targetWidth, top + targetHeight);
        // Returns the shared field, so the next call overwrites it; a caller that keeps the result
        // must copy it.
        return this.containerRect;
    }

    /**
     * Called when the user starts dragging the seek bar: the pending auto-hide and the progress
     * loop stop, so neither moves or hides the controls under the finger.
     */
    public final void onDismiss() {
        this.cancelHideOverlay();
        if (this.progressRunnable != null) {
            this.mainHandler.removeCallbacks(this.progressRunnable);
            this.progressRunnable = null;
        }
    }

    /** Starts the progress loop again (one loop at a time), as onCreate does. */
    public final void startProgressUpdates() {
        if (this.progressRunnable != null) {
            this.mainHandler.removeCallbacks(this.progressRunnable);
        }
        this.mainHandler.post(this.progressRunnable = new DispatchRunnable(this, (byte) 16));
    }

    /**
     * Removes and forgets the pending hide-overlay callback; showControls, fadeOutControls,
     * hideVideoAndControls, onDismiss, releasePlayer and onDestroy all go through here.
     */
    public final void cancelHideOverlay() {
        if (this.hideOverlayRunnable != null) {
            this.mainHandler.removeCallbacks(this.hideOverlayRunnable);
            this.hideOverlayRunnable = null;
        }
    }

    public final void showControls() {
        // Acts only while canShowControls is false, the player is not released and controlsPinned
        // is false. Any running alpha animation is cancelled, so the layer is fully opaque at
        // once.
        if (!this.canShowControls && !this.released && !this.controlsPinned) {
            this.controlsVisible = true;
            this.controlsLayer.setVisibility(View.VISIBLE);
            this.controlsLayer.animate().cancel();
            this.controlsLayer.setAlpha(1.0F);
            this.updatePlayPauseIcon();
            this.updateProgress();
            this.updateSpeedText();
            // The hide callback is scheduled only while playing and not seeking, and always
            // replaces the previous one, so each call restarts the 2.5 s wait. When paused or
            // seeking, any pending hide is cancelled.
            if (this.player != null && this.player.isPlayerPlaying() && !this.userSeeking) {
                this.cancelHideOverlay();
                this.hideOverlayRunnable = new VideoStateRunnable(this, (byte) 2);
                this.mainHandler.postDelayed(this.hideOverlayRunnable, 2500L);
            } else {
                this.cancelHideOverlay();
            }
        }
    }

    /**
     * Uses the same guards as showControls, cancels any running alpha animation, then fades the
     * layer to 0 over 180 ms and runs VideoStateRunnable variant 3 at the end.
     */
    public final void fadeOutControls() {
        if (!this.released) {
            if (!this.canShowControls) {
                if (!this.controlsPinned) {
                    this.controlsVisible = false;
                    this.cancelHideOverlay();
                    this.controlsLayer.animate().cancel();
                    this.controlsLayer.animate()
                            .alpha(0.0F)
                            .setDuration(180L)
                            .withEndAction(new VideoStateRunnable(this, (byte) 3))
                            .start();
                }
            }
        }
    }

    public final void releasePlayer() {
        // released is set first, so a second call returns at once. Every pending callback and the
        // fade animator are then stopped before the frame capture begins.
        if (!this.released && this.player != null) {
            this.released = true;
            this.controlsPinned = false;
            this.cancelHideOverlay();
            if (this.hideControlsRunnable != null) {
                this.mainHandler.removeCallbacks(this.hideControlsRunnable);
                this.hideControlsRunnable = null;
            }

            this.canShowControls = false;
            ValueAnimator animator = this.fadeAnimator;
            this.fadeAnimator = null;
            if (animator != null) {
                animator.cancel();
            }

            this.player.setOnVideoFrameRenderedListener(null);
            VideoPlayerView active = this.player;
            Bitmap targetBitmap = VideoLayoutState.snapshot;
            // Hands the player and the snapshot bitmap to VideoActionHandler through captureFrame.
            active.captureFrame(new VideoActionHandler(
                    this,
                    active,
                    targetBitmap,
                    (byte) 0
            ));
        }
    }

    /**
     * Returns at once when the player is null. Since it nulls player and resets VideoLayoutState
     * at the end, a second call does nothing.
     */
    public final void restorePlayerToOriginal() {
        if (this.player == null) {
            return;
        }

        ViewGroup oldParent = (ViewGroup) this.player.getParent();
        if (oldParent != null) {
            oldParent.removeView(this.player);
        }

        ViewGroup target = VideoLayoutState.container;
        ViewGroup.LayoutParams params = VideoLayoutState.savedLayoutParams;
        int index = VideoLayoutState.savedOrientation;
        View ratioView = VideoLayoutState.ratioView;
        this.player.setFullscreen(false);
        // Fill mode is restored from VideoLayoutState.isFullscreen, and the player's own
        // fullscreen button is shown again.
        this.player.setFillMode(VideoLayoutState.isFullscreen);
        this.player.setFullscreenButtonVisible(true);
        this.player.setControlsVisible(false);
        this.player.setOnSurfaceTapListener(null);
        // The player is reinserted only into a container still attached to a window. The
        // placeholder is removed only if it is still a child of that container. Missing params
        // default to MATCH_PARENT both ways, and an out-of-range index appends.
        if (target != null && target.isAttachedToWindow()) {
            try {
                if (ratioView != null && ratioView.getParent() == target) {
                    target.removeView(ratioView);
                }

                if (params == null) {
                    params = new ViewGroup.LayoutParams(-1, -1);
                }

                if (index >= 0 && index <= target.getChildCount()) {
                    target.addView(this.player, index, params);
                } else {
                    target.addView(this.player, params);
                }

                this.player.setKeepPlayerOnDetach(false);
            } catch (Exception exception) {
                this.player.setKeepPlayerOnDetach(false);
                this.player.release();
            }
        } else {
            this.player.setKeepPlayerOnDetach(false);
            this.player.release();
        }

        this.player = null;
        VideoLayoutState.reset();
    }

    @Override
    public final void onDestroy() {
        ValueAnimator animator = this.fadeAnimator;
        this.fadeAnimator = null;
        if (animator != null) {
            animator.cancel();
        }

        this.cancelHideOverlay();
        if (this.hideControlsRunnable != null) {
            this.mainHandler.removeCallbacks(this.hideControlsRunnable);
            this.hideControlsRunnable = null;
        }

        if (this.progressRunnable != null) {
            this.mainHandler.removeCallbacks(this.progressRunnable);
            this.progressRunnable = null;
        }

        this.restorePlayerToOriginal();
        if (this.surfaceView != null) {
            // Drops surfaceView's reference to the snapshot bitmap.
            this.surfaceView.setImageBitmap((Bitmap) null);
        }

        super.onDestroy();
    }

    /**
     * Closes with a zero-duration transition, using the API 34 call or overridePendingTransition
     * on older releases, to match the open in onCreate.
     */
    public final void finishActivity() {
        super.finish();
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
        } else {
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns if called before onCreate has built the toast view. Alpha is reset to 0 each time,
     * so a toast that is already showing replays its 90 ms fade-in with the new text.
     */
    public final void showToast(String text) {
        if (this.toastText == null) {
            return;
        }

        this.toastText.animate().cancel();
        this.toastText.setText(text);
        this.toastText.setVisibility(View.VISIBLE);
        this.toastText.setAlpha(0.0F);
        this.toastText.animate()
                .alpha(1.0F)
                .setDuration(90L)
                .withEndAction(new VideoStateRunnable(this, (byte) 5))
                .start();
    }

    /**
     * Returns the display rotation as quarter turns (0..3), as applyTransition expects. It falls
     * back to 0 on API 30+ when the activity has no display.
     */
    public final int getScreenRotation() {
        int rotation;
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            Display display = this.getDisplay();
            rotation = display != null ? display.getRotation() : 0;
        } else {
            rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        }

        return rotation;
    }

    public final ImageView createIconButton(int resId) {
        ImageView button = new ImageView(this);
        button.setImageResource(resId);
        button.setColorFilter(-1);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setBackgroundColor(0);
        button.setPadding(ColorUtils.dipToPx(4), ColorUtils.dipToPx(4), ColorUtils.dipToPx(4), ColorUtils.dipToPx(4));
        return button;
    }

    public final void updateProgress() {
        // Skipped while the user drags the seek bar, so the loop does not pull the thumb back
        // under the finger.
        if (this.player != null && !this.userSeeking) {
            int duration = Math.max(this.player.getDuration(), 0);
            int currentPosition = Math.max(this.player.getCurrentPosition(), 0);
            if (duration > 0) {
                int bufferedPosition = Math.max(this.player.getBufferedPosition(), 0);
                // The product is done in long because position times 1000 overflows int above
                // about 2.1 million ms. Example: 45,000 of 180,000 ms gives 250. Both values are
                // clamped to 0..1000.
                int progress = (int) ((long) currentPosition * 1000L / (long) duration);
                int buffered = (int) ((long) bufferedPosition * 1000L / (long) duration);
                this.seekBar.setProgress(Math.max(0, Math.min(1000, progress)));
                this.seekBar.setBufferedProgress(Math.max(0, Math.min(1000, buffered)));
            } else {
                this.seekBar.setProgress(0);
                this.seekBar.setBufferedProgress(0);
            }

            this.timeText.setText(formatTime(currentPosition) + " / " + formatTime(duration));
        }
    }

    public final void updatePlayPauseIcon() {
        if (this.player != null) {
            int icon = this.player.isPlayerPlaying() ? R.drawable.ic_player_pause : R.drawable.ic_player_play;
            this.playPauseButton.setImageResource(icon);
        }
    }

    public final void updateSpeedText() {
        if (this.player != null) {
            // Re-snaps speedIndex to the player's speed first, so the label always shows a preset.
            this.speedIndex = nearestSpeedIndex(this.player.getPlaybackSpeed());
            if (this.speedText != null) {
                float speed = playbackSpeeds[this.speedIndex];
                // Whole speeds use no decimals (2.0 gives "2x"). Others use two decimals with a
                // trailing "0x" cut to "x": 1.5 gives "1.50x", then "1.5x"; 0.75 and 1.25 stay as
                // they are. The decimal separator follows the default locale.
                String text = Math.abs(speed - (float) Math.round(speed)) < 0.01F ? String.format(Locale.getDefault(), "%.0fx", new Object[]{speed}) : String.format(Locale.getDefault(), "%.2fx", new Object[]{speed}).replace("0x", "x");
                this.speedText.setText(text);
            }
        }
    }
}
