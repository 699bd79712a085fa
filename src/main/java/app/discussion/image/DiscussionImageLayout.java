/*
 * Turns a JSON array of image URLs into views inside a vertical LinearLayout. It shows one of four
 * forms: a reusable post-card grid of up to three rows, a swipeable detail-page pager with a page
 * counter, a single sized image, or a grid rebuilt on every bind. bindImages resolves relative
 * URLs against a base, drops blank entries and picks the form from the mode flags. Helpers compute
 * column widths, rounded-corner flags and single-image sizes. Image dimensions are cached per URL
 * in a static map shared by all instances. gridContainer and gridColumns record the current grid
 * so relayoutChildren can resize cells from onMeasure, onSizeChanged and posted tasks.
 */
package app.discussion.image;

import app.notifications.TaskRunnable2;

import app.adapter.ShareClickListener;

import app.login.LayoutChangeListener;

import app.codec2.SampleTable;

import app.media.data.Disposable;

import app.theme.ColorUtils;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks2.ActionDispatcher;

import app.order.PagerUtils;

import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.media2.MotionPhotoCache;

import com.google.android.material.card.MaterialCardView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

import static app.util.DisplayUtils.dipToPx;

/**
 * Mode setters only change fields that bindImages reads while it builds views, so they must be
 * called before bindImages to affect the layout; relayoutChildren later reads spacing and
 * newsBriefMode again.
 */
public final class DiscussionImageLayout extends LinearLayout {
    /**
     * Static and concurrent, so sizes learned by one instance serve every instance. loadImageSize
     * fills it from disk bounds, and the reused single-image cell reads it without touching disk.
     */
    public static final ConcurrentHashMap<String, ImageSize> imageSizes =
            new ConcurrentHashMap<String, ImageSize>();
    public static final ConcurrentHashMap decodeTasks = new ConcurrentHashMap<>();
    /**
     * The identity hash keeps transition names distinct between two layouts that show the same
     * index. Names use the raw JSON index, so skipped blank entries leave gaps: for ["a", "", "b"]
     * the names end in 0 and 2.
     */
    public final String imageTransitionPrefix = "discussion_image_" + System.identityHashCode(this) + "_";
    public boolean wallpaperMode;
    public int spacing = dipToPx(4);
    public int cornerRadius = dipToPx(8);
    public int maxColumns = 3;
    public boolean compactMode = false;
    public boolean postCardMode = false;
    public boolean newsBriefMode = false;
    public boolean postDetailSingleImageMode = false;
    public int defaultImageWidth = dipToPx(160);
    public int maxSingleImageWidth = dipToPx(200);
    public int defaultImageHeight = dipToPx(120);
    public int maxSingleImageHeight = dipToPx(230);
    /**
     * Zero means no cap; computeColumnWidth applies the cap only while compactMode is set.
     */
    public int compactMaxColumnWidth = 0;
    /**
     * When null, or when gridColumns is not positive, relayoutChildren returns without touching
     * any view.
     */
    public LinearLayout gridContainer;
    public int gridColumns = 0;
    /**
     * Holds the rows, cells and per-bind lists reused by the post-card path; null makes the next
     * post-card bind build them again.
     */
    public Disposable gridState;

    public DiscussionImageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
    }

    public void setArticleMaxHeight(int maxHeightDp) {
        // Only converts the values; nothing is stored.
        dipToPx(120);
        dipToPx(maxHeightDp);
    }

    public void setSpacing(int dp) {
        spacing = dipToPx(dp);
    }

    public void setCorner(int dp) {
        cornerRadius = dipToPx(dp);
    }

    public void setMaxColumns(int max) {
        // Clamped to at least 1 so column arithmetic never divides by zero.
        maxColumns = Math.max(1, max);
    }

    public void setWallpaperMode(boolean enabled) {
        wallpaperMode = enabled;
    }

    /**
     * Writes one of two fixed presets, so calling it after setSpacing or setCorner overwrites
     * those values; call order matters.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
        if (compactMode) {
            spacing = dipToPx(3);
            cornerRadius = dipToPx(6);
            defaultImageWidth = dipToPx(112);
            maxSingleImageWidth = dipToPx(140);
            defaultImageHeight = dipToPx(84);
            maxSingleImageHeight = dipToPx(160);
            compactMaxColumnWidth = dipToPx(86);
        } else {
            spacing = dipToPx(4);
            cornerRadius = dipToPx(8);
            defaultImageWidth = dipToPx(160);
            maxSingleImageWidth = dipToPx(200);
            defaultImageHeight = dipToPx(120);
            maxSingleImageHeight = dipToPx(230);
            compactMaxColumnWidth = 0;
        }
    }

    public void setPostDetailSingleImageMode(boolean enabled) {
        this.postDetailSingleImageMode = enabled;
    }

    public void setPostCardMode(boolean enabled) {
        this.postCardMode = enabled;
    }

    /**
     * Turning the mode on also forces post-card mode and a fixed style; turning it off leaves
     * postCardMode, spacing, corners and maxColumns as they were.
     */
    public void setNewsBriefMode(boolean enabled) {
        this.newsBriefMode = enabled;
        if (enabled) {
            postCardMode = true;
            spacing = dipToPx(3);
            cornerRadius = dipToPx(10);
            maxColumns = 3;
        }
    }

    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; returns null when the chain
        // ends without one, as with an application context.
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    /* Absolute URLs are kept; anything else is prefixed with the base URL. */
    public static String resolveUrl(String url, String baseUrl) {
        // Callers pass only non-null, non-blank entries. The trimmed form is what gets returned or
        // appended, and no slash is inserted: " img/a.jpg" with base "/static/" gives
        // "/static/img/a.jpg". A null base yields the trimmed path alone.
        String trimmed = url.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://") || trimmed.startsWith("file://")
                || trimmed.startsWith("content://")) {
            return trimmed;
        }
        return (baseUrl == null ? "" : baseUrl).concat(trimmed);
    }

    /**
     * Entry point for every bind. A post-card layout outside the detail page takes the
     * reusable-grid branch; every other case discards the reusable state and rebuilds its views
     * from scratch.
     */
    public final void bindImages(JSONArray imagesRaw, String baseUrl, boolean detailPage,
            boolean avatarPickerMode) {
        if (postCardMode && !detailPage) {
            if (imagesRaw == null || imagesRaw.length() == 0) {
                setVisibility(GONE);
                gridContainer = null;
                gridColumns = 0;
                // Empty input hides the view and clears the grid record, so later measure passes
                // skip relayoutChildren.
                if (gridState != null) gridState.dispose();
                return;
            }
            // The grid views are built once and reused on later binds.
            if (gridState == null) {
                // Runs only when the reusable state is first created, clearing views left by an
                // earlier non-post-card bind.
                removeAllViews();
                Disposable state = new Disposable();
                state.owner = this;
                // Three rows and a capacity of nine bound the grid to 3×3; cells are created
                // lazily below as display counts grow.
                state.rows = new LinearLayout[3];
                state.cells = new ArrayList<ImageCell>(9);
                state.urls = new ArrayList<String>(9);
                state.transitionNames = new ArrayList<String>(9);
                state.categories = new ArrayList<ImageCategory>(9);

                LinearLayout gridContainer = new LinearLayout(getContext());
                state.container = gridContainer;
                gridContainer.setOrientation(VERTICAL);
                LinearLayout[] rows = (LinearLayout[]) state.rows;
                for (int rowIndex = 0; rowIndex < rows.length; rowIndex++) {
                    LinearLayout row = new LinearLayout(getContext());
                    row.setOrientation(HORIZONTAL);
                    LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (rowIndex > 0) rowLp.topMargin = spacing;
                    gridContainer.addView(row, rowLp);
                    rows[rowIndex] = row;
                }
                gridState = state;
                addView(gridContainer, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final java.util.ArrayList<ImageCell> cells = (ArrayList<ImageCell>) gridState.cells;
            final LinearLayout[] rows = (LinearLayout[]) gridState.rows;
            final java.util.ArrayList<String> urls = (ArrayList<String>) gridState.urls;
            urls.clear();
            final java.util.ArrayList<String> transitionNames = (ArrayList<String>) gridState.transitionNames;
            transitionNames.clear();
            final java.util.ArrayList<ImageCategory> categories = (ArrayList<ImageCategory>) gridState.categories;
            categories.clear();
            // News-brief mode reads every entry so the count can exceed nine for the badge
            // decision; other post-cards keep the first nine.
            final int rawCount = newsBriefMode ? imagesRaw.length() : Math.min(imagesRaw.length(), 9);
            for (int i = 0; i < rawCount; i++) {
                String original = imagesRaw.optString(i, null);
                if (original == null || original.trim().isEmpty()) continue;
                urls.add(resolveUrl(original, baseUrl));
                transitionNames.add(imageTransitionPrefix + i);
                categories.add(ImageCategory.IMAGE);
            }
            // Every entry was blank, so there is nothing to show.
            if (urls.isEmpty()) {
                gridState.dispose();
                setVisibility(GONE);
                return;
            }

            // Example for five images outside news-brief mode with maxColumns 3: columns 3,
            // gridDisplayCount gives 3, rowCount 1, and the badge shows. Seven images give display
            // 6 over two rows with a badge; nine give nine cells over three rows with no badge.
            final int count = urls.size();
            final int columns = newsBriefMode ? Math.min(count, 3) : gridColumnCount(count, maxColumns);
            // Capping at columns × 3 keeps the row index below within the three prebuilt rows.
            final int display = newsBriefMode ? columns : Math.min(gridDisplayCount(count), columns * 3);
            final int rowCount = Math.max(1, (display + columns - 1) / columns);
            final boolean showBadge = newsBriefMode ? count > 3 : gridShowsCountBadge(count);
            // The cell list only grows; cells beyond display are hidden and unbound in the loop
            // below rather than removed.
            while (cells.size() < display) {
                cells.add(new ImageCell(this, gridState));
            }
            // Uses the parent's width first because this view may still be zero-sized before its
            // first layout.
            final int contentWidth = getAvailableWidth();
            final int itemWidth = computeColumnWidth(contentWidth, columns);

            for (int i = 0; i < cells.size(); i++) {
                ImageCell cell = cells.get(i);
                final boolean used = i < display;
                RoundedFrameLayout frame = cell.container;
                CellImageView imageView = cell.imageView;
                frame.setVisibility(used ? VISIBLE : GONE);
                if (!used) {
                    cell.unbind();
                    continue;
                }

                // A frame is moved when its row changes, which happens when the column count
                // differs from the previous bind.
                LinearLayout row = rows[i / columns];
                if (frame.getParent() != row) {
                    if (frame.getParent() instanceof ViewGroup) {
                        ((ViewGroup) frame.getParent()).removeView(frame);
                    }
                    row.addView(frame);
                }

                // A lone image outside news-brief mode is sized from its cached dimensions, or
                // from computeImageLayout(0, 0) defaults when unknown. Corner value 15 sets all
                // four flags 1|2|4|8.
                if (count == 1 && !newsBriefMode) {
                    String url = urls.get(i);
                    String transitionName = transitionNames.get(i);
                    final ImageCategory category = categories.get(i);
                    cell.position = i;
                    // Only this single-image cell sets reportSize; grid cells clear it below.
                    imageView.reportSize = true;
                    frame.setCorners(15, cornerRadius);
                    cell.bindLabels(0, url);
                    ImageSize cachedSize = imageSizes.get(url);
                    SampleTable imageLayout = cachedSize == null
                            ? computeImageLayout(0, 0)
                            : computeImageLayout(cachedSize.width, cachedSize.height);
                    if (imageView.getScaleType() != (ImageView.ScaleType) imageLayout.data) {
                        imageView.setScaleType((ImageView.ScaleType) imageLayout.data);
                    }
                    // sampleSize and offsetDepth are the width and height that computeImageLayout
                    // produced, used the same way in the single-image branch further down.
                    cell.setContainerSize(imageLayout.sampleSize, imageLayout.offsetDepth, 0);
                    frame.setVisibility(VISIBLE);
                    // Avoid redundant transitionName writes.
                    if (!android.text.TextUtils.equals(imageView.getTransitionName(), transitionName)) {
                        imageView.setTransitionName(transitionName);
                    }
                    final String value = url;
                    final ImageCategory valueCategory = category;
                    cell.bind(value, valueCategory);
                } else {
                    String url = urls.get(i);
                    String transitionName = transitionNames.get(i);
                    final ImageCategory category = categories.get(i);
                    int cellWidth = itemWidth;
                    // News-brief cells are 74% as tall as they are wide, capped at 116dp and never
                    // below 1. Example: itemWidth 300px gives 222px when 116dp exceeds that; other
                    // grids use square cells.
                    int containerHeight = newsBriefMode
                            ? Math.max(1, Math.min(dipToPx(116), Math.round(itemWidth * 0.74f)))
                            : itemWidth;
                    // Only the third cell carries the badge, and it shows the total count. With
                    // five images, cell 2 shows 5.
                    final int extraCount = showBadge && i == 2 ? count : 0;
                    // The first column has no left margin, so spacing appears only between cells.
                    final int leftMargin = i % columns == 0 ? 0 : spacing;
                    cell.position = i;
                    imageView.reportSize = false;
                    if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame.setVisibility(VISIBLE);
                    // gridEdgeFlags rounds only the corners that touch the outer edge of the grid.
                    frame.setCorners(gridEdgeFlags(i, display, columns), cornerRadius);
                    cell.setContainerSize(cellWidth, containerHeight, leftMargin);
                    cell.bindLabels(extraCount, url);
                    // Only re-apply transitionName when it actually changed.
                    if (!android.text.TextUtils.equals(imageView.getTransitionName(), transitionName)) {
                        imageView.setTransitionName(transitionName);
                    }
                    final String value = url;
                    final ImageCategory valueCategory = category;
                    cell.bind(value, valueCategory);
                }
            }
            // Rows past rowCount are hidden, and top spacing applies only between visible rows.
            // Layout params are reapplied only on change to avoid extra layout requests.
            for (int rowIndex = 0; rowIndex < rows.length; rowIndex++) {
                rows[rowIndex].setVisibility(rowIndex < rowCount ? VISIBLE : GONE);
                LinearLayout.LayoutParams rowLp = (LinearLayout.LayoutParams) rows[rowIndex].getLayoutParams();
                int topMargin = rowIndex > 0 && rowIndex < rowCount ? spacing : 0;
                if (rowLp.topMargin != topMargin) {
                    rowLp.topMargin = topMargin;
                    rows[rowIndex].setLayoutParams(rowLp);
                }
            }
            // The lone image is not a grid cell, so clearing the record keeps relayoutChildren
            // from resizing it to a column width.
            if (count == 1 && !newsBriefMode) {
                gridContainer = null;
                gridColumns = 0;
            } else {
                gridContainer = (LinearLayout) gridState.container;
                gridColumns = columns;
            }
            setVisibility(VISIBLE);
            return;
        }
        // Every other case starts over: clearing gridState means a later return to post-card mode
        // rebuilds its reusable views.
        gridState = null;
        removeAllViews();
        gridContainer = null;
        gridColumns = 0;
        if (imagesRaw == null || imagesRaw.length() == 0) {
            setVisibility(GONE);
            return;
        }

        final java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        final java.util.ArrayList<String> transitionNames = new java.util.ArrayList<>();
        final java.util.ArrayList<ImageCategory> categories = new java.util.ArrayList<>();
        // The detail page keeps every entry; other pages keep the first nine.
        final int rawCount = detailPage ? imagesRaw.length() : Math.min(imagesRaw.length(), 9);
        for (int i = 0; i < rawCount; i++) {
            String original = imagesRaw.optString(i, null);
            if (original == null || original.trim().isEmpty()) continue;
            urls.add(resolveUrl(original, baseUrl));
            transitionNames.add(imageTransitionPrefix + i);
            categories.add(ImageCategory.IMAGE);
        }
        if (urls.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        if (detailPage) {
            final GalleryPager pager = new GalleryPager(this, getContext(), urls);
            // Height determined from container width
            int pagerHeight = computeImageHeight(getItemWidth(), 16f / 9f);
            pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, pagerHeight));

            ViewPager2 viewPager = new ViewPager2(getContext());
            PagerUtils.disableSaveState(viewPager);
            viewPager.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // Orientation 0 is ViewPager2's horizontal orientation.
            viewPager.setOrientation(0);
            // Keeps one page on each side of the current one created.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(new PhotoPagerAdapter(this, urls, transitionNames, categories,
                    new ActionDispatcher(pager, (byte) 27), avatarPickerMode));
            pager.addView(viewPager);
            pager.setCurrentIndex(0, false);

            // The counter exists only with two or more pages. It starts at "1/N", and the listener
            // receives a one-element array starting at 0 as its mutable page holder.
            if (urls.size() > 1) {
                final TextView indicator = new TextView(getContext());
                indicator.setText("1/" + urls.size());
                indicator.setTextSize(12);
                indicator.setTextColor(0xFFFFFFFF);
                indicator.setGravity(Gravity.CENTER);
                indicator.setPadding(dipToPx(7), dipToPx(3), dipToPx(7), dipToPx(3));
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(0x99000000);
                bg.setCornerRadius(dipToPx(10));
                indicator.setBackground(bg);
                FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ilp.gravity = Gravity.BOTTOM | Gravity.END;
                ilp.rightMargin = dipToPx(8);
                ilp.bottomMargin = dipToPx(8);
                pager.addView(indicator, ilp);

                final int[] currentPage = {0};
                viewPager.registerOnPageChangeCallback(new PageCounterListener(currentPage, pager, indicator, urls));
            }

            addView(pager);
            return;
        }

        if (urls.size() == 1) {
            final LinearLayout singleContainer = new LinearLayout(getContext());
            singleContainer.setOrientation(HORIZONTAL);
            if (postDetailSingleImageMode) {
                singleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            String url = urls.get(0);
            final ImageCategory singleCategory = categories.get(0);
            // Returns null when the image is not yet in the disk cache; the default layout is then
            // used and the card stays invisible.
            ImageSize size = loadImageSize(url, singleCategory);
            boolean hasSize = size != null;
            SampleTable layout = size != null
                    ? computeImageLayout(size.width, size.height)
                    : computeImageLayout(0, 0);
            final int targetWidth = layout.sampleSize;
            final int targetHeight = layout.offsetDepth;

            MaterialCardView card = new MaterialCardView(getContext(), null, com.talverex.sailboat.R.attr.cardViewStyle);
            // The card takes the fixed width and height computed above rather than wrapping its
            // content.
            card.setLayoutParams(new LinearLayout.LayoutParams(targetWidth, targetHeight));
            card.setRadius(cornerRadius);
            card.setCardElevation(0);
            card.setUseCompatPadding(false);
            card.setPreventCornerOverlap(false);

            if (postDetailSingleImageMode) {
                card.setClipToOutline(true);
            }

            // Stays invisible until the image size is known.
            card.setVisibility(hasSize ? VISIBLE : INVISIBLE);

            SizedImageView iv = new SizedImageView(this, getContext(), card, url);
            card.setTag(iv);
            iv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType((ImageView.ScaleType) layout.data);

            boolean isGif = ImageLoader.isGifUrl(url);
            final String transitionName = transitionNames.get(0);
            HdrBadgeView hdrBadge = new HdrBadgeView(getContext());
            hdrBadge.loadImage(url, iv, singleCategory, false);
            iv.setTransitionName(transitionName);
            iv.setOnClickListener(new ShareClickListener(this, urls, iv, transitionNames, categories, (byte) 1));
            boolean isLive = MotionPhotoCache.isLiveUri(url);
            hdrBadge.setAtBottom(isLive);

            // The GIF or live badge sits in this wrapper with the image, and the HDR badge is
            // added on top afterwards.
            ViewGroup badgeContainer = wrapWithBadge(iv, isGif, isLive);
            badgeContainer.addView(hdrBadge);
            card.addView(badgeContainer);
            singleContainer.addView(card);
            singleContainer.post(new TaskRunnable2(this, singleContainer, (byte) 26));

            addView(singleContainer);
            return;
        }

        // General grid path: views are rebuilt on every bind and later resized by
        // relayoutChildren.
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(VERTICAL);
        container.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        try {
            final int total = urls.size();
            final int columns = gridColumnCount(total, maxColumns);
            // Outside post-card mode every collected image is shown without a badge. Example:
            // eight images give three columns and three rows, the last holding two cells.
            final int display = postCardMode ? gridDisplayCount(total) : total;
            final boolean showBadge = postCardMode ? gridShowsCountBadge(total) : false;
            final int contentWidth = getAvailableWidth();
            final int itemWidth = computeColumnWidth(contentWidth, columns);
            // Cells are square here; relayoutChildren keeps width and height equal outside
            // news-brief mode.
            final int rowHeight = itemWidth;
            LinearLayout row = null;
            for (int i = 0; i < display; i++) {
                // A new row starts every `columns` items, so the first iteration always creates
                // one and row is never null when a cell is added.
                if (i % columns == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(HORIZONTAL);
                    LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i > 0) rowLp.topMargin = spacing;
                    row.setLayoutParams(rowLp);
                    container.addView(row);
                }

                // The same third-cell badge rule as the reusable grid, carrying the total count.
                int remaining = showBadge && i == 2 ? total : 0;
                View imageView = createGridItem(urls, transitionNames, categories, i, itemWidth, rowHeight, remaining, display, columns);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                if (i % columns != 0) lp.leftMargin = spacing;
                imageView.setLayoutParams(lp);
                if (row != null) row.addView(imageView);
            }
            // Recording the container and column count enables relayoutChildren for this grid.
            gridContainer = container;
            gridColumns = columns;

            // Relayout once the children have been measured, and again when the container size changes.
            container.post(new LayoutRefreshTask(this, (byte) 1));
            container.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 3));
        } catch (Exception e) {
        }
        addView(container);
    }

    /**
     * Builds one black-backed rounded cell. The parameters named contentWidth and itemWidth become
     * the frame's width and height, in that order. The click listener receives the cell index, the
     * URL, transition-name and category lists, the display count and the column count.
     */
    public final RoundedFrameLayout createGridItem(java.util.ArrayList<String> urls, java.util.ArrayList<String> transitionNames,
            java.util.ArrayList<ImageCategory> categories, int index,
            int contentWidth, int itemWidth, int remaining, int displayCount, int columns) {
        RoundedFrameLayout frame = new RoundedFrameLayout(getContext(), android.graphics.Color.BLACK);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(contentWidth, itemWidth);
        frame.setLayoutParams(lp);
        frame.setCorners(gridEdgeFlags(index, displayCount, columns), cornerRadius);

        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = urls.get(index);
        boolean isGif = ImageLoader.isGifUrl(url);
        final String transitionName = transitionNames.get(index);
        HdrBadgeView hdrBadge = new HdrBadgeView(getContext());
        // Grid cells load under the GRID category, unlike the single image, which uses its list's
        // category.
        hdrBadge.loadImage(url, iv, ImageCategory.GRID, true);
        iv.setTransitionName(transitionName);
        iv.setOnClickListener(new OpenFullScreenListener(this, urls, index, iv, transitionNames, categories, displayCount, columns));
        boolean isLive = MotionPhotoCache.isLiveUri(url);
        hdrBadge.setAtBottom(isLive);

        // The GIF badge is dropped on the cell that shows the count badge, because both would sit
        // at the top-end corner.
        ViewGroup badgeContainer = wrapWithBadge(iv, isGif && remaining <= 0, isLive);
        badgeContainer.addView(hdrBadge);

        if (remaining > 0) {
            TextView badge = new TextView(getContext());
            // The text is the total image count, not the number hidden. Example: five images with
            // three shown display 5 plus the suffix.
            badge.setText(remaining + "图");
            badge.setTextSize(12);
            badge.setTextColor(0xFFFFFFFF);
            badge.setTypeface(Typeface.DEFAULT_BOLD);
            badge.setGravity(android.view.Gravity.CENTER);
            badge.setPadding(dipToPx(7), dipToPx(3), dipToPx(7), dipToPx(3));
            badge.setBackground(createCornerBackground());

            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            badgeLp.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
            badgeLp.topMargin = dipToPx(6);
            badgeLp.rightMargin = dipToPx(6);
            badgeContainer.addView(badge, badgeLp);
        }

        frame.addView(badgeContainer);
        return frame;
    }

    /* Above three images, the shown count is cut down to full rows of three (except for nine). */
    private int gridDisplayCount(int count) {
        // Above three, counts round down to full rows of three, except nine. Examples: 4→3, 5→3,
        // 6→6, 7→6, 8→6, 9→9, 12→9; 3 and below are unchanged.
        int value = Math.max(0, Math.min(count, 9));
        return value > 3 && value != 9 ? value - value % 3 : value;
    }

    private int gridColumnCount(int count, int maxColumns) {
        // A single post-card image takes the whole width; outside post-card mode one image still
        // gets two columns.
        if (postCardMode && count == 1) return 1;
        // Two or fewer images use two columns, more use three, never exceeding maxColumns.
        // Example: maxColumns 2 with five images gives 2.
        return Math.min(maxColumns, count <= 2 ? 2 : 3);
    }

    /* True when gridDisplayCount hides images, so the total count is shown on the third cell. */
    private boolean gridShowsCountBadge(int count) {
        int value = Math.max(0, Math.min(count, 9));
        // True for 4, 5, 7 and 8, which are exactly the counts that gridDisplayCount trims; six
        // fills two rows, so no badge.
        return value > 3 && value < 9 && value % 3 != 0;
    }

    /* Flags of the outer grid corners a cell touches: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left. */
    public static int gridEdgeFlags(int index, int displayCount, int columns) {
        // Example with six cells in three columns: index 0 → 1, 2 → 2, 3 → 8, 5 → 4, and 1 → 0.
        // Two cells in two columns give 9 and 6; one cell gives 15. Out-of-range input gives 0.
        if (index < 0 || displayCount <= 0 || index >= displayCount) return 0;
        int safeColumns = Math.max(1, columns);
        boolean hasUp = index >= safeColumns;
        boolean hasDown = index + safeColumns < displayCount;
        boolean hasLeftCell = index % safeColumns > 0;
        // The last cell of a partial row counts as having no right neighbour. Example: eight cells
        // in three columns gives index 7 flag 4; index 5 also gets 4 because nothing lies below
        // it.
        boolean hasRightCell = index % safeColumns < safeColumns - 1 && index + 1 < displayCount;

        int flags = 0;
        if (!hasUp && !hasLeftCell) flags |= 1;
        if (!hasUp && !hasRightCell) flags |= 2;
        if (!hasDown && !hasRightCell) flags |= 4;
        if (!hasDown && !hasLeftCell) flags |= 8;
        return flags;
    }

    /**
     * Converts the stored pixel radius back to dp using the display density.
     */
    public final int getCornerRadiusDp() {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(cornerRadius / density);
    }

    /**
     * Shared background for the GIF badge and the count badge.
     */
    public static GradientDrawable createCornerBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xA6000000);
        drawable.setCornerRadius(dipToPx(8));
        return drawable;
    }

    public final void relayoutChildren(int contentWidth) {
        // Does nothing without a recorded grid, which also protects the lone reused image from
        // being resized.
        if (gridContainer == null || gridColumns <= 0) return;
        // A non-positive argument falls back to getContentWidth, which never returns below 1, so
        // the second guard only matters for that fallback.
        int actualWidth = contentWidth > 0 ? contentWidth : getContentWidth();
        if (actualWidth <= 0) return;
        final int colWidth = computeColumnWidth(actualWidth, gridColumns);
        // Same height formula as the bind path, so bind and relayout agree: 74% of the width
        // capped at 116dp in news-brief mode, square otherwise.
        final int rowHeight = newsBriefMode ? Math.max(1, Math.min(dipToPx(116), Math.round(colWidth * 0.74f))) : colWidth;
        for (int i = 0; i < gridContainer.getChildCount(); i++) {
            View rowView = gridContainer.getChildAt(i);
            // Hidden rows and cells are resized too; only LinearLayout rows and children with
            // LinearLayout params are touched.
            if (!(rowView instanceof LinearLayout)) continue;
            LinearLayout row = (LinearLayout) rowView;
            for (int j = 0; j < row.getChildCount(); j++) {
                View child = row.getChildAt(j);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (!(lp instanceof LinearLayout.LayoutParams)) continue;
                LinearLayout.LayoutParams parent = (LinearLayout.LayoutParams) lp;
                boolean changed = false;
                if (parent.width != colWidth) {
                    parent.width = colWidth;
                    changed = true;
                }
                if (parent.height != rowHeight) {
                    parent.height = rowHeight;
                    changed = true;
                }
                int leftMargin = j == 0 ? 0 : spacing;
                if (parent.leftMargin != leftMargin) {
                    parent.leftMargin = leftMargin;
                    changed = true;
                }
                // Params are reapplied only on change, because this runs inside onMeasure and
                // every set requests another layout.
                if (changed) child.setLayoutParams(parent);
            }
        }
    }

    /**
     * Falls back through laid-out width, measured width, parent width and screen width minus 48dp,
     * and never returns less than 1.
     */
    public final int getContentWidth() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0) w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0) w = getParentWidth();
        if (w <= 0) w = getResources().getDisplayMetrics().widthPixels - dipToPx(48);
        return Math.max(1, w);
    }

    /**
     * Returns 0 when there is no View parent or the parent has not been measured yet.
     */
    public final int getParentWidth() {
        if (getParent() instanceof View) {
            View p = (View) getParent();
            int w = p.getWidth() - p.getPaddingLeft() - p.getPaddingRight();
            if (w <= 0) w = p.getMeasuredWidth() - p.getPaddingLeft() - p.getPaddingRight();
            return Math.max(0, w);
        }
        return 0;
    }

    /**
     * Unlike getContentWidth, this prefers the parent's width over this view's own and has no
     * screen-width fallback.
     */
    public final int getAvailableWidth() {
        int pw = getParentWidth();
        if (pw > 0) return pw;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0) w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(1, w);
    }

    public final int getItemWidth() {
        int w = getContentWidth();
        // A result of 1 means every fallback hit its floor, so the full screen width is used
        // instead.
        return Math.max(1, w <= 1 ? getResources().getDisplayMetrics().widthPixels : w);
    }

    /**
     * Example at density 3: w 900 with default 480 and max 600 gives 600; w 300 gives 300. The w
     * <= 0 return is reached only when the screen is narrower than 48dp.
     */
    public final int getSingleImageMaxWidth() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0) w = getResources().getDisplayMetrics().widthPixels - dipToPx(48);
        int max = defaultImageWidth;
        if (w <= 0) return max;
        if (w <= max) return w;
        return Math.min(w, maxSingleImageWidth);
    }

    public final int computeColumnWidth(int contentWidth, int columns) {
        int cols = Math.max(1, columns);
        // Example: content 1000px, three columns, spacing 12 gives (1000 − 24) / 3 = 325; compact
        // mode may cap it further.
        int available = Math.max(1, contentWidth) - Math.max(0, cols - 1) * spacing;
        int width = Math.max(1, available / cols);
        if (compactMode && compactMaxColumnWidth > 0) width = Math.min(width, compactMaxColumnWidth);
        return width;
    }

    public final int computeImageHeight(int contentWidth, float ratio) {
        int w = contentWidth > 0 ? contentWidth : getItemWidth();
        float r = ratio > 0 && Float.isFinite(ratio) ? ratio : 16f / 9f;

        // Example: width 900 at ratio 0.4 gives 2250 by ratio, capped at 4/3 × 900 = 1200.
        // Non-finite or non-positive ratios fall back to 16:9.
        int heightByRatio = Math.max(1, Math.round((float) w / r));
        int maxHeight = Math.max(1, Math.round(w * 4f / 3f));
        return Math.min(maxHeight, heightByRatio);
    }

    /* Width, height and scale type of a single image; images at least 2.45 times as tall as wide are cropped. */
    public final SampleTable computeImageLayout(int srcWidth, int srcHeight) {
        // Detail single-image mode always fills the content width and varies only the height and
        // scale type.
        if (postDetailSingleImageMode) {
            int containerWidth = getContentWidth();
            if (srcWidth > 0 && srcHeight > 0) {
                float ratio = (float) srcWidth / srcHeight;
                // Images at least 2.45 times as tall as wide are cropped at the height cap.
                // Example: 400×1000 at width 900 gives 1200, cropped.
                if (srcWidth > 0 && srcHeight > 0 && (float) srcHeight / srcWidth >= 2.45f) {
                    int height = computeImageHeight(containerWidth, ratio);
                    return new SampleTable(containerWidth, height, ImageView.ScaleType.CENTER_CROP);
                }
                // Other images keep their natural aspect. Example: 1600×900 at width 900 gives
                // height 506.
                int height = Math.max(1, Math.round(containerWidth / ratio));
                return new SampleTable(containerWidth, height, ImageView.ScaleType.FIT_CENTER);
            }
            return new SampleTable(containerWidth, computeImageHeight(containerWidth, 16f / 9f), ImageView.ScaleType.FIT_CENTER);
        }

        // Outside detail mode a very tall image becomes a square the width of a two-column cell.
        // Example: available 1000, spacing 12, maxColumns 3 gives (1000 − 12) / 2 = 494 on each
        // side.
        if (srcWidth > 0 && srcHeight > 0 && (float) srcHeight / srcWidth >= 2.45f) {
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            if (available <= 0) available = getResources().getDisplayMetrics().widthPixels - dipToPx(48);
            int layoutWidth;
            if (available <= 0) {
                layoutWidth = defaultImageWidth;
            } else {
                int columns = Math.min(Math.max(1, maxColumns), 2);
                layoutWidth = Math.max(1, (available - Math.max(0, columns - 1) * spacing) / columns);
            }
            return new SampleTable(layoutWidth, layoutWidth, ImageView.ScaleType.CENTER_CROP);
        }

        int maxW = getSingleImageMaxWidth();
        if (maxW <= 0) maxW = defaultImageWidth;
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new SampleTable(maxW, defaultImageHeight, ImageView.ScaleType.FIT_CENTER);
        }
        // Fits the width first, then caps the height and shrinks the width to keep the aspect.
        // Example at density 3: maxW 600 with a 1000×2000 image gives h 1200, capped to 690, so
        // width becomes 345.
        float ratio = (float) srcHeight / srcWidth;
        int h = Math.round(maxW * ratio);
        if (h > maxSingleImageHeight) {
            h = maxSingleImageHeight;
            maxW = Math.round(h / ratio);
        }
        return new SampleTable(maxW, h, ImageView.ScaleType.FIT_CENTER);
    }

    /* Reads only the bounds of the cached file; sizes are remembered per URL. */
    public final ImageSize loadImageSize(String url, ImageCategory category) {
        // Returns null for unknown images. Misses are not stored, so each call tries the disk
        // again until the file exists.
        if (url == null || url.isEmpty()) return null;
        ImageSize size = imageSizes.get(url);
        if (size != null) return size;
        try {
            ImageLoader loader = ImageLoader.getInstance(getContext());
            String normalized = ImageLoader.normalizeUrl(url);
            boolean isGif = ImageLoader.isGifUrl(normalized);
            String key = loader.cacheKey(normalized, category, isGif);
            File diskFile = loader.resolveFile(key, category, isGif);
            if (diskFile.exists()) {
                BitmapFactory.Options bmOpts = new BitmapFactory.Options();
                // Decodes only the dimensions into outWidth and outHeight without allocating pixel
                // memory.
                bmOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(diskFile.getAbsolutePath(), bmOpts);
                if (bmOpts.outWidth > 0 && bmOpts.outHeight > 0) {
                    size = new ImageSize(bmOpts.outWidth, bmOpts.outHeight);
                    imageSizes.put(url, size);
                    return size;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Live-photo status takes precedence over GIF: the badge shows only an icon at top-start with
     * no background. A GIF gets a text badge at top-end on the shared dark background.
     */
    public final FrameLayout wrapWithBadge(ImageView iv, boolean isGif, boolean isLive) {
        FrameLayout wrapper = new FrameLayout(getContext());
        wrapper.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(iv);
        if (isGif || isLive) {
            final TextView badge = new TextView(getContext());
            badge.setText(isLive ? "" : "GIF");
            if (isLive) {
                badge.setCompoundDrawablesWithIntrinsicBounds(
                        getContext().getDrawable(com.talverex.sailboat.R.drawable.ic_live_photo), null, null, null);
                badge.setContentDescription("实况图");
            }
            badge.setTextSize(9);
            badge.setTextColor(0xFFFFFFFF);
            badge.setPadding(
                    isLive ? 0 : dipToPx(5), isLive ? 0 : dipToPx(2),
                    isLive ? 0 : dipToPx(5), isLive ? 0 : dipToPx(2));
            if (!isLive) badge.setBackground(createCornerBackground());
            FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            blp.gravity = isLive ? Gravity.TOP | Gravity.START : Gravity.TOP | Gravity.END;
            blp.topMargin = dipToPx(5);
            if (isLive) {
                blp.leftMargin = dipToPx(5);
            } else {
                blp.rightMargin = dipToPx(5);
            }
            wrapper.addView(badge, blp);
        }
        return wrapper;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth;
        // An unspecified width, as inside horizontally scrolling parents, carries no usable size,
        // so the parent's width is used instead.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            contentWidth = getParentWidth();
        } else {
            contentWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        }
        // Cells are resized before super.onMeasure so they are measured at their new size in this
        // same pass.
        if (contentWidth > 0) relayoutChildren(contentWidth);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        // Relayout runs only when the content width actually changes; detail single-image mode
        // also posts a refresh task for after this pass.
        if (contentWidth > 0 && contentWidth != oldw - getPaddingLeft() - getPaddingRight()) {
            relayoutChildren(contentWidth);
            if (postDetailSingleImageMode) {
                post(new LayoutRefreshTask(this, (byte) 0));
            }
        }
    }


}
