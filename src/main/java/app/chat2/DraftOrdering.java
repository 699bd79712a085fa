package app.chat2;

import java.util.Comparator;

/**
 * Kind 0 orders PostDraft most recently saved first by savedAt; drafts saved at the same time
 * keep the newer id first.
 */
public final class DraftOrdering implements Comparator {
    public final byte kind;
    public DraftOrdering(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        PostDraft leftDraft = (PostDraft) left;
        PostDraft rightDraft = (PostDraft) right;
        int bySaved = Long.compare(rightDraft.savedAt, leftDraft.savedAt);
        return bySaved != 0 ? bySaved : Long.compare(rightDraft.id, leftDraft.id);
    }
}
