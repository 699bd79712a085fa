/*
 * Pairs a video publish activity with a duration in milliseconds.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;

public final class VideoDurationHolder {
    public final VideoPublishActivity activity;
    public final long durationMs;

    public VideoDurationHolder(VideoPublishActivity activity, long durationMs) {
        this.activity = activity;
        this.durationMs = durationMs;
    }
}
