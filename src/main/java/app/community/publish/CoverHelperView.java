/*
 * A RecyclerView view holder that only wraps the item view it is given and adds nothing of its
 * own.
 */
package app.community.publish;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class CoverHelperView extends RecyclerView.ViewHolder {

    public CoverHelperView(View itemView) {
        super(itemView);

    }

}
