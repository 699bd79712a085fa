package app.viewer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One image row of the viewer: the URL it shows now, and the line that reports a failed load of
 * that URL.
 */
public final class ImageItemHolder extends RecyclerView.ViewHolder {
    public final TextView errorText;
    public String currentUrl;

    public ImageItemHolder(View itemView, TextView errorText) {
        super(itemView);
        this.errorText = errorText;
    }
}
