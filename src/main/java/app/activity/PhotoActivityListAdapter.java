/*
 * Binds a list of PhotoEventInfo items to RecyclerView cards for the photo activity list screen.
 * Each holder wraps a new PhotoActivityItemView. Binding first resets any image request left from
 * the previous item and clears its cover. It then starts a new cover load when a thumbnail URL is
 * present, and fills the title, phase badge, deadline text, content description and click handler.
 * Recycling runs the same cleanup, so a view is never reused with its old request still attached.
 * items is public and starts empty, and the adapter never changes it itself.
 */
package app.activity;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.collections.EmptyList;
import app.community.feed.ClickHandler;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.media2.FlagResetter;
import app.profile.CallbackDispatcher;
import app.text.StringUtils;
import app.theme.AccentColors;

import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;

import java.util.List;

public final class PhotoActivityListAdapter
extends RecyclerView.Adapter {
    public final PhotoActivityListActivity activity;
    /**
     * Never null; it starts as an empty list. Whoever replaces it must also notify the adapter, as
     * RecyclerView requires.
     */
    public List items;

    public PhotoActivityListAdapter(PhotoActivityListActivity photoActivityListActivity) {
        this.activity = photoActivityListActivity;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        PhotoActivityListActivity photoActivityListActivity = this.activity;
        // Every view type gets the same kind of item view, built with the owning activity, which
        // binding later reads for the image loader and the result colour.
        PhotoActivityItemView itemView = new PhotoActivityItemView(photoActivityListActivity, context);
        return new PhotoCardFrame(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        PhotoCardFrame cardFrame = (PhotoCardFrame) baseHolder;
        PhotoActivityItemView itemView = cardFrame.itemView;
        // The cast assumes every element of items is a PhotoEventInfo; any other element throws
        // ClassCastException here.
        PhotoEventInfo event = (PhotoEventInfo) this.items.get(position);
        TextView textView = itemView.badgeView;
        PhotoActivityListActivity photoActivityListActivity = itemView.activity;
        String name = event.name;
        // Reset the request left from the item this view showed before, and drop its cover, so the
        // card redraws blank instead of showing a stale picture while the new image loads.
        FlagResetter request = itemView.flagResetter;
        if (request != null) {
            request.reset();
        }
        itemView.flagResetter = null;
        itemView.coverDrawable = null;
        itemView.invalidate();
        // When the thumbnail URL counts as empty, no load starts and flagResetter stays null, so
        // the card has no cover and later cleanup has nothing to reset.
        if (!StringUtils.isEmpty(event.thumbnailUrl)) {
            int imageSize = PhotoActivityListActivity.imageSize;
            ImageLoader imageLoader = (ImageLoader) photoActivityListActivity.imageLoader.getValue();
            String thumbnailUrl = event.thumbnailUrl;
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(itemView, (byte) 22);
            // The returned handle is kept so the next bind or onViewRecycled can reset it. The
            // requested size is a fixed 512 by 512, whatever the view's size.
            itemView.flagResetter = imageLoader.loadComposed(thumbnailUrl, ImageCategory.ACTIVITY, 512, 512, callbackDispatcher);
        }
        itemView.titleView.setText(name);
        textView.setText(event.getPhaseLabel());
        String phase = event.phase;
        int color;
        // Only the reviewing and results phases use the activity's result colour. Every other
        // phase, including unknown ones, uses the accent colour.
        if (phase.equals("reviewing") || phase.equals("results")) {
            int imageSize = PhotoActivityListActivity.imageSize;
            color = photoActivityListActivity.getResultColor();
        } else {
            color = AccentColors.getAccentColor();
        }
        textView.setTextColor(color);
        itemView.subtitleView.setText(event.getDeadlineText());
        String phaseLabel = event.getPhaseLabel();
        String deadlineText = event.getDeadlineText();
        // Joins name, phase label and deadline text with a fixed separator character, so
        // accessibility services announce the whole card as one description.
        itemView.setContentDescription(new StringBuilder(name).append("\uff0c").append(phaseLabel).append("\uff0c").append(deadlineText).toString());
        // A new handler is set on every bind, so a tap always refers to the event now shown and
        // not to the one the recycled view held earlier.
        itemView.setOnClickListener(new ClickHandler(photoActivityListActivity, event, (byte) 5));
    }

    /**
     * Same cleanup as the start of onBindViewHolder, run when the holder is handed back for reuse.
     * Its image request is reset and its cover cleared before it is bound again.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder baseHolder) {
        PhotoCardFrame cardFrame = (PhotoCardFrame) baseHolder;
        PhotoActivityItemView itemView = cardFrame.itemView;
        FlagResetter request = itemView.flagResetter;
        if (request != null) {
            request.reset();
        }
        itemView.flagResetter = null;
        itemView.coverDrawable = null;
        itemView.invalidate();
    }
}
