/*
 * Serves two unrelated RecyclerView lists, and the constructor chooses which one through mode.
 * Mode 0 drives the full-screen image pager. Its holders are built as a rounded FullScreenLayout
 * with a ZoomImageView, spinner and retry text. Binding resets the view, records it in
 * position-keyed maps used for shared-element transitions, and starts a Glide, MediaLoadRunnable
 * or ImageLoader load, while recycling undoes that registration and cancels loads. Mode 1 fills a
 * PlayerControlView settings list from three parallel arrays, and because the Object fields change
 * type with mode, each method casts them only inside its own mode branch.
 */
package app.imageviewer.pager;

import androidx.media3.common.Player;

import a43518.a3070_2;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ImageViewerLauncher;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.notifications.DispatcherChain;
import app.notifications.MediaLoadRunnable;
import app.theme.ColorUtils;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talverex.sailboat.R;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public final class ImagePagerAdapter extends RecyclerView.Adapter {
    public final KeyEvent.Callback host;
    /**
     * Mode 0: HashMap from adapter position to the bound ZoomImageView. Mode 1: the String[] of
     * item titles, whose length is the item count.
     */
    public final Object pageHolders;
    /**
     * Mode 0: HashMap from position to the view carrying that page's transition name. Mode 1: a
     * String[] of summaries with the titles' length, all null when built, so summaries stay hidden
     * until an entry is set.
     */
    public final Object transitionViews;
    /**
     * Mode 0: HashSet of holders bound in original-only mode, removed again on recycle. Mode 1:
     * the Drawable[] of icons, which needs at least as many entries as the titles because bind
     * indexes it by position.
     */
    public final Object extra;
    public final byte mode;

    public ImagePagerAdapter(FullScreenImageActivity activity) {
        this.mode = 0;
        this.host = activity;
        this.pageHolders = new HashMap();
        this.transitionViews = new HashMap();
        this.extra = new HashSet();
    }

    public ImagePagerAdapter(PlayerControlView controlView, String[] strArr, Drawable[] drawableArr) {
        this.mode = 1;
        this.host = controlView;
        this.pageHolders = strArr;
        this.transitionViews = new String[strArr.length];
        this.extra = drawableArr;
    }

    public ZoomImageView getPageView(int i) {
        // Valid only in mode 0. The int is boxed to the same Integer key stored during bind, and
        // the result is null when no view is bound at that position.
        return (ZoomImageView) ((HashMap) this.pageHolders).get(i);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder baseHolder) {
        byte mode = this.mode;
        Object transitionViews = this.transitionViews;
        Object pageHolders = this.pageHolders;
        Object extra = this.extra;
        KeyEvent.Callback callback = this.host;
        switch (mode) {
            case 0:
                ImageLoadHolder imageLoadHolder = (ImageLoadHolder) baseHolder;
                // getClass() acts as a null check, throwing NullPointerException for a null
                // holder.
                imageLoadHolder.getClass();
                ((HashSet) extra).remove(imageLoadHolder);
                imageLoadHolder.reset();
                ZoomImageView zoomImageView = imageLoadHolder.imageView;
                Glide.with(zoomImageView).clear(zoomImageView);
                ImageLoader.getInstance((FullScreenImageActivity) callback).cancel(zoomImageView);
                // Removes every entry still pointing at this view; left in place, getPageView and
                // getTransitionView would return a view that is about to show a different page.
                Set entrySet = ((HashMap) pageHolders).entrySet();
                entrySet.getClass();
                Iterator it = ((Iterable) entrySet).iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    entry.getClass();
                    if (entry.getValue() == zoomImageView) {
                        it.remove();
                    }
                }
                // A transition entry holds either the controller view or the zoom view, depending
                // on postponeEnterTransition at bind time, so both are matched.
                Set transitionEntries = ((HashMap) transitionViews).entrySet();
                transitionEntries.getClass();
                Iterator transitionIterator = ((Iterable) transitionEntries).iterator();
                while (transitionIterator.hasNext()) {
                    Map.Entry transitionEntry = (Map.Entry) transitionIterator.next();
                    transitionEntry.getClass();
                    if (transitionEntry.getValue() == imageLoadHolder.controller || transitionEntry.getValue() == zoomImageView) {
                        transitionIterator.remove();
                    }
                }
                // Clearing the listeners keeps callbacks from this view from reaching
                // PagerStartListener or DispatcherChain for a page it no longer shows.
                zoomImageView.overlayListener = null;
                zoomImageView.viewListener = null;
                zoomImageView.matrixListener = null;
                zoomImageView.startState = null;
                zoomImageView.pendingTarget = null;
                return;
            // Mode 1 keeps no per-holder state to release.
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object host = this.host;
        byte mode = this.mode;
        switch (mode) {
            case 0:
                viewGroup.getClass();
                FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                frameLayout.setTransitionGroup(false);
                FullScreenLayout fullScreenLayout = new FullScreenLayout((FullScreenImageActivity) host, viewGroup.getContext());
                fullScreenLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                fullScreenLayout.setBackground(null);
                fullScreenLayout.setClipChildren(true);
                fullScreenLayout.setClipToPadding(true);
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) host;
                // Corners are rounded only while a postponed enter transition is configured;
                // otherwise a radius of 0 keeps square edges.
                fullScreenLayout.setCornerRadius(fullScreenImageActivity.postponeEnterTransition ? fullScreenImageActivity.cornerRadiusPx : 0.0f);
                fullScreenLayout.setCornerMask(fullScreenImageActivity.cornerMask);
                ZoomImageView zoomImageView = new ZoomImageView(Objects.requireNonNull(viewGroup.getContext()));
                zoomImageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                // MATRIX scale type leaves all placement to the view's own imageMatrix, which bind
                // resets.
                zoomImageView.setScaleType(ImageView.ScaleType.MATRIX);
                fullScreenLayout.addView(zoomImageView);
                ProgressBar progressBar = new ProgressBar(viewGroup.getContext());
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(-1));
                // The spinner and retry text start hidden (8 is GONE); the original-image paths
                // show them, and in original-only mode bind installs the retry text's click
                // listener.
                progressBar.setVisibility(8);
                TextView textView = new TextView(viewGroup.getContext());
                textView.setText("原图加载失败，点击重试");
                textView.setTextColor(-1);
                textView.setTextSize(14.0f);
                textView.setGravity(17);
                textView.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(12), ColorUtils.dipToPx(16), ColorUtils.dipToPx(12));
                textView.setVisibility(8);
                fullScreenLayout.addView(progressBar, new FrameLayout.LayoutParams(ColorUtils.dipToPx(32), ColorUtils.dipToPx(32), 17));
                fullScreenLayout.addView(textView, new FrameLayout.LayoutParams(-2, -2, 17));
                frameLayout.addView(fullScreenLayout);
                return new ImageLoadHolder(frameLayout, fullScreenLayout, zoomImageView, progressBar, textView);
            default:
                // Mode 1 takes its view holders from the control view's own settingsAdapter,
                // obtained through Internals.get; bind later reads that holder's mainTextView,
                // subTextView and iconView the same way.
                return ((RecyclerView.Adapter) app.reflect.Internals.get((PlayerControlView) host, "settingsAdapter")).onCreateViewHolder(viewGroup, i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int i) {
        byte mode = this.mode;
        Object extra = this.extra;
        Object transitionViews = this.transitionViews;
        Object pageHolders = this.pageHolders;
        KeyEvent.Callback callback = this.host;
        switch (mode) {
            case 0:
                ImageLoadHolder imageLoadHolder = (ImageLoadHolder) baseHolder;
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) callback;
                HashMap transitionMap = (HashMap) transitionViews;
                imageLoadHolder.getClass();
                View view = imageLoadHolder.controller;
                // The holder is reset before the new page is wired up; the generation passed to
                // load callbacks below is read after this point.
                imageLoadHolder.reset();
                ZoomImageView zoomImageView = imageLoadHolder.imageView;
                zoomImageView.viewListener = null;
                zoomImageView.startState = new ImageActionCallable(fullScreenImageActivity, (byte) 2);
                zoomImageView.pendingTarget = new ImageActionCallable(fullScreenImageActivity, (byte) 3);
                HashMap pageMap = (HashMap) pageHolders;
                Set entrySet = pageMap.entrySet();
                entrySet.getClass();
                Iterator it = ((Iterable) entrySet).iterator();
                // The view may still be registered under the position it showed before; removing
                // those entries first leaves each map with one key per view.
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    entry.getClass();
                    if (entry.getValue() == zoomImageView) {
                        it.remove();
                    }
                }
                Set transitionEntries = transitionMap.entrySet();
                transitionEntries.getClass();
                Iterator transitionIterator = ((Iterable) transitionEntries).iterator();
                while (transitionIterator.hasNext()) {
                    Map.Entry transitionEntry = (Map.Entry) transitionIterator.next();
                    transitionEntry.getClass();
                    if (transitionEntry.getValue() == view || transitionEntry.getValue() == zoomImageView) {
                        transitionIterator.remove();
                    }
                }
                pageMap.put(i, zoomImageView);
                // With a postponed enter transition the controller view is the shared element;
                // otherwise the zoom view is.
                transitionMap.put(i, fullScreenImageActivity.postponeEnterTransition ? view : zoomImageView);
                Object item = fullScreenImageActivity.imageUrls.get(i);
                item.getClass();
                String url = (String) item;
                // Pages that are loading or already have their full-size image stay ORIGINAL; any
                // other page uses its entry in loadModes.
                ImageCategory imageCategory = (fullScreenImageActivity.loadingOriginals.contains(Integer.valueOf(i)) || fullScreenImageActivity.originalIndices.contains(Integer.valueOf(i))) ? ImageCategory.ORIGINAL : (ImageCategory) fullScreenImageActivity.loadModes.get(i);
                int startIndex = fullScreenImageActivity.startIndex;
                ImageLoader imageLoader = ImageLoader.getInstance(fullScreenImageActivity);
                String strKeyOf = ImageLoader.normalizeUrl(url);
                // Original-only mode uses no shared element, so both names are cleared; otherwise
                // exactly one of the two views carries this page's transition name, the same view
                // recorded in transitionMap.
                if (fullScreenImageActivity.isOriginalOnly) {
                    WeakHashMap weakHashMap = a3070_2.a42688;
                    zoomImageView.setTransitionName(null);
                    view.setTransitionName(null);
                } else if (fullScreenImageActivity.postponeEnterTransition) {
                    List transitionNames = fullScreenImageActivity.transitionNames;
                    String transitionName = (String) transitionNames.get(i);
                    WeakHashMap weakHashMap = a3070_2.a42688;
                    view.setTransitionName(transitionName);
                    zoomImageView.setTransitionName(null);
                } else {
                    List transitionNames = fullScreenImageActivity.transitionNames;
                    String transitionName = (String) transitionNames.get(i);
                    WeakHashMap weakHashMap = a3070_2.a42688;
                    zoomImageView.setTransitionName(transitionName);
                    view.setTransitionName(null);
                }
                // Only the start page pivots around the focus point given to the activity; every
                // other page pivots at its centre (0.5, 0.5).
                zoomImageView.pivotX = i == startIndex ? fullScreenImageActivity.focusXRatio : 0.5f;
                zoomImageView.pivotY = i == startIndex ? fullScreenImageActivity.focusYRatio : 0.5f;
                // maxZoom takes sourceWidthRatio only for the start page under a postponed enter
                // transition: with startIndex 2, page 2 gets that ratio and page 3 gets 1.0.
                zoomImageView.maxZoom = !fullScreenImageActivity.postponeEnterTransition || i != startIndex ? 1.0f : fullScreenImageActivity.sourceWidthRatio;
                // The view may have shown another page, so its pending requests, running
                // animators, matrix and layout flags are all cleared before the new load starts.
                RequestManager requestManager = Glide.with(zoomImageView);
                requestManager.getClass();
                requestManager.clear(zoomImageView);
                imageLoader.cancel(zoomImageView);
                Matrix matrix = zoomImageView.imageMatrix;
                zoomImageView.clearOverlay();
                ValueAnimator flingAnimator = zoomImageView.flingAnimator;
                if (flingAnimator != null) {
                    flingAnimator.cancel();
                }
                zoomImageView.flingAnimator = null;
                ValueAnimator transitionAnimator = zoomImageView.transitionAnimator;
                if (transitionAnimator != null) {
                    transitionAnimator.cancel();
                }
                zoomImageView.transitionAnimator = null;
                zoomImageView.pendingAnimation = null;
                zoomImageView.targetState = null;
                zoomImageView.animationFactor = 0.0f;
                zoomImageView.animationProgress = 0.0f;
                zoomImageView.layoutDisabled = false;
                zoomImageView.configured = false;
                zoomImageView.overflowsVertically = false;
                zoomImageView.pendingState = null;
                matrix.reset();
                zoomImageView.setImageMatrix(matrix);
                // Except for the start page while a postponed enter transition waits and the
                // activity is not yet active, progress jumps to 1.0 and the matrix is applied at
                // its final state; that start page is left at progress 0.
                if (!fullScreenImageActivity.postponeEnterTransition || fullScreenImageActivity.isActive || i != fullScreenImageActivity.startIndex) {
                    zoomImageView.pendingAnimation = null;
                    ValueAnimator runningAnimator = zoomImageView.transitionAnimator;
                    if (runningAnimator != null) {
                        runningAnimator.cancel();
                    }
                    zoomImageView.transitionAnimator = null;
                    zoomImageView.animationProgress = 1.0f;
                    zoomImageView.updateImageMatrix();
                }
                // Zoom state is kept across a resize only on large screens while the activity is
                // active and not exiting.
                zoomImageView.keepStateOnResize = fullScreenImageActivity.isLargeScreen && fullScreenImageActivity.isActive && !fullScreenImageActivity.isExiting;
                zoomImageView.viewListener = new DispatcherChain(this, fullScreenImageActivity, imageLoadHolder, (byte) 8);
                // Binding the current page refreshes the activity's HDR colour mode.
                if (i == fullScreenImageActivity.currentIndex) {
                    fullScreenImageActivity.updateHdrColorMode();
                }
                zoomImageView.overlayListener = new PagerStartListener(imageLoadHolder, fullScreenImageActivity, (byte) 0);
                zoomImageView.matrixListener = new PagerStartListener(imageLoadHolder, fullScreenImageActivity, (byte) 1);
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // Content and file URIs bypass ImageLoader: below API 34 Glide loads them
                // directly, and from API 34 a MediaLoadRunnable carrying the holder's generation
                // runs on sizeExecutor, with the returned handle kept in pendingLoad.
                if (ImageViewerLauncher.isContentOrFileUri(url)) {
                    Uri contentUri = Uri.parse(url);
                    contentUri.getClass();
                    if (Build.VERSION.SDK_INT < 34) {
                        Glide.with(zoomImageView).load(contentUri).dontAnimate().into(zoomImageView);
                        return;
                    } else {
                        imageLoadHolder.pendingLoad = fullScreenImageActivity.sizeExecutor.submit(new MediaLoadRunnable(fullScreenImageActivity.getApplicationContext(), contentUri, fullScreenImageActivity, imageLoadHolder.generation, imageLoadHolder, this));
                        return;
                    }
                }
                // Original-only pages register the holder, show the spinner, arm the retry text
                // and request a 320 by 320 IMAGE rendition through loadComposed; the returned
                // cancel handle is kept on the holder, and both callbacks carry the generation and
                // normalized key.
                if (fullScreenImageActivity.isOriginalOnly) {
                    ((HashSet) extra).add(imageLoadHolder);
                    int generation = imageLoadHolder.generation;
                    ImageLoader thumbnailLoader = ImageLoader.getInstance(fullScreenImageActivity);
                    imageLoadHolder.progressBar.setVisibility(0);
                    imageLoadHolder.retryView.setOnClickListener(new ImageClickListener(generation, i, imageLoadHolder, thumbnailLoader, fullScreenImageActivity, strKeyOf));
                    LoadCallback loadCallback = new LoadCallback(generation, i, imageLoadHolder, thumbnailLoader, fullScreenImageActivity, strKeyOf);
                    imageLoadHolder.cancelCallback = thumbnailLoader.loadComposed(strKeyOf, ImageCategory.IMAGE, 320, 320, loadCallback);
                    return;
                }
                // All other pages load through ImageLoader with the category chosen above, keyed
                // by the normalized URL rather than the raw one.
                imageLoader.load(strKeyOf, zoomImageView, imageCategory);
                return;
            default:
                RecyclerView.ViewHolder settingsItemHolder = baseHolder;
                // Hidden rows stay in the list with 0 by 0 layout params, so positions still line
                // up with the arrays; visible rows take full width and wrap their height.
                if (isItemVisible(i)) {
                    settingsItemHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    settingsItemHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                ((TextView) app.reflect.Internals.get(settingsItemHolder, "mainTextView")).setText(((String[]) pageHolders)[i]);
                String summary = ((String[]) transitionViews)[i];
                TextView textView = (TextView) app.reflect.Internals.get(settingsItemHolder, "subTextView");
                // A null summary hides the sub text (8 is GONE, 0 is VISIBLE); the icon follows
                // the same rule.
                if (summary == null) {
                    textView.setVisibility(8);
                } else {
                    textView.setText(summary);
                    textView.setVisibility(0);
                }
                Drawable drawable = ((Drawable[]) extra)[i];
                ImageView imageView = (ImageView) app.reflect.Internals.get(settingsItemHolder, "iconView");
                if (drawable == null) {
                    imageView.setVisibility(8);
                    return;
                } else {
                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(0);
                    return;
                }
        }
    }

    /**
     * Mode 0 only. Prefers the view registered for transitions and falls back to the page's zoom
     * view; the result is null when the position is not bound.
     */
    public View getTransitionView(int i) {
        View view = (View) ((HashMap) this.transitionViews).get(i);
        if (view == null) {
            return (View) ((HashMap) this.pageHolders).get(i);
        }
        return view;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((FullScreenImageActivity) this.host).imageUrls.size();
            default:
                return ((String[]) this.pageHolders).length;
        }
    }

    @Override
    public long getItemId(int i) {
        // Mode 1 uses the position itself as the item id; mode 0 falls back to RecyclerView's
        // default NO_ID.
        switch (this.mode) {
            case 1:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    /**
     * With no player, no item is visible. Item 0 requires isCommandAvailable(13) on the player, and item 1
     * requires both isCommandAvailable(30) and (29). Any other index is visible whenever a player
     * exists.
     */
    public boolean isItemVisible(int index) {
        PlayerControlView controlView = (PlayerControlView) this.host;
        Player player = (Player) app.reflect.Internals.get(controlView, "player");
        return player != null && (index == 0 ? player.isCommandAvailable(13) : index != 1 || (player.isCommandAvailable(30) && ((Player) app.reflect.Internals.get(controlView, "player")).isCommandAvailable(29)));
    }

    /**
     * The int argument is compared with the holder's generation, not its adapter position, so work
     * started under an earlier generation fails the check; it also fails once the activity is
     * destroyed, finishing or exiting.
     */
    public static final boolean isPageValid(int i, ImageLoadHolder imageLoadHolder, FullScreenImageActivity activity) {
        return i == imageLoadHolder.generation && !activity.isDestroyed() && !activity.isFinishing() && !activity.isExiting;
    }

    /**
     * Does nothing for a stale page. Otherwise it shows the spinner instead of the retry text,
     * computes a pending zoom state for the view's current size and enables cross-fade, then loads
     * the WALLPAPER_ORIGINAL image with a PageVisibilityCallback holding imageIndex and the
     * generation.
     */
    public static final void loadOriginalImage(int index, int imageIndex, ImageLoadHolder holder, ImageLoader loader, FullScreenImageActivity activity, String url) {
        ZoomImageView imageView = holder.imageView;
        if (isPageValid(index, holder, activity)) {
            holder.retryView.setVisibility(8);
            holder.progressBar.setVisibility(0);
            imageView.layoutDisabled = false;
            imageView.configured = false;
            imageView.pendingState = imageView.computeStateForSize(imageView.getWidth(), imageView.getHeight());
            imageView.crossFadeEnabled = true;
            PageVisibilityCallback imageLoadListener = new PageVisibilityCallback(holder, activity, imageIndex, index);
            ImageCategory imageCategory = ImageCategory.WALLPAPER_ORIGINAL;
            loader.load(url, imageView, imageCategory, true, imageLoadListener);
        }
    }
}
