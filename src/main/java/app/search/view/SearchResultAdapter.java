/*
 * Binds a list of SearchResultItem rows to a RecyclerView, using each item's type as its view
 * type. Card types (1, 2, 3, 7, 8, 9, 10) get a MaterialCardView, type 4 a progress bar, type 5 an
 * EmptyStateView, and any other type a TextView. onBindViewHolder dispatches first on the view's
 * class, then on the item type. It hands card content to TopicTags, TopicCardHelper or the
 * activity. Board cards store their JSON as the view tag so onClick can open the board.
 */
package app.search.view;

import com.google.android.material.card.MaterialCardView;
import app.community.feed.TopicTags;
import app.widget.EmptyStateView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui2.StaggeredSpanUtil;
import app.ui2.TopicCardHelper;
import app.ui2.ViewHelper;

import qrcode.ClickDispatcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SearchResultAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final int imageHeight;
    public final int imageWidth;
    public final search context;
    /**
     * The list is read directly for every count and bind. Every element must be a
     * SearchResultItem, or the casts in getItemViewType and onBindViewHolder fail.
     */
    public final ArrayList items;
    public final int cellSize;
    public final search searchActivity;
    public final boolean animateEntry;

    public SearchResultAdapter(search context,
                               search searchActivity,
                               ArrayList items,
                               int imageWidth,
                               int cellSize, int imageHeight,
                               boolean animateEntry) {
        this.context = context;
        this.searchActivity = searchActivity;
        this.items = items;
        this.imageWidth = imageWidth;
        this.cellSize = cellSize;
        this.imageHeight = imageHeight;
        this.animateEntry = animateEntry;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        search context = this.context;
        // Types outside the card set fall through to the non-card views; for example, type 6 gets
        // a TextView.
        if (viewType != 1 &&
                viewType != 2 &&
                viewType != 3 &&
                viewType != 7 &&
                viewType != 10 &&
                viewType != 9 &&
                viewType != 8) {
            if (viewType == 4) {
                return new ResultViewHolder(ViewHelper.createMarginProgressBar(
                        context,
                        24));
            }
            if (viewType == 5) {
                return new ResultViewHolder(new EmptyStateView(context, cellSize));
            }
            return new ResultViewHolder(ViewHelper.createTextView(context, cellSize, 24));
        }
        // 类型 2、3、9 传 4，其余卡片类型传 6。
        int span = viewType == 2 ||
                viewType == 9
                ||
                viewType == 3 ?
                4 :
                6;
        int width = imageWidth;
        return new ResultViewHolder(
                ViewHelper.createCardView(context, width, 18, span));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Only card views are passed to TopicTags.recycleBinding; other holders are left as they are.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;

        if (itemView instanceof MaterialCardView) {
            TopicTags.recycleBinding((MaterialCardView) itemView);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the item type ties holder reuse to the data: a holder created for type 2 is
        // only bound to type-2 items.
        return ((SearchResultItem) items.get(position)).type;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder resultViewHolder =
                (ResultViewHolder) holder;
        SearchResultItem searchResultItem =
                (SearchResultItem) items.get(position);

        // Span flags are set only when animateEntry is true. Each bind then sets full span
        // explicitly true or false, so a reused view never keeps the previous row's value.
        if (animateEntry) {
            // 加载中、空状态与到底提示占满整行。
            View root = resultViewHolder.itemView;
            int type = searchResultItem.type;
            boolean fullSpan = type == 4
                    || type == 5
                    || type == 6;
            StaggeredSpanUtil.setFullSpan(root, fullSpan);
        }

        View itemView = resultViewHolder.itemView;


        // Branching on the view's class works because onCreateViewHolder chose that class from the
        // same item type.
        if (itemView instanceof MaterialCardView) {
            MaterialCardView cell = (MaterialCardView) itemView;
            int type = searchResultItem.type;
            JSONObject data = searchResultItem.data;

            // Post cards (type 1) go straight to TopicTags.bindPost, sized and styled from the
            // activity, and skip the clearing the other card types get.
            if (type == 1) {
                TopicTags.bindPost(
                        searchActivity,
                        (MaterialCardView) itemView,
                        data,
                        searchActivity.postCardWidth,
                        searchActivity.postCardHeight,
                        searchActivity.postCardStyle);
            } else {
                // 清理现有绑定，防止复用时残留旧的点击与标签
                TopicTags.clearBinding(cell);
                cell.setOnClickListener(null);
                cell.setTag(null);

                // 类型 9 通过 TopicCardHelper.bindHeatLine 绑定，并带上提示文字
                if (type == 9) {
                    // Type 9 clicks go to a ClickDispatcher rather than this adapter, and its tag
                    // stays null from the clearing above, so onClick's tag lookup never applies to
                    // it.
                    ClickDispatcher dispatcher = new ClickDispatcher(this, (byte) 9);
                    TopicCardHelper.bindHeatLine(
                            context, (MaterialCardView) itemView, data, imageHeight, cellSize, 14,
                            "快来发现你喜欢的壁纸吧", dispatcher);
                    cell.setFocusable(true);
                } else {

                    if (type == 2) {
                        // The JSON tag is what onClick reads to open the board; type 2 is the only
                        // branch that sets it.
                        cell.setTag(data);
                        TopicCardHelper.bindHeatLine(
                                context, (MaterialCardView) itemView, data, imageHeight, cellSize, 14,
                                null, this);
                    } else {
                        if (type == 3) {
                            searchActivity.bindUserCard((MaterialCardView) itemView, data);
                        } else {
                            if (type == 7) {
                                // Types 7, 8 and 10 all use bindMediaCard and differ only in the
                                // int passed: 2, 5 and 3 respectively.
                                searchActivity.bindMediaCard((MaterialCardView) itemView, data, 2);
                            } else {
                                if (type == 8) {
                                    searchActivity.bindMediaCard((MaterialCardView) itemView, data, 5);
                                }
                                else {
                                    if (type == 10) {
                                        searchActivity.bindMediaCard((MaterialCardView) itemView, data, 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (itemView instanceof EmptyStateView) {

                JSONObject data = searchResultItem.data;
                // Null item data or a missing msg falls back to the default text. The second
                // argument is true only when the trimmed message equals the exact end-of-results
                // sentence.
                String message = data == null ? "暂无内容" : data.optString("msg", "暂无内容");

                ((EmptyStateView) resultViewHolder.itemView).setMessage(message, "再怎么找也没有了(＠_＠;)".equals(message.trim()));
            } else {
                if (itemView instanceof TextView) {

                    TextView textView = (TextView) itemView;

                    // Type 6 always shows the fixed end-of-list text and ignores its data. Other
                    // TextView rows show data's msg or the default.
                    if (searchResultItem.type == 6) {
                        textView.setText("已经到底了");
                    } else {
                        JSONObject data = searchResultItem.data;
                        String message = data == null ? "暂无内容" : data.optString("msg", "暂无内容");
                        textView.setText(message);
                    }

                }
            }
        }


    }

    @Override
    public final void onClick(View view) {
        // Only views tagged with a JSONObject open a board. Clicks on views with no tag, or a tag
        // of another type, are ignored.
        Object tag = view.getTag();
        if (tag instanceof JSONObject) {
            searchActivity.openBoard((JSONObject) tag);
        }

    }
}
