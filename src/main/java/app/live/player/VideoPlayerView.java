/*
 * Builds an inline video player as a FrameLayout. An ExoPlayer renders through a media3
 * PlayerView, and a cover image, loading spinner, centre play button, bottom shade, controls bar,
 * two cover-only labels and a Wi-Fi hint are stacked above it. setSource leads into prepareSource
 * or resetToSource, and startPlayback, pausePlayback and togglePlayback drive the player. The play
 * paths first ask VideoPlaybackPolicy whether the source may play, and call showWifiOnlyHint when
 * it may not. The state, playWhenReady, pendingSeekPosition and wifiBlocked fields are shared by
 * these paths and are updated together, so the icons, cover, spinner and controls match the
 * player. The static activePlayer makes starting one view pause another, and the attach and detach
 * hooks handle preference listening, network re-checks and pause or resume.
 */
package app.live.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.media.data.DispatchRunnable;
import kotlin.Pair;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import app.video.fullscreen.VideoLayoutState;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;
import app.graphics.Drawables;
import app.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.common.collect.ImmutableList;
import kotlin.collections.MapsKt;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.datasource.DefaultHttpDataSource;
import app.session.SessionUtils;
import app.profile.CallbackDispatcher;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import app.media2.ImageLoader;
import app.media2.ImageCategory;
import app.media2.VideoPlaybackPolicy;
import kotlin.text.StringsKt;
import androidx.media3.ui.PlayerView;
import app.ui2.DimensionUtil;
import app.ui2.MathUtils;
import app.ui3.DeviceUtils;
import app.ui3.TimeFormatter;
import app.util.Checks;
import androidx.media3.common.util.Util;
import app.vote.PreferenceChangeListener;
import app.upload.TaggedDispatcher;

import com.talverex.sailboat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds at most one ExoPlayer in player at a time; ensurePlayer creates it and releasePlayer
 * discards it. The state field is set by the methods here and read by them to choose between
 * preparing, resuming and seeking. releasePlayer never touches state, so every caller sets state
 * itself after releasing.
 */
public final class VideoPlayerView extends FrameLayout {
    // The view that currently owns playback; it is paused when another view starts playing.
    public static WeakReference<VideoPlayerView> activePlayer = new WeakReference<>(null);
    /**
     * Set through setFullscreen. While true, the inline controls, shade and centre button stay
     * hidden, the corners are square, onMeasure ignores fixedAspectRatio, and pauseOnDetach and
     * release do nothing.
     */
    public boolean fullscreen;
    /**
     * Receives videoAspectRatio through onProgress each time setAspectRatio accepts a new value.
     * setProgressListener also sends it at once if a ratio is already known.
     */
    public ProgressListener aspectRatioListener;
    public boolean fillMode;
    /**
     * When true, detaching neither pauses nor releases, and attaching does not auto-start
     * playback.
     */
    public boolean keepPlayerOnDetach;
    /**
     * Width divided by height, used by onMeasure to derive the height. A value of 0 disables it;
     * setFixedAspectRatio maps NaN, infinite and non-positive input to 0.
     */
    public float fixedAspectRatio;
    /**
     * Applied as volume 0 or 1 to the current player and again to each player that ensurePlayer
     * builds.
     */
    public boolean muted;
    /**
     * Set by showWifiOnlyHint when the policy refuses playback. While it is true, seekTo only
     * stores pendingSeekPosition, and startPlayback goes through prepareSource instead of resuming
     * the old player.
     */
    public boolean wifiBlocked;
    public String coverUrl;
    /**
     * Null means Wi-Fi has not been sampled yet, so the first checkNetworkChange always treats the
     * reading as a change.
     */
    public Boolean lastWifiConnected;
    public ExoPlayer player;
    public ToggleCallback playbackActiveListener;
    public Runnable surfaceTapListener;
    /**
     * Last ratio accepted by setAspectRatio. setSource resets it to 0 when it switches to a
     * different source.
     */
    public float videoAspectRatio;
    /**
     * Shown in coverOnlyDurationText while playback is disabled inline. setCoverOnlyDuration
     * stores it as non-negative.
     */
    public long coverOnlyDurationMs;
    public PreferenceChangeListener preferenceListener;
    public Runnable frameRenderedListener;
    /**
     * Trimmed source string. release sets it to null, and setPlaybackEnabled(false) keeps it.
     */
    public String currentSource;
    /**
     * The pending auto-hide runnable, kept so that cancelAutoHide can remove it from mainHandler.
     * It is null when nothing is pending.
     */
    public DelayedHideRunnable autoHideTask;
    /**
     * The runnable that startPlayback posts on mainHandler. stopProgressUpdates removes it and
     * clears this field.
     */
    public DispatchRunnable progressTask;
    /**
     * While true, updateProgress leaves the seek bar and time text untouched, and showControls
     * does not schedule an auto-hide.
     */
    public boolean userSeeking;
    public boolean sourceChanged;
    public boolean inTransition;
    /**
     * Last value sent to playbackActiveListener. Null forces the next notifyPlaybackActive call to
     * report, whatever the value.
     */
    public Boolean lastReportedActive;
    /**
     * The view's intent to play, separate from the player. It survives releasePlayer and is pushed
     * to each player in prepareSource.
     */
    public boolean playWhenReady = true;
    /**
     * Position in milliseconds at which the next prepareSource starts. -1 means none, and
     * prepareSource resets it to -1 after using it.
     */
    public int pendingSeekPosition = -1;
    public boolean looping = true;
    /**
     * Kept within 0.5 to 2.0 by setPlaybackSpeed and applied to each new player with the current
     * pitch.
     */
    public float playbackSpeed = 1.0F;
    /**
     * Runs the auto-hide, the progress runnable and the PixelCopy result on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is always passed to VideoPlaybackPolicy.addPendingTask and removed from
     * pendingTasks, so removal in release and in setPlaybackEnabled(false) matches the earlier
     * registration.
     */
    public final DelayedHideRunnable networkListener = new DelayedHideRunnable(this, (byte) 2);
    /**
     * Starts true, so the constructor's showControls(false) takes the branch without a fade and
     * shows the bar at full alpha.
     */
    public boolean controlsVisible = true;
    /**
     * False switches the view to cover-only mode: no player, no controls, and a label plus
     * duration shown over the cover.
     */
    public boolean playbackEnabled = true;
    /**
     * Default 12 matches the createBackground(12) call in the constructor. setCornerRadiusDp
     * raises negative values to 0.
     */
    public int cornerRadiusDp = 12;
    public boolean fullscreenEnabled = true;
    public boolean fullscreenButtonVisible = true;
    /**
     * Playback lifecycle as tracked by this view. IDLE and ERROR make startPlayback prepare again;
     * PREPARING, PREPARED, PLAYING and PAUSED let seekTo reach the player directly.
     */
    public PlayerState state = PlayerState.IDLE;
    public final PlayerView playerView;
    public final AspectRatioImageView coverImageView;
    public final ProgressBar loadingView;
    public final ImageView centerPlayBtn;
    public final View bottomShade;
    public final LinearLayout controlsBar;
    public final ImageView playPauseBtn;
    public final ProgressSeekBar progressBar;
    public final TextView timeText;
    public final ImageView fullscreenBtn;
    public final TextView coverOnlyLabel;
    public final TextView coverOnlyDurationText;
    public final TextView wifiOnlyHint;
    /**
     * The single listener added to each new player in ensurePlayer and removed in releasePlayer.
     */
    public final PlayerListener playerListener;

    /**
     * Adds the children in drawing order, bottom first: video, cover, spinner, centre button,
     * shade, controls bar, the two cover-only labels, then the Wi-Fi hint. A FrameLayout draws
     * later children above earlier ones.
     */
    public VideoPlayerView(BaseActivity context) {
        super(context, null);
        setBackground(createBackground(12));
        // Clipping to the rounded background outline also rounds the corners of the video and
        // cover.
        setClipToOutline(cornerRadiusDp > 0);
        setClickable(true);
        PlayerView displayView = new PlayerView(context);
        // The built-in media3 controller is turned off; the play button, seek bar and time text
        // built below take its place.
        displayView.setUseController(false);
        // Resize mode 0 fits the video inside the view; setFillMode switches it to 4, which zooms
        // to fill.
        displayView.setResizeMode(0);
        displayView.setShutterBackgroundColor(-16777216);
        // Keeps the last frame on screen when the player is detached, for example while
        // checkNetworkChange rebuilds the player.
        displayView.setKeepContentOnPlayerReset(true);
        this.playerView = displayView;
        addView(this.playerView, new FrameLayout.LayoutParams(-1, -1));
        AspectRatioImageView coverView = new AspectRatioImageView(context, this);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Hidden at first; setCoverImage and updateCoverVisibility show it when a cover URL is set
        // and nothing is playing.
        coverView.setVisibility(8);
        coverView.setBackgroundColor(-16777216);
        coverImageView = coverView;
        addView(coverImageView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        bar.setVisibility(8);
        loadingView = bar;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimensionUtil.dpToPx(40), DimensionUtil.dpToPx(40));
        params.gravity = 17;
        addView(loadingView, params);
        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.ic_player_play);
        view.setColorFilter(-1);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setElevation(DimensionUtil.dpToPx(3));
        view.setPadding(DimensionUtil.dpToPx(7), DimensionUtil.dpToPx(7), DimensionUtil.dpToPx(6), DimensionUtil.dpToPx(7));
        this.centerPlayBtn = view;
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(DimensionUtil.dpToPx(56), DimensionUtil.dpToPx(56));
        params1.gravity = 17;
        addView(this.centerPlayBtn, params1);
        View view1 = new View(context);
        // Gradient behind the controls bar, fully transparent at its top edge.
        view1.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, -1157627904}));
        bottomShade = view1;
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-1, DimensionUtil.dpToPx(96));
        params2.gravity = 80;
        addView(bottomShade, params2);
        // The four PlayerControlClickListener instances share this view and differ only by their
        // byte tag: 2 for the video surface here, then 3, 0 and 1 for the centre, play/pause and
        // fullscreen buttons.
        this.playerView.setOnClickListener(new PlayerControlClickListener(this, (byte) 2));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(0);
        layout.setGravity(16);
        layout.setPadding(DimensionUtil.dpToPx(12), DimensionUtil.dpToPx(10), DimensionUtil.dpToPx(12), DimensionUtil.dpToPx(10));
        layout.setBackgroundColor(0);
        this.controlsBar = layout;
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(-1, -2);
        params3.gravity = 80;
        addView(this.controlsBar, params3);
        ImageView view2 = new ImageView(context);
        view2.setImageResource(R.drawable.ic_player_play);
        view2.setColorFilter(-1);
        ImageView.ScaleType type = ImageView.ScaleType.FIT_CENTER;
        view2.setScaleType(type);
        view2.setPadding(DimensionUtil.dpToPx(4), DimensionUtil.dpToPx(4), DimensionUtil.dpToPx(4), DimensionUtil.dpToPx(4));
        this.playPauseBtn = view2;
        this.controlsBar.addView(this.playPauseBtn, new LinearLayout.LayoutParams(DimensionUtil.dpToPx(32), DimensionUtil.dpToPx(32)));
        ProgressSeekBar seekBar = new ProgressSeekBar(context);
        // A range of 0 to 1000 makes progress per mille of the duration; updateProgress scales to
        // it.
        seekBar.setMax(1000);
        seekBar.trackColor = 1157627903;
        seekBar.bufferedColor = 2013265919;
        seekBar.progressColor = -1;
        seekBar.invalidate();
        this.progressBar = seekBar;
        // Zero width with weight 1 lets the seek bar take whatever width the fixed 32dp buttons
        // and the time text leave.
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0, DimensionUtil.dpToPx(30), 1.0F);
        params4.leftMargin = DimensionUtil.dpToPx(6);
        params4.rightMargin = DimensionUtil.dpToPx(6);
        this.controlsBar.addView(this.progressBar, params4);
        TextView view3 = new TextView(context);
        view3.setTextColor(-1);
        view3.setTextSize(2, 12.0F);
        Typeface typeface = Typeface.DEFAULT;
        view3.setTypeface(Typeface.create(typeface, 1));
        view3.setIncludeFontPadding(false);
        // Placeholder shown until updateProgress has a known duration. resetToSource,
        // prepareSource, release and setPlaybackEnabled(false) restore it.
        view3.setText("00:00 / 00:00");
        timeText = view3;
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-2, -2);
        params5.leftMargin = DimensionUtil.dpToPx(2);
        params5.rightMargin = DimensionUtil.dpToPx(8);
        this.controlsBar.addView(timeText, params5);
        ImageView view4 = new ImageView(context);
        view4.setImageResource(R.drawable.ic_fullscreen);
        view4.setColorFilter(-1);
        view4.setScaleType(type);
        view4.setPadding(DimensionUtil.dpToPx(4), DimensionUtil.dpToPx(4), DimensionUtil.dpToPx(4), DimensionUtil.dpToPx(4));
        this.fullscreenBtn = view4;
        this.controlsBar.addView(this.fullscreenBtn, new LinearLayout.LayoutParams(DimensionUtil.dpToPx(32), DimensionUtil.dpToPx(32)));
        TextView view5 = new TextView(context);
        view5.setText("视频");
        view5.setTextColor(-1);
        view5.setTextSize(2, 12.0F);
        view5.setTypeface(Typeface.create(typeface, 1));
        view5.setIncludeFontPadding(false);
        view5.setGravity(17);
        view5.setPadding(DimensionUtil.dpToPx(7), DimensionUtil.dpToPx(4), DimensionUtil.dpToPx(7), DimensionUtil.dpToPx(4));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(-1728053248);
        drawable.setCornerRadius(DimensionUtil.dpToPx(4));
        view5.setBackground(drawable);
        view5.setVisibility(8);
        coverOnlyLabel = view5;
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(-2, -2);
        // BOTTOM or START in layout-direction terms, so the label sits bottom-left in
        // left-to-right layouts.
        params6.gravity = 8388691;
        params6.leftMargin = DimensionUtil.dpToPx(12);
        params6.bottomMargin = DimensionUtil.dpToPx(10);
        addView(coverOnlyLabel, params6);
        TextView view6 = new TextView(context);
        view6.setTextColor(-1);
        view6.setTextSize(2, 12.0F);
        view6.setTypeface(Typeface.create(typeface, 1));
        view6.setIncludeFontPadding(false);
        view6.setGravity(17);
        view6.setPadding(DimensionUtil.dpToPx(7), DimensionUtil.dpToPx(4), DimensionUtil.dpToPx(7), DimensionUtil.dpToPx(4));
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(-1728053248);
        drawable1.setCornerRadius(DimensionUtil.dpToPx(4));
        view6.setBackground(drawable1);
        view6.setVisibility(8);
        coverOnlyDurationText = view6;
        FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(-2, -2);
        // BOTTOM or END, opposite the cover-only label.
        params7.gravity = 8388693;
        params7.rightMargin = DimensionUtil.dpToPx(12);
        params7.bottomMargin = DimensionUtil.dpToPx(10);
        addView(coverOnlyDurationText, params7);
        TextView view7 = new TextView(context);
        view7.setText("仅 Wi-Fi 下播放");
        view7.setTextColor(-1);
        view7.setTextSize(2, 12.0F);
        view7.setPadding(DimensionUtil.dpToPx(8), DimensionUtil.dpToPx(5), DimensionUtil.dpToPx(8), DimensionUtil.dpToPx(5));
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(-1157627904);
        drawable2.setCornerRadius(DimensionUtil.dpToPx(6));
        view7.setBackground(drawable2);
        view7.setVisibility(8);
        wifiOnlyHint = view7;
        FrameLayout.LayoutParams params8 = new FrameLayout.LayoutParams(-2, -2);
        // Top edge, centred horizontally.
        params8.gravity = 49;
        params8.topMargin = DimensionUtil.dpToPx(10);
        addView(wifiOnlyHint, params8);
        this.centerPlayBtn.setOnClickListener(new PlayerControlClickListener(this, (byte) 3));
        this.playPauseBtn.setOnClickListener(new PlayerControlClickListener(this, (byte) 0));
        this.fullscreenBtn.setOnClickListener(new PlayerControlClickListener(this, (byte) 1));
        // Seek-bar events go to a TaggedDispatcher with tag 4.
        this.progressBar.setOnSeekChangeListener(new TaggedDispatcher(this, (byte) 4));
        // The controls start visible inline and no auto-hide is scheduled.
        showControls(false);
        // Sets the inline fullscreen icon, the rounded background and the clipping.
        setFullscreen(false);
        // No player exists yet; this listener is attached only when ensurePlayer builds one.
        playerListener = new PlayerListener(this);
    }

    /**
     * Static accessor that lets other classes reach the private getDurationSafe.
     */
    public static final int durationOf(VideoPlayerView playerView) {
        return playerView.getDurationSafe();
    }

    /**
     * Uses Activity.getDisplay on API 30 and above, and the WindowManager default display below
     * that. Returns 0, the value of Surface.ROTATION_0, when no display is found.
     */
    public static int getDisplayRotation(Activity activity) {
        Display display;
        if (Build.VERSION.SDK_INT >= 30) {
            display = activity.getDisplay();
        } else {
            Object systemService = activity.getSystemService("window");
            WindowManager manager;
            if (systemService instanceof WindowManager) {
                manager = (WindowManager) systemService;
            } else {
                manager = null;
            }
            if (manager != null) {
                display = manager.getDefaultDisplay();
            } else {
                display = null;
            }
        }
        if (display != null) {
            return display.getRotation();
        }
        return 0;
    }

    /**
     * Solid fill from Drawables with the given radius converted to pixels; setFullscreen passes 0
     * for square corners.
     */
    public static GradientDrawable createBackground(int radiusDp) {
        GradientDrawable drawable = Drawables.solid(-16777216);
        drawable.setCornerRadius(DimensionUtil.dpToPx(radiusDp));
        return drawable;
    }

    /**
     * Uses the overall buffered position while an ad plays and the content buffered position
     * otherwise. The result is clamped into int range, so 3,000,000,000 ms becomes 2,147,483,647,
     * and negative values and a missing player give 0.
     */
    private final int getBufferedPositionSafe() {
        ExoPlayer player = this.player;
        if (player != null) {
            long bufferedPosition;
            if (player.isPlayingAd()) {
                bufferedPosition = player.getBufferedPosition();
            } else {
                bufferedPosition = player.getContentBufferedPosition();
            }
            if (bufferedPosition < 0L) {
                bufferedPosition = 0L;
            }
            return (int) (bufferedPosition > 2147483647L ? 2147483647L : bufferedPosition);
        }
        return 0;
    }

    /**
     * Same clamping as the buffered position: negative gives 0, values above Integer.MAX_VALUE are
     * capped, and no player gives 0.
     */
    private final int getCurrentPositionSafe() {
        ExoPlayer player = this.player;
        if (player != null) {
            long position = player.getCurrentPosition();
            if (position < 0L) {
                position = 0L;
            }
            return (int) (position > 2147483647L ? 2147483647L : position);
        }
        return 0;
    }

    /**
     * C.TIME_UNSET and negative durations map to 0, so callers treat 0 as unknown. updateProgress
     * shows the placeholder text in that case.
     */
    private final int getDurationSafe() {
        ExoPlayer player = this.player;
        if (player != null) {
            long duration = player.getDuration();
            // -9223372036854775807L marks an unknown duration
            if (duration != -9223372036854775807L && duration >= 0L) {
                return (int) (duration > 2147483647L ? 2147483647L : duration);
            }
        }
        return 0;
    }

    /**
     * Each call has its own try, so a throwing stop or removeListener cannot prevent release, and
     * the field is still cleared. Only the player is torn down; state, source and views are left
     * to the caller.
     */
    public final void releasePlayer() {
        ExoPlayer player = this.player;
        if (player != null) {
            try {
                player.stop();
            } catch (Throwable e) {}
            try {
                player.removeListener(playerListener);
            } catch (Throwable e) {}
            try {
                player.release();
            } catch (Throwable e) {}
            this.player = null;
        }
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    /**
     * Applies the same guard as release: a kept or fullscreen player keeps running.
     */
    public final void pauseOnDetach() {
        if (!keepPlayerOnDetach && !fullscreen) {
            pausePlayback(false);
        }
    }

    /**
     * Rebuilds playback when the Wi-Fi status differs from the last sample, so the new network's
     * policy is applied. For example: last true, now false, player at 42,000 ms. The player is
     * released, state becomes IDLE, pendingSeekPosition becomes 42000, and prepareSource resumes
     * at 42 s, or shows the Wi-Fi hint if the policy refuses.
     */
    public final void checkNetworkChange() {
        boolean wifiConnected = DeviceUtils.isWifiConnected(getContext());
        if (lastWifiConnected == null || lastWifiConnected != wifiConnected) {
            // With no live player there is nothing to rebuild, so only the new reading is stored.
            if (player == null || state == PlayerState.RELEASED) {
                lastWifiConnected = wifiConnected;
                return;
            }
            String source = this.currentSource;
            // Read before releasePlayer, because afterwards player is null and the position would
            // read 0.
            int currentPositionSafe = getCurrentPositionSafe();
            releasePlayer();
            lastWifiConnected = wifiConnected;
            state = PlayerState.IDLE;
            // Blank sources and disabled playback leave the view idle with the player released.
            if (source != null && !StringsKt.isBlank(source) && playbackEnabled) {
                pendingSeekPosition = currentPositionSafe;
                prepareSource(source);
            }
        }
    }

    public final void updateFullscreenButton() {
        ImageView fullscreenBtn = this.fullscreenBtn;
        if (fullscreenBtn != null) {
            // The button shows only when both flags are true; either one hides it.
            fullscreenBtn.setVisibility(fullscreenEnabled && fullscreenButtonVisible ? 0 : 8);
            return;
        }
    }

    public final boolean isPlayerPlaying() {
        ExoPlayer player = this.player;
        return player != null && player.isPlaying();
    }

    /**
     * Counts buffering as active when playback is intended. Preparing with playWhenReady true
     * keeps the screen on and reports active before the first frame plays.
     */
    public final boolean isPlaybackActive() {
        if (!isPlayerPlaying()) {
            if (playWhenReady) {
                PlayerState state = this.state;
                if (state == PlayerState.PREPARING || state == PlayerState.PLAYING) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Example: duration 200,000 ms, position 50,000 ms, buffered 80,000 ms. Progress is 50,000 ×
     * 1000 / 200,000 = 250 and buffered progress is 400. The multiply is done in long so that a
     * position above about 2,147,483 ms does not overflow int.
     */
    public final void updateProgress() {
        if (userSeeking) {
            return;
        }
        int durationSafe = getDurationSafe();
        int currentPositionSafe = getCurrentPositionSafe();
        TextView timeText = this.timeText;
        ProgressSeekBar progressBar = this.progressBar;
        // An unknown or zero duration would divide by zero below, so the bar is reset instead.
        if (durationSafe <= 0) {
            progressBar.setProgress(0);
            progressBar.setBufferedProgress(0);
            timeText.setText("00:00 / 00:00");
            return;
        }
        long l = durationSafe;
        int progress = MathUtils.clamp((int) (currentPositionSafe * 1000L / l), 0, 1000);
        int bufferedProgress = MathUtils.clamp((int) (getBufferedPositionSafe() * 1000L / l), 0, 1000);
        progressBar.setProgress(progress);
        progressBar.setBufferedProgress(bufferedProgress);
        String current = TimeFormatter.formatMillis(currentPositionSafe);
        String total = TimeFormatter.formatMillis(durationSafe);
        timeText.setText(new StringBuilder(current).append(" / ").append(total).toString());
    }

    /**
     * Stops playback because the policy refuses it and overlays the hint. playWhenReady becomes
     * false, so a later attach does not auto-start.
     */
    public final void showWifiOnlyHint(boolean showToast) {
        ExoPlayer player = this.player;
        // Records the position only on the first block and only when no seek is already pending,
        // so repeated calls keep the first saved position for the next prepareSource.
        if (!wifiBlocked && player != null && pendingSeekPosition < 0) {
            pendingSeekPosition = (int) MathUtils.clamp(player.getCurrentPosition(), 0L, 2147483647L);
        }
        wifiBlocked = true;
        playWhenReady = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // Playback state 1 is STATE_IDLE. Other states are stopped, which drops loaded media but
        // keeps the player object.
        if (player != null && player.getPlaybackState() != 1) {
            player.stop();
        }
        state = PlayerState.IDLE;
        loadingView.setVisibility(8);
        stopProgressUpdates();
        cancelAutoHide();
        updateCoverVisibility();
        updatePlayIcons(false);
        showControls(false);
        wifiOnlyHint.setVisibility(0);
        notifyPlaybackActive();
        if (showToast) {
            // Toast duration 0 is LENGTH_SHORT.
            Toast.makeText(getContext(),
                    "\u5df2\u5f00\u542f\u4ec5 Wi-Fi \u4e0b\u64ad\u653e\u89c6\u9891\uff0c\u8bf7\u8fde\u63a5 Wi-Fi \u540e\u91cd\u8bd5",
                    0).show();
        }
    }

    /**
     * togglePlayback passes true, which clears the intent to play. Detach and another view
     * starting playback pass false, which leaves the intent unchanged.
     */
    public final void pausePlayback(boolean byUser) {
        if (byUser) {
            playWhenReady = false;
        }
        ExoPlayer player = this.player;
        if (player != null) {
            player.setPlayWhenReady(false);
            player.setPlayWhenReady(false);
        }
        PlayerState state = this.state;
        // RELEASED and ERROR are kept so that startPlayback still rebuilds or re-prepares, instead
        // of resuming a player that cannot play.
        if (state != PlayerState.RELEASED && state != PlayerState.ERROR) {
            this.state = PlayerState.PAUSED;
        }
        notifyPlaybackActive();
        loadingView.setVisibility(8);
        updatePlayIcons(false);
        stopProgressUpdates();
        cancelAutoHide();
        // In fullscreen the controls fade out; inline they stay shown without an auto-hide timer.
        if (fullscreen) {
            hideControls();
            return;
        }
        showControls(false);
    }

    /**
     * Safe to call when nothing is pending; the field is cleared either way.
     */
    public final void cancelAutoHide() {
        DelayedHideRunnable autoHideTask = this.autoHideTask;
        if (autoHideTask != null) {
            mainHandler.removeCallbacks(autoHideTask);
        }
        this.autoHideTask = null;
    }

    /**
     * Releases the player but keeps the new source, so the cover shows and nothing loads until
     * startPlayback calls prepareSource. pendingSeekPosition is left unchanged.
     */
    public final void resetToSource(String source) {
        releasePlayer();
        state = PlayerState.IDLE;
        this.currentSource = source;
        stopProgressUpdates();
        cancelAutoHide();
        loadingView.setVisibility(8);
        updateCoverVisibility();
        ProgressSeekBar progressBar = this.progressBar;
        progressBar.setProgress(0);
        progressBar.setBufferedProgress(0);
        timeText.setText("00:00 / 00:00");
        updatePlayIcons(false);
        showControls(false);
    }

    /**
     * Registers networkListener with the policy before the check, so it is registered whether or
     * not playback is refused.
     */
    public final void prepareSource(String source) {
        VideoPlaybackPolicy.addPendingTask(networkListener);
        boolean allowed = VideoPlaybackPolicy.isPlaybackAllowed(source);
        int i = 0;
        if (!allowed) {
            showWifiOnlyHint(false);
            return;
        }
        wifiBlocked = false;
        Uri uri = null;
        wifiOnlyHint.setVisibility(8);
        // ensurePlayer may build a new player and set state to IDLE, so PREPARING is set only
        // afterwards.
        ensurePlayer();
        state = PlayerState.PREPARING;
        notifyPlaybackActive();
        stopProgressUpdates();
        cancelAutoHide();
        loadingView.setVisibility(0);
        updateCoverVisibility();
        ProgressSeekBar progressBar = this.progressBar;
        progressBar.setProgress(0);
        progressBar.setBufferedProgress(0);
        timeText.setText("00:00 / 00:00");
        updatePlayIcons(false);
        showControls(false);
        ExoPlayer player = this.player;
        if (player == null) {
            return;
        }
        // Only the URI is meaningful in the MediaItem; the other builder fields get empty lists
        // and default configurations.
        String defaultValue = MediaItem.DEFAULT_MEDIA_ID;
        MediaItem.ClippingConfiguration.Builder clipBuilder = new MediaItem.ClippingConfiguration.Builder();
        ImmutableList emptySequence = ImmutableList.of();
        ImmutableList emptyList = ImmutableList.of();
        List list = Collections.EMPTY_LIST;
        ImmutableList emptySequence1 = ImmutableList.of();
        ImmutableList emptyList1 = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestInfo = MediaItem.RequestMetadata.EMPTY;
        // A null source gives a null URI.
        Uri uri1 = source != null ? Uri.parse(source) : uri;
        MediaItem.Builder target = new MediaItem.Builder().setUri(uri1).setStreamKeys(list).setSubtitleConfigurations(emptyList1)
                .setImageDurationMs(-9223372036854775807L);
        MediaItem mediaEntry = target.setMediaId("").setClippingConfiguration(clipBuilder.build())
                .setLiveConfiguration(liveBuilder.build()).setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(requestInfo).build();
        int pendingSeekPosition = this.pendingSeekPosition;
        // Starts at the pending seek if there is one, otherwise at 0. For example,
        // pendingSeekPosition 42000 makes setMediaItems start at 42,000 ms.
        long l = pendingSeekPosition < 0 ? 0 : pendingSeekPosition;
        ImmutableList entries = ImmutableList.of(mediaEntry);
        ArrayList sources = new ArrayList<>();
        for (; i < entries.size(); i++) {
            sources.add((MediaItem) entries.get(i));
        }
        player.setMediaItems(sources, 0, l);
        // Cleared once used, so the next prepare starts from 0 unless seekTo or showWifiOnlyHint
        // stores a new position.
        this.pendingSeekPosition = -1;
        // Set before prepare, so the player starts as soon as it is ready when playback is
        // intended, and only prepares otherwise.
        player.setPlayWhenReady(this.playWhenReady);
        player.prepare();
    }

    /**
     * While PREPARING, isPlaying is still false, so a tap flips the intent instead of calling
     * pause or start. Example: PREPARING with playWhenReady true becomes false, the icons show
     * play, and the player does not start when it becomes ready.
     */
    public final void togglePlayback() {
        if (!playbackEnabled) {
            return;
        }
        if (!VideoPlaybackPolicy.isPlaybackAllowed(currentSource)) {
            showWifiOnlyHint(true);
            return;
        }
        if (state == PlayerState.PREPARING) {
            boolean z = playWhenReady ^= true;
            ExoPlayer player = this.player;
            if (player != null) {
                player.setPlayWhenReady(z);
            }
            updatePlayIcons(playWhenReady);
            notifyPlaybackActive();
            return;
        }
        if (isPlayerPlaying()) {
            pausePlayback(true);
            return;
        }
        startPlayback(true);
    }

    /**
     * Applies playbackEnabled to the click and enabled state of the surface and buttons, then
     * refreshes the cover-only overlay.
     */
    public final void applyPlaybackEnabled() {
        setClickable(playbackEnabled);
        View playerView = this.playerView;
        if (playerView != null) {
            playerView.setClickable(playbackEnabled);
        }
        View centerPlayBtn = this.centerPlayBtn;
        if (centerPlayBtn != null) {
            centerPlayBtn.setEnabled(playbackEnabled);
            centerPlayBtn.setClickable(playbackEnabled);
        }
        View playPauseBtn = this.playPauseBtn;
        if (playPauseBtn != null) {
            playPauseBtn.setEnabled(playbackEnabled);
            playPauseBtn.setClickable(playbackEnabled);
        }
        View progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setEnabled(playbackEnabled);
        }
        updateCoverOnlyMode();
    }

    /**
     * Keep-screen-on follows the value on every call, while the listener hears only changes;
     * lastReportedActive suppresses repeated reports.
     */
    public final void notifyPlaybackActive() {
        boolean active = isPlaybackActive();
        setKeepScreenOn(active);
        if (lastReportedActive == null || lastReportedActive != active) {
            lastReportedActive = active;
            ToggleCallback playbackActiveListener = this.playbackActiveListener;
            if (playbackActiveListener != null) {
                playbackActiveListener.onToggled(active);
            }
        }
    }

    public final void hideCover() {
        ImageView coverImageView = this.coverImageView;
        if (coverImageView != null) {
            coverImageView.setVisibility(8);
        }
    }

    /**
     * Both buttons share one icon choice. The centre button is hidden while disabled, in
     * fullscreen, while playing, or while PREPARING, when the spinner shows instead.
     */
    public final void updatePlayIcons(boolean playing) {
        ImageView playPauseBtn = this.playPauseBtn;
        if (playPauseBtn != null) {
            int i = R.drawable.ic_player_play;
            playPauseBtn.setImageResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
            ImageView centerPlayBtn = this.centerPlayBtn;
            if (centerPlayBtn != null) {
                centerPlayBtn.setImageResource(playing ? R.drawable.ic_player_pause : i);
                centerPlayBtn.setVisibility(playbackEnabled && !fullscreen && !playing && state != PlayerState.PREPARING ? 0 : 8);
                return;
            }
        }
    }

    /**
     * Negative positions become 0. Example: state IDLE and seekTo(30000) stores 30000, and the
     * next prepareSource starts there. While wifiBlocked, the value is also only stored.
     */
    public final void seekTo(int position) {
        int i = 0;
        if (position < 0) {
            position = 0;
        }
        if (wifiBlocked) {
            this.pendingSeekPosition = position;
            return;
        }
        PlayerState state = this.state;
        int canSeek = state == PlayerState.PREPARED || state == PlayerState.PLAYING || state == PlayerState.PAUSED
                || state == PlayerState.PREPARING ? 1 : i;
        ExoPlayer player = this.player;
        if (player != null && canSeek != 0) {
            player.seekTo(position);
            return;
        }
        this.pendingSeekPosition = position;
    }

    /**
     * Cancelling first keeps at most one auto-hide pending. The runnable, with tag 1, runs 2500 ms
     * after the last call.
     */
    public final void scheduleAutoHide() {
        cancelAutoHide();
        DelayedHideRunnable task = autoHideTask = new DelayedHideRunnable(this, (byte) 1);
        mainHandler.postDelayed(task, 2500L);
    }

    public final void stopProgressUpdates() {
        DispatchRunnable progressTask = this.progressTask;
        if (progressTask != null) {
            mainHandler.removeCallbacks(progressTask);
        }
        this.progressTask = null;
    }

    /**
     * Resumes the existing player when state is neither IDLE nor ERROR and playback is not
     * blocked; otherwise it calls prepareSource. Nothing happens when disabled, when the source is
     * blank, or when the player is already PLAYING and isPlaying.
     */
    public final void startPlayback(boolean showToast) {
        if (playbackEnabled) {
            playWhenReady = true;
            String source = this.currentSource;
            if (source != null && !StringsKt.isBlank(source)) {
                VideoPlaybackPolicy.addPendingTask(networkListener);
                if (!VideoPlaybackPolicy.isPlaybackAllowed(source)) {
                    showWifiOnlyHint(showToast);
                    return;
                }
                wifiOnlyHint.setVisibility(8);
                // A freshly built player leaves state at IDLE, so the first play after setSource
                // goes through prepareSource.
                ensurePlayer();
                ExoPlayer player = this.player;
                if (player != null) {
                    PlayerState state = this.state;
                    PlayerState playing = PlayerState.PLAYING;
                    if (state != playing || !player.isPlaying()) {
                        if (!wifiBlocked) {
                            PlayerState currentState = this.state;
                            if (currentState != PlayerState.IDLE && currentState != PlayerState.ERROR) {
                                // Only one view plays at a time; the previous owner is paused with
                                // its intent to play kept.
                                VideoPlayerView previous = (VideoPlayerView) activePlayer.get();
                                if (previous != null && previous != this) {
                                    previous.pausePlayback(false);
                                }
                                activePlayer = new WeakReference<>(this);
                                // Playback state 4 is STATE_ENDED. Seeking to 0 lets a finished
                                // non-looping video replay from the start.
                                if (player.getPlaybackState() == 4) {
                                    player.seekTo(0L);
                                }
                                player.setPlayWhenReady(true);
                                player.setPlayWhenReady(true);
                                hideCover();
                                updatePlayIcons(true);
                                int playbackState = player.getPlaybackState();
                                View loadingView = this.loadingView;
                                // State 2 is STATE_BUFFERING. The view reports PREPARING with the
                                // spinner until ready; otherwise it marks PLAYING right away.
                                if (playbackState == 2) {
                                    this.state = PlayerState.PREPARING;
                                    loadingView.setVisibility(0);
                                } else {
                                    this.state = playing;
                                    loadingView.setVisibility(8);
                                }
                                notifyPlaybackActive();
                                stopProgressUpdates();
                                // A fresh progress runnable replaces any old one and is posted at
                                // once, so the seek bar updates without a delay.
                                DispatchRunnable task = progressTask = new DispatchRunnable(this, (byte) 22);
                                mainHandler.post(task);
                                if (fullscreen) {
                                    hideControls();
                                    return;
                                }
                                showControls(true);
                                return;
                            }
                        }
                        prepareSource(source);
                        return;
                    }
                }
            }
        }
    }

    // Builds the player with custom HTTP headers, buffer limits and renderer settings.
    public final void ensurePlayer() {
        // A new player is built only when there is none or after release; otherwise the method
        // just re-reports the active state.
        if (player == null || state == PlayerState.RELEASED) {
            Context applicationContext = getContext().getApplicationContext();
            releasePlayer();
            // These headers go on every HTTP request. Accept-Encoding identity asks servers not to
            // compress the response.
            Pair[] headers = {new Pair("User-Agent", "Mozilla/5.0 AndroidPlayer"),
                    new Pair("Accept-Encoding", "identity")};
            HashMap map = new HashMap<>(MapsKt.mapCapacity(2));
            MapsKt.putAll(map, headers);
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
            // Lets redirects cross between http and https; connects time out after 8 s and reads
            // after 30 s.
            httpFactory.setAllowCrossProtocolRedirects(true);
            httpFactory.setConnectTimeoutMs(8000);
            httpFactory.setReadTimeoutMs(30000);
            httpFactory.setDefaultRequestProperties(map);
            DataSource.Factory sourceFactoryAdapter = httpFactory;
            // Wraps the HTTP factory so that local, content and asset URIs also resolve, not only
            // network ones.
            DefaultDataSource.Factory contentSourceFactory = new DefaultDataSource.Factory(applicationContext, sourceFactoryAdapter);
            // Restate the ordering that the durations below must keep: both start thresholds are
            // non-negative, neither exceeds the 12 s minimum, and the minimum does not exceed the
            // 45 s maximum.
            Assertions.checkArgument(700 >= 0, "bufferForPlaybackMs cannot be less than 0");
            Assertions.checkArgument(1500 >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0");
            Assertions.checkArgument(12000 >= 700, "minBufferMs cannot be less than bufferForPlaybackMs");
            Assertions.checkArgument(12000 >= 1500, "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs");
            Assertions.checkArgument(45000 >= 12000, "maxBufferMs cannot be less than minBufferMs");
            DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
            DefaultLoadControl bufferPolicy = new DefaultLoadControl.Builder().setAllocator(allocator)
                    .setBufferDurationsMs(12000, 45000, 700, 1500).setTargetBufferBytes(25165824).build();
            // Baseline that checkNetworkChange compares against to detect a later switch.
            lastWifiConnected = DeviceUtils.isWifiConnected(applicationContext);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(applicationContext);
            // Lets media3 try another decoder when the first one fails to initialise.
            renderersFactory.setEnableDecoderFallback(true);
            ExoPlayer.Builder builder = new ExoPlayer.Builder(applicationContext);
            builder.setRenderersFactory(renderersFactory);
            builder.setLoadControl(bufferPolicy);
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(contentSourceFactory, new DefaultExtractorsFactory());
            builder.setMediaSourceFactory(mediaSourceFactory);
            ExoPlayer newPlayer = builder.build();
            // Repeat mode 1 is REPEAT_MODE_ONE, which loops the single item; 0 turns repeat off.
            newPlayer.setRepeatMode(looping ? 1 : 0);
            newPlayer.setVolume(muted ? 0.0F : 1.0F);
            float playbackSpeed = this.playbackSpeed;
            PlaybackParameters currentParams = newPlayer.getPlaybackParameters();
            // Keeps the player's current pitch and only applies the stored speed.
            newPlayer.setPlaybackParameters(new PlaybackParameters(playbackSpeed, currentParams.pitch));
            // The false argument means the player does not handle audio focus itself.
            newPlayer.setAudioAttributes(AudioAttributes.DEFAULT, false);
            // Wake mode NETWORK holds both the wake lock and the Wi-Fi lock while playing.
            newPlayer.setWakeMode(C.WAKE_MODE_NETWORK);
            PlayerListener playerListener = this.playerListener;
            newPlayer.addListener(playerListener);
            this.playerView.setPlayer(newPlayer);
            player = newPlayer;
            // IDLE tells startPlayback that this player still needs prepareSource.
            state = PlayerState.IDLE;
        }
        // Runs even when no player was built, so callers get a fresh keep-screen-on and listener
        // report.
        notifyPlaybackActive();
    }

    /**
     * Three outcomes. Disabled inline hides all controls and shows the cover-only overlay;
     * fullscreen hides the bar, shade and centre button; otherwise the controls fade in over 180
     * ms if hidden, or are snapped to full alpha if already shown.
     */
    public final void showControls(boolean autoHide) {
        boolean playbackEnabled = this.playbackEnabled;
        ImageView centerPlayBtn = this.centerPlayBtn;
        View controlsBar = this.controlsBar;
        if (!playbackEnabled && !this.fullscreen) {
            controlsVisible = false;
            controlsBar.animate().cancel();
            controlsBar.setAlpha(0.0F);
            controlsBar.setVisibility(8);
            centerPlayBtn.setVisibility(8);
            loadingView.setVisibility(8);
            updateCoverOnlyMode();
            cancelAutoHide();
            return;
        }
        updateCoverOnlyMode();
        boolean fullscreen = this.fullscreen;
        View bottomShade = this.bottomShade;
        if (fullscreen) {
            controlsVisible = false;
            controlsBar.animate().cancel();
            controlsBar.setAlpha(0.0F);
            controlsBar.setVisibility(8);
            if (bottomShade != null) {
                bottomShade.setVisibility(8);
            }
            if (centerPlayBtn != null) {
                centerPlayBtn.setVisibility(8);
            }
            cancelAutoHide();
            return;
        }
        if (!controlsVisible) {
            controlsVisible = true;
            controlsBar.setVisibility(0);
            if (bottomShade != null) {
                bottomShade.setVisibility(0);
                bottomShade.setAlpha(0.0F);
                bottomShade.animate().alpha(1.0F).setDuration(180L).start();
            }
            controlsBar.animate().cancel();
            controlsBar.setAlpha(0.0F);
            controlsBar.animate().alpha(1.0F).setDuration(180L).start();
        } else {
            controlsBar.setVisibility(0);
            controlsBar.setAlpha(1.0F);
            if (bottomShade != null) {
                bottomShade.setVisibility(0);
                bottomShade.setAlpha(1.0F);
            }
        }
        updatePlayIcons(isPlayerPlaying());
        // Auto-hide is scheduled only while PLAYING and not seeking, so a paused or loading video
        // keeps its controls.
        if (autoHide && state == PlayerState.PLAYING && !userSeeking) {
            scheduleAutoHide();
            return;
        }
        cancelAutoHide();
    }

    public final void setAspectRatio(float ratio) {
        // Rejects NaN, since Math.abs(NaN) <= MAX_VALUE is false, as well as infinities, values of
        // 0 or less, and changes smaller than 0.0001, so the listener fires only on a real change.
        if (Math.abs(ratio) <= Float.MAX_VALUE && !(ratio <= 0.0F) && !(Math.abs(this.videoAspectRatio - ratio) < 0.0001F)) {
            this.videoAspectRatio = ratio;
            ProgressListener aspectRatioListener = this.aspectRatioListener;
            if (aspectRatioListener != null) {
                aspectRatioListener.onProgress(ratio);
            }
        }
    }

    /**
     * Full teardown for an inline view: the policy registration is dropped, the player is
     * released, the source is forgotten, state becomes RELEASED and the UI resets. activePlayer is
     * cleared only if it still points here.
     */
    public final void release() {
        if (!keepPlayerOnDetach && !fullscreen) {
            DelayedHideRunnable networkListener = this.networkListener;
            if (VideoPlaybackPolicy.instance != null) {
                VideoPlaybackPolicy.instance.pendingTasks.remove(networkListener);
            }
            wifiBlocked = false;
            wifiOnlyHint.setVisibility(8);
            stopProgressUpdates();
            cancelAutoHide();
            releasePlayer();
            state = PlayerState.RELEASED;
            currentSource = null;
            pendingSeekPosition = -1;
            notifyPlaybackActive();
            loadingView.setVisibility(8);
            updateCoverVisibility();
            progressBar.setProgress(0);
            progressBar.setBufferedProgress(0);
            timeText.setText("00:00 / 00:00");
            updatePlayIcons(false);
            if (fullscreen) {
                hideControls();
            } else {
                showControls(false);
            }
            if ((VideoPlayerView) activePlayer.get() == this) {
                activePlayer.clear();
                return;
            }
        }
    }

    /**
     * Fades the bar and shade over 180 ms; the end actions, DelayedHideRunnable tags 3 and 4, run
     * after the fade. It does nothing when already hidden, and in disabled inline mode it only
     * refreshes the cover-only overlay.
     */
    public final void hideControls() {
        if (!playbackEnabled && !fullscreen) {
            updateCoverOnlyMode();
            return;
        }
        if (controlsVisible) {
            controlsVisible = false;
            cancelAutoHide();
            View controlsBar = this.controlsBar;
            controlsBar.animate().cancel();
            controlsBar.animate().alpha(0.0F).setDuration(180L).withEndAction(new DelayedHideRunnable(this, (byte) 3)).start();
            View bottomShade = this.bottomShade;
            if (bottomShade != null) {
                bottomShade.animate().cancel();
                bottomShade.animate().alpha(0.0F).setDuration(180L).withEndAction(new DelayedHideRunnable(this, (byte) 4)).start();
            }
            ImageView centerPlayBtn = this.centerPlayBtn;
            if (centerPlayBtn != null) {
                centerPlayBtn.setVisibility(8);
            }
        }
    }

    public final void updateCoverVisibility() {
        ImageView coverImageView = this.coverImageView;
        if (coverImageView == null) {
            return;
        }
        String coverUrl = this.coverUrl;
        // The cover shows only when a non-blank URL is set and the player is not playing.
        coverImageView.setVisibility(coverUrl != null && !StringsKt.isBlank(coverUrl) && !isPlayerPlaying() ? 0 : 8);
    }

    /**
     * Writes screen geometry into the static VideoLayoutState fields under their existing names.
     * Display metrics are the fallback size, viewWidth gets the rotation, and the decor view's
     * size and on-screen position replace the fallback once the decor view is laid out.
     */
    public final void updateScreenBounds(Activity activity) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        VideoLayoutState.currentIndex = displayMetrics.widthPixels;
        VideoLayoutState.lastFlags = displayMetrics.heightPixels;
        // Resets the fields first, so values from an earlier call do not remain when activity is
        // null or the decor view has no size yet.
        VideoLayoutState.viewWidth = 0;
        VideoLayoutState.offsetX = 0;
        VideoLayoutState.viewHeight = 0;
        VideoLayoutState.snapshot = null;
        if (activity != null) {
            VideoLayoutState.viewWidth = getDisplayRotation(activity);
            View decorView = activity.getWindow().getDecorView();
            int width = decorView.getWidth();
            int height = decorView.getHeight();
            if (width > 0 && height > 0) {
                VideoLayoutState.currentIndex = width;
                VideoLayoutState.lastFlags = height;
                int[] location = new int[2];
                decorView.getLocationOnScreen(location);
                VideoLayoutState.offsetX = location[0];
                VideoLayoutState.viewHeight = location[1];
            }
        }
    }

    /**
     * Copies the current video frame into a bitmap and hands it to callback, or hands null on any
     * failure. Only a SurfaceView surface is copied; any other surface type, or a zero size, gives
     * null right away.
     */
    public final void captureFrame(BitmapCallback callback) {
        PlayerView playerView = this.playerView;
        View videoSurfaceView;
        SurfaceView view;
        if (playerView != null && (videoSurfaceView = playerView.getVideoSurfaceView()) instanceof SurfaceView) {
            view = (SurfaceView) videoSurfaceView;
        } else {
            view = null;
        }
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap;
            try {
                // Scale so the longer side is at most 1280px
                float scale = Math.min(1.0F, 1280.0F / Math.max(view.getWidth(), view.getHeight()));
                int width = (int) (view.getWidth() * scale);
                int safeWidth = width < 1 ? 1 : width;
                int height = (int) (view.getHeight() * scale);
                bitmap = Bitmap.createBitmap(safeWidth, height >= 1 ? height : 1, Bitmap.Config.ARGB_8888);
            } catch (Throwable e) {
                callback.onBitmapLoaded(null);
                return;
            }
            try {
                // On success the PixelCopyCallback receives the bitmap and the callback; if the
                // request throws, the bitmap is recycled here because nothing else holds it.
                PixelCopy.request(view, bitmap, new PixelCopyCallback(callback, bitmap), mainHandler);
                return;
            } catch (Throwable e) {
                bitmap.recycle();
                callback.onBitmapLoaded(null);
                return;
            }
        }
        callback.onBitmapLoaded(null);
    }

    /**
     * Shows the label and duration only when playback is disabled and not fullscreen. In that case
     * the shade is forced visible, and the controls bar and centre button are hidden.
     */
    public final void updateCoverOnlyMode() {
        View coverOnlyLabel = this.coverOnlyLabel;
        if (coverOnlyLabel != null) {
            TextView coverOnlyDurationText = this.coverOnlyDurationText;
            if (coverOnlyDurationText != null) {
                int i;
                if (!playbackEnabled && !fullscreen) {
                    i = 1;
                } else {
                    i = 0;
                }
                coverOnlyLabel.setVisibility(i != 0 ? 0 : 8);
                coverOnlyDurationText.setVisibility(i != 0 ? 0 : 8);
                if (i != 0) {
                    long coverOnlyDurationMs = this.coverOnlyDurationMs;
                    // Clamped into int for the formatter; for example 5,000,000,000 ms becomes
                    // 2,147,483,647.
                    int durationMs = (int) (coverOnlyDurationMs > 2147483647L ? 2147483647L : coverOnlyDurationMs);
                    coverOnlyDurationText.setText(TimeFormatter.formatMillis(durationMs));
                    View bottomShade = this.bottomShade;
                    if (bottomShade != null) {
                        bottomShade.animate().cancel();
                        bottomShade.setAlpha(1.0F);
                        bottomShade.setVisibility(0);
                    }
                    View controlsBar = this.controlsBar;
                    if (controlsBar != null) {
                        controlsBar.setVisibility(8);
                    }
                    ImageView centerPlayBtn = this.centerPlayBtn;
                    if (centerPlayBtn != null) {
                        centerPlayBtn.setVisibility(8);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Public wrappers over the clamped private position readers, all in milliseconds and returning
     * 0 without a player.
     */
    public final int getBufferedPosition() {
        return getBufferedPositionSafe();
    }

    public final int getCornerRadiusDp() {
        return cornerRadiusDp;
    }

    public final int getCurrentPosition() {
        return getCurrentPositionSafe();
    }

    public final String getCurrentSource() {
        return currentSource;
    }

    public final int getDuration() {
        return getDurationSafe();
    }

    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public final float getPlaybackSpeed() {
        return playbackSpeed;
    }

    @Override
    public final void onAttachedToWindow() {
        // The preference listener is registered once per attachment and unregistered on detach, so
        // repeated attaches do not stack registrations.
        super.onAttachedToWindow();
        if (preferenceListener == null) {
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, (byte) 29);
            PreferenceChangeListener listener = new PreferenceChangeListener(callbackDispatcher, (byte) 5);
            SessionUtils.getPrefs().registerOnSharedPreferenceChangeListener(listener);
            preferenceListener = listener;
        }
        // Re-checks Wi-Fi, which may have changed while the view was off screen, and rebuilds the
        // player if it did.
        checkNetworkChange();
        // Autoplay on attach follows the playWhenReady left by pausePlayback(false). It is skipped when
        // keepPlayerOnDetach is set.
        if (!keepPlayerOnDetach && playWhenReady) {
            startPlayback(false);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering here pairs with the registration on attach.
        super.onDetachedFromWindow();
        PreferenceChangeListener preferenceListener = this.preferenceListener;
        if (preferenceListener != null) {
            SessionUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
        this.preferenceListener = null;
        // pausePlayback(false) keeps playWhenReady so that re-attaching resumes playback.
        if (!keepPlayerOnDetach) {
            pausePlayback(false);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height from the width when a fixed ratio is set inline. Example: an exact
        // width of 1080 and ratio 16/9 give 607, measured with mode 1073741824,
        // MeasureSpec.EXACTLY. An UNSPECIFIED width (mode 0) has no size to derive from, so the
        // normal path runs.
        float fixedAspectRatio = this.fixedAspectRatio;
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (!fullscreen && fixedAspectRatio > 0.0F && mode != 0) {
            int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) / fixedAspectRatio);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height < 1 ? 1 : height, 1073741824));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The cast holds because the constructor added the bar with FrameLayout params. A layout pass
     * is requested only when the margin actually changes.
     */
    public final void setControlsBottomInset(int bottomMargin) {
        View controlsBar = this.controlsBar;
        ViewGroup.LayoutParams layoutParams = controlsBar.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin;
            controlsBar.setLayoutParams(params);
            return;
        }
    }

    /**
     * In fullscreen, requests to show the controls are ignored; hiding is still allowed.
     */
    public final void setControlsVisible(boolean z) {
        if (fullscreen && z) {
            return;
        }
        if (z) {
            showControls(false);
            return;
        }
        hideControls();
    }

    /**
     * Negative radii become 0. The background is applied only inline, because fullscreen always
     * uses square corners and setFullscreen(false) reapplies this stored value.
     */
    public final void setCornerRadiusDp(int cornerRadiusDp) {
        boolean z = false;
        if (cornerRadiusDp < 0) {
            cornerRadiusDp = 0;
        }
        this.cornerRadiusDp = cornerRadiusDp;
        if (!fullscreen) {
            setBackground(createBackground(cornerRadiusDp));
            setClipToOutline(this.cornerRadiusDp > 0 ? true : z);
        }
    }

    /**
     * Trims the URL and cancels both image loaders for this view before loading, so an earlier
     * request cannot replace the new cover. A null or blank URL hides the cover.
     */
    public final void setCoverImage(String url) {
        String trimmed;
        if (url != null) {
            trimmed = StringsKt.trim(url).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        coverUrl = trimmed;
        ImageView coverImageView = this.coverImageView;
        if (coverImageView != null) {
            RequestManager requestManager = Glide.with(getContext().getApplicationContext());
            requestManager.clear(new DrawableImageViewTarget(coverImageView));
            ImageLoader imageLoader = ImageLoader.getInstance(getContext());
            imageLoader.cancel(coverImageView);
            int length = trimmed.length();
            int i = 8;
            if (length == 0) {
                coverImageView.setVisibility(8);
                return;
            }
            coverImageView.setVisibility(!isPlayerPlaying() ? 0 : i);
            Object parsed;
            try {
                parsed = Uri.parse(trimmed);
            } catch (Throwable e) {
                // A parse failure becomes null, which sends the string to the remote loader below.
                parsed = kotlin.ResultKt.createFailure(e);
            }
            Uri uri = (Uri) (parsed instanceof kotlin.Result.Failure ? null : parsed);
            String scheme;
            String lowerScheme;
            if (uri != null && (scheme = uri.getScheme()) != null) {
                Locale locale = Locale.ROOT;
                lowerScheme = scheme.toLowerCase(locale);
            } else {
                lowerScheme = null;
            }
            if (lowerScheme != null) {
                int hashCode = lowerScheme.hashCode();
                // Local schemes (content, file, android.resource) are loaded directly from the Uri
                if (hashCode != -368816979
                        ? hashCode != 3143036 ? hashCode == 951530617 && lowerScheme.equals("content") : lowerScheme.equals("file")
                        : lowerScheme.equals("android.resource")) {
                    RequestBuilder request = Glide.with(coverImageView).load(uri);
                    request.into(coverImageView);
                    return;
                }
            }
            ImageLoader remoteLoader = ImageLoader.getInstance(getContext());
            remoteLoader.load(trimmed, coverImageView, ImageCategory.IMAGE);
        }
    }

    public final void setCoverOnlyDuration(long l) {
        // Negative durations become 0 before the label is refreshed.
        coverOnlyDurationMs = l < 0L ? 0L : l;
        updateCoverOnlyMode();
    }

    public final void setCoverScaleType(ImageView.ScaleType type) {
        ImageView coverImageView = this.coverImageView;
        coverImageView.setScaleType(type);
    }

    public final void setFillMode(boolean fillMode) {
        this.fillMode = fillMode;
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            // Resize mode 4 zooms to fill and crops; 0 fits inside with bars.
            playerView.setResizeMode(fillMode ? 4 : 0);
            return;
        }
    }

    public final void setFixedAspectRatio(float fixedAspectRatio) {
        // NaN, infinite or non-positive ratios become 0, which disables the fixed ratio. A layout
        // pass is requested only for a change of at least 0.0001.
        if (!(Math.abs(fixedAspectRatio) <= Float.MAX_VALUE) || !(fixedAspectRatio > 0.0F)) {
            fixedAspectRatio = 0.0F;
        }
        if (Math.abs(this.fixedAspectRatio - fixedAspectRatio) < 0.0001F) {
            return;
        }
        this.fixedAspectRatio = fixedAspectRatio;
        requestLayout();
    }

    /**
     * Entering fullscreen squares the corners, hides the bar, shade and centre button without
     * animation, and cancels auto-hide. Leaving it only restores the rounded background; the
     * caller shows the controls again.
     */
    public final void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        ImageView fullscreenBtn = this.fullscreenBtn;
        if (fullscreenBtn != null) {
            fullscreenBtn.setImageResource(fullscreen ? R.drawable.ic_fullscreen_exit : R.drawable.ic_fullscreen);
            updateFullscreenButton();
        }
        boolean z = false;
        if (fullscreen) {
            setBackground(createBackground(0));
            setClipToOutline(false);
            controlsVisible = false;
            cancelAutoHide();
            View controlsBar = this.controlsBar;
            if (controlsBar != null) {
                controlsBar.animate().cancel();
                controlsBar.setAlpha(0.0F);
                controlsBar.setVisibility(8);
            }
            View bottomShade = this.bottomShade;
            if (bottomShade != null) {
                bottomShade.animate().cancel();
                bottomShade.setAlpha(0.0F);
                bottomShade.setVisibility(8);
            }
            ImageView centerPlayBtn = this.centerPlayBtn;
            if (centerPlayBtn != null) {
                centerPlayBtn.animate().cancel();
                centerPlayBtn.setAlpha(1.0F);
                centerPlayBtn.setVisibility(8);
                return;
            }
            return;
        }
        setBackground(createBackground(cornerRadiusDp));
        setClipToOutline(cornerRadiusDp > 0 ? true : z);
    }

    public final void setFullscreenButtonVisible(boolean fullscreenButtonVisible) {
        this.fullscreenButtonVisible = fullscreenButtonVisible;
        updateFullscreenButton();
    }

    public final void setFullscreenEnabled(boolean fullscreenEnabled) {
        this.fullscreenEnabled = fullscreenEnabled;
        updateFullscreenButton();
    }

    public final void setKeepPlayerOnDetach(boolean keepPlayerOnDetach) {
        this.keepPlayerOnDetach = keepPlayerOnDetach;
    }

    public final void setLooping(boolean looping) {
        this.looping = looping;
        ExoPlayer player = this.player;
        if (player != null) {
            // Repeat mode 1 loops the current item; 0 plays it once.
            player.setRepeatMode(looping ? 1 : 0);
        }
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
        ExoPlayer player = this.player;
        if (player != null) {
            player.setVolume(muted ? 0.0F : 1.0F);
        }
    }

    /**
     * Clearing lastReportedActive makes the new listener receive the current active state at once.
     */
    public final void setToggleCallback(ToggleCallback playbackActiveListener) {
        this.playbackActiveListener = playbackActiveListener;
        lastReportedActive = null;
        notifyPlaybackActive();
    }

    public final void setOnSurfaceTapListener(Runnable surfaceTapListener) {
        this.surfaceTapListener = surfaceTapListener;
    }

    public final void setProgressListener(ProgressListener aspectRatioListener) {
        this.aspectRatioListener = aspectRatioListener;
        if (aspectRatioListener != null) {
            float videoAspectRatio = this.videoAspectRatio;
            if (videoAspectRatio > 0.0F) {
                aspectRatioListener.onProgress(videoAspectRatio);
            }
        }
    }

    public final void setOnVideoFrameRenderedListener(Runnable frameRenderedListener) {
        this.frameRenderedListener = frameRenderedListener;
    }

    /**
     * Three cases. A play request that the policy refuses shows the hint. A play request while
     * disabled forces the intent to false. Otherwise the value is stored, pushed to the player and
     * reported.
     */
    public final void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady && playbackEnabled && !VideoPlaybackPolicy.isPlaybackAllowed(currentSource)) {
            showWifiOnlyHint(false);
            return;
        }
        if (playWhenReady && !playbackEnabled) {
            this.playWhenReady = false;
            ExoPlayer player = this.player;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            return;
        }
        this.playWhenReady = playWhenReady;
        ExoPlayer player = this.player;
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
        notifyPlaybackActive();
    }

    /**
     * Disabling always drops the policy registration and the hint, even when the flag does not
     * change. An unchanged flag only reapplies the views.
     */
    public final void setPlaybackEnabled(boolean playbackEnabled) {
        if (!playbackEnabled) {
            DelayedHideRunnable networkListener = this.networkListener;
            if (VideoPlaybackPolicy.instance != null) {
                VideoPlaybackPolicy.instance.pendingTasks.remove(networkListener);
            }
            wifiBlocked = false;
            wifiOnlyHint.setVisibility(8);
        }
        if (this.playbackEnabled == playbackEnabled) {
            applyPlaybackEnabled();
            return;
        }
        this.playbackEnabled = playbackEnabled;
        // Turning off releases the player and resets progress but keeps currentSource, so a later
        // startPlayback can prepare it again.
        if (!playbackEnabled) {
            playWhenReady = false;
            ExoPlayer player = this.player;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            ExoPlayer player1 = this.player;
            if (player1 != null) {
                player1.setPlayWhenReady(false);
            }
            releasePlayer();
            state = PlayerState.IDLE;
            pendingSeekPosition = -1;
            notifyPlaybackActive();
            stopProgressUpdates();
            cancelAutoHide();
            loadingView.setVisibility(8);
            progressBar.setProgress(0);
            progressBar.setBufferedProgress(0);
            timeText.setText("00:00 / 00:00");
            updateCoverVisibility();
            updatePlayIcons(false);
            showControls(false);
        }
        applyPlaybackEnabled();
        if (playbackEnabled) {
            showControls(false);
        }
    }

    public final void setPlaybackSpeed(float f) {
        // Example: 3.0 becomes 2.0 and 0.25 becomes 0.5. The stored value is used by players built
        // later.
        float speed = playbackSpeed = MathUtils.clamp(f, 0.5F, 2.0F);
        ExoPlayer player = this.player;
        if (player != null) {
            PlaybackParameters currentParams = player.getPlaybackParameters();
            player.setPlaybackParameters(new PlaybackParameters(speed, currentParams.pitch));
        }
    }

    /**
     * Null or blank input is ignored and does not clear the current source.
     */
    public final void setSource(String s) {
        String trimmed;
        if (s != null) {
            trimmed = StringsKt.trim(s).toString();
        } else {
            trimmed = null;
        }
        if (trimmed != null && trimmed.length() != 0) {
            boolean equals = trimmed.equals(currentSource);
            PlayerState state = this.state;
            // A same-source call reloads only when the view is not already PREPARING, PREPARED,
            // PLAYING or PAUSED and is not blocked. For example, the same source while PLAYING
            // does nothing, and the same source while IDLE resets or prepares again.
            int active = state != PlayerState.PREPARING && state != PlayerState.PREPARED && state != PlayerState.PLAYING
                    && state != PlayerState.PAUSED ? 0 : 1;
            if (!equals || active == 0 && !wifiBlocked) {
                if (!equals) {
                    // A new source drops the old aspect ratio, so the listener is notified again
                    // for the new video.
                    videoAspectRatio = 0.0F;
                    sourceChanged = false;
                }
                currentSource = trimmed;
                pendingSeekPosition = -1;
                wifiBlocked = false;
                wifiOnlyHint.setVisibility(8);
                if (playbackEnabled) {
                    VideoPlaybackPolicy.addPendingTask(networkListener);
                }
                // A refused source keeps the new source and its cover, then shows the hint, which
                // saves no position because no player remains.
                if (playbackEnabled && !VideoPlaybackPolicy.isPlaybackAllowed(trimmed)) {
                    resetToSource(trimmed);
                    showWifiOnlyHint(false);
                    return;
                }
                // Prepares at once only when playback is intended; otherwise it waits idle with
                // the cover until startPlayback.
                if (playWhenReady && playbackEnabled) {
                    prepareSource(trimmed);
                    return;
                }
                resetToSource(trimmed);
                return;
            }
        }
    }

    public final void setSource(Uri uri) {
        // A null Uri becomes a null string, which the string overload ignores.
        setSource(uri != null ? uri.toString() : null);
    }
}
