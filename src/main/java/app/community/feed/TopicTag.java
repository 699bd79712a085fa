/*
 * An immutable topic or tag. toHashtag wraps the name in '#' on both sides, so "abc" becomes
 * "#abc#", the form searched for in post text.
 */
package app.community.feed;

/** 话题/标签数据。 */
public final class TopicTag {
    public final int id;
    public final boolean isBoard;
    public final String name;
    public final String cover;

    public TopicTag(int id, boolean isBoard, String name, String cover) {
        this.id = id;
        this.isBoard = isBoard;
        this.name = name;
        this.cover = cover;
    }

    public String toHashtag() {
        return "#" + name + "#";
    }
}
