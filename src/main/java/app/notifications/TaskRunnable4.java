/*
 * A Runnable that uses caseId to choose one task from a fixed set and runs it on four captured
 * Object fields, each cast to the type that branch expects. The tasks are unrelated: deleting a
 * chat conversation, building a share image and passing it to a background thread, updating chat
 * message status, adjusting settings, poll and video views, HDR checks and bitmap decoding in
 * ImageLoader, WorkManager rescheduling and a unique periodic work update, delivering upload
 * results, app bar crossfading, finishing an update download, saving an unread count, and camera
 * capture callbacks. Several branches run off the main thread and hand their results back through
 * runOnUiThread or a main Handler. Any field whose type does not match its caseId fails with
 * ClassCastException.
 */
package app.notifications;

import android.text.TextUtils;
import kotlin.jvm.internal.Ref;
import app.chat.image.RefreshMessagesTask;
import app.chat.image.UiTask;
import app.live.player.VideoPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import app.callbacks2.CaptureHolder;
import app.callbacks2.Interpolation;
import app.chat2.LegacyChatStore;
import app.community.publish.PublishUploadCallback;
import app.util.EqualityUtils;
import app.galaxy.ui.TagListAdapter;
import app.largetitle.CrossfadeController;
import app.largetitle.ScaffoldConfig;
import app.listeners.DispatchRunnable;
import app.media2.HdrImageDetector;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.poll.view.PollView;
import app.session.AppSettings;
import app.session.UpdateDownloader;
import app.session.UpdateHelper;
import app.sheet.BottomSheetDialog;
import app.theme.ColorUtils;
import okhttp3.Call;
import app.topic.presenter.InputDialogController;
import app.ui.settings.ActionTask;
import app.ui.settings.SettingItem;
import app.collections.SizeUtils;
import app.ui3.CategoryViewUtils;
import app.ui3.WorkUpdater;
import app.upload.UploadResult;

import kotlin.jvm.functions.Function1;
import androidx.work.Configuration;
import app.headers.HeaderClickListener;
import app.periods.PeriodConfig;
import app.playback.PeriodHolder;
import app.periods.PeriodOwner;
import app.periods.PeriodProcessor;
import app.operations.EnqueueRequest;
import app.operations.OperationFailure;
import app.operations.OperationResult;
import kotlin.jvm.functions.Function0;
import app.workers.WorkContext;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Jni;
import com.talverex.sailboat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import app.errors.ErrorFactory;
import app.collections.ListUtils;

// Runs one of several posted tasks, selected by caseId, on up to four captured arguments.
public final class TaskRunnable4 implements Runnable {
    public final byte caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The arguments are in a different order here: the second parameter fills the third field, and
     * the String third parameter fills the second.
     */
    public TaskRunnable4(Object first, Object third, String second, Object fourth, byte caseId) {
        this.caseId = caseId;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }
    public TaskRunnable4(Object first, Object second, Object third, Object fourth, byte caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                NotificationsView.deleteLocalConversation((NotificationsView) this.first, (String) this.second,
                        (ChatConversationItem) this.third, (Function1) this.fourth);
                return;
            }
            case 1: {
                MyEquipmentActivity f = (MyEquipmentActivity) this.first;
                RecyclerView f2 = (RecyclerView) this.second;
                RecyclerView.Adapter f3 = (RecyclerView.Adapter) this.third;
                Map f4 = (Map) this.fourth;
                // Stops early when the activity is finishing or destroyed, before any capture
                // runs.
                if (f.isFinishing() || f.isDestroyed()) return;
                Bitmap bitmap = null;
                Bitmap watermarkBitmap = null;
                // Any Throwable during capture recycles the partial bitmap, clears the share
                // flags, shows a short toast and ends the task without starting the background
                // thread.
                try {
                    bitmap = f.captureShareBitmap(f2, f3, f4);
                    Drawable drawable = f.getDrawable(R.mipmap.ic_launcher);
                    // The launcher icon is drawn into a square ARGB_8888 bitmap 44 dp on a side;
                    // if the drawable is null, the watermark stays null and BackgroundTask2
                    // receives null.
                    int logoSize = ColorUtils.dipToPx(44);
                    Bitmap drawableBitmap = null;
                    if (drawable != null) {
                        drawableBitmap = Bitmap.createBitmap(logoSize, logoSize, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(drawableBitmap);
                        drawable.setBounds(0, 0, logoSize, logoSize);
                        drawable.draw(canvas);
                    }
                    watermarkBitmap = drawableBitmap;
                } catch (Throwable captureThrowable) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    f.sharingInProgress = false;
                    f.resetShareState();
                    android.widget.Toast.makeText(f, "截图生成失败", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                final Bitmap captureBitmap = bitmap;
                final Bitmap logoBitmap = watermarkBitmap;
                // The width is read here, so the background thread receives a plain int and not
                // the RecyclerView.
                final int viewWidth = f2.getWidth();
                new Thread(new BackgroundTask2(f, captureBitmap, logoBitmap, viewWidth, (byte) 1), "equipment-share-image").start();
                return;
            }
            case 2: {
                ChatActivity f = (ChatActivity) this.first;
                String f2 = (String) this.second;
                String f3 = (String) this.third;
                String f4 = (String) this.fourth;
                LegacyChatStore cm = f.getChatManager();
                // Only the status write holds the chat store lock; clearing cached files and the
                // UI refresh below run after it is released.
                synchronized (cm) {
                    f2.getClass();
                    // If either id is empty the write is skipped, but the cached files are still
                    // cleared and the refresh still posted.
                    if (!TextUtils.isEmpty(f2) && !TextUtils.isEmpty(f3)) {
                        Jni.updateChatMessageStatusDb(cm.dbPath, f2, f3, 2, f4);
                    }
                }
                List cachedFiles = f.clearCachedFiles(f2);
                f.runOnUiThread(new RefreshMessagesTask(f, cachedFiles, (byte) 1));
                return;
            }
            case 3: {
                PeriodOwner f = (PeriodOwner) this.first;
                ((PeriodProcessor) this.second).process(f.periodId, (PeriodHolder) this.third, (PeriodConfig) this.fourth);
                return;
            }
            case 4: {
                SettingItem f = (SettingItem) this.first;
                View f2 = (View) this.second;
                View f3 = (View) this.third;
                DispatchRunnable f4 = (DispatchRunnable) this.fourth;
                ArrayList<View> items = f.addedViews;
                // Detaches f2 from its current parent, if it has one.
                ViewGroup parent = (ViewGroup) f2.getParent();
                if (parent != null) parent.removeView(f2);
                // Padding is applied again only when f3 is the view that
                // Interpolation.findViewAt(1, items) returns and a pending entry exists for it; f4
                // runs in every case.
                if (f3 != null && !items.isEmpty() && Interpolation.findViewAt(1, items) == f3) {
                    ActionTask holder = f.pendingPaddingAnims.get(f3);
                    if (holder != null) f.applyItemPadding(f3, holder.value, f.edgePadding);
                }
                f4.run();
                return;
            }
            case 5: {
                TopicPostDetail f = (TopicPostDetail) this.first;
                boolean[] flags = (boolean[]) this.second;
                JSONObject pollData = (JSONObject) this.third;
                PollView pollView = (PollView) this.fourth;
                // flags[0] is a shared cancel flag; once it is set, the poll is not attached.
                if (flags[0]) return;
                if (f.isFinishing() || f.isDestroyed()) return;
                f.attachPoll(pollData, pollView, null);
                return;
            }
            case 6: {
                VideoPlayerView f = (VideoPlayerView) this.first;
                LinearLayout linearLayout = (LinearLayout) this.second;
                TopicPostDetail f2 = (TopicPostDetail) this.third;
                float[] f3 = (float[]) this.fourth;
                // Does nothing if the player is fullscreen or has been moved out of linearLayout
                // since this task was posted.
                if (f.fullscreen) return;
                if (f.getParent() != linearLayout) return;
                int width = f.getWidth();
                // An unmeasured view reports width 0, so the screen width is used instead.
                if (width <= 0) width = f2.getResources().getDisplayMetrics().widthPixels;
                int height = app.collections.SizeUtils.computeHeight(f2, width, f3[0]);
                ViewGroup.LayoutParams params = f.getLayoutParams();
                // Returns when there are no layout params or the height is unchanged, which avoids
                // a needless relayout.
                if (params == null || params.height == height) return;
                params.height = height;
                f.setLayoutParams(params);
                return;
            }
            case 7:
                CategoryViewUtils.updateEditMode(true, (TagListAdapter) this.first, (TextView) this.second, (TextView) this.third, (RecyclerView) this.fourth);
                return;
            case 8: {
                ImageLoader f = (ImageLoader) this.first;
                HeaderClickListener f2 = (HeaderClickListener) this.fourth;
                String url = (String) this.second;
                AtomicBoolean f3 = (AtomicBoolean) this.third;
                Object[] locks = f.locks;
                // f3 is a shared active flag; a cleared flag stops the check before any lock or
                // disk access.
                if (!f3.get()) return;
                Boolean result = null;
                // Lock striping: the hash is masked to a non-negative value and reduced modulo the
                // number of locks, so the same URL always maps to the same lock. For example, a
                // hash of -5 becomes 2147483643, which selects lock 3 out of 4.
                synchronized (locks[(url.hashCode() & 0x7FFFFFFF) % locks.length]) {
                    // A cached entry, true or false, skips every file lookup.
                    result = (Boolean) f.cache.get(url);
                    if (result == null) {
                        File file = f.findLocalFile(url);
                        // For a local file, the result is cached whether it is true or false.
                        if (file != null) {
                            result = HdrImageDetector.isHdrFile(file);
                            f.cache.put(url, result);
                        } else {
                            // Without a local file, the cache path is checked first and then the
                            // path from fetchRemote. Only a true result is cached here, so a false
                            // result is checked again on the next call.
                            boolean isHdr;
                            ImageCategory cat = ImageCategory.IMAGE;
                            String key = ImageLoader.normalizeUrl(url);
                            boolean isHasSuffix = ImageLoader.isGifUrl(key);
                            String cachePath = f.resolveCachePath(key, cat, isHasSuffix);
                            isHdr = HdrImageDetector.isHdrFile(f.resolveFile(cachePath, cat, isHasSuffix));
                            if (!isHdr) {
                                isHdr = HdrImageDetector.isHdrFile(f.resolveFile(f.fetchRemote(url, true), cat, false));
                            }
                            result = isHdr;
                            if (isHdr) f.cache.put(url, Boolean.TRUE);
                        }
                    }
                }
                // Handles a null result and treats it as not HDR.
                final boolean isHdr = Boolean.TRUE.equals(result);
                UiTask task = new UiTask((byte) 3, f3, f2, isHdr);
                // Runs the UI task directly on the main thread and posts it to the main handler
                // from any other thread.
                if (Looper.myLooper() == Looper.getMainLooper()) task.run();
                else f.mainHandler.post(task);
                return;
            }
            case 9: {
                ImageLoader f = (ImageLoader) this.first;
                String f2 = (String) this.second;
                String f3 = (String) this.third;
                ImageCategory cat = (ImageCategory) this.fourth;
                Bitmap f4 = null;
                try {
                    f4 = f.decodeBitmap(f2, f3, cat, false);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }
                final Bitmap bitmap = f4;
                final List views;
                // The waiting views for key f3 are removed under the pending lock, so only one
                // caller receives a given list.
                synchronized (f.pending) {
                    views = (List) f.pending.remove(f3);
                }
                final boolean ok = bitmap != null;
                // Only a decoded bitmap is placed in the memory cache.
                if (ok) f.memoryCache.put(f3, bitmap);
                // Waiting views are notified even after a failure, with a null bitmap and ok set
                // to false.
                if (views != null && !views.isEmpty()) {
                    f.mainHandler.post(new NotifyRunnable((byte) 2, f, views, bitmap, ok));
                }
                return;
            }
            case 10: {
                List<Scheduler> targets = (List<Scheduler>) this.first;
                androidx.work.impl.model.WorkGenerationalId f = (androidx.work.impl.model.WorkGenerationalId) this.second;
                Configuration f2 = (Configuration) this.third;
                WorkDatabase db = (WorkDatabase) this.fourth;
                // Every scheduler first cancels the spec id, and then the same list is scheduled
                // again against the database.
                for (Scheduler action : targets) action.cancel(f.getWorkSpecId());
                Schedulers.schedule(f2, db, targets);
                return;
            }
            case 11: {
                WorkContext ctx = (WorkContext) this.first;
                OperationHolder f = (OperationHolder) this.second;
                Function0 f2 = (Function0) this.third;
                EnqueueRequest f3 = (EnqueueRequest) this.fourth;
                WorkDatabase db = ctx.database;
                VideoQueryResult.WorkSpecDao dao = new VideoQueryResult.WorkSpecDao(db.workSpecDao());
                // Looks up the entries recorded under the unique work name
                // notification_check_work.
                ArrayList<VideoQueryResult.WorkEntry> ids =
                        dao.getIdsByName("notification_check_work");
                // More than one entry means a chain, and the UPDATE policy is refused with a
                // failure result.
                if (ids.size() > 1) {
                    f.setResult(new OperationFailure(
                            new UnsupportedOperationException(
                                    "Can't apply UPDATE policy to the chains of work.")));
                    return;
                }
                VideoQueryResult.WorkEntry existing = ListUtils.firstOrNull(ids);
                // When no work exists under that name, f2 runs instead of an update.
                if (existing == null) {
                    f2.invoke();
                    return;
                }
                String workSpecId = existing.id;

                VideoQueryResult.WorkSpecRow existingWorkSpec =
                        dao.getWorkSpec(workSpecId);
                // The name matched an id, but its WorkSpec row is missing, so a failure is
                // reported.
                if (existingWorkSpec == null) {
                    f.setResult(new OperationFailure(
                            new IllegalStateException(
                                    ErrorFactory.format(
                                            "WorkSpec with ", workSpecId,
                                            ", that matches a name \"notification_check_work\", wasn't found"))));
                    return;
                }

                // Only a periodic worker can be updated; anything else is refused so the worker
                // type stays the same.
                if (!existingWorkSpec.isPeriodic()) {
                    f.setResult(new OperationFailure(
                            new UnsupportedOperationException(
                                    "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")));
                    return;
                } else {
                    // When the existing entry's state is 6, its spec is deleted and f2 runs, as in
                    // the no-work case.
                    if (existing.state == 6) {
                        dao.delete(workSpecId);
                        f2.invoke();
                        return;
                    } else {
                        // The new spec is copied from the request but keeps the existing id, so
                        // the update applies to the stored work.
                        VideoQueryResult.WorkSpecRow updatedWorkSpec =
                                VideoQueryResult.WorkSpecRow.copyFrom(
                                        f3.workSpec, workSpecId,
                                        0, 0, 0L,
                                        0, 0, 0L, 0, 8388606);
                        // requireNonNull sits inside the try, so a missing configuration, builder
                        // or scheduler list is reported as an OperationFailure rather than thrown.
                        try {
                            WorkUpdater.updateAndSchedule(
                                    Objects.requireNonNull(ctx.configuration),
                                    db,
                                    Objects.requireNonNull(ctx.builder),
                                    Objects.requireNonNull(ctx.schedulers),
                                    updatedWorkSpec, f3.tags);
                            f.setResult(OperationResult.SUCCESS);
                            return;
                        } catch (Throwable t) {
                            f.setResult(new OperationFailure(t));
                            return;
                        }
                    }
                }
            }
            case 12: {
                Call f = (Call) this.first;
                PublishUploadCallback f2 = (PublishUploadCallback) this.third;
                String f3 = (String) this.second;
                UploadResult f4 = (UploadResult) this.fourth;
                // A canceled call delivers nothing.
                if (f.isCanceled()) return;
                // If the current token differs from the one captured in f3, a failure with code 0
                // is delivered instead of f4. Objects.equals treats two nulls as equal.
                UploadResult result = !Objects.equals(f3, app.session.AppSettings.getToken())
                        ? UploadResult.failure(0, "服务异常，请稍后再试。") : f4;
                f2.deliver(result);
                return;
            }
            case 13: {
                ScaffoldConfig f = (ScaffoldConfig) this.first;
                CrossfadeController f2 = (CrossfadeController) this.second;
                AppBarLayout f3 = (AppBarLayout) this.third;
                float[] f4 = (float[]) this.fourth;
                // canScrollVertically(-1) is true while the target can still scroll up, and then
                // the crossfade is pinned at 1.0; otherwise it uses the fraction in f4[0].
                if (f.scrollTarget != null && f.scrollTarget.canScrollVertically(-1)) {
                    f2.onDrag(1.0f, f3.isLaidOut());
                } else {
                    f2.onDrag(f4[0], f3.isLaidOut());
                }
                return;
            }
            case 14: {
                app.holder.DialogHolder f = (app.holder.DialogHolder) this.first;
                UpdateDownloader f2 = (UpdateDownloader) this.second;
                Activity f3 = (Activity) this.third;
                Exception f4 = (Exception) this.fourth;
                // The holder is marked closed first, and the dialog is dismissed only if it is
                // still showing.
                f.dialogClosed = true;
                BottomSheetDialog dialog = (BottomSheetDialog) f.dialog;
                if (dialog.showing) dialog.dismiss();
                // The error dialog, which shows the exception message, appears only when the
                // download was not canceled and the activity is still alive.
                if (f2.canceled || !UpdateHelper.isActivityAlive(f3)) return;
                UpdateHelper.showDialog(f3, "下载失败", f4.getMessage());
                return;
            }
            case 15: {
                UpdateDownloader f = (UpdateDownloader) this.first;
                app.holder.DialogHolder f2 = (app.holder.DialogHolder) this.second;
                Activity f3 = (Activity) this.third;
                File target = (File) this.fourth;
                // After a cancel, nothing happens: progress, dialog and installation are all left
                // alone.
                if (f.canceled) return;
                // Progress is set to 100 and the dialog closed before the APK is installed.
                f2.updateProgress(100, "下载完成，准备安装");
                f2.dialogClosed = true;
                BottomSheetDialog dialog = (BottomSheetDialog) f2.dialog;
                if (dialog.showing) dialog.dismiss();
                UpdateHelper.installApk(f3, target);
                return;
            }
            case 16: {
                Ref.ObjectRef f = (Ref.ObjectRef) this.first;
                String f2 = (String) this.second;
                String f3 = (String) this.third;
                LegacyChatStore f4 = (LegacyChatStore) this.fourth;
                // A null count is never written.
                if (f.element == null) return;
                // The count is saved only while the username and token still match those captured
                // when the task was created.
                if (!EqualityUtils.areEqual(f2, app.session.AppSettings.getUsername()) || !f3.equals(app.session.AppSettings.getToken())) return;
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences prefs = f4.appContext.getSharedPreferences("notify_sp", 0);
                int count = ((Number) f.element).intValue();
                prefs.edit().putInt("last_unread_count", count).apply();
                return;
            }
            case 17: {
                CaptureHolder f = (CaptureHolder) this.first;
                // Passes the completed capture straight to the holder's listener.
                f.listener.onCaptureCompleted(
                        (CameraCaptureSession) this.second,
                        (CaptureRequest) this.third,
                        (TotalCaptureResult) this.fourth);
                return;
            }
            default: {
                // Every caseId not listed above is handled as a capture failure and passed to the
                // listener's onCaptureFailed.
                CaptureHolder f = (CaptureHolder) this.first;
                f.listener.onCaptureFailed(
                        (CameraCaptureSession) this.second,
                        (CaptureRequest) this.third,
                        (CaptureFailure) this.fourth);
                return;
            }
        }
    }
}
