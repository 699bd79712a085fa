/*
 * kind is fixed at construction, and every RecyclerView callback switches on it. rows() picks the
 * owner's list, and hasFooter decides whether one extra position trails that list.
 * onCreateViewHolder builds a view tree whose child order the matching onBindViewHolder case reads
 * back by index, and the payload overload routes partial rebinds for the picker and the tab bar.
 * The concatenating form skips all of this: it delegates each callback to its ConcatAdapter and
 * relays that adapter's change events through ForwardingObserver. The notify helpers at the end
 * are thin wrappers that owners call to trigger those rebinds.
 */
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
import app.chat2.PostDraft;
import app.appversions.AppItem;
import app.appversions.AppItemHolder;
import app.appversions.AppUpdateView;
import app.appversions.AppPageMenu;
import app.community.detail.VideoFeedController;
import app.discover.DigitalLibraryView;
import app.discover.AppListView;
import app.discover.OnTabSelectedListener;
import app.discover.QaItemHolder;
import app.discover.ResultPayload;
import app.listeners.DispatchRunnable;
import com.google.android.material.card.MaterialCardView;
import app.live.view.ChatMessage;
import app.live.view.DiscussionView;
import app.topic.TopicBoardPanel;
import app.ui3.ThumbnailUrlUtil;
import app.community.feed.ClickHandler;
import app.discover.FeaturedView;
import app.discover.GalaxyFeaturedView;
import app.image.ImageEntry;
import app.imagepicker.item.PickerAdapter;
import app.notifications.DispatchTask3;
import app.topic.RatingPageView;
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
import app.profile.FavoriteRows;
import app.ui2.StaggeredSpanUtil;
import app.ui2.TopicCardHelper;
import app.vote.RefreshRecyclerLayout;

import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The list adapter of several screens and panels. kind picks the owner type, what is counted and
 * how a row is built: 0 the category pages of DigitalLibraryCategoryActivity, 1 the release
 * timeline of DigitalReleaseActivity, 2 the boards of DigitalSecondaryRankingActivity, 11 the
 * banners of BannerPager (looped), 12 the users of FrequentUsersPanel, 13 the board chips of FrequentBoardsSection, 15 the tabs of
 * TabBarView, 16 the browsing history of history (HistoryRows), 18 the folders and saved posts of favorites (FavoriteRows), 17 the entries of PhotoRankingActivity, 7 the drafts of PostDraftsActivity, 14 the
 * image grid of WuiImagePickerActivity, 20 the apps of AppManagementActivity, 23 the rating pages
 * of RatingPlazaActivity and 27 the featured tabs of FeaturedView (both paged), 10 the video pages
 * of VideoFeedController, 22 the app updates of AppUpdateView, 25 the rows of an AppListView (app
 * store sections, ranked apps, empty text), 24 the app detail row of a
 * TopicBoardPanel; built from a DiscussionView
 * alone it lists the live room's comments (KIND_COMMENTS), from a DigitalLibraryView its boards
 * (KIND_LIBRARY: list rows or grid cards) and from any other view that view as its one row
 * (KIND_SINGLE, ProfileCardView's page). Lists with a
 * next page (1, 2) end in a footer row; 3 is only the footer of RefreshRecyclerLayout's vote list. Built from a ConcatAdapter config and adapters, it shows
 * those adapters one after another.
 */
public final class ActivityHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements drafts.DraftListAdapter {
    /**
     * These are the view types of the forms that are neither concatenating nor library. A position
     * at or past rows().size() is the footer, except in kind 11, which never has one.
     */
    public static final int TYPE_ROW = 0;
    public static final int TYPE_FOOTER = 1;
    /** Positions a looping banner pager offers; BannerPager starts near the middle. */
    public static final int LOOP_COUNT = 1000;
    /** The one-argument form on a DiscussionView: its comments. */
    public static final byte KIND_COMMENTS = -3;
    /** The one-argument form on a DigitalLibraryView: its boards. */
    public static final byte KIND_LIBRARY = -4;
    /** The one-argument form on any other view: that view as the only row. */
    public static final byte KIND_SINGLE = -5;

    /** The owner, read under each of these names by the listeners. */
    public final Object target;
    /**
     * activity and lazyValue alias target. The constructors set all three to the same object, or
     * to null in the concatenating form.
     */
    public final Object activity;
    public final Object lazyValue;
    /**
     * -2 marks the concatenating form and -1 a one-argument target of no known type. In the -1
     * case rows() falls to its empty default, so the list shows nothing.
     */
    public final byte kind;
    /** Set only for the concatenating form. */
    public final ConcatAdapter concat;

    /**
     * concat stays null, so every callback goes on to the kind switch.
     */
    public ActivityHolder(Object target, byte kind) {
        this.target = target;
        this.activity = target;
        this.lazyValue = target;
        this.kind = kind;
        this.concat = null;
    }

    /**
     * The type tests run in order and the first match wins. A target that matches none of them
     * gets -1.
     */
    public ActivityHolder(Object target) {
        this(target, target instanceof DiscussionView ? KIND_COMMENTS
                : target instanceof DigitalLibraryView ? KIND_LIBRARY
                : target instanceof View ? KIND_SINGLE : (byte) -1);
    }

    /**
     * The owner fields are null here. Every overridden callback tests concat first, so none of
     * them reaches a kind case that would read target. The observer is registered at once so that
     * changes inside any child adapter reach this adapter's own observers.
     */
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
            // The payload is passed on so that partial rebinds still arrive as partial rebinds on
            // the outer adapter.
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
            // A move is relayed as a full data change rather than a move, so outer observers
            // rebind everything.
            outer.notifyDataSetChanged();
        }
    }

    /** The rows before the footer. */
    public final List rows() {
        // Each kind reads the owner's list field afresh on every call, and nothing is cached here.
        // getItemCount, getItemViewType and several bind cases call this again, so they always see
        // the owner's current contents.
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
            case 18:
                return ((favorites) target).itemList;
            case 7:
                return ((PostDraftsActivity) target).items;
            case 14:
                return ((WuiImagePickerActivity) target).filteredImages;
            case 20:
                return ((AppManagementActivity) target).appList;
            case 23:
                return ((RatingPlazaActivity) target).pendingItems;
            case 27:
                return (ArrayList) ((FeaturedView) target).runQueue;
            case 10:
                return ((VideoFeedController) target).items;
            case 22:
                return ((AppUpdateView) target).apps;
            case 25:
                return ((AppListView) target).items;
            case 24: {
                // The application tab shows its app detail as the list's one row.
                ArrayList single = new ArrayList();
                // With no dialogHost yet the list is empty, so the tab shows no row instead of a
                // null one.
                if (((TopicBoardPanel) target).dialogHost != null) {
                    single.add(((TopicBoardPanel) target).dialogHost);
                }
                return single;
            }
            case KIND_COMMENTS:
                return ((DiscussionView) target).comments;
            case KIND_LIBRARY:
                return ((DigitalLibraryView) target).boardItems;
            // A new one-element list is built on each call. The row is the view itself, which bind
            // moves into the slot.
            case KIND_SINGLE: {
                ArrayList single = new ArrayList();
                single.add(target);
                return single;
            }
            case 17: {
                // loadItems answers null when its gate fails: then nothing is listed.
                List items = ((PhotoRankingActivity) target).loadItems();
                return items != null ? items : new ArrayList();
            }
            // Kind 3 and the unrecognized and concatenating forms land here with no rows. For kind
            // 3, getItemCount is then 0 + 1 and position 0 is its footer.
            default:
                return new ArrayList();
        }
    }

    /** Whether the list ends in a footer: only once rows are shown and more pages may follow. */
    public final boolean hasFooter() {
        switch (kind) {
            case 1: {
                DigitalReleaseActivity owner = (DigitalReleaseActivity) target;
                // Example: 20 items with either flag set give getItemCount 21, and position 20 is
                // the footer. With no items there is never a footer, so an empty timeline shows no
                // spinner.
                return !owner.items.isEmpty() && (owner.enabled || owner.isRead);
            }
            case 2: {
                DigitalSecondaryRankingActivity owner = (DigitalSecondaryRankingActivity) target;
                // The ranking's footer exists only while loadingMore is set. Once the flag clears
                // and the adapter is notified, the extra position goes away.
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
            // Example: 3 banners give 1000 positions, and position 7 binds banner 7 % 3 = 1. With
            // 0 or 1 banner the count is the real size, so a single banner cannot be swiped.
            return banners <= 1 ? banners : LOOP_COUNT;
        }
        // For example, 10 rows with a footer give 11, and without one give 10.
        return rows().size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (concat != null) {
            return concat.getItemViewType(position);
        }
        if (kind == KIND_LIBRARY) {
            // The library's pool keeps list rows (0) and grid cards (1) apart.
            return ((DigitalLibraryView) target).listMode ? 0 : 1;
        }
        // Kind 11 is excluded because its looped positions run far past rows().size(). Without
        // this test, every banner position from the list size onward would be typed as a footer.
        return kind != 11 && position >= rows().size() ? TYPE_FOOTER : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (concat != null) {
            return concat.onCreateViewHolder(parent, viewType);
        }
        if (kind == KIND_LIBRARY) {
            // Library cards are made here for both view types. viewType 0, which is list mode,
            // asks for the horizontal row layout.
            return createBoardCard(parent, viewType == 0);
        }
        if (viewType == TYPE_FOOTER) {
            // The footer keeps the progress bar as child 0 and the text as child 1. bindFooter and
            // bindVoteFooter read them back by those indexes, so the order must not change.
            FrameLayout footer = new FrameLayout(parent.getContext());
            // The footer is 56dp high. The vote footer's bind later sets it to 0 or back to 56.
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
        // The child order built in each case below is exactly what the matching bind case reads
        // with getChildAt. Adding or reordering children here means changing the bind side too.
        switch (kind) {
            case 0:
            case 23:
            case 27: {
                // This is an empty full-size slot. On bind the page's own content view is moved
                // into it.
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new PageViewHolder(page);
            }
            case 10: {
                // A full page on black with the video's cover; playCurrent lays the shared player
                // over the current page.
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setBackgroundColor(Color.BLACK);
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                ImageView cover = new ImageView(parent.getContext());
                cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(cover, new FrameLayout.LayoutParams(-1, -1));
                return new PageViewHolder(page);
            }
            case 25: {
                // The row's views are built on bind, from the AppListView's builders.
                AppListView owner = (AppListView) target;
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                QaItemHolder row = new QaItemHolder(owner, container);
                // holders grows by one for each row created and is not trimmed here.
                owner.holders.add(row);
                return row;
            }
            case 22: {
                LinearLayout root = new LinearLayout(parent.getContext());
                root.setOrientation(LinearLayout.VERTICAL);
                root.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                // The holder receives the owner so its install button and views can reach it. The
                // row's children are filled in on bind.
                return new AppItemHolder((AppUpdateView) target, root);
            }
            case 24:
            case KIND_SINGLE: {
                FrameLayout slot = new FrameLayout(parent.getContext());
                // The height wraps its content, so the slot takes the height of the view moved
                // into it.
                slot.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new PageViewHolder(slot);
            }
            case KIND_COMMENTS: {
                // An avatar beside the author's name over the comment.
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setPadding(0, ColorUtils.dipToPx(6), 0, ColorUtils.dipToPx(6));
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                ImageView avatar = new ImageView(parent.getContext());
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GradientDrawable round = new GradientDrawable();
                round.setShape(GradientDrawable.OVAL);
                round.setColor(0xFF2A2A2A);
                avatar.setBackground(round);
                // Clipping to the oval background's outline makes the loaded avatar round. The
                // same trick appears in the user cell below.
                avatar.setClipToOutline(true);
                row.addView(avatar, new LinearLayout.LayoutParams(ColorUtils.dipToPx(32), ColorUtils.dipToPx(32)));
                LinearLayout column = new LinearLayout(parent.getContext());
                column.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, -2, 1f);
                columnParams.leftMargin = ColorUtils.dipToPx(10);
                row.addView(column, columnParams);
                TextView name = new TextView(parent.getContext());
                name.setTextSize(12f);
                name.setTextColor(0xFF9A9A9A);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                column.addView(name);
                TextView content = new TextView(parent.getContext());
                content.setTextSize(14f);
                content.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
                contentParams.topMargin = ColorUtils.dipToPx(2);
                column.addView(content, contentParams);
                return new EquipmentViewHolder(row);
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
                // Each cell is 60dp wide, matches the parent's height and has a 4dp gap on its
                // left. The avatar is child 0 and the name child 1.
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
                // The width wraps content, so each chip is as wide as its 20dp cover plus its
                // name. The 6dp right margin separates the chips.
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
                // Text size, font padding, padding and gaps are read from the TabBarView only
                // here, at creation. A later change to them reaches only tabs created afterwards.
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
                // The item view builds its own layout. Bind hands it the entry and its position.
                return new TabViewHolder(new PhotoRankingItemView((PhotoRankingActivity) target));
            }
            case 14: {
                // A square cell: the image, its selection mark in the top right corner and a
                // motion-photo label in the bottom left one.
                FrameLayout cell = new FrameLayout(parent.getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // Passing the width spec as the height spec makes each cell exactly as
                        // tall as it is wide, so the grid stays square at any column width.
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                // Every side gets 2dp, so neighbouring cells sit 4dp apart.
                int gap = ColorUtils.dipToPx(2);
                RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(-1, -2);
                cellParams.setMargins(gap, gap, gap, gap);
                cell.setLayoutParams(cellParams);
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(0x14000000);
                cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
                TextView mark = new TextView(parent.getContext());
                mark.setGravity(Gravity.CENTER);
                mark.setTextSize(12f);
                mark.setTextColor(Color.WHITE);
                FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(ColorUtils.dipToPx(22), ColorUtils.dipToPx(22), Gravity.TOP | Gravity.END);
                markParams.setMargins(0, ColorUtils.dipToPx(5), ColorUtils.dipToPx(5), 0);
                cell.addView(mark, markParams);
                TextView motion = new TextView(parent.getContext());
                // Whether this label shows is decided on every bind, from motionPhotoResults.
                motion.setText("实况");
                motion.setTextSize(10f);
                motion.setTextColor(Color.WHITE);
                motion.setShadowLayer(2f, 0f, 0f, Color.BLACK);
                FrameLayout.LayoutParams motionParams = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START);
                motionParams.setMargins(ColorUtils.dipToPx(5), 0, 0, ColorUtils.dipToPx(4));
                cell.addView(motion, motionParams);
                return new EquipmentViewHolder(cell);
            }
            case 7:
            case 20: {
                // A title over a grey second line: a draft and the time it was saved, or an app
                // and its version and state.
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(12), ColorUtils.dipToPx(16), ColorUtils.dipToPx(12));
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                TextView title = new TextView(parent.getContext());
                title.setTextSize(15f);
                title.setMaxLines(2);
                title.setEllipsize(TextUtils.TruncateAt.END);
                row.addView(title);
                TextView detail = new TextView(parent.getContext());
                // The row's title is child 0 and its second line is child 1. Kinds 7 and 20 both
                // read them by those indexes.
                detail.setTextSize(12f);
                detail.setTextColor(Color.GRAY);
                detail.setSingleLine(true);
                LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(-1, -2);
                detailParams.topMargin = ColorUtils.dipToPx(4);
                row.addView(detail, detailParams);
                return new EquipmentViewHolder(row);
            }
            case 16: {
                // History and favorites rows are built and bound by HistoryRows and FavoriteRows.
                // This adapter only passes itself, the owner and the position.
                return new PlaceholderViewHolder(HistoryRows.create(parent));
            }
            case 18: {
                return new PlaceholderViewHolder(FavoriteRows.create(parent));
            }
            case 1: {
                DigitalReleaseActivity owner = (DigitalReleaseActivity) target;
                // The row takes the release page's two text colours when it is made.
                HistoryItemView row = new HistoryItemView(owner, owner.textColor, owner.secondaryTextColor);
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new TabViewHolder(row);
            }
            default: {
                // Kind 2, and any kind without its own case, gets the ranking row: rank, cover and
                // name as children 0, 1 and 2.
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
        if (kind == KIND_LIBRARY) {
            bindBoardCard((MaterialCardView) holder.itemView, position);
            return;
        }
        // The footer test comes before the kind switch, so no kind case is ever asked for a row
        // index past its list.
        if (getItemViewType(position) == TYPE_FOOTER) {
            bindFooter((FrameLayout) holder.itemView);
            return;
        }
        switch (kind) {
            case 0:
            case 23:
            case 27: {
                // Each page's container moves into the pager slot that shows it.
                FrameLayout slot = (FrameLayout) holder.itemView;
                // Kind 0 reads the page item's container directly. Kinds 23 and 27 go through
                // rows() and take each page view's container or refresh layout.
                View content = kind == 0 ? ((DigitalLibraryCategoryActivity) target).pageItems.get(position).container
                        : kind == 23 ? ((RatingPageView) rows().get(position)).container
                        : ((GalaxyFeaturedView) rows().get(position)).refreshLayout;
                // If the view is already in this slot nothing happens, so a repeated bind does not
                // detach and reattach the page.
                if (content.getParent() == slot) {
                    return;
                }
                slot.removeAllViews();
                // A view can have only one parent. The content is first taken out of the slot that
                // showed it before, such as a recycled slot bound to another position, and only
                // then added here.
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
                // The first row has no predecessor, so a null previous lets isSameLaunchDate
                // decide that the first group starts here.
                JSONObject previous = position > 0 ? items.get(position - 1) : null;
                // A date label starts each launch date's group.
                boolean showDate = !HistoryItemView.isSameLaunchDate(previous, item);
                ((HistoryItemView) holder.itemView).bind(item, showDate, position == 0, position == items.size() - 1,
                        v -> openBoard(owner, item));
                return;
            }
            case 11: {
                BannerPager owner = (BannerPager) target;
                // The count is 0 when there are no banners, so this modulo is never reached with a
                // zero size.
                JSONObject banner = (JSONObject) owner.items.get(position % owner.items.size());
                ImageView view = (ImageView) holder.itemView;
                ImageLoader.getInstance(view.getContext()).load(banner.optString("image_url", ""), view, ImageCategory.IMAGE);
                view.setContentDescription(banner.optString("title", null));
                // A null listener also clears a click left on this recycled view by an earlier
                // bind.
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
                // A blank user_id never counts as selected, even when selectedUserId is blank too.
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
                // This is a full bind: label, click and colours are set at once, without a fade.
                bindTab((TabTextHolder) holder, position, false);
                return;
            }
            case 17: {
                ((PhotoRankingItemView) holder.itemView).bind((PhotoRankEntry) rows().get(position), position);
                return;
            }
            case 14: {
                bindImage(holder, position, true);
                return;
            }
            case 10: {
                VideoFeedController owner = (VideoFeedController) target;
                FrameLayout page = (FrameLayout) holder.itemView;
                // A recycled page may still hold the player for another position: playCurrent
                // lays it over the current page again.
                if (owner.player.getParent() == page && position != owner.currentIndex) {
                    page.removeView(owner.player);
                }
                ImageView cover = (ImageView) page.getChildAt(0);
                // The cover is loaded on every bind whether or not the player sits over this page.
                ImageLoader.getInstance(page.getContext()).load(ThumbnailUrlUtil.coverUrl("https://media.example/", owner.items.get(position)), cover, ImageCategory.IMAGE);
                return;
            }
            case 25: {
                bindStoreRow((QaItemHolder) holder, ((AppListView) target).items.get(position));
                return;
            }
            case 22: {
                // The installed app's icon and label, its installed and new version, and the
                // download button for the new one; a tap opens the app's board (ClickHandler 19).
                AppItemHolder row = (AppItemHolder) holder;
                AppItem item = (AppItem) ((AppUpdateView) target).apps.get(position);
                row.iconView.setImageDrawable(item.icon);
                row.titleView.setText(item.name);
                String newVersion = item.version.optString("version_name", "");
                // Example: installedName 1.2 and version_name 1.3 show "1.2 → 1.3". An empty
                // version_name shows only the installed name.
                row.subtitleView.setText(TextUtils.isEmpty(newVersion) ? item.installedName : item.installedName + " → " + newVersion);
                row.installButton.bind(item.application, item.version);
                row.rootLayout.setOnClickListener(new ClickHandler(target, item, (byte) 19));
                return;
            }
            case 24:
            case KIND_SINGLE: {
                FrameLayout slot = (FrameLayout) holder.itemView;
                // For kinds 24 and KIND_SINGLE, rows() holds the view itself rather than data
                // about it.
                View detail = (View) rows().get(position);
                if (detail.getParent() == slot) {
                    return;
                }
                slot.removeAllViews();
                if (detail.getParent() != null) {
                    ((ViewGroup) detail.getParent()).removeView(detail);
                }
                // As with the pager pages, the view leaves its old parent before this add.
                slot.addView(detail, new FrameLayout.LayoutParams(-1, -2));
                return;
            }
            case KIND_COMMENTS: {
                ChatMessage message = ((DiscussionView) target).comments.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                ImageView avatar = (ImageView) row.getChildAt(0);
                // The avatar URL is loaded into the round avatar built at creation. The name is
                // column child 0 and the text is column child 1.
                ImageLoader.getInstance(row.getContext()).load(message.avatarUrl, avatar, ImageCategory.AVATAR);
                LinearLayout column = (LinearLayout) row.getChildAt(1);
                ((TextView) column.getChildAt(0)).setText(message.authorName);
                ((TextView) column.getChildAt(1)).setText(message.content);
                // Avatar and name open the author (ClickHandler 11, DiscussionView.userClickListener).
                ClickHandler openUser = new ClickHandler(this, message, (byte) 11);
                avatar.setOnClickListener(openUser);
                column.getChildAt(0).setOnClickListener(openUser);
                return;
            }
            case 7: {
                // The draft's title (or its kind when untitled) and when it was saved.
                PostDraftsActivity owner = (PostDraftsActivity) target;
                PostDraft draft = (PostDraft) owner.items.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                TextView title = (TextView) row.getChildAt(0);
                // An empty title falls back to a fixed placeholder label.
                title.setText(TextUtils.isEmpty(draft.title) ? "无标题草稿" : draft.title);
                // The title is white when the toolbar colour's luminance is below 0.5 and black
                // otherwise.
                title.setTextColor(ColorUtils.luminance(owner.toolbarColor) < 0.5 ? Color.WHITE : Color.BLACK);
                ((TextView) row.getChildAt(1)).setText(owner.dateFormat.format(new java.util.Date(draft.savedAt)));
                // A tap opens the draft in the editor; a long press asks to delete it.
                row.setOnClickListener(new app.community.publish.DraftClickListener(owner, draft, (byte) 0));
                // Returning true consumes the long press, so no click follows it.
                row.setOnLongClickListener(v -> {
                    new app.community.publish.DraftClickListener(owner, draft, (byte) 1).onClick(v);
                    return true;
                });
                return;
            }
            case 20: {
                // An app's name, its version and state. In the list a tap opens the app's own page
                // (app_id; a delete there returns RESULT_OK, which reloads the list); on that page
                // the rows are the app's versions (version name and state), and a tap opens the
                // version's sheet (withdraw or restore it).
                AppManagementActivity owner = (AppManagementActivity) target;
                JSONObject app = (JSONObject) owner.appList.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                String version = app.optString("version_name", "");
                ((TextView) row.getChildAt(0)).setText(owner.appId != 0L ? version : app.optString("name", app.optString("app_name", "")));
                // On an app's page the version is already the title, so it is blanked here to keep
                // it off the second line.
                version = owner.appId != 0L ? "" : version;
                String state = app.optString("status_text", app.optString("status", ""));
                ((TextView) row.getChildAt(1)).setText(TextUtils.isEmpty(state) ? version : version.isEmpty() ? state : version + "  " + state);
                row.setOnClickListener(v -> {
                    // appId is read at tap time, not captured at bind.
                    if (owner.appId == 0L) {
                        owner.resultLauncher.launch(new android.content.Intent(owner, AppManagementActivity.class)
                                .putExtra("app_id", app.optLong("id")));
                    } else {
                        AppPageMenu.show(owner, app);
                    }
                });
                return;
            }
            case 16: {
                HistoryRows.bind(this, (history) target, holder.itemView, position);
                return;
            }
            case 18: {
                FavoriteRows.bind(this, (favorites) target, holder.itemView, position);
                return;
            }
            default: {
                DigitalSecondaryRankingActivity owner = (DigitalSecondaryRankingActivity) target;
                JSONObject item = (JSONObject) owner.items.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                // The page is dark in night mode, as its status bar style is (statusBarColor is a scrim).
                boolean dark = (owner.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                        == android.content.res.Configuration.UI_MODE_NIGHT_YES;
                TextView rank = (TextView) row.getChildAt(0);
                rank.setText(String.valueOf(position + 1));
                // Positions 0 to 2, shown as ranks 1 to 3, get the orange highlight. The rest are
                // grey, lighter in night mode.
                rank.setTextColor(position < 3 ? Color.rgb(230, 120, 40) : (dark ? Color.LTGRAY : Color.GRAY));
                TopicCardHelper.loadCover(owner, (ImageView) row.getChildAt(1), item.optString("cover", ""));
                TextView name = (TextView) row.getChildAt(2);
                name.setText(item.optString("name", ""));
                name.setTextColor(dark ? Color.WHITE : Color.BLACK);
                row.setOnClickListener(v -> openBoard(owner, item));
            }
        }
    }

    /**
     * One row of the app store: a section (its header and a sideways row of cards; the featured
     * section has no header), the shortcuts to the full lists, an app of a list with its rank, or
     * the empty text. The holder's old views are released first.
     */
    public final void bindStoreRow(QaItemHolder holder, ResultPayload row) {
        AppListView owner = (AppListView) target;
        // The release runs before removeAllViews, while the holder still refers to the images and
        // buttons of the row it showed before.
        holder.releaseViews();
        FrameLayout container = holder.container;
        container.removeAllViews();
        int gap = ColorUtils.dipToPx(8);
        LinearLayout column = owner.createVerticalContainer();
        // This 8dp vertical padding is the default, and the app case replaces it with 4dp on all
        // sides.
        column.setPadding(0, gap, 0, gap);
        container.addView(column, new FrameLayout.LayoutParams(-1, -2));
        switch (row.text) {
            case "featured":
                // The featured section gets no header and passes true as the section's final
                // argument. The other sections pass false.
                column.addView(owner.createHorizontalSection(holder, "featured", owner.getSectionArray("featured"), true));
                return;
            case "rated":
            case "latest":
            case "downloads": {
                // The section key picks a fixed title, and the same key is handed to the header.
                String title = "rated".equals(row.text) ? "高分应用" : "latest".equals(row.text) ? "最新上架" : "今日下载";
                column.addView(owner.createSectionHeader(title, row.text));
                if (!"downloads".equals(row.text)) {
                    // The day's downloads follow as ranked app rows of their own.
                    column.addView(owner.createHorizontalSection(holder, row.text, owner.getSectionArray(row.text), false));
                }
                return;
            }
            case "shortcuts": {
                LinearLayout links = new LinearLayout(owner.context);
                // sorts and labels are parallel arrays: link i shows labels[i] and dispatches
                // sorts[i] through DispatchRunnable kind 15.
                String[] sorts = {"rated", "latest", "downloads"};
                String[] labels = {"高分榜", "新上架", "下载榜"};
                for (int i = 0; i < sorts.length; i++) {
                    LinearLayout link = owner.createMoreLink(owner.iconColor, labels[i]);
                    link.setGravity(Gravity.CENTER);
                    link.setBackground(AppListView.roundedBackground(owner.cardColor, 18));
                    AppListView.makeClickable(link, new DispatchRunnable(owner, sorts[i], (byte) 15));
                    // Zero width with weight 1 makes the three links share the row equally at 40dp
                    // high.
                    LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(0, ColorUtils.dipToPx(40), 1f);
                    // Only the links after the first get a left margin, so there is an 8dp gap
                    // between neighbours and none at the edges.
                    if (i > 0) {
                        linkParams.leftMargin = gap;
                    }
                    links.addView(link, linkParams);
                }
                column.addView(links);
                return;
            }
            case "app": {
                // The app's rank (the row's code), icon, name, rating and size, and its install
                // button; a tap opens its board.
                JSONObject app = row.json;
                LinearLayout card = new LinearLayout(owner.context);
                card.setGravity(Gravity.CENTER_VERTICAL);
                card.setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(12), ColorUtils.dipToPx(12), ColorUtils.dipToPx(12));
                card.setBackground(AppListView.roundedBackground(owner.cardColor, 18));
                TextView rank = owner.createTextView(15, String.valueOf(row.code), true);
                rank.setGravity(Gravity.CENTER);
                // row.code is the rank. Ranks 1 to 3 use the icon colour and the rest the accent
                // colour.
                rank.setTextColor(row.code <= 3 ? owner.iconColor : owner.accentColor);
                card.addView(rank, new LinearLayout.LayoutParams(ColorUtils.dipToPx(28), -2));
                card.addView(owner.createAppIcon(holder, app.optString("icon_url"), ColorUtils.dipToPx(112)),
                        new LinearLayout.LayoutParams(ColorUtils.dipToPx(48), ColorUtils.dipToPx(48)));
                LinearLayout identity = owner.createVerticalContainer();
                TextView name = owner.createTextView(15, app.optString("name"), true);
                name.setMaxLines(1);
                name.setEllipsize(TextUtils.TruncateAt.END);
                identity.addView(name);
                LinearLayout meta = owner.createMetaRow(AppListView.formatSizeText(app), app);
                meta.setPadding(0, ColorUtils.dipToPx(6), 0, 0);
                identity.addView(meta, new LinearLayout.LayoutParams(-1, -2));
                LinearLayout.LayoutParams identityParams = new LinearLayout.LayoutParams(0, -2, 1f);
                identityParams.leftMargin = ColorUtils.dipToPx(12);
                identityParams.rightMargin = gap;
                card.addView(identity, identityParams);
                card.addView(owner.createInstallButton(holder, app), new LinearLayout.LayoutParams(ColorUtils.dipToPx(72), ColorUtils.dipToPx(34)));
                AppListView.makeClickable(card, new OnTabSelectedListener(owner, app, (byte) 0));
                // This replaces the 8dp vertical padding set above with a 4dp inset on every side,
                // for the card only.
                column.setPadding(ColorUtils.dipToPx(4), ColorUtils.dipToPx(4), ColorUtils.dipToPx(4), ColorUtils.dipToPx(4));
                column.addView(card);
                return;
            }
            default: {
                // The row text empty_today picks the no-downloads-today message. Any other unknown
                // text shows the generic empty message.
                TextView empty = owner.createTextView(14, "empty_today".equals(row.text) ? "今天还没有下载记录" : "暂无应用", false);
                empty.setTextColor(owner.accentColor);
                empty.setGravity(Gravity.CENTER);
                empty.setPadding(0, ColorUtils.dipToPx(32), 0, ColorUtils.dipToPx(32));
                column.addView(empty, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    /**
     * A board of a DigitalLibraryView: in list mode a row with the icon beside the name and the
     * description, in grid mode the icon over the name, sized by the view's column width.
     */
    public final RecyclerView.ViewHolder createBoardCard(ViewGroup parent, boolean listRow) {
        DigitalLibraryView owner = (DigitalLibraryView) target;
        MaterialCardView card = new MaterialCardView(parent.getContext());
        card.setCardElevation(0f);
        card.setRadius(ColorUtils.dipToPx(12));
        card.setCardBackgroundColor(owner.cardColor);
        owner.styleCard(card);
        RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(-1, -2);
        int gap = ColorUtils.dipToPx(4);
        cardParams.setMargins(gap, gap, gap, gap);
        card.setLayoutParams(cardParams);
        LinearLayout body = new LinearLayout(parent.getContext());
        body.setOrientation(listRow ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        body.setGravity(listRow ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
        body.setPadding(ColorUtils.dipToPx(8), ColorUtils.dipToPx(10), ColorUtils.dipToPx(8), ColorUtils.dipToPx(10));
        card.addView(body, new FrameLayout.LayoutParams(-1, -2));
        ImageView icon = new ImageView(parent.getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Grid icons take owner.iconSize() at creation. bindBoardCard compares against it again on
        // each bind, since the column width can change later.
        int iconSize = listRow ? ColorUtils.dipToPx(44) : owner.iconSize();
        body.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams columnParams = listRow ? new LinearLayout.LayoutParams(0, -2, 1f) : new LinearLayout.LayoutParams(-1, -2);
        if (listRow) {
            columnParams.leftMargin = ColorUtils.dipToPx(12);
        } else {
            columnParams.topMargin = ColorUtils.dipToPx(6);
        }
        body.addView(column, columnParams);
        TextView name = new TextView(parent.getContext());
        name.setTextSize(listRow ? 15f : 13f);
        name.setTextColor(owner.textColor);
        name.setMaxLines(listRow ? 1 : 2);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(listRow ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        column.addView(name, new LinearLayout.LayoutParams(-1, -2));
        TextView detail = new TextView(parent.getContext());
        detail.setTextSize(12f);
        // The description uses the text colour at alpha 145 of 255, so it is dimmer than the name.
        detail.setTextColor(ColorUtils.withAlpha(owner.textColor, 145));
        detail.setSingleLine(true);
        detail.setEllipsize(TextUtils.TruncateAt.END);
        detail.setGravity(listRow ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        column.addView(detail, new LinearLayout.LayoutParams(-1, -2));
        // The card's body is child 0 of the card. Inside the body, the icon is child 0 and the
        // text column child 1; bindBoardCard reads them by those indexes.
        return new EquipmentViewHolder(card);
    }

    /**
     * In equipment mode the second line tells whether the board is already equipped; a tap goes
     * to the view's selection listener (selectBoard) or, while browsing, opens the board.
     */
    public final void bindBoardCard(MaterialCardView card, int position) {
        DigitalLibraryView owner = (DigitalLibraryView) target;
        JSONObject board = (JSONObject) owner.boardItems.get(position);
        LinearLayout body = (LinearLayout) card.getChildAt(0);
        ImageView icon = (ImageView) body.getChildAt(0);
        // Only grid cards are resized. List icons stay at their fixed 44dp.
        if (!owner.listMode && icon.getLayoutParams().width != owner.iconSize()) {
            // The column width moved since the card was made.
            icon.getLayoutParams().width = owner.iconSize();
            icon.getLayoutParams().height = owner.iconSize();
            icon.requestLayout();
        }
        TopicCardHelper.loadCover(card.getContext(), icon, board.optString("cover", board.optString("cover_image", "")));
        LinearLayout column = (LinearLayout) body.getChildAt(1);
        ((TextView) column.getChildAt(0)).setText(board.optString("name", board.optString("board_name", "")));
        TextView detail = (TextView) column.getChildAt(1);
        // In equipment mode only the added marker shows. While browsing, list mode shows the
        // description and grid mode shows nothing.
        String detailText = owner.equipmentMode ? (board.optBoolean("added", false) ? "已添加" : "")
                : owner.listMode ? board.optString("description", "") : "";
        detail.setText(detailText);
        // An empty text hides the line, so grid cards and boards not yet added leave no blank
        // space for it.
        detail.setVisibility(TextUtils.isEmpty(detailText) ? View.GONE : View.VISIBLE);
        // In equipment mode, boards already added are drawn at half opacity.
        card.setAlpha(owner.equipmentMode && board.optBoolean("added", false) ? 0.5f : 1f);
        card.setOnClickListener(v -> {
            // The index is read from the layout params at tap time, so it reflects where the card
            // sits now. The board object, by contrast, is the one captured at this bind.
            int index = ((RecyclerView.LayoutParams) card.getLayoutParams()).getBindingAdapterPosition();
            if (owner.selectionListener != null) {
                owner.selectBoard(index);
            } else {
                openBoard(owner.activity, board);
            }
        });
    }

    /**
     * One picker cell: full binds load the image; the "image_selection" and "motion_photo"
     * payloads only redraw the marks. A tap toggles the image (ClickHandler 3); an image not yet
     * checked for a motion photo is queued once on the picker's executor.
     */
    public final void bindImage(RecyclerView.ViewHolder holder, int position, boolean full) {
        WuiImagePickerActivity owner = (WuiImagePickerActivity) target;
        ImageEntry entry = owner.filteredImages.get(position);
        // The URI string is the key that selectedUris, motionPhotoResults and pendingChecks all
        // share.
        String key = entry.uri.toString();
        FrameLayout cell = (FrameLayout) holder.itemView;
        if (full) {
            ImageLoader.getInstance(cell.getContext()).load(key, (ImageView) cell.getChildAt(0), ImageCategory.GRID);
            cell.setOnClickListener(new ClickHandler(this, entry, (byte) 3));
        }
        // The mark shows the image's place in the selection order.
        int order = new ArrayList<>(owner.selectedUris.keySet()).indexOf(key);
        TextView mark = (TextView) cell.getChildAt(1);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(order >= 0 ? AccentColors.getAccentColor() : 0x33000000);
        circle.setStroke(ColorUtils.dipToPx(1), Color.WHITE);
        mark.setBackground(circle);
        // Numbers appear only when more than one image may be picked. With single selection the
        // circle just fills with the accent colour.
        mark.setText(order >= 0 && owner.maxSelection > 1 ? String.valueOf(order + 1) : "");
        cell.getChildAt(0).setAlpha(order >= 0 ? 0.8f : 1f);
        // A missing result and a false result are treated alike, so the label stays hidden until a
        // check reports true.
        cell.getChildAt(2).setVisibility(Boolean.TRUE.equals(owner.motionPhotoResults.get(key)) ? View.VISIBLE : View.GONE);
        // containsKey skips images already checked, and add returns false for a key already
        // queued. Each image is therefore sent to the executor at most once while its result is
        // missing.
        if (!owner.motionPhotoResults.containsKey(key) && owner.pendingChecks.add(key)) {
            owner.executor.execute(new DispatchTask3(new PickerAdapter(owner), entry, key, (byte) 26));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // For the picker, any payload counts as a redraw of the marks only. The image and the
        // click stay as the last full bind left them.
        if (concat == null && kind == 14 && !payloads.isEmpty()) {
            bindImage(holder, position, false);
            return;
        }
        // A tab's selection change arrives as TabBarView.payloadMarker: only its colours move.
        if (concat == null && kind == 15 && payloads.contains(TabBarView.payloadMarker)) {
            bindTab((TabTextHolder) holder, position, true);
            return;
        }
        // Empty payloads, and payloads of other kinds, fall through to the full bind.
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
                // The position is read at tap time. NO_POSITION means the holder is no longer
                // bound, and the tap is then ignored.
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    owner.selectTab(index, true);
                }
            });
        }
        boolean selected = position == owner.selectedIndex;
        int textColor = selected ? owner.selectedTextColor : owner.unselectedTextColor;
        int bgColor = selected ? owner.selectedBgColor : owner.unselectedBgColor;
        // A running fade is stopped before new colours are applied, so two animators never write
        // to the same tab.
        if (holder.colorAnimator != null) {
            holder.colorAnimator.cancel();
            holder.colorAnimator = null;
        }
        // A full bind, or a holder never coloured before, gets the colours at once. colorApplied
        // keeps the first payload bind on a new holder from fading in from default colours.
        if (!animate || !holder.colorApplied) {
            text.setTextColor(textColor);
            holder.applyColor(bgColor);
            holder.colorApplied = true;
            return;
        }
        int fromText = text.getCurrentTextColor();
        int fromBg = holder.textColor;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The fade lasts 200 ms while f runs from 0 to 1. Each frame blends both start colours
        // toward their targets; at f = 0.5 each colour is halfway.
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            text.setTextColor(ColorUtils.blend(fromText, f, textColor));
            holder.applyColor(ColorUtils.blend(fromBg, f, bgColor));
        });
        // The animator is stored on the holder so the next bind of this tab can cancel it.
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
        // Only the release timeline, kind 1, can show the failure state, taken from its isRead
        // flag. Every other footer shows a spinner with no text.
        boolean failed = kind == 1 && ((DigitalReleaseActivity) target).isRead;
        progress.setVisibility(failed ? View.GONE : View.VISIBLE);
        text.setText(failed ? "加载失败，点击重试" : "");
        text.setTextColor(kind == 1 ? ((DigitalReleaseActivity) target).secondaryTextColor : Color.GRAY);
        // The retry handler is attached only on failure. Passing null removes one left from an
        // earlier failed bind.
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
        // Example: an error gives a 56dp footer with the message and a retry tap. No error with
        // canLoadMore gives a 56dp spinner. Neither collapses the footer to height 0.
        footer.getLayoutParams().height = failed || more ? ColorUtils.dipToPx(56) : 0;
        // The same params object is set back so the changed height is applied by a new layout
        // pass.
        footer.setLayoutParams(footer.getLayoutParams());
        progress.setVisibility(more ? View.VISIBLE : View.GONE);
        text.setText(failed ? owner.errorMessage + "，点击重试" : "");
        text.setTextColor(owner.textColor);
        // A tap on a failed footer asks the view model for the next page again.
        footer.setOnClickListener(failed ? v -> owner.viewModel.loadNextPage() : null);
        footer.setClickable(failed);
    }

    public static void openBoard(android.content.Context context, JSONObject item) {
        // The board id is taken from board_id, then id, then 0. The name and cover default to
        // empty strings.
        TopicBoard.open(item.optInt("board_id", item.optInt("id", 0)), context, item.optString("name", ""), item.optString("cover", ""));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // There is no return here. The kind check below cannot match, because the concatenating
        // form's kind is -2.
        if (concat != null) {
            concat.onViewRecycled(holder);
        }
        // Store rows hold images and install buttons, which are released as soon as the row leaves
        // the screen, not only on its next bind.
        if (kind == 25) {
            // A recycled store row lets go of its images and install buttons.
            ((QaItemHolder) holder).releaseViews();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The concatenating form hands attach and detach on to its ConcatAdapter. The other forms
        // need nothing here.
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
        // With a footer, only position count is rebound, and that is the footer when count equals
        // rows().size(). Without a footer the whole list is rebound, which also covers a footer
        // that has just gone away.
        if (hasFooter()) {
            notifyItemChanged(count);
        } else {
            notifyDataSetChanged();
        }
    }

    public final void notifyChanged() {
        // notifyChanged, notifyDataChanged and refresh all rebind every position.
        notifyDataSetChanged();
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void notifyPayloadChanged(int position, String payload) {
        // The string arrives in the payload overload of onBindViewHolder. For the picker, any such
        // payload means a redraw of the marks only.
        notifyItemChanged(position, payload);
    }

    public final void refreshItem(int position, String payload) {
        notifyItemChanged(position, payload);
    }

    public final void notifyRangeInserted(int start, int count) {
        // The inserted positions are counted in the adapter's own positions, which include the
        // footer when there is one.
        notifyItemRangeInserted(start, count);
    }
}
