/*
 * Captures the post detail screen's state as an object to restore later, in one of two modes. The
 * default mode builds a PostDraft from the activity's item list and scalar fields, plus the
 * recycler view's saved scroll state. Mode 0 snapshots the video feed into a PostPage, returning
 * null when there is no feed. For the item that is playing, that snapshot records the player
 * position and play intent; otherwise it falls back to the session autoplay setting.
 */
package app.community.detail;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.ui.waterui.view.core.WuiPageState;

import app.live.player.VideoPlayerView;
import app.session.SessionUtils;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class PageStateSupplier implements Supplier {
    public final byte mode;
    public final TopicPostDetail detail;

    public PageStateSupplier(TopicPostDetail detail, byte mode) {
        this.mode = mode;
        this.detail = detail;
    }

    @Override
    public final Object get() {
        switch (mode) {
            default: {
                TopicPostDetail detail = this.detail;
                PostDraft draft = new PostDraft();
                // The list read here holds PostItem entries, in display order.
                ArrayList itemList = detail.accentColor;
                int size = itemList.size();
                for (int index = 0; index < size; index++) {
                    PostItem item = (PostItem) itemList.get(index);
                    // When several items have type 0, the payload of the last one ends up in
                    // extraJson.
                    if (item.type == 0) {
                        draft.extraJson = item.payload;
                    }
                    // Type 4 items are left out of the draft. Type 0 items are still added after
                    // their payload is copied.
                    if (item.type != 4) {
                        draft.items.add(item);
                    }
                }
                draft.content = detail.content;
                draft.isFailed = detail.failed;
                draft.endIndex = detail.endIndex;
                draft.isUploaded = detail.uploaded;
                draft.isSelected = detail.selected;
                draft.startIndex = detail.startIndex;
                draft.type = detail.type;
                draft.isHidden = detail.hidden;
                draft.count = detail.count;
                draft.isLocal = detail.local;
                draft.position = detail.position;
                // A null categoryName view gives an empty title instead of failing.
                draft.title = detail.categoryName == null ? "" : detail.categoryName.getText().toString();
                draft.timestamp = detail.timestamp;
                draft.url = detail.url;
                draft.extras = WuiPageState.saveRecyclerState(detail.recyclerView);
                return draft;
            }
            case 0: {
                TopicPostDetail detail = this.detail;
                VideoFeedController feed = detail.isRtl;
                if (feed == null) {
                    return null;
                }
                boolean paddingTop = detail.layoutConfig.expanded;
                VideoPlayerView playerView = feed.player;
                int currentItem = feed.pager.getCurrentItem();
                // True only when the player's index equals the pager's current page. Only then
                // does the player's position and state describe the visible item.
                boolean pos = feed.currentIndex == currentItem;
                ArrayList itemList = feed.items;
                int page = feed.page;
                boolean hasMore = feed.active;
                // Any other page starts from position 0.
                int startPos = pos ? playerView.getCurrentPosition() : 0;
                boolean autoPlay;
                if (pos) {
                    // Playing resumes if a play was pending or the player was set to play when
                    // ready. For example, a paused player with no pending play gives false.
                    autoPlay = feed.pendingPlay || playerView.getPlayWhenReady();
                } else {
                    autoPlay = SessionUtils.isVideoAutoplay();
                }
                return new PostPage(itemList, currentItem, page, hasMore, paddingTop, startPos, autoPlay);
            }
        }
    }
}
