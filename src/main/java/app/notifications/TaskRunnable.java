package app.notifications;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.camera.dispatch.CameraSuspendLambda;
import app.comment.CommentViews;
import app.compat.RunnableHolder;
import app.constraints.ConstraintsTracker;
import app.countdown.CountdownState;
import app.coroutine.CoroutineLauncher;
import app.coroutine.Delegate;
import app.coroutine.TaskExecutor;
import app.discussion.image.SizedImageView;
import app.drawer.SheetHolder;
import app.emoji.FontLoadTask;
import app.concurrent.DirectExecutor;
import app.widget.expandable.ExpandableTextView;
import app.fontfile.FontFileReader;
import app.ui3.TraceNames;
import app.ui3.TypefaceBuilder;
import fontprovider.FontInfo;
import app.future.CancelledMarker;
import app.future.ListenableResult;
import app.loading.FontCallback;
import app.log.PlayerLog;
import app.login.OneKeyLoginPresenter;
import app.metadata.MediaSupport;
import app.model.MetadataRepo;
import app.model.SpecDao;
import app.model.SpecRecord;
import app.network.NetworkClient;
import androidx.dynamicanimation.animation.SpringAnimation;
import app.pinned.PinnedHeader;
import app.player.PlaybackException;
import app.player.Player;
import app.player.PlayerMessage;
import app.player.RenderListener;
import app.refresh.SpinnerView;
import app.reminder.ReminderSettings;
import app.result.SegmentedControl;
import app.runtime.WorkRuntime;
import app.ui.settings.ToggleSwitch;
import app.sheet.ConfirmDialog;
import app.sheet.InsetsFrameLayout;
import app.slide.SlideController;
import app.surface.Refresher;
import app.text.Concat;
import app.texture.TextureSurfaceHolder;
import app.theme.ColorUtils;
import app.topic.presenter.InputDialogController;
import app.trace.TraceIds;
import app.typeface.TypefaceSupport;
import app.typelib.SpringFactory;
import app.watch.ConstraintWatcher;
import app.work.BaseWorker;
import app.work.DelegateFactory;
import app.core.FailureResult;
import app.results.RetryResult;
import app.work.WorkLogger;
import app.worktags.ConstraintTags;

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
    * Selects the branch of run(); each value expects target to be of the type that branch casts it
    * to, so a mismatched pair fails with a ClassCastException.
    */
   public final byte taskId;
   public final Object target;

   /**
    * Delivers message through deliverExternalMessage (task 16); player is not kept.
    */
   public TaskRunnable(Player player, PlayerMessage message) {
      this.taskId = 16;
      this.target = message;
   }

   public TaskRunnable(Object target, byte taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   /**
    * Counts down once under state.lock and does nothing once state.finished is set. If count is 2
    * it becomes 1 and returns. If it is 1 it becomes 0 and completes the state. If it is already 0
    * it becomes -1, and an IllegalStateException is recorded as state.failure instead of
    * completing.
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
    * Starts the delegate worker named in the input data and settles a506 with exactly one result
    * on every path.
    */
   private void startDelegateWork() {
      ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
      // Stops if a506 already holds CancelledMarker, so cancelled work never creates a delegate.
      if (worker.a506.value instanceof CancelledMarker) {
         return;
      }

      Object className = worker.a36361.a22761.a42688.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
      String delegateClassName;
      // A value that is missing or not a String is treated like an empty name and ends in failure
      // below.
      if (className instanceof String) {
         delegateClassName = (String) className;
      } else {
         delegateClassName = null;
      }

      WorkLogger logger = WorkLogger.get();
      if (delegateClassName != null && delegateClassName.length() != 0) {
         Context context = worker.a32559;
         WorkerParameters parameters = worker.a4846;
         if ((worker.a28143 = DelegateFactory.create(context, delegateClassName, parameters)) == null) {
            logger.debug(ConstraintTags.TAG, "No worker to delegate to.");
            worker.a506.set(new FailureResult());
            return;
         }

         WorkRuntime runtime = WorkRuntime.getInstance(worker.a32559);
         SpecDao specDao = runtime.database.specDao();
         String id = worker.a36361.a42688.toString();
         SpecRecord spec = specDao.getSpec(id);
         // If no spec is stored for this work id, the constraints cannot be checked, so the work
         // fails.
         if (spec == null) {
            worker.a506.set(new FailureResult());
            return;
         }

         ConstraintsTracker tracker = new ConstraintsTracker(runtime.trackers);
         TaskExecutor dispatcher = (TaskExecutor) runtime.taskExecutor.dispatcher;
         Delegate watchJob = ConstraintWatcher.watch(tracker, spec, dispatcher, worker);
         // This listener is registered before the delegate starts, so the constraint watcher is
         // cancelled (task 11) whenever a506 completes, with any outcome.
         worker.a506.addListener(new TaskRunnable(watchJob, (byte) 11), new DirectExecutor((byte) 1));
         if (tracker.areAllMet(spec)) {
            logger.debug(ConstraintTags.TAG, "Constraints met for delegate ".concat(delegateClassName));
            try {
               BaseWorker delegate = worker.a28143;
               ListenableResult innerFuture = delegate.start();
               // The listener runs on a90 after the delegate's own future finishes.
               innerFuture.addListener(new DelegateStartRunnable(worker, innerFuture, (byte) 11), worker.a36361.a90);
               return;
            } catch (Throwable e) {
               String tag = ConstraintTags.TAG;
               String message = Concat.join("Delegated worker ", delegateClassName, " threw exception in startWork.");
               if (logger.level <= 3) {
                  Log.d(tag, message, e);
               }

               // If the delegate's startWork throws, the result depends on a45651, read under
               // a53145: retry when it is set, failure otherwise.
               synchronized (worker.a53145) {
                  if (worker.a45651) {
                     logger.debug(tag, "Constraints were unmet, Retrying.");
                     worker.a506.set(new RetryResult());
                  } else {
                     worker.a506.set(new FailureResult());
                  }
               }
               return;
            }
         }

         // Unmet constraints request a retry rather than a failure, so the work can run again
         // later.
         logger.debug(ConstraintTags.TAG, "Constraints not met for delegate " + delegateClassName + ". Requesting retry.");
         worker.a506.set(new RetryResult());
         return;
      }

      logger.error(ConstraintTags.TAG, "No worker to delegate to.");
      worker.a506.set(new FailureResult());
   }

   /**
    * Always marks the message processed, even if the handler throws. A PlaybackException is logged
    * and rethrown unchecked.
    */
   private void deliverExternalMessage() {
      PlayerMessage message = (PlayerMessage) this.target;
      try {
         synchronized (message) {
         }

         try {
            message.target.handleMessage(message.type, message.payload);
         } finally {
            message.markProcessed(true);
         }
      } catch (PlaybackException e) {
         PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
         throw new RuntimeException(e);
      }
   }

   @Override
   public void run() {
      // Any Throwable, checked ones included, leaves through rethrow unchanged.
      try {
         switch (this.taskId) {
            case 0:
               ((DispatchTask) this.target).dispatch();
               return;
            case 1:
               InputDialogController dialogController = (InputDialogController) ((CommentViews) this.target).controller;
               if (dialogController.visible) {
                  dialogController.refresh();
               }

               return;
            case 2: {
               FontLoadTask task = (FontLoadTask) this.target;
               // With no callback registered the fetch is skipped. The lock is released before the
               // slow fetch runs.
               synchronized (task.lock) {
                  if (task.callback == null) {
                     return;
                  }
               }

               try {
                  FontInfo fontInfo = task.fetch();
                  int statusCode = fontInfo.statusCode;
                  if (statusCode == 2) {
                     synchronized (task.lock) {
                     }
                  }

                  // Any non-zero status throws, and the catch below reports it to onError.
                  if (statusCode != 0) {
                     throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                  }

                  MetadataRepo metadataRepo;
                  try {
                     int sectionId = TraceIds.SECTION_ID;
                     // There are three beginSection calls. Each is closed by its own finally, so
                     // the trace stays balanced if typeface creation, mapping or parsing throws.
                     Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                     Context context = task.context;
                     FontInfo[] fontInfos = new FontInfo[]{fontInfo};
                     TypefaceBuilder typefaceBuilder = TypefaceSupport.IMPL;
                     Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));
                     Typeface typeface;
                     try {
                        typeface = TypefaceSupport.IMPL.createFromFontInfo(context, fontInfos, 0);
                     } finally {
                        Trace.endSection();
                     }

                     MappedByteBuffer buffer = FontFileReader.mapBuffer(task.context, fontInfo.uri);
                     // The font file has to map and the typeface has to build; if either fails the
                     // task goes to the error path.
                     if (buffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                     }

                     try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        metadataRepo = new MetadataRepo(typeface, MediaSupport.parseMetadata(buffer));
                     } finally {
                        Trace.endSection();
                     }
                  } finally {
                     Trace.endSection();
                  }

                  // The callback is read again under the lock and invoked while the lock is still
                  // held. It may have been cleared during the fetch.
                  synchronized (task.lock) {
                     FontCallback callback = task.callback;
                     if (callback != null) {
                        callback.onSuccess(metadataRepo);
                     }
                  }

                  // complete() runs on both the success path and the error path.
                  task.complete();
               } catch (Throwable e) {
                  synchronized (task.lock) {
                     FontCallback callback = task.callback;
                     if (callback != null) {
                        callback.onError(e);
                     }
                  }

                  task.complete();
               }

               return;
            }
            case 3:
               PhonePriceLadderActivity activity = (PhonePriceLadderActivity) this.target;
               String[] labels = PhonePriceLadderActivity.labels;
               LinearLayoutManager layoutManager = (LinearLayoutManager) activity.ladderView.getLayoutManager();
               if (layoutManager != null) {
                  layoutManager.a2626(0, 0);
               }

               return;
            case 4:
               TextureSurfaceHolder holder = (TextureSurfaceHolder) this.target;
               int defaultFlags = TextureSurfaceHolder.defaultFlags;
               Surface surface = holder.surface;
               // Renderers are detached from the surface before it is released. The surface
               // texture is released before the surface.
               if (surface != null) {
                  for (RenderListener listener : (CopyOnWriteArrayList<RenderListener>) holder.renderListeners) {
                     listener.controls.setOutputSurface(null);
                  }
               }

               SurfaceTexture surfaceTexture = holder.surfaceTexture;
               if (surfaceTexture != null) {
                  surfaceTexture.release();
               }

               if (surface != null) {
                  surface.release();
               }

               // The fields are nulled, so running this task again skips every release.
               holder.surfaceTexture = null;
               holder.surface = null;
               return;
            case 5:
               ((OneKeyLoginPresenter) this.target).restoreLoginUi();
               return;
            case 6:
               CoroutineLauncher.launch(
                  new CameraSuspendLambda((NetworkClient) this.target, null, (byte) 2)
               );
               return;
            case 7:
               SpinnerView spinnerView = (SpinnerView) this.target;
               if (!spinnerView.spinning) {
                  spinnerView.setVisibility(View.INVISIBLE);
               }

               return;
            case 8:
               SegmentedControl control = (SegmentedControl) this.target;
               int selectedIndex = control.selectedIndex;
               // An index of -1 or past the last tab, including when textViews is empty, changes
               // nothing.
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
               if (!ReminderSettings.isNotificationReminderEnabled(service)) {
                  service.stopSelf();
                  return;
               }

               // Throttles fetches to at most one every 10 s; a lastActiveTime of 0 means never.
               // Example: last 5000, now 12000, gap 7000 < 10000, so it returns.
               final long now = SystemClock.elapsedRealtime();
               if (service.lastActiveTime != 0L && now - service.lastActiveTime < 10000L) {
                  return;
               }

               // The timestamp is set before the fetch, so a failed fetch still counts toward the
               // 10 s window.
               service.lastActiveTime = now;

               try {
                  // The compareAndSet lets only one fetch run at a time. The finally always resets
                  // the flag, even when the fetch throws.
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
               ((Delegate) this.target).cancel(null);
               return;
            case 12:
               ImageView imageView = (ImageView) this.target;
               PathInterpolator interpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
               Drawable drawable = imageView.getDrawable();
               GifDrawable animatedDrawable = drawable instanceof GifDrawable ? (GifDrawable) drawable : null;
               // The drawable is started only if it is an AnimatedDrawable that is not already
               // running.
               if (animatedDrawable != null && !animatedDrawable.isRunning()) {
                  animatedDrawable.start();
               }

               return;
            case 13:
               countDown();
               return;
            case 14:
               ConfirmDialog dialog = (ConfirmDialog) this.target;
               // The panel is placed below its resting position by its height plus dipToPx(40),
               // made opaque, and sprung back to 0. This needs a laid-out height; a height of 0
               // moves it only by the fixed offset.
               int height = ((LinearLayout) dialog.panel).getHeight();
               float translationY = ColorUtils.dipToPx(40) + height;
               ((LinearLayout) dialog.panel).setTranslationY(translationY);
               ((LinearLayout) dialog.panel).setAlpha(1.0F);
               SpringAnimation animation = new SpringAnimation((LinearLayout) dialog.panel, SpringAnimation.TRANSLATION_Y, 0.0F);
               animation.setSpring(SpringFactory.createSpring(0.0F, 0.8F, 350.0F));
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
               // a4846 is cancelled only when a53145 holds CancelledMarker; otherwise nothing
               // happens.
               if (coroutineWorker.a53145.value instanceof CancelledMarker) {
                  coroutineWorker.a4846.cancel(null);
               }

               return;
            case 19:
               ((PinnedHeader) this.target).refresh();
               return;
            case 20:
               ((Refresher) this.target).rebind();
               return;
            case 21:
               SheetHolder sheetHolder = (SheetHolder) this.target;
               // pending is cleared before the sheet is opened, whichever branch runs.
               sheetHolder.pending = false;
               SideSheetBehavior behavior = (SideSheetBehavior) sheetHolder.behavior;
               SlideController slideController = behavior.a46990;
               if (slideController != null && slideController.isActive()) {
                  sheetHolder.openSheet(sheetHolder.pendingTarget);
               } else if (behavior.a47370 == 2) {
                  behavior.a17934(sheetHolder.pendingTarget);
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
               // Waits at most 1 s for the thread to finish after quit().
               handlerThread.join(1000L);
               return;
            case 25:
               ExecutorService executor = (ExecutorService) this.target;
               executor.shutdownNow();
               executor.awaitTermination(1L, TimeUnit.SECONDS);
               return;
            case 26:
               // All executors are shut down before any is awaited, so they terminate in parallel.
               // Each wait is capped at 1 s.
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
               RunnableHolder runnableHolder = (RunnableHolder) this.target;
               Runnable delegate = runnableHolder.delegate;
               // The delegate runs at most once. It is cleared only after it returns normally; if
               // it throws, it stays set.
               if (delegate != null) {
                  delegate.run();
                  runnableHolder.delegate = null;
               }
         }
      } catch (Throwable thrown) {
         // run() cannot declare checked exceptions. rethrow passes them through unwrapped, for
         // example an InterruptedException from join or awaitTermination.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (e.g. from join or awaitTermination) unchanged.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
