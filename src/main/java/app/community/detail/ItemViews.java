/*
 * Groups a PostItem with the image and label views that show it, all fixed at construction.
 */
package app.community.detail;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViews {
    public final PostItem item;
    public final ImageView image;
    public final TextView label;

    public ItemViews(PostItem item, ImageView image, TextView label) {
        this.item = item;
        this.image = image;
        this.label = label;
    }
}
