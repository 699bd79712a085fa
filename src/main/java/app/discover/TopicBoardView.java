/*
 * Builds a two-column topic browser: a narrow 86dp list on the left, whose adapter is refreshed
 * whenever the selected tab or the category list changes, and a wider pull-to-refresh board list
 * on the right with an overlaid progress bar. The selected tab is a string key, either "recent",
 * "followed" or "category:" followed by a numeric id, and refreshTab, showTab and findTabPosition
 * all branch on it. Boards come from the "boards" history preference, from the followed-boards
 * call, or from a paged boards_by_category request, while categories come from a cached JSON file
 * and a board_categories request. The loading flag and requestId track request state, and
 * remembered page state restores the lists, the tab and the scroll positions at construction.
 */
package app.discover;

import app.callbacks2.Interpolation;
import app.appversions.DispatchCallback;
import app.adapter.FeedResultHandler;
import app.adapter.ResponseCallback;
import app.adapter.ScrollLoadListener;
import app.auth.HomeTabCallback;
import app.grid.GridConfig;
import app.login.ResultHandler;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import okhttp3.Call;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import okhttp3.HttpUrl;
import okhttp3.Request;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicBoardView {
    private static final int ACCENT_COLOR = Color.parseColor("#FF2D2D");
    public static final int GRAY_COLOR = Color.parseColor("#999999");

    public final LinearLayout container;
    public final PullToRefreshLayout recentList;
    public final PullToRefreshLayout boardList;
    public final BoardListAdapter recentAdapter;
    public final BoardListAdapter boardAdapter;
    /**
     * Entries are cast to ApiResult when read, so status, loading and board rows all share this
     * one list.
     */
    public final ArrayList boards = new ArrayList();
    /**
     * Holds CategoryItem entries; parseCategories rebuilds it, and restored page state replaces
     * it.
     */
    public final ArrayList categories = new ArrayList();
    public final galaxy activity;
    public final HomeTabCallback listener;
    public final ForumClient apiClient;
    public final SharedPreferences historyPrefs;
    public final ProgressBar progressBar;
    public final GridConfig paginator;
    public final int sourceType;
    public final boolean withHeader;

    /**
     * Tab key: "recent", "followed" or "category:<id>"; refreshTab resets any other value to
     * "recent".
     */
    public String selectedTab = "recent";
    public boolean tabLoaded = false;
    /**
     * Blocks new category or followed requests while true; within this class only loadRecentBoards
     * sets it back to false.
     */
    public boolean loading = false;
    public boolean categoriesLoading = false;
    public boolean categoriesLoaded = false;
    /**
     * Incremented before each board request and passed to that request's handler, and also
     * incremented by loadRecentBoards, so each request carries a distinct number.
     */
    public int requestId = 0;
    public int page = 1;
    public boolean hasMore = false;

    public TopicBoardView(galaxy activity, ForumClient forumClient, int refreshColor, int sourceType, boolean withHeader, int bottomPadding, HomeTabCallback callback) {
        this.activity = activity;
        this.apiClient = forumClient;
        this.sourceType = sourceType;
        this.withHeader = withHeader;
        this.listener = callback;
        // Mode 0 is MODE_PRIVATE; the "boards" key in these preferences holds the JSON array that
        // loadRecentBoards reads.
        this.historyPrefs = activity.getSharedPreferences("topic_board_history", 0);
        this.container = new LinearLayout(activity);
        // The container is horizontal and top-aligned (48 is TOP), and it stays GONE (8) until
        // showTab makes it visible.
        this.container.setOrientation(0);
        this.container.setGravity(48);
        this.container.setVisibility(8);
        this.container.setPadding(0, ColorUtils.dipToPx(2), 0, 0);
        // MATCH_PARENT width with zero height and weight 1, so inside a vertical LinearLayout
        // parent it fills the leftover height.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        int margin = DeviceSizeUtil.getScaledSizeDp(activity);
        containerParams.setMargins(margin, ColorUtils.dipToPx(5), margin, 0);
        this.container.setLayoutParams(containerParams);
        // Left column: a fixed 86dp list with pull-to-refresh and its indicator turned off, so it
        // only overscrolls.
        this.recentList = new PullToRefreshLayout(activity, 0);
        this.recentList.setMaxOverscrollDistanceDp(90.0f);
        this.recentList.setPullToRefreshEnabled(false);
        this.recentList.setRefreshIndicatorVisible(false);
        this.container.addView(this.recentList, new LinearLayout.LayoutParams(ColorUtils.dipToPx(86), -1));
        RecyclerView recentView = this.recentList.getRecyclerView();
        recentView.setLayoutManager(new LinearLayoutManager(recentView.getContext()));
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recentView.setItemAnimator(null);
        recentView.setItemViewCacheSize(16);
        recentView.setVerticalScrollBarEnabled(false);
        recentView.setClipToPadding(false);
        recentView.setOverScrollMode(0);
        recentView.setPadding(0, 0, 0, bottomPadding);
        // Tag 1 selects this adapter's mode for the left column; the board list below uses tag 0.
        this.recentAdapter = new BoardListAdapter(this, (byte) 1);
        recentView.setAdapter(this.recentAdapter);
        // The right column fills the remaining width through zero width and weight 1, with a 10dp
        // gap from the left column.
        this.boardList = new PullToRefreshLayout(activity, 0);
        this.boardList.setMaxOverscrollDistanceDp(140.0f);
        this.boardList.setRefreshIndicatorVisible(true);
        this.boardList.setShowIndicatorForProgrammaticRefresh(false);
        this.boardList.setRefreshIndicatorMode(OverscrollMode.PUSH);
        this.boardList.setIndicatorColors(AccentColors.getAccentColor(), refreshColor);
        this.boardList.setOnRefreshListener(new DispatchCallback(this, (byte) 23));
        LinearLayout.LayoutParams boardParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        boardParams.leftMargin = ColorUtils.dipToPx(10);
        this.container.addView(this.boardList, boardParams);
        RecyclerView boardView = this.boardList.getRecyclerView();
        boardView.setLayoutManager(new LinearLayoutManager(boardView.getContext()));
        boardView.setItemAnimator(null);
        boardView.setItemViewCacheSize(20);
        boardView.setClipToPadding(false);
        boardView.setPadding(0, 0, 0, bottomPadding);
        this.boardAdapter = new BoardListAdapter(this, (byte) 0);
        boardView.setAdapter(this.boardAdapter);
        this.paginator = new GridConfig(boardView, 0);
        boardView.addOnScrollListener(new ScrollLoadListener(this, (byte) 26));
        this.progressBar = ViewHelper.createProgressBar(activity);
        this.progressBar.setVisibility(8);
        // A 38dp spinner is centred (gravity 17 is CENTER) inside the board list's overlay
        // container and starts out GONE.
        CoordinatorLayout.LayoutParams progressParams = new CoordinatorLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38));
        progressParams.gravity = 17;
        this.progressBar.setLayoutParams(progressParams);
        this.boardList.overlayContainer.addView(this.progressBar);
        this.recentAdapter.notifyDataSetChanged();
        // Categories from an earlier run are read from this cache file, so they are available at
        // construction, before loadCategories runs.
        File cacheFile = new File(activity.getCacheDir(), "galaxy_topic_categories.json");
        JSONArray cachedCategories = null;
        if (cacheFile.exists()) {
            try {
                JSONArray parsed;
                try (FileInputStream cacheStream = new FileInputStream(cacheFile);
                     ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                    // Reads the whole file in 2048-byte chunks and then decodes the bytes as UTF-8
                    // JSON; try-with-resources closes both streams even when parsing throws.
                    byte[] buffer = new byte[2048];
                    while (true) {
                        int read = cacheStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    parsed = new JSONArray(new String(output.toByteArray(), StandardCharsets.UTF_8));
                }
                cachedCategories = parsed;
            } catch (Exception e) {
                // an unreadable cache just leaves the categories empty
            }
        }
        // parseCategories runs before state restore, while selectedTab is still "recent", so its
        // selected-category check is skipped here and never falls back.
        if (cachedCategories != null) {
            parseCategories(cachedCategories);
        }
        // rememberState may return null, in which case the view keeps its defaults and the cached
        // categories.
        ListState state = (ListState) WuiPageState.rememberState(activity, "galaxy.topics", new PageDataSupplier(this, (byte) 8));
        if (state != null) {
            this.boards.addAll(state.items);
            // Cleared first because the cache parse above may already have filled the list.
            this.categories.clear();
            this.categories.addAll(state.selectedIds);
            this.selectedTab = state.query;
            this.page = state.page;
            this.hasMore = state.dirty;
            this.tabLoaded = state.hasMore;
            this.categoriesLoaded = state.isRefreshing;
            // Adapters are notified before the saved scroll states are applied, so the restored
            // positions refer to populated lists.
            this.boardAdapter.notifyDataSetChanged();
            this.recentAdapter.notifyDataSetChanged();
            WuiPageState.restoreRecyclerState(this.boardList.getRecyclerView(), state.arguments);
            WuiPageState.restoreRecyclerState(this.recentList.getRecyclerView(), state.extras);
        }
    }

    public static void styleChip(TextView textView, int backgroundColor, int textColor, float alpha) {
        GradientDrawable background;
        // An existing GradientDrawable background is reused and only recoloured; otherwise a
        // rectangle (shape 0) with 11dp corners is created and installed once.
        if (textView.getBackground() instanceof GradientDrawable) {
            background = (GradientDrawable) textView.getBackground();
        } else {
            background = new GradientDrawable();
            background.setShape(0);
            background.setCornerRadius(ColorUtils.dipToPx(11));
            textView.setBackground(background);
        }
        background.setColor(backgroundColor);
        textView.setTextColor(textColor);
        textView.setAlpha(alpha);
    }

    /**
     * Ends any refresh, hides the spinner and replaces every entry with one status entry; for
     * example, addTabStatus(2, msg) leaves boards holding exactly one ApiResult.
     */
    public final void addTabStatus(int code, String message) {
        boardList.setRefreshing(false);
        progressBar.setVisibility(8);
        boards.clear();
        boards.add(new ApiResult(code, message));
        boardAdapter.notifyDataSetChanged();
    }

    public final void addTabLoading() {
        // If any entry has code 0, the method returns at once and leaves the list and spinner as
        // they are; otherwise the list is emptied and the overlay spinner shown.
        for (int i = 0; i < boards.size(); i++) {
            if (((ApiResult)boards.get(i)).code == 0) {
                return;
            }
        }
        boards.clear();
        progressBar.setVisibility(0);
        ViewHelper.postWithView(progressBar, boardList);
        boardAdapter.notifyDataSetChanged();
    }

    public final void loadBoardsFromList(String message, JSONArray jsonArray) {
        progressBar.setVisibility(8);
        boards.clear();
        // A null or empty array yields a single code 2 entry carrying message.
        if (jsonArray == null || jsonArray.length() == 0) {
            boards.add(new ApiResult(2, message));
        } else {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    // An item counts only if "board_id", or else "id", is positive; for example,
                    // [{"id":0},{"board_id":7}] keeps just the second item.
                    int id = item.optInt("board_id", item.optInt("id", 0));
                    if (id > 0) {
                        boards.add(new ApiResult(item));
                    }
                }
            }
            // When every item is rejected, the method also falls back to the code 2 entry, so the
            // list is never left empty.
            if (boards.isEmpty()) {
                boards.add(new ApiResult(2, message));
            }
        }
        boardAdapter.notifyDataSetChanged();
    }

    public final void loadCategoryBoards(int categoryId, int pageNumber, boolean isLoadMore) {
        // The call is ignored entirely while another request is in flight, and the list is not
        // touched.
        if (!loading) {
            if (categoryId <= 0) {
                addTabStatus(2, "请选择话题分类");
                return;
            }
            loading = true;
            // The handler gets this new id, so each request's handler holds a distinct number.
            requestId += 1;
            if (isLoadMore) {
                // Load-more keeps the existing rows and appends one code 1 entry, except when the
                // list is non-empty and Interpolation.findByType(1, boards) already has code 1.
                if (!boards.isEmpty() && ((ApiResult)Interpolation.findByType(1, boards)).code == 1) {
                    // loading already shown
                } else {
                    int index = boards.size();
                    boards.add(new ApiResult(1, ""));
                    boardAdapter.notifyItemInserted(index);
                }
            } else {
                // A fresh load resets paging and swaps the list contents for the spinner.
                page = 1;
                hasMore = false;
                addTabLoading();
            }
            String buildKey = Interpolation.buildKey(categoryId, "category:");
            FeedResultHandler handler = new FeedResultHandler(this, requestId, buildKey, isLoadMore, pageNumber, (byte) 3);
            ApiClient forum = ((ApiClient2) apiClient.client).client;
            try {
                HttpUrl baseRequest = null;
                try {
                    HttpUrl.Builder httpRequestBuilder = new HttpUrl.Builder();
                    // Parses ApiClient.baseUrl with no base URL; if it is invalid, baseRequest
                    // stays null and requireNonNull throws, which the outer catch sends to
                    // deliverError.
                    httpRequestBuilder.parse$okhttp(null, ApiClient.baseUrl);
                    baseRequest = httpRequestBuilder.build();
                } catch (IllegalArgumentException e) {
                    // an unparsable base URL leaves the request null
                }
                Objects.requireNonNull(baseRequest);
                HttpUrl.Builder newBuilder = baseRequest.newBuilder();
                newBuilder.addQueryParameter("action", "boards_by_category");
                newBuilder.addQueryParameter("category_id", String.valueOf(categoryId));
                newBuilder.addQueryParameter("page", String.valueOf(pageNumber));
                // Each page asks for 50 boards, and page is pageNumber as given, for example 2 for
                // the second page.
                newBuilder.addQueryParameter("per_page", String.valueOf(50));
                newBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
                HttpUrl httpRequest = newBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(httpRequest);
                Request authRequest = requestBuilder.build();
                forum.requestData(forum.client.newCall(authRequest), handler);
            } catch (Exception e) {
                // Any failure while building or issuing the request reaches the handler as an
                // error message instead of propagating to the caller.
                forum.deliverError(handler, "请求失败: " + e.getMessage());
            }
        }
    }

    public final void refreshTab() {
        // The recent tab reloads even while loading is true, because loadRecentBoards needs no
        // network call.
        if ("recent".equals(selectedTab)) {
            loadRecentBoards();
            return;
        }
        if ("followed".equals(selectedTab)) {
            if (loading) {
                return;
            }
            // An empty token sends the user to login and stops the pull indicator; loading is
            // still false, so a later refresh can try again.
            if (TextUtils.isEmpty(AppSettings.getToken())) {
                SessionUtils.redirectToLogin(activity);
                boardList.setRefreshing(false);
                return;
            }
            loading = true;
            page = 1;
            hasMore = false;
            requestId += 1;
            addTabLoading();
            ResultHandler handler = new ResultHandler(this, requestId, (byte) 10);
            ((ApiClient2) apiClient.client).getFollowedBoards(false, handler);
            return;
        }
        if (isCategoryKey(selectedTab)) {
            loadCategoryBoards(selectedCategoryId(), 1, false);
            return;
        }
        // Unknown keys are normalised to "recent", and the left column is redrawn.
        selectedTab = "recent";
        recentAdapter.notifyDataSetChanged();
        loadRecentBoards();
    }

    public static boolean isCategoryKey(String tab) {
        // Matches the 9-character prefix that selectedCategoryId and findTabPosition strip with
        // substring(9).
        return tab != null && tab.startsWith("category:");
    }

    public final void showTab() {
        container.setVisibility(0);
        // Requests categories only if none are loaded yet; the forced reload below proceeds only
        // if categoriesLoading is false by then.
        loadCategories(false);
        // The recent tab is rebuilt on every show, while other tabs are fetched only on the first
        // show, guarded by tabLoaded.
        if ("recent".equals(selectedTab)) {
            tabLoaded = true;
            loadRecentBoards();
            return;
        }
        if (!tabLoaded) {
            tabLoaded = true;
            loadCategories(true);
            refreshTab();
        }
    }

    public final void parseCategories(JSONArray jsonArray) {
        // Captured before clearing so the current selection can be checked against the new list.
        int selectedId = selectedCategoryId();
        categories.clear();
        for (int i2 = 0; i2 < jsonArray.length(); i2++) {
            JSONObject obj = jsonArray.optJSONObject(i2);
            if (obj != null) {
                // Accepts "id" or "category_id" and "name" or "title"; entries with a non-positive
                // id or an empty name are dropped.
                int i = obj.optInt("id", obj.optInt("category_id", 0));
                String name = obj.optString("name", obj.optString("title", ""));
                obj.optInt("topic_count", obj.optInt("board_count", 0));
                if (i > 0 && !TextUtils.isEmpty(name)) {
                    categories.add(new CategoryItem(i, name));
                }
            }
        }
        // With no category selected (id 0) the check is skipped; for example, tab "category:4"
        // with new ids [3, 5] falls back to recent.
        if (selectedId > 0) {
            boolean found = false;
            int len = categories.size();
            int j = 0;
            while (j < len) {
                CategoryItem cat = (CategoryItem) categories.get(j);
                if (cat.categoryId == selectedId) {
                    found = true;
                    break;
                }
                j++;
            }
            if (!found) {
                // the selected category no longer exists, fall back to the recent tab
                selectedTab = "recent";
                recentAdapter.notifyDataSetChanged();
                // Boards are reloaded only when the container is VISIBLE (0), so a hidden view
                // just switches the key.
                if (container.getVisibility() == 0) {
                    loadRecentBoards();
                }
                return;
            }
        }
        recentAdapter.notifyDataSetChanged();
    }

    public final void loadCategories(boolean force) {
        // Skips while a category request is pending, and without force it also skips once
        // categoriesLoaded is true.
        if (!categoriesLoading && (force || !categoriesLoaded)) {
            categoriesLoading = true;
            ResponseCallback handler = new ResponseCallback(this, (byte) 17);
            ApiClient forum = ((ApiClient2) apiClient.client).client;
            try {
                HttpUrl baseRequest = null;
                try {
                    HttpUrl.Builder httpRequestBuilder = new HttpUrl.Builder();
                    httpRequestBuilder.parse$okhttp(null, ApiClient.baseUrl);
                    baseRequest = httpRequestBuilder.build();
                } catch (IllegalArgumentException e) {
                    // an unparsable base URL leaves the request null
                }
                Objects.requireNonNull(baseRequest);
                HttpUrl.Builder newBuilder = baseRequest.newBuilder();
                newBuilder.addQueryParameter("action", "board_categories");
                newBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
                HttpUrl httpRequest = newBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(httpRequest);
                Request authRequest = requestBuilder.build();
                forum.requestData(forum.client.newCall(authRequest), handler);
            } catch (Exception e) {
                forum.deliverError(handler, "请求失败: " + e.getMessage());
            }
        }
    }

    /**
     * Maps a tab key to its row in the left column: recent is 0, followed is 1, and categories
     * start at 2 in list order; for example, categories [5, 9] with "category:9" give 3, while
     * unknown keys, unparsable ids and missing categories give -1.
     */
    public final int findTabPosition(String tab) {
        boolean handled = "recent".equals(tab);
        if (handled) {
            return 0;
        }
        boolean handled2 = "followed".equals(tab);
        if (handled2) {
            return 1;
        }
        if (isCategoryKey(tab)) {
            int categoryId = 0;
            try {
                // substring(9) drops the "category:" prefix, so "category:abc" throws here and the
                // method returns -1.
                categoryId = Integer.parseInt(tab.substring(9));
            } catch (Exception e) {
                return -1;
            }
            int i = 0;
            while (true) {
                if (i < categories.size()) {
                    CategoryItem cat = (CategoryItem) categories.get(i);
                    boolean matches = cat.categoryId == categoryId;
                    if (!matches) {
                        i++;
                    } else {
                        // positions 0 and 1 are taken by the recent and followed tabs
                        return i + 2;
                    }
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    public final void loadRecentBoards() {
        // Clearing loading lets a new network load start right away, and bumping requestId means
        // the pending request's id no longer equals the current one.
        requestId += 1;
        loading = false;
        page = 1;
        hasMore = false;
        boardList.setRefreshing(false);
        try {
            // Reads the local history array with a default of "[]", which yields the empty status
            // entry; malformed JSON shows the same message through the catch.
            JSONArray ids = new JSONArray(historyPrefs.getString("boards", "[]"));
            loadBoardsFromList("最近还没有浏览过话题", ids);
        } catch (Exception e) {
            addTabStatus(2, "最近还没有浏览过话题");
        }
    }

    /**
     * Returns 0 for non-category tabs and for ids that fail to parse, which loadCategoryBoards
     * treats as no selection.
     */
    public final int selectedCategoryId() {
        if (isCategoryKey(selectedTab)) {
            try {
                return Integer.parseInt(selectedTab.substring(9));
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
