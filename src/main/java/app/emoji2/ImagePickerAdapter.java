/*
 * Shows stored image files as rounded grid tiles, optionally preceded by an add tile at position
 * 0. setItems replaces the files and decides whether the add tile shows. getItemCount,
 * getItemViewType and onBindViewHolder all shift positions by that flag and must stay consistent.
 * File tiles load through Glide and get click and long-click handlers carrying the adapter and the
 * file, while the add tile gets its own click dispatcher. Glide requests are cleared on bind and
 * on recycle so a reused view does not show a previous image.
 */
package app.emoji2;

import app.profile.FavoritesLongClickListener;

import app.galaxy.ui.RadiusOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.theme.ColorUtils;

import app.community.feed.ClickHandler;

import qrcode.ClickDispatcher;

import app.imagerequest.ViewClearTarget;

import com.bumptech.glide.Glide;
import com.talverex.sailboat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImagePickerAdapter extends RecyclerView.Adapter {
    public EmojiMarker listener;
    public Runnable pendingUpdate;
    /**
     * True by default, so before setItems runs the adapter reports one item, the add tile.
     */
    public boolean showAddButton = true;
    /**
     * Holds File objects; bind casts each element to File.
     */
    public final ArrayList images = new ArrayList();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout root = new FrameLayout(parent.getContext());
        // Full width (-1 is MATCH_PARENT) and a fixed 86 dp height for every tile.
        root.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(86)));
        root.setPadding(ColorUtils.dipToPx(4), ColorUtils.dipToPx(4), ColorUtils.dipToPx(4), ColorUtils.dipToPx(4));

        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int radius = ColorUtils.dipToPx(9);
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new RadiusOutlineProvider(radius, (byte) 1));

        root.addView(imageView);
        return new EmojiHolder(root, imageView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiHolder viewHolder = (EmojiHolder) holder;
        // View type 0 marks the add tile.
        boolean addButton = getItemViewType(position) == 0;
        // Cancels any load still targeting this reused view before it is rebound.
        Glide.with(viewHolder.icon).clear(new ViewClearTarget(viewHolder.icon));
        viewHolder.itemView.setContentDescription(addButton ? "添加图片表情" : "选择图片表情");
        // Resets the tint set on the add tile so a file tile reusing this view is not tinted.
        viewHolder.icon.setColorFilter(null);

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ColorUtils.dipToPx(9));
        bg.setColor(addButton ? 0x0F808080 : 0);
        if (addButton) {
            bg.setStroke(ColorUtils.dipToPx(1), 0x33808080);
        }
        viewHolder.icon.setBackground(bg);

        if (addButton) {
            viewHolder.icon.setScaleType(ImageView.ScaleType.CENTER);
            viewHolder.icon.setImageResource(R.drawable.ic_add);
            viewHolder.icon.setColorFilter(-7829368);
            viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, (byte) 7));
            // Removes a long-click listener left from an earlier file tile bound to this view.
            viewHolder.itemView.setOnLongClickListener(null);
            return;
        }

        // Skips the add tile's slot, e.g. position 3 with the add tile shown reads images index 2.
        final File imageEntry = (File) images.get(position - (showAddButton ? 1 : 0));
        viewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(viewHolder.icon).as(Drawable.class).load(imageEntry)
                .into(viewHolder.icon);
        viewHolder.itemView.setOnClickListener(new ClickHandler(this, imageEntry, (byte) 13));
        viewHolder.itemView.setOnLongClickListener(new FavoritesLongClickListener(this, imageEntry, (byte) 2));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        EmojiHolder viewHolder = (EmojiHolder) holder;
        Glide.with(viewHolder.icon.getContext().getApplicationContext())
                .clear(new ViewClearTarget(viewHolder.icon));
        // Drops the drawable so a recycled view holds no image until it is bound again.
        viewHolder.icon.setImageDrawable(null);
    }

    @Override
    public final int getItemCount() {
        return images.size() + (showAddButton ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return showAddButton && position == 0 ? 0 : 1;
    }

    public final void setItems(List list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        // The add tile is only offered while fewer than 100 images are stored.
        showAddButton = images.size() < 100;
        notifyDataSetChanged();
    }
}
