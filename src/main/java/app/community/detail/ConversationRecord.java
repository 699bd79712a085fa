/*
 * Builds a full-screen post detail view in code: a black content frame holding a status overlay, a
 * top toolbar, a gradient title block with author row and body text, and a bottom action bar, plus
 * a sliding sheet added on the root beside that frame. updateLayout reads the public inset,
 * slideOffset and expanded fields to size the content frame and the sheet, fades the title block
 * and action bar as the sheet opens, and then runs layoutCallback. showStatus replaces the
 * foreground with a full-frame message and brings it back through updateLayout. The static helpers
 * give views a rounded ripple background and an optional click callback.
 */
package app.community.detail;

import app.avatar.AvatarView;
import app.emoji2.AutoLinkTextView;
import app.insets.ViewStateRegistry;
import app.login.LayoutChangeListener;
import app.notifications.ClickHandler2;
import app.profile.CallbackDispatcher;
import app.sheet.ClickListener;
import app.theme.ColorUtils;
import app.typelib.DrawableFactory;
import app.ui3.OrientationUtils;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

import java.util.WeakHashMap;

import static app.theme.ColorUtils.dipToPx;

public final class ConversationRecord extends FrameLayout {

    /**
     * Fill color of the sheet's rounded background, applied whenever updateLayout rebuilds that
     * background.
     */
    public final int backgroundColor;
    public final int contentWidth;
    /**
     * Holds every foreground view; updateLayout shrinks it by the revealed part of the sheet, so
     * the sheet sits beside or below it rather than over it.
     */
    public final FrameLayout contentFrame;
    public final TextView statusText;
    public final LinearLayout toolbar;
    public final ImageView moreButton;
    public final LinearLayout titleBlock;
    public final LinearLayout authorRow;
    public final AvatarView avatarView;
    public final TextView titleText;
    public final TextView followButton;
    public final AutoLinkTextView contentText;
    public final LinearLayout actionBar;
    public final TextView commentHint;
    public final LinearLayout topicTag;
    public final ImageView tagIcon;
    public final TextView tagText;
    public final ImageView likeIcon;
    public final TextView likeLabel;
    public final LinearLayout likeButton;
    public final ImageView collectIcon;
    public final TextView collectLabel;
    public final LinearLayout collectButton;
    public final TextView commentLabel;
    public final LinearLayout shareButton;
    public final LinearLayout bottomSheet;
    /**
     * When true, the sheet stays visible even at slideOffset 0.
     */
    public boolean expanded;
    /**
     * Revealed fraction of the sheet, used as 0 to 1: it scales the revealed width or height, and
     * from 0.5 upward the foreground is fully faded.
     */
    public float slideOffset;
    /**
     * Window insets in pixels; updateLayout and updateBottomPanel read them as padding and
     * margins, so a change shows only after the next updateLayout call.
     */
    public int topInset;
    public int bottomInset;
    public int leftInset;
    public int rightInset;
    /**
     * Whether the sheet background was last built for the wide layout; a mismatch makes
     * updateLayout rebuild it with the other corner shape.
     */
    public boolean wasWide;
    /**
     * Run at the end of each updateLayout call that gets past its zero-size check.
     */
    public TopicPostDetailTask layoutCallback;
    /**
     * Optional view whose bottom margin updateBottomPanel keeps clear of the action bar and the
     * bottom inset; it must use FrameLayout.LayoutParams, because setViewSize casts to that type.
     */
    public View bottomPanel;
    public ValueAnimator animator;
    public boolean pendingLayout;

    public ConversationRecord(
        TopicPostDetail detail,
        int backgroundColor,
        int contentWidth,
        TopicPostDetailTask backCallback,
        TopicPostDetailTask commentCallback,
        TopicPostDetailTask editCommentCallback,
        TopicPostDetailTask moreCallback,
        TopicPostDetailTask authorCallback,
        TopicPostDetailTask followCallback) {
        super(detail);
        this.backgroundColor = backgroundColor;
        this.contentWidth = contentWidth;
        // The root is black, so any strip not covered by the content frame or the sheet shows
        // black.
        setBackgroundColor(Color.BLACK);

        // Gravity TOP|LEFT keeps the frame pinned to the top-left corner when updateLayout narrows
        // or shortens it, which frees the right or bottom strip for the sheet.
        LayoutParams contentParams =
            new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT);
        contentFrame = new FrameLayout(detail);
        addView(contentFrame, contentParams);

        // Added first, so the toolbar, title block and action bar draw over it; showStatus hides
        // the last two, which leaves the toolbar and its back button usable over the message.
        statusText = createTextView(14);
        statusText.setGravity(Gravity.CENTER);
        statusText.setBackgroundColor(Color.BLACK);
        statusText.setVisibility(GONE);
        contentFrame.addView(
            statusText,
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        toolbar = new LinearLayout(detail);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setPadding(dipToPx(12), 0, dipToPx(12), 0);
        ImageView backButton = createIcon(R.drawable.abc_ic_ab_back_material, Color.WHITE);
        setupTouchFeedback(backButton, "返回", 0x48000000, backCallback);
        toolbar.addView(backButton, new LinearLayout.LayoutParams(dipToPx(44), dipToPx(44)));
        // A zero-width spacer with weight 1 pushes the more button to the right end.
        toolbar.addView(new View(detail), new LinearLayout.LayoutParams(0, 1, 1));
        moreButton = createIcon(R.drawable.ic_dot_menu, Color.WHITE);
        moreButton.setVisibility(INVISIBLE);
        setupTouchFeedback(moreButton, "更多", 0x48000000, moreCallback);
        toolbar.addView(moreButton, new LinearLayout.LayoutParams(dipToPx(44), dipToPx(44)));
        contentFrame.addView(toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dipToPx(52), Gravity.TOP));

        titleBlock = new LinearLayout(detail);
        titleBlock.setOrientation(LinearLayout.VERTICAL);
        titleBlock.setPadding(dipToPx(16), dipToPx(24), dipToPx(16), dipToPx(5));
        // The gradient runs from transparent at the top to near-opaque black at the bottom, behind
        // the white title and body text.
        titleBlock.setBackground(
            new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {0x00000000, 0xd0000000}));
        authorRow = new LinearLayout(detail);
        authorRow.setGravity(Gravity.CENTER_VERTICAL);
        authorRow.setOnClickListener(new ClickHandler2(authorCallback, (byte) 18));
        avatarView = new AvatarView(detail);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dipToPx(34), dipToPx(34));
        authorRow.addView(avatarView, avatarParams);
        titleText = createTextView(15);
        titleText.setTypeface(null, Typeface.BOLD);
        titleText.setSingleLine(true);
        LinearLayout.LayoutParams titleParams = DrawableFactory.ellipsizedParams(
            titleText, TextUtils.TruncateAt.END, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = dipToPx(8);
        authorRow.addView(titleText, titleParams);
        followButton = createTextView(12);
        followButton.setGravity(Gravity.CENTER);
        followButton.setPadding(dipToPx(12), 0, dipToPx(12), 0);
        // The 24dp corner radius from setupTouchFeedback is more than half of this button's 28dp
        // height, so its ends are fully rounded.
        setupTouchFeedback(followButton, null, 0x55242424, followCallback);
        followButton.setVisibility(GONE);
        LinearLayout.LayoutParams followParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dipToPx(28));
        followParams.leftMargin = dipToPx(10);
        authorRow.addView(followButton, followParams);
        titleBlock.addView(authorRow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dipToPx(40)));
        contentText = new AutoLinkTextView(detail);
        contentText.setTextSize(14);
        contentText.setTextColor(Color.WHITE);
        // LinkMovementMethod lets links inside the body text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        contentText.setOnClickListener(new ClickHandler2(this, (byte) 19));
        LinearLayout.LayoutParams contentTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentTextParams.topMargin = dipToPx(6);
        titleBlock.addView(contentText, contentTextParams);
        contentFrame.addView(titleBlock, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        actionBar = new LinearLayout(detail);
        actionBar.setGravity(Gravity.CENTER_VERTICAL);
        actionBar.setBackgroundColor(Color.BLACK);
        actionBar.setPadding(dipToPx(12), 0, dipToPx(8), 0);
        commentHint = createTextView(13);
        commentHint.setGravity(Gravity.CENTER_VERTICAL);
        commentHint.setSingleLine(true);
        commentHint.setEllipsize(TextUtils.TruncateAt.END);
        commentHint.setPadding(dipToPx(12), 0, dipToPx(10), 0);
        setupTouchFeedback(commentHint, null, 0xff252525, editCommentCallback);
        // Starts disabled, so taps do not reach editCommentCallback until it is enabled.
        commentHint.setEnabled(false);
        // The hint and the topic tag share this weighted holder at the same start-aligned
        // position; the tag starts out GONE, and both use editCommentCallback.
        FrameLayout hintHolder = new FrameLayout(detail);
        actionBar.addView(hintHolder, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        hintHolder.addView(commentHint, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(36), Gravity.CENTER_VERTICAL | Gravity.START));

        topicTag = new LinearLayout(detail);
        topicTag.setGravity(Gravity.CENTER_VERTICAL);
        topicTag.setPadding(dipToPx(5), 0, dipToPx(8), 0);
        // Uses 8dp corners instead of the 24dp that setupTouchFeedback applies.
        applyRipple(topicTag, null, 0xff2d2d2d, 8, editCommentCallback);
        topicTag.setVisibility(GONE);
        tagIcon = createIcon(R.drawable.ic_tag, Color.WHITE);
        tagIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable tagIconShape = new GradientDrawable();
        tagIconShape.setColor(0xff454545);
        tagIconShape.setCornerRadius(dipToPx(4));
        tagIcon.setBackground(tagIconShape);
        // Clipping to the outline trims the icon to its rounded 4dp background shape.
        tagIcon.setClipToOutline(true);
        topicTag.addView(tagIcon, new LinearLayout.LayoutParams(dipToPx(18), dipToPx(18)));
        tagText = createTextView(12);
        tagText.setSingleLine(true);
        tagText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams tagTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagTextParams.setMarginStart(dipToPx(5));
        topicTag.addView(tagText, tagTextParams);
        hintHolder.addView(topicTag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dipToPx(28), Gravity.CENTER_VERTICAL | Gravity.START));

        commentHint.setText("说点什么");
        Drawable pencilDrawable = detail.getDrawable(R.drawable.ic_comment_input_pen);
        if(pencilDrawable != null) {
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set
            // to 17dp here before the call.
            pencilDrawable.setBounds(0, 0, dipToPx(17), dipToPx(17));
        }
        commentHint.setCompoundDrawablesRelative(pencilDrawable, null, null, null);
        commentHint.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));
        commentHint.setCompoundDrawablePadding(dipToPx(5));

        likeIcon = createIcon(R.drawable.ic_unity_unlike, Color.WHITE);
        likeLabel = createTextView(11);
        // The order of the addActionItem calls gives left-to-right like, collect, comment and
        // share after the weighted hint holder.
        likeButton = addActionItem(actionBar, likeIcon, likeLabel, "点赞");
        collectIcon = createIcon(R.drawable.ic_collect, Color.WHITE);
        collectLabel = createTextView(11);
        collectButton = addActionItem(actionBar, collectIcon, collectLabel, "收藏");
        commentLabel = createTextView(11);
        addActionItem(actionBar, createIcon(R.drawable.ic_comment, Color.WHITE), commentLabel, "评论")
            .setOnClickListener(new ClickHandler2(commentCallback, (byte) 20));
        // Share passes no label, so addActionItem adds only its icon.
        shareButton = addActionItem(actionBar, createIcon(R.drawable.ic_share, Color.WHITE), null, "转发");
        contentFrame.addView(
            actionBar,
            new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(56), Gravity.BOTTOM));

        // Starts INVISIBLE and with zero height; updateLayout gives it its real size, translation
        // and visibility once the view has been measured.
        bottomSheet = new LinearLayout(detail);
        bottomSheet.setOrientation(LinearLayout.VERTICAL);
        bottomSheet.setVisibility(INVISIBLE);
        addView(bottomSheet, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM | Gravity.RIGHT));
        WeakHashMap viewStates = ViewStateRegistry.views;
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this, new CallbackDispatcher(this, (byte) 6));
        addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 13));
    }

    /**
     * Sets a RippleDrawable whose content layer is the drawable built from rippleColor and whose
     * mask is a white rounded rectangle; the mask is not drawn and only bounds the grey ripple to
     * the same cornerRadiusDp corners. A null contentDescription or callback leaves that property
     * unchanged.
     */
    public static void applyRipple(
        View target,
        String contentDescription,
        int rippleColor,
        int cornerRadiusDp,
        Runnable callback) {
        GradientDrawable mask = DrawableFactory.createDrawable(rippleColor);
        mask.setCornerRadius(ColorUtils.dipToPx(cornerRadiusDp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ColorUtils.dipToPx(cornerRadiusDp));
        target.setBackground(new RippleDrawable(ColorStateList.valueOf(0x30808080), mask, background));
        if(contentDescription != null) {
            target.setContentDescription(contentDescription);
        }
        if(callback != null) {
            target.setOnClickListener(new ClickListener(callback, (byte) 3));
        }
    }

    /**
     * The same as applyRipple with 24dp corners, which is more than half of the 44dp icon buttons
     * and makes them circular.
     */
    public static void setupTouchFeedback(
        View target,
        String contentDescription,
        int rippleColor,
        Runnable callback) {
        applyRipple(target, contentDescription, rippleColor, 24, callback);
    }

    /**
     * Writes the size and vertical margins into the target's FrameLayout.LayoutParams, so the
     * target must have that params type or the cast fails.
     */
    public static void setViewSize(View target, int width, int height, int topMargin, int bottomMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) target.getLayoutParams();
        // setLayoutParams requests a new layout, so it is skipped when nothing changed;
        // updateLayout calls this helper for several views on every pass.
        if(params.width == width && params.height == height
            && params.topMargin == topMargin && params.bottomMargin == bottomMargin) {
            return;
        }
        params.width = width;
        params.height = height;
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        target.setLayoutParams(params);
    }

    public final void updateLayout() {
        // Before the first layout the size is zero and every size below would come out as zero, so
        // nothing is done yet.
        if(getWidth() == 0 || getHeight() == 0) {
            return;
        }
        boolean wideLayout = isWideLayout();
        // The wide panel width is 46% of the view width, clamped to 285–420dp; at density 1 a
        // 1000px width gives 460, which is capped to 420. The narrow sheet spans the full width.
        int panelWidth = wideLayout
            ? Math.min(dipToPx(420), Math.max(dipToPx(285), Math.round(getWidth() * 0.46f)))
            : getWidth();
        // The narrow height is the smaller of 62% of the height and the space left below topInset
        // and 138dp, floored at 0; height 2000, topInset 100 and 138dp = 414px give min(1240,
        // 1486) = 1240.
        int panelHeight = wideLayout
            ? getHeight()
            : Math.min(Math.round(getHeight() * 0.62f), Math.max(0, getHeight() - topInset - dipToPx(138)));
        // Only one axis slides, sideways in the wide layout and upward otherwise; with panelHeight
        // 1240 and slideOffset 0.5, revealedHeight is 620, the content frame becomes 1380 tall and
        // the sheet is shifted down by 620, so its top meets the frame's bottom.
        int revealedWidth = wideLayout ? Math.round(panelWidth * slideOffset) : 0;
        int revealedHeight = wideLayout ? 0 : Math.round(panelHeight * slideOffset);
        setViewSize(
            contentFrame,
            getWidth() - revealedWidth,
            getHeight() - revealedHeight,
            0,
            0);
        // Depends only on slideOffset, the insets and the layout mode, none of which change below.
        updateBottomPanel();
        setViewSize(bottomSheet, panelWidth, panelHeight, 0, 0);
        bottomSheet.setTranslationX(wideLayout ? panelWidth - revealedWidth : 0);
        bottomSheet.setTranslationY(wideLayout ? 0 : panelHeight - revealedHeight);
        bottomSheet.setVisibility(expanded || slideOffset > 0 ? VISIBLE : INVISIBLE);
        // The sheet pads only the screen edges it touches: the wide panel is full height at the
        // right, so it takes the top inset and no left inset; the narrow sheet sits at the bottom
        // and takes the left inset but no top inset.
        bottomSheet.setPadding(
            wideLayout ? 0 : leftInset,
            wideLayout ? topInset : 0,
            rightInset,
            bottomInset);
        // Rebuilt only on the first pass or when the layout mode flips; radii go in x,y pairs
        // clockwise from top-left, so wide rounds the two left corners that face the content and
        // narrow rounds the two top corners.
        if(bottomSheet.getBackground() == null || wasWide != wideLayout) {
            wasWide = wideLayout;
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            float radius = dipToPx(24);
            background.setCornerRadii(
                wideLayout
                    ? new float[] {radius, radius, 0, 0, 0, 0, radius, radius}
                    : new float[] {radius, radius, radius, radius, 0, 0, 0, 0});
            bottomSheet.setBackground(background);
        }
        setViewSize(toolbar, LayoutParams.MATCH_PARENT, dipToPx(52), topInset, 0);
        // In the wide layout with the panel expanded, the content frame ends at the panel rather
        // than at the screen edge, so the right inset is left out.
        toolbar.setPadding(
            dipToPx(12) + leftInset,
            0,
            dipToPx(12) + (wideLayout && expanded ? 0 : rightInset),
            0);
        actionBar.setPadding(dipToPx(12) + leftInset, 0, dipToPx(8) + rightInset, 0);
        titleBlock.setPadding(
            dipToPx(16) + leftInset,
            dipToPx(24),
            dipToPx(16) + rightInset,
            dipToPx(5));
        int actionHeight = dipToPx(56);
        setViewSize(actionBar, LayoutParams.MATCH_PARENT, actionHeight, 0, bottomInset);
        // The title block sits directly above the action bar, which in turn sits above the bottom
        // inset.
        setViewSize(titleBlock, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, bottomInset + actionHeight);
        // Fades twice as fast as the sheet opens: slideOffset 0.25 gives alpha 0.5, and from 0.5
        // upward the alpha is 0.
        float foregroundAlpha = Math.max(0, 1 - slideOffset * 2);
        actionBar.setAlpha(foregroundAlpha);
        titleBlock.setAlpha(foregroundAlpha);
        boolean statusVisible = statusText.getVisibility() == VISIBLE;
        // Made INVISIBLE when fully faded or while a status message is shown, so these views stop
        // receiving touches.
        actionBar.setVisibility(!statusVisible && foregroundAlpha > 0 ? VISIBLE : INVISIBLE);
        titleBlock.setVisibility(!statusVisible && foregroundAlpha > 0 ? VISIBLE : INVISIBLE);
        // Read into a local and run only after all changes, so the callback sees the final layout.
        TopicPostDetailTask callback = layoutCallback;
        if(callback != null) {
            callback.run();
        }
    }

    /**
     * Non-empty text shows the message over the whole frame, disables the more button and hides
     * the title block and action bar; null or empty text hides the message. Visibility is set
     * before updateLayout because updateLayout reads it to restore the foreground.
     */
    public final void showStatus(String text) {
        boolean hasText = !TextUtils.isEmpty(text);
        statusText.setText(text);
        statusText.setVisibility(hasText ? VISIBLE : GONE);
        moreButton.setEnabled(!hasText);
        if(hasText) {
            actionBar.setVisibility(INVISIBLE);
            titleBlock.setVisibility(INVISIBLE);
        } else {
            updateLayout();
        }
    }

    /**
     * Builds a vertical icon-over-label item of 44×48dp, appends it to parent and returns it so
     * callers can attach a click listener; its ripple uses rippleColor 0 and no callback, and a
     * null label gives an icon-only item.
     */
    public final LinearLayout addActionItem(
        LinearLayout parent,
        ImageView icon,
        TextView label,
        String contentDescription) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        setupTouchFeedback(item, contentDescription, 0, null);
        item.addView(icon, new LinearLayout.LayoutParams(dipToPx(24), dipToPx(24)));
        if(label != null) {
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            item.addView(label, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(15)));
        }
        parent.addView(item, new LinearLayout.LayoutParams(dipToPx(44), dipToPx(48)));
        return item;
    }

    /**
     * Pulls the bottom panel's bottom margin in as the sheet opens: the factor stays 1 up to
     * slideOffset 0.5 and falls to 0 at 1, so 0.75 gives 0.5 and halves the 56dp action-bar gap
     * and, in the narrow layout, the bottom inset. The wide layout keeps the full inset. Does
     * nothing without a bottom panel.
     */
    public final void updateBottomPanel() {
        if(bottomPanel == null) {
            return;
        }
        float offset = Math.min(1, (1 - slideOffset) * 2);
        int bottomPadding = isWideLayout() ? bottomInset : Math.round(bottomInset * offset);
        int actionPadding = Math.round(dipToPx(56) * offset);
        setViewSize(bottomPanel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, bottomPadding + actionPadding);
    }

    /**
     * Size is in sp, since setTextSize(float) uses scaled pixels; all text starts white.
     */
    public final TextView createTextView(float textSize) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(textSize);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    /**
     * Needs both a tablet and at least 540dp of this view's current width, so the result can
     * change on resize and is false before the first layout, while the width is 0.
     */
    public final boolean isWideLayout() {
        return OrientationUtils.isTablet(getContext()) && getWidth() >= dipToPx(540);
    }

    /**
     * CENTER_INSIDE only scales images down to fit, and the color filter tints the whole icon.
     */
    public final ImageView createIcon(int resId, int color) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.setColorFilter(color);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }
}
