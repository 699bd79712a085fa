/*
 * Immutable value holding a topic's numeric id, display name and cover image URL.
 */
package app.discover;

public final class TopicItem {
    public final int id;
    public final String name;
    public final String coverUrl;

    public TopicItem(int id, String name, String coverUrl) {
        this.name = name;
        this.coverUrl = coverUrl;
        this.id = id;
    }
}
