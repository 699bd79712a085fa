/*
 * Builds a screen that shows a ranking list in a RecyclerView inside a CoordinatorLayout, with a
 * collapsible toolbar on top. onCreate gets a PhotoRankingViewModel from a ViewModelProvider under
 * a joined string key, observes its refreshCount LiveData through an ItemObserver, and requests
 * the first load only if the load state is not yet started. It then lays out the content below the
 * status bar, installs a GridConfig that onDestroy releases, and builds the toolbar only when the
 * number of enabled actions fits the configured layout mode. Most static helpers make one call
 * only when some checkLevel() comparison holds, and otherwise return null, 0 or false, which the
 * later steps then receive.
 */
package com.talverex.sailboat.Activity.community.photography;

import Logs.Logger2;

import app.camera.dispatch.ItemObserver;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.theme.ColorUtils;
import app.theme.StateLayout;

import kotlin.jvm.internal.Ref;

import app.profile.MarginConsumer;

import app.grid.GridConfig;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import app.activity.PhotoRankingViewModel;
import app.activity.PhotoRankingLoader;
import app.activity.LoadState;
import app.activity.ResultAdapter;

import app.ui2.StatusBarUtils;

import app.ui3.InsetsHelper;
import app.ui3.OrientationUtils;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.largetitle.ToolbarHelper;
import app.largetitle.ScaffoldConfig;
import app.largetitle.DialogButtonModel;

import shape.ShapeFactory;

import app.text.TextJoiner;

import ranking.RankingList;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Cast-free entry points for callers that hold plain Object references; each helper casts its
 * arguments to the real types, so a wrong argument type throws ClassCastException when the gate
 * passes.
 */
public final class PhotoRankingActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Kotlin Lazy built in the constructor around a PhotoRankingLoader; its value is computed on
     * the first getValue call, not at construction.
     */
    public final Lazy helper;
    /**
     * Assigned in onCreate only when keyName yields a non-null name, so it stays null when
     * onCreate takes the fatal-error path.
     */
    public PhotoRankingViewModel viewModel;
    /**
     * Shared encoded table, handed out through encodedTable and read at different offsets by the
     * decoders in onCreate and loadItems.
     */
    private static final short[] shortTable;
    /**
     * Set from installGrid in onCreate; it is null when that helper's gate fails or when onCreate
     * returns before reaching the grid step.
     */
    public GridConfig selectionHelper;
    // Read only through PhotographyAccessors.getRankingList; nothing sets it.
    public RankingList rankingList;

    static {
        shortTable = new short[]{1955, 1953, 1962, 1963, 1954, 2380, 2371, 2377, 2399, 2370, 2372, 2377, 2389, 2307, 2369, 2372, 2379, 2376, 2382, 2388, 2382, 2369, 2376, 2307, 2427, 2372, 2376, 2394, 2400, 2370, 2377, 2376, 2369, 2429, 2399, 2370, 2395, 2372, 2377, 2376, 2399, 2307, 2409, 2376, 2379, 2380, 2392, 2369, 2393, 2406, 2376, 2388, 2327, 593, 595, 600, 601, 592, 2686, 2662, 2657, 2682, 2657, 2641, 2671, 2669, 2682, 2663, 2680, 2663, 2682, 2679, 2641, 2663, 2666, 26375, 22676, 27054, 24113, 2234, 2177, 2177, 2178, 2188, 2191, 2204, 2254, 28654, 20980, 23300, -30701, 23778, 27928, 28368, 29140, 2254, 1438, 19348, 22481, 26295, -28400, 2359, 2324, 2328, 2330, 2327, 2395, 2330, 2325, 2335, 2395, 2330, 2325, 2324, 2325, 2306, 2326, 2324, 2318, 2312, 2395, 2328, 2330, 2325, 2395, 2325, 2324, 2319, 2395, 2329, 2334, 2395, 2349, 2322, 2334, 2316, 2358, 2324, 2335, 2334, 2327, 2312};
    }
    /**
     * When ActivityFieldAccessor.checkLevel() is not positive, a decoded string is parsed with
     * Double.valueOf, which throws NumberFormatException if the text is not a number.
     */
    public PhotoRankingActivity() {
        this.helper = LazyKt.lazy(new PhotoRankingLoader(this, (byte) 2));
        if (ActivityFieldAccessor.checkLevel() <= 0) {
            Double l = Double.valueOf(PhotographyAccessors.decodeString("lT8RVimJkmJkQwbmLATAGbxb"));
            System.out.println(l);
        }
    }

    // Filled drawable whose corner radius is given in dp.
    public static GradientDrawable createRoundedBackground(int color, int radius) {
        GradientDrawable drawable = filledDrawable(color);
        // toDp returns 0 when StringDecoder.checkLevel() is negative, so the drawable then gets
        // square corners.
        PushCallHelper.setCornerRadius(drawable, toDp(radius));
        return drawable;
    }

    /**
     * Returns the navigation bar height only when PhotographyAccessors.checkLevel() is negative,
     * otherwise 0; onCreate uses it as the content's bottom margin.
     */
    public static int bottomInset(Object context) {
        return PhotographyAccessors.checkLevel() < 0 ? ColorUtils.navigationBarHeight((Context) context) : 0;
    }

    /**
     * When LiveViewAccessors.checkLevel() is not positive this returns 0, and each mask expression
     * that uses it reduces to its first constant, e.g. (0x7f066209 & ~0) | (0 & 0x80f99df6) =
     * 0x7f066209.
     */
    public static int resolveFlag(Object obj) {
        return LiveViewAccessors.checkLevel() > 0 ? PhotographyAccessors.extractFlag(obj) : 0;
    }

    // Resolved color with its alpha replaced by 0x88.
    public final int computeFlags() {
        int flagA = resolveFlag(PhotographyAccessors.maskA());
        // 0x80f99df6 is the bitwise complement of 0x7f066209, so this is just 0x7f066209 ^ flagA,
        // and the next step gives 0x7f066209 ^ flagA ^ c.
        int flagB = (0x7f066209 & (~flagA)) | (flagA & 0x80f99df6);
        int c = resolveFlag(PhotographyAccessors.maskB());
        int result = (flagB & (~c)) | ((~flagB) & c);
        int resolved = ActivityFieldAccessor.resolveId(this, result);
        int cleared = resolved & (~0xff000000);
        int bits = 0x88000000;
        // cleared has a zero top byte, so the AND term is 0 and the XOR sets the top byte to 0x88;
        // e.g. resolved 0xFF123456 gives cleared 0x00123456 and result 0x88123456.
        return (cleared & bits) | (cleared ^ bits);
    }

    /**
     * Returns null unless PushCallHelper.checkLevel() is positive, and every decoder call in this
     * class then receives that null table.
     */
    public static short[] encodedTable() {
        return PushCallHelper.checkLevel() > 0 ? shortTable : null;
    }

    public static void applyOrientation(Object activity) {
        if (PushCallHelper.checkLevel() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
    }

    /**
     * Returns null when the gate fails; onCreate passes the result straight to
     * ActivityFieldAccessor.parentOf.
     */
    public static Toolbar createToolbar(Object activity, Object layout, Object config) {
        return PushCallHelper.checkLevel() > 0 ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) layout, (ScaffoldConfig) config)
                : null;
    }

    /**
     * The gate is inverted compared with most helpers: the real layoutMode is read only when
     * checkLevel() is not positive, otherwise 0 is returned.
     */
    public static byte layoutModeOf(Object config) {
        return PhotographyAccessors.checkLevel() <= 0 ? ((ScaffoldConfig) config).layoutMode : (byte) 0;
    }

    public static void requestLoad(Object viewModel, boolean refresh) {
        if (LiveViewAccessors.checkLevel() > 0) {
            ((PhotoRankingViewModel) viewModel).requestLoad(refresh);
        }
    }

    /**
     * KClass.getQualifiedName returns null for local or anonymous classes; a null here sends
     * onCreate to showFatalError.
     */
    public static String keyName(Object key) {
        return StringDecoder.checkLevel() > 0 ? ((KClass) key).getQualifiedName() : null;
    }

    public static LiveData liveDataOf(Object viewModel) {
        return PushCallHelper.checkLevel() > 0 ? ((PhotoRankingViewModel) viewModel).refreshCount : null;
    }

    public static int toDp(int value) {
        return StringDecoder.checkLevel() >= 0 ? ColorUtils.dpToPx(value) : 0;
    }

    public static void showError(Object message) {
        if (LiveViewAccessors.checkLevel() > 0) {
            Logger2.error((String) message);
        }
    }

    public static void applyDefaultStatusBar(Object activity) {
        if (PushCallHelper.checkLevel() > 0) {
            StatusBarUtils.applyDefaultStatusBar((Activity) activity);
        }
    }

    public static void setLayoutManager(Object recycler, Object layoutManager) {
        if (LiveViewAccessors.checkLevel() >= 0) {
            ((RecyclerView) recycler).setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        }
    }

    /**
     * ViewModelProvider.get returns the instance already stored under this key in the
     * ViewModelStore, or creates one through the factory and stores it, so the same key yields the
     * same view model across activity recreation.
     */
    public static ViewModel createViewModel(Object provider, Object key, Object name) {
        return PushCallHelper.checkLevel() >= 0 ? ((ViewModelProvider) provider).get((String) name, (KClass) key) : null;
    }

    public static CreationExtras creationExtras(Object owner) {
        return LiveViewAccessors.checkLevel() >= 0 ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : null;
    }

    public static ArrayList actionsOf(Object config) {
        return PushCallHelper.checkLevel() > 0 ? ((ScaffoldConfig) config).actions : null;
    }

    /**
     * LiveData.observe ties the observer to the owner's lifecycle, so it receives values only
     * while the owner is started and is removed on destroy. When checkLevel() is exactly 0 both
     * blocks run.
     */
    public static void observe(Object liveData, Object owner, Object observer) {
        if (StringDecoder.checkLevel() >= 0) {
            ((LiveData) liveData).observe((BaseActivity) owner, (Observer) observer);
        }
        if (StringDecoder.checkLevel() <= 0) {
            Float f = Float.valueOf(PhotographyAccessors.decodeString("s8rqotVWc10b7Z"));
            System.out.println(f);
        }
    }

    public static RecyclerView recyclerOf(Object layout) {
        return PushCallHelper.checkLevel() > 0 ? ((StateLayout) layout).getRecycler() : null;
    }

    public static int statusBarHeightOf(Object context) {
        return StringDecoder.checkLevel() > 0 ? ColorUtils.statusBarHeight((Context) context) : 0;
    }

    public static List itemsOf(Object state) {
        return StringDecoder.checkLevel() > 0 ? ((LoadState) state).items : null;
    }

    public static void applyElevation(Object appBar, float elevation) {
        if (PushCallHelper.checkLevel() > 0) {
            ((AppBarLayout) appBar).setElevation(elevation);
        }
        if (ActivityFieldAccessor.checkLevel() <= 0) {
            Long l = Long.valueOf(PushCallHelper.decodeString("e6"));
            System.out.println(l);
        }
    }

    public static void showFatalError(Object message) {
        if (LiveViewAccessors.checkLevel() > 0) {
            Logger2.fatal((String) message);
        }
        if (LiveViewAccessors.checkLevel() <= 0) {
            Float f = Float.valueOf(PhotographyAccessors.decodeString("Iv0Crb5LU10UVmOFypJzM0"));
            System.out.println(f);
        }
    }

    /**
     * Intrinsics.throwUninitializedPropertyAccessException throws, but when the gate fails this
     * method returns normally, which is why every caller follows it with throw null.
     */
    public static void reportError(Object message) {
        if (LiveViewAccessors.checkLevel() > 0) {
            Intrinsics.throwUninitializedPropertyAccessException((String) message);
        }
        if (StringDecoder.checkLevel() <= 0) {
            int parseInt = Integer.parseInt(PushCallHelper.decodeString("meWjN"));
            System.out.println(parseInt);
        }
    }

    public static GradientDrawable filledDrawable(int color) {
        return PushCallHelper.checkLevel() >= 0 ? ShapeFactory.filled(color) : null;
    }

    public static String buildMessage(Object builder, int value, Object suffix) {
        return StringDecoder.checkLevel() > 0 ? TextJoiner.append((StringBuilder) builder, value, (String) suffix) : null;
    }

    /**
     * Returns false when the gate fails, so onCreate then treats the load as not started and
     * requests one.
     */
    public static boolean isStarted(Object state) {
        return LiveViewAccessors.checkLevel() > 0 ? ((LoadState) state).started : false;
    }

    public static ViewModelStore viewModelStoreOf(Object owner) {
        return StringDecoder.checkLevel() > 0 ? ((ViewModelStoreOwner) owner).getViewModelStore() : null;
    }

    public static void release(Object grid) {
        if (LiveViewAccessors.checkLevel() > 0) {
            ((GridConfig) grid).release();
        }
    }

    public static LoadState loadStateOf(Object viewModel) {
        return PushCallHelper.checkLevel() >= 0 ? ((PhotoRankingViewModel) viewModel).loadState : null;
    }

    public static void setInsets(Object view, Object consumer) {
        if (PushCallHelper.checkLevel() >= 0) {
            InsetsHelper.setInsetsListener((View) view, (Consumer) consumer);
        }
    }

    /**
     * Returns false when the gate fails, so no action is counted as enabled in onCreate.
     */
    public static boolean isEnabled(Object action) {
        return LiveViewAccessors.checkLevel() > 0 ? ((DialogButtonModel) action).enabled : false;
    }

    public static Factory providerFactoryOf(Object owner) {
        return StringDecoder.checkLevel() >= 0 ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory() : null;
    }

    /**
     * Wraps the Java class as a Kotlin KClass, the type that keyName and createViewModel expect.
     */
    public static KClass viewModelKeyOf(Object type) {
        return StringDecoder.checkLevel() > 0 ? kotlin.jvm.internal.Reflection.getOrCreateKotlinClass((Class) type) : null;
    }

    /**
     * Like layoutModeOf, this runs only when PhotographyAccessors.checkLevel() is not positive.
     */
    public static GridConfig installGrid(Object parent, Object recycler, Object ids) {
        return PhotographyAccessors.checkLevel() <= 0 ? GridConfig.install((ViewGroup) parent, (RecyclerView) recycler, (int[]) ids) : null;
    }

    /**
     * Steps run in a fixed order: orientation and status bar first, then the view model, content
     * and observer, then the first load, the layout params and grid, and last the toolbar.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyOrientation(this);
        applyDefaultStatusBar(this);
        ViewModelStore store = viewModelStoreOf(this);
        Factory factory = providerFactoryOf(this);
        CreationExtras extras = creationExtras(this);
        ViewModelProvider provider;
        PushCallHelper.checkNotNull(store);
        PushCallHelper.checkNotNull(factory);
        PushCallHelper.checkNotNull(extras);
        // Built from this activity's own store, default factory and default creation extras, so
        // view models obtained here are scoped to this activity.
        provider = new ViewModelProvider(store, factory, extras);
        KClass key = viewModelKeyOf(PhotoRankingViewModel.class);
        String name = keyName(key);
        if (name != null) {
            // The key joins a decoded prefix with the qualified class name; any other lookup of
            // the same instance must build exactly the same string.
            this.viewModel = (PhotoRankingViewModel) createViewModel(provider, key, PhotographyAccessors.joinKey(StringDecoder.decodeText(encodedTable(), 5, StringDecoder.offsetC ^ 0x2a2, 2349), name));
            int themeFlag = resolveFlag(PhotographyAccessors.maskC());
            // As in computeFlags, the two constants are complements, so the value passed on is
            // 0x7f1cc8cc ^ themeFlag.
            int backgroundColor = ActivityFieldAccessor.resolveId(this, (0x7f1cc8cc & (~themeFlag)) | (themeFlag & 0x80e33733));
            CoordinatorLayout bar = new CoordinatorLayout(this);
            PushCallHelper.setTheme(bar, backgroundColor);
            LiveViewAccessors.bindActionBar(this, bar);
            int statusBarHeight = statusBarHeightOf(this);
            // This one pixel value is reused as the extra top margin, the toolbar's
            // collapsedHeight and the MarginConsumer offset, keeping content and toolbar aligned.
            int dp = toDp(StringDecoder.offsetC ^ 0x2aa);
            int holderKind = 17;
            app.adapter.ActivityHolder holder = new app.adapter.ActivityHolder(this, (byte) holderKind);
            int act = resolveFlag(ActivityFieldAccessor.maskD());
            int scrimBase = (0x7f061939 & (~act)) | (act & 0x80f9e6c6);
            int e = resolveFlag(ActivityFieldAccessor.maskE());
            // Written as an XOR: scrimId = scrimBase ^ e, and scrimBase itself is 0x7f061939 ^
            // act.
            int scrimId = ((~scrimBase) & e) | (scrimBase & (~e));
            int scrimColor = ActivityFieldAccessor.resolveId(this, scrimId);
            int l = resolveFlag(ActivityFieldAccessor.maskF());
            StateLayout stateLayout = new StateLayout(this, scrimColor, ActivityFieldAccessor.resolveId(this, (0x7f1cc9c4 & (~l)) | (l & 0x80e3363b)), holder,
                    new PhotoRankingLoader(this, (byte) 0), new PhotoRankingLoader(this, (byte) 1));
            PhotographyAccessors.setItemCache(recyclerOf(stateLayout), 0x80f5ff44 ^ PhotographyAccessors.xorKeyB);
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal
            // rather than reversed order.
            setLayoutManager(recyclerOf(stateLayout), new LinearLayoutManager(this, 1, false));
            // Mutable boxes, initially holding null, shared with the ItemObserver so it can keep
            // values between LiveData updates.
            Ref.ObjectRef codeHolder = new Ref.ObjectRef();
            Ref.ObjectRef next = new Ref.ObjectRef();
            PhotoRankingViewModel photoRankingViewModel = PhotographyAccessors.viewModelOf(this);
            String string = PhotographyAccessors.decodeText(encodedTable(), 53, PushCallHelper.offsetB ^ 0x86, 572);
            if (photoRankingViewModel != null) {
                observe(liveDataOf(photoRankingViewModel), this, new ResultAdapter(
                        new ItemObserver(codeHolder, this, next, holder, stateLayout),
                        (byte) 1));
                photoRankingViewModel = PhotographyAccessors.viewModelOf(this);
                if (photoRankingViewModel != null) {
                    int intExtra = PhotographyAccessors.sizeOf(ActivityFieldAccessor.viewIdOf(this), PushCallHelper.decodeShorts(encodedTable(), 58, PhotographyAccessors.xorKeyB ^ 0xfffffeb8, 2574), 0);
                    // When the load state already reports started, pageNumber and the load are
                    // left alone, which matters when the provider hands back an existing view
                    // model.
                    if (!isStarted(loadStateOf(photoRankingViewModel))) {
                        photoRankingViewModel.pageNumber = intExtra;
                        requestLoad(photoRankingViewModel, false);
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = new CoordinatorLayout.LayoutParams(ActivityFieldAccessor.offsetA ^ 0x8e, ActivityFieldAccessor.offsetA ^ 0x8e);
                    // The double negation equals statusBarHeight + dp; e.g. a 63 px status bar and
                    // dp of 147 px give a top margin of 210 px.
                    marginLayoutParams.topMargin = 0 - (0 - statusBarHeight - dp);
                    marginLayoutParams.bottomMargin = bottomInset(this);
                    PushCallHelper.attachLayout(bar, stateLayout, marginLayoutParams);
                    RecyclerView recycler = recyclerOf(stateLayout);
                    int[] ids = new int[1];
                    // The array has one slot, so this index expression must evaluate to 0 or an
                    // ArrayIndexOutOfBoundsException is thrown; the stored 0 matches the array's
                    // default value.
                    ids[PushCallHelper.offsetB ^ 0x83] = 0;
                    this.selectionHelper = installGrid(bar, recycler, ids);
                    // The toolbar config reuses statusBarHeight, backgroundColor, scrimId and dp
                    // from the content setup so both parts match.
                    ScaffoldConfig app = new ScaffoldConfig();
                    app.title = PhotographyAccessors.decodeText(encodedTable(), 75, PushCallHelper.offsetB ^ 0x87, 2620);
                    app.titleEnabled = false;
                    app.statusBarHeight = statusBarHeight;
                    app.minHeight = toDp(PhotographyAccessors.xorKeyB ^ 0xfffffeaf);
                    app.backgroundColor = backgroundColor;
                    app.shadowMode = 0;
                    app.scrimColor = ActivityFieldAccessor.resolveId(this, scrimId);
                    app.hasShadow = true;
                    app.hidden = false;
                    app.collapsedHeight = dp;
                    app.navigationClickListener = new qrcode.ClickDispatcher(this, (byte) 5);
                    ArrayList actions = actionsOf(app);
                    int sizeOfList = PhotographyAccessors.sizeOfList(actions);
                    int i = 0;
                    int i2 = 0;
                    // Count the enabled toolbar actions.
                    while (i < sizeOfList) {
                        Object obj = ActivityFieldAccessor.itemAt(actions, i);
                        // The step and the counter increment both come from xor expressions; the
                        // loop only ends if the step is positive.
                        i += PhotographyAccessors.xorKeyB ^ 0xfffffea8;
                        if (isEnabled((DialogButtonModel) obj)) {
                            i2 += ActivityFieldAccessor.offsetA ^ 0xffffff70;
                        }
                    }
                    // Example: three enabled actions and a layout mode of 2 give 3 > 2, so no
                    // toolbar is built and the error path below runs instead.
                    if (i2 <= layoutModeOf(app)) {
                        // The toolbar's parent must be an AppBarLayout. The cast throws
                        // ClassCastException for any other parent type, and the null check runs
                        // first.
                        ViewParent parent = ActivityFieldAccessor.parentOf(createToolbar(this, bar, app));
                        // PushCallHelper.checkNotNull runs on the parent before the AppBarLayout
                        // cast below.
                        PushCallHelper.checkNotNull(parent);
                        AppBarLayout appBar = (AppBarLayout) parent;
                        // Elevation 0 removes the app bar's shadow; the insets listener then
                        // adjusts stateLayout's margins against the app bar using dp.
                        applyElevation(appBar, 0.0f);
                        LiveViewAccessors.setAppBarFlag(appBar, false);
                        setInsets(stateLayout, new MarginConsumer(stateLayout, appBar, dp));
                        return;
                    }
                    // Logs a message made of a decoded prefix, the layout mode and a decoded
                    // suffix through Logger2.error; the content stays attached but no toolbar is
                    // created.
                    showError(buildMessage(new StringBuilder(LiveViewAccessors.decodeText(encodedTable(), 79, PushCallHelper.offsetB ^ 0x92, 2286)), layoutModeOf(app), LiveViewAccessors.decodeText(encodedTable(), 96, PushCallHelper.offsetB ^ 0x86, 1470)));
                    return;
                }
                reportError(string);
                // throw null raises a NullPointerException, so onCreate never continues without a
                // view model even if reportError returned.
                throw null;
            }
            reportError(string);
            throw null;
        }
        // Reached only when the class key name is null; nothing is attached to the activity in
        // this path.
        showFatalError(PhotographyAccessors.decodeText(encodedTable(), 101, StringDecoder.offsetC ^ 0x2a3, 2427));
    }

    /**
     * Returns the item list of the view model's LoadState, or null when a gate inside itemsOf or
     * loadStateOf fails; it throws when no view model is available.
     */
    public final List loadItems() {
        PhotoRankingViewModel photoRankingViewModel = PhotographyAccessors.viewModelOf(this);
        if (photoRankingViewModel == null) {
            reportError(PhotographyAccessors.decodeText(encodedTable(), 0, LiveViewAccessors.offsetD ^ 0xfffffe24, 1998));
            // throw null ends the method with a NullPointerException if reportError returned
            // without throwing.
            throw null;
        }
        return itemsOf(loadStateOf(photoRankingViewModel));
    }

    @Override
    public final void onDestroy() {
        // The grid is released before super.onDestroy; a null result from getGrid is skipped.
        GridConfig gridConfig = LiveViewAccessors.getGrid(this);
        if (gridConfig != null) {
            release(gridConfig);
        }
        super.onDestroy();
    }
}
