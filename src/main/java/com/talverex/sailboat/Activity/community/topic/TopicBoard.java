/*
 * Builds a board screen entirely in code: a collapsing header card with the title, the description
 * and follow, search and publish actions, a pinned tab bar, a ViewPager2 of post panels and a
 * start-side drawer that lists the same tabs. onCreate reads the board id, name, cover and section
 * from the intent, builds the views and then calls reloadBoard. The board reply goes through
 * handleJson into applyInfo, applySorts and applyCategories, and then into refreshList.
 * refreshList picks the tab to show, rebuilds the tabs and drawer rows, moves the pager and calls
 * loadPanel, which sends a board_posts request tagged with the panel's generation. panels and
 * panelMap hold the same TopicBoardPanel objects and are rebuilt together, and several fields are
 * second names for the same views, flags and maps.
 */
package com.talverex.sailboat.Activity.community.topic;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.base.BaseActivity;
import app.activity.SortTabBar;
import app.appversions.AppDownloadButton;
import app.auth.PostActionRunnable;
import app.login.LayoutChangeListener;
import app.profile.AppBarOffsetListener;
import app.adapter.PageChangeRelay;
import app.adapter.PageSourceAdapter;
import app.callback2.ElasticScrollView;
import app.callback2.TabStripView;
import app.community.feed.PostListAdapter;
import app.community.feed.StarRatingBar;
import app.largetitle.DialogButtonModel;
import app.photo.PhotoContainer;
import app.topic.TopicBoardLayout;
import containers.ContainerAdapter;
import app.community.feed.ViewConfig;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.topic.BoardActionCallback;
import app.topic.BoardClickListener;
import app.topic.BoardTextRunnable;
import app.topic.ApiResult;
import app.topic.RequestInfo;
import app.topic.TopicBoardListener;
import app.topic.TopicBoardPanel;
import app.topic.TopicBoardTask;
import app.topic.TopicLoadCallback;
import app.topic.presenter.TopicPostPresenter;
import app.publish.ui.DraftBoxViews;
import app.publish.ui.DraftOption;
import app.publish.ui.PublishPanel;
import app.publish.ui.ValueHolder;
import app.session.SessionUtils;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.talverex.sailboat.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import link.ActivityListState;

/**
 * 话题板块页面：头部卡片（标题、关注按钮）与按标签分页的帖子列表。
 * 每个标签是一个 TopicBoardPanel，页面切换由 ViewPager2 完成。
 */
public final class TopicBoard extends BaseActivity {
    public static final int BOARD_FLAG = 0;
    public static final int boardFlag = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int FLAG = 0;
    public static final int DEFAULT_REQUEST = 0;
    public static final int boardIndex = 0;
    public static final int boardType = 0;
    public static final int tabIndex = 0;
    public static final int defaultHeight = 0;

    /**
     * Intent extra keys written by the open methods and read in onCreate; openFilter and search
     * reuse EXTRA_BOARD_ID when they start the search screen.
     */
    public static final String EXTRA_BOARD_ID = "extra_board_id";
    public static final String EXTRA_BOARD_NAME = "extra_board_name";
    public static final String EXTRA_BOARD_COVER = "extra_board_cover";
    public static final String EXTRA_DIGITAL_SECTION = "extra_digital_section";

    /** Tab mode: while active the "parameters" panel stands in for the current one. */
    public static final class TabMode {
        public boolean active;
    }

    // 板块信息
    public int boardId;
    /**
     * These start empty rather than null; onCreate falls back to an empty boardName when the extra
     * is absent, and applyInfo replaces the name and title only with a non-empty name from the
     * reply.
     */
    public String boardName = "";
    public String boardTitle = "";
    /**
     * Unlike boardName, onCreate assigns boardCover and digitalSection straight from
     * getStringExtra, so they are null when the screen is started without the open methods or
     * without a section extra.
     */
    public String boardCover = "";
    public String digitalSection = "";
    /**
     * Filled by applyInfo from the board object; userId and ruleContent keep their old value when
     * the reply lacks owner_uid or rules.
     */
    public String userId;
    public String ruleContent;
    public JSONObject detailJson;
    public JSONObject detailExtras;
    public JSONArray priceList;
    public JSONArray parameterList;
    public JSONObject trendData;
    public boolean hasTrendAccess;
    public boolean trendEnabled;
    public boolean canPublish;
    public boolean ownerOnly;
    public boolean hasBoardPermission;
    public boolean userVerified;
    public boolean canEditRules;

    // 状态
    public boolean loaded;
    public boolean silent;
    public boolean useDialog;
    /**
     * Set by reloadBoard and cleared by applyInfo or showError.
     */
    public boolean busy;
    /**
     * Set by notifyChanged so that repeated calls post only one task until the flag is cleared
     * again.
     */
    public boolean pendingLoad;
    /**
     * Gate for refreshPanelData: setRows sets it, and refreshPanelData clears it before it pushes
     * prices, so a second call without new rows does nothing.
     */
    public boolean needsRefresh;
    public boolean ignoreSelection;
    /**
     * Blocks toggleFollow while a follow or unfollow request is out.
     */
    public boolean followPending;
    /**
     * Written by applyInfo from is_followed and read by toggleFollow to choose between follow and
     * unfollow; dirtyFlag is the same final object, so both names always read the same value.
     */
    public final AtomicBoolean followed = new AtomicBoolean(false);
    /** The follow flag as the saved board state reads it. */
    public final AtomicBoolean dirtyFlag = followed;
    public final TabMode tabState = new TabMode();
    /** True while the board is in the foreground. */
    public boolean active;
    /**
     * Key of the tab shown; refreshList keeps it when the new panels still contain it and
     * otherwise falls back to the first panel's key, and currentPanel looks it up in panelMap.
     */
    public String currentTabKey;
    /**
     * Created in onCreate; applyTopicBoard stores each panel's sort order in its cache under the
     * panel's tab key.
     */
    public RequestInfo requestInfo;

    // 标签页
    public final ArrayList panels = new ArrayList();
    public final ArrayList tabPanels = panels;
    public final HashMap panelMap = new HashMap();
    public final HashMap panelsByKey = panelMap;
    public final RecyclerView.RecycledViewPool sharedViewPool = new RecyclerView.RecycledViewPool();

    // 列表所需的共享对象
    public ForumClient forumClient;
    /**
     * onCreate sets this and forumClient to the same instance; reloadBoard calls it under this
     * name, while following and post loading use forumClient.
     */
    public ForumClient presenter;
    public TopicPostPresenter postPresenter;
    public final ViewConfig viewConfig = new ViewConfig();
    public final HashMap extras = new HashMap();
    /** The extras as the saved board state reads them. */
    public final HashMap headerMap = extras;
    public final ArrayList colors = new ArrayList();
    /**
     * Set in onCreate before the header card is built; textColor colours the header texts, the
     * tabs, the drawer rows and the follow button once the board is followed.
     */
    public int cardColor;
    public int textColor;

    // 视图
    public AppBarLayout appBar;
    public MaterialCardView card;
    public TextView titleView;
    public TextView subtitleView;
    public View badgeView;
    public TextView followButton;
    public ProgressBar progressView;
    public LinearLayout tabBarLayout;
    /** The tabs of the panels, rebuilt with them; PageChangeRelay 10 keeps it on the pager. */
    public TabStripView tabStrip;
    /** Set while the user drags the pager; the strip follows the scroll only then. */
    public boolean ready;
    /** Set while the panels and tabs are rebuilt; page changes are not followed then. */
    public boolean loadingState;
    // The board list's state, as PushCallHelper.getBoardListState reads it; left unset.
    public ActivityListState listState;
    public ViewPager2 viewPager;
    public TextView publishButton;

    // 折叠栏、悬浮按钮与侧栏
    public CollapsingToolbarLayout collapsingToolbar;
    /** Read by PhotographyAccessors under this name; the screen sets none. */
    public scrim.ScrimHolderRef scrimHolder;
    /** True while the app bar is fully expanded (AppBarOffsetListener 5 keeps it). */
    public boolean atTop = true;
    /** The collapsed bar's publish action: visible once the header is mostly folded away. */
    public DialogButtonModel fadeController;
    /** Publishes to the board; fades in as the header collapses (AppBarOffsetListener 5). */
    public FloatingActionButton actionButton;
    /** The drawer column of the board's tabs; LayoutChangeListener 28 keeps its width. */
    public LinearLayout sidebar;
    public DrawerLayout drawer;
    public PhotoContainer photoHolder;

    // 访问器类读取的字段
    public ValueAnimator animator;
    /** The post list of the tab shown. */
    public PostListAdapter boardAdapter;
    /**
     * Most of these stay unset here. onCreate sets boardCard, cardView, title, headerTitleView,
     * descriptionView, headerLayout, progressBar, boardPager and buttonModel to views it builds,
     * and applyInfo sets boardData, boardInfo, boardJson and json to the board object.
     */
    public ImageView avatarView;
    public TextView backgroundColor;
    public JSONArray boardArray;
    public MaterialCardView boardCard;
    public JSONObject boardData;
    public boolean boardEnabled;
    public FrameLayout boardFrame;
    public ImageView boardImage;
    public JSONObject boardInfo;
    public JSONObject boardJson;
    public String boardKey;
    public LinearLayout boardLayout;
    public HashMap boardMap;
    public String boardPageItems;
    public ViewPager2 boardPager;
    public LinearLayout boardRow;
    public TopicBoardTask boardTask;
    public DialogButtonModel buttonModel;
    public TextView captionView;
    public MaterialCardView cardView;
    public boolean checked;
    public ContainerAdapter containerAdapter;
    public LinearLayout contentContainer;
    public int currentTab;
    public ProgressBar[] dateFormatter;
    public TextView descriptionView;
    public boolean detailFetchEnabled;
    public AppDownloadButton downloadButton;
    public TextView emptyTitle;
    public boolean enabled;
    public ArrayList entries;
    public boolean favorite;
    public LinearLayout footerLayout;
    public app.glass.LiquidGlassLayout glassLayout;
    public StarRatingBar gridAdapter;
    public LinearLayout headerContainer;
    public LinearLayout headerLayout;
    public TextView headerTitleView;
    public ImageView image;
    public boolean isOnline;
    public boolean isPinned;
    public JSONObject json;
    public TextView labelView;
    public TopicBoardLayout layout;
    public JSONObject layoutConfig;
    public int limit;
    public boolean loading;
    public boolean loadingFlag;
    public LinearLayout loadingLayout;
    public String loadingMore;
    public HashMap lockMap;
    public int maxItems;
    public int maxRows;
    public boolean noMoreData;
    public TextView pageCount;
    public String pageToken;
    public JSONArray position;
    public ArrayList posts;
    public ProgressBar progressBar;
    public StarRatingBar ratingBar;
    public MaterialCardView roundCard;
    public ElasticScrollView scrollView;
    public FrameLayout statusBar;
    public LinearLayout statusLayout;
    public boolean syncFlag;
    public SortTabBar tabBar;
    public TextView[] tabViews;
    public LinearLayout tagContainer;
    public String text;
    public TextView title;
    public ArrayList topicList;
    public JSONArray topicsJson;

    /** Opens the board screen for the given board; a board id of 0 or less opens nothing. */
    public static void open(int boardId, Context context, String name, String cover) {
        // A null context or a non-positive id returns without starting anything; a null name or
        // cover is passed on as an empty string.
        if (context == null || boardId <= 0) return;
        Intent intent = new Intent(context, TopicBoard.class);
        intent.putExtra(EXTRA_BOARD_ID, boardId);
        intent.putExtra(EXTRA_BOARD_NAME, name == null ? "" : name);
        intent.putExtra(EXTRA_BOARD_COVER, cover == null ? "" : cover);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as an application context; started from an Activity, the board
        // opens in that activity's task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a board of a digital section; the section is handed on as an extra. */
    public static void open(Context context, String name, String cover, String digitalSection, int boardId) {
        if (context == null || boardId <= 0) return;
        Intent intent = new Intent(context, TopicBoard.class);
        intent.putExtra(EXTRA_BOARD_ID, boardId);
        intent.putExtra(EXTRA_BOARD_NAME, name == null ? "" : name);
        intent.putExtra(EXTRA_BOARD_COVER, cover == null ? "" : cover);
        // Only this overload sets the section extra; the other leaves it absent, so onCreate reads
        // null for it.
        intent.putExtra(EXTRA_DIGITAL_SECTION, digitalSection == null ? "" : digitalSection);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Alias of open(int, Context, String, String), as are openTopic, addEntry, openTopicBoard,
     * handlePick and handleLink below.
     */
    public static void openBoard(int boardId, Context context, String name, String cover) {
        open(boardId, context, name, cover);
    }

    /** A post's board link opens its board with the section the post names. */
    public static void openBoard(Context context, String name, String cover, String digitalSection, int boardId) {
        open(context, name, cover, digitalSection, boardId);
    }

    public static void openTopic(int boardId, Context context, String name, String cover) {
        open(boardId, context, name, cover);
    }

    public static void addEntry(int boardId, Context context, String name, String cover) {
        open(boardId, context, name, cover);
    }

    /** A banner entry of the board acts only while the board is shown. */
    public boolean isValidTarget(JSONObject target) {
        // Returns false for a null target, and also once the activity is finishing or destroyed.
        return target != null && !isFinishing() && !isDestroyed();
    }

    public static void openTopicBoard(int boardId, Context context, String name, String cover) {
        open(boardId, context, name, cover);
    }

    public static void handlePick(int boardId, Context context, String name, String cover) {
        open(boardId, context, name, cover);
    }

    public static void handleLink(int boardId, Context context, String name, String cover) {
        open(boardId, context, name, cover);
    }

    /** A board picked inside one of this board's custom tabs opens that board. */
    public static void onPicked(int boardId, TopicBoard board, String name, String cover) {
        // The board itself is the context here, so no new-task flag is added.
        open(boardId, board, name, cover);
    }

    /** Clears a panel before a fresh first page is stored; a new generation drops late results. */
    public static void resetPanelState(TopicBoardPanel panel) {
        // page goes to 0 while pageNumber goes to 1, the page that loadPanel requests on a first
        // load; after the generation bump the panel no longer matches the generation captured by
        // any request still out.
        panel.items.clear();
        panel.pendingItems = null;
        panel.page = 0;
        panel.pageNumber = 1;
        panel.loaded = false;
        panel.generation++;
    }

    public static String sortKeyOf(TopicBoardPanel panel) {
        // A panel with no sort order sends an empty sort parameter.
        return panel.sortOrder == null ? "" : panel.sortOrder;
    }

    public static boolean isSpecialBoard(String tabKey, String subtitle) {
        // Prefix match: "special" and "special_x" both count, and a null key gives false.
        return tabKey != null && tabKey.startsWith("special");
    }

    public static boolean isOwnerBoard(String tabKey, String subtitle) {
        // Exact, case-sensitive match on "owner"; a null key gives false.
        return "owner".equals(tabKey);
    }

    /** "1999.00" gives "1999", "12.50" gives "12.5"; text that is no number stays as it is. */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) return "";
        try {
            // stripTrailingZeros drops the zeros after the point, and toPlainString avoids
            // exponent notation, so "1e3" gives "1000"; text with blanks, such as " 12", fails to
            // parse and comes back unchanged.
            return new BigDecimal(price).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** Topic names compare without a leading '#', surrounding blanks or case. */
    public static String normalize(String name) {
        if (name == null) return "";
        // The loop strips repeated marks even with blanks between them, so "  # #Sail " becomes
        // "sail"; Locale.ROOT keeps the lowering independent of the device language.
        String s = name.trim();
        while (s.startsWith("#")) s = s.substring(1).trim();
        return s.toLowerCase(Locale.ROOT);
    }

    public static boolean matchesTopic(String first, String second) {
        // Both sides go through normalize, so "#Sail" and "sail " match, and two nulls match as
        // empty names.
        return normalize(first).equals(normalize(second));
    }

    public static boolean compareNames(String first, String second) {
        return matchesTopic(first, second);
    }

    public static boolean hasValidItems(JSONArray items) {
        if (items == null) return false;
        for (int i = 0; i < items.length(); i++) {
            // One JSONObject anywhere in the array is enough; [1, "x"] and [] both give false.
            if (items.optJSONObject(i) != null) return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing id reads as 0, and then reloadBoard and toggleFollow do nothing.
        boardId = intent.getIntExtra(EXTRA_BOARD_ID, 0);
        boardName = intent.getStringExtra(EXTRA_BOARD_NAME);
        if (boardName == null) boardName = "";
        boardTitle = boardName;
        boardCover = intent.getStringExtra(EXTRA_BOARD_COVER);
        digitalSection = intent.getStringExtra(EXTRA_DIGITAL_SECTION);
        requestInfo = new RequestInfo();

        // postPresenter receives the same viewConfig object that onCreate fills in below.
        forumClient = ForumClient.getInstance();
        presenter = forumClient;
        postPresenter = new TopicPostPresenter(this, viewConfig);
        // Texts of the page and its panels in the text colour; the post cards take the card colour.
        textColor = getColor(R.color.Software_text);
        cardColor = 0x14808080;
        viewConfig.width = getColor(R.color.Software_CardBackground);
        viewConfig.height = textColor;
        // clickable is true only when the system is in night mode.
        viewConfig.clickable = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        CoordinatorLayout root = new CoordinatorLayout(this);
        appBar = new AppBarLayout(this);
        appBar.setBackgroundColor(getColor(R.color.Software_background));
        collapsingToolbar = new CollapsingToolbarLayout(this);
        AppBarLayout.LayoutParams collapseParams = new AppBarLayout.LayoutParams(-1, -2);
        // SCROLL with EXIT_UNTIL_COLLAPSED lets the header card scroll away with the list. The tab
        // bar added after it has no scroll flags, so it stays pinned, and its height is what
        // computeHeight returns for the collapsed bar.
        collapseParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        appBar.addView(collapsingToolbar, collapseParams);

        card = new MaterialCardView(this);
        card.setCardBackgroundColor(cardColor);
        card.setRadius(ColorUtils.dipToPx(16));
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        int pad = ColorUtils.dipToPx(16);
        header.setPadding(pad, pad, pad, pad);
        titleView = createText(Typeface.BOLD, 22, textColor);
        titleView.setText(boardTitle);
        titleView.setOnClickListener(new BoardClickListener(this, (byte) 0));
        header.addView(titleView);
        subtitleView = createText(Typeface.NORMAL, 14, textColor);
        header.addView(subtitleView);
        badgeView = new View(this);
        badgeView.setVisibility(View.GONE);
        header.addView(badgeView, new LinearLayout.LayoutParams(ColorUtils.dipToPx(8), ColorUtils.dipToPx(8)));

        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        followButton = createText(Typeface.BOLD, 15, AccentColors.getAccentColor());
        followButton.setText("关注");
        // The follow text calls toggleFollow directly; the publish text, the floating button and
        // the collapsed bar's action all end in openPublishPanel.
        followButton.setOnClickListener(v -> toggleFollow());
        actions.addView(followButton);
        TextView searchButton = createText(Typeface.NORMAL, 15, textColor);
        searchButton.setText("搜索");
        searchButton.setPadding(pad, 0, 0, 0);
        searchButton.setOnClickListener(new BoardClickListener(this, (byte) 1));
        actions.addView(searchButton);
        publishButton = createText(Typeface.NORMAL, 15, textColor);
        publishButton.setText("发帖");
        publishButton.setPadding(pad, 0, 0, 0);
        publishButton.setOnClickListener(v -> openPublishPanel());
        actions.addView(publishButton);
        header.addView(actions);
        card.addView(header);
        collapsingToolbar.addView(card, new CollapsingToolbarLayout.LayoutParams(-1, -2));

        tabBarLayout = new LinearLayout(this);
        tabBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        appBar.addView(tabBarLayout, new AppBarLayout.LayoutParams(-1, -2));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, (byte) 5));
        root.addView(appBar, new CoordinatorLayout.LayoutParams(-1, -2));

        FrameLayout content = new FrameLayout(this);
        viewPager = new ViewPager2(this);
        // The adapter is set before any panel exists; refreshList calls notifyDataSetChanged on it
        // once the panels are built.
        viewPager.setAdapter(new ContainerAdapter(new PageSourceAdapter(this, (byte) 4), 0, 0));
        viewPager.registerOnPageChangeCallback(new PageChangeRelay(this, (byte) 10));
        content.addView(viewPager, new FrameLayout.LayoutParams(-1, -1));
        // The centred progress bar shows during the first load; refreshList and showError hide it.
        progressView = new ProgressBar(this);
        content.addView(progressView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(-1, -1);
        // ScrollingViewBehavior places the pager below the app bar and lets its scrolling drive
        // the collapse.
        contentParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        root.addView(content, contentParams);

        actionButton = new FloatingActionButton(this);
        actionButton.setImageResource(android.R.drawable.ic_input_add);
        actionButton.setOnClickListener(v -> openPublishPanel());
        // Hidden at the start, like the collapsed bar's publish action below.
        actionButton.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams fabParams = new CoordinatorLayout.LayoutParams(-2, -2);
        fabParams.gravity = Gravity.BOTTOM | Gravity.END;
        // The bottom margin adds the navigation bar height so the button sits above that bar.
        fabParams.setMargins(pad, pad, pad, pad + ColorUtils.navigationBarHeight(this));
        root.addView(actionButton, fabParams);
        fadeController = DialogButtonModel.createTextButton("发帖", v -> openPublishPanel());
        fadeController.setVisible(false);
        buttonModel = fadeController;

        drawer = new DrawerLayout(this);
        // The coordinator is the drawer's content child; the sidebar, added with START gravity and
        // a fixed 260 dp width, is the panel that slides in.
        drawer.addView(root, new DrawerLayout.LayoutParams(-1, -1));
        sidebar = new LinearLayout(this);
        sidebar.setOrientation(LinearLayout.VERTICAL);
        TypedValue background = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        sidebar.setBackgroundColor(background.data);
        // The top padding adds the status bar height so the first row does not sit under that bar.
        sidebar.setPadding(pad, pad + ColorUtils.statusBarHeight(this), pad, pad);
        drawer.addView(sidebar, new DrawerLayout.LayoutParams(ColorUtils.dipToPx(260), -1, Gravity.START));
        drawer.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 28));
        setContentView(drawer);
        appBar.post(new PostActionRunnable(this, 300L, (byte) 3));
        // Second names for the same views, under which other classes read them.
        boardCard = card;
        cardView = card;
        title = titleView;
        headerTitleView = titleView;
        descriptionView = subtitleView;
        headerLayout = header;
        progressBar = progressView;
        boardPager = viewPager;

        // Runs last because applying the board reply writes into titleView, subtitleView,
        // followButton, tabBarLayout, the sidebar and the pager, all of which are built above.
        reloadBoard();
    }

    /** Loads the board's info, sorts and categories; BoardActionCallback mode 0 applies them. */
    public void reloadBoard() {
        if (boardId <= 0) return;
        // busy stays set until applyInfo or showError clears it.
        busy = true;
        presenter.fetchBoardDetail(boardId, new BoardActionCallback(this, (byte) 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    /** A board reply (info, sorts, categories) as BoardActionCallback mode 0 applies it; false when there is none. */
    public boolean handleJson(JSONObject reply) {
        // Returns false without touching the screen once the activity is finishing or destroyed,
        // so a late reply is dropped.
        if (reply == null || isFinishing() || isDestroyed()) return false;
        applyInfo(reply);
        // Sorts come before categories because applySorts clears panels, panelMap and the tab bar;
        // the category tabs are then appended after the sort tabs, and refreshList runs only once
        // both are in place.
        applySorts(reply.optJSONArray("sorts"));
        applyCategories(reply.optJSONArray("categories"));
        loaded = true;
        refreshList();
        return true;
    }

    public void applyData(JSONObject info) {
        applyInfo(info);
    }

    public void applyData(JSONArray categories) {
        applyCategories(categories);
    }

    /** New price rows: the parameter tabs show them on the next refresh of the panels. */
    public void setRows(JSONArray rows) {
        priceList = rows;
        needsRefresh = true;
        // refreshPanelData runs straight away, and it acts only because needsRefresh was just set.
        refreshPanelData();
    }

    /** The app bar's height, fully expanded or collapsed down to the tabs. */
    public int computeHeight(boolean expanded) {
        // Example: a 600 px bar with a 460 px scroll range gives 600 when expanded and 140 when
        // collapsed.
        return expanded ? appBar.getHeight() : appBar.getHeight() - appBar.getTotalScrollRange();
    }

    /** Opens the drawer of the board's tabs, or closes it when open. */
    public void triggerBoard() {
        if (drawer.isDrawerOpen(sidebar)) drawer.closeDrawer(sidebar);
        else drawer.openDrawer(sidebar);
    }

    /** The publish action of the floating button. */
    public void dispatchAction() {
        openPublishPanel();
    }

    /**
     * 发帖: where the board takes posts and once signed in, the publish panel with the board's
     * options (post, long post, video, question) and the drafts.
     */
    public void openPublishPanel() {
        // canPublish is checked first, so a board that takes no posts never prompts for login.
        if (!canPublish || !SessionUtils.requireLogin(this)) return;
        ArrayList<DraftOption> options = new ArrayList<>();
        // The plain post option carries a BoardTextRunnable; the other three carry TopicBoardTask
        // with bytes 5, 6 and 8, and the panel itself gets a TopicBoardTask with byte 1.
        options.add(new DraftOption("帖子", R.drawable.ic_comment_input_pen, DraftBoxViews.COLOR_BLUE, new BoardTextRunnable(this, false, null)));
        options.add(new DraftOption(new ValueHolder("长文", R.drawable.ic_publish_article, DraftBoxViews.COLOR_VIOLET), new TopicBoardTask(this, (byte) 5)));
        options.add(new DraftOption(new ValueHolder("视频", R.drawable.ic_player_play, DraftBoxViews.COLOR_RED), new TopicBoardTask(this, (byte) 6)));
        options.add(new DraftOption(new ValueHolder("提问", R.drawable.ic_comment, DraftBoxViews.COLOR_ORANGE), new TopicBoardTask(this, (byte) 8)));
        PublishPanel.show(this, new TopicBoardTask(this, (byte) 1), options);
    }

    /** Puts the view of tab index into frame. */
    public void showBoard(FrameLayout frame, int index) {
        // An index outside the panels, such as the -1 that findIndex can return, leaves the frame
        // as it is.
        if (index < 0 || index >= panels.size()) return;
        View view = ((TopicBoardPanel) panels.get(index)).rootLayout;
        // When the view is already in this frame there is nothing to do, which avoids detaching
        // and reattaching the same view.
        if (view.getParent() == frame) return;
        // An Android view can have only one parent, so it is detached from its previous frame
        // before it is added here; removeAllViews then drops whatever page view the frame held.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        frame.removeAllViews();
        frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    public TextView createLabel(int color, float textSize, int padding) {
        // The size 14 given to createText is replaced by textSize on the next line.
        TextView label = createText(Typeface.NORMAL, 14, color);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    public void applyInfo(JSONObject info) {
        busy = false;
        JSONObject board = info.optJSONObject("board");
        // The board fields may be nested under "board" or sit at the top level of the reply.
        if (board == null) board = info;
        detailJson = board;
        boardData = board;
        boardInfo = board;
        boardJson = board;
        json = board;
        detailExtras = info.optJSONObject("owner");
        // A missing or empty name keeps the current name and title.
        String name = board.optString("name", boardName);
        if (!TextUtils.isEmpty(name)) {
            boardName = name;
            boardTitle = name;
        }
        titleView.setText(boardTitle);
        subtitleView.setText(board.optString("description", ""));
        userId = board.optString("owner_uid", userId);
        ruleContent = board.optString("rules", ruleContent);
        // When a key is absent, can_post defaults to true and the other permission flags default
        // to false.
        canPublish = board.optBoolean("can_post", true);
        ownerOnly = board.optBoolean("owner_only", false);
        hasBoardPermission = board.optBoolean("has_permission", false);
        userVerified = board.optBoolean("verified", false);
        canEditRules = board.optBoolean("can_edit_rules", false);
        priceList = board.optJSONArray("prices");
        parameterList = board.optJSONArray("parameters");
        trendData = board.optJSONObject("trend");
        hasTrendAccess = trendData != null;
        // Without trend_enabled, the switch follows whether a trend object came; for example, a
        // reply with a trend object and no flag turns it on.
        trendEnabled = board.optBoolean("trend_enabled", hasTrendAccess);
        followed.set(board.optBoolean("is_followed", false));
        // No animation here: the button simply shows the state the reply brought.
        updateFollowUi(false);
    }

    /** Each sort entry ({key, name}) becomes one tab panel; a board without sorts gets "latest". */
    public void applySorts(JSONArray sorts) {
        panels.clear();
        panelMap.clear();
        tabBarLayout.removeAllViews();
        // A missing or empty list still gives one "latest" tab, but a list whose entries are all
        // invalid gives no tab at all.
        if (sorts == null || sorts.length() == 0) {
            addPanel("latest", "最新");
        } else {
            for (int i = 0; i < sorts.length(); i++) {
                JSONObject sort = sorts.optJSONObject(i);
                if (sort == null) continue;
                String key = sort.optString("key", "");
                // Entries without a key and repeated keys are skipped; for example,
                // [{key:hot},{key:hot,name:Hot},{name:x}] gives one tab "hot", named after its
                // key.
                if (key.isEmpty() || panelMap.containsKey(key)) continue;
                addPanel(key, sort.optString("name", key));
            }
        }
    }

    public void applyCategories(JSONArray categories) {
        if (categories == null) return;
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category == null) continue;
            // Category keys get a custom_ prefix so they stay apart from sort keys. A category
            // without an id uses its position, so such an entry at index 2 becomes custom_2, and
            // any key already present is skipped.
            String key = "custom_" + category.optString("id", String.valueOf(i));
            if (panelMap.containsKey(key)) continue;
            addPanel(key, category.optString("name", ""));
        }
    }

    private void addPanel(String key, String name) {
        TopicBoardPanel panel = new TopicBoardPanel(this, key, name);
        panels.add(panel);
        panelMap.put(key, panel);
    }

    /** The index of the tab of a panel key, or -1. */
    public int indexOfKey(String key) {
        // panels never holds null, so a key that is not in panelMap gives -1.
        return key == null ? -1 : panels.indexOf(panelMap.get(key));
    }

    /** One tab per panel, the current one selected; a tap goes through TopicBoardListener. */
    public void rebuildTabs(int selected) {
        tabBarLayout.removeAllViews();
        String[] labels = new String[panels.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = ((TopicBoardPanel) panels.get(i)).subtitle;
        // A selected index of -1 still selects the first tab in the strip, while no drawer row is
        // drawn bold.
        tabStrip = new TabStripView(this, labels, Math.max(0, selected), textColor, 0x99808080, 0);
        tabStrip.setOnTabSelectedListener(new TopicBoardListener(this, (byte) 0));
        HorizontalScrollView scroller = new HorizontalScrollView(this);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.addView(tabStrip, new FrameLayout.LayoutParams(-2, -1));
        tabBarLayout.addView(scroller, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(44)));
        sidebar.removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            TextView row = createText(i == selected ? Typeface.BOLD : Typeface.NORMAL, 16, textColor);
            row.setText(labels[i]);
            row.setPadding(0, ColorUtils.dipToPx(12), 0, ColorUtils.dipToPx(12));
            final int index = i;
            row.setOnClickListener(v -> {
                drawer.closeDrawer(sidebar);
                // A drawer row closes the drawer first and then selects the tab through the same
                // listener type the strip uses, so both paths behave alike.
                new TopicBoardListener(this, (byte) 0).onSelected(index);
            });
            sidebar.addView(row);
        }
    }

    /** The page settled: the selected tab is scrolled into view. */
    public void refreshTabs() {
        if (tabStrip != null) tabStrip.scrollSelectedIntoView(true);
    }

    /** The pager is moving: the strip is told so, and places its indicator from the scroll. */
    public void updateTabState() {
        // The strip follows the pager's scroll only while the user drags (ready) and not during a
        // rebuild.
        if (tabStrip != null && ready && !loadingState) tabStrip.scrolling = true;
    }

    /** Another page was selected: its panel loads once. */
    public void resetTabState() {
        TopicBoardPanel panel = currentPanel();
        if (panel != null) boardAdapter = panel.adapter;
        // A panel that has loaded once is not loaded again when the user flips back to it.
        if (panel != null && !panel.loaded) loadPanel(panel, false);
    }

    /** Rebuilds the pager after the tabs changed and loads the current tab. */
    public void refreshList() {
        progressView.setVisibility(View.GONE);
        // The pager is notified first so its pages match the new panels; with no panels the method
        // stops here, and the drawer rows from before stay in place.
        viewPager.getAdapter().notifyDataSetChanged();
        if (panels.isEmpty()) return;
        // Example: if the user was on "hot" and the reloaded sorts still have it, the board stays
        // there; otherwise it moves to the first panel.
        if (currentTabKey == null || !panelMap.containsKey(currentTabKey)) {
            currentTabKey = ((TopicBoardPanel) panels.get(0)).tabKey;
        }
        int index = panels.indexOf(panelMap.get(currentTabKey));
        // loadingState brackets the tab rebuild and the jump without animation, so updateTabState
        // does not mark the strip as scrolling for this jump.
        ignoreSelection = true;
        loadingState = true;
        rebuildTabs(index);
        viewPager.setCurrentItem(index, false);
        loadingState = false;
        TopicBoardPanel panel = currentPanel();
        if (panel != null) boardAdapter = panel.adapter;
        // Unlike resetTabState, this loads a panel even if it loaded before, and with loadMore
        // false it asks for page 1 again.
        if (panel != null) loadPanel(panel, false);
    }

    public TopicBoardPanel currentPanel() {
        // Null until the first reply has been applied.
        if (currentTabKey == null) return null;
        return (TopicBoardPanel) panelMap.get(currentTabKey);
    }

    public boolean isPanelReady() {
        return !isFinishing() && !isDestroyed() && !panels.isEmpty();
    }

    /** Reloads the current tab from its first page. */
    public void refreshTab() {
        TopicBoardPanel panel = currentPanel();
        if (panel == null) return;
        // The reset comes before the request, so the request carries the new generation and page
        // 1.
        resetPanelState(panel);
        loadPanel(panel, false);
    }

    /** Requests a page of the panel's posts; TopicLoadCallback kind 0 stores it. */
    public void loadPanel(TopicBoardPanel panel, boolean loadMore) {
        // Rules, parameters and application panels, and panels with a listPanel, send no post
        // request here.
        if (panel.isRules || panel.isParameters || panel.isApplication || panel.listPanel != null) return;
        // loadMore asks for panel.pageNumber, which resetPanelState sets to 1.
        int page = loadMore ? panel.pageNumber : 1;
        String sort = sortKeyOf(panel);
        HttpUrl base = HttpUrl.parse(ApiClient.baseUrl);
        // HttpUrl.parse returns null for a malformed base URL, and then no request is sent.
        if (base == null) return;
        HttpUrl.Builder url = base.newBuilder();
        // addQueryParameter percent-encodes each value, so a tab key with blanks or non-ASCII text
        // is sent encoded.
        url.addQueryParameter("action", "board_posts");
        url.addQueryParameter("board_id", String.valueOf(boardId));
        url.addQueryParameter("tab", panel.tabKey);
        url.addQueryParameter("sort", sort);
        url.addQueryParameter("page", String.valueOf(page));
        // The request then goes out through forumClient's image source, with a TopicLoadCallback
        // that holds the panel's generation, sort and page as they are at this moment.
        url.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
        ((ApiClient2) forumClient.imageSource).execute(url,
                new TopicLoadCallback(this, panel.generation, panel, sort, page, loadMore));
    }

    /** Hands loaded items to the panels on the next frame (TopicBoardTask action 0). */
    public void notifyChanged() {
        // Calls that arrive before the posted task has run are folded into that one task.
        if (pendingLoad) return;
        pendingLoad = true;
        viewPager.post(new TopicBoardTask(this, (byte) 0));
    }

    public void refreshPanelData() {
        if (!needsRefresh) return;
        needsRefresh = false;
        for (Object obj : panels) {
            TopicBoardPanel panel = (TopicBoardPanel) obj;
            if (panel.isParameters) panel.updatePrices(priceList);
        }
    }

    public void showError(String error) {
        // Clears busy and hides the progress bar; an empty message falls back to 加载失败.
        busy = false;
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, TextUtils.isEmpty(error) ? "加载失败" : error, Toast.LENGTH_SHORT).show();
    }

    public void showErrorDialog(String error) {
        // Uses the same fallback text as showError, but in a dialog whose one 确定 button only
        // closes it.
        new AlertDialog.Builder(this)
                .setMessage(TextUtils.isEmpty(error) ? "加载失败" : error)
                .setPositiveButton("确定", null)
                .show();
    }

    public void openFilter() {
        Intent intent = new Intent(this, search.class);
        intent.putExtra(EXTRA_BOARD_ID, boardId);
        // Starts the search screen with only the board id; search also adds a keyword.
        startActivity(intent);
    }

    /** Follows or unfollows; BoardActionCallback mode 1 (unfollow) or 2 (follow) takes the result. */
    private void toggleFollow() {
        // A second tap while a request is out, or a board without an id, does nothing.
        if (followPending || boardId <= 0) return;
        followPending = true;
        // The button stays disabled while the request is out.
        followButton.setEnabled(false);
        if (followed.get()) {
            forumClient.unfollowBoard(boardId, new BoardActionCallback(this, (byte) 1));
        } else {
            forumClient.followBoard(boardId, new BoardActionCallback(this, (byte) 2));
        }
    }

    public void updateFollowUi(boolean animate) {
        boolean isFollowed = followed.get();
        followButton.setText(isFollowed ? "已关注" : "关注");
        // A followed board shows 已关注 in the normal text colour; otherwise the button shows 关注 in
        // the accent colour.
        followButton.setTextColor(isFollowed ? textColor : AccentColors.getAccentColor());
        if (animate) {
            followButton.setAlpha(0.0f);
            // With animate set, the button fades in from transparent over 130 ms.
            followButton.animate().alpha(1.0f).setDuration(130L).start();
        }
    }

    /** Sets the title text, with the badge popping in when the flag is clear (BoardTextRunnable). */
    public void setTitleText(String text, boolean flag) {
        // The title is hidden at once, and the text is applied in a posted runnable after the
        // current frame's work.
        titleView.setAlpha(0.0f);
        titleView.post(new BoardTextRunnable(this, text, flag));
    }

    public TextView createText(int style, int sizeSp, int color) {
        TextView view = new TextView(this);
        // The style picks the default typeface of that style, and the size is in sp.
        view.setTypeface(Typeface.defaultFromStyle(style));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /** The header above a list tab: the tab's subtitle, shown once the list has content. */
    public LinearLayout createHeaderView(TopicBoardPanel panel) {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        int pad = ColorUtils.dipToPx(20);
        header.setPadding(pad, ColorUtils.dipToPx(8), pad, 0);
        TextView label = createText(Typeface.NORMAL, 13, textColor);
        // A null subtitle gives an empty label.
        label.setText(panel.subtitle == null ? "" : panel.subtitle);
        header.addView(label);
        return header;
    }

    /** Reloads one panel from its first page, e.g. after its sort order changed. */
    public void applyTopicBoard(TopicBoardPanel panel, boolean showProgress) {
        ApiResult saved = new ApiResult();
        // The panel's sort order is kept in requestInfo.cache under its tab key before the reload.
        saved.url = panel.sortOrder;
        requestInfo.cache.put(panel.tabKey, saved);
        resetPanelState(panel);
        // The pull-to-refresh spinner shows only when the caller asks for it and the panel has a
        // refresh layout.
        if (showProgress && panel.refreshLayout != null) panel.refreshLayout.setRefreshing(true);
        loadPanel(panel, false);
    }

    public void refresh() {
        refreshTab();
    }

    public void reload() {
        reloadBoard();
    }

    public void refreshBoard() {
        reloadBoard();
    }

    public void fetchBoard() {
        reloadBoard();
    }

    /** Loads the next page of a panel that has more. */
    public void loadMore(TopicBoardPanel panel, boolean showProgress) {
        // Only a panel that shows its placeholder and is not already loading asks for more;
        // refreshing is set before the request, so a burst of scroll events sends only one
        // request.
        if (!panel.placeholderShown || panel.refreshing) return;
        panel.refreshing = true;
        loadPanel(panel, true);
    }

    /** The tab index of tabKey, or -1. */
    public int findIndex(String tabKey) {
        // A null or unknown key maps to no panel, and so gives -1.
        return panels.indexOf(panelMap.get(tabKey));
    }

    public boolean hasTopic(String tabKey) {
        return panelMap.containsKey(tabKey);
    }

    /** Opens the search screen for this board with the keyword filled in. */
    public void search(String keyword) {
        Intent intent = new Intent(this, search.class);
        intent.putExtra(EXTRA_BOARD_ID, boardId);
        // The keyword goes under extra_keyword, next to the board id.
        intent.putExtra("extra_keyword", keyword);
        startActivity(intent);
    }

    public void setExpanded(boolean expanded) {
        // The change is animated, and it is skipped while the app bar has not been built.
        if (appBar != null) appBar.setExpanded(expanded, true);
    }

    /** While a list scrolls the publish button steps back; it comes back once the list rests. */
    public void onListScrolling() {
        // Both fades last 120 ms, and onListIdle restores full opacity.
        publishButton.animate().alpha(0.4f).setDuration(120L).start();
    }

    public void onListIdle() {
        publishButton.animate().alpha(1.0f).setDuration(120L).start();
    }
}
