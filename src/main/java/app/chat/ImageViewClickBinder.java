/*
 * Attaches click handling to the ImageView passed to invoke. A tap goes to an ImageClickListener
 * built from the preview, the context, the view itself, the expiry and both state holders. A long
 * press goes to a LongClickForwarder built with onClick and mode 1.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

import app.chat2.MediaPreview;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.widget.ImageView;

public final class ImageViewClickBinder implements Function1 {
    public final MediaPreview imageLoader;
    public final Context context;
    public final long expiresAt;
    public final MutableState onImageClickState;
    public final MutableState onImageLongClickState;
    public final Function1 onClick;

    public ImageViewClickBinder(MediaPreview mediaPreview, Context context, long expiresAt,
                                MutableState onImageClickState, MutableState onImageLongClickState,
                                Function1 onClick) {
        this.imageLoader = mediaPreview;
        this.context = context;
        this.expiresAt = expiresAt;
        this.onImageClickState = onImageClickState;
        this.onImageLongClickState = onImageLongClickState;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object) {
        ImageView imageView = (ImageView) object;
        // Android views keep one listener of each kind, so calling invoke again on the same view
        // replaces the handlers instead of stacking them.
        imageView.setOnClickListener(new ImageClickListener(this.imageLoader, this.context, imageView, this.expiresAt, this.onImageClickState, this.onImageLongClickState));
        // The long-press path receives the onClick function, not either state holder.
        imageView.setOnLongClickListener(new LongClickForwarder(this.onClick, (byte) 1));
        return Unit.INSTANCE;
    }
}
