/*
 * Runs one deferred action chosen by a byte opcode, applying it to a target object with a single
 * argument, so one Runnable type can stand in for many small callbacks posted to handlers,
 * executors or the UI thread. The constructor stores the three values. run() casts target and
 * argument to the types that case expects, so a caller must pair each opcode with matching objects
 * or the cast throws ClassCastException. Some cases only touch views or forward a value. Others
 * stop a render thread and wire a new texture surface, start an ad load once a lock is free, or do
 * blocking work such as checking a video, loading a QR image, scanning a picked image or decoding
 * an avatar, then hand the result back through runOnUiThread. The class holds no state of its own
 * beyond the three final fields.
 */
package app.dispatch;

import app.comment.CommentViews;
import app.notifications.DispatchTask3;

import app.adapter.FadeTransition;

import app.refresh.PullToRefreshLayout;

import app.surface.ButtonClickListener;

import app.playback.PlayerControls;
import app.imageviewer.pager.AnimationConfig;
import app.player.RenderListener;
import app.playback.LockHolder;

import app.theme.ColorUtils;

import app.profile.CallbackDispatcher;
import app.profile.ProfileTabState;

import app.http.ChainStep;
import androidx.lifecycle.LifecycleOwner;
import app.ui.compat.LifecycleBinder;

import app.community.detail.CommentInputDialog;

import app.community.feed.PostCardHolder;

import app.galaxy.ui.SelectionCallback;

import app.media2.VideoTooLargeException;

import app.ui3.CategoryViewUtils;
import app.ui3.VideoSizeChecker;
import app.ui3.BitmapLoader;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import app.ui3.RemoteQrLoader;

import app.image.MediaItem;

import app.diagnostics.AdRequest;

import Ints.IntConstants;

import app.page.PageState;
import app.page.SurfaceReadyEvent;

import app.adapter.TaggedDispatcher;

import androidx.media3.exoplayer.audio.AudioSink;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import app.player.PlayerRunnable;

import app.concurrent.Threads;

import app.util.Callback;

import app.appversions.DispatchCallback;

import qrcode.QrScannerRunnable;
import qrcode.RunnableCallback;

import app.core.SwitchExecutor;

import com.google.mlkit.vision.common.InputImage;

import com.google.mlkit.vision.barcode.common.Barcode;

import app.content.ProfileCache;

import com.google.android.gms.tasks.Task;

import app.dispatch2.TaskDispatchRunnable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.ui.community.view.text.TextCopyActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch in run(). Any value outside 0 to 28 falls to the default avatar-decoding
     * branch.
     */
    public final byte opcode;
    /**
     * Receiver of the action. Its required type depends entirely on the opcode.
     */
    public final Object target;
    /**
     * Per-action input. It may be null only where the branch allows it, as in opcodes 0 and the
     * default branch.
     */
    public final Object argument;

    /**
     * Only stores the values. All casting and work is deferred until run().
     */
    public DispatchRunnable(Object target, Object argument, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    // Each opcode selects one deferred action on the target with the argument.
    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                // Dismisses the popup first, then runs the optional follow-up so that it sees the
                // popup already gone. A null argument just skips the follow-up.
                PopupWindow popup = (PopupWindow) target;
                Runnable onDismissed = (Runnable) argument;
                popup.dismiss();
                if (onDismissed != null) onDismissed.run();
                return;
            case 1:
                MenuPopup menu = (MenuPopup) target;
                View view = (View) argument;
                // Detaches the view only when its parent is a ViewGroup. The menu's scrim
                // reference is cleared only if it points at this same view, so a newer scrim is
                // left alone.
                if (view.getParent() instanceof ViewGroup)
                    ((ViewGroup) view.getParent()).removeView(view);
                if (menu.scrim == view)
                    menu.scrim = null;
                return;
            case 2:
                Profile profile = (Profile) target;
                ProfileTabState tabState = (ProfileTabState) argument;
                String[] tabKeys = Profile.TAB_KEYS;
                // Ends the pull-to-refresh spinner for this tab if it has one, then reloads only
                // when the profile decides the tab needs it.
                PullToRefreshLayout refreshLayout = tabState.topPanel;
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                if (profile.shouldRefreshTab(tabState))
                    profile.reloadTab();
                return;
            case 3:
                favorites fav = (favorites) target;
                JSONObject json = (JSONObject) argument;
                int ZERO = favorites.ZERO;
                // Copies the folder fields from the JSON. If is_default is true, isEditMode
                // becomes true and isNotify is forced to false regardless of is_public. For
                // example, {"is_default":true,"is_public":true} gives isEditMode=true and
                // isNotify=false, while {"is_default":false,"is_public":true} gives false and
                // true. reset() then runs with the new values.
                fav.targetId = json.optLong("id");
                fav.sourceTag = json.optString("name");
                fav.isNotify = (fav.isEditMode = json.optBoolean("is_default"))
                        ? false : json.optBoolean("is_public");
                fav.reset();
                return;
            case 4:
                LifecycleOwner button = (LifecycleOwner) target;
                ChainStep step = (ChainStep) argument;
                // Ties the chain step to the owner's lifecycle through an observer, so the binder
                // reacts to that lifecycle's events.
                button.getLifecycle().addObserver(new LifecycleBinder(step, button, (byte) 0));
                return;
            case 5:
                LinearLayout layout = (LinearLayout) target;
                GradientDrawable drawable = (GradientDrawable) argument;
                // Rounds the background into a pill by using half the height as the corner radius,
                // so a 48px-high layout gets a 24px radius. It is skipped while the height is
                // still 0, before layout, when a zero radius would be useless.
                if (layout.getHeight() > 0) {
                    drawable.setCornerRadius(layout.getHeight() / 2.0F);
                    layout.invalidate();
                }
                return;
            case 6:
                TextureSessions.TextureSession session = (TextureSessions.TextureSession) target;
                TextureSessions.SurfaceOutput output = (TextureSessions.SurfaceOutput) argument;
                // Asks the output for a surface, passing a binding back to this session, then
                // gives that surface to the transition and records it under the output. That
                // record lets later code find the surface for that output.
                Surface surface = output.createSurface(session.options,
                        new SurfaceBinders.SurfaceBinding(session, output, (byte) 1));
                session.transition.setSurface(surface);
                session.surfaces.put(output, surface);
                return;
            case 7:
                session = (TextureSessions.TextureSession) target;
                PageState pageState = (PageState) argument;
                // Counts the new frame source, then stops the previous transition thread. The stop
                // flag is set before the interrupt, so the woken thread can see it.
                session.frameCount++;
                FadeTransition transition = session.transition;
                Threads.setFlag((AtomicBoolean) transition.stopped, true);
                Threads.interrupt((Thread) transition.thread);
                int textureId = transition.textureId;
                // Builds a fresh SurfaceTexture on the transition's GL texture id, sized to the
                // page, and wraps it in a Surface for the page to render into.
                SurfaceTexture texture = new SurfaceTexture(textureId);
                Size size = pageState.size;
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                surface = new Surface(texture);
                SessionConfig.Options options = session.options;
                // Binds the page with a dispatcher back to this session before attaching the
                // surface. The callback keeps the texture and surface so they can be handled when
                // the attachment completes.
                pageState.bind(options, new TaggedDispatcher(session, pageState, (byte) 9));
                pageState.attach(surface, options,
                        new TextureSessions.SurfaceCallback(session, pageState, texture, surface));
                // Frame-available events are delivered on the session's handler thread, with the
                // session as listener.
                texture.setOnFrameAvailableListener(session, session.handler);
                return;
            case 8:
                TextureSessions.SurfaceOutput surfaceOutput = (TextureSessions.SurfaceOutput) target;
                ((Callback) ((AtomicReference) argument).get()).accept(new SurfaceReadyEvent(surfaceOutput));
                return;
            case 9:
                TopicPublish publish = (TopicPublish) target;
                View view2 = (LinearLayout) argument;
                int DEFAULT_RETRY = TopicPublish.DEFAULT_RETRY;
                // Hides the publish dialog and moves the container back to its resting vertical
                // position.
                publish.dialogController.hide();
                view2.setTranslationY(0.0f);
                return;
            case 10:
                VideoPublishActivity activity = (VideoPublishActivity) target;
                MediaItem item = (MediaItem) argument;
                int NO_FLAG = VideoPublishActivity.NO_FLAG;
                String str = null;
                try {
                    // Runs on the calling thread and may read the whole file. str stays null on
                    // success. It gets one message when the video exceeds the size limit and
                    // another for any other failure. The outcome, null or message, goes to the
                    // activity on the UI thread through DispatchTask3.
                    VideoSizeChecker.validate(activity.getApplicationContext(), item.uri);
                } catch (VideoTooLargeException e) {
                    str = "视频过大，请选择 50MB 以内的视频";
                } catch (Exception e) {
                    str = "无法读取视频文件";
                }
                activity.runOnUiThread(new DispatchTask3(activity, str, item, (byte) 18));
                return;
            case 11:
                TopicPostDetail detail = (TopicPostDetail) target;
                String text = (String) argument;
                int DEFAULT_ID = TopicPostDetail.DEFAULT_ID;
                // A null selection becomes an empty string, so the copy screen always receives a
                // non-null "content" extra.
                if (text == null) text = "";
                Intent intent = new Intent(detail, TextCopyActivity.class);
                intent.putExtra("content", text);
                detail.startActivity(intent);
                return;
            case 12:
                CommentInputDialog dialog = (CommentInputDialog) target;
                app.sheet.BottomSheetDialog sheetDialog = (app.sheet.BottomSheetDialog) argument;
                CommentViews views = dialog.layoutHolder;
                // Only acts when the comment layout exists and its controller is active.
                // Dismissing the controller is followed by restoring the sheet's keyboard offset.
                if (views != null) {
                    app.topic.presenter.InputDialogController controller = (app.topic.presenter.InputDialogController) views.controller;
                    if (controller.active) {
                        controller.dismiss();
                        sheetDialog.resumeImeOffset();
                    }
                }
                return;
            case 13:
                TopicPostDetail topicPostDetail = (TopicPostDetail) target;
                JSONObject boardJson = (JSONObject) argument;
                // Missing board fields fall back to 0 for the id and empty strings for name, cover
                // and section, so the board screen always opens even with partial JSON.
                int optInt = boardJson.optInt("board_id", 0);
                TopicBoard.open(topicPostDetail,
                        boardJson.optString("board_name", ""),
                        boardJson.optString("cover", ""),
                        boardJson.optString("digital_section", ""),
                        optInt);
                return;
            case 14:
                ImageView imageView = (ImageView) target;
                LinearLayout parent = (LinearLayout) argument;
                // Enlarges the icon's tap area only while it is still a child of this parent and
                // the parent has been laid out. The target rect spans the parent's full height and
                // reaches 44dp left of the icon's right edge, clamped at 0. For example, with
                // right=300px and 44dp=132px, left becomes 168.
                if (imageView.getParent() == parent && parent.getHeight() > 0) {
                    Rect rect = new Rect();
                    imageView.getHitRect(rect);
                    rect.left = Math.max(0, rect.right - ColorUtils.dipToPx(44));
                    rect.top = 0;
                    rect.bottom = parent.getHeight();
                    parent.setTouchDelegate(new TouchDelegate(rect, imageView));
                }
                return;
            case 15:
                Consumer consumer = (Consumer) target;
                JSONObject jsonData = (JSONObject) argument;
                // Passes the JSON through unchanged to the consumer.
                consumer.accept(jsonData);
                return;
            case 16:
                app.community.feed.SaveConsumer saveConsumer = (app.community.feed.SaveConsumer) target;
                jsonData = (JSONObject) argument;
                // optLong yields 0 when "id" is missing or not numeric, so the consumer may
                // receive 0.
                long savedId = jsonData.optLong("id");
                saveConsumer.accept(savedId);
                return;
            case 17:
                PostCardHolder postCardHolder = (PostCardHolder) target;
                jsonData = (JSONObject) argument;
                // Same board-opening rule as opcode 13, but launched from the card holder's
                // context instead of an activity.
                android.content.Context context = postCardHolder.context;
                optInt = jsonData.optInt("board_id", 0);
                TopicBoard.open(context,
                        jsonData.optString("board_name", ""),
                        jsonData.optString("cover", ""),
                        jsonData.optString("digital_section", ""),
                        optInt);
                return;
            case 18:
                Forms.FormBuilder formBuilder = (Forms.FormBuilder) target;
                LockHolder loadField = (LockHolder) argument;
                // Waits until no other thread holds the lock.
                synchronized (loadField) {
                }
                // Runs only after the lock above is released. It builds a request from the
                // loader's host extras and starts a load with request code 1013 and a fresh
                // AdRequest as its callback.
                PlayerControls controls = ((RenderListener) formBuilder.listener).controls;
                int fieldValue = IntConstants.VALUE;
                AdService.AdLoader loader = controls.loader;
                AdService.AdRequestSpec requestSpec = loader.createRequest(
                        (Periods.PeriodHolder) loader.host.extras);
                AdRequest request = new AdRequest((byte) 10);
                loader.load(requestSpec, 1013, request);
                return;
            case 19:
                app.community.detail.Dispatcher dispatcher = (app.community.detail.Dispatcher) target;
                AudioSink.AudioTrackConfig trackConfig = (AudioSink.AudioTrackConfig) argument;
                // Reads the audio event dispatcher and its handler by reflection. The track config
                // is posted to that handler only when one exists, so the event is delivered on the
                // dispatcher's own thread.
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) app.reflect.Internals.get(dispatcher.target, "eventDispatcher");
                Handler handler = (Handler) app.reflect.Internals.get(eventDispatcher, "handler");
                if (handler != null)
                    handler.post(new PlayerRunnable(eventDispatcher, trackConfig, (byte) 2));
                return;
            case 20:
                accentColor.PreviewSession previewSession = (accentColor.PreviewSession) target;
                pageState = (PageState) argument;
                previewSession.openCount++;
                accentColor.SurfaceSpec spec = previewSession.spec;
                boolean primary = pageState.primary;
                size = pageState.size;
                Threads.setFlag((AtomicBoolean) spec.stopped, true);
                Threads.interrupt((Thread) spec.thread);
                textureId = primary ? spec.frontTextureId : spec.backTextureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface2 = new Surface(surfaceTexture);
                pageState.attach(surface2, previewSession.options,
                        new accentColor.FrameListener(previewSession, surfaceTexture, surface2));
                if (primary) {
                    previewSession.primaryTexture = surfaceTexture;
                } else {
                    previewSession.secondaryTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(previewSession, previewSession.handler);
                }
                return;
            case 21:
                previewSession = (accentColor.PreviewSession) target;
                surfaceOutput = (TextureSessions.SurfaceOutput) argument;
                surface = surfaceOutput.createSurface(previewSession.options,
                        new SurfaceBinders.SurfaceBinding(previewSession, surfaceOutput, (byte) 2));
                previewSession.spec.setSurface(surface);
                previewSession.surfaces.put(surfaceOutput, surface);
                return;
            case 22:
                TopicPublish topicPublish = (TopicPublish) target;
                CountDownLatch latch2 = (CountDownLatch) argument;
                try {
                    // Saves state only if the activity is not finishing and has not saved yet,
                    // which avoids a second save. Runtime failures and OutOfMemoryError are logged
                    // and swallowed.
                    if (!topicPublish.isFinishing() && !topicPublish.stateSaved) {
                        topicPublish.saveState();
                    }
                } catch (RuntimeException | OutOfMemoryError ex) {
                    Log.w("FairRuntimeMemory", "Unable to save foreground checkpoint", ex);
                } finally {
                    // Counting down in finally releases any thread waiting on this latch even when
                    // saving throws, so the waiter cannot hang.
                    latch2.countDown();
                }
                return;
            case 23:
                VideoQueryResult.ImageSourceResult result = (VideoQueryResult.ImageSourceResult) target;
                ButtonClickListener buttonLst = (ButtonClickListener) argument;
                PlayerControls playerControls = ((RenderListener) result.listener).controls;
                int PRIORITY_VALUE = IntConstants.VALUE;
                // Stores the listener on the controls before posting, so the posted work and later
                // reads see the same listener.
                playerControls.clickListener = buttonLst;
                playerControls.scheduler.post(25, new AnimationConfig(buttonLst));
                return;
            case 24:
                VideoQueryResult.ImageSourceResult imageSourceResult = (VideoQueryResult.ImageSourceResult) target;
                LockHolder lockHolder = (LockHolder) argument;
                // Waits until no other thread holds the lock.
                synchronized (lockHolder) {
                }
                RenderListener renderListener = (RenderListener) imageSourceResult.listener;
                int PRIORITY_VALUE2 = IntConstants.VALUE;
                // Same load sequence as opcode 18, but with request code 1020. Completion goes to
                // a DispatchCallback holding both the spec and the lock holder.
                AdService.AdLoader loader2 = renderListener.controls.loader;
                AdService.AdRequestSpec spec2 = loader2.createRequest(
                        (Periods.PeriodHolder) loader2.host.extras);
                DispatchCallback callback = new DispatchCallback(spec2, lockHolder, (byte) 7);
                loader2.load(spec2, 1020, callback);
                return;
            case 25:
                QrProfileCardActivity qrActivity = (QrProfileCardActivity) target;
                String qrContent = (String) argument;
                int DEFAULT_FLAG = QrProfileCardActivity.DEFAULT_FLAG;
                Object qrResult;
                try {
                    Context appContext = qrActivity.getApplicationContext();
                    // Accepts only positive decimal IDs without a leading zero: "1024" passes,
                    // while "0123", "" and "-5" throw.
                    if (!qrContent.matches("[1-9][0-9]*"))
                        throw new IllegalArgumentException("Invalid community user ID");
                    String downloadUrl = "https://share.example/web/download/?uid=" + qrContent;
                    // Builds a download address from the validated ID and loads it on the calling
                    // thread. Any Throwable, including the validation failure, is wrapped in a
                    // kotlin.Result.Failure, so the UI-thread handler always gets a result object.
                    qrResult = RemoteQrLoader.load(appContext, downloadUrl);
                } catch (Throwable t) {
                    qrResult = new kotlin.Result.Failure(t);
                }
                qrActivity.runOnUiThread(new DispatchTask3(qrActivity, qrContent, qrResult, (byte) 22));
                return;
            case 26:
                QrScannerActivity scannerActivity = (QrScannerActivity) target;
                Uri imageUri = (Uri) argument;
                int SCANNER_FLAG = QrScannerActivity.DEFAULT_FLAG;
                // Creates an ML Kit barcode scanner limited by the given format mask. The default
                // message assumes no code is found until the loop below finds one.
                com.google.mlkit.vision.barcode.BarcodeScannerOptions scannerOptions = new com.google.mlkit.vision.barcode.BarcodeScannerOptions.Builder().setBarcodeFormats(256).build();
                com.google.mlkit.vision.barcode.BarcodeScanner scanner = BarcodeScanning.getClient(scannerOptions);
                String finalMsg = "图片中未找到二维码，请选择更清晰的图片";
                String firstValue = null;
                Task detectionTask = null;
                com.bumptech.glide.request.FutureTarget<Bitmap> requestFuture = null;
                try {
                    Context appContext = scannerActivity.getApplicationContext();
                    // Loads the picked image as a software bitmap through Glide, with hardware
                    // config disallowed. get() blocks the calling thread for up to 15 seconds and
                    // throws on timeout.
                    com.bumptech.glide.RequestBuilder<Bitmap> prioritized =
                            com.bumptech.glide.Glide.with(appContext)
                                    .asBitmap()
                                    .load(imageUri);
                    com.bumptech.glide.RequestBuilder<Bitmap> chained =
                            prioritized.disallowHardwareConfig();
                    com.bumptech.glide.request.FutureTarget<Bitmap> pendingFuture = chained.submit();
                    requestFuture = pendingFuture;

                    Bitmap bitmap = (Bitmap) requestFuture.get(15L, TimeUnit.SECONDS);
                    long timestampMs = SystemClock.elapsedRealtime();
                    // Wraps the bitmap in an InputImage by reflection with rotation 0. It then
                    // invokes a static InputImage member by reflection with the timestamp,
                    // dimensions and allocation size.
                    InputImage snapshot = (InputImage) app.reflect.Internals.create("com.google.mlkit.vision.common.InputImage", bitmap, 0);
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    int byteCount = bitmap.getAllocationByteCount();
                    app.reflect.Internals.callStatic("com.google.mlkit.vision.common.InputImage", "zzc", -1, 1, timestampMs, height, width, byteCount, 0);
                    detectionTask = scanner.process(snapshot);

                    // Tasks.await blocks until detection finishes. firstValue keeps the first
                    // non-empty code as a fallback. A code that carries a user ID or matches the
                    // QR-login pattern replaces it and stops the scan. For example, codes
                    // ["hello", a login URI] give the login URI, while ["hello", "world"] give
                    // "hello".
                    for (Barcode barcode : (List<Barcode>) Tasks.await(detectionTask)) {
                        String rawValue = barcode.getRawValue();
                        if (TextUtils.isEmpty(rawValue))
                            continue;
                        if (firstValue == null)
                            firstValue = rawValue;
                        String userId = ProfileCache.extractQueryParam(rawValue.trim(),
                                "user", "/web/download", "uid");
                        if (userId != null) {
                            firstValue = rawValue;
                            break;
                        }
                        String trimmed = rawValue.trim();
                        boolean isQrLogin = trimmed.matches("(?i)sailboat://qr-login\\?request_id=[a-f0-9]{48}");
                        if (isQrLogin) {
                            firstValue = rawValue;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // On failure, cleanup is deferred until the detection task completes if it is
                    // still running, otherwise it runs now. The failure message and any value
                    // found so far are then posted to the UI thread.
                    finalMsg = "图片识别失败，请重新选择";
                    QrScannerRunnable failureCleanup = new QrScannerRunnable(scannerActivity, scanner, requestFuture, (byte) 0);
                    if (detectionTask != null && !detectionTask.isComplete()) {
                        detectionTask.addOnCompleteListener(new SwitchExecutor((byte) 1),
                                new CallbackDispatcher(failureCleanup, (byte) 13));
                    } else {
                        failureCleanup.run();
                    }
                    scannerActivity.runOnUiThread(new DispatchTask3(scannerActivity, firstValue, finalMsg, (byte) 23));
                    return;
                } catch (Throwable th) {
                    // Errors that are not Exceptions get the same cleanup but are rethrown, and
                    // nothing is posted to the activity.
                    QrScannerRunnable failureCleanup = new QrScannerRunnable(scannerActivity, scanner, requestFuture, (byte) 0);
                    if (detectionTask != null && !detectionTask.isComplete()) {
                        detectionTask.addOnCompleteListener(new SwitchExecutor((byte) 1),
                                new CallbackDispatcher(failureCleanup, (byte) 13));
                    } else {
                        failureCleanup.run();
                    }
                    throw th;
                }
                // Reaching here means scanner.process succeeded, so detectionTask is non-null.
                // Cleanup waits for the task to complete if needed. The result is posted with the
                // default message, and the UI handler receives firstValue, which may still be
                // null.
                QrScannerRunnable cleanupTask = new QrScannerRunnable(scannerActivity, scanner, requestFuture, (byte) 1);
                if (!detectionTask.isComplete()) {
                    detectionTask.addOnCompleteListener(new SwitchExecutor((byte) 1),
                            new CallbackDispatcher(cleanupTask, (byte) 13));
                } else {
                    cleanupTask.run();
                }
                scannerActivity.runOnUiThread(new DispatchTask3(scannerActivity, firstValue, finalMsg, (byte) 23));
                return;
            case 27:
                // Hands the list and callback to CategoryViewUtils, which performs the selection
                // dispatch.
                CategoryViewUtils.dispatchSelection((ArrayList) target, (SelectionCallback) argument);
                return;
            case 28:
                Consumer notifyConsumer = (Consumer) target;
                String labelName = (String) argument;
                // Forwards the label string unchanged to the consumer.
                notifyConsumer.accept(labelName);
                return;
            default:
                // Any opcode not matched above lands here. A null URI skips decoding and posts a
                // null bitmap to the activity.
                WuiAvatarCropActivity wuiActivity = (WuiAvatarCropActivity) target;
                Uri inputUri = (Uri) argument;
                int INITIAL_STATE = WuiAvatarCropActivity.INITIAL_STATE;
                Bitmap processed = null;
                if (inputUri != null) {
                    // BitmapLoader decodes the image with the limits 4096 and 4000000L. If it
                    // returns null, no orientation work happens and null is posted.
                    processed = BitmapLoader.loadScaled(wuiActivity, inputUri, 4096, 4000000L);
                    if (processed == null) {
                        // skip exif rotation
                    } else {
                        // Below API 28 the EXIF orientation is read from the stream and applied by
                        // hand. On newer versions the bitmap is used as decoded.
                        if (Build.VERSION.SDK_INT < 28) {
                            try (InputStream is = wuiActivity.getContentResolver().openInputStream(inputUri)) {
                                if (is != null) {
                                    ExifInterface exif = new ExifInterface(is);
                                    int orientation = exif.getAttributeInt(
                                            ExifInterface.TAG_ORIENTATION,
                                            ExifInterface.ORIENTATION_NORMAL);
                                    Matrix matrix = new Matrix();
                                    switch (orientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        matrix.setRotate(90f);
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        matrix.setRotate(180f);
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        matrix.setRotate(270f);
                                        break;
                                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                                        matrix.setScale(-1f, 1f);
                                        break;
                                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                                        matrix.setScale(1f, -1f);
                                        break;
                                    // Transpose is a 90° rotation followed by a horizontal mirror,
                                    // and transverse is 270° followed by the same mirror. Any
                                    // other tag leaves the identity matrix, so no copy is made.
                                    case ExifInterface.ORIENTATION_TRANSPOSE:
                                        matrix.setRotate(90f);
                                        matrix.postScale(-1f, 1f);
                                        break;
                                    case ExifInterface.ORIENTATION_TRANSVERSE:
                                        matrix.setRotate(270f);
                                        matrix.postScale(-1f, 1f);
                                        break;
                                    default:
                                        break;
                                    }
                                    if (!matrix.isIdentity()) {
                                        Bitmap rotated = Bitmap.createBitmap(processed, 0, 0,
                                                processed.getWidth(), processed.getHeight(),
                                                matrix, true);
                                        // createBitmap may return the source itself, so the
                                        // original is recycled only when a distinct bitmap was
                                        // produced.
                                        if (rotated != processed) {
                                            processed.recycle();
                                        }
                                        processed = rotated;
                                    }
                                }
                            } catch (IOException e) {
                                // continue without EXIF rotation
                            } catch (RuntimeException | OutOfMemoryError e) {
                                // On a runtime failure or out of memory during rotation, the
                                // decoded bitmap is freed and null is posted instead. An
                                // IOException keeps the unrotated bitmap.
                                processed.recycle();
                                wuiActivity.runOnUiThread(new TaskDispatchRunnable(wuiActivity, null, (byte) 0));
                                return;
                            }
                        }
                        // Density 0 is set on every bitmap that reaches this point, rotated or
                        // not.
                        processed.setDensity(0);
                    }
                }
                // Delivers the final bitmap or null to the activity on the UI thread, using the
                // same task opcode as the failure path.
                wuiActivity.runOnUiThread(new TaskDispatchRunnable(wuiActivity, processed, (byte) 0));
                return;
        }
    }
}
