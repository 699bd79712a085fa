/*
 * Shows saved post drafts in a vertical RecyclerView inside a pull-to-refresh container, wrapped
 * in a collapsible large-title scaffold with an extra text button. onCreate builds the draft
 * store, the status bar and tint colours, the list, its adapter and scroll tracker, then the
 * scaffold. loadDrafts refills the shared item list from the store and tells the adapter, if one
 * exists, to redraw. Nearly every framework call goes through a static wrapper that acts only when
 * a helper class's guard() value passes a comparison; otherwise the wrapper does nothing or
 * returns null or 0. Visible strings are decoded from ENCODED at an offset with a key.
 */
package com.talverex.sailboat.Activity.community.publish;

import Logs.Logger2;

import app.adapter.SwitchConsumer;
import app.adapter.ActivityHolder;

import app.refresh.PullToRefreshLayout;

import app.theme.ColorUtils;

import app.grid.GridConfig;

import app.base.BaseActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.insets.WindowInsetsWatcher;

import app.largetitle.LargeTitleConfig;
import app.largetitle.DialogButtonModel;
import app.largetitle.LargeTitleScaffold;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.session.AppSettings;

import app.chat2.PostDraftStore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import app.community.publish.DraftsClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * 帖子草稿箱
 */
public final class PostDraftsActivity extends BaseActivity {
    public static final int draftsFlag = 0;

    /**
     * Source table for the title, button label, log text and date pattern; each is read by a
     * decoder at its own start offset and key.
     */
    private static final short[] ENCODED = {1095, 1095, 25346, 1134, 1134, 25071, 1066, 1090, 1090, 1072, 1127, 1127,
            -30415, 28743, 29129, 27411, 28944, 21630, -27138, 1436, 1447, 1447, 1444, 1450, 1449, 1466, 1512, 25288,
            23762, 22050, -31435, 26675, 22376, 19436, 19426, 22439, 26305, -28314};

    /**
     * These six ids are taken from LiveViewAccessors.nextId() in declaration order when the class
     * initialises, not fixed at compile time.
     */
    public static final int STATE_LOADING = LiveViewAccessors.nextId();
    public static final int STATE_EMPTY = LiveViewAccessors.nextId();
    public static final int STATE_ERROR = LiveViewAccessors.nextId();
    public static final int STATE_CONTENT = LiveViewAccessors.nextId();
    public static final int TYPE_HEADER = LiveViewAccessors.nextId();
    public static final int TYPE_FOOTER = LiveViewAccessors.nextId();
    // Read by the draft click handlers, which only load the class through it.
    public static int DEFAULT_FLAG;

    /**
     * Built in onCreate around the RecyclerView and released in onDestroy, so it is null before
     * onCreate runs.
     */
    public GridConfig scrollTracker;
    public ActivityHolder draftAdapter;
    /**
     * Shared draft list that loadDrafts clears and refills; it is final, so it is refilled in
     * place and never replaced.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Size of the list after the last loadDrafts, or 0 before the first load.
     */
    public int draftCount;

    public PostDraftStore pageHelper;
    public String sourceTag;
    /**
     * Both the pattern and the second constructor argument are computed once, when the activity
     * instance is created.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(PushCallHelper.decodeString(decodeKeys(), 0, 0x29e ^ StringDecoder.keySeed, 1034), PushCallHelper.dateFormatPattern());
    public int toolbarColor;
    public int statusBarColor;
    public boolean statusBarLight;

    /**
     * Prints a transformed value only when ActivityFieldAccessor.guard() is 0 or less; otherwise
     * the constructor does nothing.
     */
    public PostDraftsActivity() {
        if (ActivityFieldAccessor.guard() <= 0) {
            Long l = Long.valueOf(PhotographyAccessors.transform("4MK5GqE5svetlggj"));
            System.out.println(l);
        }
    }

    public final void loadDrafts() {
        // The list is emptied before refilling, so drafts removed from the store do not linger;
        // the new contents come from the store key and user id of this activity.
        ArrayList items = ActivityFieldAccessor.getItems(this);
        LiveViewAccessors.clearList(items);
        PhotographyAccessors.addAll(items, listDrafts(ActivityFieldAccessor.getStoreKey(this), PushCallHelper.getUserId(this)));
        draftCount = items.size();
        // The adapter is only notified when the holder is non-null, so calling this before
        // onCreate has built the adapter just fills the list.
        ActivityHolder holder = PushCallHelper.getHolder(this);
        if (holder != null) {
            dispatchUpdate(holder);
        }
    }

    // ==================================================
//                  生命周期 (Lifecycle)
// ==================================================
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientation(this);

        // 1. 初始化基础数据
        pageHelper = getDraftStore(this);
        sourceTag = getUsername();

        // True only when the masked config flags, ANDed with FLAG_MASK ^ 0xfffffe99, equal exactly
        // 32; any other bit pattern gives a dark status bar.
        statusBarLight = (PushCallHelper.maskFlags(PushCallHelper.extractFlags(PhotographyAccessors.readConfigFlags(this))) & (PhotographyAccessors.FLAG_MASK ^ 0xfffffe99)) == 32;
        setStatusBar(this, statusBarLight, 0);

        // 2. 获取并解析颜色（资源 id 由掩码后的哈希值得出）
        int hashA = hashOf(PhotographyAccessors.themeFlagA());
        // A bitwise select: each bit comes from 0x7f060858 where hashA has a 0 and from 0x80f9f7a7
        // where it has a 1, so a hashA of 0 gives 0x7f060858.
        int bgA = 0x7f060858 & ~hashA | 0x80f9f7a7 & hashA;
        int hashB = hashOf(PhotographyAccessors.themeFlagB());
        // The expression equals bgA ^ hashB, so a hashB of 0 passes bgA through unchanged as the
        // resource id to resolve.
        toolbarColor = ActivityFieldAccessor.resolveTint(this, bgA & ~hashB | ~bgA & hashB);

        int scrim = hashOf(ActivityFieldAccessor.themeFlagC());
        statusBarColor = ActivityFieldAccessor.resolveTint(this, 0x7f1cc94a & ~scrim | 0x80e336b5 & scrim);

        int backIcon = hashOf(ActivityFieldAccessor.themeFlagD());
        int scrimColor = ActivityFieldAccessor.resolveTint(this, 0x7f1cc52b & ~backIcon | 0x80e33ad4 & backIcon);

        // 3. 构建 UI 布局 (Scaffold)

        // 3.1 构建内容容器 (Content)
        final PullToRefreshLayout layout = new PullToRefreshLayout(this, 0);
        // Overscroll is capped, but pulling and the indicator are turned off, so the container
        // gives bounce without a refresh action.
        setMaxOverscrollDistance(layout, 160.0f);
        setPullEnabled(layout, false);
        setIndicatorVisible(layout, false);


        RecyclerView rv = getRecyclerView(layout);
        setRecyclerLayoutManager(rv, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        PushCallHelper.setFixedSize(rv, false);
        // Passing null removes any item animator, so notifyDataSetChanged redraws rows without
        // change animations.
        applyItemAnimator(rv, null);


        draftAdapter = new ActivityHolder(this, (byte) 7);
        setRecyclerAdapter(rv, draftAdapter);

        int[] spans = new int[1];
        // The index is slotIndex XOR 0xffffff71 and has to be 0 for this one-slot array; any other
        // value throws ArrayIndexOutOfBoundsException.
        spans[ActivityFieldAccessor.slotIndex ^ 0xffffff71] = 0;
        scrollTracker = new GridConfig(rv, spans);

        // The returned watcher is not kept, so nothing here detaches the detector later.
        attachClickDetector(rv, new SwitchConsumer(this, rv, (byte) 4));


        LargeTitleConfig config = new LargeTitleConfig(this);
        config.title = StringDecoder.decode(decodeKeys(), 12, PushCallHelper.keyMask ^ 0x80, 2680);
        config.scrimColor = scrimColor;
        config.collapsible = true;
        config.maxTitleSize = LiveViewAccessors.resolveTitleSize(this);
        config.hasExtraFlag = true;
        // The pull-to-refresh layout is the scaffold's outer container and the RecyclerView its
        // scrolling content.
        config.scaffoldContainer = layout;
        config.contentContainer = rv;

        int padDp = PhotographyAccessors.FLAG_MASK ^ 0xfffffea4;
        int toolbarPad = dipToPx(padDp);
        int titlePad = dipToPx(PushCallHelper.keyMask ^ 0x8b);
        int contentPad = dipToPx(padDp);
        int bottomBar = getNavigationBarHeight(this);
        int reduction = dipToPx(LiveViewAccessors.paddingSeed ^ 0xfffffe03);

        config.toolbarHeight = toolbarPad;
        config.minTitleSize = titlePad;
        config.contentPadding = contentPad;
        // Subtracting a negative adds it, so this is navigation bar height plus reduction; for
        // example 48 px plus 24 px gives 72 px.
        config.contentMargin = bottomBar - (0 - reduction);

        DraftsClickListener draftsClickListener = new DraftsClickListener(this, (byte) 0);
        DialogButtonModel addPostBtn = createButton(StringDecoder.decode(decodeKeys(), 15, PushCallHelper.keyMask ^ 0x87, 1302), draftsClickListener);
        ArrayList actoins = getActions(config);
        // The extra button is added and the scaffold built only when fewer than two actions
        // already exist; otherwise a message is logged and no action bar is set.
        if (PhotographyAccessors.sizeOf(actoins) < 2) {
            PushCallHelper.addToList(actoins, addPostBtn);
            // Listener mode 1 handles the navigation icon, while mode 0 above handles the added
            // text button.
            config.navigationClickListener = new DraftsClickListener(this, (byte) 1);

            LargeTitleScaffold scaffold = buildScaffold(config);
            CoordinatorLayout actionBar = getCoordinator(scaffold);

            // The coordinator from the built scaffold becomes the activity's action bar view.
            LiveViewAccessors.setActionBar(this, actionBar);
            if (LiveViewAccessors.guard() <= 0) {
                String s = ActivityFieldAccessor.transform("7OxgiY3Z2eK");
                System.out.println(s);
            }
        } else {
            logMessage(StringDecoder.decode(decodeKeys(), 19, ActivityFieldAccessor.slotIndex ^ 0xffffff62, 1480));
        }

    }

    @Override
    public final void onDestroy() {
        // The grid config is released before super.onDestroy, and only if onCreate got far enough
        // to create it.
        GridConfig adapter = LiveViewAccessors.getGridConfig(this);
        if (adapter != null) {
            releaseGrid(adapter);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityFieldAccessor.onResumed(this);
    }

    public static ArrayList getActions(Object o) {
        // Returns the config's action list when PushCallHelper.guard() is positive, otherwise
        // null.
        return PushCallHelper.guard() > 0 ? ((LargeTitleConfig) o).actions : null;
    }

    public static DialogButtonModel createButton(Object o, Object o1) {
        return LiveViewAccessors.guard() >= 0 ? DialogButtonModel.createTextButton((String) o, (View.OnClickListener) o1) : null;
    }

    /**
     * Applies the orientation policy only when PhotographyAccessors.guard() is negative.
     */
    public static void applyOrientation(Object o) {
        if (PhotographyAccessors.guard() < 0) {
            OrientationUtils.applyOrientationPolicy((Activity) o);
        }
        if (StringDecoder.guard() <= 0) {
            Double d = Double.valueOf(PhotographyAccessors.transform("sQPveKHmZaai8pwH96ZcE"));
            System.out.println(d);
        }
    }

    /**
     * Every decode call in this class reads through this, so a non-positive
     * LiveViewAccessors.guard() passes null to the decoders.
     */
    public static short[] decodeKeys() {
        return LiveViewAccessors.guard() > 0 ? ENCODED : null;
    }

    public static CoordinatorLayout getCoordinator(Object o) {
        return StringDecoder.guard() > 0 ? ((LargeTitleScaffold) o).coordinator : null;
    }

    public static List listDrafts(Object o, Object o1) {
        // Asks the store for drafts of the given user id only when the guard is 0 or less;
        // otherwise returns null to the caller's addAll.
        return PhotographyAccessors.guard() <= 0 ? ((PostDraftStore) o).listDrafts((String) o1) : null;
    }

    public static void logMessage(Object o) {
        if (PhotographyAccessors.guard() < 0) {
            Logger2.log((String) o);
        }
    }

    public static void setRecyclerAdapter(Object o, Object o1) {
        if (StringDecoder.guard() > 0) {
            ((RecyclerView) o).setAdapter((RecyclerView.Adapter) o1);
        }
    }

    /**
     * Triggers a full rebind of every visible row rather than a targeted change.
     */
    public static void dispatchUpdate(Object o) {
        if (StringDecoder.guard() > 0) {
            ((RecyclerView.Adapter) o).notifyDataSetChanged();
        }
    }

    public static WindowInsetsWatcher attachClickDetector(Object o, Object o1) {
        return PushCallHelper.guard() > 0 ? OrientationUtils.createClickDetector((View) o, (Consumer) o1) : null;
    }

    public static void setPullEnabled(Object o, boolean enabled) {
        if (LiveViewAccessors.guard() >= 0) {
            ((PullToRefreshLayout) o).setPullToRefreshEnabled(enabled);
        }
    }

    public static void setIndicatorVisible(Object o, boolean visible) {
        if (PushCallHelper.guard() > 0) {
            ((PullToRefreshLayout) o).setRefreshIndicatorVisible(visible);
        }
    }

    /**
     * Returns 0 instead of a converted size when the guard is negative, which would zero every
     * padding computed in onCreate.
     */
    public static int dipToPx(int dp) {
        return LiveViewAccessors.guard() >= 0 ? ColorUtils.dpToPx(dp) : 0;
    }

    public static void setStatusBar(Object o, boolean light, int flags) {
        if (StringDecoder.guard() >= 0) {
            StatusBarUtils.setStatusBar((Activity) o, light, flags);
        }
    }

    public static void applyItemAnimator(Object o, Object o1) {
        if (LiveViewAccessors.guard() >= 0) {
            ((RecyclerView) o).setItemAnimator((RecyclerView.ItemAnimator) o1);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Double d = Double.valueOf(PushCallHelper.transform("DC5gqIMeHc19C5EO0slWqCMx"));
            System.out.println(d);
        }
    }

    public static int hashOf(Object o) {
        return StringDecoder.guard() > 0 ? PhotographyAccessors.hashOf(o) : 0;
    }

    public static void setRecyclerLayoutManager(Object o, Object o1) {
        if (PushCallHelper.guard() >= 0) {
            ((RecyclerView) o).setLayoutManager((RecyclerView.LayoutManager) o1);
        }
        if (StringDecoder.guard() <= 0) {
            Float f = Float.valueOf(StringDecoder.transform("rb"));
            System.out.println(f);
        }
    }

    public static PostDraftStore getDraftStore(Object o) {
        // Returns null when the guard is 0 or more, leaving pageHelper null.
        return PhotographyAccessors.guard() < 0 ? PostDraftStore.of((BaseActivity) o) : null;
    }

    public static String getUsername() {
        return PushCallHelper.guard() > 0 ? AppSettings.getUsername() : null;
    }

    public static LargeTitleScaffold buildScaffold(Object o) {
        // Building the scaffold turns the filled config into the view tree whose coordinator
        // onCreate reads.
        return PushCallHelper.guard() > 0 ? ((LargeTitleConfig) o).build() : null;
    }

    public static void setMaxOverscrollDistance(Object o, float distance) {
        if (PhotographyAccessors.guard() <= 0) {
            ((PullToRefreshLayout) o).setMaxOverscrollDistanceDp(distance);
        }
    }

    public static void releaseGrid(Object o) {
        if (PushCallHelper.guard() >= 0) {
            ((GridConfig) o).release();
        }
    }

    public static int getNavigationBarHeight(Object o) {
        return PushCallHelper.guard() >= 0 ? ColorUtils.navigationBarHeight((Context) o) : 0;
    }

    public static RecyclerView getRecyclerView(Object o) {
        // The RecyclerView is owned by the pull-to-refresh layout; this returns null unless
        // PhotographyAccessors.guard() is negative.
        return PhotographyAccessors.guard() < 0 ? ((PullToRefreshLayout) o).getRecyclerView() : null;
    }
}
