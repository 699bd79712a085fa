/*
 * Runs one of many small deferred actions from a single run() method. A byte code fixed at
 * construction picks the action, and two untyped references are cast to whatever that action
 * needs. Most actions update UI state in activities and views, such as share previews, list
 * reloads, layout sizing and surface swaps. Two actions copy images into the device gallery, and
 * the rest forward events in observer, playback, work and camera code. Instances hold only final
 * fields, so the caller must pair each code with objects of matching types or the casts throw
 * ClassCastException.
 */
package app.notifications;

import app.ui2.ItemViews;
import app.ui2.MathUtils;
import app.ui2.StaggeredSpanUtil;
import app.ui2.StreamUtils;

import androidx.work.impl.utils.futures.SettableFuture;
import app.binding.BindingTask;
import app.camera.quirks.CommandBus;
import app.camera.quirks.Observer;
import app.camera.quirks.ObserverEntry;
import app.camera.quirks.ObserverGroup;
import app.camera.quirks.ObserverHost;
import androidx.camera.core.impl.DeferrableSurface;
import app.checks.Assertions;
import app.command.SystemBarTint;
import app.comment.CommentViews;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import app.coroutine.CoroutineLauncher;
import app.coroutines.LaunchedJob;
import app.dispatch.ItemPickListener;
import app.dispatch.MenuItem2;
import app.dispatch.MenuPopup;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.adapter.DialogClickListener;
import app.adapter.MultiTextWatcher;
import app.adapter.ShareClickListener;
import app.extract.FixedPosition;
import androidx.core.provider.FontsContractCompat;
import app.imageviewer.pager.SaveResultToast;
import app.imageviewer.pager.ZoomImageView;
import app.kx.PagerItem;
import app.text.StringChecks;
import app.layout.LayoutUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import app.loader.UriLoader;
import app.login.OneKeyLoginPresenter;
import app.media2.CacheFilePair;
import androidx.camera.core.Logger;
import app.media2.MotionPhotoCache;
import app.camera.observer.ObserverKeyItem;
import app.observers.ObserverSource;
import app.pager.PageLoader;
import app.pager.WidthBinder;
import app.playback.OffsetPosition;
import app.playback.PeriodHolder;
import app.playback.ProgressiveSource;
import app.player.ChunkInfo;
import app.player.PlaybackState;
import app.playback.PlayerControls;
import app.player.RenderListener;
import app.player.SampleItem;
import app.player.TrackGroupInfo;
import app.refresh.PullToRefreshLayout;
import androidx.work.ListenableWorker;
import androidx.media3.extractor.SeekMap;
import app.sheet.SheetDialog;
import app.discover.DigitalLibraryView;
import app.texture.TextureSurfaceHolder;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.threading.ThreadChecks;
import app.timeline.TimelineInfo;
import app.timeline.TimelineWindow;
import app.upload.UploadResult;
import app.vote.LoadMoreChecker;
import app.vote.RefreshRecyclerLayout;
import app.warmup.ComposeFlags;
import app.widget.RoundedCardView;
import app.reflect.Internals;
import com.google.common.util.concurrent.ListenableFuture;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several small posted tasks, chosen by {@link #opcode}, on the
 * {@link #target} and {@link #argument} it was created with.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 28 have their own case; any other value falls to
     * the default, which treats the pair as a pick listener and a menu item.
     */
    public final byte opcode;
    /**
     * The first object of the pair, usually the receiver being acted on. Case 13 reverses this: it
     * passes the source file here and the activity in argument.
     */
    public final Object target;
    /**
     * The second object, cast differently per case. Cases 2 and 4 accept a null here and handle it
     * explicitly.
     */
    public final Object argument;

    /**
     * Takes the target before the argument and the code last, so callers must keep that order.
     * Nothing is checked until run() performs its casts.
     */
    public TaskRunnable2(Object obj, Object obj2, byte b) {
        this.opcode = b;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Every case ends by returning, except case 20, which either returns or throws; no case
        // falls through into the next.
        switch (this.opcode) {
            case 0:
                // Passes 0, then the argument view, then the target preferences; the order of the
                // two casts is the reverse of the field order.
                NotificationsView.storeUnreadCount(0, (NotificationsView) this.argument, (SharedPreferences) this.target);
                return;
            case 1:
                Object obj = this.argument;
                Object obj2 = this.target;
                CommentViews commentViews = (CommentViews) obj2;
                SheetDialog bottomSheet = (SheetDialog) obj;
                SystemBarTint presenter = (SystemBarTint) commentViews.systemBarTint;
                // Only when the tint is currently applied is it restored and the sheet position
                // reset; otherwise the task does nothing.
                if (presenter.applied) {
                    presenter.restore();
                    bottomSheet.resetSheetPosition();
                    return;
                }
                return;
            case 2:
                Object obj3 = this.argument;
                Object obj4 = this.target;
                MultiTextWatcher watcher = (MultiTextWatcher) obj4;
                String searchKey = (String) obj3;
                DigitalLibraryView bottomPanel = ((AddEquipmentActivity) watcher.target).bottomPanel;
                if (bottomPanel != null) {
                    // A null key becomes empty and surrounding whitespace is trimmed, so " abc "
                    // and "abc" count as the same keyword and trigger no reload.
                    String nextKey = searchKey == null ? "" : searchKey.trim();
                    if (!bottomPanel.keyword.equals(nextKey)) {
                        bottomPanel.keyword = nextKey;
                        // A panel that has not loaded yet only stores the new keyword; the reload
                        // below runs only for an already loaded panel.
                        if (bottomPanel.loaded) {
                            // Bumps requestId, stops the refresh spinner and empties the list and
                            // adapter before requesting page 1 again with the new keyword.
                            bottomPanel.requestId++;
                            bottomPanel.loadingInFlight = false;
                            bottomPanel.refreshLayout.setRefreshing(false);
                            bottomPanel.boardItems.clear();
                            bottomPanel.adapter.refresh();
                            bottomPanel.showStatus(null);
                            bottomPanel.loadPage(1, false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                LinearLayout linearLayout = (LinearLayout) this.argument;
                Object obj5 = this.target;
                MyEquipmentActivity myEquipmentActivity = (MyEquipmentActivity) obj5;
                Object companion = MyEquipmentActivity.COMPANION;
                PullToRefreshLayout listView = myEquipmentActivity.listView;
                // Without a list view or recycler view nothing is measured and the layout keeps
                // its height.
                View recyclerView = listView != null ? listView.getRecyclerView() : null;
                if (recyclerView != null) {
                    // Measures the space between the layout's top and the bottom of the recycler's
                    // content area. With height 1000, bottom padding 40 and top 600 this is 360,
                    // which becomes the minimum height; zero or a negative result changes nothing.
                    int bottom = (recyclerView.getHeight() - recyclerView.getPaddingBottom()) - linearLayout.getTop();
                    if (bottom > 0) {
                        linearLayout.setMinimumHeight(bottom);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                Object obj6 = this.argument;
                Object obj7 = this.target;
                MyEquipmentActivity this_showAnalysisShareDialog = (MyEquipmentActivity) obj7;
                Bitmap bitmap = (Bitmap) obj6;
                Object companion2 = MyEquipmentActivity.COMPANION;
                // The preview sheet is built only while the activity is alive. Otherwise the
                // bitmap is recycled below, since no view will display it.
                if (!this_showAnalysisShareDialog.isFinishing() && !this_showAnalysisShareDialog.isDestroyed()) {
                    this_showAnalysisShareDialog.generatingShare = false;
                    this_showAnalysisShareDialog.hideLoading();
                    // A null bitmap means generation failed. The loading state has already been
                    // cleared, so only a short toast is shown.
                    if (bitmap == null) {
                        Toast.makeText(this_showAnalysisShareDialog, "分享图生成失败", 0).show();
                        return;
                    }
                    SheetDialog bottomSheetDialog = new SheetDialog(this_showAnalysisShareDialog);
                    bottomSheetDialog.applyTheme(this_showAnalysisShareDialog.themeMode);
                    int dipToPx = ColorUtils.dipToPx(24);
                    bottomSheetDialog.cornerRadius = dipToPx;
                    bottomSheetDialog.applyBackground();
                    bottomSheetDialog.setScrimMaxAlpha(0.56F);
                    bottomSheetDialog.setSheetBackgroundColor(this_showAnalysisShareDialog.sheetBackground);
                    // The sheet ignores back presses and touches outside it, leaving the two
                    // buttons below as the way out.
                    bottomSheetDialog.setCancelable(false);
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    LinearLayout linearLayout2 = new LinearLayout(this_showAnalysisShareDialog);
                    linearLayout2.setOrientation(1);
                    int dipToPx2 = ColorUtils.dipToPx(20);
                    int dipToPx3 = ColorUtils.dipToPx(18);
                    int dipToPx4 = ColorUtils.dipToPx(20);
                    int dipToPx5 = ColorUtils.dipToPx(14);
                    linearLayout2.setPadding(dipToPx2, dipToPx3, dipToPx4, dipToPx5);
                    LayoutUtils.addChild(-1, -2, linearLayout2, this_showAnalysisShareDialog.createLabel("分享预览", 20.0f, this_showAnalysisShareDialog.primaryTextColor, true));
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams2.topMargin = ColorUtils.dipToPx(4);
                    linearLayout2.addView(this_showAnalysisShareDialog.createLabel("上下滑动查看完整图片，确认后保存到系统相册", 13.0f, this_showAnalysisShareDialog.secondaryTextColor, false), layoutParams2);
                    RoundedCardView roundedCardView = new RoundedCardView(this_showAnalysisShareDialog);
                    roundedCardView.setRadius(ColorUtils.dipToPx(18));
                    roundedCardView.setCardElevation(0.0f);
                    roundedCardView.setStrokeWidth(0);
                    roundedCardView.setCardBackgroundColor(this_showAnalysisShareDialog.cardColor);
                    // The image sits in a vertical ScrollView inside the card, so a share image
                    // taller than the card can be scrolled. adjustViewBounds with FIT_CENTER keeps
                    // its aspect ratio at full width.
                    ScrollView scrollView = new ScrollView(this_showAnalysisShareDialog);
                    scrollView.setFillViewport(false);
                    scrollView.setVerticalScrollBarEnabled(false);
                    ImageView imageView = new ImageView(this_showAnalysisShareDialog);
                    imageView.setImageBitmap(bitmap);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    scrollView.addView(imageView, new FrameLayout.LayoutParams(-1, -2));
                    roundedCardView.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
                    // Card height is the smaller of dipToPx(470) and 48% of the screen height. For
                    // example, with dipToPx(470) = 1410 on a 2400 px screen, 0.48 × 2400 = 1152 is
                    // used.
                    int min = Math.min(ColorUtils.dipToPx(470), Math.round(this_showAnalysisShareDialog.getResources().getDisplayMetrics().heightPixels * 0.48f));
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, min);
                    layoutParams3.topMargin = ColorUtils.dipToPx(14);
                    layoutParams3.bottomMargin = ColorUtils.dipToPx(14);
                    linearLayout2.addView(roundedCardView, layoutParams3);
                    final View createButton = ItemViews.createButton(this_showAnalysisShareDialog, "保存到相册", 15, this_showAnalysisShareDialog.accentColor, AccentColors.getOnAccentColor(this_showAnalysisShareDialog), 18, -1, 50, 0);
                    int dipToPx6 = ColorUtils.dipToPx(50);
                    linearLayout2.addView(createButton, new LinearLayout.LayoutParams(-1, dipToPx6));
                    final View createButton2 = ItemViews.createButton(this_showAnalysisShareDialog, "暂不保存", 15, ColorUtils.surfaceColor(this_showAnalysisShareDialog.sheetBackground, 2, this_showAnalysisShareDialog.darkMode), this_showAnalysisShareDialog.primaryTextColor, 18, -1, 50, 0);
                    int dipToPx7 = ColorUtils.dipToPx(50);
                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, dipToPx7);
                    layoutParams5.topMargin = ColorUtils.dipToPx(8);
                    linearLayout2.addView(createButton2, layoutParams5);
                    // The save listener receives both buttons, the bitmap and the dialog, while
                    // the second button's listener receives only the dialog.
                    createButton.setOnClickListener(new ShareClickListener(this_showAnalysisShareDialog, createButton, createButton2, bitmap, bottomSheetDialog, (byte) 0));
                    createButton2.setOnClickListener(new DialogClickListener(bottomSheetDialog, (byte) 0));
                    // The dismiss handler is given the bitmap together with the image view that
                    // displays it.
                    bottomSheetDialog.dismissListener = new DismissHandler(imageView, bitmap, (byte) 1);
                    bottomSheetDialog.setContentView(linearLayout2);
                    bottomSheetDialog.show();
                    return;
                } else if (bitmap == null || bitmap.isRecycled()) {
                    return;
                } else {
                    bitmap.recycle();
                    return;
                }
            case 5:
                Object obj8 = this.argument;
                Object obj9 = this.target;
                PhonePriceLadderActivity this_showSheet = (PhonePriceLadderActivity) obj9;
                MenuPopup popup = (MenuPopup) obj8;
                String[] strArr = PhonePriceLadderActivity.LABELS;
                // Clears activePopup only while it still refers to this popup, so a newer popup
                // that replaced it stays referenced.
                if (this_showSheet.activePopup == popup) {
                    this_showSheet.activePopup = null;
                    return;
                }
                return;
            case 6:
                View startIcon = (View) this.argument;
                View view = (View) this.target;
                View rootView = view.getRootView();
                // Requires both root and view to be laid out with non-zero size; until then screen
                // positions are not meaningful, so nothing moves.
                if (rootView != null && rootView.getWidth() > 0 && rootView.getHeight() > 0 && view.getWidth() > 0 && view.getHeight() > 0) {
                    int[] iArr = new int[2];
                    int[] iArr2 = new int[2];
                    rootView.getLocationOnScreen(iArr);
                    view.getLocationOnScreen(iArr2);
                    // This is the root's vertical centre in screen coordinates, from which the
                    // view's top is subtracted next.
                    float height = (rootView.getHeight() / 2.0f) + iArr[1];
                    float f = iArr2[1];
                    float f2 = height - f;
                    startIcon.setTranslationX(0.0f);
                    // The net translation is the root centre minus the view centre. Root at y 0
                    // with height 2000 gives 1000; a view with top 300 and height 100 gives 700 −
                    // 50 = 650 px down. Horizontal translation is reset to 0.
                    startIcon.setTranslationY(f2 - (view.getHeight() / 2.0f));
                    return;
                }
                return;
            case 7:
                TextureSurfaceHolder holder = (TextureSurfaceHolder) this.target;
                SurfaceTexture texture = (SurfaceTexture) this.argument;
                int i3 = TextureSurfaceHolder.SURFACE_FLAGS;
                SurfaceTexture oldTexture = holder.surfaceTexture;
                Surface oldSurface = holder.surface;
                // A new Surface wraps the incoming texture and is stored in the holder before
                // anything old is released.
                Surface surface2 = new Surface(texture);
                holder.surfaceTexture = texture;
                holder.surface = surface2;
                // Every listener's player is switched to the new surface first, and the old
                // texture and surface are released only afterwards, so no player is left rendering
                // into a released surface.
                for (RenderListener renderListener : holder.listeners) {
                    renderListener.player.setVideoSurface(surface2);
                }
                // On the first texture both old references are null and their releases are
                // skipped.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 8:
                Object obj10 = this.argument;
                Object obj11 = this.target;
                // Removes the argument view from the activity's root layout.
                String str = MainActivity.deviceHash;
                ((MainActivity) obj11).rootLayout.removeView((View) obj10);
                return;
            case 9:
                Object obj12 = this.argument;
                Object obj13 = this.target;
                OneKeyLoginPresenter this$0 = (OneKeyLoginPresenter) obj13;
                String code = (String) obj12;
                // Only these two result codes restore the login UI. Any other code, including null
                // (equals on the literal tolerates it), leaves the UI unchanged.
                if ("700000".equals(code) || "700001".equals(code)) {
                    this$0.restoreLoginUi();
                    return;
                }
                return;
            case 10:
                Object obj14 = this.argument;
                Object obj15 = this.target;
                SharedPreferences prefs = (SharedPreferences) obj15;
                UploadResult uploadResult = (UploadResult) obj14;
                AtomicBoolean atomicBoolean = NotificationCheckWorker.running;
                // Stores the count with negatives clamped to zero, so −3 becomes 0 and 5 stays 5.
                // apply() writes the preference asynchronously instead of blocking the caller.
                prefs.edit().putInt("last_unread_count", Math.max(0, ((Integer) uploadResult.data).intValue())).apply();
                return;
            case 11:
                Object obj16 = this.argument;
                Object obj17 = this.target;
                ConstraintTrackingWorker this$02 = (ConstraintTrackingWorker) obj17;
                ListenableFuture taskFuture = (ListenableFuture) obj16;
                // The worker's lock, constraint flag and result future are fetched through
                // Internals by field name. The flag and future are read inside that lock so they
                // agree with each other.
                synchronized (Internals.get(this$02, "lock")) {
                    boolean constraintsUnmet = (Boolean) Internals.get(this$02, "areConstraintsUnmet");
                    SettableFuture completer = (SettableFuture) Internals.get(this$02, "future");
                    // If constraints went unmet, the outer future completes with retry and
                    // taskFuture is ignored. Otherwise setFuture makes the outer future mirror
                    // taskFuture's outcome.
                    if (constraintsUnmet) {
                        String str2 = (String) Internals.getStatic("androidx.work.impl.workers.ConstraintTrackingWorkerKt", "TAG");
                        completer.set(ListenableWorker.Result.retry());
                    } else {
                        completer.setFuture(taskFuture);
                    }
                }
                return;
            case 12:
                TextureView textureView = (TextureView) this.argument;
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) this.target;
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // Hands the texture view to the activity so it can apply its video transform.
                fullScreenImageActivity.applyVideoTransform(textureView);
                return;
            case 13:
                Object obj18 = this.argument;
                Object obj19 = this.target;
                // Here the activity comes from argument and the source file from target, the
                // reverse of most cases.
                FullScreenImageActivity this_saveImageToGallery = (FullScreenImageActivity) obj18;
                File sourceFile = (File) obj19;
                PathInterpolator pathInterpolator2 = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // success stays false unless every step completes. Any exception, including the
                // IOExceptions thrown below, is caught and surfaces only through the result toast.
                boolean success = false;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds makes the decoder read only the header to fill
                    // outMimeType without allocating pixels; an unreadable file yields a null
                    // type.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(sourceFile.getPath(), options);
                    String mimeType = options.outMimeType;
                    if (mimeType != null) {
                        // A type not starting with image/ is discarded and leads to the same
                        // unrecognised-format IOException as a null type.
                        if (!StringChecks.startsWith(mimeType, "image/", false)) {
                            mimeType = null;
                        }
                        if (mimeType != null) {
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                            // An unknown extension falls back to jpg. Names follow the pattern
                            // IMG_<current millis>.<extension>, for example IMG_<millis>.png.
                            if (extension == null) {
                                extension = "jpg";
                            }
                            String displayName = "IMG_" + System.currentTimeMillis() + '.' + extension;
                            // On API 29 and later the image goes through MediaStore: the row is
                            // inserted with is_pending 1, filled, and then updated to is_pending 0
                            // so the finished image becomes visible.
                            if (Build.VERSION.SDK_INT >= 29) {
                                ContentValues values = new ContentValues();
                                values.put("_display_name", displayName);
                                values.put("mime_type", mimeType);
                                values.put("relative_path", Environment.DIRECTORY_PICTURES + "/MilkShake");
                                values.put("is_pending", 1);
                                Uri uri = this_saveImageToGallery.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                if (uri != null) {
                                    // A failed write removes the pending MediaStore entry again.
                                    try {
                                        OutputStream outputStream = this_saveImageToGallery.getContentResolver().openOutputStream(uri);
                                        if (outputStream != null) {
                                            // Both streams are closed before the pending flag is
                                            // cleared, so the row is published only after the copy
                                            // has finished.
                                            try (OutputStream output = outputStream;
                                                 FileInputStream fileInputStream = new FileInputStream(sourceFile)) {
                                                StreamUtils.copy(fileInputStream, output);
                                            }
                                            values.clear();
                                            values.put("is_pending", 0);
                                            this_saveImageToGallery.getContentResolver().update(uri, values, null, null);
                                        } else {
                                            throw new IOException("无法写入图片");
                                        }
                                    } catch (Exception e) {
                                        this_saveImageToGallery.getContentResolver().delete(uri, null, null);
                                        // The exception is rethrown after cleanup so the outer
                                        // handler leaves success false.
                                        throw e;
                                    }
                                } else {
                                    throw new IOException("无法保存图片");
                                }
                            } else {
                                // Before API 29 the file is copied directly into a fixed folder
                                // under the public Pictures directory, which must already exist or
                                // be creatable.
                                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                File targetDir = new File(picturesDir, "MilkShake");
                                if (targetDir.exists() || targetDir.mkdirs()) {
                                    File targetFile = new File(targetDir, displayName);
                                    // A failed copy removes the partly written file.
                                    try (FileInputStream inputStream = new FileInputStream(sourceFile);
                                         FileOutputStream outputStream2 = new FileOutputStream(targetFile)) {
                                        StreamUtils.copy(inputStream, outputStream2);
                                    } catch (Exception e) {
                                        targetFile.delete();
                                        throw e;
                                    }
                                    // A media-scanner broadcast for the new file lets the gallery
                                    // index it.
                                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                    intent.setData(Uri.fromFile(targetFile));
                                    this_saveImageToGallery.sendBroadcast(intent);
                                } else {
                                    throw new IOException("无法创建图片目录");
                                }
                            }
                            success = true;
                        } else {
                            throw new IOException("图片格式无法识别");
                        }
                    } else {
                        throw new IOException("图片格式无法识别");
                    }
                } catch (Exception unused) {
                }
                // The outcome is handed to runOnUiThread, so the toast is shown on the UI thread
                // whatever thread performed the copy.
                this_saveImageToGallery.runOnUiThread(new SaveResultToast(this_saveImageToGallery, success, (byte) 1));
                return;
            case 14:
                Object obj20 = this.argument;
                Object obj21 = this.target;
                FullScreenImageActivity this_saveMotionPhotoToGallery = (FullScreenImageActivity) obj21;
                String cacheId = (String) obj20;
                PathInterpolator pathInterpolator3 = FullScreenImageActivity.SHARED_INTERPOLATOR;
                boolean success2 = false;
                try {
                    // Looks up the cached files by id. A null result raises the missing-data
                    // IOException and ends as a failed save.
                    CacheFilePair cacheFiles = MotionPhotoCache.getMotionPhoto(this_saveMotionPhotoToGallery.getApplicationContext(), cacheId);
                    if (cacheFiles != null) {
                        File sourceFile2 = cacheFiles.sourceFile;
                        // Motion photos are always saved as image/jpeg with a LIVE_<millis>.jpg
                        // name, without probing the file's format as case 13 does.
                        String displayName2 = "LIVE_" + System.currentTimeMillis() + ".jpg";
                        if (Build.VERSION.SDK_INT >= 29) {
                            ContentValues values2 = new ContentValues();
                            values2.put("_display_name", displayName2);
                            values2.put("mime_type", "image/jpeg");
                            values2.put("relative_path", Environment.DIRECTORY_PICTURES + "/MilkShake");
                            values2.put("is_pending", 1);
                            Uri uri2 = this_saveMotionPhotoToGallery.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values2);
                            if (uri2 != null) {
                                // A failed write removes the pending MediaStore entry again.
                                try {
                                    OutputStream outputStream3 = this_saveMotionPhotoToGallery.getContentResolver().openOutputStream(uri2);
                                    if (outputStream3 != null) {
                                        try (OutputStream output2 = outputStream3;
                                             FileInputStream fileInputStream2 = new FileInputStream(sourceFile2)) {
                                            StreamUtils.copy(fileInputStream2, output2);
                                        }
                                        values2.clear();
                                        values2.put("is_pending", 0);
                                        this_saveMotionPhotoToGallery.getContentResolver().update(uri2, values2, null, null);
                                    } else {
                                        throw new IOException("无法写入实况图");
                                    }
                                } catch (Exception e) {
                                    this_saveMotionPhotoToGallery.getContentResolver().delete(uri2, null, null);
                                    // Rethrown after the pending row is deleted so success2 stays
                                    // false.
                                    throw e;
                                }
                            } else {
                                throw new IOException("无法保存实况图");
                            }
                        } else {
                            File picturesDir2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            File targetDir2 = new File(picturesDir2, "MilkShake");
                            if (targetDir2.exists() || targetDir2.mkdirs()) {
                                File targetFile2 = new File(targetDir2, displayName2);
                                // A failed copy deletes the partly written target file before
                                // rethrowing.
                                try (FileInputStream inputStream2 = new FileInputStream(sourceFile2);
                                     FileOutputStream outputStream4 = new FileOutputStream(targetFile2)) {
                                    StreamUtils.copy(inputStream2, outputStream4);
                                } catch (Exception e) {
                                    targetFile2.delete();
                                    throw e;
                                }
                                Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                intent2.setData(Uri.fromFile(targetFile2));
                                this_saveMotionPhotoToGallery.sendBroadcast(intent2);
                            } else {
                                throw new IOException("无法创建图片目录");
                            }
                        }
                        // Reached only when one of the two save paths completed without throwing.
                        success2 = true;
                    } else {
                        throw new IOException("实况图数据不存在");
                    }
                } catch (Exception unused2) {
                }
                // Reports through the same toast runnable as case 13, with a different mode byte.
                this_saveMotionPhotoToGallery.runOnUiThread(new SaveResultToast(this_saveMotionPhotoToGallery, success2, (byte) 0));
                return;
            case 15:
                Object obj22 = this.argument;
                Object obj23 = this.target;
                ZoomImageView this$03 = (ZoomImageView) obj23;
                GifDrawable animatedDrawable = (GifDrawable) obj22;
                // Starts the animation only if the view still shows this exact drawable instance.
                // If the image was replaced after the task was posted, the stale GIF stays
                // stopped.
                if (this$03.getDrawable() == animatedDrawable) {
                    this$03.startAnimatedDrawable();
                    return;
                }
                return;
            case 16:
                Object obj24 = this.argument;
                Object obj25 = this.target;
                ObserverSource observerHost = (ObserverHost) obj25;
                Observer entry = (Observer) obj24;
                // Posts the observer entry to the host's dispatcher; only getDispatcher() is
                // needed, so the host is held as an ObserverSource.
                observerHost.getDispatcher().post(entry);
                return;
            case 17:
                Object obj26 = this.argument;
                Object obj27 = this.target;
                CommandBus commandBus = (CommandBus) obj27;
                Set<ObserverKeyItem> matchingKeys = (Set) obj26;
                BindingTask bindingTask = commandBus.bindingTask;
                // The thread check runs before the binding lock is taken.
                ThreadChecks.check();
                synchronized (bindingTask.target.lock) {
                    // For each key, matching bindings are collected first and removed in a second
                    // loop. Removing from a keySet while iterating it would throw
                    // ConcurrentModificationException for the standard map types. Cost grows with
                    // keys times bindings.
                    for (ObserverKeyItem matchingKey : matchingKeys) {
                        List<Object> matchingItems = new ArrayList<>();
                        for (Object element : bindingTask.target.bindings.keySet()) {
                            // Matching is by key equality, so every binding that shares a
                            // requested key is removed.
                            if (((ObserverKeyItem) element).key.equals(matchingKey.key)) {
                                matchingItems.add(element);
                            }
                        }
                        for (Object toRemove : matchingItems) {
                            bindingTask.target.bindings.remove(toRemove);
                        }
                    }
                }
                return;
            case 18:
                Object obj28 = this.argument;
                Object obj29 = this.target;
                ObserverEntry instrumentation = (ObserverEntry) obj29;
                Lifecycle.Event sessionContext = (Lifecycle.Event) obj28;
                // Forwards the lifecycle event to the dispatcher of the entry's source.
                instrumentation.getSource().getDispatcher().publish(sessionContext);
                return;
            case 19:
                Object obj30 = this.argument;
                Object obj31 = this.target;
                ObserverGroup dispatcher = (ObserverGroup) obj31;
                ObserverEntry eventProcessor = (ObserverEntry) obj30;
                synchronized (dispatcher.lock) {
                    // Removing the last entry detaches the callback from its target before
                    // dropping the callback and owner references. All of this happens inside the
                    // same lock as the removal.
                    dispatcher.entries.remove(eventProcessor);
                    if (dispatcher.entries.isEmpty()) {
                        dispatcher.callback.setTarget(null);
                        dispatcher.callback = null;
                        dispatcher.owner = null;
                    }
                }
                return;
            case 20:
                Object obj32 = this.argument;
                Object obj33 = this.target;
                DeferrableSurface this$04 = (DeferrableSurface) obj33;
                String msg = (String) obj32;
                try {
                    // get() blocks until the termination future completes. Only normal completion
                    // decrements the global surface count.
                    ((java.util.concurrent.Future) Internals.get(this$04, "mTerminationFuture")).get();
                    // printGlobalDebugCounts receives the total after decrementing and the used
                    // count as currently read.
                    Internals.call(this$04, "printGlobalDebugCounts", "Surface terminated", ((java.util.concurrent.atomic.AtomicInteger) Internals.getStatic("androidx.camera.core.impl.DeferrableSurface", "TOTAL_COUNT")).decrementAndGet(), ((java.util.concurrent.atomic.AtomicInteger) Internals.getStatic("androidx.camera.core.impl.DeferrableSurface", "USED_COUNT")).get());
                    return;
                } catch (Exception e) {
                    // The argument string is logged as the stack-trace text alongside the
                    // surface's description.
                    Logger.e("DeferrableSurface", "Unexpected surface termination for " + this$04 + "\nStack Trace:\n" + msg);
                    // The closed flag and use count are read under the surface's own lock for the
                    // message. The IllegalArgumentException, carrying the original exception as
                    // its cause, escapes run().
                    synchronized (Internals.get(this$04, "mLock")) {
                        String format = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", Arrays.copyOf(new Object[]{this$04, Internals.get(this$04, "mClosed"), Internals.get(this$04, "mUseCount")}, 3));
                        throw new IllegalArgumentException(format, e);
                    }
                }
            // Delivers the retrieved typeface to the font request callback.
            case 21:
                ((FontsContractCompat.FontRequestCallback) this.target).onTypefaceRetrieved((Typeface) this.argument);
                return;
            case 22:
                Object obj34 = this.argument;
                Object obj35 = this.target;
                RefreshRecyclerLayout refreshLayout = (RefreshRecyclerLayout) obj35;
                RecyclerView recyclerView2 = refreshLayout.recyclerView;
                List items = (List) obj34;
                // A detached layout ignores the update entirely, including the load-more check.
                if (!refreshLayout.detached) {
                    // The pending position is restored only once and clamped to the list: 12 with
                    // 5 items scrolls to 4, and −1 scrolls to 0. An empty list skips this, since
                    // size − 1 would be −1.
                    if (!refreshLayout.positionRestored && !items.isEmpty()) {
                        StaggeredSpanUtil.scrollToPositionWithOffset(recyclerView2.getLayoutManager(), MathUtils.clamp(refreshLayout.pendingPosition, 0, items.size() - 1), 0);
                        refreshLayout.positionRestored = true;
                    }
                    LoadMoreChecker loadMoreChecker = refreshLayout.loadMoreRunnable;
                    // Removing before posting means this path leaves a single queued copy of the
                    // load-more check on the recycler.
                    recyclerView2.removeCallbacks(loadMoreChecker);
                    recyclerView2.post(loadMoreChecker);
                    return;
                }
                return;
            case 23:
                Object obj36 = this.argument;
                Object obj37 = this.target;
                UriLoader this_loadImage = (UriLoader) obj37;
                Uri contentUri = (Uri) obj36;
                // The loading flag is cleared first, so load() runs with loading already false.
                this_loadImage.loading = false;
                this_loadImage.load(contentUri);
                return;
            case 24:
                Object obj38 = this.argument;
                Object obj39 = this.target;
                ProgressiveSource this$05 = (ProgressiveSource) obj39;
                SeekMap positionSupplier = (SeekMap) obj38;
                // −9223372036854775807L is Long.MIN_VALUE + 1, media3's unset-time value. Without
                // stream headers the supplied SeekMap is used; with headers, a FixedPosition of
                // unset duration replaces it.
                this$05.seekInfo = this$05.streamHeaders == null ? positionSupplier : new FixedPosition(-9223372036854775807L);
                // If the supplied map has no duration but the source already knows one, the chosen
                // map is wrapped in an OffsetPosition built with this source.
                if (positionSupplier.getDurationUs() == -9223372036854775807L && this$05.durationUs != -9223372036854775807L) {
                    SeekMap positionSupplier2 = this$05.seekInfo;
                    this$05.seekInfo = new OffsetPosition(this$05, positionSupplier2);
                }
                // durationUs is re-read from whichever map was finally chosen, wrapped or not.
                this$05.durationUs = this$05.seekInfo.getDurationUs();
                // The source counts as live when its length is not known and the supplied map has
                // no duration. dataType becomes 7 when live and 1 otherwise.
                this$05.isLive = !this$05.lengthKnown && positionSupplier.getDurationUs() == -9223372036854775807L;
                this$05.dataType = this$05.isLive ? 7 : 1;
                this$05.listener.onSourceInfoChanged(this$05.durationUs, positionSupplier.isSeekable(), this$05.isLive);
                // finishPreparing runs only while the source is not yet prepared; later seek maps
                // just refresh the info and notify the listener.
                if (!this$05.prepared) {
                    this$05.finishPreparing();
                    return;
                }
                return;
            case 25:
                Object obj40 = this.argument;
                Object obj41 = this.target;
                PlayerControls callback = (PlayerControls) obj41;
                ChunkInfo positionInfo = (ChunkInfo) obj40;
                // Updates are counted down and dispatched only when the count reaches zero. With 3
                // pending, an update of count 2 leaves 1 and returns; the next update of count 1
                // reaches 0 and dispatches.
                callback.pendingUpdates -= positionInfo.updateCount;
                // Discontinuity and ready-change details are stored on the callback, so a later
                // dispatch still reports them after batched updates.
                if (positionInfo.hasDiscontinuity) {
                    callback.discontinuityCode = positionInfo.discontinuityCode;
                    callback.pendingDiscontinuity = true;
                }
                if (positionInfo.hasReadyChange) {
                    callback.readyChangeReason = positionInfo.readyChangeReason;
                }
                long position = -9223372036854775807L;
                if (callback.pendingUpdates == 0) {
                    TimelineInfo timeline = positionInfo.playbackState.timeline;
                    // When the timeline changes from non-empty to empty, the masking index and
                    // position are reset to −1 and 0.
                    if (!callback.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        callback.maskingIndex = -1;
                        callback.maskingPosition = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((TrackGroupInfo) timeline).timelines);
                        // The child timelines must match the holders one to one, or checkState
                        // throws. Each holder then takes the timeline at its own index.
                        Assertions.checkState(asList.size() == callback.holders.size());
                        for (int i5 = 0; i5 < asList.size(); i5++) {
                            ((SampleItem) callback.holders.get(i5)).timeline = (TimelineInfo) asList.get(i5);
                        }
                    }
                    // effectiveProcessorCount is used only as a flag: non-zero means a position
                    // discontinuity is reported in the dispatch.
                    int effectiveProcessorCount = 1;
                    if (callback.pendingDiscontinuity) {
                        // A pending discontinuity is suppressed when the period is unchanged and
                        // the new position equals the current start position.
                        if (positionInfo.playbackState.periodId.equals(callback.playbackState.periodId) && positionInfo.playbackState.positionUs == callback.playbackState.startPositionUs) {
                            effectiveProcessorCount = 0;
                        }
                        if (effectiveProcessorCount != 0) {
                            if (!timeline.isEmpty() && !positionInfo.playbackState.periodId.isAdGroup()) {
                                PlaybackState oldState = positionInfo.playbackState;
                                PeriodHolder period = oldState.periodId;
                                long positionUs = oldState.positionUs;
                                Object uid = period.periodUid;
                                TimelineWindow window = callback.scratchWindow;
                                timeline.fillPeriod(uid, window);
                                // For non-ad periods the reported position adds the window offset:
                                // positionUs 5,000,000 plus positionInWindowUs 2,000,000 gives
                                // 7,000,000. Ad groups and empty timelines use positionUs as is.
                                position = positionUs + window.positionInWindowUs;
                            } else {
                                position = positionInfo.playbackState.positionUs;
                            }
                        }
                    } else {
                        // With no pending discontinuity the position stays unset and no
                        // discontinuity is reported.
                        position = -9223372036854775807L;
                        effectiveProcessorCount = 0;
                    }
                    // Cleared before dispatch so the next batch starts without a stale
                    // discontinuity.
                    callback.pendingDiscontinuity = false;
                    callback.dispatchUpdate(positionInfo.playbackState, 1, callback.readyChangeReason, effectiveProcessorCount != 0, callback.discontinuityCode, position, -1, false);
                    return;
                }
                return;
            case 26:
                Object obj43 = this.argument;
                Object obj44 = this.target;
                PageLoader pageLoader = (PageLoader) obj44;
                LinearLayout this_doApplyLayoutWidth = (LinearLayout) obj43;
                int width;
                // Width comes from the fixed width or a computed one; zero or a negative width
                // leaves the child untouched.
                if (pageLoader.fixedWidth) {
                    width = pageLoader.getFixedItemWidth();
                } else {
                    width = pageLoader.computeItemWidth();
                }
                if (width > 0) {
                    View childAt = this_doApplyLayoutWidth.getChildAt(0);
                    if (childAt != null) {
                        Object tag = childAt.getTag();
                        // A child tagged with a WidthBinder applies its own width, and its layout
                        // params are not changed here.
                        if (tag instanceof WidthBinder) {
                            ((WidthBinder) tag).applyWidth();
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams6 = childAt.getLayoutParams();
                        // Layout params are reassigned only when the width actually differs, since
                        // setLayoutParams requests a new layout pass.
                        if (layoutParams6 != null && layoutParams6.width != width) {
                            layoutParams6.width = width;
                            childAt.setLayoutParams(layoutParams6);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 27:
                Object obj45 = this.argument;
                Object obj46 = this.target;
                galaxy this_warmUpComposeEngine = (galaxy) obj46;
                FrameLayout container = (FrameLayout) obj45;
                // The warm-up runs only if the activity is neither finishing nor destroyed, its
                // lifecycle is at least STARTED, and the container is attached to a window.
                if (!this_warmUpComposeEngine.isFinishing() && !this_warmUpComposeEngine.isDestroyed() && ((LifecycleRegistry) this_warmUpComposeEngine.getLifecycle()).getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0 && container.isAttachedToWindow()) {
                    AtomicBoolean cleanupScheduled = new AtomicBoolean(false);
                    ComposeView probeView = new ComposeView(this_warmUpComposeEngine);
                    // The probe is a 1×1, fully transparent view that is neither clickable nor
                    // focusable. Accessibility mode 4 hides it and all its descendants.
                    probeView.setAlpha(0.0f);
                    probeView.setClickable(false);
                    probeView.setFocusable(false);
                    probeView.setImportantForAccessibility(4);
                    // Its composition is disposed when the probe is detached from the window.
                    probeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE);
                    container.addView(probeView, new ViewGroup.LayoutParams(1, 1));
                    // The cleanup lambda receives a new flag set to false, the probe and the
                    // container, and is passed in as the probe's composable content.
                    DispatchLambda cleanup = new DispatchLambda((byte) 5, cleanupScheduled, probeView, container);
                    probeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-112633928, true, cleanup));
                    return;
                }
                // When any check fails, no probe is created and warmUpStarted is set back to
                // false.
                ComposeFlags.warmUpStarted.set(false);
                return;
            case 28:
                Object obj47 = this.argument;
                Object obj48 = this.target;
                PagerItem this$06 = (PagerItem) obj48;
                PagerItem self = (PagerItem) obj47;
                // Cancels the target item's job and then the argument item's job, each with a null
                // cause.
                CoroutineLauncher.cancel((LaunchedJob) this$06.job, null);
                CoroutineLauncher.cancel((LaunchedJob) self.job, null);
                return;
            default:
                Object obj49 = this.argument;
                Object obj50 = this.target;
                ItemPickListener pickListener = (ItemPickListener) obj50;
                MenuItem2 menuItem2 = (MenuItem2) obj49;
                // A null listener is skipped; otherwise the listener receives the menu item's
                // detail.
                if (pickListener != null) {
                    pickListener.onItemPicked(menuItem2.detail);
                    return;
                }
                return;
        }
    }
}
