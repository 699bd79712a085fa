package com.talverex.sailboat.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.BackPressHandler;
import app.adapter.MultiTypeAdapter;
import app.adapter.PageChangeRelay;
import app.auth.FeedPage;
import app.auth.GalaxyFeedAdapter;
import app.auth.GalaxyListener;
import app.auth.GalaxyResponseHandler;
import app.auth.HomeTabCallback;
import app.auth.TabPageChangeListener;
import app.avatar.AvatarView;
import app.callback2.ElasticScrollView;
import app.callback2.TabStripView;
import app.community.feed.TopicActionListener;
import app.community.feed.ViewConfig;
import app.discover.AppListView;
import app.discover.DiscoverTabs;
import app.discover.FeaturedView;
import app.discover.HotPageView;
import app.discover.NewsPageView;
import app.discover.ProfileCardView;
import app.discover.QaFeedView;
import app.discover.QaView;
import app.discover.TopicBoardView;
import app.discover.VideoFeedView;
import app.galaxy.page.PageController;
import app.galaxy.render.RenderState;
import app.galaxy.ui.AdaptiveSideLayout;
import app.galaxy.ui.BannerPager;
import app.galaxy.ui.EditableCardPanel;
import app.galaxy.ui.FrequentBoardsSection;
import app.galaxy.ui.FrequentUsersPanel;
import app.galaxy.ui.GalaxyBottomBar;
import app.galaxy.ui.RefreshController;
import app.like.LikeController;
import app.notifications.NotificationsView;
import app.publish.ui.GalaxyActionRunnable;
import app.refresh.PullToRefreshLayout;
import app.receiver.ReceiverHelper;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.base.BaseActivity;
import app.theme.AccentColors;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.UploadResult;
import app.vote.PreferenceChangeListener;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.R;
import files.FileLoaderHolder;

/**
 * 首页。登录后由 MainActivity 打开：顶部是分类标签，中间是按分类排好的页面，底部是悬浮标签栏。
 * 分类顺序和隐藏的分类存在 cookiePrefs 的 "order" 与 "hidden" 里。
 */
public class galaxy extends BaseActivity implements TopicActionListener {

    /** Every category the home screen knows, in default order. */
    public static final String[] stringTable = {"mix", "follow", "featured", "topics", "news", "qa", "hot", "video", "applications"};
    public static final String[] tabTitles0 = {"推荐", "关注", "精选", "版块", "资讯", "问答", "热榜", "视频", "应用"};

    // Theme colours, read once in onCreate: text, secondary text, accent.
    public static int primaryKey;
    public static int secondaryKey;
    public static int tertiaryKey;
    public static int pageIndex;
    public static int initToken;
    public static int initMarker;
    public static final int INITIAL_STATE = 0;
    public static final int STABLE_FLAG = 1;

    // List markers: lockA is the header row, lockB the loading row, lockC the end-of-list row.
    public static final Object lockA = new Object();
    public static final Object lockB = new Object();
    public static final Object lockC = new Object();
    public static final Object lock = lockB;
    /** The categories under the name the accessor classes read. */
    public static final String[] keys = stringTable;
    // The selected page's index, also read as selectedIndex and selectedTab.
    public static int selectedIndex;
    public static int selectedTab;

    public final ArrayList<String> tabOrder = new ArrayList<>();
    public final HashSet<String> pendingIds = new HashSet<>();
    public final ArrayList<String> pageCount = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public final ArrayList items = new ArrayList();
    public final ArrayList itemList = new ArrayList();
    public final ArrayList submitList = new ArrayList();
    public final HashMap extraMap = new HashMap();
    public final HashMap immutableMap = new HashMap();
    public final HashMap sourceMap = new HashMap();
    public final HashMap pageCache = new HashMap();
    public final ViewConfig listConfig = new ViewConfig();
    /** The loaded posts, also read as dataList. */
    public final ArrayList dataList = items;
    public final HashMap itemMap = new HashMap();
    public final HashMap valueMap = new HashMap();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SharedPreferences cookiePrefs;
    public SharedPreferences cachePrefs;
    public SharedPreferences cachePreferences;
    public SharedPreferences preferences;
    public PreferenceChangeListener preferenceListener;
    public ActivityResultLauncher<Intent> qrLauncher;
    public ForumClient extras;

    public FrameLayout contentFrame;
    public View contentView;
    public View actionIcon;
    public View indicatorView;
    public View categoryEditor;
    public TextView statusView;
    public ViewPager2 contentSource;
    public ViewPager2 contentPager;
    public TabStripView adapter2;
    public GalaxyBottomBar pagerController;
    public AdaptiveSideLayout progressView;
    public AdaptiveSideLayout sideLayout;
    public ElasticScrollView progressView2;
    public RefreshController refreshController;
    public RenderState renderState;
    public ReceiverHelper receiverHelper;
    public ForumClient cacheHelper;
    public FileLoaderHolder currentItem;
    public Runnable animationTask;
    public boolean panelConfig;
    public Toast hintToast;
    public EditableCardPanel cardPanel;
    /** The page list popup over the tabs while it is shown; dismissed on the board list's onDismiss. */
    public PageController pageItems;
    public AvatarView helper;
    public ImageView cardView;
    // The list of the selected page ("mix" and "follow" have a feed page and its adapter).
    public FeedPage feedPage;
    public GalaxyFeedAdapter feedAdapter;
    /** The adapter of the shown feed page, which the follow feed's results refresh. */
    public GalaxyFeedAdapter dataSource;
    public PullToRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    // Pages, one per category key: loader2 is the "follow" feed, observer the "mix" feed, and
    // currentPage the one of the two on screen (null while another page is shown).
    public FeedPage observer;
    public FeedPage loader2;
    public FeedPage currentPage;
    public FeedPage cachedSource;
    public FeaturedView listAdapter;
    public FeaturedView featuredView;
    public BannerPager bannerPager;
    public BannerPager favoritesHelper;
    public TopicBoardView loader;
    public NewsPageView feedController;
    public QaView adapter;
    public HotPageView hotPage;
    public VideoFeedView bannerGroup;
    public ProfileCardView manager;
    public AppListView callback;
    public DiscoverTabs listController;
    public NotificationsView downloadManager;
    public FrequentUsersPanel frequentUsersPanel;
    public FrequentUsersPanel detailFetcher;
    public FrequentBoardsSection syncHelper;

    public String currentKey = "mix";
    public String currentChannel;
    public String pendingKey;
    public String requestKey;
    public String defaultTag;
    public String followType;
    public String cursor;
    public String cursorToken;
    public String selectedUserId;

    public int currentPosition = -1;
    public int position = -1;
    public int page;
    public int count;
    public int iconSize;
    public byte mode;
    public int currentIndex;
    public int loadMode;
    public int emptyView;
    public int mode2;
    public long lastEventTime = -1L;

    public boolean resumed;
    public boolean firstLoad;
    public boolean loaded;
    public boolean loading;
    public boolean loading2;
    public boolean loadingMore;
    public boolean reloading;
    public boolean retryRequested;
    public boolean suppressed;
    public boolean suppressSelection;
    public boolean layoutReady;
    public boolean autoPlayEnabled = true;
    public boolean hasSavedState;
    public boolean isLargeScreen;
    public boolean darkMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasSavedState = savedInstanceState != null;
        isLargeScreen = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        primaryKey = getColor(R.color.Software_text);
        secondaryKey = (primaryKey & 0xFFFFFF) | 0x99000000;
        tertiaryKey = AccentColors.getAccentColor();
        emptyView = getColor(R.color.Software_background);
        mode2 = getColor(R.color.Software_CardBackground);
        darkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // The 推荐 and 关注 cards: title and author in the text colour on the card colour.
        listConfig.width = mode2;
        listConfig.height = primaryKey;
        listConfig.clickable = darkMode;
        cookiePrefs = getSharedPreferences("galaxy_primary_tabs", 0);
        cachePrefs = getSharedPreferences("galaxy_cache", 0);
        cachePreferences = cachePrefs;
        preferences = getSharedPreferences(getPackageName() + "_preferences", 0);
        extras = ForumClient.getInstance();
        qrLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> new HomeTabCallback(this, (byte) 0).onResult(result));

        // Saved order first; keys that are unknown or repeated are dropped, missing ones appended.
        String order = cookiePrefs.getString("order", null);
        if (!TextUtils.isEmpty(order)) {
            for (String key : order.split(",")) {
                if (isValidTab(key) && !tabOrder.contains(key)) {
                    tabOrder.add(key);
                }
            }
        }
        normalizeOrder(tabOrder);
        for (String key : cookiePrefs.getStringSet("hidden", new HashSet<>())) {
            if (isValidTab(key)) {
                pendingIds.add(key);
            }
        }
        refreshSearchHistory();

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(emptyView);
        // Top bar of the home page: avatar, name area and the category tab strip; hidden on the
        // messages and me pages.
        CoordinatorLayout actionBarHolder = new CoordinatorLayout(this);
        LinearLayout nameArea = new LinearLayout(this);
        nameArea.setOrientation(LinearLayout.HORIZONTAL);
        adapter2 = new TabStripView(this, tabTitles.toArray(new String[0]), 0, primaryKey, secondaryKey, emptyView);
        // A tap on a category tab turns the pager to that category's page.
        adapter2.setOnTabSelectedListener(position -> contentSource.setCurrentItem(position, false));
        nameArea.addView(adapter2, new LinearLayout.LayoutParams(-1, -1));
        FrameLayout sideButtons = new FrameLayout(this);
        helper = new AvatarView(this);
        progressView = new AdaptiveSideLayout(this, helper, nameArea, sideButtons);
        sideLayout = progressView;
        actionBarHolder.addView(progressView, new CoordinatorLayout.LayoutParams(-1, -2));
        column.addView(actionBarHolder, new LinearLayout.LayoutParams(-1, -2));
        contentSource = new ViewPager2(this);
        contentPager = contentSource;
        column.addView(contentSource, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        contentFrame = new FrameLayout(this);
        contentFrame.addView(column, new FrameLayout.LayoutParams(-1, -1));
        contentView = contentFrame;
        setContentView(contentFrame);

        // The other pages of the bottom bar: discover, (scan has no page), messages and me.
        listController = new DiscoverTabs(this, extras, mode2, primaryKey, 0, new HomeTabCallback(this, (byte) 3),
                this, new GalaxyListener(this, (byte) 0), null);
        downloadManager = new NotificationsView(this, false);
        manager = new ProfileCardView(this);
        View[] pages = {column, listController.rootView, null, downloadManager, manager};
        for (int i = 1; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].setVisibility(View.GONE);
                contentFrame.addView(pages[i], new FrameLayout.LayoutParams(-1, -1));
            }
        }
        pagerController = new GalaxyBottomBar(this, contentFrame, pages,
                new TabPageChangeListener(this, actionBarHolder, null, primaryKey)::onPageSelected);

        contentSource.setAdapter(new MultiTypeAdapter(buildViews()));
        contentSource.setOffscreenPageLimit(Math.max(1, pageCount.size() - 1));
        contentSource.registerOnPageChangeCallback(new PageChangeRelay(this, (byte) 7));
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, (byte) 9));
        layoutReady = true;
        // The apps tab opens first when it is the chosen start tab.
        int start = Math.max(0, pageCount.indexOf(AppSettings.getStartTab(this)));
        contentSource.setCurrentItem(start, false);
        selectPosition(start);
        // A recreated screen has already opened the post of its launch intent.
        if (hasSavedState && getIntent() != null) {
            getIntent().removeExtra("topic_id");
        }
        handleIntent();
        // A signed-in user whose profile setup is pending (a first sign-in) is asked to fill it in.
        handler.post(new GalaxyActionRunnable(this, (byte) 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    /** A "tab" extra selects that category; a "topic_id" extra opens the post. */
    public void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String tab = intent.getStringExtra("tab");
        if (tab != null && pageCount.contains(tab)) {
            selectTab(tab);
            contentSource.setCurrentItem(pageCount.indexOf(tab), false);
        }
        String topicId = intent.getStringExtra("topic_id");
        if (!TextUtils.isEmpty(topicId)) {
            openTopicPost(topicId);
        }
    }

    public static boolean isValidTab(String key) {
        return key != null && Arrays.asList(stringTable).contains(key);
    }

    public static boolean isEntry(String key) {
        return isValidTab(key);
    }

    /** Appends the known categories that the list lacks, keeping "mix" first. */
    public static void normalizeOrder(ArrayList<String> order) {
        for (String key : stringTable) {
            if (!order.contains(key)) {
                order.add(key);
            }
        }
        order.remove("mix");
        order.add(0, "mix");
    }

    public String getTabTitle(String key) {
        int i = Arrays.asList(stringTable).indexOf(key);
        return i < 0 ? key : tabTitles0[i];
    }

    /** The shown categories: tabOrder without the hidden ones ("mix" is never hidden). */
    public void refreshSearchHistory() {
        pageCount.clear();
        tabTitles.clear();
        for (String key : tabOrder) {
            if ("mix".equals(key) || !pendingIds.contains(key)) {
                pageCount.add(key);
                tabTitles.add(getTabTitle(key));
            }
        }
        count = pageCount.size();
    }

    public String getItemAt(int index) {
        return index >= 0 && index < pageCount.size() ? pageCount.get(index) : null;
    }

    public void selectTab(String key) {
        currentKey = key;
        currentChannel = key;
    }

    public String label() {
        return getTabTitle(currentKey);
    }

    /** One page view for each shown category, in pageCount order. */
    public ArrayList<View> buildViews() {
        ArrayList<View> views = new ArrayList<>();
        for (String key : pageCount) {
            views.add(pageFor(key));
        }
        return views;
    }

    private View pageFor(String key) {
        switch (key) {
            case "follow":
                if (loader2 == null) {
                    loader2 = new FeedPage(this, "follow", 0, null);
                }
                return loader2.root;
            case "featured":
                if (listAdapter == null) {
                    listAdapter = new FeaturedView(this, extras, mode2, primaryKey, darkMode, 20, this);
                    featuredView = listAdapter;
                }
                return (View) listAdapter.listener;
            case "topics":
                if (loader == null) {
                    loader = new TopicBoardView(this, extras, tertiaryKey, 0, true, 0, new HomeTabCallback(this, (byte) 1));
                }
                return loader.container;
            case "news":
                if (feedController == null) {
                    feedController = new NewsPageView(this, extras, mode2, primaryKey, darkMode, 0, this, new HomeTabCallback(this, (byte) 2));
                }
                return feedController.rootBox;
            case "qa":
                if (adapter == null) {
                    adapter = new QaView(this, extras, mode2, primaryKey, darkMode, 20, this);
                }
                return adapter.container;
            case "hot":
                if (hotPage == null) {
                    hotPage = new HotPageView(this, extras, mode2, primaryKey, darkMode, 0, this);
                }
                return hotPage.rootLayout;
            case "video":
                if (bannerGroup == null) {
                    bannerGroup = new VideoFeedView(this, extras, mode2, primaryKey, darkMode, 0, this);
                }
                return bannerGroup.refreshLayout;
            case "applications":
                if (callback == null) {
                    callback = new AppListView(this, extras, mode2, primaryKey, 0, "home", null);
                }
                return callback.root;
            default:
                if (observer == null) {
                    observer = new FeedPage(this, "mix", 0, null);
                    cachedSource = observer;
                }
                return observer.root;
        }
    }

    /** Called when the pager settles on a page: remembers its key and loads it the first time. */
    public void selectPosition(int position) {
        if (position == currentPosition || suppressSelection) {
            return;
        }
        currentPosition = position;
        this.position = position;
        pageIndex = position;
        selectedIndex = position;
        selectedTab = position;
        String key = getItemAt(position);
        if (key == null) {
            return;
        }
        selectTab(key);
        feedPage = "follow".equals(key) ? loader2 : "mix".equals(key) ? observer : null;
        currentPage = feedPage;
        feedAdapter = feedPage == null ? null : feedPage.adapter;
        dataSource = feedAdapter;
        refreshLayout = refreshLayoutOf(key);
        recyclerView = refreshLayout == null ? null : refreshLayout.getRecyclerView();
        if (adapter2 != null) {
            adapter2.selectTab(position, true);
        }
        // The bar's first item turns into "refresh" once the shown list is scrolled down.
        if (pagerController != null) {
            pagerController.tabScroller.setRecyclerProvider(refreshLayoutOf(key));
        }
        // A feed page loads its first page when it is selected with nothing listed.
        if (feedPage != null && feedPage.items.isEmpty()) {
            firstLoad = true;
            handleAction(false);
        }
        // The news page loads its first page the first time it is selected.
        if ("news".equals(key) && feedController != null && !feedController.hasCache) {
            feedController.loadNews(1, false);
        }
        // The questions page loads its shown tab when it is selected with nothing listed.
        if ("qa".equals(key) && adapter != null && !adapter.tabs.isEmpty()
                && !((QaFeedView) adapter.tabs.get(adapter.viewPager.getCurrentItem())).hasJsonItems()) {
            adapter.refreshCurrentTab();
        }
        // The hot page loads its shown ranking when it is selected.
        if ("hot".equals(key) && hotPage != null) {
            hotPage.resume();
        }
        // The video page shows its list and loads it the first time it is selected.
        if ("video".equals(key) && bannerGroup != null) {
            bannerGroup.refreshLayout.setVisibility(View.VISIBLE);
            if (!bannerGroup.initialized) {
                bannerGroup.loadFeed(1, false);
            }
        }
        // The featured page loads its shown tab when it is selected, as the tab bar does on return.
        if ("featured".equals(key) && listAdapter != null) {
            listAdapter.loadCurrentPage();
        }
        // The topics page shows its columns and loads its selected tab when it is selected.
        if ("topics".equals(key) && loader != null) {
            loader.showTab();
        }
        // The apps page loads the store's home when it is selected with nothing listed.
        if ("applications".equals(key) && callback != null && callback.homeData == null) {
            callback.fetchPage(false);
        }
    }

    /** The pull-to-refresh list of a category's page, or null for pages without one. */
    public PullToRefreshLayout refreshLayoutOf(String key) {
        switch (key) {
            case "follow":
                return loader2 == null ? null : loader2.refreshLayout;
            case "mix":
                return observer == null ? null : observer.refreshLayout;
            case "news":
                return feedController == null ? null : feedController.refreshLayout;
            case "video":
                return bannerGroup == null ? null : bannerGroup.refreshLayout;
            case "topics":
                return loader == null ? null : loader.boardList;
            default:
                return null;
        }
    }

    public int adjustOffset(int position) {
        return Math.max(0, Math.min(position, pageCount.size() - 1));
    }

    /** Loads the first page of the "mix" or "follow" list, or the next one when more is true. */
    public void handleAction(boolean more) {
        loadPage(more ? loadMode + 1 : 1, more);
    }

    public void loadPage(int page, boolean more) {
        if (loading2) {
            return;
        }
        loading2 = true;
        loadMode = page;
        this.page = page;
        pendingKey = currentKey;
        // "mix" is the home's recommend_home feed, "follow" the feed_visible feed of the followed users.
        boolean follow = "follow".equals(pendingKey);
        ((ApiClient2) extras.client).getRecommendFeed(follow ? "feed_visible" : "recommend_home", follow ? "follow" : "mix",
                AppSettings.isCommunityPersonalized(), page, 20, "", "", new GalaxyResponseHandler(this, (byte) 4));
    }

    public void loadFeed(boolean more) {
        handleAction(more);
    }

    public void loadContent() {
        handleAction(false);
    }

    public void refreshCurrentPage() {
        cancelLoading();
        handleAction(false);
    }

    public void cancelLoading() {
        loading = false;
        loading2 = false;
        cursor = null;
    }

    public String cacheKey() {
        return currentKey + ":" + followType;
    }

    public boolean isAtEnd() {
        return cachedSource != null && !cachedSource.hasMore;
    }

    public void reportStale(FeedPage page, int code) {
        if (page != null) {
            page.page = 1;
        }
    }

    public void reloadList(int page, boolean more) {
        loading2 = false;
        loadPage(page, more);
    }

    public void onResult(UploadResult result) {
        loading2 = false;
        if (!result.isSuccess()) {
            Toast.makeText(this, result.error, Toast.LENGTH_SHORT).show();
            loadShownFeed(pendingKey);
            return;
        }
        JSONObject data = result.data instanceof JSONObject ? (JSONObject) result.data : null;
        ArrayList posts = parseObjects(data == null ? null : data.optJSONArray("items"));
        // The page that asked: the "follow" feed or the "mix" one.
        FeedPage target = "follow".equals(pendingKey) ? loader2 : observer;
        if (loadMode <= 1) {
            items.clear();
            if (target != null) {
                target.items.clear();
            }
        }
        items.addAll(posts);
        if (cachedSource != null && target == cachedSource) {
            cachedSource.hasMore = !posts.isEmpty();
        }
        if (target != null) {
            JSONObject pagination = data == null ? null : data.optJSONObject("pagination");
            target.items.addAll(posts);
            target.page = loadMode;
            target.hasMore = pagination != null && pagination.optBoolean("has_next");
            target.adapter.notifyDataSetChanged();
        }
        loadShownFeed(pendingKey);
    }

    /** Loads the shown feed page when it was selected, still empty, while another feed was loading. */
    private void loadShownFeed(String doneKey) {
        if (feedPage != null && !currentKey.equals(doneKey) && feedPage.items.isEmpty()) {
            firstLoad = true;
            handleAction(false);
        }
    }

    /** The JSON objects of the array; null and non-object entries are skipped. */
    public static ArrayList parseObjects(JSONArray array) {
        ArrayList list = new ArrayList();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public void removeItemAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
        }
    }

    public boolean hasHeader(FeedPage page) {
        return page != null && "mix".equals(page.tag) && selectedUserId == null;
    }

    public boolean hasSecondHeader(FeedPage page) {
        return page != null && "follow".equals(page.tag);
    }

    public boolean isEligible(FeedPage page) {
        return hasHeader(page);
    }

    /** isEligible for the page shown now. */
    public boolean isEligible() {
        return isEligible(feedPage);
    }

    public boolean canPlay(FeedPage page) {
        return autoPlayEnabled && hasSecondHeader(page);
    }

    public void filterByUser(String userId, boolean reload) {
        selectedUserId = userId;
        items.clear();
        handleAction(false);
    }

    public void clearUserFilter(boolean reload) {
        selectedUserId = null;
        items.clear();
        handleAction(false);
    }

    public void applyConfig(JSONObject data) {
        cursorToken = data.optString("uid", cursorToken);
        requestKey = data.optString("username", requestKey);
    }

    public void updateHistory(JSONArray keywords, boolean save) {
        itemList.clear();
        for (int i = 0; i < keywords.length(); i++) {
            itemList.add(keywords.optString(i));
        }
        if (save) {
            cachePrefs.edit().putString("keywords", keywords.toString()).apply();
        }
    }

    public void refreshAnimation() {
        if (animationTask != null) {
            animationTask.run();
        }
    }

    public void refreshState() {
        refreshSearchHistory();
    }

    public void refreshCachedState() {
        if (cachedSource != null && cachedSource.adapter != null) {
            cachedSource.adapter.notifyDataSetChanged();
        }
    }

    public void restoreState() {
        selectPosition(Math.max(0, pageCount.indexOf(currentKey)));
    }

    public void saveCacheState() {
        cachePrefs.edit().putString("tab", currentKey).apply();
    }

    public void updateProgress(int value) {
        if (pagerController != null) {
            pagerController.navBar.setBadgeCount(2, value);
        }
    }

    public void toggleFavorite(boolean on) {
        autoPlayEnabled = on;
    }

    public void handleJsonRoute(JSONObject route) {
        String uid = route.optString("uid");
        if (!TextUtils.isEmpty(uid)) {
            Profile.openProfile(this, uid);
        }
    }

    public void openScanner() {
        qrLauncher.launch(new Intent(this, QrScannerActivity.class));
    }

    public void openTopicPost(String topicId) {
        TopicPostDetail.openPost(this, Long.parseLong(topicId));
    }

    public void openBoard(int id, String name, String cover) {
        submitResult(id, name, cover);
    }

    /** A board picked in the frequent boards section: its id, name and cover. */
    public void showOptionDialog(int id, String name, String cover) {
        openBoard(id, name, cover);
    }

    public void submitResult(int id, String name, String cover) {
        startActivity(new Intent(this, TopicBoard.class)
                .putExtra("id", id).putExtra("name", name).putExtra("cover", cover));
    }

    @Override
    public void onUserClick(String userId) {
        Profile.openProfile(this, userId);
    }

    @Override
    public void onTopicClick(String topic) {
        openTopicPost(topic);
    }

    @Override
    public void onLinkClick(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    @Override
    public void onItemAction(String itemId, boolean like, int fid, LikeController likeController, View button) {
        if (SessionUtils.requireLogin(this)) {
            likeController.setColors(tertiaryKey, secondaryKey);
        }
    }

    @Override
    public void onVoteResult(int itemId, String option, String voteType) {
        refreshCurrentPage();
    }

    public static boolean isKnownValue(String key) {
        return isValidTab(key);
    }

    public boolean checkValue(String key) {
        return pageCount.contains(key);
    }

    /** The category key at index in the default order, or null. */
    public static Object obtainValue(int index) {
        return index >= 0 && index < stringTable.length ? stringTable[index] : null;
    }

    /** The title of a category key; unknown keys are their own title. */
    public static String selectLabel(String key) {
        int i = Arrays.asList(stringTable).indexOf(key);
        return i < 0 ? key : tabTitles0[i];
    }

    public static void applyItems(ArrayList order) {
        normalizeOrder(order);
    }

    public ArrayList<View> getViews() {
        return buildViews();
    }

    public void removeItem(int position) {
        removeItemAt(position);
    }

    public void refreshGalaxy() {
        refreshCurrentPage();
    }

    public void dispatchAction() {
        handleAction(false);
    }

    public void buildActionList() {
        refreshState();
    }

    /** 1 while a page of the list is loading, else 0. */
    public int getState() {
        return loading2 ? 1 : 0;
    }

    /** Stops loading and the running animation. */
    public void stop() {
        cancelLoading();
        handler.removeCallbacksAndMessages(null);
    }

    /** Selects the page of a category key when it is shown. */
    public void applyPageInfo(String key) {
        int i = pageCount.indexOf(key);
        if (i >= 0) {
            contentSource.setCurrentItem(i, false);
        }
    }

    public TextView createLabel() {
        TextView label = new TextView(this);
        label.setTextColor(primaryKey);
        label.setText(label());
        return label;
    }

    public void showText(String text) {
        if (hintToast != null) {
            hintToast.cancel();
        }
        hintToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        hintToast.show();
    }

    /** Opens a video or live link. */
    public void requestPlay(String url, boolean accent) {
        if (!TextUtils.isEmpty(url)) {
            onLinkClick(url);
        }
    }

    /** Keeps the last opened items by their "url" or "id". */
    public void recordHistory(JSONObject item) {
        String id = item.optString("url", item.optString("id"));
        if (!TextUtils.isEmpty(id)) {
            valueMap.put(id, item);
        }
    }

    /** Binds a post to the list at position; replace overwrites the entry there. */
    public void bindItem(JSONObject item, int position, boolean replace) {
        if (replace && position >= 0 && position < items.size()) {
            items.set(position, item);
        } else {
            items.add(Math.max(0, Math.min(position, items.size())), item);
        }
        itemMap.put(item.optString("id"), item);
    }

    /** Puts the page view of the shown category at index into container. */
    public void bindItemView(ViewGroup container, int index) {
        String key = getItemAt(index);
        if (key != null) {
            View view = pageFor(key);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }

    public static Object snapshotOf(Object page) {
        return page;
    }
}
