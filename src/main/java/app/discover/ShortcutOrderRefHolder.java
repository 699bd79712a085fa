/*
 * One RecyclerView adapter serves five owners, and every switch below branches on kind.
 * getItemCount and getItemViewType read the owner's lists live, onCreateViewHolder builds a bare
 * view tree for each kind and view type, and onBindViewHolder fills that tree, delegating to
 * bindSection, bindEntries or bindTopics. Nothing is cached here, so an owner must notify the
 * adapter after changing its list, or counts and positions drift apart. Bind code reaches child
 * views by index or tag exactly as creation laid them out, so the two must change together.
 */
package app.discover;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.appversions.DispatchCallback;
import app.appversions.TopicClickListener;
import app.community.feed.PostCardHolder;
import app.theme.AccentColors;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;
import com.talverex.sailboat.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List adapter shared by several discover pages; kind picks the owner (lazyValue) and its rows:
 * 0 the topic strip above the NewsPageView items (one row while newsJson holds topics), 1 the
 * pages of QaView's pager (one QaFeedView each), 2 the shortcut order list of
 * ShortcutOrderActivity (its shortcutItems, the divider row included), 3 the section cards of
 * DiscoverHomeView (homeView; one card per section type of its topics, 7 the entry card), 4 the VideoFeedView
 * list (post cards plus its loading, empty and end marker rows).
 */
public final class ShortcutOrderRefHolder extends RecyclerView.Adapter {
    /** The row that separates the shown shortcuts from the "更多功能" ones. */
    public static final String DIVIDER_KEY = "__more_features_divider__";

    public final byte kind;
    /**
     * Cast to the owner type its kind implies in each method; a mismatched owner and kind throws
     * ClassCastException on first use.
     */
    public final Object lazyValue;
    /**
     * Only the DiscoverHomeView constructor sets this; the kind 3 paths read it instead of
     * lazyValue.
     */
    public final Object homeView;
    /** Kind 2: the shortcut order screen, whose rows open their shortcut when tapped. */
    public final Object activity;

    public ShortcutOrderRefHolder(Object owner, byte kind) {
        this.kind = kind;
        this.lazyValue = owner;
        this.homeView = null;
        // activity is the owner only for kind 2; every other kind leaves it null.
        this.activity = kind == 2 ? owner : null;
    }

    /**
     * Both lazyValue and homeView point at the same view, so methods written for either field work
     * for kind 3.
     */
    public ShortcutOrderRefHolder(DiscoverHomeView homeView) {
        this.kind = 3;
        this.lazyValue = homeView;
        this.homeView = homeView;
        this.activity = null;
    }

    /** Section keys of DiscoverHomeView's data, in row order, with their titles. */
    public static final String[] SECTION_KEYS = {"recommendations", "following_topics", "hot_topics", "hot_systems",
            "upcoming_releases", "new_systems", "recent_releases"};
    /**
     * Indexed in parallel with SECTION_KEYS; used only when a section object carries no non-empty
     * title of its own.
     */
    public static final String[] SECTION_TITLES = {"为你推荐", "我关注的话题", "热门话题", "热门系统", "即将发布", "新系统", "最近发布"};

    /**
     * Kind 3: the section rows follow the home view's topics (the section types that ResultHandler
     * lists and diffs into this adapter); a restored page only redraws them.
     */
    public final void refresh() {
        // Rebinds every row, which also re-reads the home view's cachedData.
        notifyDataSetChanged();
    }

    /** Kind 0: 1 while the news page has topics to show above its items, else 0. */
    public final int getState() {
        JSONArray topics = ((NewsPageView) lazyValue).newsJson;
        // A null or empty list gives no row, so the strip disappears instead of showing an empty
        // scroller.
        return topics != null && topics.length() > 0 ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return getState();
            case 1:
                return ((QaView) lazyValue).tabs.size();
            case 2:
                return ((ShortcutOrderActivity) lazyValue).shortcutItems.size();
            case 3:
                // topics holds Integer section types. For example, [0, 2, 7] gives three cards:
                // recommendations, hot topics and the entry card.
                return ((DiscoverHomeView) homeView).topics.size();
            default:
                return ((VideoFeedView) lazyValue).feedItems.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The divider is matched by value with equals; it gets view type 1, every other shortcut
        // gets type 0.
        if (kind == 2 && DIVIDER_KEY.equals(((ShortcutOrderActivity) lazyValue).shortcutItems.get(position))) {
            return 1;
        }
        if (kind == 4) {
            Object item = ((VideoFeedView) lazyValue).feedItems.get(position);
            // Markers are matched by identity, so only VideoFeedView's own sentinel objects count.
            // EMPTY_MARK is 1 (spinner), HEADER_MARK is 2 and FOOTER_MARK is 3 (both text rows),
            // and anything else, meaning a post, is 0.
            return item == VideoFeedView.EMPTY_MARK ? 1 : item == VideoFeedView.HEADER_MARK ? 2
                    : item == VideoFeedView.FOOTER_MARK ? 3 : 0;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        switch (kind) {
            case 0: {
                HorizontalScrollView scroller = new HorizontalScrollView(context);
                scroller.setHorizontalScrollBarEnabled(false);
                // With clipping off, chips scroll through the side padding instead of being cut at
                // its edge.
                scroller.setClipToPadding(false);
                scroller.setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(8), ColorUtils.dipToPx(12), ColorUtils.dipToPx(4));
                LinearLayout chips = new LinearLayout(context);
                chips.setOrientation(LinearLayout.HORIZONTAL);
                // Chips wrap their content, so the strip can be wider than the screen and scroll
                // horizontally.
                scroller.addView(chips, new FrameLayout.LayoutParams(-2, -2));
                view = scroller;
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, here and in every layout params
                // below.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                break;
            }
            case 1: {
                // Each page hosts one tab's list, which is moved into it on bind.
                FrameLayout page = new FrameLayout(context);
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                view = page;
                break;
            }
            case 3: {
                MaterialCardView card = new MaterialCardView(context);
                card.setRadius(ColorUtils.dipToPx(16));
                card.setCardElevation(0f);
                card.setCardBackgroundColor(context.getColor(R.color.Software_CardBackground));
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
                params.setMargins(ColorUtils.dipToPx(12), ColorUtils.dipToPx(6), ColorUtils.dipToPx(12), ColorUtils.dipToPx(6));
                card.setLayoutParams(params);
                view = card;
                break;
            }
            case 4: {
                if (viewType == 0) {
                    MaterialCardView card = new MaterialCardView(context);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
                    params.bottomMargin = ColorUtils.dipToPx(8);
                    card.setLayoutParams(params);
                    // The holder rides in the card's tag; onBindViewHolder fetches it from there,
                    // so each card builds its PostCardHolder once.
                    card.setTag(new PostCardHolder(context, card));
                    view = card;
                } else if (viewType == 1) {
                    FrameLayout loading = new FrameLayout(context);
                    // A 28dp spinner centered in a 56dp-tall row.
                    loading.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ColorUtils.dipToPx(28), ColorUtils.dipToPx(28), Gravity.CENTER));
                    loading.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(56)));
                    view = loading;
                } else {
                    // Types 2 and 3 share this text view; their text is set on bind.
                    TextView text = new TextView(context);
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(13);
                    text.setTextColor(app.color.ColorUtils.withAlpha(context.getColor(R.color.Software_text), 140));
                    text.setPadding(0, ColorUtils.dipToPx(18), 0, ColorUtils.dipToPx(18));
                    text.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    view = text;
                }
                break;
            }
            // Besides kind 2, any kind outside 0 to 4 also lands here; view type 1 is the divider
            // header, whose text is fixed at creation.
            default: {
                if (viewType == 1) {
                    TextView header = new TextView(context);
                    header.setText("更多功能");
                    header.setTextSize(13);
                    header.setTextColor(app.color.ColorUtils.withAlpha(context.getColor(R.color.Software_text), 140));
                    header.setPadding(ColorUtils.dipToPx(20), ColorUtils.dipToPx(18), ColorUtils.dipToPx(20), ColorUtils.dipToPx(6));
                    view = header;
                } else {
                    LinearLayout row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(ColorUtils.dipToPx(20), 0, ColorUtils.dipToPx(20), 0);
                    row.setMinimumHeight(ColorUtils.dipToPx(52));
                    row.setBackgroundColor(context.getColor(R.color.Software_CardBackground));
                    // The children are added as icon (0), title (1), handle (2); the kind 2 bind
                    // reads them by those indexes.
                    ImageView icon = new ImageView(context);
                    icon.setColorFilter(context.getColor(R.color.Software_text));
                    row.addView(icon, new LinearLayout.LayoutParams(ColorUtils.dipToPx(22), ColorUtils.dipToPx(22)));
                    TextView title = new TextView(context);
                    title.setTextSize(15);
                    title.setTextColor(context.getColor(R.color.Software_text));
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1f);
                    titleParams.leftMargin = ColorUtils.dipToPx(14);
                    row.addView(title, titleParams);
                    ImageView handle = new ImageView(context);
                    handle.setImageResource(R.drawable.ic_list);
                    handle.setColorFilter(app.color.ColorUtils.withAlpha(context.getColor(R.color.Software_text), 110));
                    row.addView(handle, new LinearLayout.LayoutParams(ColorUtils.dipToPx(20), ColorUtils.dipToPx(20)));
                    view = row;
                }
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                break;
            }
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                // The chip row is the scroller's only child, as built in case 0.
                bindTopics((LinearLayout) ((HorizontalScrollView) holder.itemView).getChildAt(0));
                return;
            case 1: {
                FrameLayout page = (FrameLayout) holder.itemView;
                View list = ((QaFeedView) ((QaView) lazyValue).tabs.get(position)).refreshLayout;
                // A view can have only one parent, so a tab's list that was bound into another
                // page is detached from there first. removeAllViews drops whatever tab a recycled
                // page held before. When the list is already here, nothing is done.
                if (list.getParent() != page) {
                    if (list.getParent() instanceof ViewGroup) {
                        ((ViewGroup) list.getParent()).removeView(list);
                    }
                    page.removeAllViews();
                    page.addView(list, new FrameLayout.LayoutParams(-1, -1));
                }
                return;
            }
            case 3: {
                // Values 0 to 6 index SECTION_KEYS; 7, or any larger value, binds the entry card
                // instead.
                int type = (Integer) ((DiscoverHomeView) homeView).topics.get(position);
                if (type < SECTION_KEYS.length) {
                    bindSection((MaterialCardView) holder.itemView, type);
                } else {
                    bindEntries((MaterialCardView) holder.itemView);
                }
                return;
            }
            case 4: {
                VideoFeedView feed = (VideoFeedView) lazyValue;
                Object item = feed.feedItems.get(position);
                if (item instanceof JSONObject) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    try {
                        ((PostCardHolder) holder.itemView.getTag()).bind((JSONObject) item, feed.requestParams, feed.activity, feed.scrollPositions);
                    } catch (org.json.JSONException e) {
                        // A post whose JSON fails to bind is hidden rather than shown half-filled;
                        // the next successful bind makes it visible again.
                        holder.itemView.setVisibility(View.GONE);
                    }
                } else if (item == VideoFeedView.HEADER_MARK) {
                    TextView empty = (TextView) holder.itemView;
                    empty.setText("暂无视频，点击重试");
                    // Tapping the empty-state row reloads the feed.
                    empty.setOnClickListener(v -> feed.refresh());
                } else if (item == VideoFeedView.FOOTER_MARK) {
                    ((TextView) holder.itemView).setText("没有更多了");
                }
                return;
            }
            case 2: {
                String key = (String) ((ShortcutOrderActivity) lazyValue).shortcutItems.get(position);
                // The divider's text is fixed at creation, so it needs no binding.
                if (getItemViewType(position) == 1) {
                    return;
                }
                LinearLayout row = (LinearLayout) holder.itemView;
                // An unknown key still shows a row: no icon (resource 0), the raw key as its
                // title, and a null click listener, which also clears a listener left on a
                // recycled row.
                TopicItem item = ShortcutRegistry.findItem(key);
                ((ImageView) row.getChildAt(0)).setImageResource(item == null ? 0 : item.id);
                ((TextView) row.getChildAt(1)).setText(item == null ? key : item.coverUrl);
                // Kind 5 of ClickDispatcher opens the tapped shortcut.
                row.setOnClickListener(item == null ? null : new ClickDispatcher(this, item, (byte) 5));
                return;
            }
        }
    }

    /**
     * One section card. Array sections list their topics directly; object sections list their
     * "items"; only the hot topic and hot system sections open a ranking from the header.
     */
    private void bindSection(MaterialCardView card, int type) {
        DiscoverHomeView home = (DiscoverHomeView) homeView;
        // cachedData is dereferenced without a check, so it must be loaded before any kind 3 row
        // binds.
        JSONObject data = home.cachedData;
        String key = SECTION_KEYS[type];
        JSONArray items = data.optJSONArray(key);
        JSONObject section = data.optJSONObject(key);
        // A section is either an array under its key or an object with an "items" array. For
        // example, "hot_topics": {"title": …, "items": […]} uses items, while a plain array is
        // used as it is. If neither exists, items stays null and is passed on unchanged.
        if (items == null && section != null) {
            items = section.optJSONArray("items");
        }
        String title = section != null && !TextUtils.isEmpty(section.optString("title")) ? section.optString("title") : SECTION_TITLES[type];
        View.OnClickListener headerClick;
        // Only an object section can open a ranking: hot topics (type 2) maps to mode 2 and hot
        // systems (type 3) to mode 1. Array sections and all other types get no header click.
        if (section != null && (type == 2 || type == 3)) {
            headerClick = new TopicClickListener(this, section, type == 2 ? 2 : 1);
        } else {
            headerClick = null;
        }
        home.addSectionCard(card, title, items, 6, "暂无内容", headerClick);
    }

    /**
     * The entry card (section 7): rows that open the followed digital boards, the phone price
     * ladder and the new systems list (NavigationClickListener 1, 2 and 3), titled as those lists are
     * (the ladder hides its title: its row is named after the screen).
     */
    private void bindEntries(MaterialCardView card) {
        DiscoverHomeView home = (DiscoverHomeView) homeView;
        // A recycled card may still hold a section's content, so it is cleared first.
        card.removeAllViews();
        LinearLayout rows = new LinearLayout(card.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(0, ColorUtils.dipToPx(6), 0, ColorUtils.dipToPx(6));
        String[] titles = {"数码板块", "手机价格天梯", "新系统"};
        // Parallel to titles: row i opens NavigationClickListener target i.
        byte[] targets = {1, 2, 3};
        for (int i = 0; i < titles.length; i++) {
            LinearLayout row = new LinearLayout(card.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(10), ColorUtils.dipToPx(12), ColorUtils.dipToPx(10));
            TextView title = new TextView(card.getContext());
            title.setText(titles[i]);
            title.setTextSize(15f);
            title.setTextColor(home.textColor);
            row.addView(title, new LinearLayout.LayoutParams(0, -2, 1f));
            row.addView(home.createArrowIcon(), new LinearLayout.LayoutParams(ColorUtils.dipToPx(18), ColorUtils.dipToPx(18)));
            row.setOnClickListener(new NavigationClickListener(home, targets[i]));
            rows.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        card.addView(rows, new FrameLayout.LayoutParams(-1, -2));
    }

    /** One chip per topic; a tap opens the topic's board through the news page's listener. */
    private void bindTopics(LinearLayout chips) {
        // Cleared on every bind, so rebinding after newsJson changes shows only the current
        // topics.
        chips.removeAllViews();
        NewsPageView page = (NewsPageView) lazyValue;
        JSONArray topics = page.newsJson;
        Context context = chips.getContext();
        int textColor = context.getColor(R.color.Software_text);
        // Null-safe loop; with no topics it adds nothing and leaves the row empty.
        for (int i = 0; topics != null && i < topics.length(); i++) {
            JSONObject topic = topics.optJSONObject(i);
            // Entries that are not objects, or have an empty name, are skipped without taking a
            // slot.
            if (topic == null || TextUtils.isEmpty(topic.optString("name"))) {
                continue;
            }
            TextView chip = new TextView(context);
            chip.setText("#" + topic.optString("name"));
            chip.setTextSize(13);
            chip.setTypeface(Typeface.DEFAULT_BOLD);
            chip.setTextColor(textColor);
            chip.setSingleLine(true);
            chip.setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(6), ColorUtils.dipToPx(12), ColorUtils.dipToPx(6));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(ColorUtils.dipToPx(14));
            // The accent color is passed through withAlpha with 28 for the chip fill.
            background.setColor(app.color.ColorUtils.withAlpha(AccentColors.getAccentColor(), 28));
            chip.setBackground(background);
            // Each lambda captures its own topic, so a tap passes that chip's JSON to
            // DispatchCallback kind 0.
            chip.setOnClickListener(v -> new DispatchCallback(this, (byte) 0).onDataLoaded(topic));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.rightMargin = ColorUtils.dipToPx(8);
            chips.addView(chip, params);
        }
    }
}
