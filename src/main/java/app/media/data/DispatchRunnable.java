/*
 * Runs one of many small jobs, chosen by the byte kind and done on the object held as target. Some
 * jobs are one-off calls. Others are ticks that post this same instance again, through a Handler
 * or postOnAnimation, until a stop condition holds. These ticks cover exposure tracking, drag
 * auto-scroll, countdowns, progress updates and list auto-scroll. Many branches read, write or
 * call private or package-private members of library classes by name through Internals. Each
 * branch casts target to the type it expects, so a mismatched kind and target fails with
 * ClassCastException when run. Any Throwable leaving a branch is rethrown unchanged through
 * sneakyThrow, including checked ones.
 */
package app.media.data;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.Worker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.ui.community.view.video.VideoFullscreenActivity;


import VideoQueryResult.ReferenceCleaner;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import app.adapter.CompatDelegate;

import app.imageviewer.pager.PagerStartListener;
import app.imageviewer.pager.ZoomImageView;

import app.live.player.PlayerState;
import app.live.player.VideoPlayerView;

import app.media2.WatermarkRenderer;

import app.playback.TriggerCallback;

import events.Event;

import app.publish.ui.PhotoGridDragController;

import app.theme.ColorUtils;
import app.theme.ExposureRecord;
import app.theme.FeedAdapterModel;

import app.ui2.DurationFormat;

import async.TaskFuture;

import auth.Dispatcher;

import androidx.core.widget.AutoScrollHelper;
import android.widget.ListView;

import app.binder.Binder;

import com.google.android.gms.common.api.Api;

import androidx.customview.widget.ViewDragHelper;

import androidx.appcompat.graphics.drawable.DrawableContainerCompat;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.tasks.ScheduledTask;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import androidx.lifecycle.LiveData;

import androidx.recyclerview.widget.ItemTouchHelper;


import app.galaxy.render.ReleasableHolder;


import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskRunner;
import app.logging.LogRecord;
import app.logging.LogTag;

import androidx.work.ListenableWorker;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import app.reflect.Internals;

/**
 * The pair (target, kind) is fixed at construction, so one instance always repeats the same job
 * when it is posted again.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 are handled, and any other value reaches the
     * default branch.
     */
    public final byte kind;
    /**
     * Its required type depends on kind, e.g. a TaskRunner for 3 or a FeedAdapterModel for 4.
     */
    public final Object target;

    public DispatchRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes the pending LiveData value and delivers it, the way LiveData's own posting runnable
     * does.
     */
    private final void postPendingValue() {
        Object pendingValue;
        // The read and the reset to NOT_SET happen under mDataLock, so a concurrent writer either
        // lands before the read or sees NOT_SET and posts anew.
        synchronized (Internals.get((LiveData) target, "mDataLock")) {
            pendingValue = Internals.get((LiveData) target, "mPendingData");
            Internals.set((LiveData) target, "mPendingData", Internals.getStatic("androidx.lifecycle.LiveData", "NOT_SET"));
        }
        // setValue runs outside the lock, so observers notified by it do not run while mDataLock
        // is held.
        Internals.call((LiveData) target, "setValue", pendingValue);
    }

    /**
     * Drains the serial queue on the calling thread until it is empty. The state check and the
     * state change happen under the queue lock, so only one drainer runs at a time; a second
     * caller sees RUNNING and returns at once. workerRunCount rises once per drain, not once per
     * task.
     */
    public void drainQueue() {
        // Ensures the RUNNING check and the run-count increment happen only on the first pass of
        // the loop, not once per task.
        boolean hasSetRunning = false;
        // Collects interrupt flags seen between tasks so they can be restored on exit.
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                // CameraX's package-private SequentialExecutor, reached by name.
                Object serialQueue = this.target;
                Runnable task;
                synchronized (Internals.get(serialQueue, "mQueue")) {
                    // worker state RUNNING marks a running worker, IDLE an idle one
                    if (!hasSetRunning) {
                        if (Internals.get(serialQueue, "mWorkerRunningState") == Internals.getStatic("androidx.camera.core.impl.utils.executor.SequentialExecutor$WorkerRunningState", "RUNNING")) {
                            return;
                        }
                        Internals.set(serialQueue, "mWorkerRunCount", (Long) Internals.get(serialQueue, "mWorkerRunCount") + 1L);
                        Internals.set(serialQueue, "mWorkerRunningState", Internals.getStatic("androidx.camera.core.impl.utils.executor.SequentialExecutor$WorkerRunningState", "RUNNING"));
                        hasSetRunning = true;
                    }
                    // poll() returns null on an empty deque, which ends the drain below.
                    task = (Runnable) ((java.util.Deque) Internals.get(serialQueue, "mQueue")).poll();
                    if (task == null) {
                        // IDLE is set in the same locked block that saw the queue empty, so a task
                        // added afterwards finds IDLE and can start a new drain.
                        Internals.set(serialQueue, "mWorkerRunningState", Internals.getStatic("androidx.camera.core.impl.utils.executor.SequentialExecutor$WorkerRunningState", "IDLE"));
                        return;
                    }
                }
                // Thread.interrupted() clears the flag, so an interrupt left by one task does not
                // reach the next. The flag is restored in the finally block.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    // A RuntimeException is logged and the loop goes on to the next task. An Error
                    // leaves the method and is handled by kind 8.
                    task.run();
                } catch (RuntimeException e) {
                    WatermarkRenderer.errorWithThrowable("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interruptedDuringTask) {
                // Re-raises the interrupt that was cleared between tasks, so the caller's thread
                // still sees it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Every branch runs inside this try, so whatever escapes is rethrown as is by sneakyThrow.
        try {
            switch (this.kind) {
                case 0:
                    {
                        // Runs a CompatDelegate built on the holder inside the guard's critical
                        // section.
                        WorkInitializer holder = (WorkInitializer) this.target;
                        ((SynchronizationGuard) Internals.get(holder, "guard")).runCriticalSection(new CompatDelegate(holder));
                        return;
                    }
                case 1:
                    {
                        ZoomImageView imageView = (ZoomImageView) this.target;
                        // configured is cleared on each run, whatever the sizes below turn out to
                        // be.
                        imageView.configured = false;
                        if (!imageView.layoutDisabled) {
                            Drawable drawable = imageView.getDrawable();
                            // All four sizes must be positive. A 0x0 drawable or an unmeasured
                            // view leaves layoutDisabled false, so a later run can try again.
                            if (drawable != null && drawable.getIntrinsicWidth() > 0
                                    && drawable.getIntrinsicHeight() > 0 && imageView.getWidth() > 0
                                    && imageView.getHeight() > 0) {
                                // Set before the listener runs, so later runs skip this block and
                                // the listener fires at most once until layoutDisabled is cleared
                                // elsewhere.
                                imageView.layoutDisabled = true;
                                PagerStartListener readyListener = imageView.overlayListener;
                                if (readyListener != null) {
                                    readyListener.invoke();
                                }
                            }
                        }
                        return;
                    }
                case 2:
                    {
                        DrawableContainerCompat drawable = (DrawableContainerCompat) this.target;
                        // Calls the container's animate(true) by name, then invalidateSelf asks
                        // for a redraw with the new state.
                        Internals.call(drawable, "animate", true);
                        drawable.invalidateSelf();
                        return;
                    }
                case 3:
                    {
                        TaskRunner scheduler = (TaskRunner) this.target;
                        Task job;
                        synchronized (scheduler) {
                            // runCallCount is bumped under the scheduler's monitor, and the first
                            // job is fetched under the same monitor.
                            Internals.set(scheduler, "runCallCount", (Integer) Internals.get(scheduler, "runCallCount") + 1);
                            job = scheduler.awaitTaskToRun();
                        }
                        // A null job means nothing was ready, so the thread returns without
                        // renaming itself.
                        if (job != null) {
                            Thread thread = Thread.currentThread();
                            // The thread's own name is saved here and restored in the finally
                            // block, even when a job throws.
                            String oldName = thread.getName();
                            try {
                                while (true) {
                                    try {
                                        // Names the thread after the current job while it runs,
                                        // then takes that job's logger and queue for the log
                                        // lines.
                                        thread.setName(job.getName());
                                        Logger logger = (Logger) Internals.call(this.target, "getLogger$okhttp");
                                        TaskQueue queue = (TaskQueue) Internals.call(job, "getQueue$okhttp");
                                        // Computed once per job. When false, startNanos stays -1
                                        // and is never used, because every log line is guarded by
                                        // the same flag.
                                        boolean loggable = logger.isLoggable(Level.FINE);
                                        long startNanos;
                                        if (loggable) {
                                            startNanos = System.nanoTime();
                                            DurationFormat.logEntry(logger, new LogRecord(job.getName()), new LogTag((String) Internals.call(queue, "getName$okhttp")), "starting");
                                        } else {
                                            startNanos = -1L;
                                        }
                                        long delayNanos;
                                        try {
                                            // The delay returned by runOnce is handed to afterRun
                                            // below.
                                            delayNanos = job.runOnce();
                                        } catch (Throwable failure) {
                                            if (loggable) {
                                                DurationFormat.logEntry(logger, new LogRecord(job.getName()), new LogTag((String) Internals.call(queue, "getName$okhttp")),
                                                        "failed a run in " + DurationFormat.formatNanos(System.nanoTime() - startNanos));
                                            }
                                            // After logging the failure, the Throwable is rethrown
                                            // so the outer catch can report the job to afterRun
                                            // with -1 and false.
                                            throw failure;
                                        }
                                        if (loggable) {
                                            DurationFormat.logEntry(logger, new LogRecord(job.getName()), new LogTag((String) Internals.call(queue, "getName$okhttp")),
                                                    "finished run in " + DurationFormat.formatNanos(System.nanoTime() - startNanos));
                                        }
                                        TaskRunner current = (TaskRunner) this.target;
                                        synchronized (current) {
                                            // afterRun for the finished job and the fetch of the
                                            // next job share one lock, so no other thread changes
                                            // the queues between them.
                                            Internals.call(current, "afterRun", job, delayNanos, true);
                                            job = current.awaitTaskToRun();
                                        }
                                    } catch (Throwable e) {
                                        // the job that failed is handed back without rescheduling
                                        TaskRunner current = (TaskRunner) this.target;
                                        synchronized (current) {
                                            // The failed job is reported with delay -1 and false,
                                            // then the Throwable leaves run() and the name is
                                            // restored.
                                            Internals.call(current, "afterRun", job, -1L, false);
                                        }
                                        throw e;
                                    }
                                    // The loop ends once awaitTaskToRun has no further job.
                                    if (job == null) {
                                        return;
                                    }
                                }
                            } finally {
                                thread.setName(oldName);
                            }
                        }
                        return;
                    }
                case 4:
                    {
                        FeedAdapterModel tracker = (FeedAdapterModel) this.target;
                        Handler handler = tracker.handler;
                        // When not started or paused, the tick does not post itself again, so the
                        // loop stops until something posts it anew.
                        if (tracker.started && !tracker.paused) {
                            RecyclerView recyclerView = tracker.recyclerView;
                            // With no list attached, buffered data is flushed and a retry is set
                            // for 2400 ms later instead of the usual 200 ms.
                            if (recyclerView == null) {
                                tracker.flush();
                                handler.postDelayed(this, 2400L);
                            } else {
                                HashMap firstSeenTimes = tracker.firstSeenTimes;
                                ExposureRecord record = tracker.currentRecord();
                                Rect visibleRect = new Rect();
                                // Items are checked only when the tracker says it is visible and
                                // the list is shown, focused and partly on screen.
                                if (tracker.isVisible.getAsBoolean() && recyclerView.isShown() && recyclerView.hasWindowFocus()
                                        && recyclerView.getGlobalVisibleRect(visibleRect)) {
                                    // Removes the list's top and bottom padding from the visible
                                    // rect, so an item lying only in the padding does not count as
                                    // inside.
                                    visibleRect.bottom -= recyclerView.getPaddingBottom();
                                    int top = visibleRect.top;
                                    visibleRect.top = recyclerView.getPaddingTop() + top;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    HashSet visibleIds = new HashSet<>();
                                    Rect childRect = new Rect();
                                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                                        View child = recyclerView.getChildAt(i);
                                        // Ids of 0 or below are skipped, as are ids already in
                                        // record.exposedIds.
                                        long itemId = tracker.itemIdFunction.applyAsLong(child);
                                        // an item counts as seen when at least half of it is inside the list
                                        if (itemId > 0L && (!record.exposedIds.containsKey(itemId)
                                                && child.getGlobalVisibleRect(childRect) && childRect.intersect(visibleRect)
                                                && visibleRect.height() > 0 && !(childRect.height()
                                                < Math.min(child.getHeight(), visibleRect.height()) * 0.5F)
                                                && !(childRect.width() < Math.min(child.getWidth(), visibleRect.width()) * 0.5F))) {
                                            // Reached when at least half of the item's height and
                                            // width is inside the list. For example, a 400 px tall
                                            // item in a list showing 1000 px needs 200 px visible;
                                            // in a list showing 300 px it needs 150 px.
                                            visibleIds.add(itemId);
                                            Long firstSeen = (Long) firstSeenTimes.get(itemId);
                                            // The first sighting stores the time. The item is
                                            // marked once it stays visible 800 ms over consecutive
                                            // ticks: first seen at 1000, it is marked on the tick
                                            // at or after 1800, about five 200 ms ticks later.
                                            if (firstSeen == null) {
                                                firstSeenTimes.put(itemId, elapsedRealtime);
                                            } else if (elapsedRealtime - firstSeen >= 800L) {
                                                FeedAdapterModel.markExposed(record, itemId);
                                            }
                                        }
                                    }
                                    // Drops times for items not visible on this tick. An item that
                                    // scrolls out and back starts its 800 ms again, and an exposed
                                    // item's time is dropped as well.
                                    firstSeenTimes.keySet().retainAll(visibleIds);
                                    // Flushes on every 12th tick, which with 200 ms spacing is
                                    // about every 2.4 s.
                                    if (++tracker.tickCount % 12 == 0) {
                                        tracker.flush();
                                    }
                                } else if (!firstSeenTimes.isEmpty()) {
                                    firstSeenTimes.clear();
                                    tracker.flush();
                                }
                                // Posts the next tick while started and not paused.
                                handler.postDelayed(this, 200L);
                            }
                        }
                        return;
                    }
                case 5:
                    {
                        Worker worker = (Worker) this.target;
                        try {
                            // doWork runs on the calling thread. Its result, or whatever it
                            // throws, completes the worker's mFuture, so callers waiting on the
                            // future always get an outcome.
                            ListenableWorker.Result result = worker.doWork();
                            ((androidx.work.impl.utils.futures.SettableFuture) Internals.get(worker, "mFuture")).set(result);
                        } catch (Throwable e) {
                            ((androidx.work.impl.utils.futures.SettableFuture) Internals.get(worker, "mFuture")).setException(e);
                        }
                        return;
                    }
                case 6:
                    try {
                        // The exception is thrown and caught right away only to hand it to the
                        // Completer, which fails the future with this message.
                        throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                    } catch (Throwable e) {
                        ((Completer) this.target).setException(e);
                        return;
                    }
                case 7:
                    {
                        ReferenceCleaner holder = (ReferenceCleaner) this.target;
                        ScheduledTask task = (ScheduledTask) holder.task;
                        // getAndSet(null) clears the pending mark atomically. Callbacks are
                        // removed only when something was pending, so a second run does nothing.
                        if (task.pending.getAndSet(null) != null) {
                            ((Handler) holder.handler).removeCallbacks(task);
                        }
                        return;
                    }
                case 8:
                    try {
                        // Drains on this thread. The catch below handles only Errors;
                        // RuntimeExceptions from tasks are already caught inside drainQueue.
                        drainQueue();
                        return;
                    } catch (Error e) {
                        // If an Error escapes the drain, the state would stay RUNNING and every later
                        // drain would return at once. Setting it back to IDLE under the lock lets a
                        // later submission start a new drain before the Error is rethrown.
                        synchronized (Internals.get(this.target, "mQueue")) {
                            // Without this reset, every later drainQueue call would see RUNNING
                            // and return at once, and the queue would never drain again.
                            Internals.set(this.target, "mWorkerRunningState", Internals.getStatic("androidx.camera.core.impl.utils.executor.SequentialExecutor$WorkerRunningState", "IDLE"));
                        }
                        throw e;
                    }
                case 9:
                    {
                        PhotoGridDragController controller = (PhotoGridDragController) this.target;
                        // Holds a reused array and rect from the controller, so each frame writes
                        // into the same objects.
                        int[] location = controller.screenLocation;
                        Rect visibleRect = controller.hitRect;
                        // The tick runs only during a long-press drag inside a scroll container.
                        // Otherwise it does nothing and does not post again.
                        if (controller.draggedView != null && controller.longPressPending && controller.scrollContainer != null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long lastScrollTime = controller.pressStartTime;
                            // The first frame assumes 16 ms; later frames use the real gap, capped
                            // at 32 ms. For example, a last frame at 100 and now at 150 gives 32,
                            // not 50.
                            long elapsed = lastScrollTime == 0L ? 16L : Math.min(32L, uptimeMillis - lastScrollTime);
                            controller.pressStartTime = uptimeMillis;
                            // If the container has no visible part, the scroll stops and
                            // pressStartTime is reset below.
                            if (controller.scrollContainer.getLocalVisibleRect(visibleRect)) {
                                controller.scrollContainer.getLocationOnScreen(location);
                                // Turns the container's local visible rect into screen
                                // coordinates, so it can be compared with the touch's Y.
                                visibleRect.offset(location[0] - controller.scrollContainer.getScrollX(),
                                        location[1] - controller.scrollContainer.getScrollY());
                                float touchY = controller.touchY;
                                int top = visibleRect.top;
                                int edgeSize = controller.tileSize;
                                float topEdge = top + edgeSize;
                                // negative scrolls up near the top edge, positive scrolls down near the bottom edge
                                float speedFactor;
                                // Worked example: top 200 and tileSize 100 give topEdge 300. A
                                // touch at 250 gives -0.5, and a touch at 150 is clamped to -1.
                                // The bottom band mirrors this with positive values.
                                if (touchY < topEdge) {
                                    speedFactor = -Math.min(1.0F, (topEdge - touchY) / edgeSize);
                                } else {
                                    int bottom = visibleRect.bottom;
                                    if (touchY > bottom - edgeSize) {
                                        float edge = edgeSize;
                                        speedFactor = Math.min(1.0F, (touchY - bottom + edge) / edge);
                                    } else {
                                        speedFactor = 0.0F;
                                    }
                                }
                                // Scrolls only when the touch is in an edge band and the container
                                // can still move that way, so it stops at the top or bottom.
                                if (speedFactor != 0.0F && controller.scrollContainer.canScrollVertically(speedFactor < 0.0F ? -1 : 1)) {
                                    // The speed is dpToPx(360) per second scaled by the factor.
                                    // With dpToPx(360) at 1080, factor -0.5 and 16 ms, the result
                                    // is round(-8.64), so -9.
                                    int scrollDelta = Math.round(speedFactor * ColorUtils.dpToPx(360) * elapsed / 1000.0F);
                                    controller.scrollContainer.scrollBy(0, scrollDelta);
                                    // Moves the dragged item after the scroll, so its position
                                    // follows the content that moved under the finger.
                                    controller.moveDraggedItem();
                                    View hostView = controller.gridLayout;
                                    // Asks for the next frame. The tick continues as long as the
                                    // drag sits in an edge band.
                                    hostView.postOnAnimation(this);
                                    return;
                                }
                            }
                            // Clearing the time makes the next auto-scroll start with the 16 ms
                            // first frame.
                            controller.pressStartTime = 0L;
                        }
                        return;
                    }
                case 10:
                    // Calls the target's setDragState with 0 by name.
                    Internals.call(this.target, "setDragState", 0);
                    return;
                case 11:
                    postPendingValue();
                    return;
                case 12:
                    {
                        // Refreshes the countdown once a second while the activity is not stopped.
                        PasswordLoginActivity activity = (PasswordLoginActivity) this.target;
                        if (!activity.stopped) {
                            activity.updateCountdown();
                            // Another tick is posted while either deadline is still in the future.
                            // The run that finds both passed updates the display one last time and
                            // then stops.
                            if (activity.codeCooldownEnd > SystemClock.elapsedRealtime()
                                    || activity.lockoutEnd > SystemClock.elapsedRealtime()) {
                                activity.timerHandler.postDelayed(this, 1000L);
                            }
                        }
                        return;
                    }
                case 13:
                    {
                        Binder binder = (Binder) this.target;
                        // Passes the binder to its owner's onBound.
                        binder.owner.onBound(binder);
                        return;
                    }
                case 14:
                    {
                        // BottomSheetBehavior's private StateSettlingTracker, reached by name.
                        Object tracker = this.target;
                        // Clearing the flag first lets continueSettlingToState post this runnable
                        // again if the sheet still moves.
                        Internals.set(tracker, "isContinueSettlingRunnablePosted", false);
                        BottomSheetBehavior behavior = (BottomSheetBehavior) Internals.get(tracker, "this$0");
                        ViewDragHelper viewDragHelper = (ViewDragHelper) Internals.get(behavior, "viewDragHelper");
                        // continueSettling(true) returns true while the drag helper's settle is
                        // still in motion, so the tracker runs another step toward targetState.
                        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                            Internals.call(tracker, "continueSettlingToState", Internals.get(tracker, "targetState"));
                        } else if ((Integer) Internals.get(behavior, "state") == 2) {
                            // State 2 is BottomSheetBehavior's settling state. Once motion has
                            // stopped while still settling, the sheet takes targetState as its
                            // final state.
                            Internals.call(behavior, "setStateInternal", Internals.get(tracker, "targetState"));
                        }
                        return;
                    }
                case 15:
                    {
                        // Glide's package-private ActiveResources, reached by name.
                        Object cleaner = this.target;
                        // This loop runs until the thread is interrupted. The thread blocks in
                        // remove() until a reference is enqueued, then cleans it up.
                        while (true) {
                            try {
                                while (true) {
                                    // remove() blocks until a reference is enqueued, then the
                                    // entry is cleaned up. Only an interrupt ends the loop.
                                    Internals.call(cleaner, "cleanupActiveReference", ((ReferenceQueue) Internals.get(cleaner, "resourceReferenceQueue")).remove());
                                }
                            } catch (InterruptedException e) {
                                // Restores the flag that InterruptedException cleared, so the
                                // owning thread still sees the interrupt.
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                    }
                case 16:
                    {
                        VideoFullscreenActivity activity = (VideoFullscreenActivity) this.target;
                        // Progress and the play/pause icon refresh every 300 ms until the activity
                        // is finishing or destroyed.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.updateProgress();
                            activity.updatePlayPauseIcon();
                            activity.mainHandler.postDelayed(this, 300L);
                        }
                        return;
                    }
                case 17:
                    {
                        // RecyclerView's package-private FastScroller, reached by name.
                        Object scrollBar = this.target;
                        // States 1 and 2 are FastScroller's fading-in and shown states. Any other
                        // state returns with no change.
                        ValueAnimator showHideAnimator = (ValueAnimator) Internals.get(scrollBar, "mShowHideAnimator");
                        int animationState = (Integer) Internals.get(scrollBar, "mAnimationState");
                        if (animationState != 1) {
                            if (animationState != 2) {
                                return;
                            }
                        } else {
                            // A fade-in still running is cancelled, so the fade-out below starts
                            // from its current alpha.
                            showHideAnimator.cancel();
                        }
                        Internals.set(scrollBar, "mAnimationState", 3);
                        // Fades from the current animated value to 0. A bar caught halfway at 0.5
                        // fades from 0.5, and the fade always lasts 500 ms.
                        showHideAnimator.setFloatValues((Float) showHideAnimator.getAnimatedValue(), 0.0F);
                        showHideAnimator.setDuration(500L);
                        showHideAnimator.start();
                        return;
                    }
                case 18:
                    {
                        ItemTouchHelper helper = (ItemTouchHelper) this.target;
                        // ItemTouchHelper's package-private and private fields, reached by name.
                        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) Internals.get(helper, "mCallback");
                        RecyclerView.ViewHolder selectedHolder = (RecyclerView.ViewHolder) Internals.get(helper, "mSelected");
                        RecyclerView helperRecyclerView = (RecyclerView) Internals.get(helper, "mRecyclerView");
                        // With no item being dragged, nothing scrolls and nothing is posted, which
                        // ends this frame loop.
                        if (selectedHolder != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            long dragScrollStartTime = (Long) Internals.get(helper, "mDragScrollStartTimeInMs");
                            // Long.MIN_VALUE means no edge scroll is under way, so the duration
                            // passed on is 0.
                            long scrollDuration = dragScrollStartTime != Long.MIN_VALUE ? currentTimeMillis - dragScrollStartTime : 0L;
                            RecyclerView.LayoutManager layoutManager = helperRecyclerView.getLayoutManager();
                            Rect tmpRect = (Rect) Internals.get(helper, "mTmpRect");
                            // The scratch rect is created once and stored on the helper for reuse.
                            if (tmpRect == null) {
                                tmpRect = new Rect();
                                Internals.set(helper, "mTmpRect", tmpRect);
                            }
                            // Fills tmpRect with the item's decoration insets, which count as part
                            // of the item when testing the edges.
                            layoutManager.calculateItemDecorationsForChild(selectedHolder.itemView, tmpRect);
                            int scrollX;
                            if (layoutManager.canScrollHorizontally()) {
                                int currentX = (int) ((Float) Internals.get(helper, "mSelectedStartX") + (Float) Internals.get(helper, "mDx"));
                                // Negative when the item's left edge, with its decoration inset,
                                // has passed the left padding. For example, start X 10 and dx -30
                                // give -20 with no insets.
                                scrollX = currentX - tmpRect.left - helperRecyclerView.getPaddingLeft();
                                float dx = (Float) Internals.get(helper, "mDx");
                                // A negative overflow is kept only while dragging left. Dragging
                                // right checks the right edge instead, and no drag gives 0.
                                if (!(dx < 0.0F) || scrollX >= 0) {
                                    if (!(dx > 0.0F)) {
                                        scrollX = 0;
                                    } else {
                                        // Right overflow is how far the item's right side, with
                                        // its inset, passes the width minus right padding. A value
                                        // of 0 or less means no scroll.
                                        scrollX = selectedHolder.itemView.getWidth() + currentX + tmpRect.right
                                                - (helperRecyclerView.getWidth() - helperRecyclerView.getPaddingRight());
                                        if (scrollX <= 0) {
                                            scrollX = 0;
                                        }
                                    }
                                }
                            } else {
                                scrollX = 0;
                            }
                            int scrollY = 0;
                            if (layoutManager.canScrollVertically()) {
                                int currentY = (int) ((Float) Internals.get(helper, "mSelectedStartY") + (Float) Internals.get(helper, "mDy"));
                                // Same test on the vertical axis: a negative value while dragging
                                // up scrolls up.
                                int topOverflow = currentY - tmpRect.top - helperRecyclerView.getPaddingTop();
                                float dy = (Float) Internals.get(helper, "mDy");
                                if (!(dy < 0.0F) || topOverflow >= 0) {
                                    if (dy > 0.0F) {
                                        // When dragging down, a positive overflow past the bottom
                                        // padding becomes the downward scroll. Otherwise scrollY
                                        // stays 0.
                                        int bottomOverflow = selectedHolder.itemView.getHeight() + currentY + tmpRect.bottom
                                                - (helperRecyclerView.getHeight() - helperRecyclerView.getPaddingBottom());
                                        if (bottomOverflow > 0) {
                                            scrollY = bottomOverflow;
                                        }
                                    }
                                } else {
                                    scrollY = topOverflow;
                                }
                            }
                            if (scrollX != 0) {
                                RecyclerView recyclerView = helperRecyclerView;
                                int width = selectedHolder.itemView.getWidth();
                                // The callback turns the raw overflow into this frame's step,
                                // using how long the edge scroll has gone on.
                                scrollX = callback.interpolateOutOfBoundsScroll(recyclerView, width, scrollX, recyclerView.getWidth(), scrollDuration);
                            }
                            if (scrollY != 0) {
                                RecyclerView recyclerView = helperRecyclerView;
                                int height = selectedHolder.itemView.getHeight();
                                scrollY = callback.interpolateOutOfBoundsScroll(recyclerView, height, scrollY, recyclerView.getHeight(), scrollDuration);
                            }
                            if (scrollX == 0 && scrollY == 0) {
                                // When nothing scrolls, the start time is reset, so the next edge
                                // scroll ramps from zero duration.
                                Internals.set(helper, "mDragScrollStartTimeInMs", Long.MIN_VALUE);
                            } else {
                                if ((Long) Internals.get(helper, "mDragScrollStartTimeInMs") == Long.MIN_VALUE) {
                                    // The start time is recorded only on the first scrolling
                                    // frame, so scrollDuration keeps growing while the scroll goes
                                    // on.
                                    Internals.set(helper, "mDragScrollStartTimeInMs", currentTimeMillis);
                                }
                                helperRecyclerView.scrollBy(scrollX, scrollY);
                                RecyclerView.ViewHolder selected = (RecyclerView.ViewHolder) Internals.get(helper, "mSelected");
                                if (selected != null) {
                                    // Runs the helper's move check after scrolling, so swap
                                    // targets reflect the new positions.
                                    Internals.call(helper, "moveIfNecessary", selected);
                                }
                                // Removes any pending post of the helper's mScrollRunnable before
                                // posting this instance for the next frame.
                                helperRecyclerView.removeCallbacks((Runnable) Internals.get(helper, "mScrollRunnable"));
                                View recyclerView = helperRecyclerView;
                                recyclerView.postOnAnimation(this);
                            }
                        }
                        return;
                    }
                case 19:
                    {
                        // Calls the target's checkForGaps by name.
                        Internals.call(this.target, "checkForGaps");
                        return;
                    }
                case 20:
                    {
                        // Compose's AndroidComposeView (javac cannot read its class file), held as
                        // a View; its private members are reached by name.
                        View view = (View) this.target;
                        // Drops any other pending post of this runnable, so at most the current
                        // run acts.
                        view.removeCallbacks(this);
                        MotionEvent previousMotionEvent = (MotionEvent) Internals.get(view, "previousMotionEvent");
                        if (previousMotionEvent != null) {
                            int actionMasked = previousMotionEvent.getActionMasked();
                            // Nothing is resent after HOVER_EXIT or UP. Hover moves and enters are
                            // resent as HOVER_MOVE, and anything else, e.g. DOWN or MOVE, as MOVE,
                            // using relayoutTime as the event time.
                            if (actionMasked != MotionEvent.ACTION_HOVER_EXIT && actionMasked != MotionEvent.ACTION_UP) {
                                Internals.call(view, "sendSimulatedEvent", previousMotionEvent,
                                        actionMasked != MotionEvent.ACTION_HOVER_MOVE && actionMasked != MotionEvent.ACTION_HOVER_ENTER
                                                ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_HOVER_MOVE,
                                        (long) Internals.get(view, "relayoutTime"), false);
                            }
                        }
                        return;
                    }
                case 21:
                    ((TriggerCallback) this.target).onTrigger();
                    return;
                case 22:
                    {
                        VideoPlayerView playerView = (VideoPlayerView) this.target;
                        // Progress refreshes every 300 ms while a player exists and is not in
                        // ERROR or RELEASED. Meeting either stops the loop.
                        if (playerView.player != null) {
                            PlayerState state = playerView.state;
                            if (state != PlayerState.ERROR && state != PlayerState.RELEASED) {
                                playerView.updateProgress();
                                playerView.mainHandler.postDelayed(this, 300L);
                            }
                        }
                        return;
                    }
                case 23:
                    {
                        ((TaskFuture) this.target).cancel(true);
                        // Cancels the future with true for mayInterruptIfRunning, as the Future
                        // contract defines.
                        return;
                    }
                case 24:
                    {
                        ReleasableHolder holder = (ReleasableHolder) this.target;
                        // Drops both references so the holder no longer keeps the resource or
                        // callback reachable.
                        holder.resource = null;
                        holder.callback = null;
                        return;
                    }
                case 25:
                    {
                        // androidx.core ListViewAutoScrollHelper; its fields and its package-private
                        // ClampedScroller are reached by name.
                        AutoScrollHelper autoScroller = (AutoScrollHelper) this.target;
                        View targetView = (View) Internals.get(autoScroller, "mTarget");
                        Object scroller = Internals.get(autoScroller, "mScroller");
                        // Nothing happens and nothing is posted unless the helper is marked
                        // animating.
                        if ((Boolean) Internals.get(autoScroller, "mAnimating")) {
                            if ((Boolean) Internals.get(autoScroller, "mNeedsReset")) {
                                // A pending reset restarts the ramp: the start and delta time
                                // become now, no stop time is set, and the stop value is 0.5.
                                Internals.set(autoScroller, "mNeedsReset", false);
                                long startTime = AnimationUtils.currentAnimationTimeMillis();
                                Internals.set(scroller, "mStartTime", startTime);
                                Internals.set(scroller, "mStopTime", -1L);
                                Internals.set(scroller, "mDeltaTime", startTime);
                                Internals.set(scroller, "mStopValue", 0.5F);
                            }
                            // Animation ends once a stop time exists and its ramp-down has passed,
                            // or once shouldAnimate says no more scrolling is needed.
                            if ((Long) Internals.get(scroller, "mStopTime") > 0L
                                    && AnimationUtils.currentAnimationTimeMillis() > (Long) Internals.get(scroller, "mStopTime") + (Integer) Internals.get(scroller, "mEffectiveRampDown")
                                    || !(Boolean) Internals.call(autoScroller, "shouldAnimate")) {
                                Internals.set(autoScroller, "mAnimating", false);
                            } else {
                                if ((Boolean) Internals.get(autoScroller, "mNeedsCancel")) {
                                    // A single ACTION_CANCEL is sent to the list, so it drops its
                                    // own handling of the touch before auto-scroll moves it. The
                                    // event is recycled after use.
                                    Internals.set(autoScroller, "mNeedsCancel", false);
                                    long uptimeMillis;
                                    MotionEvent event = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(),
                                            uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                                    targetView.onTouchEvent(event);
                                    event.recycle();
                                }
                                // A delta time of 0 means the ramp was never started, and the
                                // scroll step cannot be computed.
                                if ((Long) Internals.get(scroller, "mDeltaTime") == 0L) {
                                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                                }
                                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                                float value = (Float) Internals.call(scroller, "getValueAt", currentAnimationTimeMillis);
                                long elapsed = currentAnimationTimeMillis - (Long) Internals.get(scroller, "mDeltaTime");
                                // Advancing mDeltaTime makes the next frame count only the time
                                // since this one. The scale 4v-4v² is 0 at v 0 and 1 and peaks at
                                // 1 for v 0.5. For example, elapsed 16, v 0.25 and velocity 2
                                // scroll by (int)(16*0.75*2) = 24.
                                Internals.set(scroller, "mDeltaTime", currentAnimationTimeMillis);
                                // the speed scale is a parabola over the ramp value
                                int deltaY = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * (Float) Internals.get(scroller, "mTargetVelocityY"));
                                ((ListView) Internals.get(autoScroller, "mTarget")).scrollListBy(deltaY);
                                // Asks for the next frame while scrolling goes on.
                                targetView.postOnAnimation(this);
                            }
                        }
                        return;
                    }
                case 26:
                    // play-services' GoogleApiManager client (zabq): its private connected handler.
                    Internals.call(this.target, "zaH");
                    // Calls the target's zaH by name.
                    return;
                case 27:
                    {
                        // The sign-out callback (zabp) of a GoogleApiManager client (zabq, field zaa),
                        // whose Api.Client is its private zac.
                        Api.Client client = (Api.Client) Internals.get(Internals.get(this.target, "zaa"), "zac");
                        // Disconnects the client, with a reason built from its class name and the
                        // signed-out text.
                        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                        return;
                    }
                case 28:
                    ((Dispatcher) this.target).listener.onEvent(new Event(4));
                    // Sends an Event of kind 4 to the dispatcher's listener.
                    return;
                default:
                    // throw null raises a NullPointerException for any kind outside 0 to 28.
                    throw null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    // the first argument is not kept
    public DispatchRunnable(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged, checked or not,
     * without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
