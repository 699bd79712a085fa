package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.card.MaterialCardView;

import app.color.ColorUtils;
import app.discover.GalaxyHotList;
import app.discover.HotPageView;
import app.discover.QaFeedView;
import app.discover.CollectionPage;
import app.discover.ApiResponse;
import app.discover.ClickDispatcher;
import app.discover.DiscoverTabs;
import app.discover.TopicFeedPage;
import app.insets.DispatchTask;
import app.picker.ExpandableCardView;
import app.result.CodeMessage;
import app.result.SegmentedControl;
import app.topics.TopicListAdapter;
import app.discover.RankingPageView;
import app.callback.SelectionListener;
import app.discover.QaView;
import app.community.feed.PostCardHolder;
import app.hot.topic.HotTopicItemView;
import app.community.feed.ClickHandler;
import app.emoji2.NamedResource;
import app.notifications.ActionClickListener;
import app.ui2.TopicCardHelper;
import app.widget.picker.ValuePickerView;
import app.vote.PhotoEntry;
import app.profile.RankingIndexCallbacks;
import app.callback.PaidPriceCard;
import app.callback.ScreenTimeCard;
import app.topic.TopicBoardPanel;
import app.topic.TopicSelectPage;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import app.profile.RankingTab;
import app.topic.RatingPageView;
import app.topic.RatingPlazaCallback;
import app.ui2.ViewHelper;
import app.ui3.UserRowBuilder;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import app.vote.PhotoEntryDiffCallback;
import app.vote.PhotoViewHolder;
import app.vote.RefreshRecyclerLayout;

import com.talverex.sailboat.R;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list adapter of several forms. Built from a list of views it pages through them; built with
 * no arguments it is an emoji grid of NamedResources, whose taps go to host, the listener set as
 * emojiClickListener. Built from a ValuePickerView it holds the picker's values. Built from
 * (host, page, kind) it lists the page's items: kind 0 the topics of a LibraryCategoryPage of
 * DigitalLibraryCategoryActivity, kind 9 the rows of a GalaxyHotList of a HotPageView, kind 10
 * the posts of a QaFeedView of a QaView, kind 11 the rows of a TopicFeedPage of a DiscoverTabs,
 * kind 12 the ranked topics of a CollectionPage of a RankingPageView. Built from a
 * RefreshRecyclerLayout alone it is the vote list: the PhotoEntries its AsyncListDiffer holds.
 * Kind 2 lists the ranked users of a RankingTab of RankingIndexActivity, kind 5 the recommended
 * and then the other boards of a RatingPageView of RatingPlazaActivity, kind 7 the topics of a
 * TopicSelectPage of TopicSelectActivity. Built from a TopicBoardPanel and its tab key it is the
 * panel's one stats card: screen-on time for "section_battery", the paid price otherwise.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final byte KIND_VIEWS = -1;
    public static final byte KIND_EMOJI = -2;
    public static final byte KIND_PICKER = -5;
    /** The rows of a GalaxyHotList: hot topics, then one footer, empty or error marker row. */
    public static final byte KIND_HOT = 9;
    /** The rows of a QaFeedView: post cards, a loading row and marker rows. */
    public static final byte KIND_QA = 10;
    /** The rows of a TopicFeedPage of a DiscoverTabs: ApiResponses whose code is the row type. */
    public static final byte KIND_FEED = 11;
    /** The rows of a CollectionPage of a RankingPageView: ranked topics, loading and marker rows. */
    public static final byte KIND_COLLECTION = 12;
    /** The photos of a RefreshRecyclerLayout's vote list, held by differ. */
    public static final byte KIND_VOTES = -3;
    /** The users of a RankingTab. */
    public static final byte KIND_RANKING = 2;
    /** The boards of a RatingPageView: its recommendations, then its cachedItems. */
    public static final byte KIND_RATING = 5;
    /** The topics of a TopicSelectPage. */
    public static final byte KIND_TOPIC_SELECT = 7;
    /** The stats card of a TopicBoardPanel's battery or paid-price section. */
    public static final byte KIND_SECTION = -4;

    public final byte kind;
    /** The screen or panel that shows the list; for the emoji grid, the listener of taps. */
    public Object host;
    /** The page whose items are listed. */
    public final Object data;
    /** The rows: views for the paging form, NamedResources for the emoji grid. */
    public final List items;
    public Object emojiClickListener;
    public Object differ;
    /** The adapter itself, under the name its data changes are sent through. */
    public final MultiTypeAdapter notifier = this;

    public MultiTypeAdapter(List<View> views) {
        this.kind = KIND_VIEWS;
        this.host = null;
        this.data = null;
        this.items = views;
    }

    public MultiTypeAdapter() {
        this.kind = KIND_EMOJI;
        this.host = null;
        this.data = null;
        this.items = new ArrayList();
    }

    public MultiTypeAdapter(Object host, Object page, byte kind) {
        this.kind = kind;
        this.host = host;
        this.data = page;
        this.items = kind == 0 ? ((LibraryCategoryPage) page).items
                : kind == KIND_RANKING ? ((RankingTab) page).items
                : kind == KIND_RATING ? ((RatingPageView) page).items
                : kind == KIND_TOPIC_SELECT ? ((TopicSelectPage) page).items
                : kind == KIND_HOT ? ((GalaxyHotList) page).items
                : kind == KIND_QA ? ((QaFeedView) page).items
                : kind == KIND_COLLECTION ? ((CollectionPage) page).items
                : kind == KIND_FEED ? ((TopicFeedPage) page).rows : new ArrayList();
    }

    public MultiTypeAdapter(Object host) {
        this(host, null, KIND_VOTES);
        // VoteListUpdater submits each new list of photos; the differ tells this adapter what moved.
        this.differ = new AsyncListDiffer<PhotoEntry>(this, new PhotoEntryDiffCallback());
    }

    public MultiTypeAdapter(Object host, Object page) {
        this(host, page, (byte) -4);
    }

    /** The rows of a wheel picker: one centred line per value, as tall as its indicator. */
    public MultiTypeAdapter(ValuePickerView picker, Context context) {
        this.kind = KIND_PICKER;
        this.host = picker;
        this.data = context;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        if (kind == KIND_VOTES) {
            return ((AsyncListDiffer) differ).getCurrentList().size();
        }
        if (kind == KIND_RATING) {
            return items.size() + ((RatingPageView) data).cachedItems.size();
        }
        if (kind == KIND_SECTION) {
            return 1;
        }
        return kind == KIND_PICKER ? ((ValuePickerView) host).values.size() : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (kind == KIND_FEED) {
            // 4 category, 5 sort bar, 6 post, 7 empty text, 8 and 10 loading, 9 banner, 12 the
            // wallpaper page's topics.
            return ((ApiResponse) items.get(position)).code;
        }
        if ((kind != KIND_HOT && kind != KIND_QA && kind != KIND_COLLECTION) || items.get(position) instanceof JSONObject) {
            return 0;
        }
        Object marker = items.get(position);
        return marker == QaView.LOADING_MARK || marker == RankingPageView.LOADING_MARKER ? 2 : 1;
    }

    public int itemCount() {
        return getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (kind) {
            case KIND_VOTES:
                return new PhotoViewHolder((RefreshRecyclerLayout) host);
            case KIND_SECTION: {
                TopicBoardPanel panel = (TopicBoardPanel) host;
                int secondary = ColorUtils.withAlpha(panel.host.textColor, 145);
                MaterialCardView card = "section_battery".equals(data)
                        ? new ScreenTimeCard(context, panel.host.cardColor, panel.host.textColor, secondary)
                        : new PaidPriceCard(context, panel.host.cardColor, panel.host.textColor, secondary);
                RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(-1, -2);
                cardParams.bottomMargin = ColorUtils.dipToPx(12);
                card.setLayoutParams(cardParams);
                return new TabViewHolder(card);
            }
            case KIND_TOPIC_SELECT: {
                // A topic's cover beside its name.
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, ColorUtils.dipToPx(10), 0, ColorUtils.dipToPx(10));
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(ColorUtils.dipToPx(40), ColorUtils.dipToPx(40)));
                TextView name = new TextView(context);
                name.setTextSize(15f);
                name.setTextColor(context.getColor(R.color.Software_text));
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2, 1f);
                nameParams.leftMargin = ColorUtils.dipToPx(12);
                row.addView(name, nameParams);
                return new TabViewHolder(row);
            }
            case KIND_RANKING: {
                // UserRowBuilder fills the card on each bind.
                RankingIndexActivity activity = (RankingIndexActivity) host;
                return new TabViewHolder(ViewHelper.createCardView(activity, activity.navigationFlags, 18, 5));
            }
            case KIND_RATING: {
                // A board's cover beside its name and the reason it is listed, and a button to
                // rate it.
                RatingPlazaActivity activity = (RatingPlazaActivity) host;
                MaterialCardView card = ViewHelper.createCardView(activity, activity.colorAccent, 18, 5);
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(ColorUtils.dipToPx(14), ColorUtils.dipToPx(12), ColorUtils.dipToPx(14), ColorUtils.dipToPx(12));
                card.addView(row, new FrameLayout.LayoutParams(-1, -2));
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(ColorUtils.dipToPx(44), ColorUtils.dipToPx(44)));
                LinearLayout column = new LinearLayout(context);
                column.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, -2, 1f);
                columnParams.leftMargin = ColorUtils.dipToPx(12);
                columnParams.rightMargin = ColorUtils.dipToPx(8);
                row.addView(column, columnParams);
                TextView name = new TextView(context);
                name.setTextSize(15f);
                name.setTextColor(activity.colorText);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                column.addView(name);
                TextView detail = new TextView(context);
                detail.setTextSize(12f);
                detail.setTextColor(activity.statusColor);
                detail.setSingleLine(true);
                detail.setEllipsize(TextUtils.TruncateAt.END);
                column.addView(detail);
                TextView rate = new TextView(context);
                rate.setText("点评");
                rate.setTextSize(13f);
                rate.setTextColor(activity.colorText);
                rate.setGravity(Gravity.CENTER);
                rate.setPadding(ColorUtils.dipToPx(14), 0, ColorUtils.dipToPx(14), 0);
                android.graphics.drawable.GradientDrawable pill = new android.graphics.drawable.GradientDrawable();
                pill.setCornerRadius(ColorUtils.dipToPx(16));
                pill.setColor(activity.colorPrimary);
                rate.setBackground(pill);
                row.addView(rate, new LinearLayout.LayoutParams(-2, ColorUtils.dipToPx(32)));
                return new TabViewHolder(card);
            }
            case KIND_VIEWS: {
                FrameLayout slot = new FrameLayout(context);
                slot.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new PageViewHolder(slot);
            }
            case KIND_PICKER: {
                ValuePickerView picker = (ValuePickerView) host;
                TextView row = new TextView(context);
                row.setGravity(Gravity.CENTER);
                row.setTextSize(17f);
                row.setSingleLine(true);
                row.setTextColor(context.getColor(R.color.Software_text));
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, picker.indicatorHeight));
                return new TabViewHolder(row);
            }
            case KIND_QA:
            case KIND_COLLECTION:
                if (viewType == 0 && kind == KIND_QA) {
                    MaterialCardView card = new MaterialCardView(context);
                    RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(-1, -2);
                    cardParams.bottomMargin = ColorUtils.dipToPx(8);
                    card.setLayoutParams(cardParams);
                    card.setTag(new PostCardHolder(context, card));
                    return new TabViewHolder(card);
                }
                if (viewType == 2) {
                    FrameLayout loading = new FrameLayout(context);
                    loading.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ColorUtils.dipToPx(28), ColorUtils.dipToPx(28), Gravity.CENTER));
                    loading.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(56)));
                    return new TabViewHolder(loading);
                }
                // Marker rows, and the ranking page's topic cards, fall through to the hot list's rows.
            case KIND_HOT: {
                if (viewType == 1) {
                    // A marker row: the footer, the empty text or the error text.
                    TextView line = new TextView(context);
                    line.setGravity(Gravity.CENTER);
                    line.setTextSize(13f);
                    line.setTextColor(Color.GRAY);
                    line.setPadding(0, ColorUtils.dipToPx(16), 0, ColorUtils.dipToPx(16));
                    line.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    return new TabViewHolder(line);
                }
                MaterialCardView card = new MaterialCardView(context);
                RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(-1, -2);
                cardParams.bottomMargin = ColorUtils.dipToPx(8);
                card.setLayoutParams(cardParams);
                card.setCardElevation(0f);
                card.setCardBackgroundColor(context.getColor(R.color.Software_CardBackground));
                if (kind == KIND_COLLECTION) {
                    // A ranking page's topics open through its listener, in its text colour.
                    RankingPageView ranking = (RankingPageView) host;
                    card.setTag(new HotTopicItemView(context, card, ranking.textColor,
                            ranking.callback instanceof SelectionListener ? (SelectionListener) ranking.callback : null));
                    return new TabViewHolder(card);
                }
                // A hot list's topics open as boards of the home screen.
                galaxy home = ((HotPageView) host).activity;
                card.setTag(new HotTopicItemView(context, card, context.getColor(R.color.Software_text), home::openBoard));
                return new TabViewHolder(card);
            }
            case KIND_FEED:
                return new TabViewHolder(createFeedRow(context, viewType));
            case KIND_EMOJI: {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(26f);
                cell.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(48)));
                return new TabViewHolder(cell);
            }
            default: {
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, ColorUtils.dipToPx(10), 0, ColorUtils.dipToPx(10));
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(ColorUtils.dipToPx(44), ColorUtils.dipToPx(44)));
                LinearLayout column = new LinearLayout(context);
                column.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, -2, 1f);
                columnParams.leftMargin = ColorUtils.dipToPx(12);
                row.addView(column, columnParams);
                TextView name = new TextView(context);
                name.setTextSize(15f);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                column.addView(name);
                TextView detail = new TextView(context);
                detail.setTextSize(12f);
                detail.setSingleLine(true);
                detail.setEllipsize(TextUtils.TruncateAt.END);
                column.addView(detail);
                return new EquipmentViewHolder(row);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (kind == KIND_VOTES) {
            // A "vote" payload only changes the vote texts; a full bind loads the image too.
            PhotoEntry photo = (PhotoEntry) ((AsyncListDiffer) differ).getCurrentList().get(position);
            ((PhotoViewHolder) holder).bind(photo, payloads.isEmpty());
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case KIND_VOTES:
                onBindViewHolder(holder, position, new ArrayList<Object>());
                return;
            case KIND_SECTION: {
                // TopicLoadCallback keeps the section's stats on the panel and rebinds this row.
                TopicBoardPanel panel = (TopicBoardPanel) host;
                if (holder.itemView instanceof ScreenTimeCard) {
                    ((ScreenTimeCard) holder.itemView).bindData(panel.summary);
                } else {
                    ((PaidPriceCard) holder.itemView).bindPrice(panel.itemDetail);
                }
                return;
            }
            case KIND_TOPIC_SELECT: {
                // A tap hands the topic back to the screen that asked (selectTopic).
                TopicSelectActivity activity = (TopicSelectActivity) host;
                JSONObject topic = (JSONObject) items.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                TopicCardHelper.loadCover(activity, (ImageView) row.getChildAt(0), topic.optString("cover", topic.optString("cover_image", "")));
                ((TextView) row.getChildAt(1)).setText(TopicSelectActivity.resolveTopicTitle(topic));
                row.setOnClickListener(v -> activity.selectTopic(topic));
                return;
            }
            case KIND_RANKING: {
                // Rank, avatar, name and the follow button (RankingIndexCallbacks); a tap opens
                // the user's profile.
                RankingIndexActivity activity = (RankingIndexActivity) host;
                MaterialCardView card = (MaterialCardView) holder.itemView;
                JSONObject user = (JSONObject) items.get(position);
                UserRowBuilder.clearAvatars(activity, card);
                UserRowBuilder.buildUserRow(activity, card, user, activity.navigationFlags, activity.systemUiFlags,
                        activity.backgroundColor, activity.isDarkMode, true, user.optInt("rank", position + 1), null,
                        new RankingIndexCallbacks(activity));
                String userId = user.optString("uid", user.optString("user_id", ""));
                card.setOnClickListener(userId.isEmpty() ? null : v -> Profile.openProfile(activity, userId));
                return;
            }
            case KIND_RATING: {
                // Recommendations come first, then the page's other boards. A tap opens the
                // board's topic (RatingPlazaCallback 1); the button rates it (handleResponse).
                RatingPlazaActivity activity = (RatingPlazaActivity) host;
                RatingPageView page = (RatingPageView) data;
                boolean recommended = position < items.size();
                JSONObject board = (JSONObject) (recommended ? items.get(position) : page.cachedItems.get(position - items.size()));
                MaterialCardView card = (MaterialCardView) holder.itemView;
                LinearLayout row = (LinearLayout) card.getChildAt(0);
                TopicCardHelper.loadCover(activity, (ImageView) row.getChildAt(0), board.optString("cover", board.optString("cover_image", "")));
                LinearLayout column = (LinearLayout) row.getChildAt(1);
                ((TextView) column.getChildAt(0)).setText(board.optString("name", board.optString("board_name", "")));
                String detailText = recommended ? "推荐点评" : board.optString("description", "");
                TextView detail = (TextView) column.getChildAt(1);
                detail.setText(detailText);
                detail.setVisibility(TextUtils.isEmpty(detailText) ? View.GONE : View.VISIBLE);
                card.setOnClickListener(v -> new RatingPlazaCallback(activity, (byte) 1).onDataLoaded(board));
                row.getChildAt(2).setOnClickListener(v -> new RatingPlazaCallback(activity, (byte) 0).onDataLoaded(board));
                return;
            }
            case KIND_VIEWS: {
                FrameLayout slot = (FrameLayout) holder.itemView;
                View page = (View) items.get(position);
                if (page.getParent() == slot) {
                    return;
                }
                slot.removeAllViews();
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                slot.addView(page, new FrameLayout.LayoutParams(-1, -1));
                return;
            }
            case KIND_PICKER: {
                ValuePickerView picker = (ValuePickerView) host;
                TextView row = (TextView) holder.itemView;
                row.setText(String.valueOf(picker.values.get(position)));
                // A tapped value scrolls into the indicator; the snap then selects it.
                row.setOnClickListener(v -> {
                    int index = holder.getBindingAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && picker.isEnabled()) {
                        picker.recyclerView.smoothScrollToPosition(index);
                    }
                });
                return;
            }
            case KIND_QA: {
                QaView qaView = (QaView) host;
                QaFeedView tab = (QaFeedView) data;
                Object item = items.get(position);
                if (item instanceof JSONObject) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    try {
                        ((PostCardHolder) holder.itemView.getTag()).bind((JSONObject) item, qaView.requestParams, qaView.activity, qaView.expandedStates);
                    } catch (JSONException e) {
                        holder.itemView.setVisibility(View.GONE);
                    }
                    return;
                }
                if (item == QaView.LOADING_MARK) {
                    return;
                }
                // The footer ends a fully loaded tab; the empty and error rows show the tab's
                // cursor text, and a tap on the error row loads the tab again.
                TextView line = (TextView) holder.itemView;
                line.setText(item == QaView.PLACEHOLDER_MARK ? "没有更多了" : tab.cursor);
                line.setOnClickListener(item == QaView.EMPTY_MARK ? v -> qaView.loadTab(tab, 1, false) : null);
                return;
            }
            case KIND_COLLECTION: {
                RankingPageView ranking = (RankingPageView) host;
                CollectionPage page = (CollectionPage) data;
                Object item = items.get(position);
                if (item instanceof JSONObject) {
                    ((HotTopicItemView) holder.itemView.getTag()).bind((JSONObject) item, ((JSONObject) item).optInt("rank", position + 1), true);
                    return;
                }
                if (item == RankingPageView.LOADING_MARKER) {
                    return;
                }
                // REMOVED_MARKER ends a fully loaded page; EMPTY_MARKER shows the page's cursor
                // text, and a tap loads the page again.
                TextView line = (TextView) holder.itemView;
                line.setText(item == RankingPageView.EMPTY_MARKER ? page.cursor : "没有更多了");
                line.setOnClickListener(item == RankingPageView.EMPTY_MARKER ? v -> ranking.loadPage(page, 1, false) : null);
                return;
            }
            case KIND_HOT: {
                Object item = items.get(position);
                if (item instanceof JSONObject) {
                    ((HotTopicItemView) holder.itemView.getTag()).bind((JSONObject) item, position + 1, true);
                    return;
                }
                HotPageView page = (HotPageView) host;
                GalaxyHotList list = (GalaxyHotList) data;
                TextView line = (TextView) holder.itemView;
                // Past the items the footer ends the list; the empty and error rows show the text
                // the list keeps in cursor, and a tap on the error row loads again.
                line.setText(item == HotPageView.loadLock ? "已经到底了" : list.cursor);
                line.setOnClickListener(item == HotPageView.refreshLock ? v -> page.loadTab(list) : null);
                return;
            }
            case KIND_FEED:
                bindFeedRow(holder, (ApiResponse) items.get(position));
                return;
            case KIND_EMOJI: {
                // Taps reach the listener through host.
                host = emojiClickListener;
                NamedResource resource = (NamedResource) items.get(position);
                TextView cell = (TextView) holder.itemView;
                cell.setText(resource.name);
                cell.setContentDescription(resource.name);
                cell.setOnClickListener(new ClickHandler(this, resource, (byte) 12));
                return;
            }
            default: {
                JSONObject item = (JSONObject) items.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                DigitalLibraryCategoryActivity activity = (DigitalLibraryCategoryActivity) host;
                boolean dark = ColorUtils.luminance(activity.toolbarBackgroundColor) < 0.5;
                TopicCardHelper.loadCover(activity, (ImageView) row.getChildAt(0), item.optString("cover", ""));
                LinearLayout column = (LinearLayout) row.getChildAt(1);
                TextView name = (TextView) column.getChildAt(0);
                name.setText(item.optString("name", ""));
                name.setTextColor(dark ? Color.WHITE : Color.BLACK);
                TextView detail = (TextView) column.getChildAt(1);
                // In the adding layout the row tells whether the topic is already equipped.
                String detailText = activity.useNewLayout
                        ? (item.optBoolean("added", false) ? "已添加" : "点击添加到我的装备")
                        : item.optString("description", "");
                detail.setText(detailText);
                detail.setTextColor(dark ? Color.LTGRAY : Color.GRAY);
                detail.setVisibility(TextUtils.isEmpty(detailText) ? View.GONE : View.VISIBLE);
                row.setOnClickListener(new ActionClickListener(this, item, (byte) 1));
            }
        }
    }

    /** One row view of a TopicFeedPage for its row type. */
    private View createFeedRow(Context context, int type) {
        DiscoverTabs tabs = (DiscoverTabs) host;
        TopicFeedPage page = (TopicFeedPage) data;
        int textColor = context.getColor(R.color.Software_text);
        int cardColor = context.getColor(R.color.Software_CardBackground);
        switch (type) {
            case 4:
            case 12: {
                // A category with its top topics, or the topics bound to a wallpaper page; a tapped
                // topic goes to the tabs' page listener.
                ExpandableCardView card = new ExpandableCardView(tabs.context, cardColor, textColor,
                        type == 12 ? page.category.boardName : "", new TopicListAdapter(context, textColor, new ArrayList<JSONObject>(), tabs.pageListener), "");
                card.setTopMargin(8);
                return card;
            }
            case 5: {
                // The sort bar: 1 "latest", 2 "recent_reply"; DispatchTask.onCode reloads the page
                // in the picked order.
                LinearLayout bar = new LinearLayout(context);
                bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                bar.setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(8), ColorUtils.dipToPx(12), ColorUtils.dipToPx(4));
                bar.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                ArrayList segments = new ArrayList();
                segments.add(new CodeMessage(1, "最新发布"));
                segments.add(new CodeMessage(2, "最新回复"));
                SegmentedControl control = new SegmentedControl(tabs.context, segments);
                control.setTextSize2(12f);
                control.setIncludeFontPadding(false);
                control.setTextPadding(8, 5, 8, 5);
                control.setCornerDp(14.0f);
                control.setColors(cardColor, tabs.themeColor);
                control.selectedTextColor = textColor;
                control.unselectedTextColor = Color.GRAY;
                control.updateTextColors();
                control.setContainerStrokeWidthDp(0);
                control.setOnSegmentSelectedListener(new DispatchTask(this, control, KIND_FEED));
                bar.addView(control, new LinearLayout.LayoutParams(-2, -2));
                return bar;
            }
            case 6: {
                MaterialCardView card = new MaterialCardView(context);
                RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(-1, -2);
                cardParams.bottomMargin = ColorUtils.dipToPx(8);
                card.setLayoutParams(cardParams);
                card.setTag(new PostCardHolder(context, card));
                return card;
            }
            case 8:
            case 10: {
                // Loading more posts (8), or the posts of a new sort order (10).
                FrameLayout loading = new FrameLayout(context);
                loading.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ColorUtils.dipToPx(28), ColorUtils.dipToPx(28), Gravity.CENTER));
                loading.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(56)));
                return loading;
            }
            case 9: {
                // The banner page's banners above its promotion shortcuts.
                LinearLayout column = new LinearLayout(context);
                column.setOrientation(LinearLayout.VERTICAL);
                column.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return column;
            }
            default: {
                // The empty or error text of the page.
                TextView line = new TextView(context);
                line.setGravity(Gravity.CENTER);
                line.setTextSize(13f);
                line.setTextColor(Color.GRAY);
                line.setPadding(0, ColorUtils.dipToPx(32), 0, ColorUtils.dipToPx(32));
                line.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return line;
            }
        }
    }

    private void bindFeedRow(RecyclerView.ViewHolder holder, ApiResponse row) {
        DiscoverTabs tabs = (DiscoverTabs) host;
        TopicFeedPage page = (TopicFeedPage) data;
        View view = holder.itemView;
        // In the wallpaper grid only the posts take one column; every other row spans all.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(row.code != 6);
        }
        switch (row.code) {
            case 4:
            case 12: {
                ExpandableCardView card = (ExpandableCardView) view;
                TopicListAdapter adapter = (TopicListAdapter) card.getRecyclerView().getAdapter();
                adapter.topics.clear();
                if (row.code == 4) {
                    // The category's name heads its top topics; the header opens its secondary ranking.
                    card.setTitle(row.message);
                    card.setHeaderAction(new ClickDispatcher(this, row, (byte) 6));
                    JSONArray topics = row.json.optJSONArray("top_topics");
                    for (int i = 0; topics != null && i < topics.length(); i++) {
                        JSONObject topic = topics.optJSONObject(i);
                        if (topic != null) {
                            adapter.topics.add(topic);
                        }
                    }
                    card.showEmpty("", true);
                } else {
                    for (Object tag : page.tags) {
                        if (tag instanceof JSONObject) {
                            adapter.topics.add((JSONObject) tag);
                        }
                    }
                    // Until the topics arrive, or when there are none, the page's loading text shows.
                    card.showEmpty(page.loadingText, !adapter.topics.isEmpty());
                }
                adapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                SegmentedControl control = (SegmentedControl) ((LinearLayout) view).getChildAt(0);
                control.selectById("recent_reply".equals(page.sortOrder) ? 2 : 1);
                return;
            }
            case 6: {
                view.setVisibility(View.VISIBLE);
                try {
                    ((PostCardHolder) view.getTag()).bind(row.json, tabs.feedConfig, tabs.categoryListener, tabs.expandedState);
                } catch (JSONException e) {
                    view.setVisibility(View.GONE);
                }
                return;
            }
            case 9: {
                LinearLayout column = (LinearLayout) view;
                column.removeAllViews();
                View banners = page.loader.container;
                View shortcuts = page.filterPanel;
                // Either part may still sit in the row that showed it before.
                if (banners.getParent() != null) {
                    ((ViewGroup) banners.getParent()).removeView(banners);
                }
                if (shortcuts != null && shortcuts.getParent() != null) {
                    ((ViewGroup) shortcuts.getParent()).removeView(shortcuts);
                }
                banners.setVisibility(page.loader.items.isEmpty() ? View.GONE : View.VISIBLE);
                column.addView(banners, new LinearLayout.LayoutParams(-1, -2));
                if (shortcuts != null) {
                    shortcuts.setVisibility(page.filterPanel.shownItems.isEmpty() ? View.GONE : View.VISIBLE);
                    column.addView(shortcuts, new LinearLayout.LayoutParams(-1, -2));
                }
                return;
            }
            case 7:
                ((TextView) view).setText(row.message);
                return;
            default:
        }
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    /** Empties the list. */
    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }

    public void notifyRangeChanged(int start, int count, Object payload) {
        notifyItemRangeChanged(start, count, payload);
    }
}
