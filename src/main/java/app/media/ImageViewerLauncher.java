/*
 * Gathers small implementations of several media, camera and registry callback interfaces into one
 * class, together with static helpers that open FullScreenImageActivity for a list of image URLs.
 * Only createFor reads the byte kind, which picks the object it builds; most other instance
 * methods are empty or delegate straight to the platform. The launch helpers narrow their options
 * through flag bits and then either start the viewer with a center-scale animation or run a
 * shared-element transition. For the shared-element case they also send per-image transition
 * names, load modes, a focus point and a width ratio measured from the source ImageView.
 */
package app.media;

import app.chat.ChatScreen;

import androidx.media3.common.Format;

import app.palette.ColorSwatchClickListener;
import app.palette.Bounds;
import app.palette.DefaultPlaybackSource;
import app.palette.PlaybackType;

import androidx.media3.extractor.text.SubtitleParser;

import androidx.camera.core.impl.utils.UseCaseUtil;

import kotlin.collections.CollectionsKt;
import app.core2.ActionTask;

import app.tabs.OnTabSelectedListener;

import app.media2.ImageCategory;
import app.media2.ImageLoader;

import app.compat.ViewCompat;

import com.google.android.gms.dynamite.DynamiteModule;

import app.ui2.MathUtils;

import app.ui3.ListFactory;

import app.actions.DefaultPostActionListener;
import app.actions.ImageType;
import androidx.media3.extractor.SeekMap;
import app.actions.PostActionListener;

import app.palette.ActivityListState;

import mlkit.internal.LoginPage;

import com.bumptech.glide.load.Option;
import app.components.ServiceRegistry;

import app.callbacks2.Interpolation;

import app.collections.CollectionUtils;
import app.collections.ListUtils;

import androidx.camera.core.Preview;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.camera.core.ImageAnalysis;

import app.viewport.ViewportObserver;

import app.scroll.ScrollHandler;

import app.listeners.ScrollListener;

import androidx.camera.core.streamsharing.StreamSharing;

import app.text.StringUtils;

import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;

import app.metrics.StarLayoutMetrics;

import app.poll.PollConfigHolder;
import app.poll.PollValueMap;

import app.providers.LoginPageProvider;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.talverex.sailboat.R;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ImageViewerLauncher implements ChatScreen, ServiceRegistry.Factory, ViewportObserver, ColorSwatchClickListener, ScrollHandler, SubtitleParser.Factory, Option.CacheKeyUpdater, DynamiteModule.VersionPolicy, ImageType, ScrollListener {
    /**
     * Read only by createFor; the constructor that takes an ActionTask always sets 15.
     */
    public final byte kind;

    /**
     * The task argument is not used; kind 15 makes createFor return a LoginPageProvider.
     */
    public ImageViewerLauncher(ActionTask task) {
        this.kind = 15;
    }

    @Override
    public SubtitleParser create(Format format) {
        // Matches supportsFormat(), which always returns false, so no format is ever handed a parser
        // here.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public void setState(int state) {
    }

    @Override
    public ActivityListState createPlaybackSource() {
        return new DefaultPlaybackSource(PlaybackType.DEFAULT, null);
    }

    @Override
    public ActivityListState createSource(PlaybackType type, Bounds bounds) {
        return new DefaultPlaybackSource(type, bounds);
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        return 1;
    }

    @Override
    public boolean supportsFormat(Format format) {
        return false;
    }

    @Override
    public void clear() {
    }

    @Override
    public void release() {
    }

    @Override
    public void onScrollProgress(int first, int last, int direction, int progress) {
    }

    @Override
    public void setPositionSupplier(SeekMap supplier) {
    }

    @Override
    public void onScrollLimit(int first, int last, int direction, boolean reached) {
    }

    @Override
    public PostActionListener createListener(int start, int end) {
        return new DefaultPostActionListener();
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * selection 1 means the primary check was nonzero and the fallback was never consulted; -1 means
     * primary 0 and fallback nonzero; both zero leave status at its default.
     */
    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String name, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult metrics = new DynamiteModule.VersionPolicy.SelectionResult();
        int primary = versions.zzb(context, name, true);
        metrics.remoteVersion = primary;
        if (primary != 0) {
            metrics.selection = 1;
            return metrics;
        }
        // Queried only when primary is 0, so after the early return above localVersion keeps its
        // default.
        int fallback = versions.zza(context, name);
        metrics.localVersion = fallback;
        if (fallback != 0) {
            metrics.selection = -1;
        }
        return metrics;
    }

    @Override
    public void update(byte[] bytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public Bitmap allocateBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be a ParcelFileDescriptor; any other type throws ClassCastException here, and
        // the same holds in setSource.
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public void setSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public Object createFor(ServiceRegistry registry) {
        // Kind 4 builds a PollValueMap from every registered PollConfigHolder. Every other kind,
        // including 15, wraps the registered LoginPage in a LoginPageProvider.
        switch (this.kind) {
            case 4:
                Set joinUsersFrameData = registry.getAll(PollConfigHolder.class);
                return new PollValueMap(joinUsersFrameData);
        }
        return new LoginPageProvider((LoginPage) registry.get(LoginPage.class));
    }

    @Override
    public void onRelease(Object obj) {
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, which is what makes the signatures array filled in
        // the returned package info.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    public static OnTabSelectedListener getUseCaseType(UseCase useCase) {
        // Calling getClass throws NullPointerException for a null argument before any type test;
        // the other static helpers use the same call as a null check.
        useCase.getClass();
        // Tests run in a fixed order and the first match wins; anything that matches none of them
        // maps to UNDEFINED.
        if (useCase instanceof Preview) {
            return OnTabSelectedListener.PREVIEW;
        }
        if (useCase instanceof ImageCapture) {
            return OnTabSelectedListener.IMAGE_CAPTURE;
        }
        if (useCase instanceof ImageAnalysis) {
            return OnTabSelectedListener.IMAGE_ANALYSIS;
        }
        if (UseCaseUtil.isVideoCapture(useCase)) {
            return OnTabSelectedListener.VIDEO_CAPTURE;
        }
        if (useCase instanceof StreamSharing) {
            return OnTabSelectedListener.STREAM_SHARING;
        }
        return OnTabSelectedListener.UNDEFINED;
    }

    public static boolean isContentOrFileUri(String str) {
        return StringUtils.startsWith(str, "content://", true) || StringUtils.startsWith(str, "file://", true);
    }

    public static void openImageViewer(Context context, List<String> imageUrls, int startIndex) {
        context.getClass();
        // An empty list or a context that is not an Activity returns without starting anything.
        if (imageUrls.isEmpty()) {
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            return;
        }
        // Bounds are 0 and size - 1, which the non-empty check above keeps valid.
        int index = MathUtils.clamp(startIndex, 0, imageUrls.size() - 1);
        // Cleared because this path uses no shared-element source view.
        FullScreenImageActivity.lastTransitionView = null;
        Intent intent = new Intent((Context) activity, (Class<?>) FullScreenImageActivity.class);
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(imageUrls));
        intent.putExtra("start_index", index);
        intent.putExtra("center_scale_transition", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fullscreen_image_center_scale_in, 0);
    }

    public static void openImageViewerWithUrl(Context context, String imageUrl, View sourceView, String transitionName, int cornerRadiusDp) {
        context.getClass();
        imageUrl.getClass();
        // The flags value 768 | 128 sets bits 128, 256 and 512. In launchImageViewer these turn
        // off sticker saving and force wallpaperOriginal to false, keep the load modes, and bit
        // 512 is not read.
        launchImageViewer(
                context,
                ListFactory.singletonList(imageUrl),
                0,
                sourceView,
                ListFactory.singletonList(transitionName),
                cornerRadiusDp,
                ListFactory.singletonList(ImageLoader.categoryForUrl(imageUrl)),
                false,
                768 | 128);
    }

    public static void launchImageViewer(Context context, List imageUrls, int startIndex, View headerView, List transitionNames, int cornerRadiusDp, List loadModes, boolean wallpaperOriginal, int flags) {
        // Bit 64 drops the given load modes so each category is derived from its URL, bit 128
        // disables sticker saving, and bit 256 forces wallpaperOriginal off.
        List listEffective = (flags & 64) != 0 ? null : loadModes;
        boolean allowStickerSave = (flags & 128) == 0;
        boolean originalEffective = (flags & 256) != 0 ? false : wallpaperOriginal;
        // A cornerMask of 15 sets all four bits that startImageViewerWithTransition keeps with &
        // 15.
        startImageViewerWithTransition(context, imageUrls, startIndex, headerView, transitionNames, cornerRadiusDp, listEffective, allowStickerSave, originalEffective, 15);
    }

    public static void startImageViewerWithTransition(Context context, List<String> imageUrls, int startIndex, View headerView, List<String> transitionNames, int cornerRadiusDp, List<ImageCategory> loadModes, boolean allowStickerSave, boolean wallpaperOriginal, int cornerMask) {
        // All four object arguments must be non-null; loadModes may be null.
        context.getClass();
        imageUrls.getClass();
        headerView.getClass();
        transitionNames.getClass();
        if (imageUrls.isEmpty()) {
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            return;
        }
        int index = MathUtils.clamp(startIndex, 0, imageUrls.size() - 1);
        // Original wallpapers and lists with a video open with a center-scale animation instead of a shared element
        boolean centerScale = wallpaperOriginal;
        if (!centerScale) {
            // The loop stops at the first URL that VideoUrls reports as a video; one such URL is
            // enough to choose center-scale.
            for (String str : imageUrls) {
                if (video.VideoUrls.isVideo(str)) {
                    centerScale = true;
                    break;
                }
            }
        }
        if (centerScale) {
            FullScreenImageActivity.lastTransitionView = null;
            Intent intent = new Intent((Context) activity, (Class<?>) FullScreenImageActivity.class);
            intent.putStringArrayListExtra("image_urls", new ArrayList<>(imageUrls));
            intent.putExtra("start_index", index);
            intent.putExtra("allow_sticker_save", allowStickerSave);
            intent.putExtra("wallpaper_original", wallpaperOriginal);
            intent.putExtra("center_scale_transition", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fullscreen_image_center_scale_in, 0);
        } else {
            // Builds one transition name per URL index. A missing or null entry in transitionNames
            // gets a generated name from the index and the fullscreen_image_ prefix, so names
            // always has as many entries as imageUrls.
            IntRange indices = CollectionsKt.getIndices(imageUrls);
            ImageView sourceImage = null;
            ArrayList<String> names = new ArrayList<>(CollectionUtils.sizeOrDefault(indices));
            Iterator iterator = indices.iterator();
            while (true) {
                IntProgressionIterator indexIterator = (IntProgressionIterator) iterator;
                if (!indexIterator.hasNext()) {
                    break;
                }
                int rangeIndex = indexIterator.nextInt();
                String str2 = (String) ListUtils.getOrNull(transitionNames, rangeIndex);
                if (str2 == null) {
                    PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                    str2 = Interpolation.buildName(rangeIndex, "fullscreen_image_");
                }
                names.add(str2);
            }
            // index is clamped to the URL range, and names has one entry per URL, so this lookup
            // stays in bounds.
            String str3 = names.get(index);
            WeakHashMap weakHashMap = ViewCompat.tags;
            // The source view takes the start image's name so the scene transition can match it
            // with the viewer's view.
            headerView.setTransitionName(str3);
            // Held weakly, so the static field does not keep the source view alive.
            FullScreenImageActivity.lastTransitionView = new WeakReference<>(headerView);
            ArrayList<ImageCategory> arrayList2 = new ArrayList<>(CollectionUtils.sizeOrDefault(imageUrls));
            int position = 0;
            for (Object obj : imageUrls) {
                int nextPosition = position + 1;
                // Guards against the int counter wrapping past Integer.MAX_VALUE.
                if (position < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }
                String str4 = (String) obj;
                ImageCategory category;
                // Uses the category at the same position when loadModes has a non-null entry
                // there; otherwise the category comes from the URL. A null loadModes, as after
                // flag 64, derives every category.
                if (loadModes == null || (category = (ImageCategory) ListUtils.getOrNull(loadModes, position)) == null) {
                    category = ImageLoader.categoryForUrl(str4);
                }
                arrayList2.add(category);
                position = nextPosition;
            }
            boolean isImageView = headerView instanceof ImageView;
            ImageView imageView = isImageView ? (ImageView) headerView : null;
            // Maps the view's content center back into drawable pixels through the inverted image
            // matrix and divides by the intrinsic size. For example, an identity matrix with a
            // 400x400 drawable in a 200x200 view without padding maps (100,100) to a ratio of
            // (0.25,0.25). No drawable, an unmeasured view or a matrix that cannot be inverted
            // falls back to (0.5,0.5).
            PointF focusRatio;
            if (imageView == null) {
                focusRatio = new PointF(0.5f, 0.5f);
            } else {
                Drawable drawable = imageView.getDrawable();
                if (drawable == null) {
                    focusRatio = new PointF(0.5f, 0.5f);
                } else {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
                        focusRatio = new PointF(0.5f, 0.5f);
                    } else {
                        // Padding is subtracted because the image matrix works in coordinates that
                        // start inside the padding.
                        float[] center = {(((float) imageView.getWidth()) / 2.0f) - ((float) imageView.getPaddingLeft()), (((float) imageView.getHeight()) / 2.0f) - ((float) imageView.getPaddingTop())};
                        Matrix m = new Matrix();
                        if (!imageView.getImageMatrix().invert(m)) {
                            focusRatio = new PointF(0.5f, 0.5f);
                        } else {
                            m.mapPoints(center);
                            // Clamping to 0..1 keeps a center that maps outside the drawable, for
                            // example in a letterboxed area, on the image edge.
                            float x = MathUtils.clamp(center[0] / ((float) intrinsicWidth), 0.0f, 1.0f);
                            float y = MathUtils.clamp(center[1] / ((float) intrinsicHeight), 0.0f, 1.0f);
                            focusRatio = new PointF(x, y);
                        }
                    }
                }
            }
            Intent intent2 = new Intent((Context) activity, (Class<?>) FullScreenImageActivity.class);
            intent2.putStringArrayListExtra("image_urls", new ArrayList<>(imageUrls));
            intent2.putExtra("start_index", index);
            intent2.putStringArrayListExtra("transition_names", new ArrayList<>(names));
            intent2.putExtra("transition_name", names.get(index));
            intent2.putExtra("corner_radius_dp", cornerRadiusDp);
            // Only the low four bits of the mask are sent.
            intent2.putExtra("corner_mask", cornerMask & 15);
            // Load modes go into the intent as enum constant names.
            ArrayList<String> mode_names = new ArrayList<>(CollectionUtils.sizeOrDefault(arrayList2));
            for (ImageCategory aVar3 : arrayList2) {
                mode_names.add(aVar3.name());
            }
            intent2.putStringArrayListExtra("load_modes", new ArrayList<>(mode_names));
            intent2.putExtra("source_focus_x_ratio", focusRatio.x);
            intent2.putExtra("source_focus_y_ratio", focusRatio.y);
            PathInterpolator pathInterpolator2 = FullScreenImageActivity.SHARED_INTERPOLATOR;
            if (isImageView) {
                sourceImage = (ImageView) headerView;
            }
            // Width of the drawn image over the view width. For example, a 400-wide drawable
            // scaled by 0.5 in a 100-wide view gives 200 / 100 = 2.0. Infinite, NaN, zero or
            // negative results keep the default of 1.
            float imageWidthRatio = 1.0f;
            if (sourceImage != null) {
                Drawable drawable2 = sourceImage.getDrawable();
                if (drawable2 != null) {
                    int viewWidth = sourceImage.getWidth();
                    if (viewWidth > 0 && drawable2.getIntrinsicWidth() > 0 && drawable2.getIntrinsicHeight() > 0) {
                        RectF rect = new RectF(0.0f, 0.0f, (float) drawable2.getIntrinsicWidth(), (float) drawable2.getIntrinsicHeight());
                        sourceImage.getImageMatrix().mapRect(rect);
                        float ratio = rect.width() / ((float) viewWidth);
                        // The abs test rejects infinity, and NaN fails ratio > 0, so only finite
                        // positive ratios are kept.
                        if (Math.abs(ratio) <= Float.MAX_VALUE && ratio > 0.0f) {
                            imageWidthRatio = ratio;
                        }
                    }
                }
            }
            intent2.putExtra("source_image_width_ratio", imageWidthRatio);
            intent2.putExtra("allow_sticker_save", allowStickerSave);
            intent2.putExtra("wallpaper_original", wallpaperOriginal);
            // The scene transition pairs headerView with the start image's name, the same name
            // sent as transition_name.
            activity.startActivity(intent2, ActivityOptions.makeSceneTransitionAnimation(activity, headerView, names.get(index)).toBundle());
        }
    }

    /**
     * Lets callers choose kind directly, for example 4 for the PollValueMap branch of createFor.
     */
    public ImageViewerLauncher(byte b) {
        this.kind = b;
    }
}
