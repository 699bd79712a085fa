/*
 * Builds a rounded card for the topic or board linked to a post and keeps its follow button in
 * step with the server. addCard pulls the topic fields out of the post JSON and only then
 * constructs the card. The constructor lays out a header (cover, name, stats line, optional badge
 * or rating row, chevron) above a row holding a follow button and a post button, then appends the
 * card to the given layout. The follow flag, loading flag, counts and request counter are shared
 * by the click handler, fetchFollowState, the resume hook and the callbacks. refreshViews redraws
 * the button label, its enabled state and the stats text from those fields.
 */
package app.community.detail;

import app.typelib.DrawableFactory;
import app.session.SessionUtils;
import app.theme.ColorUtils;
import app.ui2.TopicCardHelper;
import app.upload.ForumClient;
import com.google.android.material.card.MaterialCardView;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

import org.json.JSONObject;

import app.notifications.ClickHandler2;
import app.holder.BadgeView;

/**
 * 关联话题卡片
 */
public final class TopicCard implements androidx.lifecycle.DefaultLifecycleObserver {

    public final TopicPostDetail detail;

    /**
     * Holds the follow button and stats text that refreshViews rewrites; it is assigned near the
     * end of the constructor, so refreshViews cannot run before then.
     */
    public final BadgeView viewHolder;

    public final ForumClient api = ForumClient.getInstance();

    public final int topicId;
    public boolean followed;
    /**
     * True while a follow request is in flight; it disables the button and makes both taps and
     * resume refreshes do nothing.
     */
    public boolean isLoading;
    /**
     * True only when the topic JSON carried is_followed; while it is false, a follow tap fetches
     * the state instead of toggling it.
     */
    public boolean hasFollowState;
    public int heat;
    public int followerCount;
    /**
     * Incremented before each request and handed to that request's BoardFollowCallback, so every
     * request carries a distinct number.
     */
    public int requestSeq;

    /**
     * Uses the topic object, or board when topic is absent, and falls back field by field to the
     * post's board_id, board_name and cover keys; the constructor attaches the card itself, so the
     * new instance is not kept here.
     */
    public static void addCard(TopicPostDetail activity, LinearLayout contentLayout,
                        JSONObject post, int themeColor, int panelColor) {
        JSONObject topic = post.optJSONObject("topic");
        if (topic == null) {
            topic = post.optJSONObject("board");
        }
        if (topic == null) {
            return;
        }
        int topicId = topic.optInt("id", post.optInt("board_id", 0));
        String topicName = topic.optString("name", post.optString("board_name", ""));
        String topicCover = topic.optString("topic_avatar_url", topic.optString("cover", post.optString("cover", "")));
        // optInt uses its fallback only when the key is missing: a board without "id" on a post
        // with board_id 7 gives 7, but "id": 0 gives 0 and no card.
        if (topicId > 0 && !TextUtils.isEmpty(topicName)) {
            new TopicCard(activity, contentLayout, topic, topicId, topicName, topicCover, themeColor, panelColor);
        }
    }

    /**
     * Copies the follow state and counts from the topic JSON, clamping a negative follower_count
     * to 0, builds the views, draws them once through refreshViews and adds the card to
     * contentLayout last.
     */
    public TopicCard(TopicPostDetail activity, LinearLayout contentLayout, JSONObject topic,
                      int topicId, String topicName, String topicCover,
                      int themeColor, int panelColor) {
        this.detail = activity;
        this.topicId = topicId;
        followed = topic.optBoolean("is_followed", false);
        hasFollowState = topic.has("is_followed");
        heat = topic.optInt("heat", 0);
        followerCount = Math.max(0, topic.optInt("follower_count", 0));

        MaterialCardView card = new MaterialCardView(activity, null, R.attr.cardViewStyle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ColorUtils.dipToPx(12);
        card.setLayoutParams(params);

        // The header (byte 0) and the post button (byte 1) share one listener class with the
        // topic's id, name and cover; the follow button instead calls back into this card through
        // ClickHandler2.
        PostDetailClickListener openTopicListener = new PostDetailClickListener(this.detail, topicId, topicName, topicCover, (byte) 0);
        ClickHandler2 followListener = new ClickHandler2(this, (byte) 16);
        PostDetailClickListener replyTopicListener = new PostDetailClickListener(this.detail, topicId, topicName, topicCover, (byte) 1);

        //判断是否为深色模式（主色调亮度>128 认为深色强调色）
        int brightness = Color.red(themeColor) + Color.green(themeColor) + Color.blue(themeColor);
        // Sums the three channels, so 384 is an average of 128: a theme colour of (200, 150, 100)
        // sums to 450 and counts as a dark accent, while (30, 90, 200) sums to 320 and does not.
        boolean isDarkAccent = brightness > 384;

        // 用主题色微调模式，获取微调后新色值
        float tintRatio = isDarkAccent ? 0.06f : 0.02f;
        // The accent test picks both the ratio (0.06 or 0.02) and the base colour (white or black)
        // passed to blendColor with the panel colour, and later the stats text colour.
        int baseColor = isDarkAccent ? Color.WHITE : Color.BLACK;
        int tintedColor = app.color.ColorUtils.blendColor(panelColor, tintRatio, baseColor);
        // position is 0 here and serves as the card elevation; it is reassigned to 2dp further
        // down for the fire icon's margin.
        int position = 0;
        card.removeAllViews();
        card.setCardBackgroundColor(tintedColor);
        card.setRadius(ColorUtils.dipToPx(14));
        card.setCardElevation(position);
        // The card itself takes no clicks; only the header and the two buttons react.
        card.setOnClickListener(null);
        card.setClickable(false);
        card.setFocusable(false);

        LinearLayout content = new LinearLayout(activity);
        // Orientation 1 is LinearLayout.VERTICAL and 0 is HORIZONTAL; gravity 16 is
        // CENTER_VERTICAL in the layouts below.
        content.setOrientation(1);
        int padding12 = ColorUtils.dipToPx(12);
        int chevronMarginDp = 10;
        content.setPadding(padding12, ColorUtils.dipToPx(10), ColorUtils.dipToPx(12), ColorUtils.dipToPx(10));

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(0);
        header.setGravity(16);
        header.setOnClickListener(openTopicListener);
        header.setClickable(true);
        header.setFocusable(true);
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView avatar = new ImageView(activity);
        String avatarUrl = topic.optString("topic_avatar_url", "");
        // The cover comes from topic_avatar_url, falling back to the topic's cover key; unlike the
        // topicCover argument, it never falls back to the post.
        TopicCardHelper.loadCover(activity, avatar, TextUtils.isEmpty(avatarUrl) ? topic.optString("cover", "") : avatarUrl);
        header.addView(avatar, new LinearLayout.LayoutParams(ColorUtils.dipToPx(44), ColorUtils.dipToPx(44)));

        LinearLayout info = new LinearLayout(activity);
        info.setOrientation(1);
        info.setGravity(16);

        // Zero width with weight 1 lets the name-and-stats column fill whatever width the avatar,
        // badge or rating row and chevron leave.
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        infoParams.leftMargin = ColorUtils.dipToPx(11);
        header.addView(info, infoParams);

        TextView title = new TextView(activity);
        title.setText(topicName);
        title.setTextSize(15f);
        title.setTextColor(themeColor);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setSingleLine(true);
        TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
        info.addView(title, DrawableFactory.createParams(title, ellipsize, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int subTextColor = isDarkAccent ? Color.argb(160, 255, 255, 255) : Color.argb(145, 0, 0, 0);

        LinearLayout statsRow = new LinearLayout(activity);
        statsRow.setOrientation(0);
        statsRow.setGravity(16);

        ImageView fireIcon = new ImageView(activity);
        fireIcon.setImageResource(R.drawable.ic_hot);
        fireIcon.setColorFilter(Color.parseColor("#FF2D2D"));

        LinearLayout.LayoutParams fireParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(14), ColorUtils.dipToPx(14));
        position = ColorUtils.dipToPx(2);
        fireParams.rightMargin = position;
        statsRow.addView(fireIcon, fireParams);

        TextView statsText = new TextView(activity);
        // This first text uses the raw JSON counts; refreshViews at the end of the constructor
        // replaces it with the stored fields, where a negative follower_count has become 0.
        String heatText = ColorUtils.formatCount(topic.optInt("heat", 0));
        String followText = ColorUtils.formatCount(topic.optInt("follower_count", 0));
        statsText.setText(heatText + "\u70ed\u5ea6  " + followText + "\u5173\u6ce8");
        statsText.setTextSize(12f);
        statsText.setTextColor(subTextColor);
        statsText.setSingleLine(true);
        statsText.setEllipsize(ellipsize);

        LinearLayout.LayoutParams statsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup row = statsRow;
        row.addView(statsText, statsParams);

        LinearLayout.LayoutParams statsRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statsRowParams.topMargin = ColorUtils.dipToPx(3);
        info.addView(statsRow, statsRowParams);

        // The badge and the rating row exclude each other: the rating row shows only when no
        // upcoming badge was added and rating_enabled is true, and the badge also narrows the
        // chevron margin from 10dp to 6dp.
        boolean hasUpcoming = TopicCardHelper.addUpcomingBadge(activity, header, topic, false);
        if (!hasUpcoming && topic.optBoolean("rating_enabled", false)) {
            TopicCardHelper.addRatingRow(activity, header, topic, themeColor);
        }

        ImageView chevron = new ImageView(activity);
        chevron.setImageResource(R.drawable.right);
        chevron.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        LinearLayout.LayoutParams chevronParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(20), ColorUtils.dipToPx(20));

        int leftMargin6 = ColorUtils.dipToPx(6);
        int leftMargin10 = ColorUtils.dipToPx(chevronMarginDp);
        chevronParams.leftMargin = hasUpcoming ? leftMargin6 : leftMargin10;
        header.addView(chevron, chevronParams);

        LinearLayout btnRow = new LinearLayout(activity);
        btnRow.setOrientation(0);
        btnRow.setGravity(16);
        LinearLayout.LayoutParams btnRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btnRowParams.topMargin = ColorUtils.dipToPx(12);
        content.addView(btnRow, btnRowParams);

        TextView followBtn = TopicCardHelper.createTagView(activity, "关注话题", false, followListener);
        // Both buttons take weight 1 with 5dp inner margins, so they split the row equally with a
        // 10dp gap between them.
        LinearLayout.LayoutParams followBtnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        ViewGroup.MarginLayoutParams followMarginParams = followBtnParams;
        followMarginParams.setMarginEnd(ColorUtils.dipToPx(5));
        btnRow.addView(followBtn, followBtnParams);

        TextView postBtn = TopicCardHelper.createTagView(activity, "我也发一条", true, replyTopicListener);
        LinearLayout.LayoutParams postBtnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        ViewGroup.MarginLayoutParams postMarginParams = postBtnParams;
        int leftMargin5 = ColorUtils.dipToPx(5);
        postMarginParams.setMarginStart(leftMargin5);
        btnRow.addView(postBtn, postBtnParams);
        card.addView(content);

        viewHolder = new BadgeView(followBtn, statsText, (byte) 11);
        refreshViews();

        card.addOnAttachStateChangeListener(new AttachStateListener(this, activity));
        contentLayout.addView(card);
    }

    /**
     * When logged out, it clears the follow state and redraws without sending a request. Otherwise
     * it marks loading, which disables the button, and calls fetchBoardDetail with a mode 0
     * BoardFollowCallback that carries the new sequence number and whether an error should show a
     * toast.
     */
    public final void fetchFollowState(boolean showToastOnError) {
        if (!SessionUtils.isLoggedIn()) {
            followed = false;
            hasFollowState = false;
            refreshViews();
            return;
        }
        isLoading = true;
        refreshViews();
        int seq = ++requestSeq;
        BoardFollowCallback boardFollowCallback = new BoardFollowCallback(this, seq, showToastOnError, (byte) 0);
        api.fetchBoardDetail(topicId, boardFollowCallback);
    }

    /**
     * Reads only fields, so it can run after any state change: the label follows followed, the
     * button is disabled while isLoading is set, and the stats line is rebuilt from heat and
     * followerCount.
     */
    public final void refreshViews() {
        boolean followed = this.followed;
        boolean isLoading = this.isLoading;
        BadgeView holder = this.viewHolder;
        int heatValue = this.heat;
        int followerValue = this.followerCount;

        TextView followBtn = (TextView) holder.followButton;
        followBtn.setText(followed ? "已关注" : "关注话题");

        boolean enabled = !isLoading;
        followBtn.setEnabled(enabled);

        String heatStr = ColorUtils.formatCount(heatValue);
        String followStr = ColorUtils.formatCount(followerValue);

        ((TextView) holder.statsText).setText(heatStr + "\u70ed\u5ea6  " + followStr + "\u5173\u6ce8");
    }

    /**
     * The guards run in order: a pending request swallows the tap, requireLogin can stop it, and
     * an unknown state fetches with error toasts instead of toggling. Otherwise the target is the
     * opposite of followed, so followed true sends unfollowBoard. followed is not changed here;
     * the target goes to the mode 1 callback.
     */
    public final void onFollowClicked() {
        if (isLoading) {
            return;
        }
        if (!SessionUtils.requireLogin(detail)) {
            return;
        }
        if (!hasFollowState) {
            fetchFollowState(true);
            return;
        }
        boolean follow = !followed;
        isLoading = true;
        refreshViews();

        int seq = ++requestSeq;
        BoardFollowCallback boardFollowCallback = new BoardFollowCallback(this, seq, follow, (byte) 1);

        int id = topicId;
        ForumClient forumClient = api;
        if (follow) {
            forumClient.followBoard(id, boardFollowCallback);
        } else {
            forumClient.unfollowBoard(id, boardFollowCallback);
        }
    }

    /**
     * Refetches the follow state without error toasts each time the lifecycle resumes, unless a
     * request is already loading.
     */
    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner owner) {
        if (!isLoading) {
            fetchFollowState(false);
        }
    }
}
