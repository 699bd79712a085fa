/*
 * Builds in code a compact horizontal row with an optional rounded avatar and a one-line name on a
 * rounded colored background, and rebinds it through bind. The fields after the views cache what
 * was last applied. A repeated bind with the same name, URL and config therefore skips padding
 * changes, image loads, text updates and background recoloring.
 */
package app.community.feed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.theme.ColorUtils;
import com.google.android.material.card.MaterialCardView;

public final class BoardRowView {
    public final LinearLayout root;
    public final MaterialCardView avatarCard;
    public final ImageView avatarView;
    public final TextView nameView;
    public final GradientDrawable background;
    /**
     * Cache of the last loaded avatar URL; empty means no image is requested for avatarView.
     */
    public String avatarUrl = "";
    public boolean hasAvatar;
    /**
     * Last applied background and text colors. Because they start at 0, a first bind whose config
     * values are 0 applies no color and leaves the view defaults.
     */
    public int bgColor = 0;
    public int textColor = 0;
    public boolean highlighted;

    public BoardRowView(android.content.Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // Left padding starts at 8dp, matching hasAvatar being false, so bind only re-pads when an
        // avatar appears.
        root.setPadding(ColorUtils.dpToPx(context, 8), ColorUtils.dpToPx(context, 4),
                ColorUtils.dpToPx(context, 8), ColorUtils.dpToPx(context, 4));
        avatarCard = new MaterialCardView(context, null, R.attr.cardViewStyle);
        avatarCard.setRadius(ColorUtils.dpToPx(context, 4));
        avatarCard.setCardElevation(0);
        avatarCard.setPreventCornerOverlap(false);
        avatarCard.setUseCompatPadding(false);
        avatarCard.setCardBackgroundColor(android.graphics.Color.TRANSPARENT);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(
                ColorUtils.dpToPx(context, 18), ColorUtils.dpToPx(context, 18));
        avatarParams.rightMargin = ColorUtils.dpToPx(context, 5);
        root.addView(avatarCard, avatarParams);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarCard.addView(avatarView, new FrameLayout.LayoutParams(-1, -1));
        nameView = new TextView(context);
        nameView.setTextSize(11);
        nameView.setSingleLine(true);
        nameView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        root.addView(nameView);
        background = new GradientDrawable();
        background.setCornerRadius(ColorUtils.dpToPx(context, 8));
        root.setBackground(background);
    }

    /**
     * 绑定版块数据。
     */
    public final void bind(final String name, final String url, final ViewConfig config) {
        final boolean has = !TextUtils.isEmpty(url);
        avatarCard.setVisibility(has ? View.VISIBLE : View.GONE);
        int paddingLeft;
        Context ctx;
        // Padding only changes when avatar presence flips: 5dp on the left beside an avatar, 8dp
        // without one. Top, right and bottom stay at 4, 8 and 4dp.
        if (has != hasAvatar) {
            hasAvatar = has;
            ctx = root.getContext();
            if (has) {
                paddingLeft = 5;
            } else {
                paddingLeft = 8;
            }
            root.setPadding(ColorUtils.dpToPx(ctx, paddingLeft), ColorUtils.dpToPx(ctx, 4),
                    ColorUtils.dpToPx(ctx, 8), ColorUtils.dpToPx(ctx, 4));
        }
        if (has) {
            // Loads only when the URL differs from the cached one, so rebinding the same row does
            // not restart the image request.
            if (!TextUtils.equals(avatarUrl, url)) {
                avatarUrl = url;
                ImageLoader.getInstance(root.getContext())
                        .load(url, avatarView, ImageCategory.AVATAR);
            }
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            // When the avatar goes away, the pending load is cancelled and the cache cleared, so a
            // later bind with the old URL loads it again.
            avatarUrl = "";
            ImageLoader.getInstance(root.getContext()).cancel(avatarView);
        }
        // name must not be null, since contentEquals is called on it. Comparing against the
        // current text skips setText when nothing changed.
        if (!name.contentEquals(nameView.getText())) {
            nameView.setText(name);
        }
        // config.height is applied as the name's text color and cached in textColor.
        if (textColor != config.height) {
            nameView.setTextColor(config.height);
            textColor = config.height;
        }
        // The background is recomputed from config.width and config.clickable through
        // surfaceColor, and only when either differs from the cached bgColor or highlighted.
        if (bgColor != config.width || highlighted != config.clickable) {
            background.setColor(ColorUtils.surfaceColor(config.width, 2, config.clickable));
            bgColor = config.width;
            highlighted = config.clickable;
        }
    }
}
