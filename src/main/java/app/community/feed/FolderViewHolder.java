/*
 * RecyclerView view holder with its own list, created empty for each holder and never replaced.
 */
package app.community.feed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import java.util.ArrayList;

public final class FolderViewHolder extends RecyclerView.ViewHolder {

    public final ArrayList items;

    public FolderViewHolder( View view) {
        super(view);
        this.items = new ArrayList();

     }
}
