package imageload;

import app.media2.FlagResetter;
import app.media2.ImageCategory;
import app.media2.ImageLoader;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The load effect of AvatarImageComposer.ComposeImage. It asks the loader for the image at the
 * given pixel size and writes the bitmap into state. The effect then waits until it is cancelled
 * (its keys changed or it left the composition); cancelling drops the pending request, so a stale
 * load never overwrites the state.
 */
public final class ImageLoadBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final byte kind;
    public final ImageLoader imageLoader;
    public final String imageUrl;
    public final ImageCategory imageType;
    public final int widthPx;
    public final int heightPx;
    public final MutableState state;

    public ImageLoadBlock(ImageLoader imageLoader, String imageUrl, ImageCategory imageType, int widthPx, int heightPx,
            MutableState state, byte kind) {
        this.kind = kind;
        this.imageLoader = imageLoader;
        this.imageUrl = imageUrl;
        this.imageType = imageType;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.state = state;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        FlagResetter request = imageLoader.loadComposed(imageUrl, imageType, widthPx, heightPx, bitmap -> {
            // A failed load delivers null and keeps what the state shows (the cached bitmap or
            // nothing, so the placeholder is drawn).
            if (bitmap != null) {
                state.setValue(AndroidImageBitmap_androidKt.asImageBitmap(bitmap));
            }
        });
        Job job = JobKt.getJob(scope.getCoroutineContext());
        job.invokeOnCompletion(cause -> {
            request.reset();
            return Unit.INSTANCE;
        });
        return DelayKt.awaitCancellation((Continuation) continuation);
    }
}
