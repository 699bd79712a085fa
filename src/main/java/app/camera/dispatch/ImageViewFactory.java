package app.camera.dispatch;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.chat2.MediaPreview;
import kotlin.jvm.functions.Function1;

/**
 * The chat image message's view factory (kind 2): an ImageView that fills the box the message
 * sized from the preview's aspect ratio and shows the preview's cached file through Glide. The
 * view's release (ImageOp kind 0) clears the Glide request from the application context.
 */
public final class ImageViewFactory implements Function1 {
    public final byte kind;
    public final MediaPreview preview;

    public ImageViewFactory(MediaPreview preview, byte kind) {
        this.kind = kind;
        this.preview = preview;
    }

    @Override
    public final Object invoke(Object arg) {
        Context context = (Context) arg;
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context.getApplicationContext()).load(this.preview.file).into(image);
        return image;
    }
}
