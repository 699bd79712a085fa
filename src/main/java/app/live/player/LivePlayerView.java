/*
 * Plays an HLS live stream in a media3 PlayerView beneath two overlays: a bottom gradient bar with
 * play/pause, title and fullscreen buttons, and a centered status area with a spinner, a message
 * and a reconnect button. startPlayback builds an ExoPlayer only when the view is attached, has a
 * non-empty url and VideoPlaybackPolicy allows that url. release and stopPlayback tear the player
 * down again. updateUi derives every overlay's visibility, the texts, the icons and keep-screen-on
 * from the url, the policy, the player error and the playback state, so click handlers and
 * listeners change fields and then call it. While the player is actually playing, the controls
 * hide after a delay through a posted HideControlsAction.
 */
package app.live.player;

import app.ui2.DimensionUtil;

import app.media2.VideoPlaybackPolicy;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.R;

/**
 * 直播播放器视图。
 *
 * <p>media3 {@link PlayerView} 之上叠加底部渐变控制条（播放/暂停、标题、全屏）
 * 和中央状态区（加载、状态提示、重连按钮）。直播不显示进度条。
 */
public final class LivePlayerView extends FrameLayout {

    /**
     * Used for the bar height, the width of both icon buttons and the reconnect button height, so
     * these stay the same size.
     */
    private static final int CONTROLS_HEIGHT_DP = 48;
    private static final int PADDING_H_DP = 16;
    private static final int AUTO_HIDE_MS = 3000;
    private static final int FADE_MS = 180;

    /**
     * Null whenever no playback is set up. startPlayback treats a non-null player as already
     * running and returns, so release must clear it before a new player can be built.
     */
    public ExoPlayer player;
    public final PlayerView playerView;

    public final LinearLayout controlsLayout;
    public final ImageView playPauseButton;
    public final TextView titleText;
    public final ImageView fullscreenButton;

    public final LinearLayout centerLayout;
    public final ProgressBar loadingProgress;
    public final TextView statusText;
    public final TextView reconnectButton;

    /**
     * Only chooses the fullscreen icon and its description; the actual switch is left to
     * fullscreenClickListener.
     */
    public boolean fullscreen = false;

    public Runnable fullscreenClickListener;

    /**
     * url and attached together gate startPlayback; attached also gates the controls bar and
     * keep-screen-on in updateUi, and stopPlayback clears it.
     */
    public String url;
    public boolean attached;

    /**
     * The intended state of the bar; its real visibility follows through updateUi or the end
     * action of the fade in hideControls.
     */
    public boolean controlsShown = true;
    /**
     * Holds the user's play/pause choice while no player exists; startPlayback copies it into a
     * new player and stopPlayback saves the player's value back.
     */
    public boolean playWhenReady = true;
    /**
     * Keeps updateUi, which runs on every state change, from posting hideControlsAction more than
     * once.
     */
    public boolean hideScheduled;
    /**
     * One fixed instance so removeCallbacks in cancelAutoHide removes exactly what postDelayed
     * posted.
     */
    public final HideControlsAction hideControlsAction = new HideControlsAction(this);

    public LivePlayerView(LiveRoomActivity activity) {
        super(activity);
        setBackgroundColor(0xFF000000);

        playerView = new PlayerView(activity);
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setShutterBackgroundColor(0xFF000000);
        // Tapping the video toggles the controls, but only while playWhenReady is true.
        playerView.setOnClickListener(new PlayPauseOnClick(this));
        addView(playerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // ---- 底部控制条：渐变背景 ----
        controlsLayout = new LinearLayout(activity);
        controlsLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Left padding is 8dp and right padding 16dp; setControlsInsets reuses the same base
        // values and adds the insets to them.
        controlsLayout.setPadding(DimensionUtil.dpToPx(8), 0, DimensionUtil.dpToPx(PADDING_H_DP), 0);
        // BOTTOM_TOP runs from translucent black at the bottom edge to fully transparent at the
        // top, keeping white icons readable over bright video.
        controlsLayout.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0xB3000000, 0x00000000}));
        addView(controlsLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DimensionUtil.dpToPx(CONTROLS_HEIGHT_DP),
                Gravity.BOTTOM));

        // 12dp of padding on every side of a 48dp square leaves a 24dp icon area.
        int iconPad = DimensionUtil.dpToPx(12);
        playPauseButton = new ImageView(activity);
        playPauseButton.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
        playPauseButton.setPadding(iconPad, iconPad, iconPad, iconPad);
        playPauseButton.setOnClickListener(new PlayPauseButtonOnClick(this));
        controlsLayout.addView(playPauseButton, new LinearLayout.LayoutParams(
                DimensionUtil.dpToPx(CONTROLS_HEIGHT_DP), LinearLayout.LayoutParams.MATCH_PARENT));

        // Zero width with weight 1 lets the title take all the space left between the two 48dp
        // buttons.
        titleText = createText(12, 0xFFFFFFFF, "直播");
        controlsLayout.addView(titleText, new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        fullscreenButton = new ImageView(activity);
        fullscreenButton.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
        fullscreenButton.setPadding(iconPad, iconPad, iconPad, iconPad);
        fullscreenButton.setOnClickListener(new FullscreenButtonOnClick(this));
        controlsLayout.addView(fullscreenButton, new LinearLayout.LayoutParams(
                DimensionUtil.dpToPx(CONTROLS_HEIGHT_DP), LinearLayout.LayoutParams.MATCH_PARENT));
        // fullscreen is still false here, so this shows the enter-fullscreen icon; setFullscreen
        // repeats the same two lines for later changes.
        fullscreenButton.setImageResource(fullscreen ? R.drawable.ic_player_fullscreen_exit : R.drawable.ic_player_fullscreen);
        fullscreenButton.setContentDescription(fullscreen ? "退出全屏" : "全屏");

        // ---- 中央居中：加载 + 状态 + 重连按钮 ----
        centerLayout = new LinearLayout(activity);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        centerLayout.setPadding(DimensionUtil.dpToPx(20), 0, DimensionUtil.dpToPx(20), 0);
        addView(centerLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        loadingProgress = new ProgressBar(activity);
        loadingProgress.setIndeterminateTintList(ColorStateList.valueOf(0xFFFFFFFF));
        LinearLayout.LayoutParams loadingLp = new LinearLayout.LayoutParams(
                DimensionUtil.dpToPx(24), DimensionUtil.dpToPx(24));
        loadingLp.bottomMargin = DimensionUtil.dpToPx(12);
        centerLayout.addView(loadingProgress, loadingLp);

        statusText = createText(13, 0xCCFFFFFF, "正在连接直播…");
        statusText.setGravity(Gravity.CENTER);
        centerLayout.addView(statusText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        reconnectButton = createText(13, 0xFFFFFFFF, "重新连接");
        reconnectButton.setGravity(Gravity.CENTER);
        reconnectButton.setPadding(DimensionUtil.dpToPx(16), 0, DimensionUtil.dpToPx(16), 0);
        GradientDrawable reconnectBg = new GradientDrawable();
        reconnectBg.setColor(0x26FFFFFF);
        reconnectBg.setCornerRadius(DimensionUtil.dpToPx(12));
        reconnectButton.setBackground(reconnectBg);
        LinearLayout.LayoutParams reconnectLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(CONTROLS_HEIGHT_DP));
        reconnectLp.topMargin = DimensionUtil.dpToPx(12);
        centerLayout.addView(reconnectButton, reconnectLp);
        reconnectButton.setOnClickListener(new ReconnectButtonOnClick(this));

        // With url still null, this shows the not-live message with no spinner or reconnect button
        // and keeps the bar gone, because attached is false.
        updateUi();
    }

    /**
     * An int passed to setTextSize is taken as sp. Font padding is off so the text height follows
     * the layout sizes.
     */
    public final TextView createText(int size, int color, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setIncludeFontPadding(false);
        return textView;
    }

    /**
     * Recomputed from the constants each time, so repeated calls replace the insets rather than
     * adding them up. The bar grows by the bottom inset, and the same inset goes into bottom
     * padding, so the 48dp row sits above the navigation bar. Example: at density 2 with a 48px
     * bottom inset, the height becomes 96 + 48 = 144px.
     */
    public void setControlsInsets(Insets systemInsets) {
        controlsLayout.setPadding(
                DimensionUtil.dpToPx(8) + systemInsets.left, 0,
                DimensionUtil.dpToPx(PADDING_H_DP) + systemInsets.right, systemInsets.bottom);
        // The cast relies on the FrameLayout params set when the bar was added in the constructor.
        FrameLayout.LayoutParams controlsLp = (FrameLayout.LayoutParams) controlsLayout.getLayoutParams();
        controlsLp.height = DimensionUtil.dpToPx(CONTROLS_HEIGHT_DP) + systemInsets.bottom;
        controlsLayout.setLayoutParams(controlsLp);
        centerLayout.setPadding(
                DimensionUtil.dpToPx(20) + systemInsets.left,
                systemInsets.top,
                DimensionUtil.dpToPx(20) + systemInsets.right,
                systemInsets.bottom);
    }

    /**
     * Forces the bar visible and clears any pending hide; updateUi then schedules a fresh full
     * delay if the player is playing.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        fullscreenButton.setImageResource(this.fullscreen ? R.drawable.ic_player_fullscreen_exit : R.drawable.ic_player_fullscreen);
        fullscreenButton.setContentDescription(this.fullscreen ? "退出全屏" : "全屏");
        controlsShown = true;
        cancelAutoHide();
        updateUi();
    }

    public void setOnFullscreenClickListener(Runnable listener) {
        this.fullscreenClickListener = listener;
    }

    /**
     * The overlay goes into the PlayerView's content frame, the one sized to the video, so it
     * matches the picture rather than the whole view. If that frame is not found, the overlay is
     * not added.
     */
    public void setVideoOverlay(View overlay) {
        FrameLayout container = playerView.findViewById(R.id.exo_content_frame);
        if (container != null) {
            container.addView(overlay, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The listener is removed before release so the dying player sends no more callbacks into this
     * view. attached, url and playWhenReady are left as they are, so startPlayback can build a new
     * player right after. A second call finds player null and only cancels the hide and clears
     * keep-screen-on.
     */
    public final void release() {
        cancelAutoHide();
        ExoPlayer releasedPlayer = player;
        if (releasedPlayer != null) {
            player = null;
            playerView.setPlayer(null);
            releasedPlayer.removeListener(playerListener);
            releasedPlayer.release();
        }
        setKeepScreenOn(false);
    }

    public final void startPlayback() {
        // Returns with nothing done when detached, already playing or with no url.
        if (!attached || player != null || url == null || url.isEmpty()) return;

        // When the policy blocks the url, no player is built; updateUi then shows the Wi-Fi-only
        // message.
        if (!VideoPlaybackPolicy.isPlaybackAllowed(url)) {
            updateUi();
            return;
        }

        // 10s to connect and 15s per read before the HTTP source fails.
        DefaultHttpDataSource.Factory httpConfig = new DefaultHttpDataSource.Factory();
        httpConfig.setUserAgent("Sailboat");
        httpConfig.setConnectTimeoutMs(10000);
        httpConfig.setReadTimeoutMs(15000);
        // Each data source the HLS source opens is wrapped by PlayerFactory in a
        // WifiGatedDataSource.
        PlayerFactory dataSourceFactory = new PlayerFactory(httpConfig);

        player = new ExoPlayer.Builder(getContext()).build();
        // The true argument lets ExoPlayer handle audio focus.
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build(), true);
        player.setHandleAudioBecomingNoisy(true);
        // With repeat off, the stream reaching its end moves to STATE_ENDED, which updateUi shows
        // as ended with the reconnect button.
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        player.addListener(playerListener);
        playerView.setPlayer(player);

        HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(new MediaItem.Builder()
                        .setUri(url)
                        .setMimeType("application/x-mpegURL")
                        .build());
        player.setMediaSource(mediaSource);
        player.setPlayWhenReady(playWhenReady);
        player.prepare();
        // The new player is IDLE or BUFFERING here, so updateUi shows the spinner and the
        // connecting message.
        updateUi();
    }

    /**
     * Clearing attached makes later startPlayback calls return early until attached is set again.
     * The player's playWhenReady is saved before release drops the player.
     */
    public final void stopPlayback() {
        attached = false;
        cancelAutoHide();
        controlsLayout.animate().cancel();
        if (VideoPlaybackPolicy.instance != null) {
            VideoPlaybackPolicy.instance.pendingTasks.remove(wifiPolicyListener);
        }
        if (player != null) playWhenReady = player.getPlayWhenReady();
        release();
    }

    /**
     * The earlier animation is cancelled first so its end action is dropped. After the 180ms fade,
     * visibilityTask sets GONE only if controlsShown is still false, so a show request during the
     * fade wins.
     */
    public final void hideControls() {
        controlsShown = false;
        cancelAutoHide();
        controlsLayout.animate().cancel();
        controlsLayout.animate()
                .alpha(0f)
                .setDuration(FADE_MS)
                .withEndAction(visibilityTask)
                .start();
    }

    /**
     * The player's value while one exists, otherwise the saved field.
     */
    public boolean getPlayWhenReady() {
        return player == null ? playWhenReady : player.getPlayWhenReady();
    }

    /**
     * Stops the pending hide and the fade, but does not release the player; that is left to
     * stopPlayback or release.
     */
    @Override
    public final void onDetachedFromWindow() {
        cancelAutoHide();
        controlsLayout.animate().cancel();
        super.onDetachedFromWindow();
    }

    public final void cancelAutoHide() {
        removeCallbacks(hideControlsAction);
        hideScheduled = false;
    }

    /**
     * States are checked in a fixed priority: no url, Wi-Fi blocked, player error, ended,
     * buffering, else showing. Example: a url with a READY player and no error gives showing true
     * and hides the center area; the same player in STATE_ENDED shows the ended message and the
     * reconnect button.
     */
    public final void updateUi() {
        boolean available = url != null && !url.isEmpty();
        boolean wifiBlocked = available && !VideoPlaybackPolicy.isPlaybackAllowed(url);
        boolean playbackError = player != null && player.getPlayerError() != null;
        // Having no player counts as IDLE, so a url without a player yet shows the spinner.
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        boolean ended = playbackState == Player.STATE_ENDED;
        boolean buffering = available && !wifiBlocked && !playbackError && !ended
                && (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_BUFFERING);
        boolean showing = available && !wifiBlocked && !playbackError && !ended && !buffering;

        centerLayout.setVisibility(showing ? GONE : VISIBLE);
        loadingProgress.setVisibility(buffering ? VISIBLE : GONE);
        reconnectButton.setVisibility(playbackError || ended ? VISIBLE : GONE);

        String info;
        // The message order follows the same priority; the last text is also set when showing, but
        // the center area is hidden then.
        if (!available) info = "暂未开播";
        else if (wifiBlocked) info = "已开启仅 Wi-Fi 播放，请连接 Wi-Fi";
        else if (playbackError) info = "直播暂时无法播放";
        else if (ended) info = "直播已结束";
        else info = "正在连接直播…";
        statusText.setText(info);

        boolean playing = getPlayWhenReady();
        // The bar appears only when attached and the stream is usable; buffering still counts as
        // usable.
        if (attached && available && !wifiBlocked && !playbackError && !ended) {
            // When paused, the bar is always shown.
            if (!playing) controlsShown = true;
            if (controlsShown) {
                // Cancels a running fade so its end action cannot hide the bar that is being
                // shown.
                controlsLayout.animate().cancel();
                controlsLayout.setAlpha(1f);
                controlsLayout.setVisibility(VISIBLE);
            }
            // Auto-hide runs only while the player is actually playing with the bar shown;
            // buffering or paused cancels it.
            if (player != null && player.isPlaying() && controlsShown) {
                if (!hideScheduled) {
                    hideScheduled = true;
                    postDelayed(hideControlsAction, AUTO_HIDE_MS);
                }
            } else {
                cancelAutoHide();
            }
        } else {
            cancelAutoHide();
            controlsLayout.animate().cancel();
            controlsLayout.setVisibility(GONE);
        }

        int icon = playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play;
        playPauseButton.setImageResource(icon);
        playPauseButton.setContentDescription(playing ? "暂停" : "播放");
        titleText.setText(playing ? "直播" : "已暂停");

        // The screen stays on while playing, or while buffering with the intent to play.
        setKeepScreenOn(attached && player != null && (player.isPlaying() || (buffering && playing)));
    }

    public final Runnable visibilityTask = new Runnable() {
        @Override
        public void run() {
            if (!controlsShown) controlsLayout.setVisibility(GONE);
        }
    };

    // Wi-Fi 播放策略变化时刷新播放与界面状态
    public final Runnable wifiPolicyListener = new Runnable() {
        @Override
        public void run() {
            // startPlayback returns early if a player already exists or the url is still blocked;
            // updateUi refreshes the message in either case.
            startPlayback();
            updateUi();
        }
    };

    /**
     * The same instance is added in startPlayback and removed in release, which is needed for
     * removeListener to find it.
     */
    public final PlayerEventListener playerListener = new PlayerEventListener(this);

    /**
     * 播放/暂停按钮点击监听。
     */
    private static final class PlayPauseButtonOnClick implements View.OnClickListener {
        private final LivePlayerView owner;

        PlayPauseButtonOnClick(LivePlayerView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // Flips the effective value and stores it in the field too, so the choice survives
            // while no player exists.
            boolean playWhenReady = !owner.getPlayWhenReady();
            owner.playWhenReady = playWhenReady;
            if (owner.player != null) {
                owner.player.setPlayWhenReady(playWhenReady);
            }
            owner.controlsShown = true;
            // The hide is cleared before updateUi, which reschedules it if playback now runs, so
            // the bar gets the full delay again.
            owner.cancelAutoHide();
            owner.updateUi();
        }
    }

    /**
     * PlayerView 点击监听：仅播放中切换控件显隐。
     */
    private static final class PlayPauseOnClick implements View.OnClickListener {
        private final LivePlayerView owner;

        PlayPauseOnClick(LivePlayerView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // While paused, taps on the video are ignored, since updateUi keeps the bar shown
            // then.
            if (!owner.getPlayWhenReady()) return;
            if (owner.controlsShown) {
                owner.hideControls();
            } else {
                owner.controlsShown = true;
                owner.cancelAutoHide();
                owner.updateUi();
            }
        }
    }

    /**
     * 控制条自动隐藏。
     */
    private static final class HideControlsAction implements Runnable {
        private final LivePlayerView owner;

        HideControlsAction(LivePlayerView owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // hideControls also clears hideScheduled through cancelAutoHide, so the next updateUi
            // can schedule again.
            owner.hideControls();
        }
    }

    /**
     * 重新连接：释放旧播放器后重新开始播放。
     */
    private static final class ReconnectButtonOnClick implements View.OnClickListener {
        private final LivePlayerView owner;

        ReconnectButtonOnClick(LivePlayerView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // release must come first because startPlayback returns while a player exists. The new
            // player takes the playWhenReady field, and attached must still be true.
            owner.release();
            owner.startPlayback();
        }
    }

    /**
     * 全屏按钮点击监听。
     */
    private static final class FullscreenButtonOnClick implements View.OnClickListener {
        private final LivePlayerView owner;

        FullscreenButtonOnClick(LivePlayerView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // The fullscreen field is not changed here; without a listener the click does nothing.
            if (owner.fullscreenClickListener != null) {
                owner.fullscreenClickListener.run();
            }
        }
    }
}
