package app.imagerequest;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A target that only names a view, so that clearing it cancels whatever request Glide holds for
 * that view. It shows nothing itself.
 */
public final class ViewClearTarget extends CustomViewTarget<View, Object> {

    public ViewClearTarget(View view) {
        super(view);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
    }

    @Override
    public void onResourceCleared(Drawable placeholder) {
    }
}
