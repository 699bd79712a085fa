/*
 * Plain RecyclerView holder that only wraps the given item view.
 */
package app.view.wrap;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ViewWrapper extends RecyclerView.ViewHolder {
    public ViewWrapper(View view) {
        super(view);
    }
}
