/*
 * Adapts two callbacks onto one Compose MutableState. When a named resource is selected, its name
 * is passed to the Function1 currently stored in the state. When a bitmap is delivered, it is
 * wrapped as an ImageBitmap and written into the state.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import android.graphics.Bitmap;
import app.emoji2.EmojiSelectListener;
import app.emoji2.NamedResource;
import app.media2.BitmapCallback;

public final class BitmapResultHandler implements EmojiSelectListener, BitmapCallback {
    public final byte mode;
    public final MutableState holder;

    public BitmapResultHandler(MutableState mutableState, byte b) {
        this.mode = b;
        this.holder = mutableState;
    }

    @Override // app.emoji2.EmojiSelectListener
    public void onEmojiSelected(NamedResource namedResource) {
        // In the emoji role the state must hold a Function1. The cast fails if it holds an image
        // instead, so each instance serves only one of the two roles.
        Function1 callback = (Function1) this.holder.getValue();
        String str = namedResource.name;
        str.getClass();
        callback.invoke(str);
    }

    @Override // app.media2.BitmapCallback
    public void onBitmap(Bitmap bitmap) {
        byte b = this.mode;
        ImageBitmap image = null;
        MutableState mutableState = this.holder;
        // Both branches store the same result, so mode 1 and every other mode behave alike. A null
        // bitmap stores null and clears any earlier image.
        switch (b) {
            case 1:
                if (bitmap != null) {
                    image = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
                }
                mutableState.setValue(image);
                return;
            default:
                if (bitmap != null) {
                    image = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
                }
                mutableState.setValue(image);
                return;
        }
    }
}
