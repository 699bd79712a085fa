/*
 * Keeps the TouchInterceptLayout that serves as both the item view and the container where
 * ContainerAdapter places each bound view.
 */
package containers;

import androidx.recyclerview.widget.RecyclerView;

import app.order.TouchInterceptLayout;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {

  public final TouchInterceptLayout itemContainer;

  public ContainerViewHolder(TouchInterceptLayout touchInterceptLayout) {
    super(touchInterceptLayout);
    itemContainer = touchInterceptLayout;
  }
}
