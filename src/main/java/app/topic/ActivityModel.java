package app.topic;

/**
 * The load state of one list of TopicSelectActivity (the search page, or one of the two pager
 * sections): whether a request is running, whether the last one failed, and the keyword it lists.
 * TopicSelectActionListener reads it before starting a search straight away.
 */
public final class ActivityModel {
    public final TopicSelectPage page;
    public boolean loading;
    public boolean failed;
    public String keyword = "";

    public ActivityModel(TopicSelectPage page) {
        this.page = page;
    }
}
