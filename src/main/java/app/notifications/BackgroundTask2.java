/*
 * Runs one of eleven numbered jobs or a default job, picked by the kind byte. The target, payload,
 * label and requestId fields are cast to different types for each kind. Most kinds compare
 * requestId with a counter or generation on the host and drop the result if a newer request has
 * started. Work done off the UI thread hands its result back through runOnUiThread or a Handler
 * post. Kind 8 reports a failure by posting a new instance of this class with kind 9, which
 * updates the view model's state on the handler's thread.
 */
package app.notifications;

import app.collections.CollectionUtils;
import app.appversions.AppItem;
import app.appversions.AppSubmitViewModel;
import app.appversions.AppUpdateCheckTask;
import app.appversions.AssetRecord;
import app.appversions.ListState;
import app.appversions.UpdateChecker;
import app.appversions.UploadCompleteTask;
import app.auth.MixModeCondition;
import app.community.publish.PublishRunnable;
import android.text.TextUtils;
import kotlin.Result;
import kotlin.jvm.internal.Ref;
import app.callbacks2.Interpolation;
import app.dispatch2.ImagePickerCallback;
import app.image.TopicHolder;
import app.login.DispatchRunnable;
import app.ui3.ListFactory;
import app.ui3.PackageArchiveUtil;
import app.ui3.UriStreams;
import app.upload.ApiClient2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import app.text.StringUtils;

public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the switch branch in run; 0 to 10 have their own cases and any other value falls to
     * the default branch.
     */
    public final byte kind;
    /**
     * Host object for the job (view, activity, view model, loader or Context); each branch casts
     * it to the type it expects, so a mismatch with kind throws ClassCastException.
     */
    public final Object target;
    public final Object payload;
    public final Object label;
    /**
     * Meaning depends on kind: a request or generation number to check for staleness, the target
     * width in kind 1, or an action code in kinds 10 and default.
     */
    public final int requestId;

    /**
     * Every constructor sets the same five fields; they differ only in parameter order and static
     * types, so overload resolution decides which one a call site uses.
     */
    public BackgroundTask2(byte kind, int requestId, Context target, Object payload, String label) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.label = label;
        this.requestId = requestId;
    }

    public BackgroundTask2(Object target, int requestId, Object label, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
        this.label = label;
        this.payload = payload;
    }

    public BackgroundTask2(Object target, int requestId, Object payload, String label, byte kind) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
        this.payload = payload;
        this.label = label;
    }

    public BackgroundTask2(Object target, Object label, Object payload, int requestId, byte kind) {
        this.kind = kind;
        this.target = target;
        this.label = label;
        this.payload = payload;
        this.requestId = requestId;
    }

    /**
     * Typed for TopicPublish targets, which is what kinds 2 and 3 cast target to.
     */
    public BackgroundTask2(TopicPublish target, Object payload, int requestId, String label, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.requestId = requestId;
        this.label = label;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                NotificationsView host = (NotificationsView) target;
                String applicationId = (String) label;
                String activityClass = (String) payload;
                // Marks notifications read only if the host still shows the same visit for this
                // application, activity class and request number.
                if (NotificationsView.isSameVisit(host, applicationId, activityClass, requestId)) {
                    host.markAllRead(new ActionRouter((byte)13), false);
                }
                break;
            }
            case 1: {
                MyEquipmentActivity activity = (MyEquipmentActivity) target;
                Bitmap source = (Bitmap) label;
                Bitmap watermark = (Bitmap) payload;
                int targetWidth = requestId;
                Bitmap result;
                try {
                    // The scale factor is source width divided by target width, e.g. 1080 / 540 =
                    // 2.0; the float cast keeps 1080 / 720 at 1.5 instead of integer 1.
                    result = activity.scaleBitmap(source, watermark, source.getWidth()/(float) targetWidth);
                } catch (Throwable t) {
                    // Any failure, including OutOfMemoryError, leaves result null, and the null is
                    // still handed to the UI thread.
                    result = null;
                }
                // Both inputs are recycled after scaling, whether or not it succeeded; source is
                // not null-checked here because getWidth above already needs it non-null.
                if (!source.isRecycled()) source.recycle();
                if (watermark != null && !watermark.isRecycled()) watermark.recycle();
                activity.runOnUiThread(new TaskRunnable2(activity, result, (byte)4));
                break;
            }
            case 2: {
                TopicPublish activity = (TopicPublish) target;
                PublishDrafts.DraftSnapshot snapshot = (PublishDrafts.DraftSnapshot) payload;
                int requestId = this.requestId;
                String webUrl = (String) label;
                try {
                    boolean saved = activity.saveDraft(snapshot);
                    // Turning a false result into an exception routes it through the same catch
                    // and UI error runnable as a thrown failure.
                    if (!saved) throw new IllegalStateException("草稿保存失败");
                    activity.runOnUiThread(new PublishRunnable(activity, requestId, saved, webUrl));
                } catch (Exception | OutOfMemoryError e) {
                    activity.runOnUiThread(new DispatchRunnable(activity, requestId, (byte)6));
                }
                break;
            }
            case 3: {
                TopicPublish activity = (TopicPublish) target;
                Uri uri = (Uri) payload;
                int requestId = this.requestId;
                String webUrl = (String) label;
                try {
                    byte[] bytes = activity.readBytes(uri);
                    // The bytes are uploaded only if no newer cover request has started; a stale
                    // read is dropped without any callback.
                    if (requestId == activity.currentRequest) {
                        ((ApiClient2) activity.forumClient.api).uploadImage(bytes, "image/png", "article_cover_" + System.currentTimeMillis() + ".png", 1, new app.community.publish.PublishUploadCallback(activity, requestId, uri, webUrl));
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // A read failure or OutOfMemoryError reports an error for this request id with
                    // a fresh unset flag.
                    activity.showUploadError(requestId, new AtomicBoolean(false), "头图上传失败，请重试");
                }
                break;
            }
            case 4: {
                VideoPublishActivity activity = (VideoPublishActivity) target;
                int captureRequest = this.requestId;
                Bitmap preview = (Bitmap) label;
                Uri fallbackUri = (Uri) payload;
                // A stale capture, or one arriving after the preview is gone, is dropped, and its
                // bitmap is recycled so it is not left unreferenced.
                if (captureRequest != activity.pendingCount.get()
                        || !activity.isPreviewShown || activity.previewImage == null) {
                    if (preview != null) preview.recycle();
                    break;
                }
                activity.uploadProgress.setVisibility(View.GONE);
                if (preview != null) {
                    activity.previewImage.setImageBitmap(preview);
                } else if (fallbackUri != null && fallbackUri.equals(activity.coverUri)) {
                    Toast.makeText(activity, "封面图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
                    activity.coverUri = null;
                    activity.updateDurationText();
                    activity.buildPlayerLayout(true);
                }
                break;
            }
            case 5: {
                TopicPostDetail activity = (TopicPostDetail) target;
                int requestId = this.requestId;
                JSONObject topic = (JSONObject) payload;
                String section = (String) label;
                // optString falls back to an empty string when board_name or cover is absent, so a
                // partial topic object still opens the board.
                TopicBoard.openBoard(activity,
                        topic.optString("board_name", ""),
                        topic.optString("cover", ""),
                        section,
                        requestId);
                break;
            }
            case 6: {
                app.image.MediaQuery task = (app.image.MediaQuery) target;
                int expected = this.requestId;
                ImagePickerCallback host = (ImagePickerCallback) label;
                app.result.PostHolder result = (app.result.PostHolder) payload;
                // Results are delivered only while the query is open and its generation still
                // equals the one captured for this task.
                if (task.closed || expected != task.generation.get()) break;
                host.onImagesLoaded((app.gallery.BadgeView) result.first, (String) result.second);
                break;
            }
            case 7: {
                TopicHolder loader = (TopicHolder) target;
                int expected = this.requestId;
                app.community.publish.VideoPublishCallback view = (app.community.publish.VideoPublishCallback) label;
                Forms.FormBuilder result = (Forms.FormBuilder) payload;
                // Same staleness rule as kind 6, using the loader's cancelled flag and
                // latestRequest counter.
                if (loader.cancelled || expected != loader.latestRequest.get()) break;
                view.onVideosLoaded(result.source, result.message);
                break;
            }
            case 8: {
                AppSubmitViewModel model = (AppSubmitViewModel) target;
                Handler dispatcher = model.mainHandler;
                File tempDir = model.cacheDir;
                String expected = (String) label;
                Uri selectedUri = (Uri) payload;
                int requestSeq = this.requestId;
                File extension = null;
                File iconFile = null;
                Exception error;
                try {
                    Context context = model.appContext;
                    File[] aged = tempDir.listFiles();
                    if (aged != null) {
                        List<File> stale = new ArrayList<>();
                        // Files in the cache directory older than 24 hours are purged first, e.g.
                        // cutoff = now − 86,400,000 ms.
                        long cutoff = System.currentTimeMillis() - 24L * 60L * 60L * 1000L;
                        for (File candidate : aged) {
                            if (candidate.isFile() && candidate.lastModified() < cutoff) {
                                stale.add(candidate);
                            }
                        }
                        // Deleting happens after the scan, and a failed delete is ignored.
                        for (File candidate : stale) {
                            //noinspection ResultOfMethodCallIgnored
                            candidate.delete();
                        }
                    }
                    // The temp file suffix is .apk for package uploads and .image for every other
                    // type string.
                    String prefix = expected.equals("apk") ? ".apk" : ".image";
                    // isDirectory is checked again after mkdirs fails, so a directory created by
                    // another thread in between is still accepted.
                    if (!tempDir.isDirectory() && !tempDir.mkdirs() && !tempDir.isDirectory()) {
                        throw new IOException("无法创建本地临时目录，请检查手机存储空间后重试");
                    }
                    try {
                        extension = File.createTempFile("upload-", prefix, tempDir);
                    } catch (IOException e) {
                        throw new IOException("无法创建本地临时文件，请检查手机存储空间后重试", e);
                    }
                    ContentResolver resolver = context.getContentResolver();
                    // Package uploads open through UriStreams.openStream; other types use the
                    // resolver directly, and a null stream is rejected inside the try.
                    InputStream inputStream = expected.equals("apk") ? UriStreams.openStream(resolver, selectedUri)
                            : resolver.openInputStream(selectedUri);
                    try (InputStream input = inputStream) {
                        if (input == null) {
                            throw new IOException("无法读取所选文件");
                        }
                        try (java.io.FileOutputStream output = new java.io.FileOutputStream(extension)) {
                            // Limits are 500 MiB (500 × 1024 × 1024) for packages and 7 MiB (7 ×
                            // 1024 × 1024) for images.
                            long maxBytes = expected.equals("apk") ? 524288000L : 7340032L;
                            MixModeCondition cancelled = new MixModeCondition(model, (byte) 1);
                            long total = 0L;
                            byte[] buffer = new byte[65536];
                            int read;
                            while ((read = input.read(buffer)) != -1) {
                                // Cancellation or interruption ends the copy without an exception;
                                // read is then not −1, so the empty-file check below does not fire
                                // and the file written so far goes on to validation.
                                if (cancelled.getAsBoolean() || Thread.currentThread().isInterrupted()) {
                                    Logs.Logger2.warn("文件读取已取消");
                                    break;
                                }
                                total += read;
                                // The limit is checked before writing, so the chunk that crosses
                                // it is never written; an image of exactly 7,340,032 bytes passes,
                                // one more byte fails.
                                if (total > maxBytes) {
                                    Logs.Logger2.warn("文件超过大小限制");
                                    throw new IOException("文件超过大小限制");
                                }
                                output.write(buffer, 0, read);
                            }
                            // only a stream that reached its end without any bytes counts as empty
                            if (read == -1 && total == 0) {
                                Logs.Logger2.warn("文件为空，请重新选择");
                                throw new IOException("文件为空，请重新选择");
                            }
                        }
                    }
                    String contentType = "";
                    // Ref holders are passed whole to UploadCompleteTask, which reads their
                    // element fields on the handler's thread.
                    Ref.ObjectRef<String> packageName = new Ref.ObjectRef<>();
                    packageName.element = "";
                    Ref.ObjectRef<String> versionName = new Ref.ObjectRef<>();
                    versionName.element = "";
                    Ref.ObjectRef<String> appName = new Ref.ObjectRef<>();
                    appName.element = "";
                    app.equality.ApkInfo apkInfo = new app.equality.ApkInfo();
                    if (expected.equals("apk")) {
                        contentType = "application/vnd.android.package-archive";
                        PackageManager packageManager = context.getPackageManager();
                        // The archive is parsed from the copied temp file, not from the original
                        // Uri.
                        PackageInfo packageInfo = PackageArchiveUtil.getPackageArchiveInfo(packageManager, extension);
                        packageName.element = packageInfo.packageName == null ? "" : packageInfo.packageName;
                        versionName.element = packageInfo.versionName == null ? "" : packageInfo.versionName;
                        // From API 28 the full long version code is used; older devices fall back
                        // to the int field.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            apkInfo.versionCode = packageInfo.getLongVersionCode();
                        } else {
                            @SuppressWarnings("deprecation") int legacyCode = packageInfo.versionCode;
                            apkInfo.versionCode = legacyCode;
                        }
                        // A package must have a non-empty name and version name and a positive
                        // version code.
                        if (TextUtils.isEmpty(packageName.element)
                                || TextUtils.isEmpty(versionName.element)
                                || apkInfo.versionCode <= 0) {
                            throw new IOException("安装包缺少有效包名或版本信息");
                        }
                        // When the model already holds a non-empty posterMessage, the package name
                        // must match it exactly.
                        if (!TextUtils.isEmpty(model.posterMessage)
                                && !StringUtils.equals(model.posterMessage, packageName.element)) {
                            throw new IOException("所选安装包与当前应用包名不一致");
                        }
                        // The version code must be strictly greater than model.startTime, e.g. 42
                        // against 42 is rejected.
                        if (apkInfo.versionCode <= model.startTime) {
                            throw new IOException("安装包版本号必须高于已发布版本");
                        }
                        android.content.pm.ApplicationInfo info = packageInfo.applicationInfo;
                        if (info != null) {
                            // Pointing both source paths at the temp file lets PackageManager load
                            // the label and icon from an archive that is not installed.
                            info.sourceDir = extension.getAbsolutePath();
                            info.publicSourceDir = extension.getAbsolutePath();
                            String applicationLabel;
                            try {
                                // A label failure leaves the app name empty rather than failing
                                // the upload.
                                applicationLabel = packageManager.getApplicationLabel(info).toString();
                            } catch (Throwable t) {
                                applicationLabel = "";
                            }
                            appName.element = applicationLabel;
                            // An icon is rendered only if the uploads map has no "icon" entry yet.
                            if (!model.uploads.containsKey("icon")) {
                                // the icon is optional; failures while rendering it do not stop the upload
                                try {
                                    android.graphics.drawable.Drawable drawable = packageManager.getApplicationIcon(info);
                                    // The drawable is drawn onto a fixed 256 × 256 ARGB bitmap,
                                    // written as PNG at quality 100, and the bitmap is recycled in
                                    // finally even if writing fails.
                                    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(256, 256, android.graphics.Bitmap.Config.ARGB_8888);
                                    try {
                                        drawable.setBounds(0, 0, 256, 256);
                                        drawable.draw(new android.graphics.Canvas(bitmap));
                                        iconFile = File.createTempFile("icon-", ".png", tempDir);
                                        try (java.io.FileOutputStream iconOutput = new java.io.FileOutputStream(java.util.Objects.requireNonNull(iconFile))) {
                                            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, iconOutput);
                                        }
                                    } finally {
                                        try {
                                            bitmap.recycle();
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the header is decoded, which fills outMimeType, outWidth and
                        // outHeight without allocating pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(extension.getAbsolutePath(), options);
                        String mime = options.outMimeType;
                        if (mime != null) {
                            contentType = mime;
                        }
                        // Allowed types are JPEG, PNG and WebP; the long cast stops the width ×
                        // height product from overflowing int, e.g. 8000 × 5000 = 40,000,000
                        // passes and 8001 × 5000 fails.
                        if (!ListFactory.listOf("image/jpeg", "image/png", "image/webp").contains(contentType)
                                || options.outWidth <= 0 || options.outHeight <= 0
                                || (long) options.outWidth * options.outHeight > 40000000L) {
                            throw new IOException("请选择有效的 JPG、PNG 或 WebP 图片（不超过 4000 万像素）");
                        }
                    }
                    AssetRecord item = new AssetRecord(extension, contentType);
                    // On success the result is posted to the handler and the method returns, so
                    // the error post below runs only after the catch.
                    dispatcher.post(new UploadCompleteTask(model, requestSeq, item, iconFile, expected, packageName, versionName, apkInfo, appName));
                    return;
                } catch (Exception e) {
                    // On any failure both temp files are deleted so rejected copies do not wait
                    // for the 24-hour purge.
                    if (extension != null) extension.delete();
                    if (iconFile != null) iconFile.delete();
                    error = e;
                }
                // This call resolves to the constructor taking a String label, so the error
                // becomes payload and the type string becomes label, matching kind 9.
                dispatcher.post(new BackgroundTask2(model, requestSeq, error, expected, (byte)9));
                break;
            }
            case 9: {
                AppSubmitViewModel model = (AppSubmitViewModel) target;
                int requestSeq = this.requestId;
                Exception error = (Exception) payload;
                String type = (String) label;
                // The error is applied only while the model is active and no newer selection has
                // replaced this request sequence.
                if (model.isActive() && requestSeq == model.requestSeq) {
                    model.pendingUris.clear();
                    model.uploading = false;
                    // SecurityException gets a permission message; otherwise the exception's own
                    // message is used, with a generic text when it is null.
                    model.statusMessage = error instanceof SecurityException ? "没有读取所选文件的权限，请重新选择"
                            : error.getMessage() != null ? error.getMessage() : "读取文件失败，请重新选择";
                    if (type.equals("apk")) {
                        // For packages, the status message is combined with the name and version
                        // of an earlier package if one is still in uploads, or with an empty
                        // string if not.
                        model.apkMessage = Interpolation.interpolate(model.statusMessage,
                                model.uploads.containsKey("apk")
                                        ? "\n已保留此前选择的安装包：" + model.packageName + " " + model.versionName
                                        : "");
                    }
                    model.notifyChanged();
                }
                break;
            }
            case 10: {
                Context context = (Context) target;
                ListState state = (ListState) payload;
                String source = (String) label;
                int action = requestId;
                Object result;
                Handler handler = UpdateChecker.mainHandler;
                try {
                    // Each item's application object becomes one element of the JSON array passed
                    // to parseUpdates.
                    ArrayList<Object> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(state.items, 10));
                    for (AppItem app : state.items) {
                        items.add(app.application);
                    }
                    JSONArray arr = new JSONArray(items);
                    result = UpdateChecker.parseUpdates(context, arr);
                } catch (Throwable e) {
                    result = new Result.Failure(e);
                }
                // A failure yields null and nothing is posted, so errors in this kind reach no
                // callback.
                List updates = result instanceof Result.Failure ? null : (List) result;
                if (updates != null) {
                    UpdateChecker.mainHandler.post(new CommunityTaskRunnable(context, source, action, state, updates));
                }
                break;
            }
            default: {
                Context context = (Context) target;
                JSONObject response = (JSONObject) payload;
                String source = (String) label;
                int action = requestId;
                Object result;
                Handler handler = UpdateChecker.mainHandler;
                try {
                    // getJSONArray throws when items is missing or not an array, and that lands in
                    // the failure result.
                    JSONArray arr = response.getJSONArray("items");
                    result = UpdateChecker.parseUpdates(context, arr);
                } catch (Throwable e) {
                    result = new Result.Failure(e);
                }
                // Unlike kind 10, a failure is posted too, wrapped in Result.Failure.
                handler.post(new AppUpdateCheckTask((byte)1, action, context, result, source));
            }
        }
    }
}
