/*
 * Handles the result of one HdrBadgeView load and does nothing if the badge's generation has moved
 * on. On a true result it posts the fade-in when animate is set. It then resolves a flag for the
 * normalized URL. A missing cache entry for a non-empty, non-GIF key is looked up on
 * loader.executor; otherwise the cached value is delivered through a UiTask on the main thread. On
 * a false result it stops the animation, shows the image at full alpha and releases badge.target.
 */
package app.discussion.image;

import app.notifications.TaskRunnable4;

import app.chat.image.UiTask;

import app.media2.FlagResetter;
import app.media2.ImageLoader;
import app.media2.ResultCallback;

import app.headers.HeaderClickListener;

import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageLoadCallback implements ResultCallback {
    public final HdrBadgeView badge;
    public final int position;
    public final ImageView view;
    public final boolean animate;
    public final ImageLoader loader;
    public final String url;

    public ImageLoadCallback(HdrBadgeView badge, int position, ImageView view, boolean animate, ImageLoader loader, String url) {
        this.badge = badge;
        this.position = position;
        this.view = view;
        this.animate = animate;
        this.loader = loader;
        this.url = url;
    }

    @Override
    public final void onResult(boolean isHdr) {
        // Example: a load started at generation 4 and a reset moved the badge to 5, so this
        // callback is ignored.
        if (position == badge.generation) {
            if (isHdr) {
                if (animate) {
                    view.post(new FadeInTask(badge, position, view, (byte) 0));
                }
                HeaderClickListener l = new HeaderClickListener(badge, position, (byte) 3);
                String key = ImageLoader.normalizeUrl(url);
                // The same flag goes to the lookup and to the FlagResetter kept in badge.pending,
                // which badge.reset() triggers.
                AtomicBoolean active = new AtomicBoolean(true);
                Boolean cached = (Boolean) loader.hdrCache.get(key);
                // Empty keys and GIF URLs never start a lookup; with nothing cached they fall
                // through and deliver false.
                if (cached == null && !key.isEmpty() && !ImageLoader.isGifUrl(key)) {
                    loader.executor.execute(new TaskRunnable4(loader, active, key, l, (byte) 8));
                } else {
                    // Result already known: deliver it on the main thread
                    boolean hdr = Boolean.TRUE.equals(cached);
                    UiTask task = new UiTask((byte) 3, active, l, hdr);
                    // When already on the main thread the task runs at once; from any other thread
                    // it is posted to loader.mainHandler.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        task.run();
                    } else {
                        loader.mainHandler.post(task);
                    }
                }
                // This is assigned after the work is scheduled, so a reset that runs later can
                // find it in pending.
                badge.pending = new FlagResetter(active, (byte) 3);
            } else {
                // Restoring alpha here keeps a view that was hidden for a fade-in from staying
                // invisible.
                view.animate().cancel();
                view.setAlpha(1.0f);
                if (badge.target == view) {
                    badge.target = null;
                }
            }
        }
    }
}
