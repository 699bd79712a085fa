/*
 * Serves one existing view as the only row of a RecyclerView. Each holder it creates wraps that
 * same view, and binding does nothing because the view already carries its content.
 */
package refresh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A list of one row: the given view, as wide as the list when fullWidth is set. */
public final class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final View header;
    public final boolean fullWidth;

    public HeaderAdapter(View header, boolean fullWidth) {
        this.header = header;
        this.fullWidth = fullWidth;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view can have only one parent, so it is detached from any earlier parent before the
        // new holder takes it.
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the width fills the list only when
        // fullWidth is set, while the height always wraps.
        header.setLayoutParams(new RecyclerView.LayoutParams(fullWidth ? -1 : -2, -2));
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
