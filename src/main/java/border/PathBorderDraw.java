package border;

import android.graphics.RectF;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawTransform;

import app.community.callbacks.BorderBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Draws a generic outline's border from the bitmap it was rendered into: the content first, then
 * the bitmap at the outline's top-left corner, tinted when the brush is a solid colour.
 */
public final class PathBorderDraw implements Function1 {
    public final RectF bounds;
    public final Ref.ObjectRef image;
    public final long imageSize;
    public final ColorFilter tint;

    public PathBorderDraw(RectF bounds, Ref.ObjectRef image, long imageSize, ColorFilter tint) {
        this.bounds = bounds;
        this.image = image;
        this.imageSize = imageSize;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object obj) {
        ContentDrawScope scope = (ContentDrawScope) obj;
        scope.drawContent();
        DrawTransform transform = scope.getDrawContext().getTransform();
        transform.translate(bounds.left, bounds.top);
        try {
            BorderBridge.drawImage(scope, (ImageBitmap) image.element, imageSize, tint);
        } finally {
            transform.translate(-bounds.left, -bounds.top);
        }
        return Unit.INSTANCE;
    }
}
