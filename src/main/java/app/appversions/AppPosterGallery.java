package app.appversions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.callback.OnItemClickListener;
import app.imageviewer.pager.OutlineProvider;
import app.login.ViewClickListener;
import post.markdown.CoverImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Horizontal strip of an app's posters at one fixed height. Each poster's width follows its image's
 * aspect ratio once it has loaded (ImageSizeCallback); a click opens the full-screen viewer, or goes
 * to listener when one is set.
 */
public final class AppPosterGallery extends RecyclerView {
    /** Offset of the first poster, in pixels. */
    public static int defaultOffset;

    public final Context context;
    public final ArrayList posters;
    public final List posterTags;
    public final int posterHeight;
    public final int[] posterWidths;
    /** Rounds the corners of each poster frame. */
    public final OutlineProvider itemFrame;
    public OnItemClickListener listener;
    /** Image loads started by the bound posters, cleared by recycle(). */
    final ArrayList<CustomTarget<Drawable>> loads = new ArrayList<>();
    /** The load currently bound to each holder. */
    private final Map<FrameItemHolder, CustomTarget<Drawable>> holderLoads = new HashMap<>();

    public AppPosterGallery(Context context, List posters, List posterTags) {
        super(context);
        this.context = context;
        this.posters = new ArrayList(posters);
        this.posterTags = posterTags;
        float density = context.getResources().getDisplayMetrics().density;
        this.posterHeight = Math.round(200 * density);
        this.posterWidths = new int[this.posters.size()];
        // Until an image has loaded its poster is drawn at a 9:16 portrait width.
        for (int i = 0; i < this.posterWidths.length; i++) {
            this.posterWidths[i] = Math.round(this.posterHeight * 9f / 16f);
        }
        this.itemFrame = new OutlineProvider(this, (byte) 2);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        setPadding(defaultOffset, 0, defaultOffset, 0);
        setAdapter(new PosterAdapter());
    }

    /** Gives the poster frame at this position its width and the gallery's poster height. */
    public final void layoutItem(View view, int position, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = this.posterHeight;
        view.setLayoutParams(params);
    }

    /** Drops the posters' image loads and views before the gallery is thrown away. */
    public final void recycle() {
        for (CustomTarget<Drawable> load : this.loads) {
            Glide.with(this.context).clear(load);
        }
        this.loads.clear();
        this.holderLoads.clear();
        setAdapter(null);
    }

    final class PosterAdapter extends RecyclerView.Adapter<FrameItemHolder> {
        @Override
        public int getItemCount() {
            return posters.size();
        }

        @Override
        public FrameItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(context);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(posterWidths.length > 0 ? posterWidths[0] : posterHeight, posterHeight);
            params.rightMargin = Math.round(8 * context.getResources().getDisplayMetrics().density);
            frame.setLayoutParams(params);
            CoverImageView image = new CoverImageView(context, (byte) 2);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOutlineProvider(itemFrame);
            image.setClipToOutline(true);
            frame.addView(image, new FrameLayout.LayoutParams(-1, -1));
            return new FrameItemHolder(frame, image, null);
        }

        @Override
        public void onBindViewHolder(FrameItemHolder holder, int position) {
            String url = (String) posters.get(position);
            holder.position = position;
            holder.name = url;
            layoutItem(holder.itemView, position, posterWidths[position]);
            CoverImageView image = holder.itemBinding;
            if (listener != null) {
                holder.itemView.setOnClickListener(new ViewClickListener(AppPosterGallery.this, position, (byte) 6));
            } else {
                holder.itemView.setOnClickListener(new TopicClickListener(AppPosterGallery.this, position, image, (byte) 0));
            }
            ImageSizeCallback callback = new ImageSizeCallback(holder, position, url, AppPosterGallery.this);
            CustomTarget<Drawable> old = holderLoads.remove(holder);
            if (old != null) {
                Glide.with(context).clear(old);
                loads.remove(old);
            }
            CustomTarget<Drawable> load = Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // A holder rebound to another poster while loading keeps its new image.
                    if (holder.position == position && url.equals(holder.name)) {
                        image.setImageDrawable(resource);
                    }
                    callback.onDrawable(1, resource, url);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    image.setImageDrawable(placeholder);
                }
            });
            loads.add(load);
            holderLoads.put(holder, load);
        }

        @Override
        public void onViewRecycled(FrameItemHolder holder) {
            holder.position = -1;
            holder.name = null;
            holder.itemBinding.setImageDrawable(null);
        }
    }
}
