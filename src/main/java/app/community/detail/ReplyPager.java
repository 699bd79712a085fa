package app.community.detail;

/**
 * Pages TopicPostDetail's replies. ready is set once the first page can be asked for; listener
 * hears of the pages loaded, and is cleared when another post is opened.
 */
public final class ReplyPager {
    public boolean ready;
    public Object listener;

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
