/*
 * Runs one of several unrelated actions on the receiver passed to the FunctionReferenceImpl
 * superclass, picked by the byte type fixed at construction. Each branch casts the receiver to the
 * type it expects without checking, so a type paired with the wrong receiver fails with
 * ClassCastException. The chat branches close the activity, send a heartbeat or open an image
 * action sheet. The full-screen viewer branches save the current image, load its original, or hand
 * its key to a background task, and one branch delivers pending focus events. Most branches return
 * Unit, but type 12 returns a count and the default branch returns a content capture session or
 * null.
 */
package app.chat.image;

import app.emoji2.BackgroundTask;
import app.emoji2.StickerStore;
import app.typelib.DrawableFactory;
import app.imageviewer.pager.ImagePagerAdapter;
import app.imageviewer.pager.PreviewConsumer;
import app.imageviewer.pager.RootPostCallback;
import app.imageviewer.pager.ZoomImageView;
import app.media.ImageViewerLauncher;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.media2.MotionPhotoCache;
import app.notifications.TaskRunnable2;
import app.sheet.BottomSheetDialog;
import app.sheet.TaggedAction;
import app.surface.Refresher;
import app.ui2.Closeables;
import app.ui2.SheetLayouts;
import app.ui3.ListFactory;
import app.collections.ListUtils;
import app.vote.VotePresenter;
import app.reflect.Internals;
import submitButton.ChatViewModel;

import androidx.collection.MutableScatterSet;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusInvalidationManager;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;
import androidx.compose.ui.platform.coreshims.ViewCompatShims;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.R;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ImageActionTask extends FunctionReferenceImpl implements Function0 {
    /**
     * Read by invoke to pick a branch: values 0 to 12 have their own cases, and any other value
     * falls to the View content-capture branch.
     */
    public final byte type;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, whose second argument becomes
     * the receiver that invoke casts; b only sets type.
     */
    public ImageActionTask(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.type = b;
    }

    @Override
    public final Object invoke() {
        // Returned by every branch except type 12 and the default branch.
        Unit unit = Unit.INSTANCE;
        Object obj = this.receiver;
        switch (this.type) {
            case 0:
                ((ChatActivity) obj).finish();
                return unit;
            case 1: {
                ChatActivity activity = (ChatActivity) obj;
                ExecutorService executor = ChatActivity.EXECUTOR;
                activity.sendHeartbeat();
                return unit;
            }
            case 2: {
                ChatActivity activity = (ChatActivity) obj;
                ExecutorService executor = ChatActivity.EXECUTOR;
                // The sheet opens only when all four checks pass: admin, not blocked, isReady
                // false and a valid session. Otherwise the branch does nothing and returns Unit.
                if (activity.isAdmin() && !activity.isBlocked() && !((Boolean) activity.isReady.getValue()).booleanValue() && activity.isSessionValid()) {
                    int color = activity.getColor(R.color.Software_CardBackground);
                    int textColor = activity.getColor(R.color.Software_text);
                    // uiMode & 48 keeps the night-mode bits of the configuration, and 32 means
                    // night mode is on; the result is passed to the dialog as its navigation-bar
                    // override.
                    boolean nightMode = (activity.getResources().getConfiguration().uiMode & 48) == 32;
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                    // Colour 0 is fully transparent, so the only visible background is the rounded
                    // card built below around the icon row.
                    bottomSheetDialog.setSheetBackgroundColor(0);
                    bottomSheetDialog.setNavigationLightOverride(nightMode);
                    // The image action always comes first; the removal action is added only while
                    // pendingState holds a value.
                    ArrayList actions = ListFactory.newArrayList(new TaggedAction[]{new TaggedAction(R.drawable.ic_image, new ChatResetTask(activity, (byte) 0), "图片")});
                    if (activity.pendingState.getValue() != null) {
                        actions.add(new TaggedAction(R.drawable.ic_delete_material, new ChatResetTask(activity, (byte) 1), "移除图片"));
                    }
                    // Sizes are converted from dp to pixels: at density 3.0 the margin is 36 px
                    // and the corner radius set below is 72 px.
                    float density = activity.getResources().getDisplayMetrics().density;
                    int margin = (int) (12 * density);
                    // The type-0 PopupActionRunnable handed to the row dismisses this same dialog.
                    View sheetView = SheetLayouts.buildIconRow(activity, color, textColor, nightMode, new PopupActionRunnable(bottomSheetDialog, (byte) 0), actions);
                    GradientDrawable background = DrawableFactory.create(color);
                    background.setCornerRadius(24 * density);
                    sheetView.setBackground(background);
                    FrameLayout frameLayout = new FrameLayout(activity);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card spans the width and
                    // is as tall as its content. It is inset by the margin on the left, right and
                    // bottom, but not at the top.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    layoutParams.setMargins(margin, 0, margin, margin);
                    frameLayout.addView(sheetView, layoutParams);
                    bottomSheetDialog.setContentView(frameLayout);
                    bottomSheetDialog.show();
                }
                return unit;
            }
            case 3: {
                FullScreenImageActivity activity = (FullScreenImageActivity) obj;
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // getOrNull gives null when currentIndex is outside imageUrls, and then the branch
                // does nothing.
                String url = (String) ListUtils.getOrNull(activity.imageUrls, activity.currentIndex);
                if (url != null) {
                    // Live URIs, and the page marked as liveIndex, go to TaskRunnable2 type 14
                    // instead of the save paths below.
                    if (MotionPhotoCache.isLiveUri(url) || activity.liveIndex == activity.currentIndex) {
                        PathInterpolator livePathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                        // Only URLs that are neither content nor file URIs are normalized before
                        // being passed on; local URIs go through unchanged.
                        if (!ImageViewerLauncher.isContentOrFileUri(url)) {
                            ImageLoader.getInstance(activity);
                            url = ImageLoader.normalizeUrl(url);
                        }
                        activity.previewExecutor.execute(new TaskRunnable2(activity, url, (byte) 14));
                    } else {
                        Executor executor = activity.previewExecutor;
                        ImageLoader imageLoader = ImageLoader.getInstance(activity);
                        String key = ImageLoader.normalizeUrl(url);
                        // The per-page load mode is used first, and the category is derived from
                        // the URL only when the list has no entry for this index. Only the GIF
                        // branch below reads imageCategory.
                        ImageCategory imageCategory = (ImageCategory) ListUtils.getOrNull(activity.loadModes, activity.currentIndex);
                        if (imageCategory == null) {
                            imageCategory = ImageLoader.categoryForUrl(url);
                        }
                        // Non-GIF keys are saved as JPEG, either from the cache or from the
                        // on-screen drawable. GIF keys go to the else branch, which copies the
                        // cached bytes so the animation is kept.
                        if (!ImageLoader.isGifUrl(key)) {
                            File cachedFile = imageLoader.findOriginal(ImageLoader.normalizeUrl(key));
                            // When a cached file exists it is handed to TaskRunnable2 type 13,
                            // and the on-screen drawable is not used.
                            if (cachedFile != null) {
                                executor.execute(new TaskRunnable2(cachedFile, activity, (byte) 13));
                            } else {
                                ImagePagerAdapter imagePagerAdapter = activity.adapter;
                                if (imagePagerAdapter == null) {
                                    // adapter is a Kotlin lateinit property: reaching this point
                                    // before it is set throws instead of going on with null.
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                // If the page view or its drawable is missing, nothing is saved
                                // and no message is shown.
                                ImageView pageView = imagePagerAdapter.getPageView(activity.currentIndex);
                                if (pageView != null) {
                                    Drawable drawable = pageView.getDrawable();
                                    if (drawable != null) {
                                        Bitmap bitmap = null;
                                        if (drawable instanceof BitmapDrawable) {
                                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                                        } else {
                                            // getIntrinsicWidth and getIntrinsicHeight return -1
                                            // for drawables with no intrinsic size. The clamp
                                            // turns that into 1, so createBitmap gets a valid size
                                            // and such a drawable is rendered into a 1x1 bitmap.
                                            int width = Math.max(1, drawable.getIntrinsicWidth());
                                            int height = Math.max(1, drawable.getIntrinsicHeight());
                                            // Any failure while allocating or drawing,
                                            // out-of-memory included, is printed and leaves bitmap
                                            // null, so the save is skipped without a toast.
                                            try {
                                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                Canvas canvas = new Canvas(bitmap);
                                                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                                drawable.draw(canvas);
                                            } catch (Throwable th) {
                                                th.printStackTrace();
                                                bitmap = null;
                                            }
                                        }
                                        if (bitmap != null) {
                                            // The file name is IMG_ followed by the current
                                            // millisecond count and .jpg; the GIF branch uses the
                                            // same scheme with GIF_ and .gif.
                                            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                                            try {
                                                // On API 29 and up the image goes through MediaStore
                                                // into a subfolder of Pictures. Older versions write
                                                // a file into the public Pictures directory and then
                                                // ask the media scanner to index it.
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    ContentResolver contentResolver = activity.getContentResolver();
                                                    ContentValues contentValues = new ContentValues();
                                                    contentValues.put("_display_name", fileName);
                                                    contentValues.put("mime_type", "image/jpeg");
                                                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/MilkShake");
                                                    // The row is inserted as pending so other apps do
                                                    // not see a half-written image. It is marked not
                                                    // pending only after the JPEG is written and the
                                                    // stream closed.
                                                    contentValues.put("is_pending", (Integer) 1);
                                                    Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                                    if (insert == null) {
                                                        throw new IOException("MediaStore insert failed");
                                                    }
                                                    OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                                                    if (openOutputStream == null) {
                                                        throw new IOException("Open output stream failed");
                                                    }
                                                    // closes the stream with the failure attached, then rethrows it
                                                    try {
                                                        // Uses JPEG quality 90. A false return from compress
                                                        // becomes an IOException, so the outer catch shows
                                                        // the failure toast.
                                                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, openOutputStream)) {
                                                            throw new IOException("Bitmap compress failed");
                                                        }
                                                        openOutputStream.flush();
                                                    } catch (Throwable th) {
                                                        Closeables.closeSafely(openOutputStream, th);
                                                        throw th;
                                                    }
                                                    openOutputStream.close();
                                                    contentValues.clear();
                                                    contentValues.put("is_pending", (Integer) 0);
                                                    contentResolver.update(insert, contentValues, null, null);
                                                } else {
                                                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MilkShake");
                                                    if (!directory.exists()) {
                                                        // The result of mkdirs is not checked; a directory
                                                        // that still does not exist surfaces as an exception
                                                        // from the FileOutputStream constructor, which the
                                                        // outer catch handles.
                                                        directory.mkdirs();
                                                    }
                                                    File imageFile = new File(directory, fileName);
                                                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                                                    try {
                                                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                                                            throw new IOException("Bitmap compress failed");
                                                        }
                                                        fileOutputStream.flush();
                                                    } catch (Throwable th) {
                                                        Closeables.closeSafely(fileOutputStream, th);
                                                        // The partly written file is deleted before the
                                                        // error propagates, so a failed save leaves no
                                                        // truncated image behind.
                                                        imageFile.delete();
                                                        throw th;
                                                    }
                                                    fileOutputStream.close();
                                                    // Files written straight to storage are not listed
                                                    // in the media collection until scanned, hence the
                                                    // broadcast with the file's URI.
                                                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                                    intent.setData(Uri.fromFile(imageFile));
                                                    activity.sendBroadcast(intent);
                                                }
                                                // Reached only when every step above completed on
                                                // either API path. Any Exception lands in the catch,
                                                // which shows the failure toast instead.
                                                Toast.makeText(activity, "已保存到本地", 0).show();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(activity, "保存失败", 0).show();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ImageLoader gifLoader = ImageLoader.getInstance(activity);
                            String gifKey = ImageLoader.normalizeUrl(key);
                            boolean motionPhoto = ImageLoader.isGifUrl(gifKey);
                            // The GIF comes from the loader's cache, not from the on-screen view.
                            // Its path depends on the normalized key, the category and the flag
                            // computed here, so a different imageCategory resolves a different
                            // file.
                            File cacheFile = gifLoader.resolveFile(gifLoader.cacheKey(gifKey, imageCategory, motionPhoto), imageCategory, motionPhoto);
                            if (!cacheFile.exists()) {
                                Toast.makeText(activity, "GIF 缓存文件不存在", 0).show();
                            } else {
                                String gifName = "GIF_" + System.currentTimeMillis() + ".gif";
                                OutputStream outputStream = null;
                                try {
                                    // The whole cache file is read into memory before anything is
                                    // written. Null or zero-length data ends the branch with its
                                    // own toast before any output is opened.
                                    byte[] readFileBytes = FullScreenImageActivity.readBytes(cacheFile);
                                    if (readFileBytes == null || readFileBytes.length == 0) {
                                        Toast.makeText(activity, "无法读取 GIF 数据", 0).show();
                                        return unit;
                                    }
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        ContentResolver gifResolver = activity.getContentResolver();
                                        ContentValues gifValues = new ContentValues();
                                        gifValues.put("_display_name", gifName);
                                        gifValues.put("mime_type", "image/gif");
                                        gifValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/MilkShake");
                                        gifValues.put("is_pending", (Integer) 1);
                                        Uri gifUri = gifResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gifValues);
                                        if (gifUri != null) {
                                            outputStream = gifResolver.openOutputStream(gifUri);
                                            if (outputStream != null) {
                                                outputStream.write(readFileBytes);
                                            }
                                            gifValues.clear();
                                            gifValues.put("is_pending", (Integer) 0);
                                            gifResolver.update(gifUri, gifValues, null, null);
                                        }
                                    } else {
                                        File gifDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MilkShake");
                                        if (!gifDirectory.exists()) {
                                            gifDirectory.mkdirs();
                                        }
                                        File gifFile = new File(gifDirectory, gifName);
                                        outputStream = new FileOutputStream(gifFile);
                                        outputStream.write(readFileBytes);
                                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                        scanIntent.setData(Uri.fromFile(gifFile));
                                        activity.sendBroadcast(scanIntent);
                                    }
                                    // outputStream stays null when MediaStore gave no URI or no
                                    // stream. Only a non-null stream is flushed here and closed in
                                    // finally.
                                    if (outputStream != null) {
                                        outputStream.flush();
                                    }
                                    Toast.makeText(activity, "GIF 已保存", 0).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "保存失败", 0).show();
                                } finally {
                                    // The close runs after both success and failure, and any
                                    // IOException it throws is ignored.
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (IOException unused) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return unit;
            }
            case 4: {
                FullScreenImageActivity activity = (FullScreenImageActivity) obj;
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // loadingOriginals holds the indices whose original is being fetched, so a second
                // load is not started for a page already loading.
                Set loadingOriginals = activity.loadingOriginals;
                int index = activity.currentIndex;
                String url = (String) ListUtils.getOrNull(activity.imageUrls, index);
                if (url != null) {
                    PathInterpolator originalPathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                    // Originals are fetched only for remote URLs that are not live, not GIF and
                    // not already in originalIndices. add returns false when the index is already
                    // loading, which also ends the branch: a second tap on page 3 while page 3
                    // loads does nothing.
                    if (!ImageViewerLauncher.isContentOrFileUri(url) && !MotionPhotoCache.isLiveUri(url) && !ImageLoader.isGifUrl(url) && !activity.originalIndices.contains(Integer.valueOf(index)) && loadingOriginals.add(Integer.valueOf(index))) {
                        ImagePagerAdapter imagePagerAdapter = activity.adapter;
                        if (imagePagerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        ZoomImageView pageView = imagePagerAdapter.getPageView(index);
                        // Without a page view the reservation is undone so a later tap can retry,
                        // and the button is refreshed to match.
                        if (pageView == null) {
                            loadingOriginals.remove(Integer.valueOf(index));
                            activity.updateOriginalButton(index);
                        } else {
                            // This runs after the index was added to loadingOriginals, so the
                            // button shows the loading state before the request starts.
                            activity.updateOriginalButton(index);
                            // The zoom view's layout flags are reset and its pending state is
                            // recomputed from its current width and height, so the incoming
                            // original is laid out afresh.
                            pageView.layoutDisabled = false;
                            pageView.configured = false;
                            pageView.pendingState = pageView.computeStateForSize(pageView.getWidth(), pageView.getHeight());
                            ImageLoader imageLoader = ImageLoader.getInstance(activity);
                            // The normalized URL is loaded with ImageCategory.ORIGINAL.
                            // PreviewConsumer receives the index, the view, the loader and the raw
                            // URL to handle the result.
                            imageLoader.load(ImageLoader.normalizeUrl(url), pageView, ImageCategory.ORIGINAL, true, new PreviewConsumer(activity, index, pageView, imageLoader, url));
                        }
                    }
                }
                return unit;
            }
            case 5: {
                FullScreenImageActivity activity = (FullScreenImageActivity) obj;
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                String url = (String) ListUtils.getOrNull(activity.imageUrls, activity.currentIndex);
                if (url != null) {
                    ImageLoader.getInstance(activity);
                    String key = ImageLoader.normalizeUrl(url);
                    RootPostCallback rootPostCallback = new RootPostCallback(activity);
                    String[] imageExtensions = StickerStore.imageExtensions;
                    Context applicationContext = activity.getApplicationContext();
                    // The key is computed on the calling thread; the work runs on
                    // StickerStore.ioExecutor with the application context, and the result comes
                    // back through RootPostCallback.
                    StickerStore.ioExecutor.execute(new BackgroundTask(key, applicationContext, rootPostCallback));
                }
                return unit;
            }
            // Types 6, 7 and 8 all call retry on the presenter, while type 9 loads the next page.
            case 6:
                ((VotePresenter) obj).retry();
                return unit;
            case 7:
                ((VotePresenter) obj).retry();
                return unit;
            case 8:
                ((VotePresenter) obj).retry();
                return unit;
            case 9:
                ((VotePresenter) obj).loadNextPage();
                return unit;
            case 10: {
                FocusInvalidationManager invalidation = (FocusInvalidationManager) obj;
                // Both pending sets and the three function fields are read from the manager's
                // internal fields by name through Internals, so this branch depends on those field
                // names.
                MutableScatterSet targetNodes = (MutableScatterSet) Internals.get(invalidation, "focusTargetNodes");
                MutableScatterSet eventNodes = (MutableScatterSet) Internals.get(invalidation, "focusEventNodes");
                FocusInvalidationManager owner = invalidation;
                // The fetcher yields the node that currently holds focus, or null when nothing
                // does.
                FocusTargetNode activeNode = (FocusTargetNode) ((Function0) Internals.get(owner, "activeFocusTargetNodeFetcher")).invoke();
                // With no focused node, every pending event node is told it is Inactive.
                if (activeNode == null) {
                    // visits every occupied slot of the set
                    Object[] elements = eventNodes.elements;
                    long[] metadata = eventNodes.metadata;
                    // Groups are scanned from 0 to lastGroup, and a slot counts as full when its
                    // metadata byte is below 128. A group that fails the mask test is skipped
                    // whole.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                // The last group scans 7 slots and every earlier group scans 8.
                                // For metadata of length 3, lastGroup is 1: group 0 scans 8 slots
                                // and group 1 scans 7. Slot 2 of group 1 reads elements[10].
                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((255 & word) < 128) {
                                        ((FocusEventModifierNode) elements[(group << 3) + slot]).onFocusEvent(FocusStateImpl.Inactive);
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            } else {
                                group++;
                            }
                        }
                    }
                } else if (activeNode.isAttached()) {
                    // These steps run only when the focused node is attached; if it is itself
                    // pending, its focus is invalidated first. An unattached focused node skips
                    // both sweeps and goes straight to the root check and clearing.
                    if (targetNodes.contains(activeNode)) {
                        activeNode.invalidateFocus$ui();
                    }
                    activeNode.getFocusState();
                    // An unattached node throws here before the ancestor walk starts.
                    if (!activeNode.getNode().isAttached()) {
                        InlineClassHelperKt.throwIllegalStateException("visitAncestors called on an unattached node");
                    }
                    Modifier.Node node = activeNode.getNode();
                    LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(activeNode);
                    int targetCount = 0;
                    // The walk starts at the focused node within its own chain and then moves
                    // through each ancestor layout node. Each ancestor is entered at its chain's
                    // tail, and getParent$ui leads toward the head.
                    while (layoutNode != null) {
                        // Layout nodes whose aggregate kinds share no bit with 5120 are skipped
                        // whole. 5120 is 1024 plus 4096, and 1024 is the bit counted in
                        // targetCount.
                        if ((layoutNode.getNodes$ui().getHead$ui().getAggregateChildKindSet$ui() & 5120) != 0) {
                            for (; node != null; node = node.getParent$ui()) {
                                int kindSet = node.getKindSet$ui();
                                if ((kindSet & 5120) != 0) {
                                    if ((kindSet & 1024) != 0) {
                                        targetCount++;
                                    }
                                    if (node instanceof FocusEventModifierNode && eventNodes.contains(node)) {
                                        // Pending event nodes reached while targetCount is at most
                                        // 1 get the focused node's own state. After a second node
                                        // with bit 1024 they get ActiveParent instead. Each node
                                        // is removed from the set either way, so the final sweep
                                        // does not also mark it Inactive.
                                        if (targetCount <= 1) {
                                            ((FocusEventModifierNode) node).onFocusEvent(activeNode.getFocusState());
                                            eventNodes.remove(node);
                                            continue;
                                        }
                                        ((FocusEventModifierNode) node).onFocusEvent(FocusStateImpl.ActiveParent);
                                        eventNodes.remove(node);
                                    }
                                }
                            }
                        }
                        // node becomes the parent's tail, or null when there is no parent or no
                        // chain; a null layoutNode ends the walk.
                        layoutNode = layoutNode.getParent$ui();
                        if (layoutNode != null) {
                            NodeChain chain = layoutNode.getNodes$ui();
                            if (chain != null) {
                                node = chain.getTail$ui();
                                continue;
                            }
                        }
                        node = null;
                    }
                    // Event nodes still pending were not on the focused node's ancestor path, so
                    // they are marked Inactive by the same slot scan as above.
                    Object[] elements = eventNodes.elements;
                    long[] metadata = eventNodes.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((255 & word) < 128) {
                                        ((FocusEventModifierNode) elements[(group << 3) + slot]).onFocusEvent(FocusStateImpl.Inactive);
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            } else {
                                group++;
                            }
                        }
                    }
                }
                // After the events, the owner's focus state is invalidated only if the root
                // reports Inactive.
                if (((Function0) Internals.get(owner, "rootFocusStateFetcher")).invoke() == FocusStateImpl.Inactive) {
                    ((Function0) Internals.get(owner, "invalidateOwnerFocusState")).invoke();
                }
                // Both sets are emptied and the scheduled flag is cleared on every path, so the
                // next invalidation schedules a fresh pass.
                targetNodes.clear();
                eventNodes.clear();
                Internals.set(invalidation, "isInvalidationScheduled", false);
                return unit;
            }
            case 11:
                ((Refresher) obj).refresh();
                return unit;
            case 12:
                // Unlike the other branches, type 12 returns the value of getCount(7) rather than
                // Unit.
                return ((ChatViewModel) obj).pageCount.getCount(7);
            default: {
                // Every type not listed above lands here and needs a View receiver.
                View view = (View) obj;
                int sdkInt = Build.VERSION.SDK_INT;
                ContentCaptureSessionCompat captureSession = null;
                // On API 30 and up the view is marked important for content capture before the
                // capture session is read.
                if (sdkInt >= 30) {
                    ViewCompatShims.setImportantForContentCapture(view, ViewCompatShims.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
                }
                // Below API 29, or when the view has no session, the branch returns null.
                if (sdkInt >= 29) {
                    ContentCaptureSession contentCaptureSession = view.getContentCaptureSession();
                    if (contentCaptureSession != null) {
                        captureSession = ContentCaptureSessionCompat.toContentCaptureSessionCompat(contentCaptureSession, view);
                    }
                }
                return captureSession;
            }
        }
    }
}
