/*
 * Watches a RecyclerView's scrolling and layout changes and, when the conditions hold, posts one
 * TaskRunner onto the view's message queue. The constructor registers the listener for both
 * events, so creating an instance is enough to start it. reset clears queued work and all flags.
 * Both trigger paths remove any pending post before posting again, so a burst of events collapses
 * into a single run.
 */
package app.search.view;

import app.galaxy.ui.TaskRunner;
import app.form.FormBuilder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener
        extends RecyclerView.OnScrollListener
        implements View.OnLayoutChangeListener {

    public final RecyclerView recyclerView;

    public final TaskRunner updateTask;

    public final FormBuilder pager;
    public boolean forceLoad;
    public int lastPosition;
    public boolean layoutChanged;
    public boolean scrolledDown;

    public LoadMoreScrollListener(RecyclerView recyclerView, FormBuilder pager) {
        this.updateTask = new TaskRunner(this, (byte) 18);
        this.lastPosition = -1;
        this.recyclerView = recyclerView;
        this.pager = pager;

        recyclerView.addOnScrollListener(this);
        recyclerView.addOnLayoutChangeListener(this);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerview, int dx, int dy) {
        // Upward scrolls never trigger a post, and pager.canLoadMore gates everything after this
        // check.
        if (dy < 0) {
            return;
        }
        if (!pager.canLoadMore()) {
            return;
        }
        // scrolledDown stays true after the first downward scroll until reset. Later calls with dy
        // of 0 therefore still post.
        if (dy > 0) {
            scrolledDown = true;
        }
        if (!scrolledDown && !forceLoad) {
            // 无需刷新
        } else {
            View rv = this.recyclerView;
            TaskRunner updateTask1 = this.updateTask;
            rv.removeCallbacks(updateTask1);
            rv.post(updateTask1);
        }
    }

    /**
     * Removing the queued runnable first means work scheduled before the reset cannot fire after
     * it.
     */
    public final void reset() {
        recyclerView.removeCallbacks(updateTask);
        lastPosition = -1;
        forceLoad = false;
        layoutChanged = false;
        scrolledDown = false;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        int oldWidth = oldRight - oldLeft;
        int width = right - left;
        int height = bottom - top;
        int oldHeight = oldBottom - oldTop;
        // Skips only when no flag is set and the size is unchanged. For example, a relayout from
        // 1080x1920 to 1080x1920 before any downward scroll posts nothing.
        if (!layoutChanged && !scrolledDown && width == oldWidth && height == oldHeight)
            return;
        View rv = this.recyclerView;
        TaskRunner updateTask1 = this.updateTask;
        rv.removeCallbacks(updateTask1);
        rv.post(updateTask1);
    }
}
