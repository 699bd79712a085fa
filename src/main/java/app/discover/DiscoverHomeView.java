/*
 * Builds and runs a pull-to-refresh discovery screen. The constructor puts three views in a
 * FrameLayout: the refresh list, a centered spinner and a centered empty text. It then tries to
 * restore a remembered page state under "discover.home" and registers a lifecycle observer.
 * loadNextPage starts one fetch at a time through the ForumClient and tags it with a fresh id from
 * requestCounter. The loading, finished, loaded and cachedData fields carry state between that
 * call and its result handler. addSectionCard renders a titled card with a two-column grid of
 * topic cells, and openTopic forwards a topic's JSON to the ActionCallback.
 */
package app.discover;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.typelib.DrawableFactory;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.lifecycle.LifecycleObserver;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.login.ResultHandler;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.ViewHelper;
import app.upload.ForumClient;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiscoverHomeView {
    public final BaseActivity context;
    public final ForumClient loader;
    public final int accentColor;
    public final int textColor;
    public final int iconColor;
    public final ActionCallback listener;
    public final FrameLayout container;
    public final PullToRefreshLayout refreshLayout;
    public final ProgressBar progressBar;
    public final TextView emptyView;
    public final ShortcutOrderRefHolder adapter = new ShortcutOrderRefHolder(this);
    public final ArrayList topics = new ArrayList();
    public final ArrayList recommendations = new ArrayList();
    public final LifecycleObserver lifecycleObserver = new LifecycleObserver(this);
    /**
     * Incremented once for each fetch that actually starts; the new value is handed to that
     * request's ResultHandler as its id, so the first request gets 1.
     */
    public int requestCounter;
    public boolean loaded;
    /**
     * loading blocks overlapping fetches and finished blocks any further ones; both are checked at
     * the top of loadNextPage, and loaded is set here only after a state restore.
     */
    public boolean loading;
    public boolean finished;
    /**
     * Last home JSON, or null before any data. While it is null, loadNextPage shows the centered
     * spinner instead of leaving the existing content on screen.
     */
    public org.json.JSONObject cachedData;

    public DiscoverHomeView(BaseActivity context, ForumClient loader, int accentColor, int textColor, int iconColor, int bottomPadding, ActionCallback listener) {
        this.context = context;
        this.loader = loader;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.listener = listener;
        container = new android.widget.FrameLayout(context);
        refreshLayout = new PullToRefreshLayout(context, 0);
        refreshLayout.setMaxOverscrollDistanceDp(160f);
        refreshLayout.setShowIndicatorForProgrammaticRefresh(false);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), accentColor);
        refreshLayout.setOnRefreshListener(new DispatchTask(this, (byte) 0));
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // With no item animator, list updates redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        // With clipping off, rows scroll through the 4dp top padding and the bottomPadding area
        // instead of being cut at their edges.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, ColorUtils.dipToPx(4), 0, bottomPadding);
        recyclerView.setAdapter(adapter);
        container.addView(refreshLayout, new android.widget.FrameLayout.LayoutParams(-1, -1));
        progressBar = ViewHelper.createProgressBar(context);
        // -1 in layout params is MATCH_PARENT and -2 is WRAP_CONTENT; the spinner is 36dp square,
        // and gravity 17 is CENTER.
        container.addView(progressBar, new android.widget.FrameLayout.LayoutParams(ColorUtils.dipToPx(36), ColorUtils.dipToPx(36), 17));
        // Visibility 8 is GONE and 0 is VISIBLE; the spinner and the empty text both start hidden.
        progressBar.setVisibility(8);
        emptyView = ViewHelper.createTextView(context, iconColor, 0);
        emptyView.setOnClickListener(new NavigationClickListener(this, (byte) 0));
        container.addView(emptyView, new android.widget.FrameLayout.LayoutParams(-1, -2, 17));
        emptyView.setVisibility(8);
        // A non-null HotState brings back the JSON, both lists and the scroll position with no
        // fetch from the constructor. loaded is set before the adapter refresh so the restored
        // content counts as loaded.
        HotState state = (HotState) WuiPageState.rememberState(context, "discover.home", new PageDataSupplier(this, (byte) 6));
        if (state != null) {
            cachedData = state.json;
            topics.addAll(state.ids);
            recommendations.addAll(state.list);
            WuiPageState.restoreRecyclerState(recyclerView, state.bundle);
            loaded = true;
            adapter.refresh();
        }
        // The observer is built with this view, so it receives the activity's lifecycle events for
        // as long as it stays registered.
        context.getLifecycle().addObserver(lifecycleObserver);
    }

    public final void loadNextPage() {
        // A call while a fetch is in flight, or after the end is reached, only stops the pull
        // indicator, so a user pull is never left spinning.
        if (finished || loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        loading = true;
        requestCounter = requestCounter + 1;
        int requestId = requestCounter;
        // Only an empty screen gets the centered spinner and loses the empty text; with cached
        // data, the current content stays visible during the fetch.
        if (cachedData == null) {
            progressBar.setVisibility(0);
            emptyView.setVisibility(8);
        }
        ResultHandler callback = new ResultHandler(this, requestId, (byte) 7);
        loader.fetchTechnologyHome(callback);
    }

    public final void openTopic(JSONObject topic) {
        // board_id takes precedence, and id is read only when board_id is missing or not numeric,
        // so {"id":5} gives 5. A result of 0 or less means no topic and nothing is sent; the name
        // falls back to a fixed placeholder and the cover to cover_image, then "".
        int topicId = topic.optInt("board_id", topic.optInt("id", 0));
        if (topicId > 0) {
            ActionCallback listener = this.listener;
            if (listener != null) {
                listener.onSelected(topicId, topic.optString("name", "\u8bdd\u9898"), topic.optString("cover", topic.optString("cover_image", "")));
            }
        }
    }

    /**
     * Each call makes a new ImageView, because a view can have only one parent. Callers size it at
     * 18dp in headers and 14dp in cells.
     */
    public final ImageView createArrowIcon() {
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.right);
        arrow.setColorFilter(iconColor);
        return arrow;
    }

    /**
     * Rebuilds the card's content on every call. It reuses the first child only if it is a
     * LinearLayout; otherwise it clears the card and adds a new one, then empties it.
     * clickListener serves both the header and the empty-state text, and each filled cell gets its
     * own PickClickListener for its item.
     */
    public final void addSectionCard(MaterialCardView card, String title, JSONArray data, int max, String emptyText, View.OnClickListener clickListener) {
        LinearLayout root;
        if (card.getChildAt(0) instanceof LinearLayout) {
            root = (LinearLayout) card.getChildAt(0);
        } else {
            card.removeAllViews();
            root = new LinearLayout(context);
            card.addView(root, new android.widget.FrameLayout.LayoutParams(-1, -2));
        }
        root.removeAllViews();
        root.setOrientation(1);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(16);
        header.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(14), ColorUtils.dipToPx(12), ColorUtils.dipToPx(2));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(15f);
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(textColor);
        header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        header.addView(createArrowIcon(), new LinearLayout.LayoutParams(ColorUtils.dipToPx(18), ColorUtils.dipToPx(18)));
        // The spoken label is the title with a fixed suffix appended, and the whole header is one
        // focusable, clickable target.
        header.setContentDescription(title.concat("\uff0c\u67e5\u770b\u5168\u90e8"));
        header.setOnClickListener(clickListener);
        GradientDrawable headerBg = new GradientDrawable();
        headerBg.setColor(-1);
        headerBg.setCornerRadius((float) ColorUtils.dipToPx(12));
        // The white rounded rectangle, inset 8/4/8/2dp, becomes the ripple mask with no content
        // layer, so it only bounds where the ripple is drawn.
        android.graphics.drawable.InsetDrawable inset = new InsetDrawable(headerBg, ColorUtils.dipToPx(8), ColorUtils.dipToPx(4), ColorUtils.dipToPx(8), ColorUtils.dipToPx(2));
        // A red channel above 128 is read as light text, which picks a faint white ripple. For
        // example, textColor 0xFFE0E0E0 (red 224) gives 0x14FFFFFF, while 0xFF202020 (red 32)
        // gives 0x0c000000.
        int alpha = android.graphics.Color.red(textColor) > 128 ? 0x14FFFFFF : 0x0c000000;
        header.setForeground(new android.graphics.drawable.RippleDrawable(android.content.res.ColorStateList.valueOf(alpha), null, inset));
        header.setFocusable(true);
        root.addView(header, new LinearLayout.LayoutParams(-1, -2));
        // Null data counts as empty; otherwise the count is capped by max, so max 6 with 9 entries
        // gives 6 cells in three rows.
        int count = data == null ? 0 : Math.min(max, data.length());
        if (count == 0) {
            TextView emptyView = new TextView(context);
            emptyView.setText(emptyText);
            emptyView.setTextColor(iconColor);
            emptyView.setTextSize(13f);
            emptyView.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(12), ColorUtils.dipToPx(16), ColorUtils.dipToPx(18));
            emptyView.setOnClickListener(clickListener);
            root.addView(emptyView);
            return;
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(1);
        list.setPadding(ColorUtils.dipToPx(8), ColorUtils.dipToPx(6), ColorUtils.dipToPx(8), ColorUtils.dipToPx(10));
        root.addView(list, new LinearLayout.LayoutParams(-1, -2));
        // Two cells per row; an odd last cell gets an empty placeholder view
        for (int i = 0; i < count; i += 2) {
            LinearLayout row = new LinearLayout(context);
            list.addView(row, new LinearLayout.LayoutParams(-1, -2));
            for (int col = 0; col < 2; col++) {
                int current = i + col;
                // An entry that is not a JSON object also becomes a blank View, so a bad entry
                // leaves a gap rather than shifting the later cells.
                JSONObject item = current < count ? data.optJSONObject(current) : null;
                // Width 0 with weight 1 splits each row evenly. The 2dp inner margins leave a 4dp
                // gap between the columns, and every cell is 40dp tall.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ColorUtils.dipToPx(40), 1f);
                if (col == 0) {
                    params.rightMargin = ColorUtils.dipToPx(2);
                } else {
                    params.leftMargin = ColorUtils.dipToPx(2);
                }
                View cell;
                if (item == null) {
                    cell = new View(context);
                } else {
                    MaterialCardView itemCard = new MaterialCardView(context, null, R.attr.cardViewStyle);
                    itemCard.setRadius((float) ColorUtils.dipToPx(12));
                    itemCard.setCardElevation(0f);
                    itemCard.setUseCompatPadding(false);
                    itemCard.setPreventCornerOverlap(false);
                    itemCard.setCardBackgroundColor(0x00000000);
                    itemCard.setClipToOutline(true);
                    // The ripple radius of 12 matches the card's 12dp corner radius, so the press
                    // highlight follows the card's rounded outline.
                    applyRippleStyle(12, itemCard);
                    LinearLayout itemRow = new LinearLayout(context);
                    itemRow.setGravity(16);
                    itemRow.setPadding(ColorUtils.dipToPx(8), 0, ColorUtils.dipToPx(6), 0);
                    itemCard.addView(itemRow, new android.widget.FrameLayout.LayoutParams(-1, -1));
                    ImageView cover = new ImageView(context);
                    cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GradientDrawable coverBg = new GradientDrawable();
                    coverBg.setColor(0x00000000);
                    coverBg.setCornerRadius((float) ColorUtils.dipToPx(8));
                    cover.setBackground(coverBg);
                    cover.setClipToOutline(true);
                    // The cover URL tries cover, then cover_image, then the empty string, the same
                    // order used in openTopic.
                    ImageLoader.getInstance(context).load(item.optString("cover", item.optString("cover_image", "")), cover, ImageCategory.AVATAR);
                    itemRow.addView(cover, new LinearLayout.LayoutParams(ColorUtils.dipToPx(28), ColorUtils.dipToPx(28)));
                    TextView name = new TextView(context);
                    name.setText(item.optString("name", "\u8bdd\u9898"));
                    name.setTextColor(textColor);
                    name.setTextSize(13f);
                    name.setMaxLines(1);
                    name.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2, 1f);
                    nameParams.leftMargin = ColorUtils.dipToPx(6);
                    itemRow.addView(name, nameParams);
                    itemRow.addView(createArrowIcon(), new LinearLayout.LayoutParams(ColorUtils.dipToPx(14), ColorUtils.dipToPx(14)));
                    cell = itemCard;
                    cell.setOnClickListener(new PickClickListener(this, item, (byte) 1));
                }
                row.addView(cell, params);
            }
        }
    }

    /**
     * Sets a ripple foreground bounded by a rounded mask of radius dp, then makes the view
     * focusable. It uses the same red-channel test as the header but stronger alphas: 0x24 versus
     * 0x14 for white, 0x18 versus 0x0c for black.
     */
    public final void applyRippleStyle(int radius, View view) {
        GradientDrawable mask = DrawableFactory.createRectangle(-1);
        mask.setCornerRadius((float) ColorUtils.dipToPx(radius));
        int alpha = android.graphics.Color.red(textColor) > 128 ? 0x24FFFFFF : 0x18000000;
        view.setForeground(new android.graphics.drawable.RippleDrawable(android.content.res.ColorStateList.valueOf(alpha), null, mask));
        view.setFocusable(true);
    }

    /**
     * Maps a section type from 0 to 7 to a string built only from that section's part of json.
     * Null json, and any type outside 0–7, give "", and type 7 gives "entry". A missing key shows
     * as "null", so type 1 on an empty object gives "false:null".
     */
    public static String describeSection(int type, org.json.JSONObject json) {
        if (json == null) {
            return "";
        }
        switch (type) {
            case 0:
                return String.valueOf(json.optJSONArray("recommendations"));
            case 1:
                return json.optBoolean("is_logged_in") + ":" + json.optJSONArray("following_topics");
            case 2:
                return String.valueOf(json.optJSONObject("hot_topics"));
            case 3:
                return String.valueOf(json.optJSONObject("hot_systems"));
            case 4:
                return String.valueOf(json.optJSONObject("upcoming_releases"));
            case 5:
                return String.valueOf(json.optJSONObject("new_systems"));
            case 6:
                return String.valueOf(json.optJSONObject("recent_releases"));
            case 7:
                return "entry";
            default:
                return "";
        }
    }
}
