/*
 * Mutable per-post counters and flags with a title, held as plain fields.
 */
package app.community.feed;

public final class PostMeta {
    public int likes, replyCount, score, rank;
    public boolean pinned, liked;
    public String title;
}
