/*
 * A clickable rounded card for one topic post, built in code with two alternative bodies below a
 * shared header area. imageRow puts the title and a one-line summary beside a fixed-size image
 * slot, while bodyRow stacks the title, a full-width thumbnail slot and a one-line meta line. Both
 * rows start hidden and the image grid is created unattached; the adapter that binds a post picks
 * a row, shows it and moves the grid into the matching container. postId and boundListener are set
 * on each bind and cleared on recycle.
 */
package app.community.feed;

import com.google.android.material.card.MaterialCardView;
import app.discussion.image.DiscussionImageLayout;
import app.notifications.ClickHandler2;
import app.theme.ColorUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

/**
 * 话题卡片：包含单图横排布局与竖排布局。
 */
public final class TopicCardView extends MaterialCardView {

    public final DiscussionImageLayout imageGrid;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView summaryView;
    public final TextView metaView;
    public final LineHeightTextView commentBinder;
    public final PendingPublishBanner profileBinder;
    public final LinearLayout imageRow;
    public final FrameLayout imageContainer;
    public final LinearLayout bodyRow;
    public final FrameLayout thumbContainer;
    /**
     * Empty rather than null when unbound, which is also the value recycling restores.
     */
    public String postId = "";
    public StringCallback boundListener;

    public TopicCardView(Context context) {
        super(context, null, R.attr.cardViewStyle);
        setRadius(ColorUtils.dpToPx(14));
        setCardElevation(0f);
        setUseCompatPadding(false);
        setPreventCornerOverlap(false);
        setClipToOutline(true);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(new ClickHandler2(this, (byte) 23));

        // Uses the theme's selectable background as a ripple foreground only when the attribute
        // resolves to a drawable resource; a resourceId of 0 means it did not.
        TypedValue ripple = new TypedValue();
        if (context.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground, ripple, true) && ripple.resourceId != 0) {
            setForeground(context.getDrawable(ripple.resourceId));
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(
                ColorUtils.dpToPx(14),
                ColorUtils.dpToPx(13),
                ColorUtils.dpToPx(14),
                ColorUtils.dpToPx(13));
        addView(content, new FrameLayout.LayoutParams(-1, -2));
        // Both binders are added to content before the rows, so they sit above whichever row is
        // shown.
        profileBinder = PendingPublishBanner.createAndAdd(content, null);
        commentBinder = LineHeightTextView.addTo(content, null);

        imageRow = new LinearLayout(context);
        imageRow.setOrientation(LinearLayout.HORIZONTAL);
        imageRow.setGravity(Gravity.CENTER_VERTICAL);
        // Fixed 86dp height; the weighted spacer below the title pushes summaryView to the bottom
        // of that height.
        content.addView(imageRow, new LinearLayout.LayoutParams(-1, ColorUtils.dpToPx(86)));

        LinearLayout imageText = new LinearLayout(context);
        imageText.setOrientation(LinearLayout.VERTICAL);
        imageRow.addView(imageText, new LinearLayout.LayoutParams(0, -1, 1f));

        titleView = createTextView(context);
        imageText.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

        View flexibleSpace = new View(context);
        imageText.addView(flexibleSpace, new LinearLayout.LayoutParams(1, 0, 1f));

        summaryView = new TextView(context);
        summaryView.setTextSize(12f);
        summaryView.setIncludeFontPadding(false);
        summaryView.setSingleLine(true);
        summaryView.setEllipsize(TextUtils.TruncateAt.END);
        imageText.addView(summaryView, new LinearLayout.LayoutParams(-1, -2));

        imageContainer = new FrameLayout(context);
        ViewGroup.MarginLayoutParams imageParams =
                new LinearLayout.LayoutParams(ColorUtils.dpToPx(116), -1);
        imageParams.setMarginStart(ColorUtils.dpToPx(12));
        imageRow.addView(imageContainer, imageParams);

        bodyRow = new LinearLayout(context);
        bodyRow.setOrientation(LinearLayout.VERTICAL);
        content.addView(bodyRow, new LinearLayout.LayoutParams(-1, -2));
        authorView = createTextView(context);
        bodyRow.addView(authorView, new LinearLayout.LayoutParams(-1, -2));

        thumbContainer = new FrameLayout(context);
        LinearLayout.LayoutParams thumbParams =
                new LinearLayout.LayoutParams(-1, -2);
        thumbParams.topMargin = ColorUtils.dpToPx(10);
        bodyRow.addView(thumbContainer, thumbParams);

        metaView = new TextView(context);
        metaView.setTextSize(12f);
        metaView.setIncludeFontPadding(false);
        metaView.setSingleLine(true);
        metaView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams metaParams =
                new LinearLayout.LayoutParams(-1, -2);
        metaParams.topMargin = ColorUtils.dpToPx(10);
        bodyRow.addView(metaView, metaParams);

        // The grid has no parent here until the adapter places it in imageContainer or
        // thumbContainer.
        imageGrid = new DiscussionImageLayout(context);
        imageGrid.setNewsBriefMode(true);
        imageRow.setVisibility(View.GONE);
        bodyRow.setVisibility(View.GONE);
    }

    /**
     * Appends value, preceded by two spaces unless it is the first part; null or empty values are
     * skipped so no doubled separators appear.
     */
    public static void appendPart(StringBuilder builder, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append("  ");
        }
        builder.append(value);
    }

    /**
     * Title style for both layouts: 16sp, at most two lines ending in an ellipsis, with 2dp extra
     * line spacing.
     */
    public static TextView createTextView(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(16f);
        view.setIncludeFontPadding(false);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setLineSpacing(ColorUtils.dpToPx(2), 1f);
        return view;
    }
}
