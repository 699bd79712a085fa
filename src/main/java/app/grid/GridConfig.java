/*
 * Manages the lifecycle of the helpers attached to one grid list. attach() builds the config and
 * wires a click detector on a background view. install() also opens the "Setting" preferences and
 * follows the list's attach state. scrollTo() and layout changes funnel into scheduleUpdate(),
 * which keeps at most one update runnable queued on the view. release() undoes the registrations,
 * and the settings field tells it whether install()-only listeners exist.
 */
package app.grid;

import app.adapter.SwitchConsumer;

import app.vote.PreferenceChangeListener;

import app.ui.compat.TaskRunnable;

import app.ui2.StaggeredSpanUtil;

import app.ui3.OrientationUtils;

import app.ui.listener.AttachStateListener;

import app.login.LayoutChangeListener;

import app.insets.WindowInsetsWatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/*
   Holds the listeners, item decoration and posted update of a grid RecyclerView and removes
   them again in release().
 */
public final class GridConfig {

    public final RecyclerView recyclerView;

    /**
     * Copied in the constructor, so later edits to the caller's array do not change which view
     * types GridSpanSizeLookup treats specially.
     */
    public final int[] fullSpanViewTypes;

    /**
     * Only when this is true does release() remove itemDecoration, so it must mirror whether the
     * decoration was actually added.
     */
    public boolean hasScrollListener;

    /**
     * This constructor ignores its argument and yields mode 0, the 12dp span-based spacing.
     */
    public final GridItemDecoration itemDecoration = new GridItemDecoration(this);

    public WindowInsetsWatcher pendingTask;

    public SharedPreferences settings;

    /**
     * Queued only through scheduleUpdate() and dequeued in release().
     */
    public final TaskRunnable updateRunnable = new TaskRunnable(this, (byte) 6);

    public final PreferenceChangeListener prefsListener = new PreferenceChangeListener(this, (byte) 1);

    public final AttachStateListener attachListener = new AttachStateListener(this, (byte) 5);

    public final LayoutChangeListener layoutChangeListener = new LayoutChangeListener(this, (byte) 7);

    // Set once release() has run
    public boolean isReleased;

    public boolean smoothScroll;

    public GridConfig(RecyclerView recyclerView, int... fullSpanViewTypes) {

        this.recyclerView = recyclerView;
        this.fullSpanViewTypes = fullSpanViewTypes.clone();
        this.recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    public static GridConfig attach(View interactiveBackground, RecyclerView recyclerView, int... fullSpanViewTypes) {

        GridConfig config = new GridConfig(recyclerView, fullSpanViewTypes);
        // The detector is kept so release() can release it; it stays null only if
        // createClickDetector returns null.
        config.pendingTask = OrientationUtils.createClickDetector(interactiveBackground,
                new SwitchConsumer(config, recyclerView, (byte) 3));

        // Return the attached manager
        return config;
    }

    public static GridConfig install(ViewGroup docsUi, RecyclerView recyclerView,
                                     int... fullSpanViewTypes) {

        GridConfig config = attach(docsUi, recyclerView, fullSpanViewTypes);

        // Follow the view's attach state; run the attach callback now if it is already attached
        config.settings = recyclerView.getContext().getSharedPreferences("Setting", Context.MODE_PRIVATE);
        recyclerView.addOnAttachStateChangeListener(config.attachListener);

        if (recyclerView.isAttachedToWindow()) {
            // Called by hand because registering the listener does not replay an attach that
            // already happened.
            config.attachListener.onViewAttachedToWindow(recyclerView);
        }

        // Return the installed manager
        return config;
    }

    public final void scheduleUpdate() {

        // Removing before posting collapses several calls within one frame into a single run; once
        // released, nothing is queued.
        if (!isReleased) {
            recyclerView.removeCallbacks(updateRunnable);
            recyclerView.post(updateRunnable);
        }
    }

    // Stores the smooth-scroll flag, hands the position to StaggeredSpanUtil and schedules an update.
    public final void scrollTo(int scrollPosition, boolean useSmoothScroll) {

        smoothScroll = useSmoothScroll;
        StaggeredSpanUtil.setBottomPadding(recyclerView, scrollPosition);
        scheduleUpdate();
    }

    // Removes the posted update, listeners and item decoration; no further updates are scheduled afterwards.
    public final void release() {

        // Set first, so any scheduleUpdate() triggered while tearing down is ignored.
        isReleased = true;
        recyclerView.removeCallbacks(updateRunnable);
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener);

        if (hasScrollListener) {
            recyclerView.removeItemDecoration(itemDecoration);
        }

        if (pendingTask != null) {
            pendingTask.release();
        }

        // Settings is assigned only by install(), so a null value means the attach listener was
        // never added and there is nothing more to undo.
        if (settings == null) {
            return;
        }

        recyclerView.removeOnAttachStateChangeListener(attachListener);
        settings.unregisterOnSharedPreferenceChangeListener(prefsListener);
    }
}
