package app.video;

import app.discover.VideoFeedView;

import com.talverex.sailboat.Activity.galaxy;

/**
 * The video feed's player helper, made with the feed and its home screen. The feed keeps it in
 * videoPlayer; nothing calls into it, so it holds only these two.
 */
public final class VideoPlayerHelper {
    public final VideoFeedView feed;
    public final galaxy activity;

    public VideoPlayerHelper(VideoFeedView feed, galaxy activity) {
        this.feed = feed;
        this.activity = activity;
    }
}
