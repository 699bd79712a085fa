/*
 * A RecyclerView view holder that wraps the given view and adds no state of its own.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyHolder extends RecyclerView.ViewHolder {

    public EmptyHolder(final View view) {
        super(view);
    }
}
