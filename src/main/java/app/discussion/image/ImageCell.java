/*
 * Builds and drives one media cell: a rounded container holding the image view, a type badge, a
 * count badge and a loader overlay. bind starts a load and bindLabels sets the badges. When the
 * image view reports real pixel sizes, applyImageSize stores them in the shared size map and
 * resizes the container from the gallery's layout computation. unbind cancels the load and resets
 * the cell for reuse; url is the empty string, not null, while the cell is unbound.
 */
package app.discussion.image;

import app.codec2.SampleTable;
import app.media.data.Disposable;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.media2.MotionPhotoCache;
import app.notifications.ActionClickListener;
import app.theme.ColorUtils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import java.util.concurrent.ConcurrentHashMap;

public final class ImageCell {
    public final RoundedFrameLayout container;
    public final HdrBadgeView loader;
    public final CellImageView imageView;
    public final TextView typeBadge;
    public final TextView countBadge;
    public String url;

    public final DiscussionImageLayout gallery;
    public int position;
    public ImageCategory mediaInfo;

    public ImageCell(DiscussionImageLayout gallery, Disposable indexProvider) {
        this.gallery = gallery;
        url = "";
        RoundedFrameLayout roundedContainer = new RoundedFrameLayout(gallery.getContext(),
                gallery.newsBriefMode ? Color.TRANSPARENT : Color.BLACK);
        container = roundedContainer;
        roundedContainer.setCorners(15, gallery.cornerRadius);

        CellImageView ivMedia = new CellImageView(gallery.getContext(), this);
        imageView = ivMedia;
        ivMedia.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivMedia.setOnClickListener(new ActionClickListener(this, indexProvider, (byte) 10));
        // -1, -1 is MATCH_PARENT in both directions, so the image fills the rounded container.
        roundedContainer.addView(ivMedia, new FrameLayout.LayoutParams(-1, -1));

        TextView txtType = new TextView(gallery.getContext());
        txtType.setTextSize(11f);
        txtType.setTextColor(Color.WHITE);
        txtType.setTypeface(Typeface.DEFAULT_BOLD);
        txtType.setGravity(Gravity.CENTER);
        txtType.setPadding(ColorUtils.dipToPx(7), ColorUtils.dipToPx(3), ColorUtils.dipToPx(7), ColorUtils.dipToPx(3));
        txtType.setBackground(DiscussionImageLayout.createCornerBackground());
        txtType.setVisibility(View.GONE);
        typeBadge = txtType;
        FrameLayout.LayoutParams typeLp = new FrameLayout.LayoutParams(-2, -2);
        // Both badges start at the top end corner; bindLabels moves the type badge to the top
        // start corner for live photos.
        typeLp.gravity = Gravity.END | Gravity.TOP;
        typeLp.topMargin = ColorUtils.dipToPx(6);
        typeLp.leftMargin = ColorUtils.dipToPx(6);
        typeLp.rightMargin = ColorUtils.dipToPx(6);
        roundedContainer.addView(typeBadge, typeLp);

        TextView txtCount = new TextView(gallery.getContext());
        txtCount.setTextSize(12f);
        txtCount.setTextColor(Color.WHITE);
        txtCount.setTypeface(Typeface.DEFAULT_BOLD);
        txtCount.setGravity(Gravity.CENTER);
        txtCount.setPadding(ColorUtils.dipToPx(7), ColorUtils.dipToPx(3), ColorUtils.dipToPx(7), ColorUtils.dipToPx(3));
        txtCount.setBackground(DiscussionImageLayout.createCornerBackground());
        txtCount.setVisibility(View.GONE);
        countBadge = txtCount;
        FrameLayout.LayoutParams countLp = new FrameLayout.LayoutParams(-2, -2);
        countLp.gravity = Gravity.END | Gravity.TOP;
        countLp.topMargin = ColorUtils.dipToPx(6);
        countLp.rightMargin = ColorUtils.dipToPx(6);
        roundedContainer.addView(countBadge, countLp);

        HdrBadgeView ivLoader = new HdrBadgeView(gallery.getContext());
        loader = ivLoader;
        // Added last, so it draws above the image and both badges.
        roundedContainer.addView(ivLoader);
    }

    /**
     * 按媒体特征更新格子角标（GIF / 实况图 / 多图数量），实况图换上左上角的小图标。
     */
    public void bindLabels(int mediaCount, String imageUrl) {
        boolean isLiveMotion = MotionPhotoCache.isLiveUri(imageUrl);
        String type = "";

        // GIF is shown only for non-live images in cells without a count. The GIF badge and the
        // count badge share the top end corner, so they are never shown together.
        if (!isLiveMotion && mediaCount <= 0 && ImageLoader.isGifUrl(imageUrl)) {
            type = "GIF";
        }

        // 实况图徽标不绘制背景，直接贴在图片左上角
        int sidePadding = isLiveMotion ? 0 : ColorUtils.dipToPx(7);
        int verticalPadding = isLiveMotion ? 0 : ColorUtils.dipToPx(3);
        typeBadge.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
        // For live photos the type badge stays visible even with empty text, because the live icon
        // is its content.
        typeBadge.setVisibility(type.isEmpty() && !isLiveMotion ? View.GONE : View.VISIBLE);
        Drawable liveIcon = isLiveMotion ? gallery.getContext().getDrawable(R.drawable.ic_live_photo) : null;
        typeBadge.setCompoundDrawablesWithIntrinsicBounds(liveIcon, null, null, null);
        typeBadge.setCompoundDrawablePadding(0);
        typeBadge.setBackground(isLiveMotion ? null : DiscussionImageLayout.createCornerBackground());
        FrameLayout.LayoutParams badgeLp = (FrameLayout.LayoutParams) typeBadge.getLayoutParams();
        int gravity = Gravity.TOP | (isLiveMotion ? Gravity.START : Gravity.END);
        // The layout params are reapplied only when the gravity actually changes.
        if (badgeLp.gravity != gravity) {
            badgeLp.gravity = gravity;
            typeBadge.setLayoutParams(badgeLp);
        }
        typeBadge.setContentDescription(isLiveMotion ? "实况图" : type);
        // The text is set only when it differs, and it is cleared when there is no type.
        if (!type.isEmpty() && !type.contentEquals(typeBadge.getText())) {
            typeBadge.setText(type);
        } else if (type.isEmpty()) {
            typeBadge.setText("");
        }

        countBadge.setVisibility(mediaCount > 0 ? View.VISIBLE : View.GONE);
        if (mediaCount > 0) {
            // For example, a count of 3 gives "3图".
            countBadge.setText(mediaCount + "图");
        }

        // For live photos the loader is placed at the bottom, because the live icon occupies the
        // top start corner.
        loader.setAtBottom(isLiveMotion);
    }

    /**
     * Called by CellImageView with the decoded size. The repeated reportSize check here also
     * guards direct calls.
     */
    public void applyImageSize(int originalWidth, int originalHeight) {
        CellImageView imageView = this.imageView;
        // 仅在允许上报尺寸且尺寸有效时处理
        if (!imageView.reportSize || originalWidth <= 0 || originalHeight <= 0) return;

        ConcurrentHashMap<String, ImageSize> sizes = DiscussionImageLayout.imageSizes;
        ImageSize cached = sizes.get(this.url);
        // The shared size cache is written only when the entry is missing or differs; for example,
        // a cached 800x600 is replaced by 1200x900.
        if (cached == null || cached.width != originalWidth || cached.height != originalHeight) {
            sizes.put(this.url, new ImageSize(originalWidth, originalHeight));
        }

        // 按真实宽高计算格子显示宽高与缩放方式
        SampleTable info = this.gallery.computeImageLayout(originalWidth, originalHeight);
        // computeImageLayout packs the scale type in data, the width in sampleSize and the height
        // in offsetDepth.
        ImageView.ScaleType scaleType = (ImageView.ScaleType) info.data;
        if (imageView.getScaleType() != scaleType) {
            imageView.setScaleType(scaleType);
        }
        setContainerSize(info.sampleSize, info.offsetDepth, 0);
        // The container is made visible once it has a size taken from the real image.
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Existing LinearLayout params are reused in place. Params of any other type are replaced.
     * setLayoutParams runs only when a value changed or the params were replaced or missing.
     */
    public void setContainerSize(int width, int height, int leftOffset) {
        View container = this.container;
        ViewGroup.LayoutParams srcLp = container.getLayoutParams();
        LinearLayout.LayoutParams lp;
        if (srcLp instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) srcLp;
        } else {
            lp = new LinearLayout.LayoutParams(width, height);
        }
        // changed is computed before any field is overwritten. Newly created params already match
        // the width and height, so when leftOffset is 0 only the lp != srcLp test makes them get
        // applied.
        boolean changed = lp.width != width || lp.height != height || lp.leftMargin != leftOffset;
        lp.width = width;
        lp.height = height;
        lp.leftMargin = leftOffset;
        if (changed || lp != srcLp) {
            container.setLayoutParams(lp);
        }
    }

    public void bind(String src, ImageCategory info) {
        // Rebinding the same URL with the identical info object returns early, so no reload
        // happens.
        if (TextUtils.equals(this.url, src) && this.mediaInfo == info) return;

        this.url = src;
        this.mediaInfo = info;
        CellImageView imgView = this.imageView;
        // The loader is told to defer sizing exactly when the view is not reporting sizes.
        boolean deferSize = !imgView.reportSize;

        this.loader.loadImage(src, imgView, info, deferSize);
    }

    public void unbind() {
        CellImageView target = imageView;
        // Cancels only when a URL was requested or an image is showing.
        if (!TextUtils.isEmpty(url) || target.getDrawable() != null) {
            ImageLoader.getInstance(gallery.getContext()).cancel(target);
        }
        url = "";
        mediaInfo = null;
        // Turning reportSize off stops an image that arrives after unbinding from resizing the
        // container or writing to the size cache.
        target.reportSize = false;
        loader.reset();
        typeBadge.setVisibility(View.GONE);
        countBadge.setVisibility(View.GONE);
        target.setTransitionName(null);
    }
}
