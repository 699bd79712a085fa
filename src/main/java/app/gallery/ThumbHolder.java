package app.gallery;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of the picker's image grid. The image view carries the path of the image it shows as
 * its tag, so a thumbnail that arrives after the cell was reused for another path is dropped.
 */
public final class ThumbHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ThumbHolder(android.view.View itemView, ImageView imageView) {
        super(itemView);
        this.imageView = imageView;
    }
}
