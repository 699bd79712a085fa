/*
 * Builds the live room screen in code and lays it out again whenever insets change. A vertical
 * content column holds the video container (player with its comment overlay, optional title, host
 * row) and then the discussion panel. A collapsible toolbar lives in its own CoordinatorLayout
 * above that column, and a black container takes the player in fullscreen. onInsetsChanged offsets
 * the toolbar and content by the system insets, switches between stacked and side-by-side layout,
 * and sizes the player to 16:9, capped by the height left over. The remaining methods forward
 * settings to the player, overlay and discussion panel, and those that change layout call
 * resetWatcher afterwards.
 */
package app.live.view;

import app.login.LayoutChangeListener;

import qrcode.ClickDispatcher;

import com.google.android.material.appbar.AppBarLayout;
import app.avatar.AvatarView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.emoji2.AutoLinkTextView;
import androidx.core.graphics.Insets;
import app.insets.ConfigSnapshot;
import app.insets.InsetsAwareLayout;
import app.largetitle.ScaffoldConfig;
import app.largetitle.DialogButtonModel;
import app.largetitle.ToolbarHelper;
import app.live.player.LivePlayerView;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.text.StringConcat;
import app.ui2.DeviceSizeUtil;
import app.ui2.DimensionUtil;

import app.errors.ErrorFactory;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.function.LongConsumer;

import org.json.JSONObject;

/**
 * 直播间视图：普通屏幕上播放器在上、讨论区在下，宽屏时左右分栏。
 *
 * <p>播放器高度按 16:9 计算并受可用高度限制；全屏时播放器移入覆盖整页的黑色容器。
 */
public final class LiveRoomPanel extends InsetsAwareLayout {
    public final AppBarLayout toolbarContainer;
    /**
     * This is the collapsed toolbar height. It is reused as the extra top offset of the content
     * column and subtracted from the height the player may use.
     */
    public final int commentInputHeight = DimensionUtil.dpToPx(56);

    public final LinearLayout contentLayout;
    public final LinearLayout videoContainer;
    public final LivePlayerView player;
    public final CommentOverlay overlay;
    public final AutoLinkTextView titleView;
    public final LinearLayout hostInfoRow;
    public final AvatarView avatarView;
    public final AutoLinkTextView nameView;
    public final DiscussionView commentPanel;

    public final CoordinatorLayout toolbar;

    // 全屏时承载播放器的黑色容器，平时隐藏
    public final FrameLayout fullscreenContainer;

    /**
     * Guards setFullscreen against repeat calls. While true, onInsetsChanged hands the insets to
     * the player and skips the rest of the layout.
     */
    public boolean fullscreen;
    /**
     * The listener and the host id together decide whether the avatar is clickable. Both setHost
     * and setOnUserClickListener recompute that from the pair.
     */
    public LongConsumer userClickListener;
    public long hostUserId;

    {
        setFitsSystemWindows(false);
        // Being focusable in touch mode lets the requestFocus calls in the constructor and in
        // setFullscreen succeed.
        setFocusableInTouchMode(true);
    }

    public LiveRoomPanel(LiveRoomActivity activity) {
        super(activity);
        setBackgroundColor(activity.getColor(R.color.Software_background));

        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout, new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));

        videoContainer = new LinearLayout(activity);
        videoContainer.setOrientation(LinearLayout.VERTICAL);

        player = new LivePlayerView(activity);

        // 评论浮层叠在播放器之上；其触摸与无障碍全部关闭，不改变点击与滚动事件归属
        overlay = new CommentOverlay(activity);
        // The player starts at 220dp tall until the first insets pass sets its real height.
        player.setVideoOverlay(overlay);
        videoContainer.addView(player, new LinearLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(220)));

        titleView = new AutoLinkTextView(activity);
        titleView.setText("");
        titleView.setTextSize(18);
        titleView.setTextColor(Color.WHITE);
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title stays hidden until setRoomTitle receives non-blank text. While it is GONE, its
        // height is left out of the player size calculation.
        titleView.setVisibility(GONE);
        titleView.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 23));
        videoContainer.addView(titleView, new LinearLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));

        hostInfoRow = new LinearLayout(activity);
        hostInfoRow.setGravity(Gravity.CENTER_VERTICAL);
        hostInfoRow.setMinimumHeight(DimensionUtil.dpToPx(48));
        avatarView = new AvatarView(activity);
        avatarView.getImageView().setImageResource(R.mipmap.ic_launcher);
        avatarView.setContentDescription("用户名");
        avatarView.setOnClickListener(new ClickDispatcher(this, (byte) 6));
        // setOnClickListener turns clickability on, so it is switched off again after the listener
        // is set. Only a known host id and a user listener turn it back on.
        avatarView.setClickable(false);
        hostInfoRow.addView(avatarView, new LinearLayout.LayoutParams(
                DimensionUtil.dpToPx(28), DimensionUtil.dpToPx(28)));
        nameView = new AutoLinkTextView(activity);
        nameView.setText("用户名");
        nameView.setTextSize(13);
        nameView.setTextColor(Color.WHITE);
        nameView.setIncludeFontPadding(false);
        nameView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        nameView.setSingleLine();
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                0, CoordinatorLayout.LayoutParams.WRAP_CONTENT, 1);
        nameParams.leftMargin = DimensionUtil.dpToPx(8);
        hostInfoRow.addView(nameView, nameParams);
        videoContainer.addView(hostInfoRow, new LinearLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(videoContainer, new LinearLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));

        commentPanel = new DiscussionView(activity);
        contentLayout.addView(commentPanel, new LinearLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, 0, 1));

        toolbar = new CoordinatorLayout(activity);
        toolbar.setFitsSystemWindows(false);
        // Added after the content column, the toolbar layer draws above it. The fullscreen
        // container is added last, so it covers both.
        addView(toolbar, new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));

        ScaffoldConfig scaffold = new ScaffoldConfig();
        scaffold.title = "";
        scaffold.titleEnabled = false;
        scaffold.collapsedHeight = commentInputHeight;
        scaffold.expandedHeight = CoordinatorLayout.LayoutParams.MATCH_PARENT;
        scaffold.toolbarPadding = DimensionUtil.dpToPx(6);
        scaffold.contentMargin = 0;
        scaffold.contentPadding = 0;
        scaffold.dividerEnabled = false;
        scaffold.showBackButton = true;
        ArrayList<DialogButtonModel> buttons = scaffold.actions;
        int size = buttons.size();
        int secondaryCount = 0;
        // The loop counts the enabled toolbar actions. If there are more than layoutMode allows,
        // construction fails.
        for (int i = 0; i < size; i++) {
            if (buttons.get(i).enabled) {
                secondaryCount++;
            }
        }
        if (secondaryCount > scaffold.layoutMode) {
            // fail 总会抛出异常
            ErrorFactory.fail(StringConcat.concat(scaffold.layoutMode, "Toolbar 最多只能同时显示 ",
                    " 个副按钮"));
            throw null;
        }
        // The app bar is taken as the parent of the view returned by the helper. The cast throws
        // if that parent is not an AppBarLayout.
        toolbarContainer = (AppBarLayout) ToolbarHelper.createCollapsibleAppBar(activity, toolbar, scaffold).getParent();
        toolbarContainer.setFitsSystemWindows(false);
        // With no state animator and zero elevation, the bar stays flat with no shadow in every
        // state.
        toolbarContainer.setStateListAnimator(null);
        toolbarContainer.setElevation(0f);

        fullscreenContainer = new FrameLayout(activity);
        fullscreenContainer.setBackgroundColor(Color.BLACK);
        fullscreenContainer.setVisibility(GONE);
        addView(fullscreenContainer, new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));

        requestFocus();
        resetWatcher();
    }

    @Override
    public final void onInsetsChanged(ConfigSnapshot snapshot) {
        // toolbarContainer is null only before the constructor assigns it. This guard makes any
        // insets callback that arrives earlier do nothing.
        if (toolbarContainer == null) {
            return;
        }
        if (fullscreen) {
            // 全屏时由播放器自行避让系统栏
            player.setControlsInsets(snapshot.insets);
            return;
        }
        // Outside fullscreen, the margins and padding below keep content clear of the system bars,
        // so the player controls get no inset of their own.
        player.setControlsInsets(Insets.NONE);

        CoordinatorLayout.LayoutParams barParams = (CoordinatorLayout.LayoutParams) toolbarContainer.getLayoutParams();
        Insets insets = snapshot.insets;
        boolean isLargeScreen = snapshot.largeScreen;
        // The bar gets top and side margins only. The bottom inset goes to the discussion panel as
        // padding instead.
        barParams.topMargin = insets.top;
        barParams.leftMargin = insets.left;
        barParams.rightMargin = insets.right;
        toolbarContainer.setLayoutParams(barParams);

        CoordinatorLayout.LayoutParams contentParams = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
        // Content begins below the status inset plus the collapsed toolbar height.
        contentParams.topMargin = insets.top + commentInputHeight;
        contentParams.bottomMargin = 0;
        contentParams.leftMargin = insets.left;
        contentParams.rightMargin = insets.right;
        contentLayout.setLayoutParams(contentParams);

        commentPanel.setPadding(0, 0, 0, insets.bottom);
        int contentInset = DeviceSizeUtil.getScaledSizeDp(getContext());
        titleView.setPadding(contentInset, DimensionUtil.dpToPx(14),
                contentInset, 0);
        hostInfoRow.setPadding(contentInset, DimensionUtil.dpToPx(8),
                contentInset, DimensionUtil.dpToPx(12));
        // 宽屏时播放器与讨论区左右分栏
        contentLayout.setOrientation(isLargeScreen
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int splitGap = isLargeScreen ? DimensionUtil.dpToPx(12) : 0;
        LinearLayout.LayoutParams videoParams = isLargeScreen
                ? new LinearLayout.LayoutParams(0, CoordinatorLayout.LayoutParams.MATCH_PARENT, 2)
                : new LinearLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        videoContainer.setLayoutParams(videoParams);
        LinearLayout.LayoutParams commentParams = isLargeScreen
                ? new LinearLayout.LayoutParams(0, CoordinatorLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, 0, 1);
        commentParams.leftMargin = splitGap;
        commentPanel.setLayoutParams(commentParams);

        // Width is the screen width minus the side insets and the split gap, never below 0. On a
        // large screen the gap is 12dp; for example, 1200 minus 36 at 3x density gives 1164, and
        // the video gets round(776) of it.
        int contentWidth = Math.max(0, snapshot.width - insets.left
                - insets.right - splitGap);
        int videoWidth = contentWidth;
        if (isLargeScreen) {
            // 约 2/3 用于视频、1/3 用于讨论
            videoWidth = Math.round(contentWidth * 2f / 3f);
        }
        // Height is the screen minus the top and bottom insets and the toolbar. For example, 2340
        // - 100 - 50 - 168 gives 2022.
        int availableHeight = Math.max(0, snapshot.height - insets.top
                - insets.bottom - commentInputHeight);
        // Before the title has been measured, its height is estimated as one line plus its 14dp
        // top padding. The larger of that estimate and the measured height is used.
        int titleHeight = titleView.getVisibility() == GONE ? 0
                : Math.max(titleView.getLineHeight() + DimensionUtil.dpToPx(14),
                titleView.getMeasuredHeight());
        int conciseAuthorHeight = Math.max(DimensionUtil.dpToPx(48),
                hostInfoRow.getMeasuredHeight());
        // On phones, 160dp is kept back so the comment list stays visible under the player.
        // Side-by-side layout needs no such reserve.
        int reservedForRecycler = !isLargeScreen ? DimensionUtil.dpToPx(160) : 0;
        // Continuing the example, 2022 minus a 144px host row and a 480px reserve leaves a cap of
        // 1398.
        int maxVideoHeight = Math.max(0, availableHeight - titleHeight
                - conciseAuthorHeight - reservedForRecycler);
        int naturalHeight = Math.round(videoWidth * 9f / 16f);
        ViewGroup.LayoutParams videoLayoutParams = player.getLayoutParams();
        // The player gets the 16:9 height for its width, limited by the cap. A width of 1080 gives
        // 608, and min(608, 1398) = 608. When the cap is 0, the player collapses to 0.
        videoLayoutParams.height = Math.min(naturalHeight, maxVideoHeight);
        player.setLayoutParams(videoLayoutParams);
    }

    /** 同时开关讨论区与视频上的评论浮层。 */
    public void setDiscussionEnabled(boolean enabled) {
        commentPanel.setDiscussionEnabled(enabled);
        overlay.setCommentsEnabled(enabled);
    }

    /** 进入全屏时把播放器移到覆盖层，退出时放回原位并恢复版面。 */
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        // The discussion area is marked invisible in fullscreen, which also stops its smooth
        // scroll to the latest comment.
        commentPanel.setDiscussionVisible(!fullscreen);

        FrameLayout host = fullscreenContainer;
        LivePlayerView view = player;
        if (fullscreen) {
            requestFocus();
            // The player is removed from its current parent before it is added to the other one,
            // because Android rejects adding a view that already has a parent.
            videoContainer.removeView(view);
            host.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            host.removeView(view);
            // Index 0 puts the player back above the title and host row. Its height is reset to
            // the initial 220dp.
            videoContainer.addView(view, 0, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(220)));
        }
        // The content column and toolbar are hidden while the black container is shown, and the
        // reverse on exit.
        contentLayout.setVisibility(fullscreen ? GONE : VISIBLE);
        toolbar.setVisibility(fullscreen ? GONE : VISIBLE);
        host.setVisibility(fullscreen ? VISIBLE : GONE);
        view.setFullscreen(fullscreen);
        resetWatcher();
    }

    public long getLastCommentId() {
        return commentPanel.getLastCommentId();
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    /** 展示直播间标题，标题为空时隐藏。 */
    public void setRoomTitle(String title) {
        // A null title becomes empty text. Text is trimmed, so a whitespace-only title also hides
        // the view.
        String labelText = title == null ? "" : title.trim();
        titleView.setText(labelText);
        titleView.setVisibility(labelText.isEmpty() ? GONE : VISIBLE);
        resetWatcher();
    }

    /** 切换播放地址：清空评论浮层，释放当前播放后按新地址重新加载。 */
    public final void setPlayUrl(String url, boolean autoPlay) {
        // The overlay is emptied so comments from the previous stream stop showing before the new
        // address loads.
        overlay.clearAll();
        LivePlayerView view = player;
        view.release();
        // A null address becomes an empty string. Playback starts here only if the player is
        // already attached.
        view.url = url == null ? "" : url.trim();
        view.playWhenReady = autoPlay;
        if (view.attached) {
            view.startPlayback();
        }
        view.updateUi();
    }

    public void setCommentSending(boolean sending) {
        commentPanel.setSending(sending);
    }

    public void setHost(JSONObject host) {
        // A null host resets the id to 0, which makes the avatar unclickable. It returns before
        // any view is touched, so the previous name and image stay.
        hostUserId = host == null ? 0L : host.optLong("user_id");
        avatarView.setClickable(hostUserId > 0 && userClickListener != null);
        if (host == null) {
            return;
        }
        // When display_name is missing, a default host label is used.
        String name = host.optString("display_name", "直播主播");
        nameView.setText(name);
        // The accessibility label is built from the text just set, so it follows the host's name.
        avatarView.setContentDescription(nameView.getText() + "的个人主页");
        ImageLoader.getInstance(getContext())
                .load(host.optString("avatar_url"), avatarView.getImageView(), ImageCategory.AVATAR);
        avatarView.setVerification(host.optInt("verification_level"));
        avatarView.setAvatarFrame(host.optString("avatar_frame_url"));
    }

    public void setOnFullscreenClickListener(Runnable listener) {
        player.setOnFullscreenClickListener(listener);
    }

    public void setOnSendCommentListener(OnCommentSendListener listener) {
        commentPanel.setOnSendCommentListener(listener);
    }

    public void setOnUserClickListener(LongConsumer listener) {
        userClickListener = listener;
        // The same listener is passed to the discussion panel, so one callback receives user ids
        // from both the avatar and the comment list.
        avatarView.setClickable(hostUserId > 0 && listener != null);
        commentPanel.setOnUserClickListener(listener);
    }
}
