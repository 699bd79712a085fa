package com.talverex.sailboat.Activity.community.profile;

import app.adapter.PageChangeRelay;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.community.feed.RatioImageView;
import profileload.ProfileLoader;
import profilestats.StatsView;
import app.adapter.PageSourceAdapter;
import app.adapter.ResponseHandler;
import app.avatar.AvatarView;
import app.base.BaseActivity;
import app.callback2.TabStripView;
import app.community.feed.DisplayStyle;
import app.community.feed.PostListAdapter;
import app.community.feed.StatusPanel;
import app.community.feed.ViewConfig;
import app.grid.GridConfig;
import app.largetitle.DialogButtonModel;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.order.PagerUtils;
import app.picker.ExpandableCardView;
import app.profile.AppBarOffsetListener;
import app.like.LikeController;
import app.profile.FollowResultCallback;
import app.profile.LikeResultHandler;
import app.profile.PageLoadCallback;
import app.profile.PageResponseTask;
import app.profile.ProfileColumnView;
import app.profile.ProfileLayoutRunnable;
import app.profile.ProfileListAdapter;
import app.profile.ProfileMenuClickHandler;
import app.profile.ProfileScrollListener;
import app.profile.ProfileTabListener;
import app.profile.ProfileTabState;
import app.profile.RoundedClipLayout;
import app.refresh.PullToRefreshLayout;
import app.refresh.RefreshListener;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.theme.ColorUtils;
import app.topic.presenter.TopicPostPresenter;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.RippleDrawable;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import containers.ContainerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户主页：顶部资料卡（头像、昵称、简介、关注数），下方五个帖子分页，每页一个可下拉刷新的列表。
 * 启动参数 extra_target_uid 为用户 id，extra_initial_post_tab 为初始分页。
 */
public class Profile extends BaseActivity {

    /**
     * Post types of the five pages, in pager order; "home" is the overview page that also carries
     * the favorite folders.
     */
    public static final String[] TAB_KEYS = {"home", "post", "question", "answer", "rating"};
    /**
     * Shown in the tab strip; index i names the page whose post type is TAB_KEYS[i].
     */
    public static final String[] TAB_TITLES = {"主页", "帖子", "提问", "回答", "点评"};
    /**
     * LABELS through profileTabs all refer to the one TAB_KEYS array object, so writing an element
     * through any of them changes every name at once.
     */
    public static final String[] LABELS = TAB_KEYS;
    public static final String[] labels = TAB_KEYS;
    public static final String[] PARAMS = TAB_KEYS;
    public static final String[] PROFILE_KEYS = TAB_KEYS;
    public static final String[] afterRefresh = TAB_KEYS;
    public static final String[] profileTabs = TAB_KEYS;
    /**
     * These three names share the TAB_TITLES array object in the same way.
     */
    public static final String[] tabLabels = TAB_TITLES;
    public static final String[] tabNames = TAB_TITLES;
    public static final String[] tabTitles = TAB_TITLES;

    /**
     * onCreate trims this extra; a missing extra becomes "", which makes loadProfile show the
     * error text instead of sending a request.
     */
    public static final String EXTRA_TARGET_UID = "extra_target_uid";
    /**
     * onCreate clamps this to 0..TAB_KEYS.length-1, so 7 opens the rating page and -1 opens the
     * home page.
     */
    public static final String EXTRA_INITIAL_POST_TAB = "extra_initial_post_tab";

    // ---- identity and relationship ----
    public String userId = "";
    public int cursorToken;
    /**
     * Starts as extra_target_name and is replaced by display_name once a profile is applied,
     * keeping the old value when the reply has none.
     */
    public String title;
    /**
     * Copied from is_self; isOwnProfile and ownProfile receive the same value in applyProfileJson.
     */
    public boolean isSelf;
    public boolean isOwnProfile;
    public boolean ownProfile;
    /**
     * With hasBlockedMe, a block in either direction hides the follow button and makes canLoadMore
     * false.
     */
    public boolean blockedByMe;
    public boolean isBlockedByMe;
    public boolean hasBlockedMe;
    /**
     * FollowClick reads this to choose between unfollowUser and followUser; isFollowing mirrors
     * it.
     */
    public boolean following;
    public boolean isFollowing;
    public boolean isFollowedByMe;
    /**
     * While true the follow button is disabled and FollowClick ignores taps; setFlag writes it and
     * redraws the button.
     */
    public boolean followPending;
    /**
     * Read from "followers", then "follower_count", then 0; followers holds the same number.
     */
    public int followerCount;
    public int followers;
    /**
     * Written by applyProfileJson from is_banned and also by applyPage from its argument, so
     * whichever of them ran last decides; canLoadMore reads it.
     */
    public boolean banned;
    public boolean bannedAccount;
    public boolean busy;
    public boolean loading;
    public boolean equipmentEnabled;
    public int level;
    public int postCount;
    public long timestamp;
    /** The profile JSON last applied; profileData and userJson hold the same object. */
    public JSONObject profileJson;
    public JSONObject profileData;
    public JSONObject userJson;
    public JSONObject errors;

    // ---- loading state ----
    public int currentPage;
    /**
     * While false, loadProfile switches to the first-load state, selectProfileTab does not load
     * the tab, and canLoadMore returns false.
     */
    public boolean loaded;
    /**
     * Set to true by loadProfile and by refreshProfile(state) before the request goes out.
     */
    public boolean refreshing;
    public boolean refreshPending;
    public boolean tabsLocked;
    public boolean tabsLoaded;
    public int dataVersion;
    /**
     * Index into TAB_KEYS of the shown page; bannerGroup, targetTab and currentTabKey are set
     * together with it in onCreate and selectProfileTab.
     */
    public int currentTab;
    public int bannerGroup;
    public int targetTab;
    public String currentTabKey = TAB_KEYS[0];
    /**
     * -1 means no scroll position is waiting; shouldRestore and retryRestore act only on values of
     * 0 or more, and restorePosition, restoreAnchor and cancelPending reset it to -1.
     */
    public int scrollPosition = -1;
    public Runnable loadingMore;
    /**
     * A runnable posted on columnView; cancelPending removes it from the queue and clears this
     * field.
     */
    public Runnable pendingRestore;
    /** Tab states by key, in pager order; pageStates and listStates are the same map. */
    public final LinkedHashMap tabStates = new LinkedHashMap();
    public final LinkedHashMap pageStates = tabStates;
    public final LinkedHashMap listStates = tabStates;
    /**
     * extras and pendingHolders are handed to the PostListAdapter of every tab, so all five
     * adapters share these two objects.
     */
    public final HashMap extras = new HashMap();
    /**
     * boards and users are emptied by clearCache.
     */
    public final ArrayList boards = new ArrayList();
    /** The user's favourite folders of the last home page (get_profile's favorite_folders). */
    public final ArrayList<JSONObject> favoriteFolders = new ArrayList<>();
    /** The home tab's row of favourite folders. */
    public LinearLayout folderRow;
    public final ArrayList users = new ArrayList();
    public final ArrayList pendingHolders = new ArrayList();

    // ---- layout ----
    public ProfileColumnView columnView;
    public ProfileLayoutRunnable layoutRunnable;
    public AppBarLayout appBar;
    /**
     * pager, viewPager and contentPager all refer to the same ViewPager2.
     */
    public ViewPager2 pager;
    public ViewPager2 viewPager;
    public ViewPager2 contentPager;
    public TabStripView tabStrip;
    /**
     * Points at the current tab's pull-to-refresh layout; selectProfileTab moves it, and
     * recyclerHolder mirrors it.
     */
    public PullToRefreshLayout refreshLayout;
    public PullToRefreshLayout recyclerHolder;
    public Toolbar toolbar;
    public View topBar;
    public LinearLayout titleBar;
    public View spacer;
    /**
     * collapsedView refers to this same header view.
     */
    public LinearLayout headerView;
    public FrameLayout contentGroup;
    public View pendingView;
    public View contentView;
    public View emptyView2;
    public View collapsedView;
    public TextView headerTitle;
    public View secondaryView;
    public AvatarView avatarView;
    public TextView nameView;
    public TextView bioView;
    public TextView followerCountView;
    public TextView followingCountView;
    public TextView errorView;
    public Button actionButton;
    public ProgressBar progressBar;
    public ExpandableCardView cardView;
    public RoundedClipLayout clipLayout;
    /**
     * lastMax is the app bar height that applyHeight sets when the wide layout is active.
     */
    public int verticalOffset;
    public int sidebarWidth;
    public int lastPadding;
    public int lastMax;
    /**
     * applyPending resets both to 0 before it scrolls.
     */
    public int pendingX;
    public int pendingY;
    /**
     * The theme's text colour, used for names, menu items, folder names and unselected labels, and
     * as the toolbar title tint unless updateIcons asks for white.
     */
    public int iconTint;
    public int sheetColor;
    public boolean hasHeaderLayout = true;
    /**
     * updateStatusBar colours the status bar with the page background while this is true and makes
     * it transparent (colour 0) otherwise.
     */
    public boolean titleVisible;
    public boolean useWhiteIcon;
    public int totalCount;

    // ---- collaborators ----
    public final ForumClient forumClient = ForumClient.getInstance();
    public final ForumClient accentColor = forumClient;
    public final ForumClient viewModel = forumClient;
    /**
     * Shared by the adapters of all tabs; onCreate fills its colours and night-mode flag before
     * buildViews creates those adapters.
     */
    public final ViewConfig viewConfig = new ViewConfig();
    public final DisplayStyle displayStyle = new DisplayStyle();
    public ProfileListAdapter listAdapter;
    /**
     * Handles taps inside post cards and keeps a reference back to this activity.
     */
    public final PostActions postActionHandler = new PostActions(this);
    /** canPull is set while the app bar is fully expanded. */
    public final PullState dataSource = new PullState();

    // ---- read by the accessor classes ----
    public ProfileLoader loader;
    public StatsView statsView;
    public CollapsingToolbarLayout pageKey;
    public RatioImageView favoritesHelper;
    /** The current tab's list state, as getListState(currentTab) gives it. */
    public ProfileTabState listState;
    public DialogButtonModel active;
    public DialogButtonModel buttonModel;
    public DialogButtonModel dialogModel;
    public View anchorView;
    public View divider;
    public View profileView;
    public TextView avatarPicker;
    public TextView captionView;
    public TextView dateView;
    public TextView firstLoadView;
    public TextView headerText;
    public TextView infoText;
    public TextView isRtl;
    public TextView profileLabel;
    public TextView subtitle;
    public TextView subtitleView;
    public TextView summaryView;
    public TextView titleLabel;
    public TextView titleView;
    public String callback;
    public LinearLayout container;
    public LinearLayout formContainer;
    public LinearLayout headerLayout;
    public LinearLayout layout;
    public LinearLayout linearContainer;
    public LinearLayout profileLayout;
    public LinearLayout rootLayout;
    public FrameLayout frame;
    public ImageView profileImage;
    public MaterialCardView profileCard;
    public ExpandableCardView expandableView;
    public AppBarLayout.ScrollingViewBehavior emptyView;
    public StatusPanel statusPanel;
    public TopicPostPresenter presenter;
    public GridConfig gridConfig;
    public HashMap fieldMap;
    public HashMap profileMap;
    /**
     * items, listItems and recentItems are the same list object.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList listItems = items;
    public final ArrayList recentItems = items;
    public int colorValue;
    public int count;
    public int counterValue;
    public int itemCount;
    public int lastUpdate;
    public int pageCount;
    public int pageSize = 10;
    public int profileIndex;
    public int receiverRegistered;
    public int statusFlag;
    public boolean defaultTag;
    public boolean enabled;
    public boolean enabledFlag;
    public boolean expanded;
    public boolean hasPrimaryKey;
    public boolean lockC;
    public boolean locked;
    public boolean profileFlag;
    public boolean restoredFlag;
    public boolean secondaryKey;
    public boolean showBadge;
    public boolean stateFlag;
    public boolean visible;

    /**
     * Opens the profile of userId; an empty id opens nothing.
     */
    public static void openProfile(Context context, String userId) {
        // TextUtils.isEmpty is true for both null and "", so either one starts nothing.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Intent intent = new Intent(context, Profile.class);
        intent.putExtra(EXTRA_TARGET_UID, userId);
        context.startActivity(intent);
    }

    /**
     * From a post: the user id wins; a post without one (id 0) is opened by name.
     */
    public static void openProfile(Context context, String userName, long userId, Object sourceTag) {
        if (userId > 0) {
            openProfile(context, String.valueOf(userId));
        } else {
            openProfileByName(context, userName);
        }
    }

    /**
     * Starts the screen with only the name extra, so onCreate receives no user id in this case.
     */
    public static void openProfileByName(Context context, String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        Intent intent = new Intent(context, Profile.class);
        intent.putExtra("extra_target_name", userName);
        context.startActivity(intent);
    }

    /**
     * The next three methods are further entry points that delegate to openProfile or
     * openProfileByName.
     */
    public static void openUserProfile(Context context, String userId) {
        openProfile(context, userId);
    }

    public static void showUser(LiveRoomActivity activity, String userId) {
        openProfile(activity, userId);
    }

    public static void handleName(BaseActivity activity, String name) {
        openProfileByName(activity, name);
    }

    /**
     * Key of a post for de-duplication: its id, or "" when it has none.
     */
    public static String postKeyOf(JSONObject post) {
        if (post == null) {
            return "";
        }
        String type = post.optString("post_type", "post");
        String id = post.optString("id", post.optString("post_id", ""));
        return TextUtils.isEmpty(id) ? "" : type + ":" + id;
    }

    public static String getBoardKey(JSONObject board) {
        // Uses board_id, then id, then 0, so {"id":5} gives "5" and an object with neither gives
        // "0"; only null gives "".
        return board == null ? "" : String.valueOf(board.optInt("board_id", board.optInt("id", 0)));
    }

    /** LiveViewAccessors.saveProfileSafe's name for applyUserInfo below. */
    public static void saveProfile(JSONObject post, String userId, String displayName, String avatarUrl,
                                   String frameUrl, int verification) {
        // Same argument order as the method it calls.
        applyUserInfo(post, userId, displayName, avatarUrl, frameUrl, verification);
    }

    /**
     * Author fields of the page go onto each post that lacks them.
     */
    public static void applyUserInfo(JSONObject post, String userId, String displayName, String avatarUrl,
                                     String frameUrl, int verificationLevel) {
        // post must not be null; user_id and verification_level are filled only when the key is
        // missing, while the name, avatar and frame fields are also filled when they hold an empty
        // string.
        try {
            if (!post.has("user_id")) post.put("user_id", userId);
            if (TextUtils.isEmpty(post.optString("display_name"))) post.put("display_name", displayName);
            if (TextUtils.isEmpty(post.optString("avatar_url"))) post.put("avatar_url", avatarUrl);
            if (TextUtils.isEmpty(post.optString("avatar_frame_url"))) post.put("avatar_frame_url", frameUrl);
            if (!post.has("verification_level")) post.put("verification_level", verificationLevel);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The list is cleared first, so a null array leaves it empty; non-object entries are skipped,
     * and a null key keeps every object.
     */
    public static void applyArray(JSONArray array, ArrayList list, String key) {
        list.clear();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && (key == null || item.has(key))) {
                list.add(item);
            }
        }
    }

    /**
     * Builds a new list of only the JSONObject entries, in order; the list passed in is not
     * changed.
     */
    public static ArrayList filterItems(ArrayList list) {
        ArrayList out = new ArrayList();
        for (Object o : list) {
            if (o instanceof JSONObject) {
                out.add(o);
            }
        }
        return out;
    }

    public static RippleDrawable createRipple(int color, int rippleColor) {
        // With a null mask the ripple is bounded by the colour drawable's area.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), new ColorDrawable(color), null);
    }

    /** Shows the list once it holds items, else the empty view. */
    public static void updateEmptyState(ProfileTabState state, boolean animate) {
        // The empty view needs all three: no items, no load running and hasMore false, so it stays
        // hidden while the first page is expected; the list is made INVISIBLE rather than GONE, so
        // it keeps its place in the layout.
        boolean empty = state.items.isEmpty();
        if (state.emptyView != null) {
            state.emptyView.setVisibility(empty && !state.loading && !state.hasMore ? View.VISIBLE : View.GONE);
        }
        if (state.recyclerView != null) {
            state.recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** The progress bar runs while the first page of an empty list is loading. */
    public static void updateHistory(ProfileTabState state, boolean animate) {
        // Example: after startLoading (hasMore true) with no items the spinner shows; once an item
        // is present, or hasMore is false, it hides.
        if (state.progressBar != null) {
            state.progressBar.setVisibility(state.hasMore && state.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The footer shows only under a non-empty list with hasMore false; its text checks refreshing
     * (has_next) first, then enabled (true while loadMore's request runs), else the end-of-list
     * text.
     */
    public static void refreshFooter(ProfileTabState state) {
        if (state.hintView != null) {
            boolean show = !state.items.isEmpty() && !state.hasMore;
            state.hintView.setVisibility(show ? View.VISIBLE : View.GONE);
            state.hintView.setText(state.refreshing ? "正在加载…" : state.enabled ? "加载失败，点击重试" : "没有更多了");
        }
    }

    public static void refreshRecent(ProfileTabState state, boolean animate) {
        updateEmptyState(state, animate);
    }

    public static void setFooterVisible(ProfileTabState state, boolean visible) {
        if (state.hintView != null) {
            state.hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Order: progress bar, then empty view and list, then footer; each step reads only the state,
     * so the order does not change the result.
     */
    public static void refreshState(ProfileTabState state) {
        updateHistory(state, false);
        updateEmptyState(state, false);
        refreshFooter(state);
    }

    /**
     * Everything read from the intent and the colours must be set before buildViews, because the
     * views and each tab's adapter take these values when they are created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String uid = intent.getStringExtra(EXTRA_TARGET_UID);
        userId = uid == null ? "" : uid.trim();
        title = intent.getStringExtra("extra_target_name");
        currentTab = Math.max(0, Math.min(TAB_KEYS.length - 1, intent.getIntExtra(EXTRA_INITIAL_POST_TAB, 0)));
        bannerGroup = currentTab;
        targetTab = currentTab;
        currentTabKey = TAB_KEYS[currentTab];
        iconTint = getColor(R.color.Software_text);
        sheetColor = getColor(R.color.Software_background);
        viewConfig.accentColor = getColor(R.color.sailboat_accent);
        // The post cards: title and author in the text colour on the card colour.
        viewConfig.width = getColor(R.color.Software_CardBackground);
        viewConfig.height = iconTint;
        // True only when the night bit of uiMode is UI_MODE_NIGHT_YES.
        viewConfig.clickable = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // buildViews must run before loadProfile, which writes errorView and headerView and needs
        // currentTabKey's tab.
        buildViews();
        loadProfile();
    }

    /**
     * Builds the coordinator root: an app bar with the title bar, header card, error text and tab
     * strip, then the pager of tab pages under a scrolling behaviour; the relayout runnable is
     * posted once the content view is set.
     */
    private void buildViews() {
        columnView = new ProfileColumnView(this);
        columnView.setBackgroundColor(getColor(R.color.Software_background));
        layoutRunnable = new ProfileLayoutRunnable(this, (byte) 1);
        columnView.relayoutRunnable = layoutRunnable;

        appBar = new AppBarLayout(this);
        appBar.setElevation(0f);
        // The header's texts are in the text colour: the bar has the page's colour, not the theme's primary.
        appBar.setBackgroundColor(getColor(R.color.Software_background));
        // The offset listener is the source of the app bar's collapse progress for this activity.
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, (byte) 0));
        columnView.appBar = appBar;

        LinearLayout barContent = new LinearLayout(this);
        barContent.setOrientation(LinearLayout.VERTICAL);
        topBar = titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The menu handler's byte argument picks the action: 2 for the back arrow here, 1 for the
        // "···" item and 4 for the error text.
        toolbar.setNavigationOnClickListener(new ProfileMenuClickHandler(this, (byte) 2));
        titleBar.addView(toolbar, new LinearLayout.LayoutParams(0, ColorUtils.dipToPx(56), 1f));
        headerTitle = new TextView(this);
        headerTitle.setTextSize(17);
        headerTitle.setVisibility(View.GONE);
        toolbar.addView(headerTitle);
        TextView more = new TextView(this);
        more.setText("···");
        more.setTextSize(20);
        more.setPadding(ColorUtils.dipToPx(16), 0, ColorUtils.dipToPx(16), 0);
        more.setOnClickListener(new ProfileMenuClickHandler(this, (byte) 1));
        titleBar.addView(more);

        contentGroup = new FrameLayout(this);
        spacer = new View(this);
        // The 56dp spacer matches the title bar height, so that room is kept while the title bar
        // floats on top of the frame.
        contentGroup.addView(spacer, new FrameLayout.LayoutParams(-1, ColorUtils.dipToPx(56)));
        headerView = new LinearLayout(this);
        headerView.setOrientation(LinearLayout.VERTICAL);
        int pad = ColorUtils.dipToPx(20);
        headerView.setPadding(pad, 0, pad, ColorUtils.dipToPx(12));
        collapsedView = headerView;
        LinearLayout userRow = new LinearLayout(this);
        userRow.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new AvatarView(this);
        userRow.addView(avatarView, new LinearLayout.LayoutParams(ColorUtils.dipToPx(64), ColorUtils.dipToPx(64)));
        LinearLayout nameColumn = new LinearLayout(this);
        nameColumn.setOrientation(LinearLayout.VERTICAL);
        nameColumn.setPadding(ColorUtils.dipToPx(14), 0, 0, 0);
        nameView = new TextView(this);
        nameView.setTextSize(20);
        nameView.setTextColor(iconTint);
        nameView.setText(title == null ? "" : title);
        nameColumn.addView(nameView);
        bioView = new TextView(this);
        bioView.setTextSize(13);
        nameColumn.addView(bioView);
        userRow.addView(nameColumn, new LinearLayout.LayoutParams(0, -2, 1f));
        headerView.addView(userRow);
        LinearLayout countRow = new LinearLayout(this);
        countRow.setPadding(0, ColorUtils.dipToPx(12), 0, 0);
        countRow.setGravity(Gravity.CENTER_VERTICAL);
        followerCountView = new TextView(this);
        followingCountView = new TextView(this);
        // The counts show bare numbers (FollowResultCallback sets the follower count so), each
        // followed by its label.
        addCount(countRow, followerCountView, "粉丝");
        addCount(countRow, followingCountView, "关注");
        actionButton = new Button(this);
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(new FollowClick(this));
        countRow.addView(actionButton);
        headerView.addView(countRow);
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(-1, -2);
        // The header starts 80dp down the frame, below the spacer and the title bar.
        headerParams.topMargin = ColorUtils.dipToPx(80);
        contentGroup.addView(headerView, headerParams);
        // The title bar (sized by ProfileLayoutRunnable) lies over the spacer that keeps its room.
        contentGroup.addView(titleBar);
        barContent.addView(contentGroup);
        errorView = new TextView(this);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new ProfileMenuClickHandler(this, (byte) 4));
        barContent.addView(errorView, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(120)));

        // Starts with currentTab selected, using the accent colour for the selection and the text
        // colour for the other titles.
        tabStrip = new TabStripView(this, TAB_TITLES, currentTab, viewConfig.accentColor, iconTint,
                getColor(R.color.Software_background));
        tabStrip.tabSelectedListener = new ProfileTabListener(this);
        barContent.addView(tabStrip, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(44)));
        appBar.addView(barContent);
        columnView.addView(appBar, new CoordinatorLayout.LayoutParams(-1, -2));
        // A copy of the app bar's params is kept as the default, so later changes to the live
        // params do not alter it.
        columnView.defaultAppBarParams = new CoordinatorLayout.LayoutParams((CoordinatorLayout.LayoutParams) appBar.getLayoutParams());

        // tabStates is filled in TAB_KEYS order before the pager exists; getTab(currentTabKey)
        // below relies on the entry being present.
        for (String key : TAB_KEYS) {
            tabStates.put(key, createTab(key));
        }
        pager = PagerUtils.createPager(this, new ContainerAdapter(new PageSourceAdapter(this, (byte) 1), 0, 0));
        viewPager = pager;
        contentPager = pager;
        pager.registerOnPageChangeCallback(new PageChangeRelay(this, (byte) 4));
        CoordinatorLayout.LayoutParams pagerParams = new CoordinatorLayout.LayoutParams(-1, -1);
        pagerParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        columnView.addView(pager, pagerParams);
        columnView.sidebarView = pager;
        columnView.contentBehavior = pagerParams.getBehavior();
        columnView.defaultContentParams = new CoordinatorLayout.LayoutParams(pagerParams);
        // Jumps straight to the start page without animation.
        pager.setCurrentItem(currentTab, false);
        refreshLayout = getTab(currentTabKey).topPanel;
        recyclerHolder = refreshLayout;
        setContentView(columnView);
        // View.post queues the runnable for the UI thread, so it runs after setContentView has
        // attached the views.
        columnView.post(layoutRunnable);
    }

    /**
     * Each tab gets its own frame, pull-to-refresh layout, list, adapter over state.items and
     * scroll listener; the home tab also gets the folder strip above its list.
     */
    private ProfileTabState createTab(String key) {
        ProfileTabState state = new ProfileTabState(key);
        state.container = new FrameLayout(this);
        state.topPanel = new PullToRefreshLayout(this);
        state.topPanel.setOnRefreshListener(new TabRefresh(this, state));
        state.topPanel.setPullToRefreshCondition(new ProfileTabListener(this));
        state.recyclerView = state.topPanel.getRecyclerView();
        state.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the state's own items list; applyPage later hands it a copy
        // through setItems.
        state.loader = new PostListAdapter(this, state.items, viewConfig, null, extras, pendingHolders, displayStyle);
        state.loader.profileCard = new ProfileTabListener(this);
        state.recyclerView.setAdapter(state.loader);
        state.recyclerView.addOnScrollListener(new ProfileScrollListener(this, state, (byte) 0));
        if (TAB_KEYS[0].equals(key)) {
            // The home tab shows the user's favourite folders in a row above the posts.
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            HorizontalScrollView strip = new HorizontalScrollView(this);
            strip.setHorizontalScrollBarEnabled(false);
            folderRow = new LinearLayout(this);
            folderRow.setOrientation(LinearLayout.HORIZONTAL);
            strip.addView(folderRow);
            strip.setVisibility(View.GONE);
            column.addView(strip, new LinearLayout.LayoutParams(-1, -2));
            // Height 0 with weight 1 lets the list fill whatever the folder strip leaves.
            column.addView(state.topPanel, new LinearLayout.LayoutParams(-1, 0, 1f));
            state.container.addView(column, new FrameLayout.LayoutParams(-1, -1));
        } else {
            state.container.addView(state.topPanel, new FrameLayout.LayoutParams(-1, -1));
        }
        state.progressBar = new ProgressBar(this);
        state.progressBar.setVisibility(View.GONE);
        // A 32dp spinner centred over the tab; updateHistory switches it on and off.
        state.container.addView(state.progressBar, new FrameLayout.LayoutParams(ColorUtils.dipToPx(32), ColorUtils.dipToPx(32), Gravity.CENTER));
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无内容");
        empty.setVisibility(View.GONE);
        state.emptyView = empty;
        state.container.addView(empty, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        return state;
    }

    public ProfileTabState getTab(String key) {
        // Returns null for a key not in TAB_KEYS.
        return (ProfileTabState) tabStates.get(key);
    }

    public ProfileTabState getTabState(String key) {
        return getTab(key);
    }

    public ProfileTabState getListState(int position) {
        // The position is clamped first, so 9 gives the rating tab and -3 the home tab.
        return getTab(TAB_KEYS[Math.max(0, Math.min(TAB_KEYS.length - 1, position))]);
    }

    public boolean isCurrentTab(ProfileTabState state) {
        // Compares by reference against the clamped current tab's state.
        return state == getListState(currentTab);
    }

    public boolean isItemVisible(ProfileTabState state) {
        return isCurrentTab(state) && !isFinishing();
    }

    /**
     * After a page was shown (DispatchRunnable kind 2): the current tab loads again only when its
     * page came back empty while the server says more follow (refreshing holds has_next). Any
     * shown page ended the load, so reloading then would ask for the same page over and over.
     */
    public boolean shouldRefreshTab(ProfileTabState state) {
        return isCurrentTab(state) && !state.loading && state.items.isEmpty() && state.refreshing;
    }

    public boolean canLoadMore(ProfileTabState state) {
        // Depends only on activity-wide flags: the profile must be loaded, the user not banned,
        // and no block in either direction.
        return loaded && !banned && !blockedByMe && !hasBlockedMe;
    }

    public boolean shouldShowMore(ProfileTabState state) {
        return false;
    }

    public boolean shouldShowError(ProfileTabState state) {
        // An error display is allowed only for a tab without items.
        return state.items.isEmpty();
    }

    public boolean shouldRestore(ProfileTabState state) {
        // True only for the shown tab and only while a scroll position is stored.
        return isCurrentTab(state) && scrollPosition >= 0;
    }

    /**
     * Loads the profile (page 1 of the current tab), replacing what is shown.
     */
    public void loadProfile() {
        loadProfile(null);
    }

    public void loadProfile(String tab) {
        // An empty id shows the error text in state 3 and sends nothing.
        if (TextUtils.isEmpty(userId)) {
            errorView.setText("用户ID不正确");
            setState(3);
            return;
        }
        // The counter rises before the call, so the ResponseHandler gets the new value together
        // with the loaded flag as it was at the time of the request.
        refreshing = true;
        currentPage++;
        if (!loaded) {
            setState(1);
        }
        ((ApiClient2) forumClient.client).getUserProfile(userId, tab == null ? currentTabKey : tab,
                new ResponseHandler(this, currentPage, loaded));
    }

    public void refresh() {
        loadProfile(null);
    }

    public void refreshProfile() {
        refresh();
    }

    /** A tab's pull-to-refresh (TaggedDispatcher kind 6 hands the tab's state as its argument). */
    public void refreshProfile(ProfileTabState state) {
        // Loads the profile with this tab's key instead of the current tab's.
        refreshing = true;
        loadProfile(state.key);
    }

    /**
     * Stops the spinner of every tab; only when reload is true does a new profile request start.
     */
    public void refreshAll(boolean reload) {
        for (Object value : tabStates.values()) {
            ProfileTabState state = (ProfileTabState) value;
            if (state.topPanel != null) state.topPanel.setRefreshing(false);
        }
        if (reload) {
            loadProfile(null);
        }
    }

    /**
     * Clears the current tab and reloads its first page; offset rises here and again in
     * startLoading, so it grows by 2. Example: 3 items, so notifyItemRangeRemoved(0, 3) runs after
     * the clear.
     */
    public void reloadTab() {
        ProfileTabState state = getListState(currentTab);
        state.offset++;
        state.pageIndex = 1;
        int old = state.items.size();
        state.items.clear();
        if (old > 0) state.loader.notifyItemRangeRemoved(0, old);
        startLoading(state);
    }

    /** 0 shows the content, 1 the first-load progress, 2 the loaded profile, 3 the error text. */
    public void setState(int state) {
        if (errorView != null) errorView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        if (pager != null) pager.setVisibility(state == 3 ? View.GONE : View.VISIBLE);
        if (headerView != null) headerView.setVisibility(state == 1 || state == 3 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Stops only the current tab's spinner and redraws its progress, empty view and footer.
     */
    public void finishLoading() {
        ProfileTabState state = getListState(currentTab);
        if (state.topPanel != null) state.topPanel.setRefreshing(false);
        refreshState(state);
    }

    public void stopLoading() {
        finishLoading();
    }

    /**
     * Draws the profile JSON into the header and remembers the relationship fields.
     */
    public void applyProfile(JSONObject data) {
        // A reply that nests the user under "user" is unwrapped; otherwise the whole object is
        // read as the user.
        JSONObject user = data.optJSONObject("user");
        applyProfileJson(user != null ? user : data);
    }

    /**
     * Needs buildViews to have run, since it writes header views; profileJson, profileData,
     * userJson and errors all end up as this same object.
     */
    public void applyProfileJson(JSONObject json) {
        profileJson = json;
        profileData = json;
        userJson = json;
        errors = json;
        String id = json.optString("user_id", "");
        // The user id changes only for a non-empty id other than "0", so a reply without one keeps
        // the id from the intent.
        if (!TextUtils.isEmpty(id) && !"0".equals(id)) userId = id;
        title = json.optString("display_name", title == null ? "" : title);
        isSelf = json.optBoolean("is_self", false);
        isOwnProfile = isSelf;
        ownProfile = isSelf;
        following = json.optBoolean("is_following", false);
        isFollowing = following;
        isFollowedByMe = json.optBoolean("is_followed_by_me", false);
        blockedByMe = json.optBoolean("is_blocked_by_me", false);
        isBlockedByMe = blockedByMe;
        hasBlockedMe = json.optBoolean("has_blocked_me", false);
        bannedAccount = json.optBoolean("is_account_banned", false);
        banned = json.optBoolean("is_banned", false);
        followerCount = json.optInt("followers", json.optInt("follower_count", 0));
        followers = followerCount;
        level = json.optInt("level", 0);
        equipmentEnabled = json.optBoolean("equipment_enabled", false);
        nameView.setText(title);
        headerTitle.setText(title);
        bioView.setText(json.optString("signature", ""));
        followerCountView.setText(ColorUtils.formatCount(followerCount));
        // The following count reads "following", then "following_count", then 0, and is formatted
        // like the follower count.
        followingCountView.setText(ColorUtils.formatCount(json.optInt("following", json.optInt("following_count", 0))));
        avatarView.setAvatarFrame(json.optString("avatar_frame_url", ""));
        avatarView.setVerification(json.optInt("verification_level", 0));
        ImageLoader.getInstance(this).load(json.optString("avatar_url", ""), avatarView.getImageView(), ImageCategory.AVATAR);
        // Runs last, after the follow and block flags above are set.
        updateFollowButton();
    }

    /**
     * Each cell has weight 1 on width 0, so the two count cells split the room the follow button
     * leaves.
     */
    private void addCount(LinearLayout row, TextView countView, String label) {
        LinearLayout cell = new LinearLayout(this);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        cell.addView(countView);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setPadding(ColorUtils.dipToPx(4), 0, 0, 0);
        cell.addView(labelView);
        row.addView(cell, new LinearLayout.LayoutParams(0, -2, 1f));
    }

    /**
     * Returns false for null and changes nothing; otherwise it applies the object and returns
     * true.
     */
    public boolean applyUserInfo(JSONObject user) {
        if (user == null) {
            return false;
        }
        applyProfileJson(user);
        return true;
    }

    public void loadFromJson(JSONObject json) {
        applyProfileJson(json);
    }

    /**
     * Does nothing before a profile was applied; because the other profile fields hold the same
     * object, they see the new value too.
     */
    public void updateArrayField(String key, JSONArray value) {
        if (profileJson == null) {
            return;
        }
        try {
            profileJson.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Follow button: hidden on one's own page, "已关注" or "关注" otherwise.
     */
    public void updateFollowButton() {
        // The button is also hidden when either side has blocked the other.
        if (isSelf || blockedByMe || hasBlockedMe) {
            actionButton.setVisibility(View.GONE);
            return;
        }
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setEnabled(!followPending);
        actionButton.setText(following ? "已关注" : "关注");
    }

    /**
     * Applies one page of a tab. Returns true when the list is shown and the follow-up may wait
     * for the next draw.
     */
    public boolean applyPage(JSONObject page, boolean banned, ProfileTabState state) {
        this.banned = banned;
        // With banned true the array is null, so page 1 leaves the list empty and a later page
        // adds nothing.
        JSONArray array = banned ? null : page.optJSONArray("recent_posts");
        // The count is taken before the clear, so the return value compares against what was shown
        // before this page.
        int old = state.items.size();
        if (state.pageIndex <= 1) {
            state.items.clear();
        }
        if (array != null) {
            // Author fields come from the page's top level and are written only into posts that
            // lack them.
            String uid = page.optString("user_id", userId);
            String name = page.optString("display_name", "");
            String avatar = page.optString("avatar_url", "");
            String frame = page.optString("avatar_frame_url", "");
            int verification = page.optInt("verification_level", 0);
            for (int i = 0; i < array.length(); i++) {
                JSONObject post = array.optJSONObject(i);
                if (post != null) {
                    applyUserInfo(post, uid, name, avatar, frame, verification);
                    state.items.add(post);
                }
            }
        }
        JSONObject pagination = page.optJSONObject("pagination");
        state.refreshing = pagination != null && pagination.optBoolean("has_next", false);
        state.loading = false;
        state.enabled = false;
        state.loader.setItems(new ArrayList(state.items));
        if (state.topPanel != null) state.topPanel.setRefreshing(false);
        refreshState(state);
        // Example: 0 items before and 10 after gives true; 10 before plus a second page gives
        // false, as does 0 before and an empty page.
        return old == 0 && !state.items.isEmpty();
    }

    /**
     * Loads page 1 of a tab.
     */
    public void startLoading(ProfileTabState state) {
        // hasMore true makes the spinner show and keeps the empty view hidden while the list is
        // empty; the new offset goes to the callback with the state.
        state.hasMore = true;
        state.pageIndex = 1;
        state.offset++;
        refreshState(state);
        forumClient.fetchUserPosts(userId, state.key, 1, new PageResponseTask(this, state.offset, state, (byte) 0));
    }

    /** After a page was applied: the tab's footer, empty view and progress follow its state. */
    public void refreshTab(ProfileTabState state, int page) {
        // The page argument is not read; only the spinner and the state views are updated.
        if (state.topPanel != null) state.topPanel.setRefreshing(false);
        refreshState(state);
    }

    public void loadTab(ProfileTabState state, int page) {
        // Loads only a tab that is empty with hasMore false, so a tab already loading or holding
        // posts is left as it is.
        if (state.items.isEmpty() && !state.hasMore) {
            startLoading(state);
        }
    }

    /**
     * Loads the next page of a tab when it has more and nothing is loading.
     */
    public void loadMore(ProfileTabState state) {
        // Continues only when has_next is true, no page is loading, hasMore is false and
        // canLoadMore allows it.
        if (!state.refreshing || state.loading || state.hasMore || !canLoadMore(state)) {
            return;
        }
        state.loading = true;
        // With enabled and refreshing both true the footer text becomes the loading text;
        // pageIndex is not advanced here, and the request asks for pageIndex + 1, so page 1 leads
        // to page 2.
        state.enabled = true;
        state.offset++;
        refreshFooter(state);
        forumClient.fetchUserPosts(userId, state.key, state.pageIndex + 1,
                new PageLoadCallback(this, state.offset, state, state.pageIndex + 1, (byte) 0));
    }

    public void loadNextPage() {
        loadMore(getListState(currentTab));
    }

    public void loadPosts() {
        loadNextPage();
    }

    public void onPageLoaded(ProfileTabState state, JSONObject data) {
        // Stores has_next only; a reply without pagination counts as no next page.
        JSONObject pagination = data.optJSONObject("pagination");
        state.refreshing = pagination != null && pagination.optBoolean("has_next", false);
    }

    /**
     * The previous count is not read; the load flag is cleared and the tab redrawn.
     */
    public void finishPage(ProfileTabState state, int previousCount) {
        state.loading = false;
        refreshState(state);
    }

    public void showErrorState() {
        ProfileTabState state = getListState(currentTab);
        // The new text only becomes visible if updateEmptyState's conditions hold for the current
        // tab.
        if (state.emptyView instanceof TextView) {
            ((TextView) state.emptyView).setText("加载失败，下拉重试");
        }
        updateEmptyState(state, false);
    }

    public void selectTab(int position) {
        // Positions outside 0..TAB_KEYS.length-1 and a missing pager are ignored.
        if (pager != null && position >= 0 && position < TAB_KEYS.length) {
            pager.setCurrentItem(position, false);
        }
    }

    /**
     * The pager settled on a page: that tab becomes current and loads once.
     */
    public void selectProfileTab(int position) {
        // position must lie in 0..TAB_KEYS.length-1, because TAB_KEYS[position] is read without
        // clamping.
        currentTab = position;
        targetTab = position;
        currentTabKey = TAB_KEYS[position];
        tabStrip.selectTab(position, true);
        ProfileTabState state = getListState(position);
        refreshLayout = state.topPanel;
        recyclerHolder = refreshLayout;
        // Before the profile has loaded nothing is fetched here; after that loadTab fetches the
        // tab only when it is empty and idle.
        if (loaded) {
            loadTab(state, 0);
        }
    }

    public void setIndex(int index) {
        selectTab(index);
    }

    /**
     * Rebuilds the folder row from the reply: a null array clears it, non-object entries are
     * dropped, and the strip hides when no folder is left.
     */
    public void showFavoriteFolders(String emptyText, JSONArray folders) {
        favoriteFolders.clear();
        if (folders != null) {
            for (int i = 0; i < folders.length(); i++) {
                JSONObject folder = folders.optJSONObject(i);
                if (folder != null) favoriteFolders.add(folder);
            }
        }
        if (folderRow != null) {
            folderRow.removeAllViews();
            int pad = ColorUtils.dipToPx(12);
            for (JSONObject folder : favoriteFolders) {
                TextView item = new TextView(this);
                item.setText(folder.optString("name", ""));
                item.setTextColor(iconTint);
                item.setPadding(pad, pad / 2, pad, pad / 2);
                // A tap opens that folder of this user in the favourites screen.
                item.setOnClickListener(v -> {
                    Intent intent = new Intent(this, favorites.class);
                    // On one's own page the owner id is 0; otherwise it is the parsed user id,
                    // which is 0 if the id is not a number.
                    intent.putExtra("owner_id", isSelf ? 0L : parseLong(userId));
                    intent.putExtra("folder_id", folder.optLong("id"));
                    intent.putExtra("folder_name", folder.optString("name"));
                    startActivity(intent);
                });
                folderRow.addView(item);
            }
            ((View) folderRow.getParent()).setVisibility(favoriteFolders.isEmpty() ? View.GONE : View.VISIBLE);
        }
        ProfileTabState home = getTab(TAB_KEYS[0]);
        // The home tab's empty text changes only when there are neither folders nor posts.
        if (home.emptyView instanceof TextView && favoriteFolders.isEmpty() && home.items.isEmpty()) {
            ((TextView) home.emptyView).setText(emptyText);
        }
    }

    /**
     * Returns 0 for text that is not a number.
     */
    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void clearCache() {
        boards.clear();
        users.clear();
    }

    public void notifyDataChanged() {
        if (listAdapter != null) listAdapter.notifyDataSetChanged();
    }

    public void cancelPending() {
        // removeCallbacks stops the posted runnable from running; the stored position is dropped
        // as well.
        if (pendingRestore != null) {
            columnView.removeCallbacks(pendingRestore);
            pendingRestore = null;
        }
        scrollPosition = -1;
    }

    public int getBottomInset() {
        return ColorUtils.navigationBarHeight(this);
    }

    /**
     * The view is returned without a parent; the caller adds it.
     */
    public TextView addMenuItem(String text) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(iconTint);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setMinHeight(ColorUtils.dipToPx(52));
        return item;
    }

    public LinearLayout createItemLayout() {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        // RecyclerView layout params, so the row is meant for a RecyclerView parent: 72dp wide and
        // as tall as its content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ColorUtils.dipToPx(72), -2));
        return row;
    }

    public TextView createNameView(int topMargin) {
        TextView name = new TextView(this);
        name.setTextSize(12);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = topMargin;
        name.setLayoutParams(params);
        return name;
    }

    public void recalcLayout() {
        // Runs the layout runnable at once on the calling thread instead of posting it.
        layoutRunnable.run();
    }

    public void updateTopPadding() {
        // Sets each tab list's bottom padding to the navigation bar height, keeping its left, top
        // and right padding.
        for (Object value : tabStates.values()) {
            RecyclerView list = ((ProfileTabState) value).recyclerView;
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), getBottomInset());
        }
    }

    public void updateScrollRange() {
        // requestLayout makes the app bar measure again, which recomputes its scroll range.
        if (appBar != null) appBar.requestLayout();
    }

    public void applyPending(int x, int y) {
        // The stored values are cleared first; the current list scrolls only when y is non-zero,
        // so an x-only value does nothing.
        pendingX = 0;
        pendingY = 0;
        if (y != 0) {
            ProfileTabState state = getListState(currentTab);
            state.recyclerView.scrollBy(x, y);
        }
    }

    public void applyHeight() {
        if (appBar == null) return;
        ViewGroup.LayoutParams params = appBar.getLayoutParams();
        // The height is changed only in the wide layout.
        if (columnView.wideLayout) {
            params.height = lastMax;
            appBar.setLayoutParams(params);
        }
    }

    public void applyScrollFraction(float fraction) {
        // 0 means the bar is fully expanded, so pulling works only then. Scale example: fraction 0
        // gives 1, 0.5 gives 0.85, 1 gives 0.7.
        dataSource.canPull = fraction <= 0f;
        if (avatarView != null) {
            float scale = 1f - 0.3f * fraction;
            avatarView.setScaleX(scale);
            avatarView.setScaleY(scale);
        }
    }

    public void updateStatusBar() {
        getWindow().setStatusBarColor(titleVisible ? getColor(R.color.Software_background) : 0);
    }

    public void updateIcons(boolean white, boolean folded) {
        // White is used only when white is asked and folded is false; only the title text is
        // tinted.
        int tint = white && !folded ? getColor(R.color.white) : iconTint;
        headerTitle.setTextColor(tint);
    }

    public void showImage(String url, View source, String frameUrl, int padding, ImageCategory category) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A source that is not an ImageView loads into the header avatar instead.
        ImageView target = source instanceof ImageView ? (ImageView) source : avatarView.getImageView();
        ImageLoader.getInstance(this).load(url, target, category);
    }

    public void restorePosition(ProfileTabState state, RecyclerView.ViewHolder holder) {
        // Scrolls only when no holder was found for the position; the position is cleared in
        // either case.
        if (holder == null) {
            state.recyclerView.scrollToPosition(scrollPosition);
        }
        scrollPosition = -1;
    }

    public void restoreAnchor(ProfileTabState state, RecyclerView.ViewHolder holder) {
        scrollPosition = -1;
    }

    public void retryRestore() {
        // Unlike restorePosition, this keeps the position so it can be tried again.
        if (scrollPosition >= 0) {
            getListState(currentTab).recyclerView.scrollToPosition(scrollPosition);
        }
    }

    public void setHeaderVisible(boolean visible) {
        headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLoading(boolean loading, boolean animate) {
        this.loading = loading;
        // The progressBar field is pointed at the current tab's spinner before it is shown or
        // hidden.
        progressBar = getListState(currentTab).progressBar;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setFlag(boolean flag) {
        // The button is redrawn at once, so it is disabled while a follow request is pending.
        followPending = flag;
        updateFollowButton();
    }

    public void setFlagState(boolean flag) {
        setFlag(flag);
    }

    public void setLabelState(TextView label, boolean selected) {
        // Selected labels take the accent colour, the others the text colour.
        label.setTextColor(selected ? viewConfig.accentColor : iconTint);
    }

    /**
     * Wraps the label in a new row, adds the row to parent and returns the label so the caller can
     * change it.
     */
    public TextView createRow(LinearLayout parent, String text, int color) {
        LinearLayout row = new LinearLayout(this);
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextColor(color);
        row.addView(label);
        parent.addView(row);
        return label;
    }

    /** Fades the whole page, as LiveViewAccessors.setProfileAlpha asks. */
    public void setAlpha(float alpha) {
        getWindow().getDecorView().setAlpha(alpha);
    }

    public String formatValue(String value) {
        // Empty or null text is shown as "0".
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    public int countPages() {
        // One state per tab key, so 5.
        return tabStates.size();
    }

    public void refreshBadges() {
        // A missing profile clears the badge to level 0.
        avatarView.setVerification(profileJson == null ? 0 : profileJson.optInt("verification_level", 0));
    }

    public void runProfileAction() {
        // Runs the same checks and request as a tap on the follow button.
        new FollowClick(this).onClick(actionButton);
    }

    /**
     * Follow or unfollow; signed-out users go to login first.
     */
    static final class FollowClick implements View.OnClickListener {
        final Profile profile;

        FollowClick(Profile profile) {
            this.profile = profile;
        }

        @Override
        public void onClick(View v) {
            Profile p = profile;
            // Ignores taps while a request is pending or when no user id is known; signed-out
            // users are sent to login before any request.
            if (p.followPending || TextUtils.isEmpty(p.userId)) {
                return;
            }
            if (TextUtils.isEmpty(AppSettings.getToken())) {
                SessionUtils.redirectToLogin(p);
                return;
            }
            boolean wasFollowing = p.following;
            // The callback receives the action label and the state before the tap.
            FollowResultCallback callback = new FollowResultCallback(p, wasFollowing ? "取消关注" : "关注", wasFollowing, (byte) 0);
            if (wasFollowing) {
                p.forumClient.unfollowUser(callback, p.userId);
            } else {
                p.forumClient.followUser(callback, p.userId);
            }
        }
    }

    /** Pull to refresh on a tab reloads the profile and that tab's first page. */
    static final class TabRefresh implements RefreshListener {
        final Profile profile;
        final ProfileTabState state;

        TabRefresh(Profile profile, ProfileTabState state) {
            this.profile = profile;
            this.state = state;
        }

        @Override
        public void onRefresh() {
            // The tab's state goes along, so the reload asks for that tab's key.
            profile.refreshProfile(state);
        }
    }

    /** Pull-to-refresh state of the tab lists. */
    public static final class PullState {
        /**
         * Starts true; applyScrollFraction updates it as the app bar moves.
         */
        public boolean canPull = true;
    }

    /**
     * Clicks inside the post cards of the tabs (see PostActionCallback).
     */
    public static final class PostActions {
        final Profile profile;

        PostActions(Profile profile) {
            this.profile = profile;
        }

        public void openTopic(String id) {
            // Non-numeric ids and ids of 0 or less open nothing.
            long postId;
            try {
                postId = Long.parseLong(id);
            } catch (NumberFormatException e) {
                return;
            }
            if (postId > 0) {
                TopicPostDetail.openPost(profile, postId);
            }
        }

        /** A user other than the one shown opens their page. */
        public void onUserClick(String userId) {
            // A tap on the user already shown, or on an empty id, opens nothing.
            if (!TextUtils.isEmpty(userId) && !userId.equals(profile.userId)) {
                openProfile(profile, userId);
            }
        }

        /** A vote was cast in a post of the current tab: reload that tab. */
        public void onIndexedClick(int itemId, String option, String voteType) {
            // The option and vote arguments are not read; the current tab is cleared and loads its
            // first page again.
            profile.reloadTab();
        }

        /**
         * Likes or unlikes a post: the shown state changes at once and LikeResultHandler settles
         * it from the reply, or puts it back on failure.
         */
        public void dispatchItemAction(String itemId, boolean answer, boolean wasLiked, int likeCount,
                                       LikeController likeController, View view) {
            // requireLogin returns false when the user must sign in first, and nothing else
            // happens then.
            if (!SessionUtils.requireLogin(profile)) {
                return;
            }
            long postId;
            try {
                postId = Long.parseLong(itemId);
            } catch (NumberFormatException e) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(profile, "帖子 ID 异常", 0).show();
                return;
            }
            boolean liked = !wasLiked;
            // The count never drops below 0: liking at 4 shows 5, unliking at 0 stays at 0.
            int nextCount = Math.max(0, likeCount + (liked ? 1 : -1));
            likeController.liked.set(liked);
            likeController.likeCount.set(nextCount);
            // The view is disabled before the request, so it cannot send a second like for the
            // same post; LikeResultHandler gets both the old and the new state.
            view.setEnabled(false);
            profile.forumClient.likePost(postId, new LikeResultHandler(profile, view, likeController, wasLiked, likeCount, liked, nextCount, (byte) 0));
        }
    }
}
