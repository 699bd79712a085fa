package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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

import android.animation.ValueAnimator;

import app.activity.PhotoRankEntry;
import app.activity.PhotoRankingItemView;
import app.callback.HistoryItemView;
import app.callback2.TabBarView;
import app.callback2.TabEntry;
import app.callback2.TabTextHolder;
import app.galaxy.ui.BannerPager;
import app.galaxy.ui.FrequentBoardsSection;
import app.galaxy.ui.FrequentUsersPanel;
import app.theme.AccentColors;
import app.vote.MultiActionClickListener;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.color.ColorUtils;
import app.notifications.ClickHandler2;
import app.profile.HistoryRows;
import app.ui2.StaggeredSpanUtil;
import app.ui2.TopicCardHelper;
import app.vote.RefreshRecyclerLayout;

import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The list adapter of several screens and panels. kind picks the owner type, what is counted and
 * how a row is built: 0 the category pages of DigitalLibraryCategoryActivity, 1 the release
 * timeline of DigitalReleaseActivity, 2 the boards of DigitalSecondaryRankingActivity, 11 the
 * banners of BannerPager (looped), 12 the users of FrequentUsersPanel, 13 the board chips of FrequentBoardsSection, 15 the tabs of
 * TabBarView, 16 the browsing history of history (HistoryRows), 17 the entries of PhotoRankingActivity. Lists with a
 * next page (1, 2) end in a footer row; 3 is only the footer of RefreshRecyclerLayout's vote list. Built from a ConcatAdapter config and adapters, it shows
 * those adapters one after another.
 */
public final class ActivityHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements drafts.DraftListAdapter {
    public static final int TYPE_ROW = 0;
    public static final int TYPE_FOOTER = 1;
    /** Positions a looping banner pager offers; BannerPager starts near the middle. */
    public static final int LOOP_COUNT = 1000;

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
            case 11:
                return ((BannerPager) target).items;
            case 12:
                return ((FrequentUsersPanel) target).users;
            case 13:
                return ((FrequentBoardsSection) target).items;
            case 15:
                return ((TabBarView) target).tabs;
            case 16:
                return ((history) target).items;
            case 17: {
                // loadItems answers null when its gate fails: then nothing is listed.
                List items = ((PhotoRankingActivity) target).loadItems();
                return items != null ? items : new ArrayList();
            }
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
            case 3:
                // The vote list's footer row is always there: VoteListUpdater rebinds position 0.
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getItemCount() {
        if (concat != null) {
            return concat.getItemCount();
        }
        if (kind == 11) {
            // More than one banner loops: positions map onto the banners modulo their count.
            int banners = rows().size();
            return banners <= 1 ? banners : LOOP_COUNT;
        }
        return rows().size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (concat != null) {
            return concat.getItemViewType(position);
        }
        return kind != 11 && position >= rows().size() ? TYPE_FOOTER : TYPE_ROW;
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
            if (kind == 3) {
                // The vote list is a staggered grid: its footer spans every column.
                StaggeredSpanUtil.setFullSpan(footer, true);
            }
            return new PlaceholderViewHolder(footer);
        }
        switch (kind) {
            case 0: {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new PageViewHolder(page);
            }
            case 11: {
                ImageView banner = new ImageView(parent.getContext());
                banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                banner.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new PageViewHolder(banner);
            }
            case 12: {
                // An avatar over the name, in the panel's 78dp high row.
                LinearLayout cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.setPadding(0, ColorUtils.dipToPx(6), 0, 0);
                RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(ColorUtils.dipToPx(60), -1);
                cellParams.leftMargin = ColorUtils.dipToPx(4);
                cell.setLayoutParams(cellParams);
                ImageView avatar = new ImageView(parent.getContext());
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GradientDrawable round = new GradientDrawable();
                round.setShape(GradientDrawable.OVAL);
                round.setColor(AccentColors.accentWithAlpha(24));
                avatar.setBackground(round);
                avatar.setClipToOutline(true);
                cell.addView(avatar, new LinearLayout.LayoutParams(ColorUtils.dipToPx(44), ColorUtils.dipToPx(44)));
                TextView name = new TextView(parent.getContext());
                name.setTextSize(11f);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                name.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-1, -2);
                nameParams.topMargin = ColorUtils.dipToPx(4);
                cell.addView(name, nameParams);
                return new EquipmentViewHolder(cell);
            }
            case 13: {
                LinearLayout chip = new LinearLayout(parent.getContext());
                chip.setGravity(Gravity.CENTER_VERTICAL);
                chip.setPadding(ColorUtils.dipToPx(4), 0, ColorUtils.dipToPx(10), 0);
                RecyclerView.LayoutParams chipParams = new RecyclerView.LayoutParams(-2, -1);
                chipParams.rightMargin = ColorUtils.dipToPx(6);
                chip.setLayoutParams(chipParams);
                ImageView cover = new ImageView(parent.getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                chip.addView(cover, new LinearLayout.LayoutParams(ColorUtils.dipToPx(20), ColorUtils.dipToPx(20)));
                TextView name = new TextView(parent.getContext());
                name.setTextSize(13f);
                name.setSingleLine(true);
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-2, -2);
                nameParams.leftMargin = ColorUtils.dipToPx(6);
                chip.addView(name, nameParams);
                return new EquipmentViewHolder(chip);
            }
            case 15: {
                TabBarView owner = (TabBarView) target;
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                text.setSingleLine(true);
                text.setTextSize(owner.textSizeSp);
                text.setIncludeFontPadding(owner.includeFontPadding);
                text.setPadding(ColorUtils.dipToPx(owner.tabPaddingHorizontal), ColorUtils.dipToPx(owner.tabPaddingVertical),
                        ColorUtils.dipToPx(owner.tabPaddingHorizontal), ColorUtils.dipToPx(owner.tabPaddingVertical));
                RecyclerView.LayoutParams tabParams = new RecyclerView.LayoutParams(-2, -2);
                tabParams.leftMargin = ColorUtils.dipToPx(owner.itemGapDp);
                tabParams.rightMargin = ColorUtils.dipToPx(owner.itemGapDp);
                text.setLayoutParams(tabParams);
                return new TabTextHolder(owner, text);
            }
            case 17: {
                return new TabViewHolder(new PhotoRankingItemView((PhotoRankingActivity) target));
            }
            case 16: {
                return new PlaceholderViewHolder(HistoryRows.create(parent));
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
            case 11: {
                BannerPager owner = (BannerPager) target;
                JSONObject banner = (JSONObject) owner.items.get(position % owner.items.size());
                ImageView view = (ImageView) holder.itemView;
                ImageLoader.getInstance(view.getContext()).load(banner.optString("image_url", ""), view, ImageCategory.IMAGE);
                view.setContentDescription(banner.optString("title", null));
                view.setOnClickListener(owner.listener == null ? null : v -> owner.listener.onUserLoaded(banner));
                return;
            }
            case 12: {
                FrequentUsersPanel owner = (FrequentUsersPanel) target;
                JSONObject user = (JSONObject) owner.users.get(position);
                String userId = user.optString("user_id", "");
                LinearLayout cell = (LinearLayout) holder.itemView;
                ImageView avatar = (ImageView) cell.getChildAt(0);
                ImageLoader.getInstance(cell.getContext()).load(user.optString("avatar", ""), avatar, ImageCategory.AVATAR);
                TextView name = (TextView) cell.getChildAt(1);
                name.setText(user.optString("username", ""));
                // The selected user's name takes the accent colour; the others the panel's text
                // colour, as its tab bar does.
                boolean selected = !userId.isEmpty() && userId.equals(owner.selectedUserId);
                name.setTextColor(selected ? AccentColors.getAccentColor() : owner.sourceType);
                cell.setOnClickListener(new MultiActionClickListener(owner, userId, user));
                return;
            }
            case 13: {
                FrequentBoardsSection owner = (FrequentBoardsSection) target;
                JSONObject board = (JSONObject) owner.items.get(position);
                LinearLayout chip = (LinearLayout) holder.itemView;
                TopicCardHelper.loadCover(chip.getContext(), (ImageView) chip.getChildAt(0), FrequentBoardsSection.coverUrlOf(board));
                ((TextView) chip.getChildAt(1)).setText(board.optString("name", board.optString("board_name", "")));
                chip.setOnClickListener(v -> openBoard(chip.getContext(), board));
                return;
            }
            case 15: {
                bindTab((TabTextHolder) holder, position, false);
                return;
            }
            case 17: {
                ((PhotoRankingItemView) holder.itemView).bind((PhotoRankEntry) rows().get(position), position);
                return;
            }
            case 16: {
                HistoryRows.bind(this, (history) target, holder.itemView, position);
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A tab's selection change arrives as TabBarView.payloadMarker: only its colours move.
        if (concat == null && kind == 15 && payloads.contains(TabBarView.payloadMarker)) {
            bindTab((TabTextHolder) holder, position, true);
            return;
        }
        onBindViewHolder(holder, position);
    }

    /** Label, colours and click of one tab; animate fades the colours to the selection state. */
    public final void bindTab(TabTextHolder holder, int position, boolean animate) {
        TabBarView owner = (TabBarView) target;
        TabEntry entry = owner.tabs.get(position);
        TextView text = holder.textView;
        if (!animate) {
            text.setText(entry.label);
            text.setOnClickListener(v -> {
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    owner.selectTab(index, true);
                }
            });
        }
        boolean selected = position == owner.selectedIndex;
        int textColor = selected ? owner.selectedTextColor : owner.unselectedTextColor;
        int bgColor = selected ? owner.selectedBgColor : owner.unselectedBgColor;
        if (holder.colorAnimator != null) {
            holder.colorAnimator.cancel();
            holder.colorAnimator = null;
        }
        if (!animate || !holder.colorApplied) {
            text.setTextColor(textColor);
            holder.applyColor(bgColor);
            holder.colorApplied = true;
            return;
        }
        int fromText = text.getCurrentTextColor();
        int fromBg = holder.textColor;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            text.setTextColor(ColorUtils.blend(fromText, f, textColor));
            holder.applyColor(ColorUtils.blend(fromBg, f, bgColor));
        });
        holder.colorAnimator = animator;
        animator.start();
    }

    public final void bindFooter(FrameLayout footer) {
        ProgressBar progress = (ProgressBar) footer.getChildAt(0);
        TextView text = (TextView) footer.getChildAt(1);
        if (kind == 3) {
            bindVoteFooter(footer, progress, text);
            return;
        }
        boolean failed = kind == 1 && ((DigitalReleaseActivity) target).isRead;
        progress.setVisibility(failed ? View.GONE : View.VISIBLE);
        text.setText(failed ? "加载失败，点击重试" : "");
        text.setTextColor(kind == 1 ? ((DigitalReleaseActivity) target).secondaryTextColor : Color.GRAY);
        footer.setOnClickListener(failed ? new ClickHandler2(this, (byte) 2) : null);
        footer.setClickable(failed);
    }

    /**
     * The vote list's footer: an error with a tap to load the page again, a spinner while another
     * page may follow, and no height once the last page is in.
     */
    public final void bindVoteFooter(FrameLayout footer, ProgressBar progress, TextView text) {
        RefreshRecyclerLayout owner = (RefreshRecyclerLayout) target;
        boolean failed = owner.errorMessage != null;
        boolean more = !failed && owner.canLoadMore;
        footer.getLayoutParams().height = failed || more ? ColorUtils.dipToPx(56) : 0;
        footer.setLayoutParams(footer.getLayoutParams());
        progress.setVisibility(more ? View.VISIBLE : View.GONE);
        text.setText(failed ? owner.errorMessage + "，点击重试" : "");
        text.setTextColor(owner.textColor);
        footer.setOnClickListener(failed ? v -> owner.viewModel.loadNextPage() : null);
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
