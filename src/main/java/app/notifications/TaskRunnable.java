/*
 * Bundles many unrelated one-shot actions into a single Runnable type. A byte taskId picks the
 * action in run, and target holds the one object that action works on, cast back to the type the
 * case expects. Most cases are short UI or lifecycle nudges, such as refreshing a view, releasing
 * a texture surface, cancelling a job or shutting down executors. The longer paths are a countdown
 * step, starting a WorkManager delegate worker once its constraints hold, delivering an ExoPlayer
 * message on another thread, and building an EmojiCompat MetadataRepo from a fetched font. Any
 * throwable raised by a case leaves run through rethrow as the same object.
 */
package app.notifications;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.camera.dispatch.CameraSuspendLambda;
import app.comment.CommentViews;
import app.compat.RunnableHolder;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import app.countdown.CountdownState;
import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import app.discussion.image.SizedImageView;
import androidx.emoji2.text.EmojiCompat;
import androidx.work.impl.utils.SynchronousExecutor;
import app.widget.expandable.ExpandableTextView;
import androidx.core.graphics.TypefaceCompatUtil;
import app.ui3.TraceNames;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import app.login.OneKeyLoginPresenter;
import androidx.emoji2.text.MetadataRepo;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpec;
import app.camera.backend.CameraBackends;
import androidx.dynamicanimation.animation.SpringAnimation;
import app.pinned.PinnedHeader;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import app.player.RenderListener;
import app.refresh.SpinnerView;
import app.ui2.NotificationScheduler;
import app.result.SegmentedControl;
import androidx.work.impl.WorkManagerImpl;
import app.ui.settings.ToggleSwitch;
import app.sheet.ConfirmDialog;
import app.sheet.InsetsFrameLayout;
import androidx.customview.widget.ViewDragHelper;
import app.surface.Refresher;
import app.texture.TextureSurfaceHolder;
import app.theme.ColorUtils;
import app.topic.presenter.InputDialogController;
import app.trace.TraceIds;
import types.TypeLib;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import androidx.work.ListenableWorker;
import app.reflect.Internals;
import java.util.concurrent.CancellationException;
import androidx.work.Logger;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.push.NotificationKeepAliveService;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

// Runs one of several small tasks on the target object, selected by taskId.
public final class TaskRunnable implements Runnable {
   /**
    * Values 0 to 28 select named cases; any other value falls to the default, which runs a held
    * delegate once. Value 11 is created by startDelegateWork itself, and value 16 by the
    * PlayerMessage constructor.
    */
   public final byte taskId;
   public final Object target;

   /**
    * The player argument is not stored; only the message is kept, and taskId 16 routes run to
    * deliverExternalMessage.
    */
   public TaskRunnable(Object player, PlayerMessage message) {
      this.taskId = 16;
      this.target = message;
   }

   public TaskRunnable(Object target, byte taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   /**
    * Decrements the shared count under state.lock unless the state has already finished. A count
    * still above zero just returns, and reaching exactly zero calls complete. Going below zero
    * records an IllegalStateException as the failure instead: count 1 becomes 0 and completes,
    * while a count already at 0 becomes -1 and records the failure.
    */
   private void countDown() {
      CountdownState state = (CountdownState) this.target;
      synchronized (state.lock) {
         if (!state.finished) {
            long remaining = state.count -= 1L;
            if (remaining > 0L) {
               return;
            }

            if (remaining < 0L) {
               IllegalStateException failure = new IllegalStateException();
               synchronized (state.lock) {
                  state.failure = failure;
               }
               return;
            }

            state.complete();
            return;
         }
      }
   }

   /**
    * Runs the constraint-tracking flow for a ConstraintTrackingWorker. It reads the delegate class
    * name from the input data, creates that worker and checks the stored WorkSpec's constraints.
    * It then either starts the delegate or settles the outer future with retry or failure. The
    * worker's private fields are read and written by name through Internals.
    */
   private void startDelegateWork() {
      ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
      // A future that is already cancelled means the work was stopped, so nothing is created or
      // started.
      if (((SettableFuture) Internals.get(worker, "future")).isCancelled()) {
         return;
      }

      Object className = worker.getInputData().getKeyValueMap().get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
      String delegateClassName;
      // A missing or non-String value is treated as no class name and ends in failure at the
      // bottom of this method.
      if (className instanceof String) {
         delegateClassName = (String) className;
      } else {
         delegateClassName = null;
      }

      Logger logger = Logger.get();
      if (delegateClassName != null && delegateClassName.length() != 0) {
         Context context = worker.getApplicationContext();
         WorkerParameters parameters = (WorkerParameters) Internals.get(worker, "workerParameters");
         // The delegate is built from the class name with the same parameters and stored in the
         // worker's delegate field, which getDelegate then returns.
         Internals.set(worker, "delegate", parameters.getWorkerFactory().createWorkerWithDefaultFallback(context, delegateClassName, parameters));
         if (worker.getDelegate() == null) {
            logger.debug((String) Internals.getStatic("androidx.work.impl.workers.ConstraintTrackingWorkerKt", "TAG"), "No worker to delegate to.");
            ((SettableFuture) Internals.get(worker, "future")).set(ListenableWorker.Result.failure());
            return;
         }

         WorkManagerImpl runtime = WorkManagerImpl.getInstance(worker.getApplicationContext());
         WorkSpecDao specDao = runtime.getWorkDatabase().workSpecDao();
         String id = worker.getId().toString();
         // Without a WorkSpec row for this id the constraints cannot be checked, so the work
         // fails.
         WorkSpec spec = specDao.getWorkSpec(id);
         if (spec == null) {
            ((SettableFuture) Internals.get(worker, "future")).set(ListenableWorker.Result.failure());
            return;
         }

         WorkConstraintsTracker tracker = new WorkConstraintsTracker(runtime.getTrackers());
         CoroutineDispatcher dispatcher = runtime.getWorkTaskExecutor().getTaskCoroutineDispatcher();
         // The constraints are watched on the task dispatcher with the worker as listener. A
         // taskId-11 TaskRunnable cancels the watch job as soon as the outer future completes,
         // whatever its result.
         Job watchJob = WorkConstraintsTrackerKt.listen(tracker, spec, dispatcher, worker);
         ((SettableFuture) Internals.get(worker, "future")).addListener(new TaskRunnable(watchJob, (byte) 11), new SynchronousExecutor());
         // If the constraints hold now, the delegate is started. When its future completes, a
         // static lambda of ConstraintTrackingWorker runs on the background executor with the
         // worker and that inner future.
         if (tracker.areAllConstraintsMet(spec)) {
            logger.debug((String) Internals.getStatic("androidx.work.impl.workers.ConstraintTrackingWorkerKt", "TAG"), "Constraints met for delegate ".concat(delegateClassName));
            try {
               ListenableWorker delegate = worker.getDelegate();
               ListenableFuture innerFuture = delegate.startWork();
               innerFuture.addListener(() -> Internals.callStatic("androidx.work.impl.workers.ConstraintTrackingWorker", "setupAndRunConstraintTrackingWork$lambda$3", worker, innerFuture), worker.getBackgroundExecutor());
               return;
            } catch (Throwable e) {
               String tag = (String) Internals.getStatic("androidx.work.impl.workers.ConstraintTrackingWorkerKt", "TAG");
               String message = "Delegated worker " + delegateClassName + " threw exception in startWork.";
               // The exception is logged only when the logger's level is 3 or lower.
               if ((Integer) Internals.get(logger, "mLoggingLevel") <= 3) {
                  Log.d(tag, message, e);
               }

               synchronized (Internals.get(worker, "lock")) {
                  if ((Boolean) Internals.get(worker, "areConstraintsUnmet")) {
                     logger.debug(tag, "Constraints were unmet, Retrying.");
                     ((SettableFuture) Internals.get(worker, "future")).set(ListenableWorker.Result.retry());
                  } else {
                     ((SettableFuture) Internals.get(worker, "future")).set(ListenableWorker.Result.failure());
                  }
               }
               return;
            }
         }

         // If the constraints are not met at start, the outer future asks for a retry rather than
         // failing.
         logger.debug((String) Internals.getStatic("androidx.work.impl.workers.ConstraintTrackingWorkerKt", "TAG"), "Constraints not met for delegate " + delegateClassName + ". Requesting retry.");
         ((SettableFuture) Internals.get(worker, "future")).set(ListenableWorker.Result.retry());
         return;
      }

      logger.error((String) Internals.getStatic("androidx.work.impl.workers.ConstraintTrackingWorkerKt", "TAG"), "No worker to delegate to.");
      ((SettableFuture) Internals.get(worker, "future")).set(ListenableWorker.Result.failure());
   }

   /**
    * Delivers a PlayerMessage on the current thread. A message cancelled beforehand is skipped.
    * Otherwise its target handles the type and payload, and the message is marked processed even
    * if handling throws. An ExoPlaybackException is logged and rethrown wrapped in a
    * RuntimeException.
    */
   private void deliverExternalMessage() {
      PlayerMessage message = (PlayerMessage) this.target;
      try {
         // Only the cancel check holds the message's monitor; handling runs outside it.
         synchronized (message) {
            if (message.isCanceled()) {
               return;
            }
         }

         try {
            message.getTarget().handleMessage(message.getType(), message.getPayload());
         } finally {
            message.markAsProcessed(true);
         }
      } catch (ExoPlaybackException e) {
         androidx.media3.common.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
         throw new RuntimeException(e);
      }
   }

   @Override
   public void run() {
      try {
         switch (this.taskId) {
            case 0:
               ((DispatchTask) this.target).dispatch();
               return;
            case 1:
               InputDialogController dialogController = (InputDialogController) ((CommentViews) this.target).controller;
               // The refresh happens only while the dialog is visible, so a hidden dialog is left
               // alone.
               if (dialogController.visible) {
                  dialogController.refresh();
               }

               return;
            // Loads an emoji font for the loader object in target, using its private fields by
            // name. It fetches a FontInfo, builds a Typeface and memory-maps the font file. It
            // then creates a MetadataRepo and reports it, or any throwable along the way, to
            // mCallback, and calls cleanUp either way.
            case 2: {
               Object task = this.target;
               // With no callback set, nobody awaits a result, so the fetch is skipped entirely.
               synchronized (Internals.get(task, "mLock")) {
                  if (Internals.get(task, "mCallback") == null) {
                     return;
                  }
               }

               try {
                  FontInfo fontInfo = (FontInfo) Internals.call(task, "retrieveFontInfo");
                  int statusCode = fontInfo.getResultCode();
                  if (statusCode == 2) {
                     synchronized (Internals.get(task, "mLock")) {
                     }
                  }

                  // Any result code other than 0 aborts; the catch below reports the
                  // RuntimeException through onFailed. For example, code 1 gives "fetchFonts
                  // result is not OK. (1)".
                  if (statusCode != 0) {
                     throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                  }

                  MetadataRepo metadataRepo;
                  try {
                     int sectionId = TraceIds.SECTION_ID;
                     // Each beginSection is paired with an endSection in a finally, so the nested
                     // trace sections close even when building fails.
                     Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                     Context context = (Context) Internals.get(task, "mContext");
                     FontInfo[] fontInfos = new FontInfo[]{fontInfo};
                     Object typefaceBuilder = Internals.getStatic("androidx.core.graphics.TypefaceCompat", "sTypefaceCompatImpl");
                     Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));
                     Typeface typeface;
                     try {
                        typeface = (Typeface) Internals.call(typefaceBuilder, "createFromFontInfo", context, null, fontInfos, 0);
                     } finally {
                        Trace.endSection();
                     }

                     // MetadataRepo.create needs both the Typeface and the mapped font buffer, so
                     // either one being null fails the load.
                     MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap((Context) Internals.get(task, "mContext"), null, fontInfo.getUri());
                     if (buffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                     }

                     try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        metadataRepo = MetadataRepo.create(typeface, buffer);
                     } finally {
                        Trace.endSection();
                     }
                  } finally {
                     Trace.endSection();
                  }

                  // The callback is read again under the lock because it may have been cleared
                  // since the first check; a null callback at this point receives nothing.
                  synchronized (Internals.get(task, "mLock")) {
                     EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) Internals.get(task, "mCallback");
                     if (callback != null) {
                        callback.onLoaded(metadataRepo);
                     }
                  }

                  Internals.call(task, "cleanUp");
               } catch (Throwable e) {
                  synchronized (Internals.get(task, "mLock")) {
                     EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) Internals.get(task, "mCallback");
                     if (callback != null) {
                        callback.onFailed(e);
                     }
                  }

                  Internals.call(task, "cleanUp");
               }

               return;
            }
            case 3:
               PhonePriceLadderActivity activity = (PhonePriceLadderActivity) this.target;
               String[] labels = PhonePriceLadderActivity.labels;
               // Scrolls the list back to its first item with zero offset; nothing happens if no
               // layout manager is set.
               LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
               if (layoutManager != null) {
                  layoutManager.scrollToPositionWithOffset(0, 0);
               }

               return;
            case 4:
               TextureSurfaceHolder holder = (TextureSurfaceHolder) this.target;
               int defaultFlags = TextureSurfaceHolder.defaultFlags;
               Surface surface = holder.surface;
               if (surface != null) {
                  // Every listener's renderer is detached from the surface before the
                  // SurfaceTexture and then the Surface are released. Both fields are cleared
                  // afterwards, so the holder no longer refers to released objects.
                  for (RenderListener listener : (CopyOnWriteArrayList<RenderListener>) holder.renderListeners) {
                     listener.renderer.setOutputSurface(null);
                  }
               }

               SurfaceTexture surfaceTexture = holder.surfaceTexture;
               if (surfaceTexture != null) {
                  surfaceTexture.release();
               }

               if (surface != null) {
                  surface.release();
               }

               holder.surfaceTexture = null;
               holder.surface = null;
               return;
            case 5:
               ((OneKeyLoginPresenter) this.target).restoreLoginUi();
               return;
            case 6:
               // Starts a coroutine through CoroutineLauncher that runs CameraSuspendLambda with
               // this backend and selector 2.
               CoroutineLauncher.launch(
                  new CameraSuspendLambda((CameraBackends) this.target, null, (byte) 2)
               );
               return;
            case 7:
               SpinnerView spinnerView = (SpinnerView) this.target;
               // Hides the spinner while keeping its layout space, but only if it is not spinning
               // when this runs; a restart before then keeps it shown.
               if (!spinnerView.spinning) {
                  spinnerView.setVisibility(View.INVISIBLE);
               }

               return;
            case 8:
               SegmentedControl control = (SegmentedControl) this.target;
               int selectedIndex = control.selectedIndex;
               // An out-of-range selection, such as -1 or an index past the last text view, skips
               // the update; otherwise the background, the text colours and then the indicator
               // position are refreshed.
               if (selectedIndex < 0 || selectedIndex >= control.textViews.size()) {
                  return;
               }

               control.updateIndicatorBackground();
               control.updateTextColors();
               control.moveIndicatorTo(control.selectedIndex, false);
               return;
            case 9:
               NotificationKeepAliveService service = (NotificationKeepAliveService) this.target;
               int mode = NotificationKeepAliveService.MODE_DEFAULT;
               // Stops the service once notification reminders are disabled, so no fetch happens.
               if (!NotificationScheduler.isNotificationReminderEnabled(service)) {
                  service.stopSelf();
                  return;
               }

               final long now = SystemClock.elapsedRealtime();
               // Throttle: a run within 10000 ms of the last one does nothing, and lastActiveTime
               // 0 means there has been no run yet. For example, with the last run at 50000, now
               // 55000 is skipped and now 61000 fetches.
               if (service.lastActiveTime != 0L && now - service.lastActiveTime < 10000L) {
                  return;
               }

               service.lastActiveTime = now;

               try {
                  // The running flag lets only one fetch proceed at a time across callers. It is
                  // reset in finally so a throwing fetch does not block later ones, and
                  // RuntimeExceptions are swallowed rather than leaving run.
                  if (NotificationCheckWorker.running.compareAndSet(false, true)) {
                     try {
                        NotificationCheckWorker.fetchNotifications(service.getApplicationContext());
                     } finally {
                        NotificationCheckWorker.running.set(false);
                     }
                  }
               } catch (RuntimeException ignored) {
               }

               return;
            case 10:
               startDelegateWork();
               return;
            case 11:
               ((Job) this.target).cancel((CancellationException) null);
               return;
            case 12:
               ImageView imageView = (ImageView) this.target;
               PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
               Drawable drawable = imageView.getDrawable();
               // Starts a GIF drawable only if it is not already running; any other kind of
               // drawable is left alone.
               GifDrawable animatedDrawable = drawable instanceof GifDrawable ? (GifDrawable) drawable : null;
               if (animatedDrawable != null && !animatedDrawable.isRunning()) {
                  animatedDrawable.start();
               }

               return;
            case 13:
               countDown();
               return;
            case 14:
               ConfirmDialog dialog = (ConfirmDialog) this.target;
               // Moves the panel down by its own height plus 40 dp, makes it opaque and springs it
               // back to translation 0. If dipToPx(40) returns 80 and the height is 300, it starts
               // 380 px down.
               int height = ((LinearLayout) dialog.panel).getHeight();
               float translationY = ColorUtils.dipToPx(40) + height;
               ((LinearLayout) dialog.panel).setTranslationY(translationY);
               ((LinearLayout) dialog.panel).setAlpha(1.0F);
               SpringAnimation animation = new SpringAnimation((LinearLayout) dialog.panel, SpringAnimation.TRANSLATION_Y, 0.0F);
               animation.setSpring(TypeLib.createSpring(0.0F, 0.8F, 350.0F));
               animation.setStartVelocity(2200.0F);
               animation.start();
               return;
            case 15:
               ((InsetsFrameLayout) this.target).requestLayout();
               return;
            case 16:
               deliverExternalMessage();
               return;
            case 17:
               ToggleSwitch toggleSwitch = (ToggleSwitch) this.target;
               toggleSwitch.updateColors();
               toggleSwitch.updateKnobPosition();
               toggleSwitch.invalidate();
               return;
            case 18:
               CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
               // Cancels the coroutine job when the worker's future was cancelled, so the
               // coroutine stops with it; an uncancelled future leaves the job running.
               if (((SettableFuture) Internals.get(coroutineWorker, "future")).isCancelled()) {
                  ((Job) Internals.get(coroutineWorker, "job")).cancel((CancellationException) null);
               }

               return;
            case 19:
               ((PinnedHeader) this.target).refresh();
               return;
            case 20:
               ((Refresher) this.target).rebind();
               return;
            case 21:
               Object sheetHolder = this.target;
               // Clears the posted flag first so a new settle step can be posted. While the drag
               // helper is still settling, continueSettlingToState runs again for targetState;
               // otherwise a behavior still in state 2 is set to targetState.
               Internals.set(sheetHolder, "isContinueSettlingRunnablePosted", false);
               SideSheetBehavior behavior = (SideSheetBehavior) Internals.get(sheetHolder, "this$0");
               ViewDragHelper slideController = (ViewDragHelper) Internals.get(behavior, "viewDragHelper");
               if (slideController != null && slideController.continueSettling(true)) {
                  Internals.call(sheetHolder, "continueSettlingToState", Internals.get(sheetHolder, "targetState"));
               } else if ((Integer) Internals.get(behavior, "state") == 2) {
                  Internals.call(behavior, "setStateInternal", Internals.get(sheetHolder, "targetState"));
               }

               return;
            case 22:
               ((ExpandableTextView) this.target).applyState();
               return;
            case 23:
               ((SizedImageView) this.target).applySize();
               return;
            case 24:
               HandlerThread handlerThread = (HandlerThread) this.target;
               handlerThread.quit();
               // Waits at most 1000 ms for the thread to end after its looper quits; an
               // InterruptedException from join leaves run through rethrow.
               handlerThread.join(1000L);
               return;
            case 25:
               ExecutorService executor = (ExecutorService) this.target;
               // Interrupts the executor's running tasks and waits up to one second; whether it
               // actually terminated is not checked.
               executor.shutdownNow();
               executor.awaitTermination(1L, TimeUnit.SECONDS);
               return;
            case 26:
               // Every executor is told to stop before any wait begins, so they wind down together
               // rather than one after another.
               for (ExecutorService service1 : (ArrayList<ExecutorService>) this.target) {
                  service1.shutdownNow();
               }

               for (ExecutorService service2 : (ArrayList<ExecutorService>) this.target) {
                  service2.awaitTermination(1L, TimeUnit.SECONDS);
               }

               return;
            case 27:
               EditProfile editProfile = (EditProfile) this.target;
               editProfile.cardView = null;
               return;
            case 28:
               TextView textView = (TextView) this.target;
               String[] profileLabels = Profile.labels;
               textView.setVisibility(View.GONE);
               return;
            default:
               // Runs the held delegate at most once and clears it afterwards; if delegate.run
               // throws, the field stays set.
               RunnableHolder runnableHolder = (RunnableHolder) this.target;
               Runnable delegate = runnableHolder.delegate;
               if (delegate != null) {
                  delegate.run();
                  runnableHolder.delegate = null;
               }
         }
      } catch (Throwable thrown) {
         // Checked exceptions from join or awaitTermination reach here too; the throw keyword only
         // satisfies the compiler, since rethrow never returns.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (e.g. from join or awaitTermination) unchanged.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T lets the compiler accept throwing any Throwable without declaring
      // it; at runtime the original object is thrown as is.
      throw (T) thrown;
   }
}
