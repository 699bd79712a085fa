package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target of a fixed size that hands the loaded resource on without its transition.
 * Clearing the load leaves the view to the subclass's other callbacks.
 */
public abstract class SizedTarget extends CustomTarget<Object> {

    public SizedTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource);
    }

    public abstract void onResourceReady(Object resource);

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
