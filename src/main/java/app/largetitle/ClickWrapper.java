/*
 * Wraps a click listener so that each click first updates the view's ripple state through
 * ToolbarHelper and then calls the wrapped listener.
 */
package app.largetitle;

import android.view.View;

/**
 * 点击监听器包装器。
 *
 * <p>在执行原始的点击逻辑前，先调用 ToolbarHelper.updateRippleState 更新按钮状态。
 */
public final class ClickWrapper implements View.OnClickListener {

    public final View.OnClickListener delegate;

    public final byte kind;

    public ClickWrapper(View.OnClickListener delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        // Every kind value takes the same path, and the delegate must be non-null or onClick
        // throws.
        switch (kind) {
            case (byte) 0:
                ToolbarHelper.updateRippleState(view);
                delegate.onClick(view);
                break;
            default:
                ToolbarHelper.updateRippleState(view);
                delegate.onClick(view);
        }
    }
}
