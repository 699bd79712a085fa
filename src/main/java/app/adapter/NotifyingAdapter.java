package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.discover.GalaxyHotList;
import app.discover.HotPageView;

import containers.ContainerViewHolder;
import app.order.TouchInterceptLayout;

/**
 * Pager adapter whose pages are views the host keeps. kind 28: one page per HotPageView tab, each
 * showing that tab's refresh layout. The views belong to the host and move between holders.
 */
public final class NotifyingAdapter extends RecyclerView.Adapter {
    public final byte kind;
    public final Object target;

    public NotifyingAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getItemCount() {
        return ((HotPageView) this.target).tabs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TouchInterceptLayout layout = new TouchInterceptLayout(parent.getContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        return new ContainerViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup container = ((ContainerViewHolder) holder).itemContainer;
        View page = ((GalaxyHotList) ((HotPageView) this.target).tabs.get(position)).refreshLayout;
        ViewParent parent = page.getParent();
        if (parent == container) {
            return;
        }
        // A view has one parent: it leaves the holder that showed it before.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(page);
        }
        container.removeAllViews();
        container.addView(page, new FrameLayout.LayoutParams(-1, -1));
    }
}
