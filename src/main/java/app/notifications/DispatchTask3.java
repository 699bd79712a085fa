/*
 * Packs thirty unrelated deferred jobs into one Runnable. A type byte, fixed at construction,
 * picks the branch that run() executes, and three untyped slots, p0 to p2, carry that branch's
 * arguments, which the branch casts back to their real types. Most branches are continuations
 * posted to a background executor or to the UI thread. Each one checks that its activity, view or
 * dialog is still alive or still current, then applies a result, shows a toast, or posts a further
 * task back to the UI. Two branches hand off to private helpers, one for avatar cropping and one
 * for job completion. Any Throwable that escapes run() is rethrown unchecked through rethrow.
 */
package app.notifications;

import app.ui2.DialogUtil;

import com.google.mlkit.vision.barcode.BarcodeScanning;
import app.theme.UiUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Jni;
import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;
import com.talverex.ui.waterui.view.core.WuiPageState;

import com.google.common.util.concurrent.ListenableFuture;
import app.base.BaseActivity;
import kotlin.jvm.functions.Function1;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import app.camera.control.ControlRequest;
import app.camera.control.ControlTarget;
import androidx.camera.core.impl.ImageAnalysisConfig;
import app.camera.core.CameraInfoImpl;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.Config;
import app.buffer.Options;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.PreviewConfig;
import app.camera.core.ResultForwarder;
import app.camera.device.CameraDeviceHost;
import app.camera.future.SurfaceFuture;
import androidx.camera.core.Camera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;
import app.camera.session.CaptureSessionHost;
import app.camera.session.SessionLambda;
import app.camera.session.SessionState;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.CameraSelector;
import app.camera.usecase.CameraInfoBase;
import qrcode.ViewfinderView;
import qrcode.ScanResultCallback;
import app.camera.usecase.Request;
import app.camera.usecase.SurfaceRequestHandle;
import app.camera.view.PreviewSurfaceView;
import app.chat.ChatMessage;
import app.chat.image.RefreshMessagesTask;
import app.chat2.ChatClient;
import app.chat2.LegacyChatStore;
import app.chat2.LocalClearState;
import app.community.detail.Dispatcher;
import app.community.publish.CoverTimelineView;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.comment.CommentViews;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import app.reflect.Internals;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import app.galaxy.render.RenderState;
import app.galaxy.ui.AdaptiveSideLayout;
import app.image.ImageEntry;
import app.image.MediaItem;
import app.imagepicker.PickerTask;
import app.imagepicker.item.PickerAdapter;
import app.insets.ApiLevel30InsetsController;
import app.insets.ApiLevel35InsetsController;
import app.insets.LegacyInsetsController;
import app.lambda.SequenceLambda;
import app.lang.Equality;
import app.live.view.DiscussionView;
import app.log.Logging;
import app.media.analytics.AnalyticsTask;
import app.media.analytics.PlayerImpl;
import app.media.collector.AnalyticsCollector;
import app.media.player.PeriodInfo;
import app.media.player.PlaybackHost;
import app.media.queue.ImmutableItems;
import app.media.queue.ItemList;
import app.media.queue.QueueSource;
import app.media.source.EventSlot;
import app.media.source.LoadData;
import app.media.source.MediaEventListener;
import app.media.source.PeriodId;
import app.media.tracker.PeriodQueueTracker;
import app.media2.MotionPhotoDetector;
import app.upload.UploadResult;
import app.profile.ProfileTabState;
import app.publish.ui.PhotoGridDragController;
import app.publish.ui.RichTextEditor;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import app.callbacks.Listener;
import app.schedule.TaskRecord;
import app.schedule.TaskSlot;
import app.sequence.EmptySequence;
import app.sequence.ListSequence;
import app.sequence.MappedSequence;
import app.sequence.Sequences;
import app.sheet.BottomSheetDialog;
import app.surface.ScopedSurface;
import app.topic.presenter.InputDialogController;
import app.results.Results;
import kotlin.Unit;
import app.text.Strings;
import app.work.EntryProcessor;
import app.items.Item;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

// One runnable for many deferred tasks; $type selects which one run() performs.
public final class DispatchTask3 implements Runnable {
   /**
    * Selects the branch that run() takes. Cases 0 to 28 are explicit, and any other value falls to
    * the default discussion-input branch. The two typed constructors fix it at 13 and 19, while
    * the general constructor takes it from its caller.
    */
   public final byte $type;
   /**
    * First argument of the selected branch. Its real type depends on $type: the NotificationsView
    * in cases 0 to 2, the session or device host in 12, 13, 19 and 20, and the owning activity in
    * most of the rest.
    */
   public final Object p0;
   /**
    * Second argument of the selected branch, cast inside that branch. Its type must match what the
    * branch expects for the chosen $type.
    */
   public final Object p1;
   /**
    * Third argument of the selected branch, often a callback, completer or target view that
    * receives the outcome.
    */
   public final Object p2;

   /**
    * Builds the capture-session request task, type 13. run() submits the request to the host's
    * sink and completes the completer with null, or with the RuntimeException that submit threw.
    */
   public DispatchTask3(CaptureSessionHost host, Request request, Completer completion) {
      this.$type = 13;
      Map emptyMap = Collections.emptyMap();
      this.p0 = host;
      this.p1 = request;
      this.p2 = completion;
   }

   /**
    * Runs as type 28 after a job's future has finished. It reads the job's Boolean reschedule
    * result, then takes the slot lock. Under the lock it removes the record only if it is still
    * the one registered for the item's key, logs the outcome, and tells each listener about the
    * item and the reschedule flag.
    */
   private final void finishJob() {
      TaskSlot slot = (TaskSlot) this.p0;
      ListenableFuture future = (ListenableFuture) this.p1;
      TaskRecord record = (TaskRecord) this.p2;
      // Stays true if get() throws, so an interrupted or failed job is reported to the listeners
      // as needing a reschedule.
      boolean reschedule = true;
      try {
         if (false) {
            throw (InterruptedException) null;
         }
         if (false) {
            throw (ExecutionException) null;
         }
         reschedule = (Boolean) future.get();
      } catch (InterruptedException | ExecutionException e) {}
      synchronized (slot.lock) {
         // The item, and its key, are resolved from the record's source inside the lock. Lookup,
         // removal and notification therefore all see one consistent key.
         Item item = UiUtils.resolveItem(record.source);
         String key = item.key;
         // Identity check on the record. If a newer record was registered under the same key while
         // this job ran, it is left in place and only logged.
         if (slot.lookup(key) == record) {
            slot.remove(key);
         }
         Logging.current()
               .info(TaskSlot.INFO, TaskSlot.class.getSimpleName() + " " + key + " executed; reschedule = " + reschedule);
         // The listener count is read once before the loop, and each listener is called while
         // slot.lock is still held.
         ArrayList listeners = slot.listeners;
         int size = listeners.size();
         int index = 0;
         while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((Listener) listener).onFinished(item, reschedule);
         }
      }
   }

   // Crops the selected region into a temporary PNG and hands the file (or null) back on the UI thread.
   private final void cropAvatar() {
      try {
         WuiAvatarCropActivity activity = (WuiAvatarCropActivity) this.p0;
         Bitmap source = (Bitmap) this.p1;
         RectF region = (RectF) this.p2;
         int initialState = WuiAvatarCropActivity.INITIAL_STATE;
         Bitmap output = null;
         File outputFile = null;
         File result = null;
         try {
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            // Ratio of the output's width to its height: cropMode is the width unit and
            // aspectRatio is the height unit. For example, cropMode 1 with aspectRatio 1 gives
            // 1.0, and 16 with 9 gives about 1.78.
            float cropRatio = (float) activity.cropMode / activity.aspectRatio;
            float regionWidth = region.width();
            float widthF = sourceWidth;
            // The region is in normalized 0..1 source coordinates, since its width and centre are
            // multiplied by the source's dimensions. For example, a 1000x800 source with a region
            // width of 0.5 gives cropWidth 500, clamped to the range 1..sourceWidth.
            int cropWidth = Math.max(1, Math.min(sourceWidth, Math.round(regionWidth * widthF)));
            // Height follows from the width and the ratio, clamped to the source height. When that
            // clamp applies, finalWidth below shrinks the width back to keep the ratio. For
            // example, a 1000x400 source at full width and ratio 1 gives cropHeight 400 and then
            // finalWidth 400.
            int cropHeight = Math.max(1, Math.min(sourceHeight, Math.round(cropWidth / cropRatio)));
            float cropHeightF = cropHeight;
            int finalWidth = Math.max(1, Math.min(cropWidth, Math.round(cropRatio * cropHeightF)));
            // Centres the crop rectangle on the region's centre, then clamps it so it stays inside
            // the source. In the 1000x800 example with centre (0.5, 0.5) and a 500x500 crop, cropX
            // is round(500 - 250) = 250 and cropY is round(400 - 250) = 150.
            int cropX = Math.max(0,
                  Math.min(sourceWidth - finalWidth, Math.round(region.centerX() * widthF - finalWidth / 2.0F)));
            int cropY = Math.max(0,
                  Math.min(sourceHeight - cropHeight, Math.round(region.centerY() * sourceHeight - cropHeightF / 2.0F)));
            // Integer count of whole ratio units that fit in the smaller of maxOutputSize and
            // finalWidth, with a minimum of 1. For example, maxOutputSize 512, finalWidth 500 and
            // cropMode 16 give scale 31, so the output is 496x279 at aspectRatio 9. Output
            // dimensions are therefore exact multiples of the ratio units.
            int scale = Math.max(1, Math.min(activity.maxOutputSize, finalWidth) / activity.cropMode);
            int outputWidth = activity.cropMode * scale;
            int outputHeight = scale * activity.aspectRatio;
            output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            // Paint flag 2 is Paint.FILTER_BITMAP_FLAG, which filters the source pixels when the
            // crop is scaled up or down to the output size.
            new Canvas(output)
                  .drawBitmap(source, new Rect(cropX, cropY, finalWidth + cropX, cropHeight + cropY),
                        new Rect(0, 0, outputWidth, outputHeight), new Paint(2));
            File targetDirectory = new File(activity.getCacheDir(), "avatar_crops");
            // Creates the cache subdirectory on first use. If it cannot be created, the
            // IOException takes the handled-failure path below, so the activity still gets a
            // callback, with null.
            if (!targetDirectory.isDirectory() && !targetDirectory.mkdirs()) {
               throw new IOException("Crop cache unavailable");
            }
            // createTempFile gives each crop its own name in the folder, so a new crop never
            // reuses the name of an earlier file.
            outputFile = File.createTempFile("avatar_", ".png", targetDirectory);
            FileOutputStream stream = new FileOutputStream(outputFile);
            // If encoding fails or throws, the stream is closed first, with any close error
            // attached as suppressed, and the original error then reaches the outer handlers.
            try {
               if (!output.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                  throw new IOException("Crop encoding failed");
               }
            } catch (Throwable e) {
               try {
                  stream.close();
               } catch (Throwable closeError) {
                  e.addSuppressed(closeError);
               }
               throw e;
            }
            stream.close();
            result = outputFile;
         } catch (IOException | RuntimeException | OutOfMemoryError e) {
            try {
               if (outputFile != null) {
                  outputFile.delete();
               }
            } catch (Throwable deleteError) {
               if (output != null) {
                  output.recycle();
               }
               throw deleteError;
            }
            if (output != null) {
               output.recycle();
            }
         } catch (Throwable e) {
            if (output != null) {
               output.recycle();
            }
            throw e;
         }
         // On success the bitmap is recycled here, because the PNG file now holds its pixels. The
         // failure paths have already recycled it.
         if (result != null) {
            output.recycle();
         }
         // PickerTask type 1 hands the file, or null on failure, back to the activity on the UI
         // thread.
         activity.runOnUiThread(new PickerTask(activity, result, (byte) 1));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Dispatches on $type. Each branch casts p0 to p2 to the types its creator passed and returns
    * when done, so no branch falls through into the next.
    */
   @Override
   public final void run() {
      try {
         switch ($type) {
            case 0: {
               NotificationsView actions = (NotificationsView) p0;
               UploadResult result = (UploadResult) p1;
               Function1 callback = (Function1) p2;
               // Nothing happens once the host activity is destroyed or finishing. In that case
               // the callback is never invoked.
               if (!actions.isDestroyedOrFinishing()) {
                  if (!result.isSuccess()) {
                     BaseActivity activity = actions.activity;
                     String message = result.error;
                     // A null error is treated like a blank one, so both select the built-in
                     // fallback toast text instead of an empty toast.
                     if (message == null) {
                        message = "";
                     }
                     Toast.makeText(activity, Strings.isBlank(message) ? "\u56de\u5173\u5931\u8d25" : message, 0)
                           .show();
                     // The callback gets FALSE after the failure toast and TRUE on success, with
                     // no toast.
                     callback.invoke(Boolean.FALSE);
                  } else {
                     callback.invoke(Boolean.TRUE);
                  }
               }
               return;
            }
            case 1: {
               NotificationsView actions = (NotificationsView) p0;
               Activity activity = actions.activity;
               String id = (String) p1;
               Function1 callback = (Function1) p2;
               Object outcome;
               // submit runs on the current thread. Any Throwable, checked or not, is captured as
               // a Kotlin Result failure instead of propagating out of run().
               try {
                  ChatClient.getInstance(activity).submit(id);
                  outcome = Unit.INSTANCE;
               } catch (Throwable e) {
                  outcome = new kotlin.Result.Failure(e);
               }
               boolean success = !(outcome instanceof kotlin.Result.Failure);
               // ActionResultTask type 1 carries the id, the callback and the success flag back to
               // the UI thread.
               activity.runOnUiThread(new ActionResultTask((byte) 1, actions, id, callback, success));
               return;
            }
            case 2: {
               NotificationsView actions = (NotificationsView) p0;
               UploadResult result = (UploadResult) p1;
               CommentViews holder = (CommentViews) p2;
               boolean detached = actions.isDestroyedOrFinishing();
               BaseActivity activity = actions.activity;
               if (!detached) {
                  // The sending flag is cleared before the result is examined, so another reply
                  // can be sent after either outcome.
                  actions.replySending = false;
                  if (!result.isSuccess()) {
                     // On failure the reply dialog's state is refreshed, which leaves it open for
                     // another attempt.
                     actions.updateReplyDialogState(holder);
                     String message = result.error;
                     if (message == null) {
                        message = "";
                     }
                     Toast.makeText(activity, Strings.isBlank(message) ? "\u56de\u590d\u5931\u8d25" : message, 0)
                           .show();
                  } else {
                     // The dialog is dismissed only if it is still the view's current reply
                     // dialog. A holder that has since been replaced is left alone, but the
                     // success toast is still shown.
                     if (actions.replyDialog == holder) {
                        ((BottomSheetDialog) holder.dialog).dismiss();
                     }
                     Toast.makeText(activity, "\u56de\u590d\u6210\u529f", 0).show();
                  }
               }
               return;
            }
            case 3: {
               Object task = p0;
               EmojiCompat.MetadataRepoLoaderCallback loaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) p1;
               ThreadPoolExecutor executor = (ThreadPoolExecutor) p2;
               try {
                  // Reads EmojiCompat's non-public fields by name through Internals: the context
                  // from the task object, then the metadata loader from the new config.
                  FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create((Context) Internals.get(task, "mContext"));
                  if (config == null) {
                     throw new RuntimeException("EmojiCompat font provider not available on this device.");
                  }
                  Object loader = Internals.get(config, "mMetadataLoader");
                  // Replaces the loader's executor while holding the loader's own lock, so
                  // metadata loading runs on the supplied pool.
                  synchronized (Internals.get(loader, "mLock")) {
                     Internals.set(loader, "mExecutor", executor);
                  }
                  ((EmojiCompat.MetadataRepoLoader) Internals.get(config, "mMetadataLoader")).load((EmojiCompat.MetadataRepoLoaderCallback) Internals.create("androidx.emoji2.text.EmojiCompatInitializer$BackgroundDefaultLoader$1", task, loaderCallback, executor));
               } catch (Throwable e) {
                  // Any failure, including a device with no font provider, is reported to the
                  // loader callback. The executor is then shut down, because no loading will use
                  // it.
                  loaderCallback.onFailed(e);
                  executor.shutdown();
               }
               return;
            }
            case 4: {
               ChatActivity chat = (ChatActivity) p0;
               String chatId = (String) p1;
               ArrayList messages = (ArrayList) p2;
               ExecutorService ioExecutor = ChatActivity.EXECUTOR;
               LegacyChatStore store = chat.getChatManager();
               long userId = chat.currentUserId;
               LocalClearState clearState;
               // Reads the per-user clear marker while holding the store's monitor. A blank chat
               // id, a non-positive user id, or a null result from native code all give a default
               // LocalClearState.
               synchronized (store) {
                  if (!Strings.isBlank(chatId) && userId > 0L) {
                     long[] state = Jni.readChatClearStateDb(store.dbPath, chatId, userId);
                     if (state == null) {
                        clearState = new LocalClearState();
                     } else {
                        // Array slots that are missing default to 0, which turns that clearing
                        // criterion off.
                        long first = state.length > 0 ? state[0] : 0L;
                        long second = 1 < state.length ? state[1] : 0L;
                        clearState = new LocalClearState(first, second);
                     }
                  } else {
                     clearState = new LocalClearState();
                  }
               }
               LegacyChatStore writeStore = chat.getChatManager();
               ArrayList visible = new ArrayList<>();
               int size = messages.size();
               int index = 0;
               while (index < size) {
                  Object item = messages.get(index);
                  index++;
                  ChatMessage message = (ChatMessage) item;
                  long clearedSequence = clearState.clearedThroughSequence;
                  long clearedAt = clearState.clearedAtMillis;
                  // Skip messages that were cleared, by sequence when both sides have one, else by time.
                  if (clearedAt > 0L || clearedSequence > 0L) {
                     long sequence;
                     // For example, clearedThroughSequence 50 hides messages with sequence 1 to
                     // 50. A message without a positive sequence falls back to the time test
                     // instead, and is hidden when createdAtMillis is at or before clearedAt.
                     if (clearedSequence > 0L && (sequence = message.sequence) > 0L) {
                        if (sequence <= clearedSequence) {
                           continue;
                        }
                     } else if (message.createdAtMillis <= clearedAt) {
                        continue;
                     }
                  }
                  visible.add(item);
               }
               synchronized (writeStore) {
                  // Only the surviving messages are written back. Each one is mapped, then
                  // serialized through the write store into a row string, and nothing is written
                  // for a blank chat id or an empty list.
                  if (!Strings.isBlank(chatId) && !visible.isEmpty()) {
                     ListSequence source = new ListSequence(visible, (byte) 2);
                     SequenceLambda mapper = new SequenceLambda((byte) 4);
                     MappedSequence mapped = new MappedSequence(source, mapper, (byte) 0);
                     SequenceLambda serializer = new SequenceLambda(writeStore);
                     EmptySequence empty = EmptySequence.INSTANCE;
                     String[] rows = (String[]) Sequences.toList(new MappedSequence(mapped, serializer))
                           .toArray(new String[0]);
                     // The native upsert is skipped when serialization produces no rows.
                     if (rows.length != 0) {
                        Jni.upsertChatMessagesDb(writeStore.dbPath, chatId, rows);
                     }
                  }
               }
               // The list returned by clearCachedFiles is passed to RefreshMessagesTask type 2,
               // which runs the refresh on the UI thread.
               List history = chat.clearCachedFiles(chatId);
               chat.runOnUiThread(new RefreshMessagesTask(chat, history, (byte) 2));
               return;
            }
            case 5: {
               Throwable error = (Throwable) p0;
               ResultForwarder forwarder = (ResultForwarder) p1;
               List results = (List) p2;
               // A non-null error takes priority. The results reach onSuccess only when error is
               // null.
               if (error != null) {
                  forwarder.callback.onError(error);
               } else {
                  forwarder.callback.onSuccess(results);
               }
               return;
            }
            case 6: {
               ArrayList cameras = (ArrayList) p0;
               ControlRequest request = (ControlRequest) p1;
               String cameraId = (String) p2;
               Object found = null;
               // Linear search for the first camera info whose id equals cameraId, compared
               // through Equality.areEqual.
               int index = 0;
               try {
                  int size = cameras.size();
                  while (index < size) {
                     Object item = cameras.get(index);
                     index++;
                     if (Equality.areEqual(((CameraInfoImpl) item).getCameraId(), cameraId)) {
                        found = item;
                        break;
                     }
                  }
                  // If no camera matches, or the matching camera has no control target, the
                  // request is dropped without any callback.
                  CameraInfoBase info = (CameraInfoImpl) found;
                  if (info != null) {
                     ControlTarget target = info.getControlTarget();
                     if (target != null) {
                        target.apply(request);
                        return;
                     }
                  }
                  return;
               } catch (IllegalArgumentException e) {}
               return;
            }
            case 7: {
               EventSlot slot = (EventSlot) p0;
               MediaEventListener listener = (MediaEventListener) p1;
               LoadData data = (LoadData) p2;
               // Forwards the load data to the listener, together with the slot's window index and
               // period id.
               listener.onEvent(slot.windowIndex, slot.periodId, data);
               return;
            }
            case 8: {
               AnalyticsTask task = (AnalyticsTask) p0;
               QueueSource source = (QueueSource) p1;
               PeriodId readingPeriod = (PeriodId) p2;
               AnalyticsCollector collector = task.collector;
               // Takes a snapshot of the source queue and stores it on the tracker as
               // ImmutableItems.
               ItemList queue = source.snapshot();
               PeriodQueueTracker tracker = collector.queueTracker;
               PlaybackHost player = collector.player;
               // Calling getClass() on player acts as a null check, throwing NullPointerException
               // before any tracker field is changed.
               player.getClass();
               tracker.queue = ImmutableItems.copyOf(queue);
               // The head of a non-empty queue becomes the playing period, and readingPeriod is
               // null-checked before it is stored. With an empty queue, both fields keep their
               // previous values.
               if (!queue.isEmpty()) {
                  tracker.playingPeriod = (PeriodId) queue.get(0);
                  readingPeriod.getClass();
                  tracker.readingPeriod = readingPeriod;
               }
               // The current period is worked out only when none is set yet. It uses the queue and
               // the playing period assigned just above.
               if ((PeriodId) tracker.currentPeriod == null) {
                  tracker.currentPeriod = PeriodQueueTracker.findCurrent(player, (ImmutableItems) tracker.queue,
                        (PeriodId) tracker.playingPeriod, (PeriodInfo) tracker.period);
               }
               // Timelines are refreshed from the player's timeline last, after the queue and the
               // period fields are in place.
               tracker.updateTimelines(((PlayerImpl) player).getTimeline());
               return;
            }
            case 9: {
               Profile profile = (Profile) this.p0;
               ProfileTabState state = (ProfileTabState) this.p1;
               View list = (RecyclerView) this.p2;
               String[] refreshKeys = Profile.afterRefresh;
               // Loads the next page only if the tab allows it, has more data, is neither
               // refreshing nor loading, and the list cannot scroll further down. Direction 1
               // means downward.
               if (profile.canLoadMore(state) && state.hasMore && !state.refreshing && !state.loading
                     && !list.canScrollVertically(1)) {
                  profile.loadMore(state);
               }
               return;
            }
            case 10: {
               RichTextEditor editor = (RichTextEditor) p0;
               String key = (String) p1;
               Bitmap bm = (Bitmap) p2;

               // The bitmap is applied only while the editor is not suspended and the key is still
               // pending. Results for keys that are no longer pending, and null bitmaps, are
               // dropped.
               if (!editor.suspended && editor.pendingLoads.containsKey(key) && bm != null) {
                  editor.bitmapCache.put(key, bm);
                  editor.seenKeys.add(key);
                  // Spans are refreshed after the cache and the seen-key set are updated, so the
                  // redraw can find the new bitmap.
                  editor.refreshSpans();
               }
               return;
            }
            case 11: {
               PhotoGridDragController group = (PhotoGridDragController) p0;
               LinkedHashMap<View, Point> linkedHashMap = (LinkedHashMap<View, Point>) p1;
               View targetView = (View) this.p2;
               // Clears the editor's layout-animation flag before the per-child animations start.
               group.layoutAnimating = false;

               // The map holds each child's previous position. After relayout each child is
               // shifted back to that position, then animated to zero translation over 150 ms. For
               // example, an old x of 120 and a new left of 200 give translationX -80, which
               // slides to 0.
               for (Map.Entry<View, Point> entry : (Set<Map.Entry<View, Point>>) linkedHashMap.entrySet()) {
                  View child = entry.getKey();

                  // The dragged target view is skipped, and so are views whose parent is no longer
                  // the grid.
                  if (child != targetView && child.getParent() == group.gridLayout) {
                     int fromX = entry.getValue().x;
                     int fromY = entry.getValue().y;
                     child.setTranslationX((float) (fromX - child.getLeft()));
                     child.setTranslationY((float) (fromY - child.getTop()));
                     child.animate()
                        .translationX(0.0F)
                        .translationY(0.0F)
                        .setDuration(150L)
                        .setInterpolator(group.interpolator)
                        .start();
                  }
               }
               return;
            }
            case 12: {
               CaptureSessionHost host = (CaptureSessionHost) p0;
               Runnable onOpened = (Runnable) p1;
               Runnable otherwise = (Runnable) p2;
               // Runs exactly one of the two runnables, chosen by whether the session host is open
               // when this task runs, not when it was created.
               if (host.opened) {
                  onOpened.run();
               } else {
                  otherwise.run();
               }
               return;
            }
            case 13: {
               CaptureSessionHost host = (CaptureSessionHost) p0;
               Request request = (Request) p1;
               Map emptyMap = Collections.EMPTY_MAP;
               Completer completion = (Completer) p2;
               // Completes the future with null if submit returns, or with the RuntimeException it
               // threw. Other Throwables propagate through rethrow and leave the completer unset.
               try {
                  host.sink.submit(request);
                  completion.set(null);
               } catch (RuntimeException e) {
                  completion.setException(e);
               }
               return;
            }
            case 14:
               ((EntryProcessor) p0).process((SessionState) p1, (Map.Entry) p2);
               return;
            case 15: {
               RecyclerView recyclerView = (RecyclerView) p0;
               RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) p1;
               Parcelable savedState = (Parcelable) p2;
               // The saved state is restored only when the list still uses the layout manager it
               // was captured with.
               if (recyclerView.getLayoutManager() == layoutManager) {
                  WuiPageState.restoreLayoutManagerState(recyclerView, savedState);
               }
               return;
            }
            case 16: {
               Activity activity = (TopicPublish) p0;
               BottomSheetDialog dialog = (BottomSheetDialog) p1;
               View editText = (AppCompatEditText) p2;
               int initialState = TopicPublish.INITIAL_STATE;
               // Hides the keyboard only if the dialog is still showing and the edit text still
               // has focus when this task runs.
               if (dialog.showing && editText.hasFocus()) {
                  Window window = activity.getWindow();
                  Dispatcher dispatcher = new Dispatcher(editText);
                  // The controller is chosen by SDK level: one implementation for 35 and above,
                  // one for 30 to 34, and a legacy one below that. Type mask 8 is the IME type in
                  // the platform's WindowInsets.Type numbering.
                  int sdk = Build.VERSION.SDK_INT;
                  (sdk >= 35 ? new ApiLevel35InsetsController(window, dispatcher)
                        : sdk >= 30 ? new ApiLevel30InsetsController(window, dispatcher)
                        : new LegacyInsetsController(window, dispatcher))
                        .hide(8);
               }
               return;
            }
            case 17: {
               VideoPublishActivity activity = (VideoPublishActivity) p0;
               CoverTimelineView timeline = (CoverTimelineView) p1;
               ArrayList frames = (ArrayList) p2;
               int initialState = VideoPublishActivity.INITIAL_STATE;
               // Frames are installed only if the activity is active and the timeline is still its
               // current one. Otherwise every non-null, unrecycled bitmap is recycled, so the
               // extracted frames are not kept alive.
               if (activity.active && activity.coverTimeline == timeline) {
                  ArrayList current = timeline.frames;
                  current.clear();
                  current.addAll(frames);
                  // The incoming list is emptied after the copy, which leaves the timeline's own
                  // list as the only holder of the bitmaps.
                  frames.clear();
                  timeline.invalidate();
               } else {
                  int size = frames.size();
                  int index = 0;
                  while (index < size) {
                     Object item = frames.get(index);
                     index++;
                     Bitmap bitmap = (Bitmap) item;
                     if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                     }
                  }
                  frames.clear();
               }
               return;
            }
            case 18: {
               VideoPublishActivity activity = (VideoPublishActivity) p0;
               String error = (String) p1;
               MediaItem video = (MediaItem) p2;
               int initialState = VideoPublishActivity.INITIAL_STATE;
               // The extracting flag is cleared even when the activity has gone, before the
               // liveness check.
               activity.extracting = false;
               if (!activity.isFinishing() && !activity.isDestroyed()) {
                  if (error != null) {
                     Toast.makeText(activity, error, 0).show();
                  } else {
                     Uri uri = video.uri;
                     long duration = video.durationMs;
                     // The third argument is a tenth of the duration, clamped to the range 0..1000
                     // ms. For example, 6000 ms gives 600 and 30000 ms gives 1000.
                     activity.loadVideo(uri, duration, Math.min(1000L, Math.max(0L, duration / 10L)), null);
                  }
               }
               return;
            }
            case 19: {
               CameraDeviceHost host = (CameraDeviceHost) p0;
               Request request = (Request) p1;
               Map emptyMap = Collections.EMPTY_MAP;
               Completer completion = (Completer) p2;
               // Same completion rule as the session case: null on success, the RuntimeException
               // on failure, and anything else propagates with the completer left unset.
               try {
                  host.sink.submit(request);
                  completion.set(null);
               } catch (RuntimeException e) {
                  completion.setException(e);
               }
               return;
            }
            case 20: {
               CameraDeviceHost host = (CameraDeviceHost) p0;
               Runnable onOpened = (Runnable) p1;
               Runnable otherwise = (Runnable) p2;
               // Chooses between the runnables by the device host's open state at run time.
               if (host.opened) {
                  onOpened.run();
               } else {
                  otherwise.run();
               }
               return;
            }
            case 21: {
               PreviewSurfaceView view = (PreviewSurfaceView) p0;
               SurfaceFuture future = (SurfaceFuture) p1;
               SurfaceRequestHandle request = (SurfaceRequestHandle) p2;
               try {
                  // get() waits for the surface. On success the surface is provided together with
                  // the view's executor and a SessionLambda that receives the outcome.
                  // Cancellation or a failed future declines the request.
                  ScopedSurface scoped = (ScopedSurface) future.get();
                  request.provide(scoped.surface, view.executor, new SessionLambda(scoped, (byte) 1));
               } catch (CancellationException | ExecutionException e) {
                  request.decline();
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
                  request.decline();
               }
               return;
            }
            case 22: {
               QrProfileCardActivity activity = (QrProfileCardActivity) p0;
               String key = (String) p1;
               Object outcome = p2;
               int initialState = QrProfileCardActivity.INITIAL_STATE;
               // Results are ignored once the activity is finishing or destroyed, or when the key
               // no longer matches the request the activity is waiting for.
               if (!activity.isFinishing() && !activity.isDestroyed()
                     && Equality.areEqual(activity.pendingKey, key)) {
                  if (!(outcome instanceof kotlin.Result.Failure)) {
                     activity.qrBitmap = (Bitmap) outcome;
                     activity.showQrCode();
                  }
                  // A failure clears pendingKey and shows an error that can be tapped to retry. A
                  // success stores the bitmap and shows the code.
                  if (Results.exceptionOrNull(outcome) != null) {
                     activity.pendingKey = "";
                     activity.showError("\u4e8c\u7ef4\u7801\u751f\u6210\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5",
                           true);
                  }
               }
               return;
            }
            case 23: {
               QrScannerActivity activity = (QrScannerActivity) p0;
               String content = (String) p1;
               String message = (String) p2;
               int initialState = QrScannerActivity.INITIAL_STATE;
               if (!activity.isFinishing() && !activity.isDestroyed()) {
                  // Dismisses the loading dialog and turns scanning back on before handling the
                  // outcome. A null content means decoding failed, and the message is shown
                  // instead.
                  DialogUtil.dismissSafely(activity.loadingDialog);
                  activity.loadingDialog = null;
                  activity.decoding = false;
                  activity.viewfinder.setScanning(true);
                  if (content != null) {
                     activity.handleResult(content);
                  } else {
                     Toast.makeText(activity, message, 0).show();
                  }
               }
               return;
            }
            case 24: {
               QrScannerActivity activity = (QrScannerActivity) p0;
               ListenableFuture providerFuture = (ListenableFuture) p1;
               Executor executor = (Executor) p2;
               int initialState = QrScannerActivity.INITIAL_STATE;
               // scanning is cleared whether or not the camera ends up bound.
               activity.scanning = false;
               if (!activity.isFinishing() && !activity.isDestroyed() && !activity.released.get()) {
                  try {
                     activity.managementHolder = (ProcessCameraProvider) providerFuture.get();
                     // Barcode format 256 is FORMAT_QR_CODE in ML Kit, so the scanner decodes only
                     // QR codes.
                     activity.scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(256).build());
                     AspectRatioStrategy aspect = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
                     Size size = new Size(1280, 720);
                     // Prefers 1280x720 under a 4:3 aspect strategy with automatic fallback. The
                     // same selector is inserted into both the preview and the analysis options.
                     ResolutionStrategy sizeStrategy = new ResolutionStrategy(size, 3);
                     ResolutionSelector selector = new ResolutionSelector.Builder().setAspectRatioStrategy(aspect).setResolutionStrategy(sizeStrategy).build();
                     Preview.Builder previewBuilder = new Preview.Builder();
                     MutableConfig previewOptions = previewBuilder.getMutableConfig();
                     Config.Option selectorKey = ImageOutputConfig.OPTION_RESOLUTION_SELECTOR;
                     previewOptions.insertOption(selectorKey, selector);
                     PreviewConfig previewSettings = new PreviewConfig(OptionsBundle.from(previewBuilder.getMutableConfig()));
                     // Each options bundle is validated as an output config before its use case is
                     // built.
                     ImageOutputConfig.validateConfig(previewSettings);
                     Preview preview = previewBuilder.build();
                     activity.buttonListener = preview;
                     preview.setSurfaceProvider(activity.viewfinder);
                     ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
                     analysisBuilder.getMutableConfig().insertOption(selectorKey, selector);
                     // Backpressure value 0 is ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST, so frames
                     // that arrive while the analyzer is busy give way to the newest one.
                     analysisBuilder.getMutableConfig().insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0);
                     OptionsBundle analysisOptions = OptionsBundle.from(analysisBuilder.getMutableConfig());
                     ImageAnalysisConfig analysisSettings = new ImageAnalysisConfig(analysisOptions);
                     ImageOutputConfig.validateConfig(analysisSettings);
                     ImageAnalysis analysis = analysisBuilder.build();
                     activity.registrationKey = analysis;
                     ScanResultCallback analyzer = new ScanResultCallback(activity, (byte) 3);
                     analysis.setAnalyzer(executor, analyzer);
                     ViewfinderView previewView = activity.viewfinder;
                     // Binds the preview and the analysis to the activity's lifecycle on the back
                     // camera. The returned camera and the bound preview are then stored on the
                     // viewfinder.
                     Camera camera = activity.managementHolder.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA,
                           activity.buttonListener, activity.registrationKey);
                     Preview boundPreview = activity.buttonListener;
                     previewView.surfaceCallback = camera;
                     previewView.sessionHolder = boundPreview;
                  } catch (Exception e) {
                     activity.cleanup();
                     if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Toast.makeText(activity,
                              "\u76f8\u673a\u6682\u4e0d\u53ef\u7528\uff0c\u53ef\u4ece\u76f8\u518c\u9009\u62e9\u4e8c\u7ef4\u7801",
                              0).show();
                     }
                  }
               }
               return;
            }
            case 25:
               cropAvatar();
               return;
            case 26: {
               PickerAdapter adapter = (PickerAdapter) p0;
               ImageEntry entry = (ImageEntry) p1;
               String key = (String) p2;
               WuiImagePickerActivity activity = (WuiImagePickerActivity) adapter.host;
               Context applicationContext = activity.getApplicationContext();
               Uri uri = entry.uri;
               // Opens the content URI on this background thread. A null stream, a read error, or
               // an exception from the detector all leave motionPhoto false.
               Object detector = MotionPhotoDetector.INSTANCE;
               boolean motionPhoto = false;
               try {
                  InputStream stream = applicationContext.getContentResolver().openInputStream(uri);
                  if (stream != null) {
                     boolean matched;
                     try {
                        // Only the first 256 KiB are inspected.
                        ByteArrayOutputStream head = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        // Reads in 8 KiB chunks and never asks for more than the cap. For example,
                        // after 258048 bytes the last read requests only 4096.
                        while (head.size() < 262144) {
                           int read = stream.read(buffer, 0, Math.min(8192, 262144 - head.size()));
                           if (read < 0) {
                              break;
                           }
                           head.write(buffer, 0, read);
                        }
                        matched = MotionPhotoDetector.isMotionPhoto(head.toByteArray());
                     } catch (Throwable e) {
                        try {
                           stream.close();
                        } catch (Throwable closeError) {
                           e.addSuppressed(closeError);
                        }
                        throw e;
                     }
                     stream.close();
                     motionPhoto = matched;
                  }
               } catch (Exception e) {}
               // The result is recorded and the key removed from the pending set before PickerTask
               // type 2 notifies the adapter on the UI thread.
               activity.motionPhotoResults.put(key, motionPhoto);
               activity.pendingChecks.remove(key);
               activity.runOnUiThread(new PickerTask(adapter, key, (byte) 2));
               return;
            }
            case 27: {
               galaxy screen = (galaxy) p0;
               View indicator = (ImageView) p1;
               AdaptiveSideLayout sideLayout = (AdaptiveSideLayout) p2;
               int initialState = galaxy.INITIAL_STATE;
               // Applies only if the views are still the screen's current ones and both have been
               // laid out with a non-zero height.
               if (indicator == screen.indicatorView && sideLayout == screen.sideLayout && indicator.getHeight() != 0
                     && sideLayout.getHeight() != 0) {
                  RenderState renderState = screen.renderState;
                  // Centres the indicator on the label's centre. For example, a label centre of
                  // 300 and an indicator height of 40 give translationY 280. A collapsed render
                  // state resets it to 0.
                  indicator.setTranslationY(renderState == null || !renderState.collapsed
                        ? sideLayout.getLabelCenterY() - indicator.getHeight() / 2.0F : 0.0F);
               }
               return;
            }
            case 28:
               finishJob();
               return;
            default: {
               // Every $type outside 0 to 28 ends up here.
               DiscussionView view = (DiscussionView) p0;
               CommentViews holder = (CommentViews) p1;
               BottomSheetDialog dialog = (BottomSheetDialog) p2;
               // Acts only if the holder is still the view's current input dialog and its
               // controller is enabled. The controller is then released and the sheet's position
               // reset.
               if (view.inputDialog == holder) {
                  InputDialogController controller = (InputDialogController) holder.controller;
                  if (controller.enabled) {
                     controller.release();
                     dialog.resetSheetPosition();
                  }
               }
               return;
            }
         }
      } catch (Throwable e) {
         // A checked exception from any branch leaves run() unchanged and unwrapped, even though
         // run() declares none.
         throw rethrow(e);
      }
   }

   /**
    * Builds the camera-device request task, type 19. It has the same completion rules as the
    * session variant, but submits to the device host's sink.
    */
   public DispatchTask3(CameraDeviceHost host, Request request, Completer completion) {
      this.$type = 19;
      Map emptyMap = Collections.emptyMap();
      this.p0 = host;
      this.p1 = request;
      this.p2 = completion;
   }

   /**
    * General constructor, used for every other type. The arguments go to p0 to p2 in order and
    * must match the casts of the chosen branch, or run() throws ClassCastException.
    */
   public DispatchTask3(Object first, Object second, Object third, byte type) {
      this.$type = type;
      this.p0 = first;
      this.p1 = second;
      this.p2 = third;
   }

   // Throws any Throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original Throwable is thrown unchanged. The declared
      // RuntimeException return type only lets callers write throw rethrow(e) so the compiler sees
      // the branch end.
      throw (T) thrown;
   }
}
