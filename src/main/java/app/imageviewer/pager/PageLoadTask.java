/*
 * Looks up a motion-photo video for a page and applies the result on the UI thread, using one
 * class with two modes chosen by the constructor. The String constructor builds kind 0, which
 * calls MotionPhotoCache.getMotionPhoto and posts a kind-1 task with the result through
 * runOnUiThread; the result is null if the lookup throws. Kind 1 clears the activity's loading
 * marker. Only while the page and position still match reloadCount and currentIndex does it show
 * or hide the live-photo controls.
 */
package app.imageviewer.pager;

import android.view.View;
import android.widget.TextView;

import app.media2.CacheFilePair;
import app.media2.MotionPhotoCache;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import app.util.Checks;

public final class PageLoadTask implements Runnable {

    public final byte kind;
    public final FullScreenImageActivity activity;
    public final int position;
    public final int page;
    public final Object data;

    public PageLoadTask(FullScreenImageActivity activity, int position, int page, CacheFilePair data) {
        this.kind = 1;
        this.activity = activity;
        this.position = position;
        this.page = page;
        this.data = data;
    }

    public PageLoadTask(FullScreenImageActivity activity, String data, int position, int page) {
        this.kind = 0;
        this.activity = activity;
        this.data = data;
        this.position = position;
        this.page = page;
    }

    @Override
    public void run() {
        byte kind = this.kind;
        Object data = this.data;
        int page = this.page;
        int position = this.position;
        FullScreenImageActivity activity = this.activity;
        switch (kind) {
            case 0:
                String path = (String) data;
                CacheFilePair result = null;
                try {
                    result = MotionPhotoCache.getMotionPhoto(activity.getApplicationContext(), path);
                } catch (Exception ignored) {
                    // keep result null on failure
                }
                activity.runOnUiThread(new PageLoadTask(activity, position, page, result));
                return;
            default:
                CacheFilePair cacheFile = (CacheFilePair) data;
                // The marker is cleared only when it still names this position and page, so a load
                // started later keeps its own marker.
                if (activity.loadingIndex == position && activity.loadingReloadCount == page) {
                    activity.loadingIndex = -1;
                    activity.loadingReloadCount = -1;
                }
                // A result for an older reload, for another page, or for an exiting or destroyed
                // activity is discarded here.
                if (page == activity.reloadCount && activity.currentIndex == position && !activity.isExiting && !activity.isDestroyed()) {
                    // No motion photo, which includes a failed lookup, hides the selector and
                    // sound buttons, but only while the activity is active.
                    if (cacheFile == null) {
                        if (activity.isActive) {
                            View liveSelectorButton = activity.liveSelectorButton;
                            if (liveSelectorButton == null) {
                                Checks.throwUninitialized("motionSelector");
                                throw null;
                            }
                            liveSelectorButton.setVisibility(View.GONE);
                            View soundButton = activity.soundButton;
                            if (soundButton == null) {
                                Checks.throwUninitialized("motionSound");
                                throw null;
                            }
                            soundButton.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    // The found file and its page are recorded even when the activity is inactive.
                    // The selector is labeled and shown only while active, and playback also needs
                    // autoplay to be on for this position.
                    activity.pendingLivePhoto = cacheFile;
                    activity.liveIndex = position;
                    if (activity.isActive) {
                        TextView liveSelectorButton2 = activity.liveSelectorButton;
                        if (liveSelectorButton2 == null) {
                            Checks.throwUninitialized("motionSelector");
                            throw null;
                        }
                        liveSelectorButton2.setText("实况");
                        View liveSelectorButton3 = activity.liveSelectorButton;
                        if (liveSelectorButton3 == null) {
                            Checks.throwUninitialized("motionSelector");
                            throw null;
                        }
                        liveSelectorButton3.setVisibility(View.VISIBLE);
                        if (activity.isLivePhotoAutoplay(position)) {
                            activity.playLivePhoto(position, cacheFile);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
