package app.notifications;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Drafts of the publish form, captured by ActivityStateSupplier.
 */
public final class PublishDrafts {

    /**
     * The publish form at one moment: draft id, category, subtitle, body, title, board, source url,
     * priority, the picked image uris as strings, the choices, the poll options, the attachments,
     * the pinned flag, the display title, width and height, mode, extra field, start time, when
     * it was captured, and the cover caption.
     */
    public static final class DraftSnapshot {
        public final long draftId;
        public final String category;
        public final String subtitle;
        public final String body;
        public final String title;
        public final int boardId;
        public final String boardName;
        public final String sourceUrl;
        public final int priority;
        public final ArrayList<String> imageUris;
        public final LinkedHashMap choices;
        public final List pollOptions;
        public final ArrayList attachments;
        public final boolean pinned;
        public final String displayTitle;
        public final int width;
        public final int height;
        public final String mode;
        public final String extra;
        public final long startMillis;
        public final long savedAt;
        public String caption = "";

        public DraftSnapshot(long draftId, String category, String subtitle, String body, String title, int boardId,
                String boardName, String sourceUrl, int priority, ArrayList<String> imageUris, LinkedHashMap choices,
                List pollOptions, ArrayList attachments, boolean pinned, String displayTitle, int width, int height,
                String mode, String extra, long startMillis, long savedAt) {
            this.draftId = draftId;
            this.category = category;
            this.subtitle = subtitle;
            this.body = body;
            this.title = title;
            this.boardId = boardId;
            this.boardName = boardName;
            this.sourceUrl = sourceUrl;
            this.priority = priority;
            this.imageUris = imageUris;
            this.choices = choices;
            this.pollOptions = pollOptions;
            this.attachments = attachments;
            this.pinned = pinned;
            this.displayTitle = displayTitle;
            this.width = width;
            this.height = height;
            this.mode = mode;
            this.extra = extra;
            this.startMillis = startMillis;
            this.savedAt = savedAt;
        }

        public final void setCaption(String caption) {
            this.caption = caption;
        }
    }
}
