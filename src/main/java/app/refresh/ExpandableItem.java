package app.refresh;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * An {@link AdapterNotifier} that shows or hides a single item hosting a fixed content view.
 */
public final class ExpandableItem extends RecyclerView.Adapter {

    public final View contentView;
    public boolean expanded;

    public ExpandableItem(View content, boolean initiallyExpanded) {
        contentView = content;
        expanded = initiallyExpanded;
    }

    /**
     * Sets whether the item should be present in the list.
     *
     * @param expanded {@code true} to show the item; {@code false} to hide it
     */
    public final void setExpanded(boolean expanded) {
        // Equal values return early, so repeated calls never send an insert or remove that
        // getItemCount would not match.
        if (this.expanded == expanded) {
            return;
        }
        // The flag is updated before notifying, so getItemCount already reports the new count when
        // the adapter reacts.
        this.expanded = expanded;
        if (expanded) {
            // Position is always 0 because the count is only ever 0 or 1.
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @Override
    public final int getItemCount() {
        return expanded ? 1 : 0;
    }

    // The one item is an empty full-width frame; onBindViewHolder puts the content into it.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FrameViewHolder(frame);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder bound here must be a FrameViewHolder; any other type throws
        // ClassCastException.
        var frameHolder = (FrameViewHolder) holder;
        ViewParent parent = contentView.getParent();
        // A view can have only one parent, so if it already sits in this holder's frame, rebinding
        // changes nothing.
        if (parent == frameHolder.frame) {
            return;
        }

        // Detach the content from any previous holder before re-parenting it
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Clears anything else the recycled frame still holds, so it contains only this content.
        frameHolder.frame.removeAllViews();
        frameHolder.frame.addView(
            contentView,
            new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
    }
}
