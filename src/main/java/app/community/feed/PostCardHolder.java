/*
 * Builds one feed post card and fills it from a post JSONObject, switching between a compact card
 * and an expanded edge-to-edge layout. The constructor assembles the whole view tree in code
 * inside the MaterialCardView, and bind() then shows or hides each section from the post fields
 * and a ViewConfig: header, author row, video, rating, title, body, article cover, image grid,
 * poll, repost and footer. bind() also keeps the post data, ids, listener, expanded-state map and
 * a fresh LikeController in fields, which onClick() reads to route taps to the current
 * TopicActionListener. clearBoundState() or unbind() cancels pending image loads and drops that
 * state, so taps are ignored until the next bind().
 */
package app.community.feed;

import app.profile.CallbackDispatcher;

import app.ui3.DeviceBadgeFactory;

import app.avatar.AvatarView;
import app.widget.AvatarImageView;
import com.google.android.material.card.MaterialCardView;
import app.diff.DiffResult;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.graphics.ColorBlend;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.media.data.Disposable;
import app.ui.settings.ExpandableLayout;
import app.content.PublishSchedule;
import app.like.LikeController;
import app.poll.view.PollView;
import app.widget.expandable.ExpandableTextView;
import app.emoji2.AutoLinkTextView;
import app.discussion.image.DiscussionImageLayout;
import app.ui3.DigitalSections;
import app.ui3.MentionUtils;
import app.ui3.ThumbnailUrlUtil;
import app.dispatch.DispatchRunnable;
import app.video.BadgeView;
import post.markdown.CoverImageView;
import post.markdown.MarkdownTextUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is the click listener for the card and for every clickable child it creates,
 * and onClick tells them apart by view identity, so any new clickable child must be registered
 * with setOnClickListener(this) and given a branch there.
 */
public final class PostCardHolder implements View.OnClickListener {
    public final Context context;
    public final MaterialCardView card;
    public final LinearLayout container;
    public final LinearLayout bodyLayout;
    public final RelativeLayout headerRow;
    public final LinearLayout footerRow;
    public final ImageView moreButton;
    public final AvatarView avatarView;
    public final AvatarImageView avatarImage;
    public final LinearLayout nameColumn;
    public final TextView nameText;
    public final TextView timeText;
    public final LinearLayout deviceRow;
    public final DiffResult deviceBadge;
    public final PendingPublishBanner followButton;
    public final LineHeightTextView statsBar;
    /**
     * Created on demand the first time a post needs the split rating-section layout, then reused
     * and only shown or hidden on later binds.
     */
    public ExpandableLayout tagContainer;
    public final DiscussionImageLayout imageGrid;
    public final FrameLayout mediaFrame;
    public final TextView titleText;
    public final BadgeView bodyBadge;
    public final BadgeView titleBadge;
    public final AutoLinkTextView bodyTextShort;
    public final ExpandableTextView bodyText;
    public final LinearLayout titleRow;
    public final FrameLayout bodyFrame;
    public final FrameLayout ratingFrame;
    /**
     * Created on demand for the first post with a video URL, then moved between mediaFrame and
     * originalMediaFrame depending on the layout mode.
     */
    public VideoCoverView videoPreview;
    public final FrameLayout originalMediaFrame;
    public final CoverImageView coverImage;
    public final LinearLayout bodyRow;
    public PollView pollView;
    public final FrameLayout pollFrame;
    /**
     * Created on demand for the first repost; its card shares this holder as click listener.
     */
    public ContentCallback repostCard;
    public final FrameLayout repostFrame;
    public final AvatarView authorAvatar;
    public final TextView authorName;
    public final AvatarImageView authorAvatarImage;
    public final BoardRowView boardRow;
    public final LinearLayout shareButton;
    public final ImageView shareIcon;
    public final TextView shareCount;
    public final LinearLayout commentButton;
    public final ImageView commentIcon;
    public final TextView commentCount;
    /**
     * Built with a fixed dark-mode flag, so bind() replaces it whenever config.clickable no longer
     * matches that flag.
     */
    public RatingBlock ratingBlock;
    public final LinearLayout likeButton;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public LikeController likeController;
    public TopicActionListener actionListener;
    public final LinearLayout topicRow;
    public final LinearLayout authorRow;
    /**
     * Caller-supplied map from postId to a Boolean expanded flag; bind() reads it to restore the
     * body text's expanded state, and it is nulled on clear.
     */
    public Map expandedStates;
    public int boardId;
    public String boardName;
    public String coverUrl;
    /**
     * For an answer this is its question id, otherwise the post's own id; it is what the comment
     * button and the card itself pass to the listener.
     */
    public String questionId;
    public String postId;
    public JSONObject postData;
    public String userId;
    public String digitalSection;
    /**
     * Incremented on every bind() and handed to the new LikeController as an int, so each binding
     * gets a distinct count.
     */
    public long bindCount;
    
    public PostCardHolder(Context context, MaterialCardView card) {
        // The string state starts as empty strings rather than null, so onClick passes empty ids
        // instead of nulls if it ever runs before the first bind.
        this.postId = "";
        this.questionId = "";
        this.userId = "";
        this.boardName = "";
        this.coverUrl = "";
        this.digitalSection = "";
        this.context = context;
        this.card = card;
        
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(ColorUtils.dpToPx(18), ColorUtils.dpToPx(16), ColorUtils.dpToPx(18), ColorUtils.dpToPx(16));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the same shorthand is used for every layout
        // param below.
        card.addView(container, new FrameLayout.LayoutParams(-1, -2));
        
        headerRow = new RelativeLayout(context);
        container.addView(headerRow, new LinearLayout.LayoutParams(-1, -2));
        
        moreButton = new ImageView(context);
        // An id is needed because nameColumn can be laid out LEFT_OF this button in bind();
        // avatarView gets one for the RIGHT_OF rule below.
        moreButton.setId(View.generateViewId());
        moreButton.setImageResource(R.drawable.ic_dot_menu);
        moreButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moreButton.setPadding(ColorUtils.dpToPx(4), ColorUtils.dpToPx(4), ColorUtils.dpToPx(4), ColorUtils.dpToPx(4));
        moreButton.setContentDescription("更多");
        moreButton.setOnClickListener(this);
        // The 22dp header placement built here is rebuilt identically in bind() whenever the
        // button returns from mediaFrame; keep the two in step.
        RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(ColorUtils.dpToPx(22), ColorUtils.dpToPx(22));
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerRow.addView(moreButton, moreParams);
        
        avatarView = new AvatarView(context);
        avatarView.setId(View.generateViewId());
        avatarView.setOnClickListener(this);
        headerRow.addView(avatarView, new RelativeLayout.LayoutParams(ColorUtils.dpToPx(33), ColorUtils.dpToPx(33)));
        avatarImage = avatarView.getImageView();
        
        nameColumn = new LinearLayout(context);
        nameColumn.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-2, -2);
        // The name column sits right of the avatar and is vertically centred on the header row.
        nameParams.addRule(RelativeLayout.RIGHT_OF, avatarView.getId());
        nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nameParams.leftMargin = ColorUtils.dpToPx(12);
        headerRow.addView(nameColumn, nameParams);
        
        LinearLayout nameButtonRow = new LinearLayout(context);
        nameButtonRow.setOrientation(LinearLayout.HORIZONTAL);
        nameButtonRow.setGravity(Gravity.CENTER_VERTICAL);
        nameColumn.addView(nameButtonRow, new LinearLayout.LayoutParams(-2, -2));
        
        nameText = new TextView(context);
        nameText.setTextSize(15.0f);
        nameText.setTypeface(null, Typeface.BOLD);
        nameButtonRow.addView(nameText);
        
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(-2, -2);
        timeParams.topMargin = ColorUtils.dpToPx(2);
        LinearLayout timeRow = new LinearLayout(context);
        timeRow.setOrientation(LinearLayout.HORIZONTAL);
        timeRow.setGravity(Gravity.CENTER_VERTICAL);
        nameColumn.addView(timeRow, timeParams);
        
        timeText = new TextView(context);
        timeText.setTextSize(12.0f);
        timeText.setSingleLine(true);
        timeText.setEllipsize(TextUtils.TruncateAt.END);
        timeRow.addView(timeText);
        
        deviceRow = new LinearLayout(context);
        deviceRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams deviceParams = new LinearLayout.LayoutParams(-2, -2);
        deviceParams.leftMargin = ColorUtils.dpToPx(8);
        deviceRow.setLayoutParams(deviceParams);
        
        ImageView playIcon = new ImageView(context);
        playIcon.setImageResource(R.drawable.ic_player_play);
        playIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        playIcon.setLayoutParams(new LinearLayout.LayoutParams(ColorUtils.dpToPx(12), ColorUtils.dpToPx(12)));
        
        TextView durationText = new TextView(context);
        durationText.setTextSize(12.0f);
        durationText.setSingleLine(true);
        durationText.setEllipsize(TextUtils.TruncateAt.END);
        deviceRow.addView(playIcon);
        LinearLayout.LayoutParams durationParams = new LinearLayout.LayoutParams(-2, -2);
        durationParams.leftMargin = ColorUtils.dpToPx(2);
        deviceRow.addView(durationText, durationParams);
        timeRow.addView(deviceRow);
        
        // The badge object is not a view; only its container is inserted into the time row, and
        // bind() fills it through bindDeviceName.
        deviceBadge = DeviceBadgeFactory.create(context, 12.0f, 12, 2, false);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(-2, -2);
        badgeParams.leftMargin = ColorUtils.dpToPx(8);
        timeRow.addView((LinearLayout) deviceBadge.container, badgeParams);
        
        bodyLayout = new LinearLayout(context);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(-1, -2);
        bodyParams.topMargin = ColorUtils.dpToPx(12);
        bodyParams.bottomMargin = ColorUtils.dpToPx(12);
        container.addView(bodyLayout, bodyParams);
        
        // Added first, so the banner and the stats bar sit at the top of the body before any
        // media.
        followButton = PendingPublishBanner.createAndAdd(bodyLayout, null);
        
        statsBar = LineHeightTextView.addTo(bodyLayout, null);
        // The order of addView calls below fixes the vertical order of the sections: media,
        // rating, topic row, title, cover, body, images, then poll, original media and repost.
        mediaFrame = createHiddenFrame();
        bodyLayout.addView(mediaFrame);
        ratingFrame = createHiddenFrame();
        bodyLayout.addView(ratingFrame);
        
        topicRow = new LinearLayout(context);
        topicRow.setGravity(Gravity.CENTER_VERTICAL);
        topicRow.setOrientation(LinearLayout.HORIZONTAL);
        topicRow.setOnClickListener(this);
        
        ImageView topicIcon = new ImageView(context);
        topicRow.addView(topicIcon, new LinearLayout.LayoutParams(ColorUtils.dpToPx(17), ColorUtils.dpToPx(17)));
        
        TextView topicText = new TextView(context);
        topicText.setTextSize(15.0f);
        topicText.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams topicParams = new LinearLayout.LayoutParams(-2, -2);
        topicParams.leftMargin = ColorUtils.dpToPx(4);
        topicRow.addView(topicText, topicParams);
        bodyLayout.addView(topicRow, new LinearLayout.LayoutParams(-2, -2));
        
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.TOP);
        titleBadge = new BadgeView(context);
        LinearLayout.LayoutParams titleBadgeParams = new LinearLayout.LayoutParams(-2, -2);
        titleBadgeParams.rightMargin = ColorUtils.dpToPx(8);
        titleBadgeParams.topMargin = ColorUtils.dpToPx(1);
        titleRow.addView(titleBadge.root, titleBadgeParams);
        
        titleText = new TextView(context);
        titleText.setTypeface(null, Typeface.BOLD);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setLineSpacing((float) ColorUtils.dpToPx(1), 1.0f);
        // Width 0 with weight 1 lets the title fill whatever space the optional badge leaves.
        titleRow.addView(titleText, new LinearLayout.LayoutParams(0, -2, 1.0f));
        bodyLayout.addView(titleRow, new LinearLayout.LayoutParams(-1, -2));
        
        coverImage = new CoverImageView(context);
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(-1, -2);
        coverParams.bottomMargin = ColorUtils.dpToPx(10);
        bodyLayout.addView(coverImage, coverParams);
        coverImage.setVisibility(View.GONE);
        
        bodyRow = new LinearLayout(context);
        bodyRow.setOrientation(LinearLayout.HORIZONTAL);
        bodyRow.setGravity(Gravity.TOP);
        bodyBadge = new BadgeView(context);
        LinearLayout.LayoutParams bodyBadgeParams = new LinearLayout.LayoutParams(-2, -2);
        bodyBadgeParams.rightMargin = ColorUtils.dpToPx(8);
        bodyBadgeParams.topMargin = ColorUtils.dpToPx(1);
        bodyRow.addView(bodyBadge.root, bodyBadgeParams);
        
        bodyFrame = new FrameLayout(context);
        bodyRow.addView(bodyFrame, new LinearLayout.LayoutParams(0, -2, 1.0f));
        
        // Expansion changes are reported through a CallbackDispatcher that refers back to this
        // holder.
        bodyText = new ExpandableTextView(context);
        bodyText.setAutoWebLinksEnabled(true);
        bodyText.setOnExpandStateChangeListener(new CallbackDispatcher(this, (byte) 7));
        bodyFrame.addView(bodyText, new FrameLayout.LayoutParams(-1, -2));
        
        // Kept in the same frame as bodyText; bind() shows at most one of them at a time, or
        // replaces both with the rating-section layout.
        bodyTextShort = new AutoLinkTextView(context);
        bodyTextShort.setAutoWebLinksEnabled(true);
        bodyTextShort.setMaxLines(1);
        bodyTextShort.setEllipsize(TextUtils.TruncateAt.END);
        bodyTextShort.setLineSpacing((float) ColorUtils.dpToPx(1), 1.0f);
        bodyFrame.addView(bodyTextShort, new FrameLayout.LayoutParams(-1, -2));
        bodyLayout.addView(bodyRow, new LinearLayout.LayoutParams(-1, -2));
        
        imageGrid = new DiscussionImageLayout(context);
        imageGrid.setPostCardMode(true);
        bodyLayout.addView(imageGrid, new LinearLayout.LayoutParams(-1, -2));
        
        originalMediaFrame = createHiddenFrame();
        // pollFrame is created after originalMediaFrame but added before it, so a poll appears
        // above a video shown in the collapsed layout.
        pollFrame = createHiddenFrame();
        bodyLayout.addView(pollFrame);
        bodyLayout.addView(originalMediaFrame);
        repostFrame = createHiddenFrame();
        bodyLayout.addView(repostFrame);
        
        // The footer holds the author row, board row, a weighted spacer and the share, comment and
        // like rows, in that order.
        footerRow = new LinearLayout(context);
        footerRow.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(footerRow, new LinearLayout.LayoutParams(-1, -2));
        
        authorRow = new LinearLayout(context);
        authorRow.setOrientation(LinearLayout.HORIZONTAL);
        authorRow.setGravity(Gravity.CENTER_VERTICAL);
        // Hidden at build time; bind() shows it only in expanded mode, where it replaces the
        // header.
        authorRow.setVisibility(View.GONE);
        authorRow.setOnClickListener(this);
        
        authorAvatar = new AvatarView(context);
        authorAvatar.setOnClickListener(this);
        authorRow.addView(authorAvatar, new LinearLayout.LayoutParams(ColorUtils.dpToPx(34), ColorUtils.dpToPx(34)));
        authorAvatarImage = authorAvatar.getImageView();
        
        authorName = new TextView(context);
        authorName.setTextSize(14.0f);
        authorName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        authorName.setSingleLine(true);
        authorName.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams authorNameParams = new LinearLayout.LayoutParams(-2, -2);
        authorNameParams.leftMargin = ColorUtils.dpToPx(9);
        authorRow.addView(authorName, authorNameParams);
        footerRow.addView(authorRow, new LinearLayout.LayoutParams(-2, -2, 0.0f));
        
        boardRow = new BoardRowView(context);
        boardRow.root.setOnClickListener(this);
        footerRow.addView(boardRow.root, new LinearLayout.LayoutParams(-2, -2));
        
        View spacer = new View(context);
        // Zero width with weight 1 takes all leftover space, pushing the three action rows to the
        // end of the footer.
        footerRow.addView(spacer, new LinearLayout.LayoutParams(0, -2, 1.0f));
        
        shareButton = createActionRow(2);
        shareIcon = createIcon(R.drawable.ic_share);
        shareCount = createCountView(4);
        shareButton.addView(shareIcon);
        shareButton.addView(shareCount);
        footerRow.addView(shareButton);
        
        commentButton = createActionRow(2);
        commentButton.setOnClickListener(this);
        commentIcon = createIcon(R.drawable.ic_comment);
        commentCount = createCountView(4);
        commentButton.addView(commentIcon);
        commentButton.addView(commentCount);
        footerRow.addView(commentButton);
        
        likeButton = createActionRow(0);
        likeButton.setOnClickListener(this);
        // Passing 0 skips setImageResource in createIcon, so the like icon starts without an image
        // here.
        likeIcon = createIcon(0);
        likeCount = createCountView(2);
        likeButton.addView(likeIcon);
        likeButton.addView(likeCount);
        footerRow.addView(likeButton);
        
        followButton.setOnPendingChangedListener(new ActionRunnable(this, (byte) 0));
        card.setOnClickListener(this);
        
        // Ripple foreground from the theme's selectable item background
        TypedValue typedValue = new TypedValue();
        // resourceId is 0 when the attribute resolves to a plain value instead of a resource, and
        // getDrawable cannot take that, hence the extra check.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                && typedValue.resourceId != 0) {
            card.setForeground(context.getDrawable(typedValue.resourceId));
        }
    }
    
    /**
     * Only acts on views whose params are LinearLayout.LayoutParams, which holds for every frame
     * made by createHiddenFrame; skipping an unchanged margin avoids a needless setLayoutParams
     * and relayout. Note its argument order (margin, view) is the reverse of setBottomMargin's.
     */
    public static void setTopMargin(int topMargin, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
            if (linearParams.topMargin != topMargin) {
                linearParams.topMargin = topMargin;
                view.setLayoutParams(linearParams);
            }
        }
    }
    
    /**
     * Same rules as setTopMargin, but takes the view first and the margin second.
     */
    public static void setBottomMargin(ViewGroup view, int bottomMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
            if (linearParams.bottomMargin != bottomMargin) {
                linearParams.bottomMargin = bottomMargin;
                view.setLayoutParams(linearParams);
            }
        }
    }
    
    /**
     * Count label for an action row; the margin is in dp and is converted here, so 4 becomes the
     * pixel value for 4dp.
     */
    public final TextView createCountView(int leftMarginDp) {
        TextView textView = new TextView(context);
        textView.setTextSize(13.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = ColorUtils.dpToPx(leftMarginDp);
        textView.setLayoutParams(params);
        return textView;
    }
    
    /**
     * Does everything clearBoundState does, then also clears the image grid's bound images and the
     * header avatar drawable.
     */
    public final void unbind() {
        clearBoundState();
        // The image grid is bound to no images with an empty placeholder here, which bind() does
        // not do when it clears.
        imageGrid.bindImages(null, "", false, false);
        avatarImage.setImageDrawable(null);
        if (videoPreview != null) {
            videoPreview.url = "";
            ImageLoader.getInstance(videoPreview.getContext()).cancel(videoPreview.coverImage);
        }
        if (repostCard != null) {
            ((ImageView) repostCard.coverView).setImageDrawable(null);
        }
    }
    
    /**
     * Drops everything tied to the last post: image loads are cancelled so a late response cannot
     * land on a recycled card, and the listener and post data are nulled so onClick returns early.
     */
    public final void clearBoundState() {
        followButton.bind(null);
        statsBar.bindSummary(null);
        ImageLoader.getInstance(context).cancel(avatarImage);
        avatarView.setAvatarFrame("");
        ImageLoader.getInstance(context).cancel(authorAvatarImage);
        authorAvatar.setAvatarFrame("");
        ImageLoader.getInstance(context).cancel(coverImage);
        // Any load still pending in the grid is disposed before its container and column count are
        // reset.
        Disposable pendingLoad = imageGrid.gridState;
        if (pendingLoad != null) {
            pendingLoad.dispose();
        }
        imageGrid.gridContainer = null;
        imageGrid.gridColumns = 0;
        imageGrid.setVisibility(View.GONE);
        boardRow.avatarUrl = "";
        ImageLoader.getInstance(boardRow.root.getContext()).cancel(boardRow.avatarView);
        if (videoPreview != null) {
            videoPreview.setVisibility(View.GONE);
            videoPreview.url = "";
            ImageLoader.getInstance(videoPreview.getContext()).cancel(videoPreview.coverImage);
        }
        if (repostCard != null) {
            ((ImageView) repostCard.coverView).setImageDrawable(null);
        }
        // With the listener null, every tap on this card is ignored until bind() sets a new one.
        actionListener = null;
        postData = null;
        expandedStates = null;
        likeController = null;
    }
    
    /**
     * Row padding of 6dp by 4dp enlarges the tap area around the icon and count; the right margin
     * is in dp.
     */
    public final LinearLayout createActionRow(int rightMarginDp) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(ColorUtils.dpToPx(6), ColorUtils.dpToPx(4), ColorUtils.dpToPx(6), ColorUtils.dpToPx(4));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.rightMargin = ColorUtils.dpToPx(rightMarginDp);
        row.setLayoutParams(params);
        return row;
    }
    
    /**
     * Frames start GONE and carry LinearLayout params, which is what setTopMargin and
     * setBottomMargin need to adjust them later.
     */
    public final FrameLayout createHiddenFrame() {
        FrameLayout frame = new FrameLayout(context);
        frame.setVisibility(View.GONE);
        frame.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return frame;
    }
    
    /**
     * Fills every section from postData; only getLong("id") is a strict read that throws
     * JSONException when the id is missing or not a number, while the rest use opt* defaults. Each
     * section is set to VISIBLE or GONE on every call, so a reused holder shows nothing from an
     * earlier post.
     */
    public final void bind(JSONObject postData, ViewConfig config, TopicActionListener listener, Map expandedStates) throws JSONException {
        bindCount++;
        actionListener = listener;
        this.postData = postData;
        this.expandedStates = expandedStates;
        postId = String.valueOf(postData.getLong("id"));
        boolean expanded = config.expanded;
        
        // Expanded mode removes the card padding except 14dp at the bottom so media can run edge
        // to edge; compact mode restores the constructor's 18/16dp.
        container.setPadding(
                expanded ? 0 : ColorUtils.dpToPx(18),
                expanded ? 0 : ColorUtils.dpToPx(16),
                expanded ? 0 : ColorUtils.dpToPx(18),
                expanded ? ColorUtils.dpToPx(14) : ColorUtils.dpToPx(16));
        headerRow.setVisibility(expanded ? View.GONE : View.VISIBLE);
        authorRow.setVisibility(expanded ? View.VISIBLE : View.GONE);
        
        // The cast holds because the constructor gave bodyLayout LinearLayout params; the margins
        // mirror the padding switch above.
        LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) bodyLayout.getLayoutParams();
        bodyParams.topMargin = expanded ? 0 : ColorUtils.dpToPx(12);
        bodyParams.bottomMargin = expanded ? ColorUtils.dpToPx(14) : ColorUtils.dpToPx(12);
        bodyLayout.setLayoutParams(bodyParams);
        
        titleRow.setPadding(expanded ? ColorUtils.dpToPx(18) : 0, 0, expanded ? ColorUtils.dpToPx(18) : 0, 0);
        footerRow.setPadding(expanded ? ColorUtils.dpToPx(18) : 0, 0, expanded ? ColorUtils.dpToPx(18) : 0, 0);
        
        // The more button sits over the media in expanded mode, in the header otherwise
        ViewGroup moreParent = (ViewGroup) moreButton.getParent();
        // Layout params are rebuilt on each move because FrameLayout and RelativeLayout params are
        // not interchangeable; the 44dp size with 14dp padding gives a bigger tap target over
        // media than the 22dp header version.
        if (expanded) {
            if (moreParent != mediaFrame) {
                if (moreParent != null) {
                    moreParent.removeView(moreButton);
                }
                FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(
                        ColorUtils.dpToPx(44), ColorUtils.dpToPx(44));
                moreParams.gravity = Gravity.TOP | Gravity.END;
                moreParams.topMargin = ColorUtils.dpToPx(6);
                moreParams.rightMargin = ColorUtils.dpToPx(6);
                mediaFrame.addView(moreButton, moreParams);
            }
            moreButton.setPadding(ColorUtils.dpToPx(14), ColorUtils.dpToPx(14), ColorUtils.dpToPx(14), ColorUtils.dpToPx(14));
        } else {
            if (moreParent != headerRow) {
                if (moreParent != null) {
                    moreParent.removeView(moreButton);
                }
                RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(
                        ColorUtils.dpToPx(22), ColorUtils.dpToPx(22));
                moreParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                moreParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                headerRow.addView(moreButton, moreParams);
            }
            moreButton.setPadding(ColorUtils.dpToPx(4), ColorUtils.dpToPx(4), ColorUtils.dpToPx(4), ColorUtils.dpToPx(4));
        }
        
        // post_type wins, item_type is the fallback, and matching ignores case.
        String postType = postData.optString("post_type", postData.optString("item_type", "")).trim();
        boolean isQuestion = "question".equalsIgnoreCase(postType);
        boolean isAnswer = "answer".equalsIgnoreCase(postType);
        long questionId = postData.optLong("question_id", 0L);
        // For example an answer with question_id 42 gets questionId "42", while an answer with
        // question_id 0 or any other post type uses postId.
        this.questionId = isAnswer && questionId > 0L ? String.valueOf(questionId) : postId;
        userId = postData.optString("user_id", "");
        boardId = postData.optInt("board_id");
        boardName = postData.optString("board_name", "");
        coverUrl = postData.optString("cover", "");
        digitalSection = postData.optString("digital_section", "").trim();
        
        // config.clickable acts as the dark-mode flag throughout this method; in dark mode the
        // gray meta color is swapped for a mid gray and the body color is forced to mid gray.
        int metaColor = config.color;
        boolean darkMode = config.clickable;
        if (darkMode && metaColor == TopicTags.COLOR_GRAY) {
            metaColor = TopicTags.COLOR_MID_GRAY;
        }
        int primaryColor = config.secondaryColor;
        if (darkMode) {
            primaryColor = TopicTags.COLOR_MID_GRAY;
        }
        // config.selected controls whether the more button shows; over media in expanded mode it
        // is tinted -1, opaque white.
        moreButton.setVisibility(config.selected ? View.VISIBLE : View.GONE);
        moreButton.setColorFilter(expanded ? -1 : metaColor);
        ViewGroup.LayoutParams nameLayoutParams = nameColumn.getLayoutParams();
        RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameLayoutParams;
        // Only when the button is in the header does the name column need to stop left of it, so a
        // long name cannot run under the button.
        if (config.selected && !expanded) {
            nameParams.addRule(RelativeLayout.LEFT_OF, moreButton.getId());
            nameParams.rightMargin = ColorUtils.dpToPx(8);
        } else {
            nameParams.removeRule(RelativeLayout.LEFT_OF);
            nameParams.rightMargin = 0;
        }
        nameColumn.setLayoutParams(nameParams);
        
        ImageLoader.getInstance(context).load(postData.optString("avatar_url", ""), avatarImage, ImageCategory.AVATAR);
        
        String username = postData.optString("username", "");
        nameText.setText(username);
        // config.height is used as the primary text color here and for the title, author name and
        // repost text.
        nameText.setTextColor(config.height);
        int verificationLevel = postData.optInt("verification_level", 0);
        avatarView.setVerification(verificationLevel);
        avatarView.setAvatarFrame(postData.optString("avatar_frame_url", ""));
        authorName.setText(username);
        authorName.setTextColor(config.height);
        authorAvatar.setVerification(verificationLevel);
        authorAvatar.setAvatarFrame(postData.optString("avatar_frame_url", ""));
        
        // The author row is visible only in expanded mode, so its avatar is loaded then and any
        // pending load is cancelled otherwise.
        if (expanded) {
            ImageLoader.getInstance(context).load(postData.optString("avatar_url", ""), authorAvatarImage, ImageCategory.AVATAR);
        } else {
            ImageLoader.getInstance(context).cancel(authorAvatarImage);
        }
        
        // The timestamp falls back from created_at to create_time to activity_at.
        String createdAt = postData.optString("created_at", postData.optString("create_time", postData.optString("activity_at")));
        boolean isEdited = postData.optBoolean("is_edited", postData.optInt("edit_count", 0) > 0);
        // The edit hint, with its default text, is appended only to a non-empty time that is not
        // the fixed marker string; is_edited defaults to whether edit_count is above 0.
        if (isEdited && !TextUtils.isEmpty(createdAt) && !"当前版本".equals(createdAt)) {
            createdAt = createdAt + " " + postData.optString("edit_hint", "已编辑");
        }
        timeText.setText(createdAt);
        timeText.setTextColor(metaColor);
        // The play-and-duration row in the header is always hidden here; the device name falls
        // back from device to device_info.
        deviceRow.setVisibility(View.GONE);
        String device = postData.optString("device", "");
        if (device.length() <= 0) {
            device = postData.optString("device_info", "");
        }
        deviceBadge.bindDeviceName(metaColor, device);
        
        followButton.bind(postData);
        statsBar.bindSummary(postData);
        
        String htmlTitle = postData.optString("title", "").trim();
        // Html.fromHtml removes markup and decodes entities from the title before it is shown as
        // plain text.
        String title = TextUtils.isEmpty(htmlTitle) ? "" : Html.fromHtml(htmlTitle, Html.FROM_HTML_MODE_LEGACY).toString();
        String rawContent = postData.optString("content", "");
        boolean isQuestionOrPoll = isQuestion || "poll".equalsIgnoreCase(postType);
        // Questions and polls never use the title-plus-body style even with a title; for other
        // posts a title triggers markdown stripping of the body, otherwise the raw content is only
        // trimmed.
        boolean showTitle = !isQuestionOrPoll && !TextUtils.isEmpty(title);
        
        CharSequence content;
        if (showTitle) {
            content = MarkdownTextUtils.stripMarkdown(rawContent, true);
        } else {
            content = rawContent.trim();
        }
        
        boolean isTitleEmpty = TextUtils.isEmpty(title);
        // The topic row is hidden on every bind.
        topicRow.setVisibility(View.GONE);
        
        // Questions and answers get a fixed badge text, shown in the title row or the body row
        // below.
        String topicBadge = "";
        if (isQuestion) {
            topicBadge = "提问";
        } else if (isAnswer) {
            topicBadge = "回答";
        }
        
        String placeholder = postData.optString("video_url", "").trim();
        boolean videoUrlEmpty = TextUtils.isEmpty(placeholder);
        mediaFrame.setVisibility(View.GONE);
        originalMediaFrame.setVisibility(View.GONE);
        
        // Clearing the stored URL, not only cancelling, ensures a later post with the same
        // thumbnail reloads it instead of being skipped by the URL comparison below.
        if (videoUrlEmpty) {
            if (videoPreview != null) {
                videoPreview.url = "";
                ImageLoader.getInstance(videoPreview.getContext()).cancel(videoPreview.coverImage);
            }
        } else {
            // Expanded mode places the video in mediaFrame at the top of the body; compact mode
            // uses originalMediaFrame below the images and poll.
            FrameLayout mediaParent = expanded ? mediaFrame : originalMediaFrame;
            if (videoPreview == null) {
                videoPreview = new VideoCoverView(context);
            }
            // A view can have only one parent, so it is removed from the old frame before being
            // added to the new one.
            if (videoPreview.getParent() != mediaParent) {
                if (videoPreview.getParent() instanceof ViewGroup) {
                    ((ViewGroup) videoPreview.getParent()).removeView(videoPreview);
                }
                mediaParent.addView(videoPreview, new FrameLayout.LayoutParams(-1, -2));
            }
            
            VideoCoverView videoCover = videoPreview;
            Context context = videoCover.getContext();
            // Compact cards get 16dp rounded corners with outline clipping; expanded video is
            // square-cornered and shows its play icon instead of its title.
            int radius = config.expanded ? 0 : 16;
            videoCover.background.setCornerRadius(ColorUtils.dpToPx(context, radius));
            videoCover.setClipToOutline(!config.expanded);
            videoCover.playIcon.setVisibility(config.expanded ? View.VISIBLE : View.GONE);
            videoCover.titleView.setVisibility(config.expanded ? View.GONE : View.VISIBLE);
            
            placeholder = ThumbnailUrlUtil.resolve(config.placeholder, postData);
            // The load is only restarted when the resolved thumbnail URL changes, so rebinding the
            // same post does not flicker.
            if (!TextUtils.equals(videoCover.url, placeholder)) {
                videoCover.url = placeholder;
                if (TextUtils.isEmpty(placeholder)) {
                    ImageLoader.getInstance(videoCover.getContext()).cancel(videoCover.coverImage);
                } else {
                    ImageLoader.getInstance(videoCover.getContext()).load(placeholder, videoCover.coverImage, ImageCategory.IMAGE);
                }
            }
            
            // Duration: milliseconds fields first, then the seconds field
            TextView durationView = videoCover.durationView;
            // Negative values are clamped to 0 at each step, and each field is only consulted when
            // the previous one gave no positive duration.
            long durationMs = Math.max(0L, postData.optLong("video_duration_ms", 0L));
            if (durationMs <= 0L) {
                durationMs = Math.max(0L, postData.optLong("duration_ms", 0L));
            }
            if (durationMs <= 0L) {
                long seconds = Math.max(0L, postData.optLong("video_duration", 0L));
                // 9223372036854775 is Long.MAX_VALUE divided by 1000, so any larger seconds value
                // is capped instead of overflowing on the multiply.
                durationMs = seconds > 9223372036854775L ? Long.MAX_VALUE : seconds * 1000L;
            }
            
            // For example 125 seconds gives 125000ms, then 2 minutes and 5 seconds, shown as
            // 02:05; minutes are not wrapped into hours, so 3700 seconds shows 61:40.
            long totalSeconds = Math.max(0L, durationMs / 1000L);
            long minutes = totalSeconds / 60L;
            long seconds = totalSeconds % 60L;
            durationView.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
            
            videoCover.setVisibility(View.VISIBLE);
            mediaParent.setVisibility(View.VISIBLE);
            setTopMargin(config.expanded ? 0 : ColorUtils.dpToPx(8), mediaParent);
            // The video was just added to mediaFrame after the more button, so bringToFront keeps
            // the button drawn and tappable on top of it.
            if (config.expanded && config.selected) {
                moreButton.bringToFront();
            }
        }
        
        boolean showRating = false;
        if (config.expanded) {
            ratingFrame.setVisibility(View.GONE);
        } else {
            JSONObject ratingObj = postData.optJSONObject("rating");
            // A post counts as a rating when it is flagged is_rating, has post_type rating, or
            // carries a rating object.
            boolean isRating = postData.optBoolean("is_rating", false)
                    || "rating".equalsIgnoreCase(postData.optString("post_type", ""))
                    || ratingObj != null;
            // rating_stars wins over rating.stars and is clamped to 0..5, so 7 becomes 5; with 0
            // stars the rating block stays hidden.
            int stars = Math.max(0, Math.min(5, postData.optInt("rating_stars", ratingObj == null ? 0 : ratingObj.optInt("stars", 0))));
            showRating = isRating && stars > 0;
            ratingFrame.setVisibility(showRating ? View.VISIBLE : View.GONE);
            if (showRating) {
                // Creates the block the first time and whenever the dark-mode flag differs from
                // the one it was built with.
                if (ratingBlock == null || ratingBlock.darkMode != config.clickable) {
                    ratingFrame.removeAllViews();
                    ratingBlock = new RatingBlock(context, config.clickable);
                    ratingFrame.addView((LinearLayout) ratingBlock.root, new FrameLayout.LayoutParams(-1, -2));
                }
                
                // The owner flag and label each prefer the top-level field and fall back to the
                // rating object.
                boolean isOwner = postData.optBoolean("is_owner_rating", ratingObj != null && ratingObj.optBoolean("is_owner_rating", false));
                String label = postData.optString("rating_label", "").trim();
                if (TextUtils.isEmpty(label) && ratingObj != null) {
                    label = ratingObj.optString("label", "").trim();
                }
                // Without a supplied label, each star count from 1 to 5 gets its own fixed label
                // text.
                if (TextUtils.isEmpty(label)) {
                    switch (stars) {
                        case 1: label = "很差"; break;
                        case 2: label = "较差"; break;
                        case 3: label = "一般"; break;
                        case 4: label = "很好"; break;
                        case 5: label = "非常好"; break;
                        default: label = "";
                    }
                }
                ((LinearLayout) ratingBlock.ratingRow).setVisibility(isOwner ? View.VISIBLE : View.GONE);
                ((StarRatingBar) ratingBlock.starBar).setSelectedStars(stars);
                ((TextView) ratingBlock.label).setText(label);
                setTopMargin(config.expanded && !TextUtils.isEmpty(postData.optString("video_url", "")) ? ColorUtils.dpToPx(10) : 0, ratingFrame);
                // An 8dp bottom margin separates the rating block from the title that follows.
                setBottomMargin(ratingFrame, ColorUtils.dpToPx(8));
            }
        }
        
        // The title row depends only on the title being non-empty, so questions and polls with a
        // title still show it, in the 16sp size.
        titleRow.setVisibility(isTitleEmpty ? View.GONE : View.VISIBLE);
        if (!isTitleEmpty) {
            titleText.setText(title);
            titleText.setTextColor(config.height);
            // 17sp in expanded mode or when the title-plus-body style applies, 16sp otherwise.
            titleText.setTextSize(config.expanded ? 17.0f : (showTitle ? 17 : 16));
            boolean hasBadge = !TextUtils.isEmpty(topicBadge);
            titleBadge.root.setVisibility(hasBadge ? View.VISIBLE : View.GONE);
            if (hasBadge) {
                titleBadge.bind(topicBadge, config.clickable);
            }
            setTopMargin(config.expanded ? ColorUtils.dpToPx(14) : 0, titleRow);
            // Compact mode puts 7dp below the title; expanded mode puts 14dp above it, after the
            // edge-to-edge media.
            setBottomMargin(titleRow, config.expanded ? 0 : ColorUtils.dpToPx(7));
        }
        
        boolean showBodyText = true;
        boolean bodyBound = false;
        // Expanded mode shows no body text at all, and both text views are cleared so old spans do
        // not linger.
        if (config.expanded) {
            bodyRow.setVisibility(View.GONE);
            bodyTextShort.setText(null);
            bodyText.setText(null);
        } else {
            // Empty content still shows the body row when there is no title-plus-body style and
            // there are secondary topics, or when the post has a positive board id and a digital
            // section.
            if (TextUtils.isEmpty(content)) {
                JSONArray secondaryTopics = postData.optJSONArray("secondary_topics");
                if (!showTitle && secondaryTopics != null && secondaryTopics.length() > 0) {
                    showBodyText = true;
                } else {
                    int boardId = postData.optInt("board_id", 0);
                    String digitalSection = postData.optString("digital_section");
                    showBodyText = boardId > 0 && DigitalSections.isDigitalSection(digitalSection);
                }
            }
            bodyRow.setVisibility(showBodyText ? View.VISIBLE : View.GONE);
            // Body text is styled and bound only when a listener exists, since every clickable
            // span forwards to it through a DelegatingListener.
            if (showBodyText && actionListener != null) {
                CharSequence text = content;
                int accentColor = AccentColors.getAccentColor();
                // Spans are layered in order: mentions first, then topic decoration
                // (title-plus-body) or tag highlighting plus rating-section formatting, and
                // finally the section label.
                text = MentionUtils.applyMentionSpans(text, postData.optJSONArray("mentioned_users"), accentColor, new DelegatingListener(actionListener));
                accentColor = AccentColors.getAccentColor();
                if (showTitle) {
                    text = TopicTags.decorateContent(text, postData, accentColor, new DelegatingListener(actionListener));
                } else {
                    CharSequence styled = TopicTags.highlightTags(text, TopicTags.extractTopic(postData), postData.optJSONArray("secondary_topics"), accentColor, new DelegatingListener(actionListener), true);
                    text = RatingText.formatRatingSections(styled, postData);
                }
                
                CharSequence finalText = DigitalSections.buildSectionLabel(context, postData, text, AccentColors.getAccentColor(),
                        new DispatchRunnable(this, postData, (byte) 17));
                // Rating posts whose text matches the rating tag pattern are shown as separate
                // sections in tagContainer instead of the single expandable body.
                boolean isRatingStandalone = RatingText.isRatingPost(postData) && RatingText.ratingTagPattern.matcher(finalText).find();
                
                bodyTextShort.setVisibility(!isRatingStandalone && config.expanded ? View.VISIBLE : View.GONE);
                // The expandable body is shown unless the rating-section layout takes over;
                // tagContainer is toggled the opposite way when it exists.
                bodyText.setVisibility(!isRatingStandalone && !config.expanded ? View.VISIBLE : View.GONE);
                if (tagContainer != null) {
                    tagContainer.setVisibility(isRatingStandalone ? View.VISIBLE : View.GONE);
                }
                
                if (isRatingStandalone) {
                    if (tagContainer == null) {
                        tagContainer = new ExpandableLayout(context, (byte) 2);
                        bodyFrame.addView(tagContainer, new FrameLayout.LayoutParams(-1, -2));
                    }
                    
                    ExpandableLayout multiPartText = tagContainer;
                    // The layout's content list holds the DescriptionLayout rows it has created,
                    // so rows are reused across binds.
                    ArrayList<DescriptionLayout> items = (ArrayList<DescriptionLayout>) multiPartText.content;
                    LinkedHashMap<String, StyledText> merged = new LinkedHashMap<>();
                    int namedCount = 0;
                    ArrayList<StyledText> parts = RatingText.splitRatingSections(finalText);
                    
                    // Sections with the same key are merged; at most three named sections are kept
                    for (StyledText part : parts) {
                        String key = part.key;
                        SpannableStringBuilder builder = part.builder;
                        StyledText existing = merged.get(key);
                        if (existing != null) {
                            SpannableStringBuilder existingBuilder = existing.builder;
                            if (existingBuilder.length() > 0 && builder.length() > 0) {
                                existingBuilder.append('\n');
                            }
                            existingBuilder.append(builder);
                        } else if (key.isEmpty() || namedCount < 3) {
                            merged.put(key, part);
                            if (!key.isEmpty()) {
                                namedCount++;
                            }
                        }
                    }
                    
                    ArrayList<StyledText> uniqueParts = new ArrayList<>(merged.values());
                    // Rows are created only when more sections exist than rows; the 12dp gap is
                    // set for non-first rows at creation only.
                    for (int i = 0; i < uniqueParts.size(); i++) {
                        if (i >= items.size()) {
                            DescriptionLayout descLayout = new DescriptionLayout(multiPartText.getContext());
                            items.add(descLayout);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            if (i > 0) {
                                params.topMargin = ColorUtils.dipToPx(12);
                            }
                            multiPartText.addView(descLayout, params);
                        }
                        
                        DescriptionLayout descLayout = items.get(i);
                        StyledText part = uniqueParts.get(i);
                        descLayout.setVisibility(View.VISIBLE);
                        
                        AutoLinkTextView abilityText = descLayout.titleView;
                        AutoLinkTextView bodyTextView = descLayout.bodyView;
                        String key = part.key;
                        CharSequence builder = part.builder;
                        // A row hides its heading when the section has no key and hides its body
                        // when the merged text is empty.
                        abilityText.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
                        abilityText.setText(part.label);
                        bodyTextView.setVisibility(builder.length() == 0 ? View.GONE : View.VISIBLE);
                        bodyTextView.setTextColor(primaryColor);
                        bodyTextView.setText(builder);
                    }
                    
                    // Surplus rows from an earlier, longer post are hidden and emptied instead of
                    // removed.
                    for (int i = uniqueParts.size(); i < items.size(); i++) {
                        items.get(i).setVisibility(View.GONE);
                        items.get(i).titleView.setText("");
                        items.get(i).bodyView.setText("");
                    }
                } else if (config.expanded) {
                    bodyTextShort.setText(finalText);
                    bodyTextShort.setTextColor(primaryColor);
                    bodyTextShort.setTextSize(15.0f);
                } else {
                    bodyText.setText(finalText);
                    bodyText.setBodyTextColor(primaryColor);
                    bodyText.setToggleTextColor(metaColor);
                    bodyText.setBodyTextSize(15.0f);
                    bodyText.setToggleTextSize(14.0f);
                    // config.checked allows expanding; the saved state for postId is used only
                    // then, and a missing map or entry means collapsed.
                    bodyText.setExpansionEnabled(config.checked);
                    boolean expandedState = config.checked && Boolean.TRUE.equals(expandedStates != null
                            ? ((Boolean) expandedStates.getOrDefault(postId, Boolean.FALSE)).booleanValue() : false);
                    bodyText.setExpanded(expandedState);
                }
                
                // The badge goes in the body row only when the title row is absent in compact
                // mode, so it is never shown in both rows.
                boolean showTopic = !TextUtils.isEmpty(topicBadge) && (config.expanded || isTitleEmpty);
                bodyBadge.root.setVisibility(showTopic ? View.VISIBLE : View.GONE);
                if (showTopic) {
                    bodyBadge.bind(topicBadge, config.clickable);
                }
                // bodyBound records that text was actually bound; it feeds the spacing above the
                // image grid.
                setTopMargin(config.expanded ? ColorUtils.dpToPx(10) : 0, bodyRow);
                bodyBound = true;
            }
        }
        
        // Only article posts use a cover, and a literal "null" string is treated as no URL; the
        // cover is hidden in expanded mode.
        String articleCoverUrl = "article".equalsIgnoreCase(postType) ? postData.optString("article_cover_url", "") : "";
        boolean hasArticleCover = !config.expanded && !TextUtils.isEmpty(articleCoverUrl) && !"null".equals(articleCoverUrl);
        coverImage.setVisibility(hasArticleCover ? View.VISIBLE : View.GONE);
        if (hasArticleCover) {
            ImageLoader.getInstance(context).load(articleCoverUrl, coverImage, ImageCategory.IMAGE);
        } else {
            ImageLoader.getInstance(context).cancel(coverImage);
        }
        
        // Images are skipped when expanded or when an article cover is shown, so the cover
        // replaces the grid.
        JSONArray imageUrls = (config.expanded || hasArticleCover) ? null : postData.optJSONArray("image_urls");
        // An 8dp gap above the grid is kept only if a title, bound body text or rating sits above
        // it.
        boolean hasTopContent = !isTitleEmpty || bodyBound || showRating;
        boolean hasImages = imageUrls != null && imageUrls.length() > 0;
        imageGrid.setVisibility(hasImages ? View.VISIBLE : View.GONE);
        
        if (!hasImages) {
            // Binding null clears the grid's previous images with the configured placeholder.
            imageGrid.bindImages(null, config.placeholder, false, false);
        } else {
            setTopMargin(hasTopContent ? ColorUtils.dpToPx(8) : 0, imageGrid);
            imageGrid.bindImages(imageUrls, config.placeholder, false, false);
        }
        
        // Polls appear only in compact mode; the PollView is created once and reused.
        JSONObject pollObj = config.expanded ? null : postData.optJSONObject("poll");
        pollFrame.setVisibility(pollObj == null ? View.GONE : View.VISIBLE);
        if (pollObj != null) {
            if (pollView == null) {
                pollFrame.addView(pollView = new PollView(context));
            }
            // The poll's callback is an ActionRunnable bound to this holder.
            pollView.renderPoll(pollObj, false, false, null, true, new ActionRunnable(this, (byte) 1));
            setTopMargin(ColorUtils.dpToPx(10), pollFrame);
            setBottomMargin(pollFrame, ColorUtils.dpToPx(12));
        } else if (pollView != null) {
            // Rendering null resets a poll view left over from a previous post while its frame is
            // hidden.
            pollView.renderPoll(null, false, false, null, false, null);
        }
        
        // Reposts appear only in compact mode; when absent, the old cover image is cleared to free
        // the bitmap.
        JSONObject originalPost = config.expanded ? null : postData.optJSONObject("original_post");
        repostFrame.setVisibility(originalPost != null ? View.VISIBLE : View.GONE);
        
        if (originalPost == null) {
            if (repostCard != null) {
                ((ImageView) repostCard.coverView).setImageDrawable(null);
            }
        } else {
            if (repostCard == null) {
                // The repost card is built once and shares this holder as its click listener.
                repostCard = new ContentCallback(context);
                repostCard.card.setOnClickListener(this);
                repostFrame.addView(repostCard.card, new FrameLayout.LayoutParams(-1, -2));
            }
            
            ContentCallback repostCallback = repostCard;
            TextView repostLikeCount = (TextView) repostCallback.likeCountView;
            TextView repostCommentCount = (TextView) repostCallback.commentCountView;
            TextView repostContent = (TextView) repostCallback.contentView;
            // The id and availability are stored on the card because onClick reads them when the
            // repost is tapped.
            repostCallback.unavailable = originalPost.optBoolean("unavailable", false);
            repostCallback.postId = originalPost.optLong("id", 0L);
            
            int repostMetaColor = config.color;
            boolean repostDarkMode = config.clickable;
            if (repostDarkMode && repostMetaColor == TopicTags.COLOR_GRAY) {
                repostMetaColor = TopicTags.COLOR_MID_GRAY;
            }
            
            MaterialCardView cardView = repostCallback.card;
            // The background is config.width blended 6% toward white in dark mode or 2% toward
            // black otherwise, setting the repost apart from the outer card.
            cardView.setCardBackgroundColor(ColorBlend.blend(config.width, repostDarkMode ? 0.06f : 0.02f, repostDarkMode ? -1 : -16777216));
            // A repost is tappable only when available and with a positive id, matching the check
            // in onClick.
            boolean isClickable = !repostCallback.unavailable && repostCallback.postId > 0L;
            cardView.setClickable(isClickable);
            cardView.setFocusable(isClickable);
            
            String imageUrl = originalPost.optString("first_image_url", "").trim();
            // The image frame shows only for an available repost with a non-blank first image.
            boolean showRepostImage = !repostCallback.unavailable && !TextUtils.isEmpty(imageUrl);
            repostCallback.imageFrame.setVisibility(showRepostImage ? View.VISIBLE : View.GONE);
            if (showRepostImage) {
                ImageLoader.getInstance((Context) repostCallback.context).load(imageUrl, (ImageView) repostCallback.coverView, ImageCategory.IMAGE);
            }
            
            CharSequence repostText;
            // An unavailable repost shows a fixed notice with meta coloring and no stats.
            if (repostCallback.unavailable) {
                repostText = "原帖已不可见";
            } else {
                String postUsername = originalPost.optString("username", "");
                if (TextUtils.isEmpty(postUsername)) {
                    postUsername = "";
                } else {
                    postUsername = Html.fromHtml(postUsername, Html.FROM_HTML_MODE_LEGACY).toString();
                }
                String displayType = originalPost.optString("display_type", "动态");
                
                String postTitle = originalPost.optString("title", "").trim();
                String displayTitle = TextUtils.isEmpty(postTitle) ? "" : Html.fromHtml(postTitle, Html.FROM_HTML_MODE_LEGACY).toString();
                String summary;
                // The summary prefers the decoded title, then the markdown-stripped content;
                // whitespace runs become single spaces.
                if (TextUtils.isEmpty(displayTitle)) {
                    String postContent = originalPost.optString("content", "");
                    summary = MarkdownTextUtils.stripMarkdown(postContent, false).toString().trim();
                } else {
                    summary = displayTitle;
                }
                summary = summary.replaceAll("\\s+", " ").trim();
                // An empty summary falls back to one of two fixed texts depending on whether the
                // original has a first image.
                if (TextUtils.isEmpty(summary)) {
                    summary = TextUtils.isEmpty(originalPost.optString("first_image_url", "")) ? "暂无文字内容" : "图片";
                }
                // Summary is cut to 17 code points
                int summaryCodePoints = summary.codePointCount(0, summary.length());
                // Counting code points instead of chars keeps an emoji's surrogate pair intact; a
                // 20 code point summary keeps its first 17.
                if (summaryCodePoints > 17) {
                    summary = summary.substring(0, summary.offsetByCodePoints(0, 17));
                }
                // The line is built as @username, the display type, then the summary, and the
                // ellipsis is always appended even when nothing was cut.
                repostText = RatingText.styleRatingTags("@" + postUsername + "的" + displayType + "：" + summary + "...", originalPost);
            }
            
            repostContent.setText(repostText);
            repostContent.setTextColor(repostCallback.unavailable ? repostMetaColor : config.height);
            ((LinearLayout) repostCallback.statsRow).setVisibility(repostCallback.unavailable ? View.GONE : View.VISIBLE);
            
            if (!repostCallback.unavailable) {
                // Repost counts are clamped to 0 so a negative value never shows.
                repostCommentCount.setText(String.valueOf(Math.max(0, originalPost.optInt("comment_count", 0))));
                repostLikeCount.setText(String.valueOf(Math.max(0, originalPost.optInt("like_count", 0))));
                ((ImageView) repostCallback.commentIcon).setColorFilter(repostMetaColor);
                ((ImageView) repostCallback.likeIcon).setColorFilter(repostMetaColor);
                repostCommentCount.setTextColor(repostMetaColor);
                repostLikeCount.setTextColor(repostMetaColor);
            }
            setTopMargin(ColorUtils.dpToPx(8), repostFrame);
        }
        
        // config.visible decides whether the footer shows at all.
        footerRow.setVisibility(config.visible ? View.VISIBLE : View.GONE);
        // == binds tighter than &&, so this works out as: not expanded, board name non-empty, and
        // either config.loading or (config.enabled and the post is a merged feed post). For
        // example, with loading false, enabled true and is_merged_feed_post true, a named board
        // shows.
        boolean footerShowBoardRow = !config.expanded && (!config.loading && (!config.enabled || !postData.optBoolean("is_merged_feed_post", false)) || TextUtils.isEmpty(boardName)) == false;
        boardRow.root.setVisibility(footerShowBoardRow ? View.VISIBLE : View.GONE);
        if (footerShowBoardRow) {
            boardRow.bind(boardName, coverUrl, config);
        }
        
        int shareCountValue = Math.max(0, postData.optInt("repost_count", 0));
        // Questions show answer_count, falling back to reply_count; every other type shows
        // reply_count.
        int postCommentCount = "question".equalsIgnoreCase(postData.optString("post_type", postData.optString("item_type", "")))
                ? postData.optInt("answer_count", postData.optInt("reply_count"))
                : postData.optInt("reply_count");
        // like_count falls back to likes; only the share count is clamped at 0.
        int likeCountValue = postData.optInt("like_count", postData.optInt("likes"));
        boolean liked = postData.optBoolean("is_liked", false);
        
        shareIcon.setColorFilter(metaColor);
        shareCount.setText(String.valueOf(shareCountValue));
        shareCount.setTextColor(metaColor);
        commentIcon.setColorFilter(metaColor);
        commentCount.setText(String.valueOf(postCommentCount));
        commentCount.setTextColor(metaColor);
        
        // A new controller is made on every bind with the post's liked state and count, replacing
        // the previous post's controller.
        likeController = new LikeController(this, liked, likeCountValue, likeIcon, likeCount, (int) bindCount);
        likeController.setColors(config.accentColor, metaColor);
        
        // config.width is used as the card background color.
        card.setCardBackgroundColor(config.width);
        card.setClickable(true);
        card.setFocusable(true);
        // The listener is set again in case the card's click state was changed since construction.
        card.setOnClickListener(this);
        container.setVisibility(View.VISIBLE);
    }
    
    /**
     * A zero resource id leaves the icon empty so a caller can set the image later.
     */
    public final ImageView createIcon(int iconRes) {
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(ColorUtils.dpToPx(18), ColorUtils.dpToPx(18)));
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        return icon;
    }
    
    @Override
    public final void onClick(View v) {
        // No listener means the holder is unbound or was cleared, so every tap is ignored.
        if (actionListener == null) {
            return;
        }
        
        // Comment and like taps are swallowed while the post is still pending scheduled
        // publishing; other taps still work.
        if ((v == commentButton || v == likeButton) && postData != null && PublishSchedule.isScheduledPending(postData)) {
            return;
        }
        
        if (v == moreButton) {
            if (postData != null) {
                // The more button reports a long-press action with itself as the anchor view.
                actionListener.onItemLongPress(postId, postData, moreButton);
            }
        } else if (v == avatarView || v == authorRow || v == authorAvatar) {
            // The header avatar, the author row and its avatar all open the same user.
            actionListener.onUserClick(userId);
        } else if (v == boardRow.root) {
            // Board row taps pass the board id, name and cover stored during bind.
            actionListener.onVoteResult(boardId, boardName, coverUrl);
        } else if (v == topicRow) {
            // Opens the topic board directly, bypassing the listener, and only for a positive
            // board id with a digital section.
            if (boardId > 0 && DigitalSections.isDigitalSection(digitalSection)) {
                TopicBoard.open(context, boardName, coverUrl, digitalSection, boardId);
            }
        } else if (v == commentButton) {
            // Uses questionId so an answer's comment tap targets its question.
            actionListener.onLinkClick(questionId);
        } else if (v == likeButton) {
            if (likeController != null) {
                // The current liked state and count are read from the controller, since it may
                // have changed them after bind.
                actionListener.onPostAction(postData, postId, ((AtomicBoolean) likeController.liked).get(),
                        ((AtomicInteger) likeController.likeCount).get(), likeController, v);
            }
        } else if (repostCard != null && v == repostCard.card) {
            long repostPostId = repostCard.postId;
            // Mirrors the clickable rule set in bind, so a stale or unavailable repost does
            // nothing.
            if (repostPostId > 0L && !repostCard.unavailable) {
                actionListener.onTopicClick(String.valueOf(repostPostId));
            }
        } else if (v == card) {
            // Taps anywhere else on the card open the post by questionId, which for an answer is
            // its question.
            actionListener.openTopic(questionId);
        }
    }
}
