/*
 * Builds an app-store list screen: a pull-to-refresh grid whose rows come from a JSON home
 * document or a paged app list, chosen by the sort value. The constructor wires the views and
 * restores cached state; fetchPage builds a paged request and hands the response to a callback
 * built around this view. rebuildItems turns homeData and appObjects into typed row payloads for
 * the adapter, and the create* helpers build the section and card views that rows use. The holders
 * registered through those helpers are released before every rebuild, relayout and destroy, and
 * destroy ends the instance.
 */
package app.discover;

import app.ui2.DeviceSizeUtil;
import app.ui2.StaggeredSpanUtil;
import app.ui2.TopicCardHelper;
import app.ui2.ViewHelper;
import app.theme.AccentColors;
import app.color.ColorUtils;
import app.typelib.DrawableFactory;
import app.scroll.ActivitySample;
import com.bumptech.glide.RequestManager;
import app.base.BaseActivity;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.adapter.ActivityHolder;
import app.adapter.DataCallback;
import okhttp3.Call;
import app.upload.ApiClient;
import app.upload.ForumClient;
import okhttp3.HttpUrl;
import okhttp3.Request;
import app.appversions.AppDownloadButton;
import app.appversions.DispatchCallback;
import app.profile.GridSpanSizeLookup;
import app.profile.ProfileScrollListener;
import app.callback2.ElasticScrollView;
import app.listeners.DispatchRunnable;
import app.sheet.ClickListener;
import app.emoji2.BackgroundTask;
import app.callbacks2.Interpolation;
import app.notifications.ActivityStateSupplier;
import app.publish.ui.GalaxyActionRunnable;
import qrcode.ClickDispatcher;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import static app.theme.ColorUtils.dipToPx;

public final class AppListView {
    public final BaseActivity context;
    public final Runnable onMoreClick;
    public final String sort;
    public final ForumClient serviceConfig;
    public final RequestManager imageLoader;
    public final int cardColor;
    public final int textColor;
    public final int accentColor;
    public final int iconColor;

    /**
     * The adapter and the row payloads it reads from items are shared with the callbacks built
     * around this view, so items must be rebuilt through rebuildItems and not edited piecemeal.
     */
    public final ActivityHolder adapter = new ActivityHolder(this, (byte)25);
    public final ArrayList<ResultPayload> items = new ArrayList<>();
    public final ArrayList<JSONObject> appObjects = new ArrayList<>();
    /**
     * Backed by a WeakHashMap, so a holder leaves this set once nothing else references it;
     * releaseHolders only reaches holders still alive.
     */
    public final Set<QaItemHolder> holders = Collections.newSetFromMap(new WeakHashMap<>());
    public final HashMap<String, Integer> extras = new HashMap<>();

    public final FrameLayout root;
    public final PullToRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final GridLayoutManager gridLayoutManager;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    /**
     * Null until a page arrives or a cache is restored; fetchPage, applyLayout and refreshIfStale
     * branch on it to tell a first load from a reload.
     */
    public JSONObject homeData;
    public Call request;
    public boolean wideLayout;
    public int currentPage;
    public boolean hasMore;
    public boolean loading;
    /**
     * Bumped by every fetchPage and by destroy, so each request carries an id that later calls
     * move past.
     */
    public int requestSerial;
    /**
     * Zero means unknown; createHorizontalSection then falls back to the screen width minus 36dp.
     */
    public int availableWidth;
    public boolean destroyed;

    public AppListView(BaseActivity activity,
                       ForumClient client,
                       int cardBg,
                       int textColor,
                       int bottomPadding,
                       String sort,
                       GalaxyActionRunnable onMoreClick) {
        this.context = activity;
        this.serviceConfig = client;
        this.cardColor = cardBg;
        this.textColor = textColor;
        this.imageLoader = Glide.with(activity);
        // The muted variant of the text colour, used for descriptions, sizes and the no-rating
        // label.
        this.accentColor = ColorUtils.withAlpha(textColor, 145);
        this.iconColor = AccentColors.getAccentColor();
        this.sort = sort;
        this.onMoreClick = onMoreClick;

        root = new FrameLayout(activity);
        refreshLayout = new PullToRefreshLayout(activity, 0);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setRefreshIndicatorVisible(true);
        refreshLayout.setIndicatorColors(iconColor, cardBg);
        refreshLayout.setMaxOverscrollDistanceDp(140);
        refreshLayout.setOnRefreshListener(new DispatchCallback(this, (byte)18));

        recyclerView = refreshLayout.getRecyclerView();
        // Starts with one span; applyLayout switches it to two in wide layouts.
        gridLayoutManager = new GridLayoutManager(activity, 1);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, (byte)1));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // No item animator, so full notifyDataSetChanged rebuilds swap rows without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(false);
        root.addView(refreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = ViewHelper.createProgressBar(activity);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                dipToPx(36),
                dipToPx(36),
                Gravity.CENTER));

        emptyView = createTextView(14, "", false);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setOnClickListener(new ClickDispatcher(this, (byte)18));
        root.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dipToPx(80),
                Gravity.CENTER));
        emptyView.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new ProfileScrollListener(this, sort, (byte)2));
        root.addOnLayoutChangeListener(new LayoutChangeListener2(this, (byte)0));

        // Saved state is keyed by the sort value, so each sort restores its own list, paging and
        // scroll position.
        DiscoverPageCache cache = (DiscoverPageCache) WuiPageState.rememberState(
                activity, Interpolation.join("home.app_store.", sort),
                new ActivityStateSupplier(this, (byte)28));
        // Runs before the cache is applied, so homeData is still null here and no adapter refresh
        // is triggered.
        applyLayout(bottomPadding, false);

        // A cache counts only when it holds a home document; otherwise the list stays empty until
        // a fetch is started.
        if(cache != null && cache.json != null) {
            homeData = cache.json;
            appObjects.addAll(cache.items);
            currentPage = cache.offset;
            hasMore = cache.finished;
            if(cache.extras != null) {
                extras.putAll(cache.extras);
            }
            // Rows must exist before the layout manager state is restored, or the saved scroll
            // position has nothing to land on.
            rebuildItems();
            gridLayoutManager.onRestoreInstanceState(cache.adapter);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads version.bytes and shows it in MB with one decimal, e.g. 5242880 bytes gives "5.0 MB";
     * a missing bytes field reads as 0 and gives "0.0 MB", and a missing version object gives an
     * empty string.
     */
    public static String formatSizeText(JSONObject object) {
        JSONObject version = object.optJSONObject("version");
        if (version == null) return "";
        double mb = version.optLong("bytes" ) / 1048576d;
        return String.format(Locale.ROOT, "%.1f MB", mb);
    }

    /**
     * Only server-relative paths starting with "/" are changed; they get the fixed base with its
     * trailing slashes stripped, so "/icons/a.png" is joined without a double slash. Any other
     * string, including a full URL, comes back unchanged, and a null url throws.
     */
    public static String absoluteUrl(String url) {
        if (!url.startsWith("/")) return url;
        String base = "https://api.example/".replaceAll("/+$", "");
        return base + url;
    }

    public static GradientDrawable roundedBackground(int color, int radiusDp) {
        GradientDrawable drawable = DrawableFactory.create(color);
        drawable.setCornerRadius(dipToPx(radiusDp));
        return drawable;
    }

    /**
     * Adds the theme ripple as foreground, clipped to the outline, and gives a background-less
     * view a transparent 18dp rounded shape first so the clip has a rounded outline to follow.
     */
    public static void makeClickable(ViewGroup view, Runnable action) {
        TypedArray a = view.getContext().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        Drawable ripple = a.getDrawable(0);
        a.recycle();
        if (view.getBackground() == null) view.setBackground(roundedBackground(Color.TRANSPARENT, 18));
        view.setForeground(ripple);
        view.setForegroundGravity(Gravity.FILL);
        view.setClipToOutline(true);
        view.setFocusable(true);
        view.setOnClickListener(new ClickListener(action, (byte)7));
    }

    /**
     * Captures the first visible row before changing padding and span count and restores it
     * afterwards, so switching between one and two columns keeps the reader at the same place.
     */
    public final void applyLayout(int bottomPadding, boolean wide) {
        this.wideLayout = wide;
        ActivitySample anchor = StaggeredSpanUtil.getFirstVisibleAnchor(recyclerView);
        final int horizontal = DeviceSizeUtil.getScaledSizeDp(context);
        recyclerView.setPadding(horizontal, dipToPx(8), horizontal, bottomPadding);
        gridLayoutManager.setSpanCount(wideLayout ? 2 : 1);

        // Existing card views were built for the old widths, so holders are released and every row
        // rebound; with no data there is nothing to rebind.
        if (homeData != null) {
            releaseHolders();
            adapter.notifyDataSetChanged();
        }
        anchor.restore(recyclerView);
    }

    /**
     * Loads page 1 for a refresh or currentPage + 1 when appending, e.g. currentPage 3 with append
     * gives page 4. A call made while destroyed or already loading only stops the refresh
     * indicator.
     */
    public final void fetchPage(final boolean append) {
        if (destroyed || loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        loading = true;
        final int requestId = ++requestSerial;
        final int targetPage = append ? currentPage + 1 : 1;
        // The centre spinner is shown only when nothing is on screen yet; later loads rely on the
        // pull-to-refresh indicator.
        if (homeData == null) {
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        DataCallback callback = new DataCallback(this, requestId,
                append, targetPage, (byte)2);
        ApiClient service = ((app.upload.TokenApi) serviceConfig.apiClient).apiClient;
        String baseUrl = ApiClient.baseUrl;
        // An unparsable base URL leaves the address null.
        HttpUrl baseAddress = null;
        try {
            HttpUrl.Builder parser = new HttpUrl.Builder();
            parser.parse$okhttp(null, baseUrl);
            baseAddress = parser.build();
        } catch (IllegalArgumentException e) {
        }
        Objects.requireNonNull(baseAddress);
        HttpUrl.Builder query = baseAddress.newBuilder();
        query.addQueryParameter("action", "app_store");
        query.addQueryParameter("sort", sort);
        query.addQueryParameter("page", String.valueOf(Math.max(1, targetPage)));
        // Evaluates to 20: min(30, 20) is 20 and max(1, 20) keeps it.
        query.addQueryParameter("per_page", String.valueOf(Math.max(1, Math.min(30, 20))));
        query.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
        HttpUrl pageAddress = query.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(pageAddress);
        // The header is set on every page request, so these calls go out with it.
        requestBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
        Request webRequest = requestBuilder.build();
        Call task = service.client.newCall(webRequest);
        // Each page call gets a 25-second overall timeout on top of the client's own settings.
        task.timeout().timeout(25L, TimeUnit.SECONDS);
        service.requestData(task, callback);
        // Kept so destroy can cancel the latest call.
        request = task;
    }

    /**
     * Non-home sorts list appObjects as "app" rows numbered from 1, with one placeholder row when
     * the list is empty. The home sort lays out fixed section rows followed by the downloads
     * entries.
     */
    public final void rebuildItems() {
        releaseHolders();
        items.clear();
        if (!"home".equals(sort)) {
            for (int i = 0; i < appObjects.size(); i++) items.add(new ResultPayload(i + 1, "app", appObjects.get(i)));
            if (appObjects.isEmpty()) {
                // The downloads sort uses the "empty_today" placeholder, the same one the home
                // layout uses when its downloads array is empty; other sorts use "empty".
                items.add(new ResultPayload(0, "downloads".equals(sort) ? "empty_today" : "empty", null));
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // The featured row is added only when the featured array has entries; the shortcuts,
        // rated, latest and downloads rows are always present.
        if (getSectionArray("featured").length() > 0) items.add(new ResultPayload(0, "featured", null));
        items.add(new ResultPayload(0, "shortcuts", null));
        items.add(new ResultPayload(0, "rated", null));
        items.add(new ResultPayload(0, "latest", null));
        items.add(new ResultPayload(0, "downloads", null));
        JSONArray downloads = getSectionArray("downloads");
        for (int i = 0; i < downloads.length(); i++) {
            JSONObject object = downloads.optJSONObject(i);
            // Numbers follow array positions, so a non-object entry leaves a gap, e.g. a
            // three-entry array whose second entry is not an object yields rows 1 and 3.
            if (object != null) items.add(new ResultPayload(i + 1, "app", object));
        }
        if (downloads.length() == 0) items.add(new ResultPayload(0, "empty_today", null));
        adapter.notifyDataSetChanged();
    }

    public final void releaseHolders() {
        for (QaItemHolder holder : holders) holder.releaseViews();
    }

    /**
     * Never returns null: with no home data, a missing key or a non-array value it returns a new
     * empty array, so callers can check length directly.
     */
    public final JSONArray getSectionArray(String key) {
        JSONArray array = homeData == null ? null : homeData.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * The sort parameter shadows the field; the header's click action is built with this
     * parameter, not with the view's own sort.
     */
    public final LinearLayout createSectionHeader(String title, String sort) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = createTextView(17, title, true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(titleView, new LinearLayout.LayoutParams(0, dipToPx(40), 1));
        // The title takes the remaining width through weight 1, and the more link keeps its
        // natural width at the right edge.
        row.addView(createMoreLink(accentColor, "更多"),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dipToPx(40)));
        // The whole row gets one content description built from the title plus a fixed suffix,
        // since the entire row is the click target.
        row.setContentDescription(title.concat("，查看更多"));
        makeClickable(row, new DispatchRunnable(this, sort, (byte)15));
        return row;
    }

    /**
     * Text followed by a 14dp chevron with a 4dp gap, both tinted with the same colour.
     */
    public final LinearLayout createMoreLink(int color, String text) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView moreText = createTextView(12, text, false);
        moreText.setTextColor(color);
        row.addView(moreText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dipToPx(14), dipToPx(14));
        iconParams.leftMargin = dipToPx(4);
        row.addView(createIcon(R.drawable.right, color), iconParams);
        return row;
    }

    /**
     * Builds one horizontally scrolling row of cards for a section and records the scroll view and
     * key on the holder. Card size and layout depend on the featured flag and on whether the key
     * is "rated".
     */
    public final ElasticScrollView createHorizontalSection(QaItemHolder holder, String key, JSONArray apps, boolean featured) {
        ElasticScrollView scroll = new ElasticScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setFillViewport(false);
        scroll.setMaxOverscrollDistanceDp(36);
        holder.scrollView = scroll;
        holder.scrollKey = key;
        int available = availableWidth > 0 ? availableWidth : context.getResources().getDisplayMetrics().widthPixels - dipToPx(36);
        int cardWidth;
        int cardHeight;
        if (featured) {
            // Featured width is the available width minus 20dp, kept between 240dp and 360dp
            // (420dp when wide). E.g. at density 1 with 400px available: max(240, 380) is 380,
            // capped to 360.
            cardWidth = Math.min(dipToPx(wideLayout ? 420 : 360), Math.max(dipToPx(240), available - dipToPx(20)));
            float fontExtra = Math.max(0, context.getResources().getConfiguration().fontScale - 1f);
            int ratioHeight = Math.round(cardWidth * 7f / 16f);
            int contentHeight = dipToPx(104 + 70);
            // Height is the larger of a 16:9-like ratio of the width and a content minimum that
            // grows with font scale. For width 360 the ratio gives 158; at font scale 1.3 the
            // minimum is 174 + round(70 × 0.3) = 195, so 195 wins.
            cardHeight = Math.max(ratioHeight, contentHeight + Math.round(dipToPx(70) * fontExtra));
        } else if ("rated".equals(key)) {
            cardWidth = dipToPx(104);
            cardHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            cardWidth = dipToPx(wideLayout ? 300 : 260);
            cardHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.TOP);
        scroll.addView(row, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, cardHeight));
        scroll.setElasticContent(row);
        for (int i = 0; i < apps.length(); i++) {

            JSONObject object = apps.optJSONObject(i);
            if (object == null) continue;
            View card;
            if (featured) {
                FrameLayout cover = new FrameLayout(context);
                cover.setBackground(roundedBackground(AccentColors.rippleColor(app.theme.ColorUtils.isDarkColor(cardColor)), 18));
                cover.setClipToOutline(true);
                String posterUrl = object.optString("poster_url", "");
                // The literal text "null" counts as no poster, just as an empty value does.
                boolean hasPoster = !posterUrl.isEmpty() && !"null".equals(posterUrl);
                if (hasPoster) {
                    ImageView poster = new ImageView(context);
                    poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.imageViews.add(poster);
                    cover.addView(poster, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    // Caps the decode size at 1200px wide. A 1500px card gives scale 0.8, so the
                    // image loads at 1200 × 0.8 of the height. Only featured cards reach this, and
                    // only there is cardHeight a real pixel height.
                    float imageScale = Math.min(1f, 1200f / (float) cardWidth);
                    imageLoader.load(absoluteUrl(posterUrl))
                            .override(Math.max(1, Math.round(cardWidth * imageScale)),
                                    Math.max(1, Math.round(cardHeight * imageScale)))
                            .centerCrop()
                            .into(poster);
                    View scrim = new View(context);
                    scrim.setBackground(new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{0x48000000, 0xD9000000}));
                    cover.addView(scrim, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }
                LinearLayout content = createVerticalContainer();
                content.setPadding(dipToPx(18), dipToPx(15), dipToPx(18), dipToPx(15));
                TextView eyebrow = createTextView(11, "社区热门应用", true);
                // With a poster, the eyebrow, title, description and link switch to white or
                // near-white, drawn over the dark gradient.
                eyebrow.setTextColor(hasPoster ? 0xDFFFFFFF : iconColor);
                content.addView(eyebrow);
                LinearLayout mainRow = new LinearLayout(context);
                mainRow.setGravity(Gravity.CENTER_VERTICAL);
                // The icon is decoded at 112dp but displayed at 48dp.
                mainRow.addView(createAppIcon(holder, object.optString("icon_url"), dipToPx(112)),
                        new LinearLayout.LayoutParams(dipToPx(48), dipToPx(48)));
                LinearLayout textColumn = createVerticalContainer();
                TextView title = createTextView(19, object.optString("name"), true);
                title.setMaxLines(1);
                title.setEllipsize(TextUtils.TruncateAt.END);
                title.setTextColor(hasPoster ? Color.WHITE : textColor);
                textColumn.addView(title);
                TextView description = createTextView(12, object.optString("description"), false);
                description.setMaxLines(2);
                description.setEllipsize(TextUtils.TruncateAt.END);
                description.setMinLines(2);
                description.setTextColor(hasPoster ? 0xDCFFFFFF : accentColor);
                description.setPadding(0, dipToPx(5), 0, 0);
                textColumn.addView(description);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                textParams.leftMargin = dipToPx(12);
                mainRow.addView(textColumn, textParams);
                LinearLayout.LayoutParams mainRowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mainRowParams.topMargin = dipToPx(14);
                content.addView(mainRow, mainRowParams);
                // A weight-1 spacer pushes the bottom row down to the bottom of the fixed-height
                // card.
                content.addView(new View(context), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                LinearLayout bottomRow = new LinearLayout(context);
                bottomRow.setGravity(Gravity.CENTER_VERTICAL);
                bottomRow.addView(createMoreLink(hasPoster ? Color.WHITE : iconColor, "查看应用"),
                        new LinearLayout.LayoutParams(0, dipToPx(36), 1));
                bottomRow.addView(createInstallButton(holder, object),
                        new LinearLayout.LayoutParams(dipToPx(72), dipToPx(34)));
                content.addView(bottomRow, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cover.addView(content, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                card = cover;
                makeClickable(cover, new OnTabSelectedListener(this, object, (byte)1));
            } else if ("rated".equals(key)) {
                LinearLayout rated = createVerticalContainer();
                rated.setGravity(Gravity.CENTER_HORIZONTAL);
                rated.setPadding(dipToPx(8), dipToPx(12), dipToPx(8), dipToPx(12));
                rated.setBackground(roundedBackground(cardColor, 18));
                // The rated-card icon is decoded at 128dp and shown at 56dp.
                rated.addView(createAppIcon(holder, object.optString("icon_url"), dipToPx(128)),
                        new LinearLayout.LayoutParams(dipToPx(56), dipToPx(56)));
                TextView title = createTextView(13, object.optString("name"), true);
                title.setMaxLines(1);
                title.setEllipsize(TextUtils.TruncateAt.END);
                title.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.topMargin = dipToPx(10);
                rated.addView(title, titleParams);
                LinearLayout ratingLine = createRatingRow(object);
                ratingLine.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ratingParams.topMargin = dipToPx(6);
                rated.addView(ratingLine, ratingParams);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dipToPx(34));
                buttonParams.topMargin = dipToPx(12);
                rated.addView(createInstallButton(holder, object), buttonParams);
                card = rated;
                makeClickable(rated, new OnTabSelectedListener(this, object, (byte)2));
            } else {
                LinearLayout compact = createVerticalContainer();
                compact.setPadding(dipToPx(16), dipToPx(16), dipToPx(16), dipToPx(16));
                compact.setBackground(roundedBackground(cardColor, 18));
                LinearLayout topRow = new LinearLayout(context);
                topRow.setGravity(Gravity.CENTER_VERTICAL);
                topRow.addView(createAppIcon(holder, object.optString("icon_url"), dipToPx(112)),
                        new LinearLayout.LayoutParams(dipToPx(48), dipToPx(48)));
                LinearLayout identityColumn = createVerticalContainer();
                TextView title = createTextView(15, object.optString("name"), true);
                title.setMaxLines(1);
                title.setEllipsize(TextUtils.TruncateAt.END);
                identityColumn.addView(title);
                LinearLayout meta = createMetaRow(formatSizeText(object), object);
                meta.setPadding(0, dipToPx(6), 0, 0);
                identityColumn.addView(meta, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams identityParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                identityParams.leftMargin = dipToPx(12);
                topRow.addView(identityColumn, identityParams);
                compact.addView(topRow);
                TextView description = createTextView(13, object.optString("description"), false);
                description.setTextColor(accentColor);
                description.setMaxLines(2);
                description.setEllipsize(TextUtils.TruncateAt.END);
                description.setMinLines(2);
                description.setLineSpacing(dipToPx(3), 1f);
                LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                descriptionParams.topMargin = dipToPx(13);
                compact.addView(description, descriptionParams);
                card = compact;
                makeClickable(compact, new OnTabSelectedListener(this, object, (byte)0));
            }
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            // The check uses the array index, not the number of cards added, so if the first entry
            // is skipped as a non-object, the first card still gets the 10dp left margin.
            if (i > 0) cardParams.leftMargin = dipToPx(10);
            row.addView(card, cardParams);
        }
        // Posted to run after the current layout pass, with the scroll view and its section key.
        scroll.post(new BackgroundTask(this, scroll, key, (byte)11));
        return scroll;
    }

    /**
     * Puts the rating first at its natural width, and the size text takes the rest with an 8dp
     * gap, trimmed to one line.
     */
    public final LinearLayout createMetaRow(String size, JSONObject app) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(createRatingRow(app), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = createTextView(12, size, false);
        text.setTextColor(accentColor);
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = dipToPx(8);
        row.addView(text, params);
        return row;
    }

    public final LinearLayout createRatingRow(JSONObject app) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        double rating = TopicCardHelper.getRatingScore(app);
        // A score counts only with at least one rating and a non-NaN value; otherwise no star is
        // shown and the placeholder label appears in the muted colour, not bold.
        boolean rated = app.optInt("rating_count") > 0 && !Double.isNaN(rating);
        if (rated) {
            ImageView star = createIcon(R.drawable.ic_rating_star, iconColor);
            star.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            row.addView(star, new LinearLayout.LayoutParams(dipToPx(14), dipToPx(14)));
        }
        // One decimal in Locale.ROOT, so 4.26 shows as "4.3" with a dot whatever the device
        // locale.
        TextView score = createTextView(12, rated ? String.format(Locale.ROOT, "%.1f", rating) : "暂无评分", rated);
        score.setTextColor(rated ? iconColor : accentColor);
        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (rated) {
            // At this point the star is the only child, so the last child is the star, and its
            // margin sets the gap before the score.
            LinearLayout.LayoutParams starParams = (LinearLayout.LayoutParams) row.getChildAt(row.getChildCount() - 1).getLayoutParams();
            starParams.rightMargin = dipToPx(3);
        }
        row.addView(score, scoreParams);
        return row;
    }

    /**
     * The view is registered on the holder even when nothing is loaded. An empty path or the text
     * "null" leaves just the faint rounded background.
     */
    public final ImageView createAppIcon(QaItemHolder holder, String path, int size) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackground(roundedBackground(ColorUtils.withAlpha(iconColor, 16), 14));
        imageView.setClipToOutline(true);
        holder.imageViews.add(imageView);
        if (!TextUtils.isEmpty(path) && !"null".equals(path)) {
            imageLoader.load(absoluteUrl(path))
                    .override(size, size)
                    .centerCrop()
                    .into(imageView);
        }
        return imageView;
    }

    public final ImageView createIcon(int resId, int color) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        imageView.setColorFilter(color);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    /**
     * Auto-install is turned off, and an app without a version object is bound with an empty
     * JSONObject instead of null. The button is registered on the holder's bindings.
     */
    public final AppDownloadButton createInstallButton(QaItemHolder holder, JSONObject app) {
        AppDownloadButton button = new AppDownloadButton(context, false);
        button.setAutoInstallEnabled(false);
        JSONObject version = app.optJSONObject("version");
        button.bind(app, version == null ? new JSONObject() : version);
        holder.bindings.add(button);
        return button;
    }

    public final LinearLayout createVerticalContainer() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * The size is given in sp. Font padding is turned off, so the margins set by callers define
     * the spacing.
     */
    public final TextView createTextView(int sp, String text, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(sp);
        view.setIncludeFontPadding(false);
        if (bold) view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        return view;
    }

    /**
     * With no data it loads page 1. Otherwise it reloads page 1 when today's date, in yyyy-MM-dd
     * in the Asia/Shanghai zone, differs from homeData's "date". A missing date reads as "" and so
     * always triggers a reload.
     */
    public final void refreshIfStale() {
        if (homeData == null) {
            fetchPage(false);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String today = format.format(new Date());
        if (!today.equals(homeData.optString("date"))) fetchPage(false);
    }

    /**
     * A missing board_id reads as 0 and is passed on as is; the icon path is made absolute the
     * same way card icons are.
     */
    public final void openTopicBoard(JSONObject app) {
        int boardId = app.optInt("board_id");
        String channelName = app.optString("name");
        String iconUrl = absoluteUrl(app.optString("icon_url"));
        TopicBoard.open(boardId, context, channelName, iconUrl);
    }

    /**
     * Runs its work only once. Bumping the serial moves it past every request issued so far, the
     * last call is cancelled, and detaching the adapter drops the list's views.
     */
    public final void destroy() {
        if (destroyed) return;
        destroyed = true;
        requestSerial++;
        if (request != null) request.cancel();
        releaseHolders();
        holders.clear();
        recyclerView.setAdapter(null);
    }
}
