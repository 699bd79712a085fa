/*
 * Holds the views of one category row so the adapter can bind them without lookups: the root
 * LinearLayout goes to the superclass, and the inner container, icon, label and divider are kept
 * as fields.
 */
package app.discover;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final View divider;
    public final ImageView icon;
    public final TextView label;

    public CategoryHolder(LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TextView textView, View view) {
        super(linearLayout);
        this.container = linearLayout2;
        this.icon = imageView;
        this.label = textView;
        this.divider = view;
    }
}
