/*
 * Builds a repost's original-post card in code. A card holds a padded row with a rounded 48-unit
 * cover frame and a text column, and the column has a two-line summary above a row of comment and
 * like icons with their counts. The constructor creates each view once and keeps it in a field, so
 * a bind only sets text, images and visibility. unavailable and postId stay false and 0 until a
 * bind sets them.
 */
package app.community.feed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.ColorUtils;

import com.google.android.material.card.MaterialCardView;
import com.talverex.sailboat.R;

/**
 * The card a repost shows for its original post: a small cover image, a one-line summary and the
 * original's comment and like counts. PostCardHolder fills it on each bind and keeps the
 * original's id and availability here for its click.
 */
public final class ContentCallback {
    public final Context context;
    public final MaterialCardView card;
    public final MaterialCardView imageFrame;
    public final ImageView coverView;
    public final TextView contentView;
    public final LinearLayout statsRow;
    public final ImageView commentIcon;
    public final TextView commentCountView;
    public final ImageView likeIcon;
    public final TextView likeCountView;
    public boolean unavailable;
    public long postId;

    public ContentCallback(Context context) {
        this.context = context;
        card = new MaterialCardView(context);
        card.setRadius((float) ColorUtils.dpToPx(8));
        card.setCardElevation(0.0F);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 16 is Gravity.CENTER_VERTICAL, so the cover and the text column line up on their
        // middles.
        row.setGravity(16);
        // The same pad is the row's padding on all four sides and the gap between cover and text.
        int pad = ColorUtils.dpToPx(8);
        row.setPadding(pad, pad, pad, pad);
        card.addView(row);

        imageFrame = new MaterialCardView(context);
        imageFrame.setRadius((float) ColorUtils.dpToPx(6));
        imageFrame.setCardElevation(0.0F);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT, so the center-cropped cover fills its rounded frame.
        imageFrame.addView(coverView, new LinearLayout.LayoutParams(-1, -1));
        int imageSize = ColorUtils.dpToPx(48);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageLp.rightMargin = pad;
        row.addView(imageFrame, imageLp);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 gives the column all the row's width left after the cover and its
        // margin.
        row.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0f));
        contentView = new TextView(context);
        contentView.setTextSize(14.0F);
        // Long summaries stop at two lines and end with an ellipsis.
        contentView.setMaxLines(2);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        column.addView(contentView, new LinearLayout.LayoutParams(-1, -2));

        statsRow = new LinearLayout(context);
        statsRow.setOrientation(LinearLayout.HORIZONTAL);
        statsRow.setGravity(16);
        // -2 is WRAP_CONTENT, so the stats row is only as wide as its icons and counts.
        LinearLayout.LayoutParams statsLp = new LinearLayout.LayoutParams(-2, -2);
        statsLp.topMargin = ColorUtils.dpToPx(4);
        column.addView(statsRow, statsLp);
        // Both icons are square at this size.
        int iconSize = ColorUtils.dpToPx(14);
        commentIcon = new ImageView(context);
        commentIcon.setImageResource(R.drawable.ic_comment);
        statsRow.addView(commentIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        commentCountView = new TextView(context);
        commentCountView.setTextSize(12.0F);
        // 3 units separate the icon from its count, and 12 more come before the like icon.
        commentCountView.setPadding(ColorUtils.dpToPx(3), 0, ColorUtils.dpToPx(12), 0);
        statsRow.addView(commentCountView);
        likeIcon = new ImageView(context);
        likeIcon.setImageResource(R.drawable.ic_unity_like);
        statsRow.addView(likeIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        likeCountView = new TextView(context);
        likeCountView.setTextSize(12.0F);
        // The like count has no right padding because it is the last item in the row.
        likeCountView.setPadding(ColorUtils.dpToPx(3), 0, 0, 0);
        statsRow.addView(likeCountView);
    }
}
