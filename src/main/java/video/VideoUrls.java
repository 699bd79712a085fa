package video;

import java.util.Locale;

/** Tells video addresses from image addresses by the extension of their path. */
public final class VideoUrls {

    private static final String[] EXTENSIONS = {".mp4", ".m4v", ".mov", ".webm", ".3gp", ".mkv", ".m3u8"};

    private VideoUrls() {
    }

    /** Only the part before the query or fragment counts, in any letter case. */
    public static boolean isVideo(String url) {
        if (url == null) {
            return false;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = Math.min(end, query);
        }
        if (fragment >= 0) {
            end = Math.min(end, fragment);
        }
        String path = url.substring(0, end).toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
