/*
 * Starts and tears down a MediaPlayer on a TextureView for one pager page. When the surface
 * appears and the page and reloadCount still match, it creates the player and publishes it on the
 * activity. It then wires listeners that carry the same page and position for their own stale
 * checks, and prepares the player asynchronously. Surface destruction releases the video only if
 * this view is still the activity's videoView, and frame updates reveal the view after a seek for
 * autoplayed live photos.
 */
package app.imageviewer.pager;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import app.media2.CacheFilePair;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {

    public final int page;
    public final FullScreenImageActivity activity;
    public final int position;
    public final CacheFilePair source;
    public final TextureView textureView;

    public VideoSurfaceListener(int page, FullScreenImageActivity activity, int position, CacheFilePair source, TextureView textureView) {
        this.page = page;
        this.activity = activity;
        this.position = position;
        this.source = source;
        this.textureView = textureView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        TextureView textureView = this.textureView;
        FullScreenImageActivity activity = this.activity;
        int pageExpected = page;
        // A surface for an older reload, or for a page scrolled away from, gets no player.
        if (pageExpected == activity.reloadCount) {
            int positionExpected = position;
            if (activity.currentIndex == positionExpected) {
                MediaPlayer player = new MediaPlayer();
                // The player state on the activity is reset before setup, so the listeners start
                // from a not-ready state with no pending play.
                activity.mediaPlayer = player;
                activity.playingIndex = positionExpected;
                activity.isVideoReady = false;
                activity.pendingPlayOnSeek = false;
                try {
                    player.setDataSource(this.source.targetFile.getAbsolutePath());
                    Surface surface2 = new Surface(surface);
                    player.setSurface(surface2);
                    surface2.release();
                    boolean autoPlay = activity.autoPlay;
                    // Volume is full with autoPlay and muted otherwise.
                    float volume = autoPlay ? 1.0f : 0.0f;
                    player.setVolume(volume, volume);
                    VideoSizeListener sizeListener = new VideoSizeListener(activity, textureView);
                    player.setOnVideoSizeChangedListener(sizeListener);
                    MediaPreparedListener preparedListener = new MediaPreparedListener(activity, pageExpected, positionExpected);
                    player.setOnPreparedListener(preparedListener);
                    RenderStartListener renderListener = new RenderStartListener(pageExpected, activity, positionExpected, textureView);
                    player.setOnInfoListener(renderListener);
                    CompletionListener completionListener = new CompletionListener(pageExpected, activity, textureView);
                    player.setOnCompletionListener(completionListener);
                    FullScreenErrorListener errorListener = new FullScreenErrorListener(pageExpected, activity);
                    player.setOnErrorListener(errorListener);
                    // Preparation finishes through the prepared listener; any exception during
                    // setup releases the video through the activity.
                    player.prepareAsync();
                    return;
                } catch (Exception e) {
                    activity.releaseVideo();
                    return;
                }
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        FullScreenImageActivity act = activity;
        if (act.videoView == textureView) {
            act.releaseVideo();
        }
        // Returning true tells TextureView to release the SurfaceTexture itself, and no rendering
        // may happen on it after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        activity.applyVideoTransform(textureView);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        FullScreenImageActivity act = activity;
        if (act.isVideoSeeking) {
            int pageExpected = page;
            if (pageExpected == act.reloadCount) {
                int positionExpected = position;
                // While a seek is pending, the first frame for the current, autoplaying page
                // clears the flag and makes the view opaque; other frames change nothing.
                if (act.currentIndex == positionExpected && act.isLivePhotoAutoplay(positionExpected)) {
                    act.isVideoSeeking = false;
                    textureView.setAlpha(1.0f);
                }
            }
        }
    }
}
