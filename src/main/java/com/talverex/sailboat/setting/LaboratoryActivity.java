/*
 * Builds a settings screen of two toggle rows, one click row and, on tablets, an extra text row,
 * all inside a single SettingItem that is attached to the layout of a KeywordViewHolder. Every
 * static helper takes untyped Object arguments, casts them, and acts only when a level or key read
 * from a static accessor passes its comparison; otherwise it does nothing or returns null, zero or
 * false. Row labels and preference keys are read from the encoded table through the accessor
 * helpers. onConfigurationChanged rebuilds the settings when the tablet check and the presence of
 * a root view disagree, and onDestroy dismisses any open menu popup.
 */
package com.talverex.sailboat.setting;

import holders.KeywordViewHolder;
import holders.RowBinder;

import app.ui.settings.ExpandableLayout;
import app.ui.settings.SettingItem;
import app.ui.settings.TruncatedTextRow;

import app.dispatch.MenuPopup;

import qrcode.ClickDispatcher;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;
import app.ui2.ItemViews;

import app.ui3.OrientationUtils;

import handlers.ToggleHandler;

import app.listeners.LaboratoryCallbacks;
import app.listeners.LayoutColumnClickListener;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.session.SessionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

public final class LaboratoryActivity extends BaseActivity {

    // Encoded string table, decoded by the accessor helpers
    private static final short[] encodedData = {
            20874,-28520,20912,1266,1279,1276,1265,1260,1279,1258,1265,1260,1255,2233,2220,
            2235,2223,2214,2235,2212,2216,2215,2218,2220,2198,2214,2239,2220,2235,2213,2216,
            2224,27866,29662,27331,-30183,26506,22182,1974,1981,1967,1927,1978,1975,1964,1964,
            1975,1973,1927,1974,1977,1966,1969,1983,1977,1964,1969,1975,1974,25886,-31872,
            26738,22208,-26435,21417,-30081,24666,28364,27463,1604,1608,1630,25379,25869,19008,
            26062,26848,23458,23009,22454,24785,21394
    };
    /**
     * Public constant that this class never reads.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Public field that this class never assigns; onDestroy gets its popup from
     * PhotographyAccessors instead.
     */
    public MenuPopup containerView;
    /**
     * Set in onCreate only on the tablet path, so it stays null on other devices.
     */
    public TruncatedTextRow textView;

   
    public LaboratoryActivity() {
                if (LiveViewAccessors.getLiveMode() <= 0) {
                    String photographyAccessors = PhotographyAccessors.decryptString("VD0MDYgVYBiFwEecKhUxj1Az");
                    System.out.println(photographyAccessors);
                }
    }

    
    /**
     * Adds a labelled click row only when LiveViewAccessors.getLiveMode() is positive; obj must be
     * a SettingItem, obj1 a String and obj2 a View.OnClickListener, or the casts throw
     * ClassCastException.
     */
    public static void addClickItem(Object obj, Object obj1, Object obj2) {
        if (LiveViewAccessors.getLiveMode() > 0) {
            ((SettingItem) obj).addItem((String) obj1, (View.OnClickListener) obj2);
        }
        if (ActivityFieldAccessor.getFieldLevel() <= 0) {
            Double liveViewAccessors = Double.valueOf(LiveViewAccessors.decodeDouble("K6cppJxSyqv98vvG7TbD2"));
            System.out.println(liveViewAccessors);
        }
    }

    
    /**
     * The custom view is added only when getXorKey() is zero or negative.
     */
    public static void addRootView(Object obj, Object obj1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((SettingItem) obj).addCustomItem((View) obj1);
        }
        if (LiveViewAccessors.getLiveMode() <= 0) {
            Integer photographyAccessors = Integer.valueOf(PhotographyAccessors.decryptString("1dKUZ"));
            System.out.println(photographyAccessors);
        }
    }

    
    /**
     * Adds a toggle row with its binder and initial checked state only when getDecodeLevel() is
     * positive.
     */
    public static void addToggleItem(Object obj, Object obj1, Object obj2, boolean z) {
        if (StringDecoder.getDecodeLevel() > 0) {
            ((SettingItem) obj).addRowItem((String) obj1, (RowBinder) obj2, z);
        }
    }

    
    public static void applyOrientation(Object obj) {
        if (StringDecoder.getDecodeLevel() >= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) obj);
        }
        if (PushCallHelper.getPushLevel() <= 0) {
            Float activityFieldAccessor = Float.valueOf(ActivityFieldAccessor.decodeFloat("H5OwbmdZwWHWkvdKNtyUsSWUwvxbs"));
            System.out.println(activityFieldAccessor);
        }
    }

    
    /**
     * Status bar styling is skipped unless getPushLevel() is positive.
     */
    public static void applyStatusBar(Object obj) {
        if (PushCallHelper.getPushLevel() > 0) {
            StatusBarUtils.applyDefaultStatusBar((Activity) obj);
        }
    }

    
    /**
     * Passes obj2 through as the Runnable given to dismiss; onDestroy passes null here.
     */
    public static void dismissContainer(Object obj, Object obj2) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((MenuPopup) obj).dismiss((Runnable) obj2);
        }
    }

    
    /**
     * Returns null unless getXorKey() is negative, so every decoding call in onCreate may receive
     * a null table.
     */
    public static short[] getEncodedData() {
        return PhotographyAccessors.getXorKey() < 0 ? encodedData : null;
    }

    
    public static Object getActionBarHolder(Object obj) {
                return StringDecoder.getDecodeLevel() >= 0 ? ((KeywordViewHolder) obj).actionBar : null;
    }

    
    /**
     * Returns the holder's cardColor, not a count; onCreate uses it as the card background colour.
     */
    public static int getColumnCount(Object obj) {
                return PushCallHelper.getPushLevel() > 0 ? ((KeywordViewHolder) obj).cardColor : 0;
    }

    
    public static ExpandableLayout getExpandableLayout(Object obj) {
                return PushCallHelper.getPushLevel() >= 0 ? ((SettingItem) obj).buildSection() : null;
    }

    
    public static Object getLayout(Object obj) {
                return PhotographyAccessors.getXorKey() < 0 ? ((KeywordViewHolder) obj).layout : null;
    }

    
    /**
     * Returns the holder's textColor, not a margin; onCreate uses it as the row text colour.
     */
    public static int getMargin(Object obj) {
                return PhotographyAccessors.getXorKey() < 0 ? ((KeywordViewHolder) obj).textColor : 0;
    }

    
    public static int getPostColumnCount() {
                return StringDecoder.getDecodeLevel() > 0 ? SessionUtils.getPostColumnCount() : 0;
    }

    
    public static SharedPreferences getPrefs() {
                return StringDecoder.getDecodeLevel() >= 0 ? SessionUtils.getPrefs() : null;
    }

    
    /**
     * Returns false whenever getPushLevel() is negative, which also keeps onCreate off the tablet
     * path.
     */
    public static boolean isTablet(Object obj) {
                return PushCallHelper.getPushLevel() >= 0 ? OrientationUtils.isTablet((Context) obj) : false;
    }

    
    public static TruncatedTextRow createTextRow(Object obj, Object obj2, int i) {
                return PushCallHelper.getPushLevel() > 0 ? ItemViews.createSettingItem((Context) obj, (String) obj2, i) : null;
    }

    
    public static void setRowText(Object obj, Object obj2) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((TruncatedTextRow) obj).setText((String) obj2);
        }
    }

    /**
     * Compares whether a root view exists with the current tablet check; for example, if the
     * tablet row was built and the device no longer reports itself as a tablet, the two differ and
     * the settings are refreshed.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        boolean z = false;
        if (PhotographyAccessors.getRootView(this) != null) {
            z = true;
        }
        if (z != isTablet(this)) {
            PhotographyAccessors.refreshSettings(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Orientation and status bar are applied before any views are built.
        applyOrientation(this);
        applyStatusBar(this);
        // The holder is created from a string read at position 0 of the encoded table.
        KeywordViewHolder keywordViewHolder = new KeywordViewHolder(this, PhotographyAccessors.getString(getEncodedData(), 0, PhotographyAccessors.xorSeed ^ 0xfffffeaa, 2580));
        int margin = getMargin(keywordViewHolder);
        int columnCount = getColumnCount(keywordViewHolder);
        LinearLayout layout = (LinearLayout) getLayout(keywordViewHolder);
        SettingItem settingItem = new SettingItem(this);
        // The holder's cardColor becomes the card background and its textColor the row text
        // colour.
        settingItem.cardBackgroundColor = columnCount;
        settingItem.rowTextColor = margin;
        // This first toggle reports changes back to this activity through LaboratoryCallbacks.
        RowBinder rowBinder = new RowBinder(new LaboratoryCallbacks(this));
        // Initial state comes from a named SharedPreferences file opened in mode 0, read with a
        // default of false.
        boolean enabled = PushCallHelper.getPrefBoolean(PhotographyAccessors.getSharedPreferences(this, StringDecoder.getPrefKey(getEncodedData(), 3, StringDecoder.xorMask ^ 0x298, 1182), 0), PhotographyAccessors.getString(getEncodedData(), 13, PushCallHelper.pushMask ^ 0x90, 2249), false);
        addToggleItem(settingItem, LiveViewAccessors.getTextValue(getEncodedData(), 32, PhotographyAccessors.xorSeed ^ 0xfffffeaf, 2788), rowBinder, enabled);
        RowBinder rowBinder2 = new RowBinder(new ToggleHandler((byte) 9));
        // The second toggle reads the shared session preferences rather than a named file, with a
        // default of false.
        boolean enabled2 = PushCallHelper.getPrefBoolean(getPrefs(), LiveViewAccessors.getTextValue(getEncodedData(), 38, StringDecoder.xorMask ^ 0x287, 2008), false);
        addToggleItem(settingItem, StringDecoder.getPrefKey(getEncodedData(), 59, ActivityFieldAccessor.fieldMask ^ 0xffffff79, 2133), rowBinder2, enabled2);
        // Click row dispatched through ClickDispatcher with code 15.
        addClickItem(settingItem, PushCallHelper.getPreferenceKey(getEncodedData(), 67, LiveViewAccessors.keyMask ^ 0xfffffe26, 1548), new ClickDispatcher(this, (byte) 15));
        // The tablet text row, its listener and the root view are set up only on this path.
        if (isTablet(this)) {
            this.textView = createTextRow(this, PushCallHelper.getPreferenceKey(getEncodedData(), 74, StringDecoder.xorMask ^ 0x295, 1441), margin);
            StringBuilder pre = new StringBuilder();
            // Row text starts with the post column count, which is 0 unless getDecodeLevel() is
            // positive, followed by decoded text.
            PushCallHelper.append(pre, getPostColumnCount());
            PhotographyAccessors.appendPosts(pre, LiveViewAccessors.getTextValue(getEncodedData(), 81, 1, 389));
            setRowText(this.textView, PhotographyAccessors.buildResponseString(pre));
            // The root view gets a click listener carrying both colours, then is added as a custom
            // item; addRootView skips it when getXorKey() is positive.
            LiveViewAccessors.bindClickListener(PhotographyAccessors.getRootView(this), new LayoutColumnClickListener(this, margin, columnCount));
            addRootView(settingItem, PhotographyAccessors.getRootView(this));
        }
        // The finished section is built only now, after every row is added; when getPushLevel() is
        // negative it is null when passed to attachView.
        PushCallHelper.attachView(layout, getExpandableLayout(settingItem));
        // The action bar must come from the holder as a CoordinatorLayout, or the cast throws
        // ClassCastException.
        LiveViewAccessors.attachActionBar(this, (CoordinatorLayout) getActionBarHolder(keywordViewHolder));
    }

    @Override
    public final void onDestroy() {
        // The popup is dismissed before super.onDestroy() so it is closed while the activity still
        // exists; dismissContainer acts only when getXorKey() is negative.
        MenuPopup menuPopup = PhotographyAccessors.getMenuPopup(this);
        if (menuPopup != null) {
            dismissContainer(menuPopup, null);
        }
        super.onDestroy();
    }
}
