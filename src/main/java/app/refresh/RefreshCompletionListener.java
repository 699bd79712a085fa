package app.refresh;

public final class RefreshCompletionListener implements swiperefresh.RefreshListener, swiperefresh.RefreshCompleteCallback {
  public final PullToRefreshLayout refreshLayout;

  public RefreshCompletionListener(PullToRefreshLayout refreshLayout) {
    this.refreshLayout = refreshLayout;
  }

  @Override
  public void onRefreshComplete() {
    PullToRefreshLayout layout = refreshLayout;
    swiperefresh.RefreshLayoutHost srl = layout.swipeRefreshLayout;
    // Stop the spinner only if it is still showing.
    if (srl.refreshingFlag) srl.setRefreshing(false);
    // With no refresh running, start one if a pull may start and the list is at the top; otherwise
    // clear drag state.
    if (!layout.refreshing) {
      if (!layout.canStartPull()) {
        layout.resetDragState(false);
        return;
      }
      boolean triggered = layout.triggerRefreshIfAtTop();
      if (!triggered) layout.resetDragState(false);
    }
  }
}
