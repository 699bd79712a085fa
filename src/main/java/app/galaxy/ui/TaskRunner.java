/*
 * A single Runnable carries one of many deferred UI and housekeeping actions, chosen by a byte
 * kind and applied to one target object. The constructor stores both, and run() casts the target
 * to the type its kind expects, so a kind and target that don't match throw ClassCastException
 * when run. Most branches forward to one method on the target. Larger branches drive a scrolling
 * comment overlay, load more pages near a list's end, prune duplicate media files on disk, emit
 * content-capture events and recreate an activity on older API levels.
 */
package app.galaxy.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.DimensionUtil;
import app.ui2.StaggeredSpanUtil;

import app.ui3.MainThreadUtils;
import app.ui3.TraceNames;

import app.camera.quirks.ValueHolder;
import app.delay.ValueTask;

import app.coroutine.CoroutineLauncher;
import app.binding.BindingTask;
import kotlin.jvm.functions.Function1;
import app.camera.binding.BindingState;
import app.recreate.ActivityLifecycleCallbacks;
import app.recreate.ActivityRecreator;
import app.handler.HandlerPostTask;
import app.ads.AdLoader;
import app.update.UpdateHelper;
import app.form.FormBuilder;

import app.media2.CacheFilePair;
import app.media2.MotionPhotoCache;
import app.media2.VideoPlaybackPolicy;

import app.contentcapture.ContentCaptureEvent;
import app.contentcapture.ContentCaptureTask;
import app.contentcapture.EventType;

import app.largetitle.DialogButtonModel;
import app.largetitle.PressHighlightDrawable;

import app.live.view.CommentOverlay;
import app.live.view.CommentSlot;

import app.emoji2.AutoLinkTextView;
import app.emoji2.StickerEditText;

import app.search.view.LoadMoreScrollListener;

import app.session.SessionUtils;

import app.topic.ItemState;
import app.topic.RatingPageView;
import app.topic.TopicSelectPage;

import app.appversions.AppDownloadManager;
import app.appversions.DownloadState2;

import management.ViewBinder;
import app.binder.ViewBinderEntry;
import emptyView.ViewBinderItem;

import link.CachedTitle;
import link.ItemHolder;
import link.LinkTitleCache;

import ui.toggle.ToggleSwitchView;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.talverex.sailboat.Activity.Notifications;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.setting.AppSettingsActivity;
import com.talverex.sailboat.setting.PrivacyActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.Unit;
import app.collections.ListUtils;

/**
 * Holds no state beyond the kind and target set at construction, so one instance can be posted any
 * number of times and each run repeats the same action on the same object.
 */
public final class TaskRunner implements Runnable {
    /**
     * Kinds 0 through 28 have their own branch; any other value, negative ones included, falls to
     * the default branch, which expects a TopicSelectPage target.
     */
    public final byte kind;
    public final Object target;

    /**
     * Both fields are final, so the pairing of action and target is fixed for the life of the
     * instance.
     */
    public TaskRunner(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int one = 1;
        // The kind selects which deferred action runs on the target.
        switch (kind) {
            // Stops a text flip and snaps it to a resting frame: the cancelled flag is set and
            // queued callbacks and the animator are dropped first, so no pending frame moves the
            // views after they are placed.
            case 0:
                {
                    TextFlipper flipper = (TextFlipper) this.target;
                    flipper.cancelled = true;
                    flipper.handler.removeCallbacks(flipper);
                    ValueAnimator animator = flipper.animator;
                    if (animator != null) {
                        animator.cancel();
                    }
                    flipper.animator = null;
                    View visible;
                    // On equal alpha the first view wins; for example alphas 0.5 and 0.5 keep
                    // firstView as the visible one.
                    if (flipper.firstView.getAlpha() >= flipper.secondView.getAlpha()) {
                        visible = flipper.firstView;
                    } else {
                        visible = flipper.secondView;
                    }
                    // The other view is whichever of the two is not the visible one, so exactly
                    // one view ends shown and one ends hidden.
                    View other = flipper.firstView;
                    if (visible == other) {
                        other = flipper.secondView;
                    }
                    visible.setTranslationY(0.0F);
                    visible.setAlpha(1.0F);
                    // The hidden view is parked one measured maximum height below and made
                    // transparent, the starting place for the next flip.
                    other.setTranslationY(flipper.measureMaxHeight());
                    other.setAlpha(0.0F);
                    return;
                }
            // Switches the panel into editing mode.
            case 1:
                ((EditableCardPanel) this.target).startEditing();
                return;
            case 2:
                {
                    // Refreshes the notification list; the mode local is read but not used.
                    Notifications notifications = (Notifications) this.target;
                    int mode = Notifications.DEFAULT_MODE;
                    notifications.refresh();
                    return;
                }
            case 3:
                {
                    // Deletes jpg/mp4 pairs without metadata that duplicate a pair that has metadata,
                    // unless the recent cache still refers to them.
                    File dir = (File) this.target;
                    // The whole scan, the byte comparisons and the deletions all run while holding
                    // MotionPhotoCache.LOCK.
                    synchronized (MotionPhotoCache.LOCK) {
                        // listFiles returns null when the path is not a readable directory; then
                        // nothing is done.
                        File[] files = dir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                String name = file.getName();
                                if (name.endsWith(".meta")) {
                                    // Strips the five characters of ".meta"; for example
                                    // "clip.meta" gives base "clip", and the pair clip.jpg and
                                    // clip.mp4 must both exist to act as the reference.
                                    String base = name.substring(0, name.length() - 5);
                                    File jpg = new File(dir, base + ".jpg");
                                    File mp4 = new File(dir, base + ".mp4");
                                    if (jpg.isFile() && mp4.isFile()) {
                                        // Each other jpg in the same listing is a candidate; the
                                        // reference jpg itself is excluded by the equals check.
                                        for (File otherJpg : files) {
                                            String otherName = otherJpg.getName();
                                            if (otherName.endsWith(".jpg") && !otherJpg.equals(jpg)) {
                                                // Strips the four characters of ".jpg"; "copy.jpg"
                                                // gives "copy", then copy.meta and copy.mp4 are
                                                // looked up.
                                                String otherBase = otherName.substring(0, otherName.length() - 4);
                                                File meta = new File(dir, otherBase + ".meta");
                                                File otherMp4 = new File(dir, otherBase + ".mp4");
                                                // Only candidates without their own .meta and whose
                                                // jpg and mp4 sizes both match the reference reach
                                                // the slower byte comparison; a size mismatch skips
                                                // the candidate at once.
                                                if (!meta.exists() && otherMp4.isFile()
                                                        && otherJpg.length() == jpg.length()
                                                        && otherMp4.length() == mp4.length()) {
                                                    try {
                                                        // Either file differing skips the candidate, and an
                                                        // IOException while comparing also skips it, so
                                                        // unreadable files are never deleted.
                                                        if (!MotionPhotoCache.filesEqual(jpg, otherJpg)) {
                                                            continue;
                                                        }
                                                        if (!MotionPhotoCache.filesEqual(mp4, otherMp4)) {
                                                            continue;
                                                        }
                                                    } catch (IOException e) {
                                                        continue;
                                                    }
                                                    LinkedHashMap recentCache = MotionPhotoCache.recentCache;
                                                    // Breaking out of the labelled block means no
                                                    // recent-cache entry uses this jpg as its source, so
                                                    // the pair is deleted; finding a match runs continue
                                                    // instead and keeps the files.
                                                    found: {
                                                        // Reads the cache values while holding the cache's
                                                        // own monitor, nested inside the outer lock.
                                                        synchronized (recentCache) {
                                                            Iterator iterator = recentCache.values().iterator();
                                                            do {
                                                                if (!iterator.hasNext()) {
                                                                    break found;
                                                                }
                                                            } while (!((CacheFilePair) iterator.next()).sourceFile
                                                                    .equals(otherJpg));
                                                            continue;
                                                        }
                                                    }
                                                    // The return values of delete are ignored; a file
                                                    // that cannot be removed stays and the scan goes on.
                                                    otherJpg.delete();
                                                    otherMp4.delete();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            case 4:
                ((VideoPlaybackPolicy) this.target).runPendingTasks();
                return;
            case 5:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 6:
                {
                    // Unbinds and releases the task's items, only when the task still has a
                    // binding state.
                    BindingTask task = (BindingTask) this.target;
                    if ((BindingState) task.state != null) {
                        // The unbind runs inside a named trace section that the finally block
                        // always closes, even when the main-thread assertion or unbind throws.
                        Trace.beginSection(TraceNames.traceName("CX:unbindAll"));
                        try {
                            MainThreadUtils.assertMainThread();
                            // The stage is reset to 0 before the binder unbinds the task's
                            // arguments.
                            task.setStage(0);
                            ViewBinder binder = task.target;
                            // getClass() throws NullPointerException when the binder is null,
                            // failing here instead of later.
                            binder.getClass();
                            binder.unbind(task.args);
                        } finally {
                            Trace.endSection();
                        }
                        ViewBinder binder = task.target;
                        binder.getClass();
                        Set set = task.args;
                        // Entries are released under the binder's lock; items in the set with no
                        // binding are skipped.
                        synchronized (binder.lock) {
                            for (ViewBinderItem item : (Set<ViewBinderItem>) set) {
                                if (binder.bindings.containsKey(item)) {
                                    binder.releaseEntry((ViewBinderEntry) binder.bindings.get(item));
                                }
                            }
                        }
                    }
                    return;
                }
            case 7:
                {
                    // Runs only when the task reports a change; otherwise nothing is traced, laid
                    // out or sent.
                    ContentCaptureTask task = (ContentCaptureTask) this.target;
                    boolean changed = task.hasChanged();
                    app.host.LayoutView layoutView = task.layoutView;
                    if (changed) {
                        Trace.beginSection("ContentCapture:changeChecker");
                        try {
                            // Measures and lays out first, so semantics read below reflect the
                            // current layout.
                            layoutView.measureAndLayout(true);
                            // Walks the occupied slots of the buffer's packed control words.
                            androidx.collection.IntObjectMap buffer = task.buffer;
                            int[] ids = buffer.keys;
                            long[] control = buffer.metadata;
                            // The control array carries one extra trailing word, so the last real
                            // group is length minus 2; an array shorter than two words means no
                            // groups are scanned.
                            int lastGroup = control.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = control[group];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Gives 8 slots for every group before the last and 7 for
                                        // the last: with group 1 and lastGroup 3, ~(-2) is 1 and
                                        // shifts to 0, so 8; with group 3 and lastGroup 3, ~0 is
                                        // -1 and shifts to 1, so 7.
                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slots; slot++) {
                                            // A control byte below 128 has its high bit clear and
                                            // marks an occupied slot; the word is then shifted
                                            // right by eight bits to reach the next slot's byte.
                                            if ((0xffL & word) < 128L) {
                                                // Slot index is group times 8 plus slot; for group
                                                // 2, slot 5 the id is read from ids[21].
                                                int id = ids[(group << 3) + slot];
                                                // An id present in the buffer but absent from the
                                                // seen ids produces a disappear event, and one Unit
                                                // is recorded in the results for each such event.
                                                if (!task.getSeenIds().contains(id)) {
                                                    task.events.add(new ContentCaptureEvent(id, task.dataSource,
                                                            EventType.VIEW_DISAPPEAR, null));
                                                    task.results.record(Unit.INSTANCE);
                                                }
                                            }
                                            word >>= 8;
                                        }
                                        // Fewer than 8 slots means the last group was just
                                        // scanned, so the loop ends here.
                                        if (slots != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                            // Disappear events are queued before appear events, and both go out
                            // before the seen ids are updated and the queue is flushed.
                            Trace.beginSection("ContentCapture:sendAppearEvents");
                            try {
                                task.sendAppearEvents(layoutView.getSemanticsOwner().getUnmergedRootSemanticsNode(), task.rootId);
                            } finally {
                                Trace.endSection();
                            }
                            task.updateSeenIds(task.getSeenIds());
                            task.flush();
                            // The dirty flag is cleared only on normal completion; if any earlier
                            // step throws it stays set.
                            task.dirty = false;
                        } finally {
                            Trace.endSection();
                        }
                    }
                    return;
                }
            case 8:
                {
                    // Recreates the activity; on API 27 through the reflective relaunch method when available.
                    Activity activity = (Activity) this.target;
                    // A finishing activity is left alone and nothing is recreated.
                    if (!activity.isFinishing()) {
                        Handler handler = ActivityRecreator.handler;
                        Method relaunchMethod = ActivityRecreator.relaunchMethod;
                        int sdk = Build.VERSION.SDK_INT;
                        // API 28 and later always use the framework's recreate.
                        if (sdk >= 28) {
                            activity.recreate();
                        } else {
                            // On API 27 the reflective relaunch method must have been found; on
                            // every older level at least one of the two thread fields must be
                            // present, or the code skips straight to the plain recreate below.
                            if ((sdk != 27 || relaunchMethod != null)
                                    && (ActivityRecreator.threadField != null || ActivityRecreator.instanceField != null)) {
                                try {
                                    // A null token or record object also falls through to the
                                    // plain recreate.
                                    Object token = ActivityRecreator.tokenField.get(activity);
                                    if (token != null) {
                                        Object thread = ActivityRecreator.recordField.get(activity);
                                        if (thread != null) {
                                            Application application = activity.getApplication();
                                            ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks(activity);
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            // A callback task is posted before relaunching, and
                                            // the matching cleanup task is posted from the finally
                                            // block, so it is queued whether or not the relaunch
                                            // call throws.
                                            handler.post(new HandlerPostTask(callbacks, token, (byte) 14));
                                            try {
                                                // Only API 27 invokes the reflective relaunch with
                                                // its nine arguments; levels below 27 that reach
                                                // this point call recreate directly.
                                                if ((sdk != 27 ? 0 : one) != 0) {
                                                    Object[] args = new Object[9];
                                                    args[0] = token;
                                                    args[1] = null;
                                                    args[2] = null;
                                                    args[3] = 0;
                                                    Boolean falseValue = Boolean.FALSE;
                                                    args[4] = falseValue;
                                                    args[5] = null;
                                                    args[6] = null;
                                                    args[7] = falseValue;
                                                    args[8] = falseValue;
                                                    relaunchMethod.invoke(thread, args);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                handler.post(new HandlerPostTask(application, callbacks, (byte) 15));
                                            }
                                            return;
                                        }
                                    }
                                } catch (Throwable e) {
                                }
                            }
                            // Reached when the reflective path was unavailable, found a null token
                            // or record, or threw.
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 9:
                {
                    // Moves the scrolling comments left and fills free lanes with pending texts.
                    CommentOverlay overlay = (CommentOverlay) this.target;
                    // Runs one animation frame: moves active comments left, frees those that have
                    // left the view and places pending texts in free lanes.
                    ArrayDeque recycledViews = overlay.recycledViews;
                    ArrayDeque pendingSlots = overlay.pendingSlots;
                    ArrayList activeSlots = overlay.activeSlots;
                    // The scheduled flag is cleared first, so the frame can schedule the next one
                    // at the end.
                    overlay.scheduled = false;
                    // If the overlay is stopped, comments are disabled or it is not shown,
                    // everything is cleared instead.
                    if (overlay.running && overlay.commentsEnabled && overlay.isShown()) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long lastTime = overlay.lastTime;
                        float distance;
                        // A lastTime of 0 marks the first frame after a reset, so comments do not
                        // move on it.
                        if (lastTime == 0L) {
                            distance = 0.0F;
                        } else {
                            int width = overlay.getWidth();
                            // A comment crosses the overlay width plus 160dp in 7000 ms; with
                            // width 1080px, 160dp at 480px and 16 ms elapsed, distance is 16 times
                            // 1560 over 7000, about 3.57 px.
                            distance = (uptimeMillis - lastTime) * (DimensionUtil.dpToPx(160) + width) / 7000.0F;
                        }
                        overlay.lastTime = uptimeMillis;
                        // Iterates from the end so remove(index) never shifts an element that is
                        // still to be visited.
                        for (int index = activeSlots.size() - 1; index >= 0; index--) {
                            CommentSlot slot = (CommentSlot) activeSlots.get(index);
                            float speed = slot.speed;
                            AutoLinkTextView textView = slot.view;
                            // The slot's speed field stores its current x offset, which is reduced
                            // by this frame's distance.
                            float x = speed - distance;
                            slot.speed = x;
                            // Once the right edge reaches 0 the view is off the left side; it is
                            // detached, its text cleared and it is returned to the recycle pool.
                            if (slot.width + x <= 0.0F) {
                                activeSlots.remove(index);
                                overlay.removeView(textView);
                                textView.setText("");
                                recycledViews.addLast(textView);
                            } else {
                                textView.setTranslationX(x);
                            }
                        }
                        // Line height is the larger of 28dp and 26sp (unit 2 is scaled pixels), so
                        // large font scales get taller lanes.
                        int lineHeight = Math.max(DimensionUtil.dpToPx(28),
                                Math.round(TypedValue.applyDimension(2, 26.0F,
                                overlay.getResources().getDisplayMetrics())));
                        int topPadding = DimensionUtil.dpToPx(6);
                        // Lanes use only the top half of the view, capped at 6; height 600px,
                        // padding 18px and line height 84px give (300 minus 18) over 84, which is
                        // 3 lanes.
                        int lanes = Math.min(6, Math.max(0, (overlay.getHeight() / 2 - topPadding) / lineHeight));
                        int gap = DimensionUtil.dpToPx(24);
                        int lane = 0;
                        // At most one new comment is placed per lane in each frame, and placement
                        // stops once 18 comments are active.
                        while (lane < lanes && !pendingSlots.isEmpty() && activeSlots.size() < 18) {
                            int size = activeSlots.size();
                            int j = 0;
                            while (true) {
                                if (j < size) {
                                    Object o = activeSlots.get(j);
                                    j++;
                                    CommentSlot slot = (CommentSlot) o;
                                    // A lane is blocked while any comment in it has not cleared
                                    // the right edge by the 24dp gap; a blocked lane is skipped
                                    // for this frame without taking a pending text.
                                    if (slot.lane != lane || !(slot.speed + slot.width + gap > overlay.getWidth())) {
                                        continue;
                                    }
                                } else {
                                    // Reuses a pooled view when one is available; only a new view
                                    // gets the fixed styling, which pooled views keep from their
                                    // first use.
                                    AutoLinkTextView textView = (AutoLinkTextView) recycledViews.pollFirst();
                                    if (textView == null) {
                                        textView = new AutoLinkTextView(overlay.getContext());
                                        textView.setTextColor(-1);
                                        textView.setSingleLine(true);
                                        textView.setIncludeFontPadding(true);
                                        // Gravity 16 centres the text vertically within the lane.
                                        textView.setGravity(16);
                                        textView.setPadding(DimensionUtil.dpToPx(2), 0, DimensionUtil.dpToPx(2), 0);
                                        textView.setShadowLayer(DimensionUtil.dpToPx(2), 0.0F, DimensionUtil.dpToPx(1), -16777216);
                                        textView.setSuperLinkClickEnabled(false);
                                        textView.setClickable(false);
                                        textView.setLongClickable(false);
                                        textView.setFocusable(false);
                                    }
                                    textView.setTextSize(14.0F);
                                    textView.setText((CharSequence) pendingSlots.removeFirst());
                                    // Width is measured unbounded (spec mode 0) and height exactly
                                    // one line, so the text is never wrapped or clipped
                                    // horizontally.
                                    textView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                                            View.MeasureSpec.makeMeasureSpec(lineHeight, 1073741824));
                                    // A width of at least 1 keeps the off-screen test and the lane
                                    // gap test meaningful for empty text.
                                    int measured = Math.max(1, textView.getMeasuredWidth());
                                    // Gravity 51 anchors the view at the top left, so the top
                                    // margin alone picks the lane.
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(measured, lineHeight, 51);
                                    params.topMargin = lane * lineHeight + topPadding;
                                    // New comments start just past the right edge and scroll in
                                    // from there.
                                    textView.setTranslationX(overlay.getWidth());
                                    overlay.addView(textView, params);
                                    activeSlots.add(new CommentSlot(textView, lane, measured, overlay.getWidth()));
                                }
                                lane++;
                                break;
                            }
                        }
                        // With nothing pending or active, lastTime resets so the next start does
                        // not jump; with no room for any lane everything is cleared; otherwise the
                        // next frame is scheduled.
                        if (pendingSlots.isEmpty() && activeSlots.isEmpty()) {
                            overlay.lastTime = 0L;
                        } else if (lanes == 0) {
                            overlay.clearAll();
                        } else {
                            overlay.schedule();
                        }
                    } else {
                        overlay.clearAll();
                    }
                    return;
                }
            case 10:
                ((StickerEditText) this.target).refreshSpans();
                return;
            case 11:
                {
                    AutoLinkTextView textView = (AutoLinkTextView) this.target;
                    // Restores the stored source text as a normal buffer, then notifies the
                    // link-title listener if one is set.
                    textView.setText(textView.sourceText, TextView.BufferType.NORMAL);
                    Runnable linkTitleListener = textView.linkTitleListener;
                    if (linkTitleListener != null) {
                        linkTitleListener.run();
                    }
                    return;
                }
            case 12:
                // Launches a coroutine on the task's source, passing null as the second argument.
                CoroutineLauncher.launch(((ValueTask) this.target).source, null);
                return;
            case 13:
                CoroutineLauncher.launch(((ValueHolder) this.target).value, null);
                return;
            case 14:
                ((compose.SemanticsTask) this.target).perform();
                return;
            case 15:
                {
                    // Layout runs first and the semantics check second, each in its own trace
                    // section.
                    compose.SemanticsLayoutTask semanticsLayoutTask = (compose.SemanticsLayoutTask) this.target;
                    Trace.beginSection("measureAndLayout");
                    try {
                        semanticsLayoutTask.layoutView.measureAndLayout(true);
                    } finally {
                        Trace.endSection();
                    }
                    Trace.beginSection("checkForSemanticsChanges");
                    try {
                        semanticsLayoutTask.checkForSemanticsChanges();
                    } finally {
                        Trace.endSection();
                    }
                    // The pending flag is cleared only after both steps return; if either throws
                    // it stays set.
                    semanticsLayoutTask.layoutPending = false;
                    return;
                }
            case 16:
                {
                    ItemHolder holder = (ItemHolder) this.target;
                    View view = holder.view;
                    // Detached views are ignored entirely.
                    if (view.isAttachedToWindow()) {
                        // A changed key means the holder now shows different content, so it is
                        // rebound instead of queueing titles.
                        if (!holder.getKey().equals(holder.key)) {
                            if (view.isAttachedToWindow()) {
                                holder.rebindTask.run();
                            }
                        } else {
                            Set linkIds = holder.linkIds;
                            // Stores a copy of the link ids, so later changes to the holder's set
                            // do not affect the stored entry.
                            LinkTitleCache.viewRefs.put(holder, new HashSet<>(linkIds));
                            for (Long l : (Set<Long>) linkIds) {
                                CachedTitle cached = (CachedTitle) LinkTitleCache.titleCache.get(l);
                                // An id is skipped while its cached title is unexpired or a fetch
                                // is already running; a title expiring at 5000 checked at elapsed
                                // time 6000 is queued again.
                                if (cached != null && cached.expiresAt > SystemClock.elapsedRealtime()
                                        || LinkTitleCache.fetching.contains(l)) {
                                    continue;
                                }
                                LinkTitleCache.pendingLinks.add(l);
                            }
                            // The flush is scheduled even when no id was added.
                            LinkTitleCache.scheduleFlush();
                        }
                    }
                    return;
                }
            case 17:
                {
                    ToggleSwitchView toggle = (ToggleSwitchView) this.target;
                    toggle.refreshState();
                    toggle.invalidate();
                    return;
                }
            case 18:
                {
                    LoadMoreScrollListener listener = (LoadMoreScrollListener) this.target;
                    FormBuilder pager = listener.pager;
                    RecyclerView recyclerView = listener.recyclerView;
                    // During a layout pass or with pending adapter updates, the check only records
                    // that layout changed and sets nothing else.
                    if (!recyclerView.isComputingLayout() && !recyclerView.hasPendingAdapterUpdates()) {
                        listener.layoutChanged = false;
                        boolean wasScrolledDown = listener.scrolledDown;
                        // The scroll-down flag is consumed by each check, so one scroll gesture
                        // triggers at most one check based on it.
                        listener.scrolledDown = false;
                        if (pager.canLoadMore() && recyclerView.isAttachedToWindow() && recyclerView.isShown()
                                && recyclerView.getHeight() > 0) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null && adapter.getItemCount() != 0) {
                                // A position of -1, meaning no position was found, ends the check.
                                int position = StaggeredSpanUtil.getMaxPosition(recyclerView.getLayoutManager());
                                if (position != -1) {
                                    // Loads when scrolled down into the last four items; with 20
                                    // items, positions 16 to 19 qualify.
                                    int atBottom = wasScrolledDown && position >= adapter.getItemCount() - 4 ? 1 : 0;
                                    // A forced load also fires when the list fits on screen and
                                    // cannot scroll either way, which no scroll event would
                                    // otherwise trigger.
                                    int noScroll = listener.forceLoad && !recyclerView.canScrollVertically(1)
                                            && !recyclerView.canScrollVertically(-1) ? 1 : 0;
                                    if (atBottom != 0 || noScroll != 0) {
                                        listener.forceLoad = false;
                                        ItemState item = (ItemState) pager.currentItem;
                                        search searchView = (search) pager.host;
                                        // Loads only if the pager's current item is still the
                                        // host's selected item, requesting that item's next page.
                                        if (item == searchView.selectedItem) {
                                            searchView.loadPage(item.page + 1, true);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        listener.layoutChanged = true;
                    }
                    return;
                }
            case 19:
                ((AppEditorActivity) this.target).DEFAULT_FLAG = null;
                return;
            case 20:
                {
                    DownloadState2 state = (DownloadState2) this.target;
                    // Each registered listener is invoked with the state, iterating the list
                    // returned by ListUtils.snapshot.
                    Iterator iterator = ListUtils.snapshot(AppDownloadManager.listeners).iterator();
                    while (iterator.hasNext()) {
                        ((Function1) iterator.next()).invoke(state);
                    }
                    return;
                }
            case 21:
                {
                    Activity activity = (AppSettingsActivity) this.target;
                    int mode = AppSettingsActivity.DEFAULT_MODE;
                    // Sends the user to login first, then closes the settings screen.
                    SessionUtils.redirectToLogin(activity);
                    activity.finish();
                    return;
                }
            case 22:
                {
                    PrivacyActivity activity = (PrivacyActivity) this.target;
                    int mode = PrivacyActivity.DEFAULT_MODE;
                    // Drops the reference to the menu popup.
                    activity.menuPopup = null;
                    return;
                }
            case 23:
                {
                    AdLoader loader = (AdLoader) this.target;
                    // Requests an ad for the loader's slot, then cancels the loader's extras.
                    loader.loadAd(loader.getAdSlot(), 1028, new app.diagnostics.AdRequest((byte) 10));
                    loader.extras.cancel();
                    return;
                }
            case 24:
                // Runs the update check for the given helper.
                UpdateHelper.checkUpdate((UpdateHelper) this.target);
                return;
            case 25:
                {
                    // Runs the model's action when one is set.
                    Runnable refreshAction = ((DialogButtonModel) this.target).action;
                    if (refreshAction != null) {
                        refreshAction.run();
                    }
                    return;
                }
            case 26:
                ((PressHighlightDrawable) this.target).invalidateSelf();
                return;
            case 27:
                {
                    RatingPlazaActivity activity = (RatingPlazaActivity) this.target;
                    int zero = RatingPlazaActivity.ZERO;
                    // Every pending page is reset to an empty, unloaded state, its total count is
                    // increased, its adapter is cleared and its message is set to empty.
                    ArrayList pendingItems = activity.pendingItems;
                    int size = pendingItems.size();
                    int i = 0;
                    while (i < size) {
                        Object o = pendingItems.get(i);
                        i++;
                        RatingPageView page = (RatingPageView) o;
                        page.totalCount++;
                        page.isEmpty = false;
                        page.isEnd = false;
                        page.isLoaded = false;
                        page.loadingView.setVisibility(8);
                        page.isRequesting = false;
                        page.cachedItems.clear();
                        page.items.clear();
                        page.adapter.reset();
                        page.showMessage("");
                    }
                    // Loads page 1 into the page under the pager, clamped to the last page;
                    // current index 5 with 3 pages loads index 2.
                    activity.loadItem((RatingPageView) pendingItems.get(
                            Math.min(activity.viewPager.getCurrentItem(), pendingItems.size() - 1)), 1, false, false);
                    return;
                }
            case 28:
                {
                    TopicSelectActivity activity = (TopicSelectActivity) this.target;
                    int screenOrientation = TopicSelectActivity.screenOrientation;
                    // Reloads the activity's current page, passing false as the second argument.
                    activity.loadPage(activity.page, false);
                    return;
                }
            default:
                {
                    TopicSelectPage page = (TopicSelectPage) this.target;
                    TopicSelectActivity activity = page.activity;
                    int screenOrientation = TopicSelectActivity.screenOrientation;
                    // Auto-loads only for a live activity and a page in the exact flag state
                    // tested, with items and an empty keyword, and when the activity allows a load
                    // for this page.
                    if (!activity.isFinishing() && !activity.isDestroyed() && !page.showHeader && !page.hasMore
                            && page.expanded && page.collapsed && !page.items.isEmpty()
                            && TextUtils.isEmpty(page.keyword)
                            && activity.canLoadPage(page)) {
                        RecyclerView.LayoutManager layoutManager = page.recyclerView.getLayoutManager();
                        // Other layout managers never trigger a load here.
                        if (layoutManager instanceof LinearLayoutManager) {
                            int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            // Loads when the last visible row is within the final four; with 30
                            // items, rows 26 to 29 qualify.
                            if (lastVisible != -1 && lastVisible >= page.adapter.getItemCount() - 4) {
                                activity.loadPage(page, true);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
