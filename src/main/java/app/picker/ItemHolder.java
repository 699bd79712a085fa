/*
 * RecyclerView holder that keeps a row's icon and title views, so an adapter can bind data without
 * finding them again.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public ItemHolder(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        super(linearLayout);
        this.icon = imageView;
        this.title = textView;
    }
}
