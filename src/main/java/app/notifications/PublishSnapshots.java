package app.notifications;

import android.net.Uri;

/**
 * Saved states of the publish screens, filled by ActivityStateSupplier.
 */
public final class PublishSnapshots {

    /**
     * State of TopicPublish: its url, the draft captured from the form, the picked video (uri,
     * path, name, type, size, duration, whether it is compressed), the json text, the title, the
     * width, and the title field's selection start and end kept in height and quality.
     */
    public static final class PublishSnapshot {
        public String url;
        public PublishDrafts.DraftSnapshot uploadResult;
        public Uri uri;
        public String path;
        public String name;
        public String mimeType;
        public long fileSize;
        public long durationSec;
        public boolean compressed;
        public String json;
        public String title;
        public int width;
        public int height;
        public int quality;
    }
}
