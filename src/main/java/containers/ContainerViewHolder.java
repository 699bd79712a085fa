package containers;

import recycler.BaseHolder;

import app.order.TouchInterceptLayout;

/**
 * itemContainer is the holder's itemView, which hosts one provided view.
 */
public final class ContainerViewHolder extends BaseHolder {

  public final TouchInterceptLayout itemContainer;

  public ContainerViewHolder(TouchInterceptLayout touchInterceptLayout) {
    super(touchInterceptLayout);
    itemContainer = touchInterceptLayout;
  }
}
