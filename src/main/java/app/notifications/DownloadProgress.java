package app.notifications;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Joins a loaded notification page onto the pages already shown.
 */
public final class DownloadProgress {
    private DownloadProgress() {
    }

    /**
     * Each group keeps the items already shown and gets the next page's items that it does not
     * hold yet, in order. The unread flags come from the newer page.
     */
    public static NotificationFeed mergeGroups(NotificationFeed shown, NotificationFeed next) {
        return new NotificationFeed(append(shown.home, next.home), append(shown.likes, next.likes),
                append(shown.follows, next.follows), append(shown.replies, next.replies),
                append(shown.system, next.system), append(shown.mentions, next.mentions),
                next.hasUnreadLike, next.hasUnreadFollow, next.hasUnreadReply, next.hasUnreadSystem,
                next.hasUnreadMention, append(shown.activities, next.activities), next.hasUnreadActivity);
    }

    private static List append(List shown, List next) {
        if (next.isEmpty()) {
            return shown;
        }
        ArrayList merged = new ArrayList(shown);
        HashSet keys = new HashSet();
        for (Object item : shown) {
            keys.add(((NotificationItem) item).stableKey);
        }
        for (Object item : next) {
            if (keys.add(((NotificationItem) item).stableKey)) {
                merged.add(item);
            }
        }
        return merged;
    }
}
