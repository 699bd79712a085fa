/*
 * Mutable holder of public fields with no behaviour: a task reference, int counters, two flags and
 * a TopicInfo.
 */
package app.community.detail;

public final class PageState {
    public TopicPostDetailTask error;
    public int code;
    public boolean ok;
    public int page;
    public int total;
    public int count;
    public boolean done;
    public TopicInfo data;
}
