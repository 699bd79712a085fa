/*
 * Builds RecyclerView edge effects for one of two container kinds, picked by the side byte. For
 * kind 0, directions 1 and 3 (top and bottom in RecyclerView's constants) get an
 * OverscrollEdgeEffect whose pull, release and absorb callbacks go to the PullToRefreshLayout's
 * onEdgePull, onEdgeRelease and onEdgeAbsorb. Any other kind gives directions 0 and 2 (left and
 * right) an effect bound to an app.grid.OverscrollRecyclerView. Every other direction gets a plain
 * EdgeEffect.
 */
package app.refresh;

import app.notifications.ActionDispatcher;
import app.notifications.ChatActionHandler;
import app.notifications.OnReleaseCallback;

import android.view.ViewGroup;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class OverscrollEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {

  public final byte side;
  /**
   * createEdgeEffect casts this to the type that matches side, so the two must be passed together
   * consistently.
   */
  public final ViewGroup container;

  public OverscrollEdgeEffectFactory(ViewGroup container, byte side) {
    super();
    this.side = side;
    this.container = container;
  }

  @Override
  public final EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
    switch (side) {
      default: {
        if (direction == 0 || direction == 2) {
          app.grid.OverscrollRecyclerView recycler = (app.grid.OverscrollRecyclerView) container;
          return new app.grid.OverscrollEdgeEffect(recycler, view.getContext(), direction);
        }
        return new EdgeEffect(view.getContext());
      }
      case 0: {
        if (direction == 1 || direction == 3) {
          PullToRefreshLayout refreshLayout = (PullToRefreshLayout) container;
          // The direction also serves as the side index that each callback receives back.
          return new OverscrollEdgeEffect(
            Objects.requireNonNull(view.getContext()),
            direction,
            new OnReleaseCallback(view, (byte) 5),
            new ChatActionHandler(2, refreshLayout, PullToRefreshLayout.class, "onEdgePull", "onEdgePull(IF)V", 0, (byte) 5),
            new ActionDispatcher(1, refreshLayout, PullToRefreshLayout.class, "onEdgeRelease", "onEdgeRelease(I)V", 0, (byte) 10),
            new ChatActionHandler(2, refreshLayout, PullToRefreshLayout.class, "onEdgeAbsorb", "onEdgeAbsorb(II)V", 0, (byte) 6)
          );
        }
        return new EdgeEffect(view.getContext());
      }
    }
  }
}
