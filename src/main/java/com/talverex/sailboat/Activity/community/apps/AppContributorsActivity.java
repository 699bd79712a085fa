/*
 * Shows the contributors of one app, chosen by a long id read from the launching intent. onCreate
 * first checks the login, then reads and bounds-checks the id. It then builds an
 * AppContributorsViewModel through a ViewModelProvider and wraps a vertical RecyclerView in a
 * StateLayout fed by an AppContributorAdapter. It installs a GridConfig, attaches observers to the
 * view model's state and pendingEvents LiveData, and finally selects the app. onResume checks the
 * login again and selects the id again, and onDestroy releases a GridConfig before the superclass
 * teardown. Most static helpers take Object arguments, cast them and delegate only when a flag
 * comparison against ZERO holds; otherwise they do nothing or return null, zero or false.
 */
package com.talverex.sailboat.Activity.community.apps;

import Logs.Logger2;

import app.ui.ThemeStyler;

import app.grid.GridConfig;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.flow.SwitchingLambda;

import app.base.BaseActivity;


import app.activity.ResultAdapter;

import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import kotlin.jvm.JvmClassMappingKt;
import app.text.StringUtils;
import kotlin.reflect.KClass;

import app.appversions.AppContributorAdapter;
import app.appversions.AppContributorsViewModel;
import app.appversions.ModelRefreshTask;

import app.theme.StateLayout;

import app.session.SessionUtils;

import app.largetitle.DialogButtonModel;

import app.community.callbacks.DispatchingContinuation;


import androidx.lifecycle.viewmodel.CreationExtras;

import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AppContributorsActivity extends BaseActivity {
    /**
     * Assigned in onCreate from installGrid, so it stays null when onCreate returns before the
     * grid step or when installGrid takes its null branch.
     */
    public GridConfig swipeHelper;
    /**
     * Created in onCreate as a new ThemeStyler bound to this activity, right after the orientation
     * and status bar are applied.
     */
    public ThemeStyler contributorsPresenter;
    /**
     * Set only on the branch where the view model's Kotlin qualified name is non-null; otherwise
     * it keeps its default null.
     */
    public AppContributorsViewModel contributorsViewModel;

    /**
     * Encoded table read by the decode helpers at fixed offsets (0, 6, 54, 56, 59, 64, 113, 119)
     * to produce the intent extra key, labels and names used below.
     */
    private static final short[] encodedData;
    /**
     * Threshold that every guarded helper compares its flag against; the comparison is strict in
     * some helpers and inclusive in others.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        encodedData = new short[]{2816, 2833, 2833, 2878, 2824, 2821, 2693, 2698, 2688, 2710, 2699, 2701, 2688, 2716, 2762, 2696, 2701, 2690, 2689, 2695, 2717, 2695, 2696, 2689, 2762, 2738, 2701, 2689, 2707, 2729, 2699, 2688, 2689, 2696, 2740, 2710, 2699, 2706, 2701, 2688, 2689, 2710, 2762, 2720, 2689, 2690, 2693, 2705, 2696, 2704, 2735, 2689, 2717, 2782, 808, 820, -30994, 30945, -29750, 704, 706, 713, 712, 705, 3186, 3153, 3165, 3167, 3154, 3102, 3167, 3152, 3162, 3102, 3167, 3152, 3153, 3152, 3143, 3155, 3153, 3147, 3149, 3102, 3165, 3154, 3167, 3149, 3149, 3163, 3149, 3102, 3165, 3167, 3152, 3102, 3152, 3153, 3146, 3102, 3164, 3163, 3102, 3176, 3159, 3163, 3145, 3187, 3153, 3162, 3163, 3154, 3149, 976, 961, 961, 1006, 984, 981, 3079, 3077, 3086, 3087, 3078};
    }

    public AppContributorsActivity() {
        if (PushCallHelper.flagState() <= ZERO) {
            Double d = Double.valueOf(PhotographyAccessors.decodeText("YBC"));
            System.out.println(d);
        }
    }

    /**
     * Returns the activity's default CreationExtras, the third argument onCreate passes to the
     * ViewModelProvider constructor.
     */
    public static CreationExtras extractCreationExtras(Object o) {
        return PushCallHelper.flagState() >= ZERO ? ((HasDefaultViewModelProviderFactory)o).getDefaultViewModelCreationExtras() : null;
    }

    /**
     * Gives the view model's state LiveData, which onCreate observes with the adapter-driven
     * observer, but only when getXorKey() is negative.
     */
    public static MutableLiveData getListHolder(Object o) {
        return PhotographyAccessors.getXorKey() < ZERO ? ((AppContributorsViewModel)o).state : null;
    }

    /**
     * Casts its arguments to the host ViewGroup, the RecyclerView and an int array before calling
     * GridConfig.install, and returns null when the flag is not positive.
     */
    public static GridConfig installGrid(Object o, Object o2, Object o3) {
        return PushCallHelper.flagState() > ZERO ? GridConfig.install((ViewGroup)o, (RecyclerView)o2, (int[])o3) : (GridConfig)null;
    }

    /**
     * Passing the activity as the owner ties the observer to its lifecycle, so LiveData delivers
     * only while the activity is active and removes the observer when it is destroyed.
     */
    public static void observeLifecycle(Object o, Object o2, Object o3) {
        if (PushCallHelper.flagState() > ZERO) {
            ((LiveData)o).observe((BaseActivity)o2, (Observer)o3);
        }

    }

    /**
     * onCreate passes null here, which turns off RecyclerView item animations for the contributor
     * list.
     */
    public static void applyItemAnimator(Object o, Object o2) {
        if (PhotographyAccessors.getXorKey() <= ZERO) {
            ((RecyclerView)o).setItemAnimator((RecyclerView.ItemAnimator)o2);
        }

        if (PushCallHelper.flagState() <= ZERO) {
            Long l = Long.valueOf(ActivityFieldAccessor.decodeFlag("PzIgHuzXGQCUEdx0YvO"));
            System.out.println(l);
        }

    }

    /**
     * Converts a Java Class to a KClass so that getKeyName can read its Kotlin qualified name.
     */
    public static KClass keyFor(Object o) {
        return PhotographyAccessors.getXorKey() < ZERO ? JvmClassMappingKt.getKotlinClass((Class)o) : (KClass)null;
    }

    public static void applyStatusBar(Object o) {
        if (LiveViewAccessors.getLiveFlag() >= ZERO) {
            StatusBarUtils.applyDefaultStatusBar((Activity)o);
        }

    }

    public static RecyclerView getRecycler(Object o) {
        return StringDecoder.getDecodeFlag() >= ZERO ? ((StateLayout)o).getRecycler() : (RecyclerView)null;
    }

    public static void reportMissing(Object o) {
        if (StringDecoder.getDecodeFlag() > ZERO) {
            StringUtils.reportMissing((String)o);
        }

    }

    public static void applyOrientation(Object o) {
        if (PushCallHelper.flagState() > ZERO) {
            OrientationUtils.applyOrientationPolicy((Activity)o);
        }

    }

    public static void showPageOf(Object o, Object o2, Object o3, Object o4) {
        if (PhotographyAccessors.getXorKey() <= ZERO) {
            ((ThemeStyler)o).showPage((String)o2, (View)o3, (DialogButtonModel)o4);
        }

    }

    public static boolean checkLogin(Object o) {
        return PhotographyAccessors.getXorKey() <= ZERO ? SessionUtils.requireLogin((Context)o) : false;
    }

    public static int getCardColor(Object o) {
        return PushCallHelper.flagState() > ZERO ? ((ThemeStyler)o).cardColor : ZERO;
    }

    public static short[] getEncodedData() {
        return PushCallHelper.flagState() > ZERO ? encodedData : null;
    }

    /**
     * The qualified name is null for local or anonymous classes, which is why onCreate checks it
     * before building the view model key.
     */
    public static String getKeyName(Object o) {
        return StringDecoder.getDecodeFlag() >= ZERO ? ((KClass)o).getQualifiedName() : (String)null;
    }

    public static void releaseGrid(Object o) {
        if (PhotographyAccessors.getXorKey() < ZERO) {
            ((GridConfig)o).release();
        }

    }

    public static ViewModelProvider.Factory getViewModelFactory(Object o) {
        return LiveViewAccessors.getLiveFlag() > ZERO ? ((HasDefaultViewModelProviderFactory)o).getDefaultViewModelProviderFactory() : (ViewModelProvider.Factory)null;
    }

    /**
     * ViewModelProvider.get returns the instance already stored under the String key in the store,
     * or creates one through the factory, so the same key yields the same view model across
     * configuration changes.
     */
    public static ViewModel createViewModel(Object o, Object o2, Object o3) {
        return StringDecoder.getDecodeFlag() >= ZERO ? ((ViewModelProvider)o).get((String)o3, JvmClassMappingKt.getJavaClass((KClass)o2)) : (ViewModel)null;
    }

    public static void logMessage(Object o) {
        if (PhotographyAccessors.getXorKey() <= ZERO) {
            Logger2.log((String)o);
        }

    }

    public static void applyLayoutManager(Object o, Object o2) {
        if (PhotographyAccessors.getXorKey() < ZERO) {
            ((RecyclerView)o).setLayoutManager((RecyclerView.LayoutManager)o2);
        }

        if (LiveViewAccessors.getLiveFlag() <= ZERO) {
            Float f = Float.valueOf(PhotographyAccessors.decodeText("ZrFfJ0CoRUw"));
            System.out.println(f);
        }

    }

    public static ViewModelStore getViewModelStore(Object o) {
        return StringDecoder.getDecodeFlag() > ZERO ? ((ViewModelStoreOwner)o).getViewModelStore() : (ViewModelStore)null;
    }

    public static int getTextColor(Object o) {
        return PushCallHelper.flagState() > ZERO ? ((ThemeStyler)o).textColor : ZERO;
    }

    public static MutableLiveData getPendingEvents(Object o) {
        return PushCallHelper.flagState() >= ZERO ? ((AppContributorsViewModel)o).pendingEvents : (MutableLiveData)null;
    }

    public static boolean isUserLoggedIn() {
        return StringDecoder.getDecodeFlag() >= ZERO ? SessionUtils.isLoggedIn() : false;
    }

    /**
     * Forwards the app id to the view model's selectApp; it is used both at the end of onCreate
     * and on every resume.
     */
    public static void selectAppById(Object o, long appId) {
        if (PushCallHelper.flagState() > ZERO) {
            ((AppContributorsViewModel)o).selectApp(appId);
        }

        if (StringDecoder.getDecodeFlag() <= ZERO) {
            float parseFloat = Float.parseFloat(StringDecoder.decodeFloatValue("H43k"));
            System.out.println(parseFloat);
        }

    }

    /**
     * True only when the bits of the extracted code, masked by maskA ^ 0xFFFFFF41, equal exactly
     * 32.
     */
    public final boolean checkFlags() {
        return (PushCallHelper.mask(PushCallHelper.extractCode(PhotographyAccessors.getDecodedArg(this))) & (ActivityFieldAccessor.maskA ^ 0xFFFFFF41)) == 32;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity redirects to the login flow and builds no UI at all.
        if (!checkLogin(this)) {
            LiveViewAccessors.openLogin(this);
        } else {
            // The app id comes from the launching intent; without a larger one the page is not built
            Intent intent = ActivityFieldAccessor.getActivityIntent(this);
            String extraKey = PushCallHelper.decodeChars(getEncodedData(), 0, PushCallHelper.xorKey ^ 133, 2913);
            // The same value serves as the fallback and as the lower bound, so when getLongExtra
            // returns the fallback the check below fails.
            long defaultId = 131L ^ PushCallHelper.xorKey;
            long appId = PhotographyAccessors.getLongExtra(intent, extraKey, defaultId);
            if (appId <= defaultId) {
                LiveViewAccessors.openLogin(this);
            } else {
                applyOrientation(this);
                applyStatusBar(this);
                this.contributorsPresenter = new ThemeStyler(this);
                ViewModelStore store = getViewModelStore(this);
                ViewModelProvider.Factory factory = getViewModelFactory(this);
                CreationExtras extras = extractCreationExtras(this);
                PushCallHelper.bindViewModel(store);
                PushCallHelper.bindViewModel(factory);
                PushCallHelper.bindViewModel(extras);
                // Built from the activity's own ViewModelStore, so the view model outlives
                // configuration changes of this activity.
                ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                KClass key = keyFor(AppContributorsViewModel.class);
                String keyName = getKeyName(key);
                if (keyName != null) {
                    // The provider key combines a decoded prefix with the class's qualified name
                    // through wrapKey.
                    this.contributorsViewModel = (AppContributorsViewModel)createViewModel(provider, key, PhotographyAccessors.wrapKey(PushCallHelper.decodeChars(getEncodedData(), 6, PushCallHelper.xorKey ^ 179, 2788), keyName));
                    // The same adapter is handed to the StateLayout and to the state observer at
                    // 290, so observed data reaches the list that is on screen.
                    AppContributorAdapter adapter = new AppContributorAdapter(this);
                    ThemeStyler presenter = LiveViewAccessors.findThemeStyler(this);
                    String presenterName = PhotographyAccessors.decodeSecret(getEncodedData(), 54, PhotographyAccessors.xorKeyB ^ 0xFFFFFEAB, 861);
                    // throw null raises a NullPointerException, so onCreate stops here after
                    // reportMissing, which itself runs only when its own flag allows.
                    if (presenter == null) {
                        reportMissing(presenterName);
                        throw null;
                    }
                    // The layout takes its text and card colors from the found presenter and gets
                    // two ModelRefreshTask callbacks that differ only by their byte tag, 0 and 1.
                    StateLayout layout = new StateLayout(this, getTextColor(presenter), getCardColor(presenter), adapter, new ModelRefreshTask(this, (byte)0), new ModelRefreshTask(this, (byte)1));
                    RecyclerView recycler = getRecycler(layout);
                    PhotographyAccessors.setViewId(recycler, 0x1020089 ^ PushCallHelper.xorKey);
                    // Vertical and not reversed, so contributors appear top to bottom in adapter
                    // order.
                    applyLayoutManager(recycler, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    applyItemAnimator(recycler, null);
                    ThemeStyler pagePresenter = LiveViewAccessors.findThemeStyler(this);
                    if (pagePresenter == null) {
                        reportMissing(presenterName);
                        throw null;
                    }
                    // The StateLayout becomes the page content under a decoded label, with no
                    // dialog button model.
                    showPageOf(pagePresenter, LiveViewAccessors.decodeLabel(getEncodedData(), 56, PushCallHelper.xorKey ^ 128, 3023), layout, null);
                    RecyclerView gridRecycler = getRecycler(layout);
                    int[] offsets = new int[1];
                    // The array has one slot, so any index other than 0 from keyC ^ 0x292 throws
                    // ArrayIndexOutOfBoundsException.
                    offsets[StringDecoder.keyC ^ 0x292] = 0;
                    this.swipeHelper = installGrid(layout, gridRecycler, offsets);
                    AppContributorsViewModel viewModel = ActivityFieldAccessor.findViewModel(this);
                    String viewModelName = StringDecoder.decodeTitle(getEncodedData(), 59, ActivityFieldAccessor.maskA ^ 0xFFFFFF74, 685);
                    if (viewModel == null) {
                        reportMissing(viewModelName);
                        throw null;
                    }
                    // State changes go through a ResultAdapter wrapping a SwitchingLambda over the
                    // adapter and layout, so both the list and the layout react.
                    observeLifecycle(getListHolder(viewModel), this, new ResultAdapter(new SwitchingLambda(adapter, layout, (byte)17), (byte)3));
                    AppContributorsViewModel eventsViewModel = ActivityFieldAccessor.findViewModel(this);
                    if (eventsViewModel == null) {
                        reportMissing(viewModelName);
                        throw null;
                    }
                    // Pending events are dispatched to a DispatchingContinuation bound to this
                    // activity, using the same ResultAdapter tag, 3, as the state observer.
                    observeLifecycle(getPendingEvents(eventsViewModel), this, new ResultAdapter(new DispatchingContinuation(this, (byte)16), (byte)3));
                    AppContributorsViewModel selectionViewModel = ActivityFieldAccessor.findViewModel(this);
                    if (selectionViewModel == null) {
                        reportMissing(viewModelName);
                        throw null;
                    }
                    // The app is selected only after both observers are attached, using the id
                    // that passed the bounds check.
                    selectAppById(selectionViewModel, appId);
                    if (ActivityFieldAccessor.getFlagValue() <= 0) {
                        Double d = Double.valueOf(LiveViewAccessors.decodeNumber("GIgYFzzsj2tPo"));
                        System.out.println(d);
                    }
                } else {
                    // When the class has no qualified name, the activity logs a decoded message
                    // and never creates the view model or shows the page.
                    logMessage(LiveViewAccessors.decodeLabel(getEncodedData(), 64, ActivityFieldAccessor.maskA ^ 0xFFFFFF40, 3134));
                }
            }
        }

    }

    @Override
    public final void onDestroy() {
        // The GridConfig is looked up from the activity and released only when present, before the
        // superclass teardown runs.
        GridConfig config = LiveViewAccessors.getGridConfig(this);
        if (config != null) {
            releaseGrid(config);
        }

        super.onDestroy();
        if (ActivityFieldAccessor.getFlagValue() <= 0) {
            Long l = Long.decode(PhotographyAccessors.decodeText("QBHH8rDEv2mBnYWL4"));
            System.out.println(l);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume work happens only when findViewModel returns a view model; otherwise onResume
        // does nothing beyond the superclass call.
        if (ActivityFieldAccessor.findViewModel(this) != null) {
            // If the session ended while the activity was in the background, the user is sent to
            // login instead of selecting the app again.
            if (!isUserLoggedIn()) {
                LiveViewAccessors.openLogin(this);
                if (StringDecoder.getDecodeFlag() <= 0) {
                    float parseFloat = Float.parseFloat(LiveViewAccessors.decodeNumber("ZSFF4Bxwy3gRRoG"));
                    System.out.println(parseFloat);
                }

            } else {
                AppContributorsViewModel viewModel = ActivityFieldAccessor.findViewModel(this);
                if (viewModel == null) {
                    reportMissing(PushCallHelper.decodeChars(getEncodedData(), 119, PushCallHelper.xorKey ^ 134, 3178));
                    throw null;
                }
                // The id is read again from the intent with its own fallback, 0x292L ^ keyC, and
                // selected on every resume without the lower-bound check that onCreate applies.
                selectAppById(viewModel, PhotographyAccessors.getLongExtra(ActivityFieldAccessor.getActivityIntent(this), PushCallHelper.decodeChars(getEncodedData(), 113, PhotographyAccessors.xorKeyB ^ 0xFFFFFEAF, 945), 0x292L ^ StringDecoder.keyC));
            }
        }
    }
}
