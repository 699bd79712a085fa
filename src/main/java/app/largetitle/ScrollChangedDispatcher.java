/*
 * The kind byte decides which cast is applied to target, so the two must match. With kind 0 target
 * must be a LargeTitleScaffold, and with any other kind a TaskRunnable4, or the cast throws
 * ClassCastException.
 */
package app.largetitle;

import app.notifications.TaskRunnable4;

import android.view.ViewTreeObserver;

/**
 * 滚动变化监听：kind 为 0 时通知 {@link LargeTitleScaffold}，否则运行 {@link TaskRunnable4}。
 */
public final class ScrollChangedDispatcher implements ViewTreeObserver.OnScrollChangedListener {

    public final byte kind;
    public final Object target;

    public ScrollChangedDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollChanged() {
        switch (kind) {
            case 0:
                ((LargeTitleScaffold) target).onContentScrolled();
                return;
            default:
                ((TaskRunnable4) target).run();
        }
    }
}
