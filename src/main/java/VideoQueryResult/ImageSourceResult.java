package VideoQueryResult;

import java.util.List;

/**
 * What a device video query hands back: the videos found and the buckets (folders) they sit in.
 */
public final class ImageSourceResult {
    public final List videos;
    public final List buckets;
    /** The render listener whose player the result is handed to (DispatchRunnable kinds 23 and 24). */
    public Object listener;

    public ImageSourceResult(List videos, List buckets) {
        this.videos = videos;
        this.buckets = buckets;
    }
}
