/*
 * Builds a photo voting screen: a CoordinatorLayout root holds a ComposeView for the content and a
 * collapsible toolbar built from a ScaffoldConfig. onCreate reads a title and an integer from the
 * launching intent and fills the config held by an ActionButtonManager. It then passes the
 * validated config to ToolbarHelper and gives the share button, the toolbar events and the intent
 * integer to the Compose content. Each static helper below calls one library method only when a
 * check on a helper class value passes; otherwise it does nothing or returns DEFAULT_FLAG or null.
 */
package com.talverex.sailboat.Activity.community.photography;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function2;

import app.theme.ColorUtils;

import app.profile.MarginConsumer;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;

import app.ui3.InsetsHelper;
import app.ui3.OrientationUtils;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import app.largetitle.ToolbarHelper;
import app.largetitle.ActionButtonManager;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapter.UiEventConsumer;
import app.vote.Action;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.function.Consumer;

public final class PhotoVotingActivity extends BaseActivity {

    /**
     * When ActivityFieldAccessor.getFlag() is zero or less, a looked-up string is parsed with
     * Integer.decode and printed; Integer.decode throws NumberFormatException on text that is not
     * an integer.
     */
    public PhotoVotingActivity() {
        if (ActivityFieldAccessor.getFlag() <= 0) {
            Integer decoded = Integer.decode(LiveViewAccessors.lookup("SYtCUq3R6mtFDfEJHf6CX6FF"));
            System.out.println(decoded);
        }
    }

    @Override
    public final void attachBaseContext(Context baseContext) {
        // The tag is logged before super.attachBaseContext runs; the block after it prints a
        // looked-up value parsed as a Float when getMode() is zero or less.
        PushCallHelper.logTag(PushCallHelper.getTag(this), LiveViewAccessors.mask ^ 0xfffffe23);
        super.attachBaseContext(baseContext);
        if (LiveViewAccessors.getMode() <= 0) {
            Float offset = Float.valueOf(LiveViewAccessors.lookup("2xCTpeseLHYIbAY0XY5kFzBGo95"));
            System.out.println(offset);
        }
    }

    /**
     * Returns null instead of the table when StringDecoder.getLevel() is negative, and the string
     * readers in onCreate then receive that null.
     */
    public static short[] getEncodedTable() {
        return StringDecoder.getLevel() >= 0 ? encodedTable : null;
    }


    
    // Encoded string table, read by offset and length.
    private static final short[] encodedTable;

    /**
     * Zero; onCreate passes it as the status bar argument, the scroll flags, the scrim alpha and
     * the default for the intent integer, and several helpers return it as their fallback.
     */
    public static final int DEFAULT_FLAG;
    static {
        // The readers in onCreate read slices of this one array starting at offsets 0, 19, 25 and
        // 29.
        encodedTable = new short[]{2816, 2840, 2847, 2820, 2847, 2863, 2833, 2835, 2820, 2841, 2822, 2841, 2820, 2825, 2863, 2846, 2833, 2845, 2837, 22190, 26571, 22524, 23433, 27110, -29343, 25201, 22852, 27406, 21661, 833, 857, 862, 837, 862, 878, 848, 850, 837, 856, 839, 856, 837, 840, 878, 856, 853};
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and status bar are set right after super.onCreate, before any view is built.
        applyOrientation(this);
        setStatusBar(this, true, DEFAULT_FLAG);
        CoordinatorLayout actionBarHolder = new CoordinatorLayout(this);
        PushCallHelper.setHolderColor(actionBarHolder, 0xff101386 ^ StringDecoder.mask);
        // Insets are handled by the listener registered at the end of onCreate, not by
        // fitsSystemWindows.
        setFitsSystemWindows(actionBarHolder, false);
        LiveViewAccessors.attachHolder(this, actionBarHolder);
        int toolbarHeight = dipToPx(LiveViewAccessors.mask ^ 0xfffffe19);
        int statusBarLife = statusBarHeight(this);
        int contentTopMargin = 0 - toolbarHeight;
        // contentTopMargin is the negated toolbar height, so subtracting it adds the height back:
        // a 24 px status bar and a 56 px toolbar put the content 80 px down.
        int adjustedTopMargin = statusBarLife - contentTopMargin;
        ComposeView contentView = new ComposeView(this);
        PhotographyAccessors.configureView(contentView, 0x80f5ff46 ^ PhotographyAccessors.mask);
        int layoutSize = PushCallHelper.mask ^ 0xffffff7c;
        ViewGroup.MarginLayoutParams contentParams = new CoordinatorLayout.LayoutParams(layoutSize, layoutSize);
        contentParams.topMargin = adjustedTopMargin;
        // The bottom margin keeps the content above the navigation bar.
        contentParams.bottomMargin = navigationBarHeight(this);
        PushCallHelper.attachView(actionBarHolder, contentView, contentParams);

        String intentTitle = LiveViewAccessors.lookupExtra(ActivityFieldAccessor.getIntentOf(this), PhotographyAccessors.readString(getEncodedTable(), 0, StringDecoder.mask ^ 0x281, 2928));
        // A missing extra falls back to getDefaultString(); a present one goes through decodeName.
        if (intentTitle == null) {
            intentTitle = PhotographyAccessors.getDefaultString();
        } else {
            intentTitle = LiveViewAccessors.decodeName(intentTitle);
        }

        String shareTitle = PhotographyAccessors.readString(getEncodedTable(), 19, PushCallHelper.mask ^ 0x85, 1193);

        // The button gets no click listener here; it is passed to the Action content below, and
        // createIconButton returns null when getMode() is zero or less.
        DialogButtonModel shareButton = createIconButton(0x7f080117 ^ PushCallHelper.mask, shareTitle, null);

        ActionButtonManager buttonManager = new ActionButtonManager();
        // After the null fallback above, a blank title is still replaced by a string read from
        // offset 25.
        String displayTitle = PhotographyAccessors.isBlank(intentTitle) ? LiveViewAccessors.readLiveString(getEncodedTable(), 25, PushCallHelper.mask ^ 0x87, 1589) : intentTitle;

        // The config is the manager's own field, so the writes below land on the manager that
        // validatedState later validates.
        ScaffoldConfig scaffoldConfig = getState(buttonManager);
        scaffoldConfig.title = displayTitle;
        scaffoldConfig.titleEnabled = false;
        scaffoldConfig.topInset = statusBarLife;
        scaffoldConfig.contentPadding = dipToPx(StringDecoder.mask ^ 0x294);
        scaffoldConfig.scrollFlags = DEFAULT_FLAG;
        scaffoldConfig.scrimAlpha = DEFAULT_FLAG;
        scaffoldConfig.scrimColor = -658449;
        scaffoldConfig.collapsible = true;
        scaffoldConfig.pinned = true;
        // Uses the same top margin as the ComposeView, so the config and the content agree on
        // where content begins.
        scaffoldConfig.contentTopMargin = adjustedTopMargin;
        addButton(buttonManager, shareButton);

        // Set before createToolbar reads the config; the collapsed height equals the toolbar
        // height used in the margins above.
        scaffoldConfig.collapsedHeight = toolbarHeight;
        Toolbar toolbar = createToolbar(this, actionBarHolder, validatedState(buttonManager));
        // The cast throws ClassCastException if findAppBar returns anything other than an
        // AppBarLayout.
        AppBarLayout appBarLayout = (AppBarLayout) ActivityFieldAccessor.findAppBar(toolbar);
        LiveViewAccessors.setEnabledState(appBarLayout, false);
        setAppBarElevation(appBarLayout, 0.0f);
        // Reads an integer extra under a key taken from offset 29; the default is 0 when the extra
        // is absent.
        int flag = PhotographyAccessors.getIntValue(ActivityFieldAccessor.getIntentOf(this), PushCallHelper.readChars(getEncodedTable(), 29, PushCallHelper.mask ^ 0x92, 817), DEFAULT_FLAG);
        UiEventConsumer uiEventConsumer = new UiEventConsumer(toolbar, (byte) 12);
        // The composition strategy is set before setContent.
        setCompositionStrategy(contentView, defaultCompositionStrategy());
        Action content = new Action(flag, shareButton, uiEventConsumer, (byte) 0);
        // Action holds the intent integer, the share button and the toolbar event consumer and
        // serves as the composable body; true marks the lambda as tracked.
        setContent(contentView, ComposableLambdaKt.composableLambdaInstance(0x478015ef ^ StringDecoder.mask, true, content));
        // Gets the toolbar height and the app bar so the inset listener can adjust the content
        // against them.
        MarginConsumer marginConsumer = new MarginConsumer(contentView, toolbarHeight, appBarLayout, (byte) 2);
        applyInsets(contentView, marginConsumer);
    }

    /**
     * Converts only when getXorKey() is negative; otherwise it returns 0, and the toolbar height
     * and padding in onCreate are then 0.
     */
    public static int dipToPx(int px) {
        return PhotographyAccessors.getXorKey() < 0 ? ColorUtils.dipToPx(px) : DEFAULT_FLAG;
    }

    /**
     * Returns the status bar height when getMode() is zero or more, otherwise 0.
     */
    public static int statusBarHeight(Object context) {
        return LiveViewAccessors.getMode() >= 0 ? ColorUtils.statusBarHeight((Context) context) : DEFAULT_FLAG;
    }

    /**
     * Applies the status bar setting only when getXorKey() is negative.
     */
    public static void setStatusBar(Object activity, boolean enabled, int color) {
        if (PhotographyAccessors.getXorKey() < 0) {
            StatusBarUtils.setStatusBar((Activity) activity, enabled, color);
        }
    }

    /**
     * Returns the navigation bar height when getXorKey() is zero or less, otherwise 0.
     */
    public static int navigationBarHeight(Object context) {
        return PhotographyAccessors.getXorKey() <= 0 ? ColorUtils.navigationBarHeight((Context) context) : DEFAULT_FLAG;
    }

    /**
     * The cast assumes a CoordinatorLayout; the call runs only when getLevel() is positive.
     */
    public static void setFitsSystemWindows(Object holder, boolean enabled) {
        if (StringDecoder.getLevel() > 0) {
            ((CoordinatorLayout) holder).setFitsSystemWindows(enabled);
        }
    }

    public static void setAppBarElevation(Object appBar, float height) {
        if (StringDecoder.getLevel() > 0) {
            ((AppBarLayout) appBar).setElevation(height);
        }
    }

    public static void applyOrientation(Object activity) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
    }

    /**
     * Runs only when getMode() is zero or more; the view must be an AbstractComposeView.
     */
    public static void setCompositionStrategy(Object view, Object strategy) {
        if (LiveViewAccessors.getMode() >= 0) {
            ((AbstractComposeView) view).setViewCompositionStrategy((ViewCompositionStrategy) strategy);
        }
    }
    /**
     * The content must implement Function2, as the ComposableLambda built in onCreate does.
     */
    public static void setContent(Object view, Object content) {
        if (StringDecoder.getLevel() >= 0) {
            ((ComposeView) view).setContent((Function2) content);
        }
    }
    /**
     * Registers the consumer as the insets listener on the view when getXorKey() is zero or less.
     */
    public static void applyInsets(Object rootView, Object listener) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            InsetsHelper.setInsetsListener((View) rootView, (Consumer) listener);
        }

        // When getLevel() is zero or less, decoded text is parsed as a float and printed;
        // Float.parseFloat throws NumberFormatException on non-numeric text.
        if (StringDecoder.getLevel() <= 0) {
            float offset = Float.parseFloat(PushCallHelper.decodeText("dCFoCC"));
            System.out.println(offset);
        }
    }

    public static DialogButtonModel createIconButton(int iconRes, Object label, Object listener) {
        return LiveViewAccessors.getMode() > 0 ? DialogButtonModel.createIconButton(iconRes, (String) label, (View.OnClickListener) listener) : null;
    }

    /**
     * The button is added only when getXorKey() is negative.
     */
    public static void addButton(Object manager, Object button) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((ActionButtonManager) manager).addButton((DialogButtonModel) button);
        }
    }

    /**
     * Returns null when getXorKey() is positive, and the findAppBar call in onCreate then receives
     * that null.
     */
    public static Toolbar createToolbar(Object activity, Object container, Object config) {
        return PhotographyAccessors.getXorKey() <= 0 ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) container, (ScaffoldConfig) config) : null;
    }

    /**
     * Returns the manager's validate() result when getMode() is zero or more, otherwise null.
     */
    public static ScaffoldConfig validatedState(Object manager) {
        return LiveViewAccessors.getMode() >= 0 ? ((ActionButtonManager) manager).validate() : null;
    }

    /**
     * Returns the library's default strategy only when getEnabledFlag() is positive, otherwise
     * null.
     */
    public static ViewCompositionStrategy defaultCompositionStrategy() {
        return PushCallHelper.getEnabledFlag() > 0 ? ViewCompositionStrategy.Companion.getDefault() : null;
    }

    /**
     * Returns the manager's config field directly, not a copy, when getMode() is zero or more.
     */
    public static ScaffoldConfig getState(Object manager) {
        return LiveViewAccessors.getMode() >= 0 ? ((ActionButtonManager) manager).config : null;
    }

}
