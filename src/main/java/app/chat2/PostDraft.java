/*
 * Holds one draft's values exactly as the constructor receives them. The collection fields keep
 * the references that were passed in. articleCoverUrl is the only field that can change after
 * construction; it starts as "" and setArticleCoverUrl replaces null with "". isActive compares
 * expiresAt with the current wall-clock time, so the result depends on when it is called.
 */
package app.chat2;

import java.util.List;
import java.util.Map;

/**
 * One saved post draft, as PostDraftStore reads and writes it: thirteen columns per draft, the
 * options column holding the mentions, secondary topics and the publish settings.
 */
public final class PostDraft {
    /**
     * DraftOrdering uses this id as the tie-breaker, larger first, when two drafts share a
     * savedAt.
     */
    public final long id;
    public final String ownerId;
    public final String type;
    public final String title;
    public final String editorJson;
    public final int editorVersion;
    public final String zonerJson;
    public final String albumCoverJson;
    public final int course;
    public final List images;
    public final Map mentions;
    public final List pollOptions;
    public final List secondaryTopics;
    public final boolean topicsResolved;
    public final String digitalSection;
    public final int batteryScreenOnMinutes;
    public final int paidPriceCents;
    public final String actualPublishAt;
    public final String visibility;
    /**
     * DraftOrdering sorts on this value, the largest first.
     */
    public final long savedAt;
    /**
     * Milliseconds since the epoch, because isActive compares it with System.currentTimeMillis().
     */
    public final long expiresAt;
    /**
     * Starts as "", so a draft whose cover is never set reads as empty rather than null.
     */
    public String articleCoverUrl = "";

    public PostDraft(long id, String ownerId, String type, String title, String editorJson, int editorVersion,
            String zonerJson, String albumCoverJson, int course, List images, Map mentions, List pollOptions,
            List secondaryTopics, boolean topicsResolved, String digitalSection, int batteryScreenOnMinutes,
            int paidPriceCents, String actualPublishAt, String visibility, long savedAt, long expiresAt) {
        this.id = id;
        this.ownerId = ownerId;
        this.type = type;
        this.title = title;
        this.editorJson = editorJson;
        this.editorVersion = editorVersion;
        this.zonerJson = zonerJson;
        this.albumCoverJson = albumCoverJson;
        this.course = course;
        this.images = images;
        this.mentions = mentions;
        this.pollOptions = pollOptions;
        this.secondaryTopics = secondaryTopics;
        this.topicsResolved = topicsResolved;
        this.digitalSection = digitalSection;
        this.batteryScreenOnMinutes = batteryScreenOnMinutes;
        this.paidPriceCents = paidPriceCents;
        this.actualPublishAt = actualPublishAt;
        this.visibility = visibility;
        this.savedAt = savedAt;
        this.expiresAt = expiresAt;
    }

    public void setArticleCoverUrl(String url) {
        articleCoverUrl = url == null ? "" : url;
    }

    /** A draft stays active until its expiry time passes. */
    public boolean isActive() {
        // The comparison is strict: with expiresAt 5000 and a current time of 5000, the draft is
        // already inactive.
        return expiresAt > System.currentTimeMillis();
    }
}
