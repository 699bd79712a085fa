/*
 * Builds and drives the pull-to-refresh reply list on MyRepliesActivity. The constructor wires a
 * PullToRefreshLayout's recycler view to a PostListAdapter over replies, replyMap and items. It
 * also registers refresh, scroll, layout-change and load-more listeners, which call back into this
 * controller by byte code. loadPage requests one page from requestPath through ForumClient, and
 * ResultHandler receives the page number with the result. snapshot copies the list and paging
 * flags for later restoration. openReply finds a loaded reply by id and opens its post.
 */
package app.community.detail;

import app.profile.CallbackDispatcher;

import app.profile.LoadMoreConsumer;

import app.ui2.DeviceSizeUtil;

import app.ui3.OrientationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.adapter.ScrollLoadListener;
import app.community.feed.DisplayStyle;
import app.community.feed.PostListAdapter;
import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;
import app.publish.host.PostRunnable;
import app.insets.WindowInsetsWatcher;
import app.login.LayoutChangeListener;
import app.login.ResultHandler;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui.compat.TaskRunnable;
import app.upload.ForumClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public final class ReplyListController {
    public final PostListAdapter adapter;
    public final MyRepliesActivity activity;
    public final WindowInsetsWatcher paging;
    public final PullToRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TaskRunnable updateTask;
    /**
     * Passed to the adapter together with replies and replyMap.
     */
    public final ArrayList items;
    /**
     * The adapter's rows, in order. Later pages add a null placeholder entry while they load.
     */
    public final ArrayList replies;
    /**
     * Shared with the adapter and copied into every snapshot.
     */
    public final HashMap replyMap;
    public final String message;
    public final String requestPath;
    public int page;
    public boolean hasMore;
    public boolean reversed;
    public boolean ended;
    /**
     * While true, loadPage returns at once, so only one page request is in flight.
     */
    public boolean loading;

    public ReplyListController(
            MyRepliesActivity activity,
            CoordinatorLayout actionBar,
            String requestPath,
            String filter,
            boolean interactive) {
        this.activity = activity;
        this.replies = new ArrayList();
        this.replyMap = new HashMap();
        this.items = new ArrayList();
        this.refreshLayout = new PullToRefreshLayout(activity, 0);
        this.recyclerView = refreshLayout.getRecyclerView();
        this.updateTask = new TaskRunnable(this, (byte) 10);
        this.requestPath = requestPath;
        this.message = filter;
        int primaryColor = activity.getColor(R.color.Software_text);
        int backgroundColor = activity.getColor(R.color.Software_CardBackground);

        refreshLayout.setMaxOverscrollDistanceDp(160.0F);
        refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), backgroundColor);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, (byte) 3));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setClipToPadding(false);
        recyclerView.setItemViewCacheSize(4);
        int horizontalPadding = DeviceSizeUtil.getScaledSizeDp(activity);
        int paddingTop = ColorUtils.dipToPx(8);
        int paddingBottom = ColorUtils.dipToPx(16);
        int navigationBarHeight = ColorUtils.navigationBarHeight(activity);

        // The navigation bar height is added to the bottom padding. With clipToPadding off, the
        // last row can scroll clear of the bar while content still draws under it.
        recyclerView.setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom + navigationBarHeight);

        ViewConfig config = new ViewConfig();
        // The text and card colours are stored in ViewConfig's height and width fields.
        config.height = primaryColor;
        config.width = backgroundColor;
        config.color = TopicTags.selectColorStyle(interactive);
        config.secondaryColor = TopicTags.selectTextColor(interactive);
        config.loading = false;
        config.selected = false;
        config.visible = false;
        config.checked = true;
        config.clickable = interactive;
        config.placeholder = "https://media.example/";

        PostRunnable openReplyTask = new PostRunnable(this, (byte) 4);
        DisplayStyle adapterStyle = new DisplayStyle();

        adapterStyle.setLayout(18, 6, 6);
        adapter = new PostListAdapter(activity, replies, config, openReplyTask, replyMap, items, adapterStyle);
        recyclerView.setAdapter(adapter);
        // The load-more detector is attached to the action bar and gets the recycler view to act
        // on.
        paging = OrientationUtils.createClickDetector(actionBar, new LoadMoreConsumer(recyclerView, (byte) 2));
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 7));
        recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 8));
    }

    public final void loadPage(int pageNumber) {
        // Overlapping requests and requests from a finishing or destroyed activity are dropped
        // without any state change.
        if (loading || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        loading = true;
        // A new request clears the end flag until its result says otherwise.
        ended = false;
        if (pageNumber > 1) {
            // Pages after the first append a null placeholder row at the end and notify the
            // adapter of that one insertion. For example, with 20 replies the null goes to index
            // 20.
            replies.add(null);
            adapter.notifyItemInserted(replies.size() - 1);
        }
        if (replies.isEmpty()) {
            // On an empty list the refresh indicator is switched off.
            refreshLayout.setRefreshing(false);
        }
        activity.updateEmptyState();
        // loading stays true after this call; this method never clears it.
        ForumClient.getInstance()
                .fetchPagedList(requestPath, pageNumber, new ResultHandler(this, pageNumber, (byte) 1));
    }

    public final ItemGroup snapshot() {
        ItemGroup group = new ItemGroup();
        group.items = new ArrayList(replies);
        // Removes every null placeholder, not just the first, so a snapshot holds only real
        // replies.
        group.items.removeAll(Collections.singleton(null));
        group.extras = new HashMap(replyMap);
        group.arguments = WuiPageState.saveRecyclerState(recyclerView);
        group.index = page;
        // The flags are saved under other field names: hasMore in loading, reversed in refreshing,
        // ended in selected. Restoring code must map them back the same way.
        group.loading = hasMore;
        group.refreshing = reversed;
        group.selected = ended;
        return group;
    }

    public final void refreshLater() {
        // Removing before posting means several calls before the next run collapse into a single
        // queued update.
        recyclerView.removeCallbacks(updateTask);
        recyclerView.post(updateTask);
    }

    public final void openReply(String replyId) {
        int count = replies.size();
        // The index advances inside the body. The scan is linear and stops at the first match.
        for (int index = 0;
                index < count;
                ) {
            JSONObject reply = (JSONObject) replies.get(index++);
            // Matches on the decimal form of the reply's id, so id 42 matches "42". Null
            // placeholders are skipped, and no match does nothing.
            if (reply != null && String.valueOf(reply.optLong("id")).equals(replyId)) {
                long postId = reply.optLong("post_id");
                long repliedTo = reply.optLong("reply_id");
                // Opens the reply's post, passing its reply_id as the reply to show and 0 as the
                // last argument.
                TopicPostDetail.openPost(activity, postId, repliedTo, 0L);
                return;
            }
        }
    }
}
