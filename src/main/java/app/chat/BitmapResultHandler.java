package app.chat;

import a17992.a31674_2;
import a22673.a174_2;
import a46714.a59458_2;
import android.graphics.Bitmap;
import app.emoji2.EmojiSelectListener;
import app.emoji2.NamedResource;
import app.media2.BitmapCallback;

/**
 * Serves two callbacks on one state holder. An emoji pick reads a callback out of the holder, and
 * a bitmap result is written into the holder.
 */
public final class BitmapResultHandler implements EmojiSelectListener, BitmapCallback {
    public final byte mode;
    public final a59458_2 holder;

    public BitmapResultHandler(a59458_2 mutableState, byte b) {
        this.mode = b;
        this.holder = mutableState;
    }

    @Override // app.emoji2.EmojiSelectListener
    public void onEmojiSelected(NamedResource namedResource) {
        a174_2 callback = (a174_2) this.holder.getValue();
        String str = namedResource.name;
        // Throws NullPointerException on a null name, so the callback never receives null.
        str.getClass();
        callback.a90(str);
    }

    @Override // app.media2.BitmapCallback
    public void onBitmap(Bitmap bitmap) {
        byte b = this.mode;
        a31674_2 image = null;
        a59458_2 mutableState = this.holder;
        switch (b) {
            case 1:
                // In both branches a null bitmap stores null, which clears any earlier image
                // instead of keeping it.
                if (bitmap != null) {
                    image = new a31674_2(bitmap);
                }
                mutableState.setValue(image);
                return;
            default:
                if (bitmap != null) {
                    image = new a31674_2(bitmap);
                }
                mutableState.setValue(image);
                return;
        }
    }
}
