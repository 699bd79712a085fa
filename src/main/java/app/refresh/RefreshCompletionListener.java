/*
 * Links a SwipeRefreshLayout to a PullToRefreshLayout that owns the refresh state; the swipe
 * layout only reports gestures and asks whether its child can scroll up.
 */
package app.refresh;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshCompletionListener implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
  public final PullToRefreshLayout refreshLayout;

  public RefreshCompletionListener(PullToRefreshLayout refreshLayout) {
    this.refreshLayout = refreshLayout;
  }

  @Override
  public void onRefresh() {
    PullToRefreshLayout layout = refreshLayout;
    SwipeRefreshLayout srl = layout.swipeRefreshLayout;
    // The swipe layout's own spinner is turned off at once, because the PullToRefreshLayout tracks
    // refreshing itself.
    if (srl.isRefreshing()) srl.setRefreshing(false);
    // When no refresh is running, a failed pull condition or a failed trigger resets the drag
    // state.
    if (!layout.refreshing) {
      if (!layout.canStartPull()) {
        layout.resetDragState(false);
        return;
      }
      boolean triggered = layout.triggerRefreshIfAtTop();
      if (!triggered) layout.resetDragState(false);
    }
  }

  // The refresh layout only detects the gesture: it may start one only where a pull may start.
  @Override
  public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
    return !refreshLayout.canStartPull();
  }
}
