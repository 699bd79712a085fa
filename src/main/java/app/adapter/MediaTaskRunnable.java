/*
 * Runs one of several deferred jobs chosen by the tag byte, casting the five untyped slots to the
 * objects that job needs. The jobs are: saving a bitmap as a PNG to the shared pictures
 * collection, adjusting a dialog or popup, reporting an expired invite code, applying system bar
 * styles, releasing an audio track, measuring text inside a Compose snapshot, starting a text
 * flipper, or uploading a picked image. The creator must fill the slots in the order and with the
 * types the chosen case casts them to, or run() fails with a ClassCastException. The save and
 * upload jobs report through callbacks rather than a return value, and the save job always
 * delivers its outcome on the UI thread.
 */
package app.adapter;

import app.notifications.LikeOrSaveTask;
import app.notifications.TaskRunnable2;

import app.ui2.InviteCodeHelper;

import app.ui3.BitmapLoader;

import app.sheet.BottomSheetDialog;

import app.dispatch.DispatchRunnable;
import app.dispatch.ItemPickListener;
import app.dispatch.MenuItem2;
import app.dispatch.MenuPopup;
import app.dispatch.RoundedLinearLayout;

import androidx.activity.SystemBarStyle;
import app.reflect.Internals;

import app.community.detail.Dispatcher;

import app.galaxy.ui.TextFlipper;

import app.media2.HdrImageDetector;
import app.media2.MotionPhotoCache;

import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.ImageUploader;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import app.chat.image.UploadResultCallback;

import app.bitset.EventBus;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import com.google.android.material.card.MaterialCardView;
import app.util.DisplayUtils;
import kotlin.jvm.internal.Ref;
import app.widget.ActionButton;
import app.base.BaseActivity;
import java.util.concurrent.ExecutorService;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.common.util.ConditionVariable;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import kotlin.collections.EmptyList;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.text.ParagraphIntrinsicsKt;
import app.result.ImageSourceResult;
import app.session.AppSettings;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Trace;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaTaskRunnable implements Runnable {

    /**
     * Untyped argument slots whose meaning depends entirely on tag. For tag 0, first is the
     * activity and second the bitmap to save. For the upload branch, first is the result callback
     * and fifth the image Uri.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Selects the job in run(). Values 0 to 7 have their own cases, and every other value,
     * including negatives, goes to the image-upload default branch.
     */
    public final byte tag;

    /**
     * Stores the arguments as given, with no checks. A null only fails later, when the selected
     * case dereferences it.
     */
    public MediaTaskRunnable(Object o1, Object o2, Object o3, Object o4, Object o5, byte b) {
        this.tag = b;
        this.first = o1;
        this.second = o2;
        this.third = o3;
        this.fourth = o4;
        this.fifth = o5;
    }

    @Override
    public final void run() {
        // Success flag for the tag 0 save. Every path assigns it before it is handed to
        // LikeOrSaveTask.
        boolean z10;
        // GIF flag for the upload branch. It starts true and is cleared unless the Uri looks like
        // a GIF.
        boolean z11 = true;
        // The tag selects which deferred task this runnable carries out.
        switch (this.tag) {
            case 0: {
                MyEquipmentActivity myEquipmentActivity = (MyEquipmentActivity) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.third;
                AppCompatButton appCompatButton = (AppCompatButton) this.fourth;
                AppCompatButton appCompatButton2 = (AppCompatButton) this.fifth;
                Object companion = MyEquipmentActivity.Companion;
                // The millisecond timestamp suffix keeps successive saves from colliding on the
                // same file name.
                String str2 = "MilkShake_equipment_" + System.currentTimeMillis() + ".png";
                // Below API 29 the file is written straight into the public Pictures folder. From
                // API 29 on, it goes through MediaStore instead.
                if (Build.VERSION.SDK_INT < 29) {
                    try {
                        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        File file = new File(externalStoragePublicDirectory, "MilkShake");
                        // Proceeds only if the subfolder already exists or could be created.
                        // Otherwise the IOException below makes the save report failure.
                        if (file.exists() || file.mkdirs()) {
                            File file2 = new File(file, str2);
                            FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            try {
                                // compress returns false when encoding fails. That is turned into
                                // an exception so the partial file gets removed.
                                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                                    throw new IOException("图片写入失败");
                                }
                                fileOutputStream.flush();
                            } catch (Throwable th) {
                                try {
                                    fileOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                // Deletes the half-written file so a failed save leaves nothing
                                // behind, then rethrows to reach the outer catch.
                                file2.delete();
                                throw th;
                            }
                            fileOutputStream.close();
                            // Asks the media scanner to index the new file. This is only reached
                            // after a successful write and close.
                            myEquipmentActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                            z10 = true;
                        } else
                            throw new IOException("无法创建相册目录");
                    } catch (Throwable th3) {
                        z10 = false;
                    }
                } else {
                    Uri uri = null;
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", str2);
                        contentValues.put("mime_type", "image/png");
                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/MilkShake");
                        // The row is marked pending so the entry stays hidden from other apps
                        // until the bytes are complete. The flag is cleared after the write.
                        contentValues.put("is_pending", 1);
                        Uri insert = myEquipmentActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        uri = insert;
                        // insert returns null when the provider refuses the row. That becomes a
                        // failure before any stream is opened.
                        if (insert == null)
                            throw new IOException("无法创建相册文件");
                        OutputStream openOutputStream = myEquipmentActivity.getContentResolver().openOutputStream(insert);
                        try {
                            // A null output stream counts as a write failure, just like a failed
                            // compress.
                            if (openOutputStream == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream)) {
                                throw new IOException("图片写入失败");
                            }
                        } catch (Throwable th4) {
                            if (openOutputStream != null) {
                                try {
                                    openOutputStream.close();
                                } catch (Throwable th5) {
                                    th4.addSuppressed(th5);
                                }
                            }
                            throw th4;
                        }
                        openOutputStream.close();
                        // Clearing the values before putting is_pending 0 keeps the update from
                        // rewriting the name, type and path.
                        contentValues.clear();
                        contentValues.put("is_pending", 0);
                        myEquipmentActivity.getContentResolver().update(insert, contentValues, null, null);
                        z10 = true;
                    } catch (Throwable th6) {
                        // uri is set right after insert, so a failure at any later step deletes
                        // the pending row instead of leaving an empty entry. A failing delete is
                        // ignored.
                        if (uri != null) {
                            try {
                                myEquipmentActivity.getContentResolver().delete(uri, null, null);
                            } catch (Throwable th7) {
                            }
                        }
                        z10 = false;
                    }
                }
                // The outcome is delivered on the UI thread through runOnUiThread, whatever thread
                // ran this job. LikeOrSaveTask also receives the dialog and both buttons.
                myEquipmentActivity.runOnUiThread(new LikeOrSaveTask(myEquipmentActivity, z10, bottomSheetDialog, appCompatButton, appCompatButton2));
                return;
            }
            case 1:
                Dialog dialog = (Dialog) this.first;
                MaterialCardView roundCardView2 = (MaterialCardView) this.second;
                FrameLayout frameLayout = (FrameLayout) this.third;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fourth;
                TextView textView = (TextView) this.fifth;
                // Does nothing once the dialog is no longer showing, so a late post leaves a
                // closed dialog's views alone.
                if (dialog.isShowing()) {
                    roundCardView2.getLayoutParams().width = DisplayUtils.dipToPx(112);
                    roundCardView2.getLayoutParams().height = DisplayUtils.dipToPx(144);
                    roundCardView2.requestLayout();
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                    // Places frameLayout just above the other view. For example, a height of 200
                    // px plus a bottom margin of 16 px gives a bottom margin of 216 px.
                    layoutParams2.bottomMargin = layoutParams.height + layoutParams.bottomMargin;
                    frameLayout.setLayoutParams(layoutParams2);
                    textView.setVisibility(View.VISIBLE);
                    // The dialog becomes cancelable at this point, after the enlarged layout is
                    // applied.
                    dialog.setCancelable(true);
                    return;
                }
                return;
            case 2:
                MenuPopup menuPopup = (MenuPopup) this.first;
                PopupWindow popupWindow = (PopupWindow) this.second;
                RoundedLinearLayout roundedLinearLayout = (RoundedLinearLayout) this.third;
                ItemPickListener itemPickListener = (ItemPickListener) this.fourth;
                MenuItem2 menuItem2 = (MenuItem2) this.fifth;
                // Dismisses the popup with its animation and passes along a TaskRunnable2 with tag
                // 29 that holds the listener and the picked item.
                menuPopup.dismissWithAnimation(popupWindow, roundedLinearLayout, new TaskRunnable2(itemPickListener, menuItem2, (byte) 29));
                break;
            case 3:
                Ref.ObjectRef inviteCodeHost = (Ref.ObjectRef) this.first;
                Ref.LongRef apkInfo = (Ref.LongRef) this.second;
                LinearLayout linearLayout = (LinearLayout) this.third;
                TextView textView2 = (TextView) this.fourth;
                ActionButton actionButton = (ActionButton) this.fifth;
                // Reports a fixed expiry message through InviteCodeHelper.showFailure, passing the
                // two holder refs and the views it updates.
                InviteCodeHelper.showFailure(inviteCodeHost, apkInfo, linearLayout, textView2, actionButton, "邀请码已到期，可重新获取。");
                break;
            case 4:
                Object themeApplier = this.first;
                SystemBarStyle systemBarStyle = (SystemBarStyle) this.second;
                SystemBarStyle systemBarStyle2 = (SystemBarStyle) this.third;
                BaseActivity baseActivity = (BaseActivity) this.fourth;
                View view = (View) this.fifth;
                Window window = baseActivity.getWindow();
                // Each style's dark-mode detector is run against the view's resources. The two
                // resulting booleans go to setUp along with both styles, the activity's window and
                // the view.
                Internals.call(themeApplier, "setUp", systemBarStyle, systemBarStyle2, window, view, systemBarStyle.getDetectDarkMode$activity().invoke(view.getResources()).booleanValue(), systemBarStyle2.getDetectDarkMode$activity().invoke(view.getResources()).booleanValue());
                break;
            case 5:
                AudioTrack audioTrack = (AudioTrack) this.first;
                Dispatcher dispatcher = (Dispatcher) this.second;
                Handler handler = (Handler) this.third;
                AudioSink.AudioTrackConfig trackConfig = (AudioSink.AudioTrackConfig) this.fourth;
                ConditionVariable playerReleaser = (ConditionVariable) this.fifth;
                try {
                    // Flushing before release discards any queued audio. The return here still
                    // runs the finally block first.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The finally block runs whether the release succeeds or throws, so the
                    // listener post, the condition variable and the counter are handled either
                    // way.
                    Object releaser_push = dispatcher;
                    if (releaser_push != null) {
                        // Posting is skipped when the handler's thread has ended, since a message
                        // sent to a dead looper would never run.
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new DispatchRunnable(dispatcher, trackConfig, (byte) 19));
                        }
                    }
                    // Opening the condition variable wakes any thread blocked waiting for this
                    // release to finish.
                    playerReleaser.open();
                    // The shared executor is shut down once the last user has released its track.
                    synchronized (Internals.getStatic("androidx.media3.exoplayer.audio.DefaultAudioSink", "releaseExecutorLock")) {
                        // The count is read, decremented and written back under the lock. For
                        // example, 2 becomes 1 and nothing else happens, while 1 becomes 0 and
                        // triggers the shutdown below.
                        int poolCount = (Integer) Internals.getStatic("androidx.media3.exoplayer.audio.DefaultAudioSink", "pendingReleaseCount") - 1;
                        Internals.setStatic("androidx.media3.exoplayer.audio.DefaultAudioSink", "pendingReleaseCount", poolCount);
                        if (poolCount == 0) {
                            ((ExecutorService) Internals.getStatic("androidx.media3.exoplayer.audio.DefaultAudioSink", "releaseExecutor")).shutdown();
                            // Nulling the static field means no later reader finds the shut-down
                            // executor.
                            Internals.setStatic("androidx.media3.exoplayer.audio.DefaultAudioSink", "releaseExecutor", null);
                        }
                    }
                }
            case 6: {
                TextStyle measureRequest = (TextStyle) this.first;
                LayoutDirection textMeasurer = (LayoutDirection) this.second;
                String text = (String) this.third;
                FontFamily.Resolver measureOptions = (FontFamily.Resolver) this.fourth;
                Density measureContext = (Density) this.fifth;
                // The trace section brackets the whole measurement. The outer finally always ends
                // it, even when snapshot creation throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    Snapshot snapshot = Snapshot.Companion.getCurrent();
                    // A nested mutable snapshot can only be taken when the current snapshot is
                    // mutable. A read-only one leaves this null.
                    MutableSnapshot mutableSnapshotTakeNestedMutableSnapshot = (snapshot instanceof MutableSnapshot ? (MutableSnapshot) snapshot : null) != null ? ((MutableSnapshot) snapshot).takeNestedMutableSnapshot(null, null) : null;
                    if (mutableSnapshotTakeNestedMutableSnapshot == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // makeCurrent returns the snapshot that was current before, which
                        // restoreCurrent puts back in the inner finally.
                        Snapshot previousSnapshot = mutableSnapshotTakeNestedMutableSnapshot.makeCurrent();
                        try {
                            TextStyle requestPrepare = TextStyleKt.resolveDefaults(measureRequest, textMeasurer);
                            EmptyList emptyList = EmptyList.INSTANCE;
                            // Empty span and placeholder lists mean the text is measured with the
                            // single resolved style only.
                            ParagraphIntrinsics measureTask = ParagraphIntrinsicsKt.ParagraphIntrinsics(text, requestPrepare, emptyList, emptyList, measureContext, measureOptions);
                            // Both intrinsic widths are computed and their values discarded. Only
                            // the work of measuring is kept.
                            measureTask.getMaxIntrinsicWidth();
                            measureTask.getMinIntrinsicWidth();
                        } finally {
                            mutableSnapshotTakeNestedMutableSnapshot.restoreCurrent(previousSnapshot);
                        }
                    } catch (Throwable th8) {
                        // On failure, the nested snapshot is disposed without applying its
                        // changes, and the error is rethrown.
                        mutableSnapshotTakeNestedMutableSnapshot.dispose();
                        throw th8;
                    }
                    // On success, the snapshot's changes are applied, and check() throws if the
                    // apply did not succeed. Disposal follows.
                    mutableSnapshotTakeNestedMutableSnapshot.apply().check();
                    mutableSnapshotTakeNestedMutableSnapshot.dispose();
                } finally {
                    Trace.endSection();
                }
                return;
            }
            case 7:
                final TextFlipper textFlipper = (TextFlipper) this.first;
                final TextView textView3 = (TextView) this.second;
                final TextView textView4 = (TextView) this.third;
                final List<String> list = (List) this.fourth;
                Handler handler2 = (Handler) this.fifth;
                // A cancelled flipper is left untouched and nothing is scheduled.
                if (!textFlipper.cancelled) {
                    textFlipper.index = 0;
                    textFlipper.currentView = textView3;
                    textFlipper.nextView = textView4;
                    // Requires a non-empty list, since get(0) throws IndexOutOfBoundsException on
                    // an empty one.
                    textView3.setText((CharSequence) list.get(0));
                    textView3.setTranslationY(0.0f);
                    textView3.setAlpha(1.0f);
                    textView4.setText("");
                    // The next view starts blank and transparent, shifted down by the tallest
                    // height the flipper measures.
                    textView4.setTranslationY(textFlipper.measureMaxHeight());
                    textView4.setAlpha(0.0f);
                    // The flipper itself is posted as the runnable, so its first step comes 5000
                    // ms after this reset.
                    handler2.postDelayed(textFlipper, 5000L);
                }
                break;
            default: {
                final ResultCallback resultCallback = (ResultCallback) this.first;
                ArrayList list2 = (ArrayList) this.second;
                Context context = (Context) this.third;
                ArrayList list3 = (ArrayList) this.fourth;
                Uri uri2 = (Uri) this.fifth;
                // Successful reads upload through this wrapper, while the early failures below
                // post straight to resultCallback.
                UploadResultCallback uploadResultCallback = new UploadResultCallback(resultCallback, list2, context, list3, (byte) 3);
                try {
                    String type = context.getContentResolver().getType(uri2);
                    String lastPathSegment = uri2.getLastPathSegment();
                    // A Uri counts as a GIF if its MIME type is image/gif in any letter case, or
                    // if its last segment ends in .gif. For example, type image/png with segment
                    // photo.GIF is still treated as a GIF.
                    if (!"image/gif".equalsIgnoreCase(type) && (lastPathSegment == null || !lastPathSegment.toLowerCase(Locale.ROOT).endsWith(".gif"))) {
                        z11 = false;
                    }
                    final ForumClient client = ForumClient.getInstance();
                    if (!z11) {
                        // Non-GIF images try three sources in order: cached motion photo bytes,
                        // then HDR bytes, and only if both are null, a scaled bitmap. The first
                        // source that yields data is uploaded and the rest are skipped.
                        ImageSourceResult cached = MotionPhotoCache.readFromUri(context, uri2);
                        if (cached != null) {
                            String filename = "reply_" + System.currentTimeMillis() + ".jpg";
                            ((ApiClient2) client.rootHolder).uploadImage((byte[]) cached.bytes, "image/jpeg", filename, 0, uploadResultCallback);
                            return;
                        }
                        byte[] hdrData = HdrImageDetector.readHdrBytes(context, uri2);
                        if (hdrData != null) {
                            String filename = "reply_" + System.currentTimeMillis() + ".jpg";
                            ((ApiClient2) client.rootHolder).uploadImage(hdrData, "image/jpeg", filename, 0, uploadResultCallback);
                            return;
                        }
                        // A null bitmap is reported as a failure message rather than thrown.
                        Bitmap bmp = BitmapLoader.loadScaled(context, uri2, 12000, 4000000L);
                        if (bmp == null) {
                            ImageUploader.postResult(resultCallback, UploadResult.failure(0, "图片过大或无法读取"));
                            return;
                        }
                        try {
                            AppSettings.getUsername();
                            ((ApiClient2) client.rootHolder).uploadBitmap(bmp, 0, uploadResultCallback);
                            return;
                        } finally {
                            // The bitmap is recycled as soon as uploadBitmap returns or throws, so
                            // that call must not rely on it afterwards.
                            if (!bmp.isRecycled()) bmp.recycle();
                        }
                    }
                    // GIFs are uploaded as their raw bytes without decoding, so their frames are
                    // kept intact.
                    InputStream in2 = context.getContentResolver().openInputStream(uri2);
                    try {
                        if (in2 == null) throw new IllegalStateException("无法读取 GIF 图片");
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in2.read(buffer)) != -1) {
                                // The 20971520-byte cap is 20 × 1024 × 1024. The check runs before
                                // each write, so a file of exactly that size passes but one more
                                // byte fails.
                                if (bos.size() + n > 20971520) {
                                    ImageUploader.postResult(resultCallback, UploadResult.failure(0, "GIF 不能超过 20MB"));
                                    return;
                                }
                                bos.write(buffer, 0, n);
                            }
                            byte[] gifBytes = bos.toByteArray();
                            // An empty stream is thrown as an error, which the catch below turns
                            // into the generic failure message.
                            if (gifBytes.length == 0) throw new IllegalStateException("无法读取 GIF 图片");
                            String filename = "reply_" + System.currentTimeMillis() + ".gif";
                            ((ApiClient2) client.rootHolder).uploadImage(gifBytes, "image/gif", filename, 0, uploadResultCallback);
                            return;
                        } finally {
                            bos.close();
                        }
                    } finally {
                        if (in2 != null) in2.close();
                    }
                } catch (Exception e1) {
                    String msg = e1.getMessage();
                    if (msg != null && (msg.startsWith("实况图") || msg.startsWith("HDR 图片"))) {
                        ImageUploader.postResult(resultCallback, UploadResult.failure(0, msg));
                        return;
                    }
                    ImageUploader.postResult(resultCallback, UploadResult.failure(0, "图片处理失败，请重新选择图片"));
                } catch (OutOfMemoryError e2) {
                    String msg = e2.getMessage();
                    if (msg != null && (msg.startsWith("实况图") || msg.startsWith("HDR 图片"))) {
                        ImageUploader.postResult(resultCallback, UploadResult.failure(0, msg));
                        return;
                    }
                    ImageUploader.postResult(resultCallback, UploadResult.failure(0, "图片处理失败，请重新选择图片"));
                }
                return;
            }
        }
    }
}
