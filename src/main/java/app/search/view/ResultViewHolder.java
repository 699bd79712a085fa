/*
 * Plain ViewHolder that wraps whichever item view the search result adapter creates.
 */
package app.search.view;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public ResultViewHolder(View itemView) {
        super(itemView);
    }
}
