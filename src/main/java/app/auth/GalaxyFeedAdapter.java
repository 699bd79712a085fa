/*
 * Shows one FeedPage in a RecyclerView, placing up to two extra rows before the page's items: a
 * header row when the activity judges the page eligible, then a panel row when canPlay is true.
 * Each position maps to an item index by subtracting the count of those leading rows, and the
 * item's kind picks the view type. JSON objects become post cards, the activity's lockA and lockC
 * markers become a progress row and an end note, and anything else becomes an empty-state note.
 * Because the counts are asked of the activity on every call, any change in its state must be
 * followed by a notify call such as refreshMixState.
 */
package app.auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import app.community.feed.TopicTags;
import app.util.DisplayUtils;
import app.galaxy.ui.BannerPager;
import app.galaxy.ui.BoardSectionLayout;
import app.galaxy.ui.FrequentBoardsSection;
import app.galaxy.ui.FrequentUsersPanel;
import app.ui2.StaggeredSpanUtil;
import app.ui2.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 银河 Activity 信息流列表的 Adapter，继承 AdapterNotifier。
 * 视图类型：
 *   6=顶部区块 5=面板容器 1=帖子卡片 2=lockA 占位 4=已到底提示 3=暂无内容
 */
public final class GalaxyFeedAdapter extends RecyclerView.Adapter {
    public final galaxy activity;
    public final FeedPage feed;
    /**
     * The last eligibility seen, kept so refreshMixState can tell an inserted or removed header
     * from a plain rebind.
     */
    public boolean mixed;

    public GalaxyFeedAdapter(FeedPage feed, galaxy activity) {
        this.activity = activity;
        this.feed = feed;
        // Captured at construction so it matches the header count the RecyclerView sees first.
        this.mixed = activity.isEligible(feed);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        galaxy host = activity;
        if (type == 6) {
            // 6=顶部区块
            BoardSectionLayout headerView = new BoardSectionLayout(host, true);
            return new ItemViewHolder(headerView);
        }
        if (type == 5) {
            // 5=面板容器
            FrameLayout containerFrame = new FrameLayout(host);
            // Full width and wrap height; the shared panel view is moved into this frame during
            // binding, not here.
            containerFrame.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new ItemViewHolder(containerFrame);
        }
        if (type == 1) {
            // 1=帖子卡片（RoundCardView 包裹）
            MaterialCardView card = new MaterialCardView(host, null, R.attr.cardViewStyle);
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
            cardParams.setMargins(0, DisplayUtils.dipToPx(4), 0, DisplayUtils.dipToPx(4));
            card.setLayoutParams(cardParams);
            card.setRadius(DisplayUtils.dipToPx(20));
            card.setCardBackgroundColor(host.mode2);
            card.setCardElevation(0.0f);
            return new ItemViewHolder(card);
        }
        if (type == 2) {
            // 2=lockA 占位视图
            View progressBar = ViewHelper.createProgressBar(host);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, -2);
            progressParams.topMargin = progressParams.bottomMargin = DisplayUtils.dipToPx(20);
            progressBar.setLayoutParams(progressParams);
            return new ItemViewHolder(progressBar);
        }
        if (type == 4) {
            // 4=已到底文字提示
            TextView endTextView = new TextView(host);
            LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(-1, -2);
            endParams.topMargin = endParams.bottomMargin = DisplayUtils.dipToPx(16);
            endTextView.setLayoutParams(endParams);
            endTextView.setGravity(17);
            endTextView.setText("\u5df2\u7ecf\u5230\u5e95\u4e86");
            endTextView.setTextColor(galaxy.secondaryKey);
            endTextView.setTextSize(13.0f);
            return new ItemViewHolder(endTextView);
        }
        // 其他=暂无内容提示文字
        TextView backTextView = new TextView(host);
        // Any type not matched above, including 3, gets this centered empty-state text placed 50dp
        // from the top.
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(-1, -2);
        backParams.gravity = 17;
        backParams.topMargin = DisplayUtils.dipToPx(50);
        backTextView.setLayoutParams(backParams);
        backTextView.setText("\u6682\u65e0\u5185\u5bb9");
        backTextView.setTextColor(galaxy.primaryKey);
        backTextView.setGravity(17);
        return new ItemViewHolder(backTextView);
    }

    public final void refreshMixState() {
        boolean next = activity.isEligible(feed);
        // With no change, only a present header is rebound; if the header was absent and still is,
        // nothing is notified.
        if (next == mixed) {
            // 状态未变，只刷新第一项
            if (next) {
                notifyItemChanged(0);
            }
            return;
        }
        // mixed is stored first so the next call compares against the new state; inserting or
        // removing at 0 shifts every later row by one.
        mixed = next;
        if (next) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    /** Rebinds every row after the activity changed the list under this adapter. */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /** Drops the rows a stale response left on this page, so it reloads from its first page. */
    public final void clearPending() {
        // Empties the page's own item list, so anything else reading feed.items sees it emptied
        // too.
        feed.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        int count = feed.items.size();
        boolean eligible = activity.isEligible(feed);
        // Example: 10 items on an eligible page with a panel give 12 rows, and an empty ineligible
        // page without a panel gives 0.
        return count + (eligible ? 1 : 0) + (activity.canPlay(feed) ? 1 : 0);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder recycled) {
        View viewRef = ((ItemViewHolder) recycled).itemView;
        // Only post cards carry a binding to release; other row types are left as they are.
        if (viewRef instanceof MaterialCardView) {
            TopicTags.recycleBinding((MaterialCardView) viewRef);
        }
    }

    @Override
    public final int getItemViewType(int pos) {
        int basePos = 0;
        galaxy host = activity;
        FeedPage src = feed;
        if (host.isEligible(src)) {
            if (pos == 0) {
                return 6;
            }
            basePos = 1;
        }
        // The panel comes right after the header, at position 1, or at 0 when there is no header.
        if (host.canPlay(src) && pos == basePos) {
            return 5;
        }
        ArrayList items = src.items;
        boolean base1 = host.isEligible(src);
        // Example: with both header and panel, position 2 reads item 0; the offset is recomputed
        // here instead of reusing basePos.
        Object content = items.get(pos - ((base1 ? 1 : 0) + (host.canPlay(src) ? 1 : 0)));
        if (content instanceof JSONObject) {
            return 1;
        }
        // Markers are compared by identity, so only the activity's own lockA and lockC objects
        // match, not equal copies.
        if (content == galaxy.lockA) {
            return 2;
        }
        return content == galaxy.lockC ? 4 : 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        RecyclerView.ViewHolder vh = (ItemViewHolder) holder;
        int type = getItemViewType(pos);
        View viewRef = vh.itemView;
        // Post cards and the header take one column in a staggered grid; every other row spans all
        // columns.
        StaggeredSpanUtil.setFullSpan(viewRef, (type == 1 || type == 6) ? false : true);
        galaxy host = activity;
        if (type == 6) {
            if (viewRef instanceof BoardSectionLayout) {
                BoardSectionLayout layout = (BoardSectionLayout) viewRef;
                BannerPager controller = host.favoritesHelper;
                FrequentBoardsSection section = host.syncHelper;
                // compact is reset to false on every bind before the sections are rebound with the
                // activity's helpers.
                layout.compact = false;
                layout.bindSections(controller, section, null);
                return;
            }
            return;
        }
        if (type == 5) {
            if (viewRef instanceof FrameLayout) {
                FrameLayout container = (FrameLayout) viewRef;
                FrequentUsersPanel panel = host.detailFetcher;
                // With no panel the frame is left as it was.
                if (panel != null) {
                    View c = panel.container;
                    // The panel is one view shared across binds, so it is detached from its old
                    // parent first, since a view that already has a parent cannot be added again.
                    if (c.getParent() != container) {
                        // 将面板视图从旧父容器移到当前容器
                        if (c.getParent() instanceof ViewGroup) {
                            ((ViewGroup) c.getParent()).removeView(c);
                        }
                        container.removeAllViews();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                        params.bottomMargin = DisplayUtils.dipToPx(5);
                        container.addView(c, params);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        FeedPage src = feed;
        ArrayList items = src.items;
        boolean base0 = host.isEligible(src);
        Object content = items.get(pos - ((base0 ? 1 : 0) + (host.canPlay(src) ? 1 : 0)));
        if (content instanceof JSONObject) {
            if (viewRef instanceof MaterialCardView) {
                MaterialCardView card = (MaterialCardView) viewRef;
                // "mix" 列表启用混合模式
                host.listConfig.enabled = "mix".equals(src.tag);
                TopicTags.bindPost(host, card, (JSONObject) content, host.listConfig, host, host.extraMap);
            }
        }
    }
}
