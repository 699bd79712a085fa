package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.media2.ImageCategory;
import app.media2.ImageLoader;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Image view callbacks selected by {@link #kind}: binds a Glide view target, creates a
 * fill-scaled image view, or loads an empty image into the view.
 */
public final class ImageOp implements Function1 {
    public final byte kind;
    public final Context context;

    public ImageOp(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each call branches on the kind fixed at construction. Any value other than 0 or 1 falls
        // to the default load branch, so a new kind needs its own case above it.
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;

        Context context = this.context;
        switch (kind) {
            case 0: { // Glide with application context
                ImageView view = (ImageView) arg;
                // This throws NullPointerException on a null argument before any binding starts.
                view.getClass();
                // The binder is obtained from the application context, not from the captured
                // context itself.
                RequestManager binder = Glide.with(context.getApplicationContext());
                binder.getClass();
                binder.clear(view);
                return unit;
            }
            case 1: { // ImageView factory
                ((Context) arg).getClass();
                // The view is built from the captured context. The Context argument is only
                // null-checked.
                ImageView image = new ImageView(context);
                // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                // Screen readers skip this view.
                image.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                return image;
            }
            default: { // ImageLoader empty URL
                ImageView view = (ImageView) arg;
                view.getClass();
                ImageLoader.getInstance(context).load("", view, ImageCategory.IMAGE);
                return unit;
            }
        }
    }
}
