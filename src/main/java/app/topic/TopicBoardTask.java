/*
 * Runs one deferred action for a topic board screen, chosen by the action byte given at
 * construction. Action 0 moves staged posts from a panel's pendingItems into its adapter in
 * slices. When no panel has anything staged, it instead pre-fills the recycled view pool one
 * holder per run. Both paths call the board's notifyChanged after doing work. The other actions
 * open the drafts screen, hide the progress view, open the filter, or launch a publish screen with
 * the current username and the board's id and name.
 */
package app.topic;


import app.community.feed.PostListAdapter;
import app.session.AppSettings;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TopicBoardTask implements Runnable {
    public final TopicBoard board;
    public final byte action;

    public TopicBoardTask(TopicBoard topicBoard, byte b) {
        this.action = b;
        this.board = topicBoard;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TopicBoard topicBoard;
        switch (this.action) {
            case 0:
                int i = TopicBoard.boardFlag;
                topicBoard = this.board;
                // Cleared on entry, whichever branch below runs or returns early.
                topicBoard.pendingLoad = false;
                if (topicBoard.isPanelReady()) {
                    TopicBoardPanel currentPanel = topicBoard.currentPanel();
                    // Prefer the current panel, otherwise the first panel with pending items or with an adapter
                    TopicBoardPanel topicBoardPanel2 = (currentPanel == null || currentPanel.pendingItems == null) ? null : currentPanel;
                    TopicBoardPanel topicBoardPanel = (currentPanel == null || currentPanel.adapter == null) ? null : currentPanel;
                    Iterator it = topicBoard.panels.iterator();
                    while (it.hasNext()) {
                        TopicBoardPanel topicBoardPanel3 = (TopicBoardPanel) it.next();
                        if (topicBoardPanel2 == null && topicBoardPanel3.pendingItems != null) {
                            topicBoardPanel2 = topicBoardPanel3;
                        }
                        if (topicBoardPanel == null && topicBoardPanel3.adapter != null) {
                            topicBoardPanel = topicBoardPanel3;
                        }
                    }
                    if (topicBoardPanel2 != null) {
                        ArrayList arrayList = topicBoardPanel2.pendingItems;
                        PostListAdapter postListAdapter2 = topicBoardPanel2.adapter;
                        RecyclerView recyclerView = topicBoardPanel2.recyclerView;
                        // Nothing is moved while the RecyclerView is computing layout, because
                        // RecyclerView does not allow adapter updates during layout. notifyChanged
                        // below still runs in that case.
                        if (arrayList != null && !recyclerView.isComputingLayout()) {
                            // page counts how many staged items have already been delivered, so
                            // the slice starts there.
                            int i2 = topicBoardPanel2.page;
                            int size = arrayList.size();
                            // During a refresh, only one item is delivered per run if nothing has
                            // been shown yet, the list has no height, or it cannot scroll further
                            // down. For example, page 0 with 20 staged items gives size 1, and
                            // page 3 gives size 4. Otherwise every remaining item is delivered at
                            // once.
                            if (topicBoardPanel2.refreshing && (i2 == 0 || recyclerView.getHeight() == 0 || !recyclerView.canScrollVertically(1))) {
                                size = Math.min(i2 + 1, size);
                            }
                            List subList = arrayList.subList(i2, size);
                            // Only the first slice of a refresh replaces the adapter contents;
                            // every other slice is appended.
                            if (topicBoardPanel2.refreshing && i2 == 0) {
                                postListAdapter2.setItems(subList);
                            } else {
                                postListAdapter2.appendItems(subList);
                            }
                            topicBoardPanel2.page = size;
                            topicBoardPanel2.ready = true;
                            topicBoardPanel2.setContentVisible(true);
                            topicBoardPanel2.refreshLayout.setRefreshing(false);
                            // Once every staged item is delivered, the list is dropped, so this
                            // panel stops counting as having pending items in later runs.
                            if (size == arrayList.size()) {
                                topicBoardPanel2.pendingItems = null;
                                topicBoardPanel2.loaded = false;
                            }
                            // The extra refresh applies only to the panel of the currently
                            // selected tab.
                            if (topicBoardPanel2.tabKey.equals(topicBoard.currentTabKey)) {
                                topicBoard.needsRefresh = true;
                                topicBoard.refreshPanelData();
                            }
                        }
                        // Called whether or not any items were moved in this run.
                        topicBoard.notifyChanged();
                    } else if (topicBoardPanel != null) {
                        PostListAdapter postListAdapter = topicBoardPanel.adapter;
                        RecyclerView recyclerView = topicBoardPanel.recyclerView;
                        // Skipped when the adapter's layout config has italic set, or when the
                        // RecyclerView is not currently showing this adapter.
                        if (!postListAdapter.layoutConfig.italic && recyclerView.getAdapter() == postListAdapter) {
                            // Pre-create view holders of type 0 into the pool, up to 6
                            RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
                            recycledViewPool.setMaxRecycledViews(0, 6);
                            // At most one holder is added per run, and notifyChanged is called
                            // only after adding one. Once six holders of type 0 are pooled, this
                            // branch does nothing.
                            if (recycledViewPool.getRecycledViewCount(0) < 6) {
                                recycledViewPool.putRecycledView(postListAdapter.createViewHolder(recyclerView, 0));
                                topicBoard.notifyChanged();
                            }
                        }
                    }
                }
                return;
            case 1:
                final int i3 = TopicBoard.boardFlag;
                final int draftsFlag = PostDraftsActivity.draftsFlag;
                topicBoard = this.board;
                topicBoard.startActivity(new Intent(topicBoard, PostDraftsActivity.class));
                return;
            case 2:
                final int i4 = TopicBoard.boardFlag;
                // 8 is View.GONE, which hides the progress view and frees its layout space.
                this.board.progressView.setVisibility(8);
                return;
            case 3:
                final int i5 = TopicBoard.boardFlag;
                this.board.openFilter();
                return;
            case 4:
                final int i6 = TopicBoard.boardFlag;
                String str = AppSettings.getUsername();
                topicBoard = this.board;
                // Opens the post composer with null and false for the remaining arguments. Action
                // 5 differs only in passing true.
                TopicPublish.launchPost(topicBoard, str, topicBoard.boardId, topicBoard.boardName, null, false, null);
                return;
            case 5:
                final int i7 = TopicBoard.boardFlag;
                String str2 = AppSettings.getUsername();
                topicBoard = this.board;
                TopicPublish.launchPost(topicBoard, str2, topicBoard.boardId, topicBoard.boardName, null, true, null);
                return;
            case 6:
                final int i8 = TopicBoard.boardFlag;
                String str3 = AppSettings.getUsername();
                TopicBoard topicBoard2 = this.board;
                int i9 = topicBoard2.boardId;
                String str4 = topicBoard2.boardName;
                int i10 = VideoPublishActivity.NO_FLAG;
                // Builds the video publish intent directly, putting the user, board id and board
                // name into extras.
                Intent intent = new Intent(topicBoard2, VideoPublishActivity.class);
                intent.putExtra("extra_user", str3);
                intent.putExtra("extra_board_id", i9);
                intent.putExtra("extra_board_name", str4);
                topicBoard2.startActivity(intent);
                return;
            case 7:
                final int i11 = TopicBoard.boardFlag;
                String str5 = AppSettings.getUsername();
                TopicBoard topicBoard3 = this.board;
                TopicPublish.launchImagePost(topicBoard3.boardId, topicBoard3, str5, topicBoard3.boardName);
                return;
            case 8:
                final int i13 = TopicBoard.boardFlag;
                String str7 = AppSettings.getUsername();
                TopicBoard topicBoard4 = this.board;
                int i14 = topicBoard4.boardId;
                String str8 = topicBoard4.boardName;
                int i15 = TopicPublish.postFlag;
                Intent intent3 = new Intent(topicBoard4, TopicPublish.class);
                intent3.putExtra("extra_user", str7);
                intent3.putExtra("extra_board_id", i14);
                intent3.putExtra("extra_board_name", str8);
                // Same extras as the video case, but opens TopicPublish with the post type set to
                // question.
                intent3.putExtra("extra_post_type", "question");
                topicBoard4.startActivity(intent3);
                return;
            default:
                final int i16 = TopicBoard.boardFlag;
                String str9 = AppSettings.getUsername();
                topicBoard = this.board;
                TopicPublish.launchDefault(topicBoard.boardId, topicBoard, str9, topicBoard.boardName);
                return;
        }
    }
}
