/*
 * Adapts an ItemViewProvider to a RecyclerView by placing each provided view inside a full-size
 * TouchInterceptLayout owned by the holder. Binding moves the view into that container with
 * margins taken from the provider or the adapter's defaults. If the view is already there with
 * identical parameters, binding does nothing more. Recycling empties the container so the view can
 * later move to another holder. Item counts and ids come from the provider.
 */
package containers;

import app.theme.ColorUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.order.FastScrollMarker;
import app.order.PagerUtils;
import app.order.TouchInterceptLayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class ContainerAdapter extends RecyclerView.Adapter {
  public final ItemViewProvider provider;
  public final int defaultMarginStart;
  /**
   * Narrowed to a byte, so a top margin outside -128 to 127 wraps around.
   */
  public final byte topMargin;


  public ContainerAdapter(ItemViewProvider itemViewProvider, int marginStart, int marginTop) {
    provider = itemViewProvider;
    defaultMarginStart = marginStart;
    topMargin = (byte) marginTop;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Context context = viewGroup.getContext();
    FastScrollMarker marker = PagerUtils.marker;
    TouchInterceptLayout layout = new TouchInterceptLayout(context);
    // -1 is MATCH_PARENT, so each container fills the RecyclerView in both directions.
    layout.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
    return new ContainerViewHolder(layout);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ContainerViewHolder container = (ContainerViewHolder) holder;
    ItemViewProvider p = provider;
    View child = p.getView(position);
    ViewParent parent = child.getParent();
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
    int margin = p.getItemMarginStart(position);
    // Integer.MIN_VALUE from the provider means no per-item margin, so defaultMarginStart is used;
    // the same dp value goes on both left and right.
    params.leftMargin = params.rightMargin = ColorUtils.dipToPx(margin == Integer.MIN_VALUE ? defaultMarginStart : margin);
    params.topMargin = ColorUtils.dipToPx(topMargin);
    params.bottomMargin = ColorUtils.dipToPx(0);
    ViewGroup itemContainer = container.itemContainer;
    // When the view is already in this container, matching parameters return early so no new
    // layout request is made.
    if (parent == itemContainer) {
      // check if params match existing
      ViewGroup.LayoutParams existing = child.getLayoutParams();
      FrameLayout.LayoutParams existingFlp = (FrameLayout.LayoutParams) existing;
      if (existingFlp.width == params.width && existingFlp.height == params.height
          && existingFlp.leftMargin == params.leftMargin && existingFlp.rightMargin == params.rightMargin
          && existingFlp.topMargin == params.topMargin && existingFlp.bottomMargin == params.bottomMargin) {
        return;
      }
      child.setLayoutParams(params);
    } else {
      // A view can have only one parent, so it is detached from its old one first, and the
      // container is emptied so it holds a single child.
      if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(child);
      itemContainer.removeAllViews();
      itemContainer.addView(child, params);
    }
  }

  /**
   * Emptying the container releases the provider's view so that a later bind can attach it to a
   * different holder.
   */
  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    ((ContainerViewHolder) holder).itemContainer.removeAllViews();
  }

  @Override
  public final int getItemCount() {
    return provider.getItemCount();
  }

  @Override
  public final long getItemId(int position) {
    // Provider ids are used only when stable ids are enabled; otherwise -1, RecyclerView.NO_ID, is
    // returned.
    return hasStableIds() ? provider.getItemId(position) : -1L;
  }
}
