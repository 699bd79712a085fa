package app.widget;

import android.content.Context;

import com.google.android.material.imageview.ShapeableImageView;

/** The avatar picture: an image view clipped to the shape its holder sets. */
public class AvatarImageView extends ShapeableImageView {

    public AvatarImageView(Context context) {
        super(context);
    }
}
