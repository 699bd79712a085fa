/*
 * Holds a topic board's loaded data: sort order, page number, title and category, three lists, a
 * lookup map, and six TagGroup slots.
 */
package app.topic;

import java.util.ArrayList;
import java.util.HashMap;

public final class TopicBoardData {
    public boolean loaded;
    public int sortOrder;
    public int pageNum;
    public String title;
    public final TagGroup[] slots;
    public String category;
    public boolean refreshing;
    public final ArrayList topics;
    public final ArrayList boards;
    public final ArrayList pending;
    public final HashMap lookup;

    public TopicBoardData() {
        // The array has six slots, and every element stays null until something assigns it.
        this.slots = new TagGroup[6];
        this.topics = new ArrayList();
        this.boards = new ArrayList();
        this.pending = new ArrayList();
        this.lookup = new HashMap();
    }
}
