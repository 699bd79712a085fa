/*
 * A RecyclerView adapter that shows one page per URL in urls. onCreateViewHolder builds a
 * full-size FrameLayout holding a MaterialCardView. onBindViewHolder clears that card and fills it
 * with a new LongImageView, which it loads, names for transitions, wires for clicks and wraps
 * through host.wrapWithBadge. The single flag chooses square, unclipped cards with no badge;
 * otherwise cards are rounded and clipped, and a hidden badge is laid over the image.
 */
package app.discussion.image;

import app.adapter.ClickHandler;

import app.callbacks2.ActionDispatcher;

import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.media2.MotionPhotoCache;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.theme.ColorUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.ArrayList;

public final class PhotoPagerAdapter extends RecyclerView.Adapter {

    public final DiscussionImageLayout host;
    /**
     * Its size is the item count.
     */
    public final ArrayList urls;
    /**
     * Read at the same index as urls, so it needs at least as many entries.
     */
    public final ArrayList transitionNames;
    public final ArrayList labels;
    public final ActionDispatcher callback;
    /**
     * When true, pages use square corners, no outline clipping and no badge.
     */
    public final boolean single;

    public PhotoPagerAdapter(DiscussionImageLayout host, ArrayList urls, ArrayList transitionNames, ArrayList labels, ActionDispatcher callback, boolean single) {
        this.host = host;
        this.urls = urls;
        this.transitionNames = transitionNames;
        this.labels = labels;
        this.callback = callback;
        this.single = single;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout root = new FrameLayout(parent.getContext());
        // -1 is MATCH_PARENT, so each page fills the pager in both directions.
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        MaterialCardView card = new MaterialCardView(parent.getContext(), null, R.attr.cardViewStyle);
        FrameLayout.LayoutParams cardLp = new FrameLayout.LayoutParams(-1, -1);
        card.setLayoutParams(cardLp);
        boolean tight = single;
        // host.cornerRadius is used only in the non-single mode.
        card.setRadius(tight ? 0.0f : host.cornerRadius);
        card.setCardElevation(0.0f);
        card.setUseCompatPadding(false);
        card.setPreventCornerOverlap(false);
        if (!tight) {
            // Clipping to the outline keeps the image inside the card's rounded corners.
            card.setClipToOutline(true);
        }
        root.addView(card);
        return new CardViewHolder(root, card);
    }

    @Override
    public final int getItemCount() {
        return urls.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder vh = (CardViewHolder) holder;
        MaterialCardView card = vh.card;
        // Holders are recycled, so the previous page's views must be removed before new ones are
        // added.
        card.removeAllViews();
        boolean tight = single;
        DiscussionImageLayout host = this.host;
        TextView badge = null;
        if (!tight) {
            badge = new TextView(host.getContext());
            badge.setText("长图");
            badge.setTextSize(10);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(ColorUtils.dipToPx(5), ColorUtils.dipToPx(2), ColorUtils.dipToPx(5), ColorUtils.dipToPx(2));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0x99000000);
            bg.setCornerRadius(ColorUtils.dipToPx(6));
            badge.setBackground(bg);
            // Gravity 85 is BOTTOM | RIGHT, and the badge is inset 6 dp from that corner.
            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(-2, -2, 85);
            badgeLp.rightMargin = ColorUtils.dipToPx(6);
            badgeLp.bottomMargin = ColorUtils.dipToPx(6);
            badge.setLayoutParams(badgeLp);
            // The badge starts hidden and is passed to the LongImageView along with the position
            // and the single flag.
            badge.setVisibility(View.GONE);
        }
        LongImageView iv = new LongImageView(card.getContext(), position, callback, tight, badge);
        iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String imageUrl = (String) urls.get(position);
        // A GIF URL counts as live, and that flag goes to wrapWithBadge with the result of
        // MotionPhotoCache.isLiveUri.
        boolean live = ImageLoader.isGifUrl(imageUrl);
        String transition = (String) transitionNames.get(position);
        ImageLoader loader = ImageLoader.getInstance(card.getContext());
        loader.load(imageUrl, iv, ImageCategory.IMAGE);
        iv.setTransitionName(transition);
        // The click handler gets the adapter, the position, the holder and the image view, with
        // kind 2.
        iv.setOnClickListener(new ClickHandler(this, position, vh, iv, (byte) 2));
        ViewGroup wrapper = host.wrapWithBadge(iv, live, MotionPhotoCache.isLiveUri(imageUrl));
        // Because the badge is added after the image inside the wrapper, it draws on top of the
        // image.
        if (badge != null) {
            wrapper.addView(badge);
        }
        card.addView(wrapper);
    }
}
