/*
 * Handles the bitmap an ImageLoader delivers for one pager page. ImagePagerAdapter.isPageValid
 * first checks that the index, holder and activity still match, and a result that fails the check
 * is dropped. A non-null bitmap goes to an ImageDecodeTask on the activity's sizeExecutor, with
 * its Future kept in holder.pendingLoad. A null bitmap falls back to loadOriginalImage with the
 * same position, page, loader and path.
 */
package app.imageviewer.pager;

import android.graphics.Bitmap;

import app.media2.BitmapCallback;
import app.media2.ImageLoader;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class BitmapLoadCallback implements BitmapCallback {
    public final ImageLoadHolder holder;
    public final FullScreenImageActivity activity;
    public final int position;
    public final ImageLoader cache;
    public final String path;
    /**
     * Passed on unchanged as the reload count to both the decode task and loadOriginalImage.
     */
    public final int page;

    public BitmapLoadCallback(int position, int page, ImageLoadHolder holder, ImageLoader cache, FullScreenImageActivity activity, String path) {
        this.holder = holder;
        this.activity = activity;
        this.position = position;
        this.cache = cache;
        this.path = path;
        this.page = page;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        int index = position;
        ImageLoadHolder currentHolder = holder;
        FullScreenImageActivity act = activity;
        if (ImagePagerAdapter.isPageValid(index, currentHolder, act)) {
            ImageLoader cacheRef = cache;
            String callbackPath = path;
            int reloadCount = page;
            if (bitmap != null) {
                currentHolder.pendingLoad = act.sizeExecutor
                        .submit(new ImageDecodeTask(bitmap, act, currentHolder, index, cacheRef, callbackPath, reloadCount));
            } else {
                ImagePagerAdapter.loadOriginalImage(index, reloadCount, currentHolder, cacheRef, act, callbackPath);
            }
        }
    }
}
