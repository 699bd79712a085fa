package app.discover;

import app.adapter.ActivityHolder;
import app.adapter.UiEventConsumer;
import com.google.android.material.appbar.AppBarLayout;
import app.appversions.FollowResultCallback;
import app.appversions.SoftwareRowView;
import app.auth.HomeTabCallback;
import app.auth.HomeTabCallback;
import androidx.core.content.ContextCompat;
import com.google.android.material.card.MaterialCardView;
import app.community.feed.TopicTags;
import app.content.ProfileCache;
import app.typelib.DrawableFactory;
import app.largetitle.ActionButtonManager;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.listeners.DispatchRunnable;
import app.media2.ImageLoader;
import app.picker.ExpandableCardView;
import app.picker.HeaderImageView;
import app.picker.RevealBarView;
import app.receiver.ReceiverHelper;
import app.refresh.PullToRefreshLayout;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.shape3.CircleDrawable;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.topics.TopicListAdapter;
import app.ui.settings.ExpandableLayout;
import app.ui.settings.PickerItem;
import app.ui.settings.ReflowListener;
import app.ui2.ItemViews;
import app.ui2.StaggeredSpanUtil;
import app.ui3.FolderListBinder;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileCardView extends LinearLayout {
    /**
     * Host activity; it supplies colors, drawables and styled attributes, is the context of every
     * child view, and registers and unregisters the refresh receiver.
     */
    public final galaxy activity;
    /**
     * Read once in the constructor and reused for every label, title and icon tint, so a theme
     * change after construction does not reach these views.
     */
    public final int textColor; 
    public final HeaderImageView pageContainer;
    public final RecyclerView recyclerView;
    public final SoftwareRowView pageKey; 
    public final LinearLayout shortcutsContainer; 
    public final TopicListAdapter followedAdapter;
    public final ExpandableCardView followedSection;
    public final TopicListAdapter frequentAdapter;
    public final ExpandableCardView frequentSection;
    public final MaterialCardView favoritesCard;
    /**
     * Favorite folders for the current account; null means none are known yet. When it is
     * non-empty, updateFavoritesTitle uses its JSON text as the change key instead of the given
     * title.
     */
    public JSONArray favoriteFolders;
    /**
     * Last key bound into the favorites card; updateFavoritesTitle skips rebinding when the new
     * key equals it, and refresh sets it to null to force one rebind.
     */
    public String lastFavoritesTitle;
    public final MaterialCardView growthCard;
    public final TextView levelView;
    public final TextView growthView;
    public final FrameLayout progressTrack;
    public final RevealBarView progressBar;
    
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView statsView;
    public final AppCompatButton actionButton;
    
    /**
     * Backing list shared by reference with followedAdapter; it is cleared and refilled in place,
     * followed by notifyDataSetChanged, so the adapter always sees the same list object.
     */
    public final ArrayList<JSONObject> followedTopics = new ArrayList<>(); 
    /**
     * Backing list shared by reference with frequentAdapter, kept the same way as followedTopics.
     */
    public final ArrayList<JSONObject> frequentTopics = new ArrayList<>();
    /**
     * Profile JSON last applied by updateUserInfo; refresh clears it on an account change and
     * reads the profile cache only while it is null.
     */
    public JSONObject userInfo;
    public String userId;
    /**
     * Account and token that the loaded data belongs to; refresh compares them with AppSettings to
     * decide whether everything must be cleared and requested again.
     */
    public String currentUserId;
    public String currentAccountKey;
    public String currentToken;
    /**
     * Level progress from 0 to 100; -1 means nothing is known yet, and updateProgress does nothing
     * while it is negative.
     */
    public int levelProgressPercent = -1;
    /**
     * Set only on the snapshot restore path; while it stays true and the same account is logged
     * in, refresh updates labels and visibility but reloads nothing.
     */
    public boolean initialLoaded;
    /**
     * Whether the bar's reveal has already run. While false, updateProgress resets the bar to
     * fraction 0 and schedules the reveal; stopReveal snaps the bar to full only when this is
     * true.
     */
    public boolean revealed;
    /**
     * The loaded and failed flags below choose the placeholder text of each topic section; the set
     * methods mark a section loaded and not failed, even when given null.
     */
    public boolean frequentLoaded;
    public boolean frequentLoadFailed;
    public boolean followedLoaded;
    public boolean followedLoadFailed;
    /**
     * These three flags keep the user-info, followed and favorites requests from starting twice;
     * refresh clears them only when the account or token changes.
     */
    public boolean fetchStarted;
    public boolean followedRequested;
    public boolean favoritesRequested;
    /**
     * Incremented on every account or token change and captured into each request's handler, so a
     * response started for an earlier account carries an older id than the current one.
     */
    public int requestId;
    public boolean receiverRegistered = false;
    public ValueAnimator revealAnimator;
    /**
     * One shared instance, so the removeCallbacks calls in updateProgress and stopReveal cancel
     * exactly the reveal that was posted.
     */
    public final ActionRunnable revealRunnable = new ActionRunnable(this, (byte) 1);
    public final ForumClient requestQueue = ForumClient.getInstance();
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow;
     * receiverRegistered keeps both sides paired.
     */
    public final ReceiverHelper refreshReceiver = new ReceiverHelper(this, (byte) 5);

    public ProfileCardView(galaxy activity) {
        super(activity);
        this.activity = activity;
        // Called before any color, setting or login state is read in the rest of the constructor.
        AppSettings.migrateBetaFlag(activity);
        this.textColor = activity.getColor(R.color.Software_text);

        int pageSurfaceColor = activity.getColor(R.color.Software_CardBackground);
        int toolbarSurfaceColor = activity.getColor(R.color.Software_background);
        
        // Bottom clearance uses the navigation bar height, or 16dp when it reports zero or less,
        // plus 65dp, plus a 25dp drag bar. At density 1 with no reported bar: 16 + 65 = 81, plus
        // 25 gives 106 px of bottom padding on the list.
        int navigationBarHeight = ColorUtils.navigationBarHeight(activity);
        if (navigationBarHeight <= 0) {
            navigationBarHeight = ColorUtils.dipToPx(16);
        }
        int bottomClearance = navigationBarHeight + ColorUtils.dipToPx(65);
        int dragBarHeight = ColorUtils.dipToPx(25);
        int dragBarTotalSpace = bottomClearance + dragBarHeight;

        // Toolbar color with alpha 148 of 255, about 58 percent opaque, for the mask drawn by the
        // header container.
        int statusBarMaskColor = Color.argb(148, 
                Color.red(toolbarSurfaceColor), 
                Color.green(toolbarSurfaceColor), 
                Color.blue(toolbarSurfaceColor));

        pageContainer = new HeaderImageView(activity, toolbarSurfaceColor, statusBarMaskColor);
        pageContainer.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // System insets are not applied by the framework here; the status bar height is instead
        // added to the list's top padding below.
        pageContainer.setFitsSystemWindows(false);

        ActionButtonManager manager = new ActionButtonManager();
        ScaffoldConfig state = manager.config;
        // The toolbar carries no title text; instead, the name and stats views are handed to the
        // header container as overlay views further down.
        state.title = "";
        state.titleEnabled = false;
        state.statusBarHeight = ColorUtils.statusBarHeight(activity);
        state.backgroundColor = toolbarSurfaceColor;
        state.scrollFlags = 0;
        state.titleColor = textColor;
        state.expandedTextColor = textColor;
        state.collapsedTextColor = textColor;
        state.actionMode = 0;
        state.navigationMode = 0;
        state.pinned = true;
        
        // Zero minimum buttons, so the bar is valid even without actions; the three icon buttons
        // are added below in display order.
        manager.setMinButtons(0);
        state.maxLines = Math.max(-1, ColorUtils.dipToPx(8));
        manager.setButtonSize(ColorUtils.dipToPx(48));
        state.shadowRadius = Math.max(0, ColorUtils.dipToPx(5));
        state.layoutMode = 3;

        // Each action gets its own callback object; the byte or int passed with this view selects
        // the handler inside that class.
        manager.addButton(DialogButtonModel.createIconButton(R.drawable.ic_qr_login, "二维码名片", new HomeTabCallback(activity, (byte) 4)));
        manager.addButton(DialogButtonModel.createIconButton(R.drawable.ic_scan, "扫一扫", new ShortcutClickListener(this, 27)));
        manager.addButton(DialogButtonModel.createIconButton(R.drawable.ic_gear, "设置", new ShortcutClickListener(this, 25)));

        // The validated config replaces the local one, so the status bar and minimum heights used
        // for the list padding come from the checked values.
        state = manager.validate();
        
        Toolbar toolbar = ToolbarHelper.createCollapsibleAppBar(activity, pageContainer, state);
        // The page shows no navigation icon or back action in its toolbar.
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationOnClickListener(null);

        PullToRefreshLayout pullRefreshLayout = new PullToRefreshLayout(activity, 0);
        pullRefreshLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(-1, -1));
        pullRefreshLayout.setMaxOverscrollDistanceDp(160);
        // Pull to refresh and its indicator are off, but the layout still allows up to 160dp of
        // overscroll.
        pullRefreshLayout.setPullToRefreshEnabled(false);
        pullRefreshLayout.setRefreshIndicatorVisible(false);

        pageContainer.addView(pullRefreshLayout);

        recyclerView = pullRefreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setClipToPadding(false);
        // Top padding equals status bar height plus toolbar minimum height, so the first row
        // starts below the pinned bar; with clipToPadding off, content still scrolls beneath the
        // bar and the bottom clearance.
        recyclerView.setPadding(0, state.statusBarHeight + state.minHeight, 0, dragBarTotalSpace);
        // No item animator, so rebinding the single content item does not animate.
        recyclerView.setItemAnimator(null);

        // All cards go into this one layout's content area, which becomes the only item of the
        // list adapter once it is built.
        ExpandableLayout page = new ExpandableLayout(activity);
        ViewGroup content = page.contentLayout;

        LayoutParams pageParams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 
            ViewGroup.LayoutParams.WRAP_CONTENT);
            
        page.setLayoutParams(pageParams);
        page.setPadding(ColorUtils.dipToPx(18), 0, ColorUtils.dipToPx(18), ColorUtils.dipToPx(25));

        // 个人信息框
        MaterialCardView infoCard = new MaterialCardView(activity, null, R.attr.cardViewStyle);
        LinearLayout.LayoutParams infoCardParams = new LayoutParams(-1, -2);
        infoCardParams.topMargin = ColorUtils.dipToPx(10);
        infoCard.setLayoutParams(infoCardParams);
        infoCard.setCardElevation(0);
        infoCard.setCardBackgroundColor(Color.TRANSPARENT);
        content.addView(infoCard);

        LinearLayout infoContentLayout = new LinearLayout(activity);
        infoContentLayout.setLayoutParams(new LayoutParams(-1, -2));
        infoContentLayout.setOrientation(LinearLayout.VERTICAL);
        infoContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        infoContentLayout.setPadding(0, 0, 0, ColorUtils.dipToPx(5));
        infoCard.addView(infoContentLayout);

        LinearLayout userInfoLayout = new LinearLayout(activity);
        userInfoLayout.setLayoutParams(new LayoutParams(-1, -2));
        userInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        userInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoContentLayout.addView(userInfoLayout);

        MaterialCardView avatarCard = new MaterialCardView(activity, null, R.attr.cardViewStyle);
        int avatarSize = ColorUtils.dipToPx(60);
        avatarCard.setId(View.generateViewId());
        avatarCard.setLayoutParams(new RelativeLayout.LayoutParams(avatarSize, avatarSize));
        avatarCard.setCardBackgroundColor(Color.TRANSPARENT);
        // A radius of half the 60dp side turns the square card into a circle that clips the avatar
        // image.
        avatarCard.setRadius(avatarSize / 2f);
        avatarCard.setCardElevation(0);
        avatarView = new ImageView(activity);
        avatarView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The launcher icon stays as the avatar until updateUserInfo gets a non-empty avatar URL.
        avatarView.setImageDrawable(activity.getDrawable(R.mipmap.ic_launcher)); 
        avatarCard.addView(avatarView);
        userInfoLayout.addView(avatarCard);
        
        avatarView.setOnClickListener(new ActionClickListener(this, (byte) 1));

        LinearLayout userTextLayout = new LinearLayout(activity);
        // Zero width with weight 1 lets the name column take all space between the avatar and the
        // fixed 70dp button.
        LinearLayout.LayoutParams userTextLayoutParams = new LayoutParams(0, -2, 1);
        userTextLayoutParams.leftMargin = ColorUtils.dipToPx(16);
        userTextLayout.setLayoutParams(userTextLayoutParams);
        userTextLayout.setOrientation(LinearLayout.VERTICAL);
        userInfoLayout.addView(userTextLayout);

        nameView = new TextView(activity);
        nameView.setLayoutParams(new LayoutParams(-2, -2));
        nameView.setText("用户名最多七字"); 
        nameView.setTextColor(textColor);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        userTextLayout.addView(nameView);

        statsView = new TextView(activity);
        LinearLayout.LayoutParams statsParams = new LayoutParams(-2, -2);
        statsParams.topMargin = ColorUtils.dipToPx(4);
        statsView.setLayoutParams(statsParams);
        statsView.setText(String.format("%d 关注 | %d 粉丝 | %d 动态", 0, 0, 0)); 
        statsView.setTextColor(textColor);
        statsView.setAlpha(0.5f);
        statsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        userTextLayout.addView(statsView);

        // The label depends on login state at construction; refresh sets it again each time it
        // runs.
        String loginButtonText = SessionUtils.isLoggedIn() ? "主页" : "登录";
        
        actionButton = ItemViews.createButton(activity, loginButtonText, 14, pageSurfaceColor,
                textColor, 25, 0, 0, 0);
        
        int actionButtonWidth = ColorUtils.dipToPx(70);
        int actionButtonHeight = ColorUtils.dipToPx(34);
        LinearLayout.LayoutParams actionButtonParams = new LayoutParams(actionButtonWidth, actionButtonHeight);
        actionButtonParams.leftMargin = ColorUtils.dipToPx(12);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setLayoutParams(actionButtonParams);
        
        actionButton.setOnClickListener(new ShortcutClickListener(this, 13));
        userInfoLayout.addView(actionButton);

        // 等级栏
        int surfaceBase = activity.getColor(R.color.Software_background);
        // Night mode is read from the configuration's night mask and decides the surface shades of
        // the level card and its track.
        boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES; 
        growthCard = new MaterialCardView(activity, null, R.attr.cardViewStyle);
        // The level card is shown only while logged in; refresh toggles the same visibility later.
        growthCard.setVisibility(SessionUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams growthCardParams = new LayoutParams(-1, -2);
        growthCardParams.topMargin = ColorUtils.dipToPx(18);
        growthCard.setLayoutParams(growthCardParams);
        growthCard.setRadius(ColorUtils.dipToPx(28));
        growthCard.setCardElevation(0);
        growthCard.setCardBackgroundColor(ColorUtils.surfaceColor(surfaceBase, 1, isDarkMode));
        infoContentLayout.addView(growthCard);

        LinearLayout growthContent = new LinearLayout(activity);
        growthContent.setOrientation(LinearLayout.HORIZONTAL);
        growthContent.setGravity(Gravity.CENTER_VERTICAL);
        growthContent.setPadding(0, ColorUtils.dipToPx(14), ColorUtils.dipToPx(18), ColorUtils.dipToPx(14));
        growthCard.addView(growthContent);

        levelView = new TextView(activity);
        levelView.setLayoutParams(new LayoutParams(0, -2, 1));
        levelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        levelView.setTypeface(Typeface.DEFAULT_BOLD);
        levelView.setTextColor(textColor);
        levelView.setGravity(Gravity.CENTER);
        growthContent.addView(levelView);

        LinearLayout growthBody = new LinearLayout(activity);
        growthBody.setLayoutParams(new LayoutParams(0, -2, 3));
        growthBody.setOrientation(LinearLayout.VERTICAL);
        growthContent.addView(growthBody);

        growthView = new TextView(activity);
        growthView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        growthView.setTypeface(Typeface.DEFAULT_BOLD);
        growthView.setTextColor(textColor);
        growthView.setText("成长值加载中...");
        growthBody.addView(growthView);

        progressTrack = new FrameLayout(activity);
        LinearLayout.LayoutParams progressTrackParams = new LayoutParams(-1, ColorUtils.dipToPx(12));
        progressTrackParams.topMargin = ColorUtils.dipToPx(5);
        progressTrack.setLayoutParams(progressTrackParams);
        progressTrack.setBackground(new CircleDrawable(ColorUtils.surfaceColor(surfaceBase, 3, isDarkMode)));
        // INVISIBLE instead of GONE keeps the track measured and laid out, which updateProgress
        // needs because it returns early while the track width is zero.
        progressTrack.setVisibility(View.INVISIBLE);
        growthBody.addView(progressTrack);

        progressBar = new RevealBarView(activity);
        // Zero width until updateProgress computes a width from levelProgressPercent; the height
        // fills the 12dp track.
        FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(0, -1);
        progressBarParams.gravity = Gravity.START;
        progressBar.setLayoutParams(progressBarParams);
        int defaultStartColor = Color.parseColor("#7986CB");
        int defaultEndColor = Color.parseColor("#5C6BC0");
        // The shader is rebuilt and redrawn only when the default colors differ from the bar's
        // current ones.
        if (progressBar.startColor != defaultStartColor || progressBar.endColor != defaultEndColor) {
            progressBar.startColor = defaultStartColor;
            progressBar.endColor = defaultEndColor;
            progressBar.updateShader();
            progressBar.invalidate();
        }

        progressTrack.addView(progressBar);

        // Reports layout changes of the track, whose width is the value updateProgress scales the
        // bar to.
        progressTrack.addOnLayoutChangeListener(new LayoutChangeListener2(this, (byte) 1));

        // 快捷显示区
        LinearLayout quickAndButtonsLayout = new LinearLayout(activity);
        quickAndButtonsLayout.setOrientation(LinearLayout.VERTICAL);
        quickAndButtonsLayout.setLayoutParams(new LayoutParams(-1, -2));
        content.addView(quickAndButtonsLayout);
        
        pageKey = new SoftwareRowView(activity);
        LinearLayout.LayoutParams pageKeyParams = new LayoutParams(-1, -2);
        pageKeyParams.topMargin = ColorUtils.dipToPx(5);
        quickAndButtonsLayout.addView(pageKey, pageKeyParams);
        
        shortcutsContainer = new LinearLayout(activity);
        shortcutsContainer.setOrientation(LinearLayout.VERTICAL);
        shortcutsContainer.setLayoutParams(new LayoutParams(-1, -2));
        quickAndButtonsLayout.addView(shortcutsContainer);
        // Called after shortcutsContainer is assigned, because buildShortcuts returns at once
        // while it is null.
        buildShortcuts();

        // 关注的话题
        followedAdapter = new TopicListAdapter(activity, textColor, followedTopics, new HomeTabCallback(activity, (byte) 6));
        followedSection = new ExpandableCardView(activity, pageSurfaceColor, textColor, "关注的话题", followedAdapter, "关注话题加载中…");
        followedSection.setTopMargin(5);
        followedSection.setHeaderAction(new ShortcutClickListener(this, 18));
        content.addView(followedSection);

        // 常去的话题
        frequentAdapter = new TopicListAdapter(activity, textColor, frequentTopics, new HomeTabCallback(activity, (byte) 7));
        frequentSection = new ExpandableCardView(activity, pageSurfaceColor, textColor, "我常去的话题", frequentAdapter, "常去话题加载中…");
        frequentSection.setTopMargin(5);
        frequentSection.setHeaderAction(new ShortcutClickListener(this, 22));
        content.addView(frequentSection);

        // 收藏夹
        favoritesCard = new MaterialCardView(activity, null, R.attr.cardViewStyle);
        favoritesCard.setRadius(ColorUtils.dipToPx(18));
        favoritesCard.setCardElevation(0);
        favoritesCard.setCardBackgroundColor(pageSurfaceColor);
        LinearLayout.LayoutParams favoritesCardParams = new LayoutParams(-1, -2);
        favoritesCardParams.topMargin = ColorUtils.dipToPx(5);
        favoritesCard.setLayoutParams(favoritesCardParams);
        content.addView(favoritesCard);
        // lastFavoritesTitle is still null, so this first call always binds the card with the
        // loading title.
        updateFavoritesTitle("收藏夹加载中…");

        recyclerView.setAdapter(new ActivityHolder(page));

        // The cast requires createCollapsibleAppBar to place the toolbar directly inside an
        // AppBarLayout; any other parent throws ClassCastException.
        AppBarLayout appBar = (AppBarLayout) toolbar.getParent();
        View[] titleViews = {nameView, statsView};
        // These references are all assigned before applyScrollState, which runs only after every
        // reference is set.
        pageContainer.headerView = appBar;
        pageContainer.anchorView = pullRefreshLayout; 
        pageContainer.recyclerView = recyclerView;
        pageContainer.scrollParent = page;
        pageContainer.contentView = progressTrack;
        pageContainer.overlayViews = titleViews;
        appBar.setFitsSystemWindows(false);
        appBar.setStateListAnimator(null);
        appBar.setElevation(0.0F);
        pageContainer.setBackgroundColor(pageContainer.dark ? pageContainer.colorDark : pageContainer.colorLight);
        View header = pageContainer.headerView;
        if (header != null) {
            // The app bar is made transparent so the container's own background and header image
            // show through it.
            header.setBackgroundColor(0);
        }
        pageContainer.applyScrollState();

        // Returns the state remembered under this key, or null, with the supplier built from this
        // view; the cast requires that state to be a TopicSnapshot.
        TopicSnapshot cachedSnapshot = (TopicSnapshot) WuiPageState.rememberState(activity, "galaxy.my", new PageDataSupplier(this, (byte) 2));
        // The restore path needs both a login and profile data in the snapshot; any other case
        // goes through a full refresh.
        if (SessionUtils.isLoggedIn() && cachedSnapshot != null && cachedSnapshot.meta != null) {
            initialLoaded = true;
            // The identity is taken from the current settings, so a later refresh with the same
            // account and token returns early instead of reloading.
            currentAccountKey = AppSettings.getUsername();
            currentUserId = currentAccountKey;
            currentToken = AppSettings.getToken();
            // The reveal state carries over, so a bar already revealed in the snapshot is not
            // animated again.
            revealed = cachedSnapshot.dirty;
            updateUserInfo(cachedSnapshot.meta);
            // The two snapshot flags decide whether each topic list is restored; a section not
            // restored keeps its loading text.
            if (cachedSnapshot.isRefreshing) setFollowedTopics(new JSONArray(cachedSnapshot.hiddenList));
            if (cachedSnapshot.isLoading) setFrequentTopics(new JSONArray(cachedSnapshot.orderList));
            // favoriteFolders is assigned inside the condition; restored folders take the
            // empty-state text, and a null value keeps the loading text.
            updateFavoritesTitle((favoriteFolders = cachedSnapshot.topicsArray) != null ? "暂无收藏夹" : "收藏夹加载中…");
            WuiPageState.restoreRecyclerState(recyclerView, cachedSnapshot.extras);
            // Posted, so the snapshot step runs after the constructor has returned and the
            // container has been added.
            post(new DispatchRunnable(this, cachedSnapshot, (byte) 17));
        } else refresh();

        // The finished container is the only direct child of this layout.
        addView(pageContainer);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a logged-out state matches a stored pair of
     * null user id and token.
     */
    public static boolean isSameAccount(String userId, String token) {
        return TextUtils.equals(userId, AppSettings.getUsername()) && TextUtils.equals(token, AppSettings.getToken());
    }

    /**
     * The placeholder is chosen in a fixed order: missing token, then failure, then not yet
     * loaded, then loaded but empty; hasContent tells the section whether rows exist.
     */
    public final void updateFollowedHeader() {
        if (followedSection == null) return;
        boolean hasContent = !followedTopics.isEmpty();
        String emptyText;
        if (TextUtils.isEmpty(AppSettings.getToken())) emptyText = "登录后查看关注的话题";
        else if (followedLoadFailed) emptyText = "关注话题加载失败";
        else if (!followedLoaded) emptyText = "关注话题加载中…";
        else emptyText = "暂未关注话题";
        followedSection.showEmpty(emptyText, hasContent);
    }

    /**
     * stopReveal runs before revealed is cleared, so a bar already revealed is first snapped to
     * full and only then marked for a new reveal.
     */
    public final void reset() {
        stopReveal();
        revealed = false;
        // Setting -1 makes updateProgress a no-op until new profile data sets a percent.
        levelProgressPercent = -1;
        if (levelView != null) levelView.setText("");
        if (growthView != null) growthView.setText("成长值加载中...");
        if (progressTrack != null) progressTrack.setVisibility(View.INVISIBLE);
    }

    /**
     * Width is percent times track width, raised to at least 40dp and capped at the track width,
     * or zero for 0 percent. Example with a 600px track: 30 percent gives 180px, and 5 percent
     * gives 30px, raised to 40dp.
     */
    public final void updateProgress() {
        View progressFrame = progressTrack;
        RevealBarView bar = progressBar;
        if (progressFrame == null || bar == null) return;
        int progressFrameWidth = progressFrame.getWidth();
        // Nothing happens before the track has been laid out or before a percent is known; later
        // layout and visibility callbacks call this method again.
        if (progressFrameWidth <= 0 || levelProgressPercent < 0) return;
        int targetWidth = levelProgressPercent > 0 ? Math.min(progressFrameWidth, Math.max((int) (levelProgressPercent * progressFrameWidth / 100f), ColorUtils.dipToPx(40))) : 0;
        if (bar.getLayoutParams().width != targetWidth) {
            bar.getLayoutParams().width = targetWidth;
            bar.requestLayout();
        }
        // An unrevealed bar starts at fraction 0, and any pending reveal is removed before a new
        // one is posted, so at most one is queued.
        if (!revealed) {
            bar.setRevealFraction(0f);
            Runnable revealBarAction = revealRunnable;
            removeCallbacks(revealBarAction);
            // The reveal is posted only when the view is attached, shown and its window visible;
            // otherwise the bar stays at 0 until a visibility callback calls this method again.
            if (isAttachedToWindow() && isShown() && getWindowVisibility() == View.VISIBLE) {
                postOnAnimation(revealBarAction);
            }
        }
        progressFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The key is the folder JSON when folders exist, otherwise the given title; an unchanged key
     * returns before any rebinding.
     */
    public final void updateFavoritesTitle(String total) {
        if (favoritesCard == null) return;
        // Example: two calls with null folders and the same loading text bind once; a new folder
        // array or a different title binds again.
        String favoritesKey = favoriteFolders == null || favoriteFolders.length() == 0
                ? total
                : favoriteFolders.toString();
        if (TextUtils.equals(lastFavoritesTitle, favoritesKey)) return;
        lastFavoritesTitle = favoritesKey;
        boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        
        // Each call rebuilds the card from the folder list and passes a "my favorites" heading,
        // the given title and two callbacks built with this view.
        FolderListBinder.bindFolderList(activity, favoritesCard, favoriteFolders, 
                                        activity.getColor(R.color.Software_CardBackground),
                                        textColor,
                                        TopicTags.selectColorStyle(isDarkMode), 
                                        AccentColors.getAccentColor(), 
                                        isDarkMode,
                                        "我的收藏夹",
                                        total, 
                                        new UiEventConsumer(this, (byte) 21),
                                        new ActionRunnable(this, (byte) 0));
    }

    /**
     * The argument must not be null; refresh wraps the cached call in a catch that clears the
     * profile cache when it throws.
     */
    public final void updateUserInfo(JSONObject data) {
        userInfo = data;
        String coverUrl = data.optString("cover_url", "");
        pageContainer.setImageUrl(coverUrl);
        nameView.setText(data.optString("username", "用户"));
        // The user id falls back to "0" when the profile has no user_id.
        userId = data.optString("user_id", "0");
        
        statsView.setText(String.format("%d 关注 | %d 粉丝 | %d 动态",
                data.optInt("followings", 0),
                data.optInt("followers", 0),
                data.optInt("dynamic_count", 0))); 
                
        String avatarUrl = data.optString("avatar_url", "");
        // An empty avatar URL leaves the current image in place instead of clearing it.
        if (!avatarUrl.isEmpty()) {
            ImageLoader.getInstance(activity).loadAvatar(avatarView, avatarUrl);
        }
        int level = data.optInt("level", 1);
        int growth = data.optInt("total_xp", 0);
        // nextLevelXp stays null when the key is absent or holds JSON null, which selects the
        // plain growth text below.
        Integer nextLevelXp = data.has("next_level_xp") && !data.isNull("next_level_xp")
                ? data.optInt("next_level_xp")
                : null;
        int levelProgress = data.optInt("level_progress_percent", 0);
        boolean maxLevel = data.optBoolean("is_max_level", false);
        String levelColor = data.optString("level_color", "#5C6BC0");
        String lightLevelColor = data.optString("level_light_color", "#7986CB");
        levelView.setText(String.format("Lv%d", level));
        int gradientEndColor;
        // An empty or unparsable level color falls back to the default, so bad server colors
        // cannot throw out of this method.
        try {
            gradientEndColor = Color.parseColor(TextUtils.isEmpty(levelColor) ? "#5C6BC0" : levelColor);
        } catch (IllegalArgumentException e) {
            gradientEndColor = Color.parseColor("#5C6BC0");
        }
        int gradientStartColor;
        try {
            gradientStartColor = Color.parseColor(TextUtils.isEmpty(lightLevelColor) ? "#7986CB" : lightLevelColor);
        } catch (IllegalArgumentException e) {
            gradientStartColor = Color.parseColor("#7986CB");
        }
        RevealBarView bar = progressBar;
        // The shader is rebuilt only when at least one of the two gradient colors changed.
        if (bar.startColor != gradientStartColor || bar.endColor != gradientEndColor) {
            bar.startColor = gradientStartColor;
            bar.endColor = gradientEndColor;
            bar.updateShader();
            bar.invalidate();
        }
        // At max level the bar shows 100 percent; otherwise the server percent is clamped to 0 to
        // 100, so 130 becomes 100 and -5 becomes 0.
        if (maxLevel) {
            growthView.setText(String.format("成长值 %d · 已达满级", growth));
            levelProgressPercent = Math.max(0, Math.min(100, 100));
            updateProgress();
        } else if (nextLevelXp != null) {
            growthView.setText(String.format("成长值 %d / %d", growth, nextLevelXp));
            levelProgressPercent = Math.max(0, Math.min(100, levelProgress));
            updateProgress();
        } else {
            growthView.setText(String.format("成长值 %d", growth));
            levelProgressPercent = Math.max(0, Math.min(100, levelProgress));
            updateProgress();
        }
        // The followed list is replaced only when the profile carries this array; otherwise the
        // current list stays.
        JSONArray followedTopics = data.optJSONArray("followed_topics");
        if (followedTopics != null) setFollowedTopics(followedTopics);
    }

    /**
     * The placeholder order matches updateFollowedHeader: missing token, failure, not loaded, then
     * loaded but empty.
     */
    public final void updateFrequentHeader() {
        if (frequentSection == null) return;
        boolean hasContent = !frequentTopics.isEmpty();
        String emptyText;
        if (TextUtils.isEmpty(AppSettings.getToken())) emptyText = "登录后查看我常去的话题";
        else if (frequentLoadFailed) emptyText = "常去话题加载失败";
        else if (!frequentLoaded) emptyText = "常去话题加载中…";
        else emptyText = "最近还没有常去的话题";
        frequentSection.showEmpty(emptyText, hasContent);
    }

    /**
     * Removes the queued reveal and cancels a running animator; a bar marked revealed is set to
     * full, while an unrevealed bar keeps its current fraction.
     */
    public final void stopReveal() {
        Runnable revealBarAction = revealRunnable;
        removeCallbacks(revealBarAction);
        if (revealAnimator != null) {
            revealAnimator.cancel();
            revealAnimator = null;
        }
        if (progressBar != null && revealed) {
            progressBar.setRevealFraction(1f);
        }
    }

    public final void buildShortcuts() {
        if (shortcutsContainer == null) return;
        // Old grids are removed first, so calling this method again rebuilds the section instead
        // of stacking grids.
        shortcutsContainer.removeAllViews();

        ArrayList<PickerItem> entries = new ArrayList<>();

        List<TopicItem> allItems = ShortcutRegistry.items;
        List<TopicItem> selectedItems = new ArrayList<>();
        // Saved ids keep their stored order; ids that findItem does not resolve are dropped
        // silently.
        ArrayList<?> shortcuts = (ArrayList<?>) ShortcutRegistry.loadShortcuts(activity).selectedIds;
        for (Object topicId : shortcuts) {
            TopicItem item = ShortcutRegistry.findItem((String) topicId);
            if (item != null) selectedItems.add(item);
        }

        for (TopicItem item : selectedItems) {
            entries.add(new PickerItem(item.coverUrl, activity.getDrawable(item.id), new ClickDispatcher(this, item, (byte) 4)));
        }

        // The "more" entry is always appended last, after the selected shortcuts.
        entries.add(new PickerItem("更多", activity.getDrawable(R.drawable.ic_my_more),
                new ActionClickListener(this, (byte) 0)));

        if (entries.isEmpty()) return;

        int horizontalPadding = ColorUtils.dipToPx(13);
        int minCellWidth = ColorUtils.dipToPx(44);
        int maxCellWidth = ColorUtils.dipToPx(49);
        int cellSpacing = ColorUtils.dipToPx(8);
        int labelTopMargin = ColorUtils.dipToPx(5);
        int surfaceColor = activity.getColor(R.color.Software_CardBackground);
        int iconColor = activity.getColor(R.color.Software_text);

        LinearLayout resultLayout = new LinearLayout(activity);
        resultLayout.setOrientation(LinearLayout.VERTICAL);
        resultLayout.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);
        resultLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        android.graphics.drawable.GradientDrawable cardBackground = new android.graphics.drawable.GradientDrawable();
        cardBackground.setColor(surfaceColor);
        cardBackground.setCornerRadius(ColorUtils.dipToPx(22));
        resultLayout.setBackground(cardBackground);

        // Margin params are created so the card can keep a 5dp top gap inside the container.
        ViewGroup.MarginLayoutParams resultLayoutParams = shortcutsContainer != null
                ? new LinearLayout.LayoutParams(-1, -2)
                : new ViewGroup.MarginLayoutParams(-1, -2);
        resultLayoutParams.topMargin = ColorUtils.dipToPx(5);
        resultLayout.setLayoutParams(resultLayoutParams);

        GridLayout gridLayout = new GridLayout(activity);
        // Four columns to start with; the reflow listener attached below gets the cell limits and
        // all item views for later re-layout.
        gridLayout.setColumnCount(4);
        gridLayout.setOrientation(LinearLayout.HORIZONTAL);
        gridLayout.setUseDefaultMargins(false);
        resultLayout.addView(gridLayout, new LinearLayout.LayoutParams(-1, -2));

        ArrayList<View> itemViews = new ArrayList<>(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            PickerItem entry = entries.get(i);

            LinearLayout itemLayout = new LinearLayout(activity);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setGravity(Gravity.CENTER);
            itemLayout.setClickable(true);
            itemLayout.setFocusable(true);

            int itemPaddingHorizontal = ColorUtils.dipToPx(8);
            int itemPaddingVertical = ColorUtils.dipToPx(10);
            itemLayout.setPadding(itemPaddingHorizontal, itemPaddingVertical, itemPaddingHorizontal, itemPaddingVertical);

            android.graphics.drawable.GradientDrawable iconBg = new android.graphics.drawable.GradientDrawable();
            iconBg.setColor(Color.WHITE); 
            iconBg.setCornerRadius(ColorUtils.dipToPx(14));

            // The theme's highlight color is read once per item and the TypedArray is recycled
            // right after that read.
            android.content.res.TypedArray rippleAttr = activity.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
            android.content.res.ColorStateList originalRipple = rippleAttr.getColorStateList(0);
            rippleAttr.recycle();

            // Without a theme highlight, the ripple uses the text color with alpha 0x1F. Example:
            // 0xFF212121 masked to 0x00212121, then combined with 0x1F000000, gives 0x1F212121.
            if (originalRipple == null) {
                int rgbMask = 0x00FFFFFF;
                originalRipple = android.content.res.ColorStateList.valueOf(iconColor & rgbMask | 0x1F000000);
            }

            // The rounded white drawable acts only as the ripple mask, limiting the ripple to 14dp
            // corners; as a foreground, the ripple draws over the icon and label.
            android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(originalRipple, null, iconBg);
            itemLayout.setForeground(rippleDrawable);

            itemLayout.setOnClickListener(entry.clickListener);

            LinearLayout iconContainer = new LinearLayout(activity);
            int iconContainerSize = ColorUtils.dipToPx(32);
            LinearLayout.LayoutParams iconContainerParams = new LinearLayout.LayoutParams(iconContainerSize, iconContainerSize);
            iconContainer.setLayoutParams(iconContainerParams);
            iconContainer.setGravity(Gravity.CENTER);

            ImageView iconImageView = new ImageView(activity);
            int iconImageSize = ColorUtils.dipToPx(26);
            LinearLayout.LayoutParams iconImageParams = new LinearLayout.LayoutParams(iconImageSize, iconImageSize);
            iconImageView.setLayoutParams(iconImageParams);
            iconImageView.setImageDrawable(entry.icon);
            iconImageView.setColorFilter(iconColor);
            iconContainer.addView(iconImageView);

            itemLayout.addView(iconContainer);

            TextView labelView = new TextView(activity);
            labelView.setText(entry.label);
            labelView.setTextColor(iconColor);
            labelView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
            labelView.setGravity(Gravity.CENTER);
            labelView.setSingleLine(true);
            LinearLayout.LayoutParams labelViewParams = DrawableFactory.applyEllipsize(labelView, android.text.TextUtils.TruncateAt.END, -1, -2);
            labelViewParams.topMargin = ColorUtils.dipToPx(4);
            labelView.setLayoutParams(labelViewParams);
            itemLayout.addView(labelView);

            GridLayout.LayoutParams cellParams = new GridLayout.LayoutParams();
            // Cells wrap their content; the reflow listener receives the sizes that it works with.
            cellParams.width = -2; 
            cellParams.height = -2;
            itemLayout.setLayoutParams(cellParams);
            
            gridLayout.addView(itemLayout);
            itemViews.add(itemLayout);
        }

        // The listener holds the padding, the minimum and maximum cell widths, the spacing and
        // every item view, and responds to each layout change of the card.
        ReflowListener reflowListener = new ReflowListener(
                resultLayout,
                gridLayout,
                horizontalPadding,
                minCellWidth,
                maxCellWidth,
                cellSpacing,
                itemViews);
        resultLayout.addOnLayoutChangeListener(reflowListener);

        shortcutsContainer.addView(resultLayout);
    }

    /**
     * Only sections that are not yet loaded are filled from the per-user cache, keyed by
     * currentUserId; filling one marks it loaded, so its loading text is gone.
     */
    public final void loadCachedTopics() {
        if (!followedLoaded) {
            JSONArray cachedFollowed = ProfileCache.loadOverviewCache(currentUserId, "followed_topics");
            if (cachedFollowed != null) setFollowedTopics(cachedFollowed);
        }
        if (!frequentLoaded) {
            JSONArray cachedFrequent = ProfileCache.loadOverviewCache(currentUserId, "frequent_topics");
            if (cachedFrequent != null) setFrequentTopics(cachedFrequent);
        }
        // Cached folders take the empty-state title; when nothing is cached, the card keeps its
        // current text.
        if (favoriteFolders == null) {
            JSONArray cachedFavorites = ProfileCache.loadOverviewCache(currentUserId, "favorite_folders");
            if (cachedFavorites != null) {
                favoriteFolders = cachedFavorites;
                updateFavoritesTitle("暂无收藏夹");
            }
        }
    }

    /**
     * With no token it returns before any request, and followedRequested stays false, so a later
     * refresh can try again.
     */
    public final void fetchFollowedTopics() {
        if (followedRequested) return;
        if (TextUtils.isEmpty(AppSettings.getToken())) {
            setFrequentTopics(null);
            return;
        }
        followedRequested = true;
        // User, token and requestId are captured now, so the handler knows which account the
        // request was made for.
        String requestUserId = AppSettings.getUsername();
        String requestToken = AppSettings.getToken();
        int currentRequestId = requestId;
        requestQueue.fetchFrequentTopics(
                new TopicsResponseHandler(this, currentRequestId, requestUserId, requestToken, (byte) 1));
    }

    /**
     * Without a token the folders are cleared and a login prompt is shown; favoritesRequested
     * stays false for a later attempt.
     */
    public final void fetchFavoriteFolders() {
        if (favoritesRequested) return;
        if (TextUtils.isEmpty(AppSettings.getToken())) {
            favoriteFolders = null;
            updateFavoritesTitle("登录后查看我的收藏夹");
            return;
        }
        // The flag is set before the request starts, so another refresh cannot start a second
        // favorites request while this one runs.
        favoritesRequested = true;
        String requestUserId = AppSettings.getUsername();
        String requestToken = AppSettings.getToken();
        int currentRequestId = requestId;
        TopicsResponseHandler handler =
                new TopicsResponseHandler(this, currentRequestId, requestUserId, requestToken, (byte) 0);
        ((ApiClient2) requestQueue.client).getPostList("favorite_folders", 0L, 0L, 0L, 1, handler);
    }

    public final void refresh() {
        boolean loggedIn = SessionUtils.isLoggedIn();
        if (actionButton != null) {
            actionButton.setText(loggedIn ? "主页" : "登录");
        }
        if (pageKey != null) pageKey.refresh();
        if (growthCard != null) {
            growthCard.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        }
        // A page restored from the snapshot is not reloaded while still logged in to the same
        // account. Only the button text, the row and the growth card visibility are refreshed.
        if (initialLoaded && loggedIn && isSameAccount(currentUserId, currentToken)) return;
        // Past the early return, the snapshot flag is cleared and the shortcut grid is rebuilt
        // from the saved selection.
        initialLoaded = false;
        buildShortcuts();
        currentAccountKey = AppSettings.getUsername();
        String newToken = AppSettings.getToken();
        boolean sameIdentity = TextUtils.equals(currentUserId, currentAccountKey)
                && TextUtils.equals(
                currentToken,
                newToken);
        // On any account or token change, requestId is bumped, the request guards are cleared, and
        // every section is emptied and set back to its loading text.
        if (!sameIdentity) {
            currentUserId = currentAccountKey;
            currentToken = newToken;
            requestId++;
            favoritesRequested = false;
            followedRequested = false;
            fetchStarted = false;
            userInfo = null;
            pageContainer.setImageUrl("");
            reset();
            // setFollowedTopics and setFrequentTopics mark their sections loaded, so the flags are
            // reset right after, and the headers show the loading text again.
            setFollowedTopics(null);
            setFrequentTopics(null);
            frequentLoaded = false;
            followedLoaded = false;
            updateFollowedHeader();
            updateFrequentHeader();
            favoriteFolders = null;
            lastFavoritesTitle = null;
            updateFavoritesTitle("收藏夹加载中…");
        }
        // Logged out: the page shows logged-out labels and empty sections and returns before any
        // cache read or request.
        if (!loggedIn) {
            pageContainer.setImageUrl("");
            reset();
            nameView.setText("未登录");
            statsView.setText("点击登录账号");
            setFollowedTopics(null);
            setFrequentTopics(null);
            favoriteFolders = null;
            updateFavoritesTitle("登录后查看我的收藏夹");
            return;
        }
        // Cached topics and the cached profile fill the page first, so something is visible while
        // the requests run.
        loadCachedTopics();
        boolean hasCachedInfo = userInfo != null;
        if (!hasCachedInfo) {
            JSONObject cachedInfo = ProfileCache.loadProfileCache();
            if (cachedInfo != null) {
                try {
                    updateUserInfo(cachedInfo);
                    hasCachedInfo = true;
                } catch (Exception ignore) {
                    // A cached profile that throws while applied is deleted, so later refreshes do
                    // not fail on it again.
                    ProfileCache.clearProfileCache();
                }
            }
        }
        fetchFollowedTopics();
        fetchFavoriteFolders();
        // The user-info request starts once per identity; hasCachedInfo tells its callback whether
        // cached data is already shown.
        if (fetchStarted) return;
        fetchStarted = true;
        String targetAccountKey = currentAccountKey;
        String targetToken = AppSettings.getToken();
        int targetRequestId = requestId;
        ForumClient.getInstance().fetchUserInfo(new FollowResultCallback(this, targetRequestId,
                targetAccountKey,
                targetToken,
                hasCachedInfo,
                (byte) 1));
    }

    /**
     * When already loaded, the current list is compared with the new data as JSON text, with null
     * treated as "[]"; a match updates only the header and skips the adapter notify.
     */
    public final void setFrequentTopics(JSONArray data) {
        boolean sameContent = frequentLoaded
                && new JSONArray(frequentTopics).toString().equals(data == null ? "[]" : data.toString());
        frequentLoaded = true;
        frequentLoadFailed = false;
        if (sameContent) {
            updateFrequentHeader();
            return;
        }
        frequentTopics.clear();
        // Only objects with a positive board_id are kept, or a positive id when board_id is
        // absent. Example: {"id":5} is kept, and {"board_id":0,"id":5} is dropped because board_id
        // is present.
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject topic = data.optJSONObject(i);
                if (topic != null && topic.optInt("board_id", topic.optInt("id", 0)) > 0)
                    frequentTopics.add(topic);
            }
        }
        if (frequentAdapter != null) frequentAdapter.notifyDataSetChanged();
        updateFrequentHeader();
    }

    /**
     * Works like setFrequentTopics, but on the followed list, its adapter and its header.
     */
    public final void setFollowedTopics(JSONArray data) {
        boolean sameContent = followedLoaded
                && new JSONArray(followedTopics).toString().equals(data == null ? "[]" : data.toString());
        followedLoaded = true;
        followedLoadFailed = false;
        if (sameContent) {
            updateFollowedHeader();
            return;
        }
        followedTopics.clear();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject topic = data.optJSONObject(i);
                if (topic != null && topic.optInt("board_id", topic.optInt("id", 0)) > 0)
                    followedTopics.add(topic);
            }
        }
        if (followedAdapter != null) followedAdapter.notifyDataSetChanged();
        updateFollowedHeader();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered at most once per attach; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching it, and the platform call is used from API 33
        // up with ContextCompat below that.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter("com.talverex.sailboat.action.PROFILE_REFRESH");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(activity, refreshReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            receiverRegistered = true;
        }
        if (pageKey != null && isShown()) pageKey.refresh();
        // Attaching can make a reveal possible that updateProgress skipped earlier while the view
        // was detached.
        updateProgress();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The reveal is stopped before detaching, so no posted runnable or animator outlives the
        // window.
        stopReveal();
        if (receiverRegistered) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is ignored so detach always completes.
                activity.unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also covers ancestor visibility, so hiding any parent stops the reveal, and
        // showing the view again resumes it.
        if (isShown()) {
            updateProgress();
            if (pageKey != null) pageKey.refresh();
        } else stopReveal();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility is handled like view visibility: visible resumes progress and the row,
        // anything else stops the reveal.
        if (visibility == View.VISIBLE) {
            updateProgress();
            if (pageKey != null && isShown()) pageKey.refresh();
        } else stopReveal();
    }
    
    /**
     * 更新内部 RecyclerView 的底部内边距
     */
    public void setBottomContentPadding(int padding) {
        if (recyclerView != null) {
            StaggeredSpanUtil.setBottomPadding(recyclerView, padding);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Every switch to VISIBLE calls refresh; for a restored page with the same account,
        // refresh only updates labels and visibility.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) refresh();
    }
}
