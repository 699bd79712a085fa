package app.topic;

/**
 * The saved state of one TopicBoard tab, kept in RequestInfo.cache under its tab key: url is the
 * sort order the tab was last loaded with, so a tab built again starts with that order.
 */
public final class HeaderView {
    public final String url;

    public HeaderView(String url) {
        this.url = url;
    }
}
