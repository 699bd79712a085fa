/*
 * Runnable that hands a decoded bitmap to a TaggedDispatcher when run, but skips delivery if the
 * TopicHolder's cancelled flag is set by then. The kind byte selects a branch, but both branches
 * behave the same.
 */
package app.image;

import android.graphics.Bitmap;

import app.adapter.TaggedDispatcher;

public final class BitmapDeliveryTask implements Runnable {

    public final byte kind;
    public final TopicHolder request;
    public final TaggedDispatcher listener;
    public final Bitmap bitmap;

    public BitmapDeliveryTask(TopicHolder request, TaggedDispatcher listener, MediaItem item,
                              Bitmap bitmap, byte kind) {
        this.kind = kind;
        this.request = request;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TopicHolder request = this.request;
                TaggedDispatcher listener = this.listener;
                Bitmap bitmap = this.bitmap;
                // The cancelled flag is read when the task runs, not when it is built. A request
                // cancelled after this task was created therefore gets no bitmap, and nothing is
                // reported.
                if (!request.cancelled) {
                    listener.applyBitmapIfTagMatches(bitmap);
                    return;
                }
                return;
            }
            default: {
                TopicHolder request = this.request;
                TaggedDispatcher listener = this.listener;
                Bitmap bitmap = this.bitmap;
                if (!request.cancelled) {
                    listener.applyBitmapIfTagMatches(bitmap);
                    return;
                }
                return;
            }
        }
    }
}
