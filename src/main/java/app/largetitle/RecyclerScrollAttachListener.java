/*
 * Ties scroll and layout listeners to window attachment. On attach it registers on
 * host.scrollTarget either a RecyclerView scroll listener or, for any other view, a
 * ViewTreeObserver scroll-changed listener. It also registers a global-layout listener, then runs
 * attachCallback. On detach it unregisters them and drops the stored references, so a later attach
 * starts fresh.
 */
package app.largetitle;

import app.adapter.ScrollLoadListener;
import app.notifications.TaskRunnable4;
import app.sheet.GlobalLayoutDispatcher;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 附着时为滚动目标注册滚动与布局监听，分离时移除
 */
public final class RecyclerScrollAttachListener implements View.OnAttachStateChangeListener {
    public final ScaffoldConfig host;
    public final ScrollLoadListener recyclerListener;
    public final ScrollChangedDispatcher scrollListener;
    public final GlobalLayoutDispatcher layoutListener;
    public final TaskRunnable4 attachCallback;
    /**
     * The observer is kept so that detach removes listeners from the same observer they were added
     * to, since a view's ViewTreeObserver can be replaced.
     */
    public ViewTreeObserver observer;
    public RecyclerView recyclerView;

    public RecyclerScrollAttachListener(ScaffoldConfig host,
                                        ScrollLoadListener recyclerListener,
                                        ScrollChangedDispatcher scrollListener,
                                        GlobalLayoutDispatcher layoutListener,
                                        TaskRunnable4 attachCallback) {
        this.host = host;
        this.recyclerListener = recyclerListener;
        this.scrollListener = scrollListener;
        this.layoutListener = layoutListener;
        this.attachCallback = attachCallback;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // host.scrollTarget must be non-null when the view attaches, because it is dereferenced
        // below without a check.
        if (host.scrollTarget instanceof RecyclerView) {
            recyclerView = (RecyclerView) host.scrollTarget;
            recyclerView.addOnScrollListener(recyclerListener);
        }
        observer = host.scrollTarget.getViewTreeObserver();
        if (recyclerView == null) {
            observer.addOnScrollChangedListener(scrollListener);
        }
        observer.addOnGlobalLayoutListener(layoutListener);
        attachCallback.run();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(recyclerListener);
            recyclerView = null;
        }
        // A ViewTreeObserver that is no longer alive throws on listener changes, so removal is
        // skipped for it; the reference is dropped either way.
        if (observer != null && observer.isAlive()) {
            if (recyclerView == null) {
                observer.removeOnScrollChangedListener(scrollListener);
            }
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
        observer = null;
    }

}
