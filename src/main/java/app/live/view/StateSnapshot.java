/*
 * Captures a discussion panel's restorable state at construction. It calls saveDraft first, copies
 * the comment list into a new list, and stores the recycler's scroll state in a Bundle. Field
 * names differ from their sources: page comes from draftCursor, loading from hasNewComments, and
 * hasMore from commentsRestored.
 */
package app.live.view;

import android.os.Bundle;

import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

/** 讨论区的可恢复状态：评论列表、草稿与列表滚动状态。 */
public final class StateSnapshot {
    public final ArrayList<ChatMessage> comments;
    public final String draft;
    public final int page;
    public final boolean loading;
    public final boolean hasMore;
    public final Bundle state;

    public StateSnapshot(DiscussionView panel) {
        // saveDraft runs before panel.draft is read, so the snapshot gets whatever value that call
        // leaves there.
        panel.saveDraft();
        // The list is copied, so later additions or removals in the panel do not change the
        // snapshot. The message objects themselves are shared.
        comments = new ArrayList<>(panel.comments);
        draft = panel.draft;
        page = panel.draftCursor;
        loading = panel.hasNewComments;
        hasMore = panel.commentsRestored;
        state = WuiPageState.saveRecyclerState(panel.recyclerView);
    }
}
