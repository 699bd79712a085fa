package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.HistoryItemView;
import app.color.ColorUtils;
import app.notifications.ClickHandler2;
import app.ui2.TopicCardHelper;

import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The list adapter of several screens and panels. kind picks the owner type, what is counted and
 * how a row is built: 0 the category pages of DigitalLibraryCategoryActivity, 1 the release
 * timeline of DigitalReleaseActivity, 2 the boards of DigitalSecondaryRankingActivity. Lists with a
 * next page (1, 2) end in a footer row. Built from a ConcatAdapter config and adapters, it shows
 * those adapters one after another.
 */
public final class ActivityHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ROW = 0;
    public static final int TYPE_FOOTER = 1;

    /** The owner, read under each of these names by the listeners. */
    public final Object target;
    public final Object activity;
    public final Object lazyValue;
    public final byte kind;
    /** Set only for the concatenating form. */
    public final ConcatAdapter concat;

    public ActivityHolder(Object target, byte kind) {
        this.target = target;
        this.activity = target;
        this.lazyValue = target;
        this.kind = kind;
        this.concat = null;
    }

    public ActivityHolder(Object target) {
        this(target, (byte) -1);
    }

    public ActivityHolder(ConcatAdapter.Config config, RecyclerView.Adapter[] adapters) {
        this.target = null;
        this.activity = null;
        this.lazyValue = null;
        this.kind = -2;
        this.concat = new ConcatAdapter(config, adapters);
        this.concat.registerAdapterDataObserver(new ForwardingObserver(this));
    }

    /** Hands the ConcatAdapter's changes on to this adapter's observers. */
    public static final class ForwardingObserver extends RecyclerView.AdapterDataObserver {
        public final ActivityHolder outer;

        public ForwardingObserver(ActivityHolder outer) {
            this.outer = outer;
        }

        @Override
        public void onChanged() {
            outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            outer.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            outer.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            outer.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            outer.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            outer.notifyDataSetChanged();
        }
    }

    /** The rows before the footer. */
    public final List rows() {
        switch (kind) {
            case 0:
                return ((DigitalLibraryCategoryActivity) target).pageItems;
            case 1:
                return ((DigitalReleaseActivity) target).items;
            case 2:
                return ((DigitalSecondaryRankingActivity) target).items;
            default:
                return new ArrayList();
        }
    }

    /** Whether the list ends in a footer: only once rows are shown and more pages may follow. */
    public final boolean hasFooter() {
        switch (kind) {
            case 1: {
                DigitalReleaseActivity owner = (DigitalReleaseActivity) target;
                return !owner.items.isEmpty() && (owner.enabled || owner.isRead);
            }
            case 2: {
                DigitalSecondaryRankingActivity owner = (DigitalSecondaryRankingActivity) target;
                return !owner.items.isEmpty() && owner.loadingMore;
            }
            default:
                return false;
        }
    }

    @Override
    public int getItemCount() {
        if (concat != null) {
            return concat.getItemCount();
        }
        return rows().size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (concat != null) {
            return concat.getItemViewType(position);
        }
        return position >= rows().size() ? TYPE_FOOTER : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (concat != null) {
            return concat.onCreateViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(56)));
            ProgressBar progress = new ProgressBar(parent.getContext());
            footer.addView(progress, new FrameLayout.LayoutParams(ColorUtils.dipToPx(28), ColorUtils.dipToPx(28), Gravity.CENTER));
            TextView text = new TextView(parent.getContext());
            text.setTextSize(13f);
            text.setGravity(Gravity.CENTER);
            footer.addView(text, new FrameLayout.LayoutParams(-1, -1));
            return new PlaceholderViewHolder(footer);
        }
        switch (kind) {
            case 0: {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new PageViewHolder(page);
            }
            case 1: {
                DigitalReleaseActivity owner = (DigitalReleaseActivity) target;
                HistoryItemView row = new HistoryItemView(owner, owner.textColor, owner.secondaryTextColor);
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new TabViewHolder(row);
            }
            default: {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(ColorUtils.dipToPx(4), ColorUtils.dipToPx(10), ColorUtils.dipToPx(4), ColorUtils.dipToPx(10));
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                TextView rank = new TextView(parent.getContext());
                rank.setTextSize(15f);
                rank.setTypeface(Typeface.DEFAULT_BOLD);
                rank.setGravity(Gravity.CENTER);
                row.addView(rank, new LinearLayout.LayoutParams(ColorUtils.dipToPx(32), -2));
                ImageView cover = new ImageView(parent.getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(ColorUtils.dipToPx(40), ColorUtils.dipToPx(40)));
                TextView name = new TextView(parent.getContext());
                name.setTextSize(15f);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2, 1f);
                nameParams.leftMargin = ColorUtils.dipToPx(12);
                row.addView(name, nameParams);
                return new EquipmentViewHolder(row);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (concat != null) {
            concat.onBindViewHolder(holder, position);
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            bindFooter((FrameLayout) holder.itemView);
            return;
        }
        switch (kind) {
            case 0: {
                // Each page's container moves into the pager slot that shows it.
                FrameLayout slot = (FrameLayout) holder.itemView;
                LibraryCategoryPage page = ((DigitalLibraryCategoryActivity) target).pageItems.get(position);
                View content = page.container;
                if (content.getParent() == slot) {
                    return;
                }
                slot.removeAllViews();
                if (content.getParent() != null) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                slot.addView(content, new FrameLayout.LayoutParams(-1, -1));
                return;
            }
            case 1: {
                DigitalReleaseActivity owner = (DigitalReleaseActivity) target;
                ArrayList<JSONObject> items = owner.items;
                JSONObject item = items.get(position);
                JSONObject previous = position > 0 ? items.get(position - 1) : null;
                // A date label starts each launch date's group.
                boolean showDate = !HistoryItemView.isSameLaunchDate(previous, item);
                ((HistoryItemView) holder.itemView).bind(item, showDate, position == 0, position == items.size() - 1,
                        v -> openBoard(owner, item));
                return;
            }
            default: {
                DigitalSecondaryRankingActivity owner = (DigitalSecondaryRankingActivity) target;
                JSONObject item = (JSONObject) owner.items.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                boolean dark = ColorUtils.luminance(owner.statusBarColor) < 0.5;
                TextView rank = (TextView) row.getChildAt(0);
                rank.setText(String.valueOf(position + 1));
                rank.setTextColor(position < 3 ? Color.rgb(230, 120, 40) : (dark ? Color.LTGRAY : Color.GRAY));
                TopicCardHelper.loadCover(owner, (ImageView) row.getChildAt(1), item.optString("cover", ""));
                TextView name = (TextView) row.getChildAt(2);
                name.setText(item.optString("name", ""));
                name.setTextColor(dark ? Color.WHITE : Color.BLACK);
                row.setOnClickListener(v -> openBoard(owner, item));
            }
        }
    }

    public final void bindFooter(FrameLayout footer) {
        ProgressBar progress = (ProgressBar) footer.getChildAt(0);
        TextView text = (TextView) footer.getChildAt(1);
        boolean failed = kind == 1 && ((DigitalReleaseActivity) target).isRead;
        progress.setVisibility(failed ? View.GONE : View.VISIBLE);
        text.setText(failed ? "加载失败，点击重试" : "");
        text.setTextColor(kind == 1 ? ((DigitalReleaseActivity) target).secondaryTextColor : Color.GRAY);
        footer.setOnClickListener(failed ? new ClickHandler2(this, (byte) 2) : null);
        footer.setClickable(failed);
    }

    public static void openBoard(android.content.Context context, JSONObject item) {
        TopicBoard.open(item.optInt("board_id", item.optInt("id", 0)), context, item.optString("name", ""), item.optString("cover", ""));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (concat != null) {
            concat.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (concat != null) {
            concat.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (concat != null) {
            concat.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /** The footer after count rows shows the current load state. */
    public final void showFooterState(int count) {
        if (hasFooter()) {
            notifyItemChanged(count);
        } else {
            notifyDataSetChanged();
        }
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void notifyPayloadChanged(int position, String payload) {
        notifyItemChanged(position, payload);
    }

    public final void refreshItem(int position, String payload) {
        notifyItemChanged(position, payload);
    }

    public final void notifyRangeInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }
}
