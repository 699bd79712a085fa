/*
 * Builds a settings screen in onCreate from a view holder that supplies a card color, a text
 * color, a content layout and an action bar. It fills that layout with a header card and a series
 * of titled, expandable SettingItem groups. Each click row gets a SettingsClickListener with its
 * own byte code, and one group holds toggle rows whose initial states come from session helpers or
 * shared preferences. Every label and preference key is produced by decoding a slice of
 * ENCODED_DATA. loadSettings separately starts a token login through ForumClient, and each static
 * helper does its real work only when a level or depth guard on one of the accessor classes holds,
 * otherwise returning a default or doing nothing.
 */
package com.talverex.sailboat.setting;

import app.notifications.TaskResultHandler;

import holders.KeywordViewHolder;
import holders.RowBinder;

import app.ui.settings.ExpandableLayout;
import app.ui.settings.ConstrainedCardView;
import app.ui.settings.SettingItem;

import app.dispatch.MenuPopup;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;

import app.ui3.DeviceUtils;
import app.ui3.OrientationUtils;

import app.upload.ForumClient;
import app.upload.ResultCallback;

import toggles.SwitchToggleHandler;

import app.listeners.SettingsClickListener;

import app.session.AppSettings;
import app.session.SessionUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.chat2.AccountInfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

/**
 * App settings page built from SettingItem groups.
 */
public class AppSettingsActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    // Encoded string table read by the decode helpers.
    private static final short[] ENCODED_DATA = new short[]{-32288, 30000, 31618, -29947, -30256, 24845, 21845,
            -31359, 18040, 26741, 23364, -27822,
            -27983, -27620, -32416, 25291, 31786, -26796, 30725, -25239, 29240, -32697, 29847, -27949, 29996,
            -28026, 30073, -30430, 32242, 25828, 31712, 19668, 32201, 22914, -30684, -26253, -32760, 21322, 25935,
            25820, 1312, 1343, 1330, 1331, 1337, 1289, 1313, 1343, 1328, 1343, 1289, 1337, 1336, 1338, 1327, 20281,
            476, 427, 437, 442, 437, 476, 20471, 25937, 25794, -30662, -26259, 2359, 2344, 2356, 2355, 2328, 2339,
            2338, 2355, 2342, 2350, 2347, 2328, 2353, 2350, 2339, 2338, 2344, 2328, 2341, 2342, 2340, 2348, 2336,
            2357, 2344, 2354, 2345, 2339, 2328, 2359, 2347, 2342, 2366, 2341, 2342, 2340, 2348, 22592, 24510, 26851,
            26992, -31352, -27425, 2496, 2508, 2522, 2551, 2508, 2497, 2523, 2520, 2500, 2505, 2513, 1804, 1792,
            1814, 24954, 32382, 1642, 1634, 1620, 1656, 1662, 1638, 1638, 1642, 1657, 1650, 593, 601, 25131, 31939,
            3132, 3129, 3110, 3125, 3087, 3104, 3128, 3135, 3108, 3135, 3087, 3121, 3109, 3108, 3135, 3104, 3132,
            3121, 3113, -30969, 21573, 25152, 25555, 23923, 22360, 20499, 31750, 22605, 30900, 30483, 24548, -24842,
            22245, -31609, 23116, -25762, 23158, 21357, 19600, 21846, 22993, 17782, 22709, -27920, 22729, 18228,
            22318, 31890, -31643, 23220, 21607, 25858, -29882, 21911, -27636, 22006, 29303, 23385};
    /**
     * Set to true by loadSettings just before a token login is started; this class never resets
     * it.
     */
    public boolean loading;
    public MenuPopup popup;
    public MenuPopup secondaryPopup;

    /**
     * When PushCallHelper.getDepth() is zero or less, an unmasked string is parsed as an int and
     * printed; Integer.parseInt throws NumberFormatException for a non-integer string, which would
     * abort construction.
     */
    public AppSettingsActivity() {
        if (PushCallHelper.getDepth() <= 0) {
            int parsed = Integer.parseInt(PushCallHelper.unmask("Q1rSA2haAE"));
            System.out.println(parsed);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate to be called, and it has to run before the window is
        // adjusted and views are built below.
        super.onCreate(savedInstanceState);

        // Orientation and status bar are applied before any views are created, so the layout is
        // built in its final orientation.
        applyOrientation(this);
        applyStatusBarDefault(this);

        // The holder is built from this activity and a decoded string; its fields supply every
        // color, the content layout and the action bar used below. Each decode call takes the
        // table, a start offset, a value formed by XORing a class's lengthKey with a constant, and
        // a further int.
        KeywordViewHolder h = new KeywordViewHolder(this,
                PhotographyAccessors.decode(getEncodedData(), 0, LiveViewAccessors.lengthKey ^ 0xfffffe23, 2654));
        // This value is used below both as row text color and as title color for every group.
        int margin = getMargin(h);
        // This value becomes the card background of every item on the screen.
        int color = getColor(h);
        // If getSubtitle's guard fails it returns null, and the cast then yields a null content
        // layout.
        LinearLayout content = (LinearLayout) getSubtitle(h);

        // The header item never gets a title, and it is rendered through getCardView (buildCard),
        // while every later group goes through getExpandable (buildSection).
        SettingItem headerItem = new SettingItem(this);
        headerItem.cardBackgroundColor = color;
        headerItem.rowTextColor = margin;
        // Listener byte codes on this screen are 0, 1, 2 and 5 through 12, each used for exactly
        // one row, so the code alone tells SettingsClickListener which row was tapped.
        setItemClick(headerItem,
                PhotographyAccessors.decode(getEncodedData(), 2, StringDecoder.lengthKey ^ 0x296, 1172),
                new SettingsClickListener(this, (byte) 0));
        PushCallHelper.addView(content, getCardView(headerItem));

        // Each group below follows one pattern: shared colors, hasTitle set with a decoded title,
        // rows added, then the built section appended to content. Because sections are appended in
        // the order created, the on-screen order matches the code order.
        SettingItem firstGroup = new SettingItem(this);
        firstGroup.cardBackgroundColor = color;
        firstGroup.rowTextColor = margin;
        firstGroup.hasTitle = true;
        firstGroup.title = LiveViewAccessors.decode(getEncodedData(), 6, ActivityFieldAccessor.lengthKey ^ 0xffffff73,
                3139);
        firstGroup.titleColor = margin;
        setItemClick(firstGroup,
                LiveViewAccessors.decode(getEncodedData(), 8, PhotographyAccessors.lengthKey ^ 0xfffffeaa, 2130),
                new SettingsClickListener(this, (byte) 11));
        setItemClick(firstGroup,
                PhotographyAccessors.decode(getEncodedData(), 11, PushCallHelper.lengthKey ^ 0x85, 2756),
                new SettingsClickListener(this, (byte) 12));
        PushCallHelper.addView(content, getExpandable(firstGroup));

        SettingItem secondGroup = new SettingItem(this);
        secondGroup.cardBackgroundColor = color;
        secondGroup.rowTextColor = margin;
        secondGroup.hasTitle = true;
        secondGroup.title = LiveViewAccessors.decode(getEncodedData(), 17, StringDecoder.lengthKey ^ 0x290, 452);
        secondGroup.titleColor = margin;
        setItemClick(secondGroup,
                StringDecoder.decode(getEncodedData(), 19, ActivityFieldAccessor.lengthKey ^ 0xffffff75, 3065),
                new SettingsClickListener(this, (byte) 1));
        PushCallHelper.addView(content, getExpandable(secondGroup));

        SettingItem thirdGroup = new SettingItem(this);
        thirdGroup.cardBackgroundColor = color;
        thirdGroup.rowTextColor = margin;
        thirdGroup.hasTitle = true;
        thirdGroup.title = PhotographyAccessors.decode(getEncodedData(), 23, LiveViewAccessors.lengthKey ^ 0xfffffe23,
                713);
        thirdGroup.titleColor = margin;
        setItemClick(thirdGroup,
                PushCallHelper.decode(getEncodedData(), 25, PhotographyAccessors.lengthKey ^ 0xfffffead, 668),
                new SettingsClickListener(this, (byte) 2));
        PushCallHelper.addView(content, getExpandable(thirdGroup));

        SettingItem switchGroup = new SettingItem(this);
        switchGroup.cardBackgroundColor = color;
        switchGroup.rowTextColor = margin;
        switchGroup.hasTitle = true;
        switchGroup.title = StringDecoder.decode(getEncodedData(), 29, LiveViewAccessors.lengthKey ^ 0xfffffe24, 730);
        switchGroup.titleColor = margin;
        // Each switch row gets a RowBinder wrapping a SwitchToggleHandler with its own code, 2
        // through 7, a numbering separate from the listener codes; the boolean passed to addSwitch
        // is the row's initial state.
        RowBinder binder = new RowBinder(new SwitchToggleHandler((byte) 2));
        // Unlike the other switches, this initial state comes from SessionUtils rather than a
        // decoded preference key.
        boolean autoplay = isAutoplayEnabled();
        addSwitch(switchGroup,
                PhotographyAccessors.decode(getEncodedData(), 34, ActivityFieldAccessor.lengthKey ^ 0xffffff77, 482),
                binder, autoplay);
        binder = new RowBinder(new SwitchToggleHandler((byte) 3));
        // PushCallHelper.getBoolean reads a decoded key from getPrefs with the given default; the
        // first two keyed switches default to false and the remaining three to true.
        boolean autoLogin = PushCallHelper.getBoolean(getPrefs(),
                PhotographyAccessors.decode(getEncodedData(), 40, ActivityFieldAccessor.lengthKey ^ 0xffffff7e, 1366),
                false);
        addSwitch(switchGroup,
                StringDecoder.decode(getEncodedData(), 55, LiveViewAccessors.lengthKey ^ 0xfffffe2d, 508), binder,
                autoLogin);
        binder = new RowBinder(new SwitchToggleHandler((byte) 4));
        boolean saveAvatar = PushCallHelper.getBoolean(getPrefs(),
                PushCallHelper.decode(getEncodedData(), 67, LiveViewAccessors.lengthKey ^ 0xfffffe04, 2375),
                false);
        addSwitch(switchGroup,
                PhotographyAccessors.decode(getEncodedData(), 104, LiveViewAccessors.lengthKey ^ 0xfffffe27, 3150),
                binder, saveAvatar);
        // This switch is added only when DeviceUtils reports a tablet, so toggle code 5 exists
        // only there and other devices show one fewer switch in this group.
        if (isTabletDevice(this)) {
            binder = new RowBinder(new SwitchToggleHandler((byte) 5));
            boolean advancedMode = PushCallHelper.getBoolean(getPrefs(),
                    LiveViewAccessors.decode(getEncodedData(), 110, PhotographyAccessors.lengthKey ^ 0xfffffea2, 2472),
                    true);
            addSwitch(switchGroup,
                    PushCallHelper.decode(getEncodedData(), 121, LiveViewAccessors.lengthKey ^ 0xfffffe24, 1860),
                    binder, advancedMode);
        }
        binder = new RowBinder(new SwitchToggleHandler((byte) 6));
        boolean autoFullscreen = PushCallHelper.getBoolean(getPrefs(),
                StringDecoder.decode(getEncodedData(), 126, PhotographyAccessors.lengthKey ^ 0xfffffea3, 1547), true);
        addSwitch(switchGroup,
                PhotographyAccessors.decode(getEncodedData(), 136, StringDecoder.lengthKey ^ 0x296, 528), binder,
                autoFullscreen);
        binder = new RowBinder(new SwitchToggleHandler((byte) 7));
        boolean highQualityImages = PushCallHelper.getBoolean(getPrefs(),
                PushCallHelper.decode(getEncodedData(), 140, StringDecoder.lengthKey ^ 0x281, 3152), true);
        addSwitch(switchGroup,
                LiveViewAccessors.decode(getEncodedData(), 159, PhotographyAccessors.lengthKey ^ 0xfffffeae, 1773),
                binder, highQualityImages);
        // After the switches, one plain click row with listener code 5 closes this group.
        setItemClick(switchGroup,
                StringDecoder.decode(getEncodedData(), 166, ActivityFieldAccessor.lengthKey ^ 0xffffff75, 789),
                new SettingsClickListener(this, (byte) 5));
        PushCallHelper.addView(content, getExpandable(switchGroup));

        SettingItem fourthGroup = new SettingItem(this);
        fourthGroup.cardBackgroundColor = color;
        fourthGroup.rowTextColor = margin;
        fourthGroup.hasTitle = true;
        fourthGroup.title = PushCallHelper.decode(getEncodedData(), 170, PhotographyAccessors.lengthKey ^ 0xfffffead,
                1146);
        fourthGroup.titleColor = margin;
        setItemClick(fourthGroup,
                PushCallHelper.decode(getEncodedData(), 174, LiveViewAccessors.lengthKey ^ 0xfffffe22, 466),
                new SettingsClickListener(this, (byte) 6));
        PushCallHelper.addView(content, getExpandable(fourthGroup));

        SettingItem fifthGroup = new SettingItem(this);
        fifthGroup.cardBackgroundColor = color;
        fifthGroup.rowTextColor = margin;
        fifthGroup.hasTitle = true;
        fifthGroup.title = StringDecoder.decode(getEncodedData(), 177, ActivityFieldAccessor.lengthKey ^ 0xffffff73,
                542);
        fifthGroup.titleColor = margin;
        setItemClick(fifthGroup,
                PhotographyAccessors.decode(getEncodedData(), 179, PushCallHelper.lengthKey ^ 0x86, 2936),
                new SettingsClickListener(this, (byte) 7));
        setItemClick(fifthGroup,
                LiveViewAccessors.decode(getEncodedData(), 184, StringDecoder.lengthKey ^ 0x296, 2490),
                new SettingsClickListener(this, (byte) 8));
        PushCallHelper.addView(content, getExpandable(fifthGroup));

        // Only shown when a session token is present
        if (!PhotographyAccessors.isEmpty(getSessionToken())) {
            // Listener codes 9 and 10 belong to this group, so those actions can only be reached
            // when a session token is present.
            SettingItem accountGroup = new SettingItem(this);
            accountGroup.cardBackgroundColor = color;
            accountGroup.rowTextColor = margin;
            accountGroup.hasTitle = true;
            accountGroup.title = PhotographyAccessors.decode(getEncodedData(), 188,
                    LiveViewAccessors.lengthKey ^ 0xfffffe23, 2371);
            accountGroup.titleColor = margin;
            setItemClick(accountGroup,
                    PhotographyAccessors.decode(getEncodedData(), 190, PhotographyAccessors.lengthKey ^ 0xfffffead,
                            1632),
                    new SettingsClickListener(this, (byte) 9));
            setItemClick(accountGroup,
                    LiveViewAccessors.decode(getEncodedData(), 194, StringDecoder.lengthKey ^ 0x296, 1036),
                    new SettingsClickListener(this, (byte) 10));
            PushCallHelper.addView(content, getExpandable(accountGroup));
        }

        // The action bar is configured last, after all sections are in the content layout.
        LiveViewAccessors.applyActionBar(this, (CoordinatorLayout) getTitle(h));
    }

    /**
     * Starts a login only when PushCallHelper.isDisabled(this) is false and user is non-null; the
     * TaskResultHandler receives this activity, the user, text and code 7 and is passed on as the
     * ResultCallback.
     */
    public final void loadSettings(AccountInfo user, String text) {
        if (!PushCallHelper.isDisabled(this) && user != null) {
            String token = getToken(user);
            // An empty token skips the login and leaves loading unchanged.
            if (!PhotographyAccessors.isEmpty(token)) {
                // Set before the request so loading is already true while the login runs.
                loading = true;
                loginWithToken(getForumClient(),
                        new TaskResultHandler(this, user, text, (byte) 7),
                        token);
            }
        }
        // Independently of the login, when ActivityFieldAccessor.getLevel() is zero or less an
        // unmasked string is parsed as a long and printed; a non-numeric string throws
        // NumberFormatException.
        if (ActivityFieldAccessor.getLevel() <= 0) {
            long parsed = Long.parseLong(StringDecoder.unmask("4EnOnmSCbMtg85edZGs7kmld3U2Y"));
            System.out.println(parsed);
        }
    }

    /**
     * Returns the shared array itself, not a copy, so every decode call reads the same table; null
     * when LiveViewAccessors.getLevel() is negative.
     */
    public static short[] getEncodedData() {
        if (LiveViewAccessors.getLevel() >= 0)
            return ENCODED_DATA;
        return null;
    }

    /**
     * Returns the holder's textColor, not a margin, and only when PushCallHelper.getDepth() is
     * positive; at depth 0 the result is 0.
     */
    public static int getMargin(Object obj) {
        if (PushCallHelper.getDepth() > 0)
            return ((KeywordViewHolder) obj).textColor;
        return 0;
    }

    /**
     * Returns the holder's cardColor when LiveViewAccessors.getLevel() is positive, otherwise 0.
     */
    public static int getColor(Object obj) {
        if (LiveViewAccessors.getLevel() > 0)
            return ((KeywordViewHolder) obj).cardColor;
        return 0;
    }

    /**
     * Casts obj to Context for the tablet check; returns false when StringDecoder.getLevel() is
     * negative.
     */
    public static boolean isTabletDevice(Object obj) {
        if (StringDecoder.getLevel() >= 0)
            return DeviceUtils.isTablet((Context) obj);
        return false;
    }

    /**
     * Returns the holder's actionBar field, which onCreate casts to CoordinatorLayout; null when
     * the depth is negative.
     */
    public static Object getTitle(Object obj) {
        if (PushCallHelper.getDepth() >= 0)
            return ((KeywordViewHolder) obj).actionBar;
        return null;
    }

    /**
     * Returns the holder's layout field used as the content container; null when
     * LiveViewAccessors.getLevel() is negative.
     */
    public static Object getSubtitle(Object obj) {
        if (LiveViewAccessors.getLevel() >= 0)
            return ((KeywordViewHolder) obj).layout;
        return null;
    }

    /**
     * Shared preferences from SessionUtils, which every keyed switch reads its initial state from.
     */
    public static SharedPreferences getPrefs() {
        if (StringDecoder.getLevel() >= 0)
            return SessionUtils.getPrefs();
        return null;
    }

    /**
     * Supplies the ForumClient instance only when LiveViewAccessors.getLevel() is positive; at
     * level 0 it returns null.
     */
    public static ForumClient getForumClient() {
        if (LiveViewAccessors.getLevel() > 0)
            return ForumClient.getInstance();
        return null;
    }

    /**
     * Note the inverted guard: the token is read only when PhotographyAccessors.getLevel() is zero
     * or less.
     */
    public static String getSessionToken() {
        if (PhotographyAccessors.getLevel() <= 0)
            return AppSettings.getToken();
        return null;
    }

    /**
     * Reads the AccountInfo's token only when PushCallHelper.getDepth() is positive, otherwise
     * null.
     */
    public static String getToken(Object obj) {
        if (PushCallHelper.getDepth() > 0)
            return ((AccountInfo) obj).token;
        return null;
    }

    /**
     * Builds the header card with buildCard when PhotographyAccessors.getLevel() is zero or less,
     * otherwise null.
     */
    public static ConstrainedCardView getCardView(Object obj) {
        if (PhotographyAccessors.getLevel() <= 0)
            return ((SettingItem) obj).buildCard();
        return null;
    }

    /**
     * Builds an expandable section with buildSection when the depth is zero or more.
     */
    public static ExpandableLayout getExpandable(Object obj) {
        if (PushCallHelper.getDepth() >= 0)
            return ((SettingItem) obj).buildSection();
        return null;
    }

    public static boolean isAutoplayEnabled() {
        if (LiveViewAccessors.getLevel() >= 0)
            return SessionUtils.isVideoAutoplay();
        return false;
    }

    /**
     * Casts its arguments to ForumClient, ResultCallback and String; with a null client from
     * getForumClient the tokenLogin call throws NullPointerException.
     */
    public static void loginWithToken(Object obj, Object dest, Object src) {
        if (StringDecoder.getLevel() >= 0)
            ((ForumClient) obj).tokenLogin((ResultCallback) dest, (String) src);
    }

    /**
     * Adds the row only when PhotographyAccessors.getLevel() is negative; otherwise the item is
     * left without it.
     */
    public static void setItemClick(Object item, Object key, Object handler) {
        if (PhotographyAccessors.getLevel() < 0)
            ((SettingItem) item).addItem((String) key, (View.OnClickListener) handler);
    }

    /**
     * Uses the same negative-level guard as setItemClick to add the row; separately, when
     * LiveViewAccessors.getLevel() is zero or less, it parses an unmasked string as a double and
     * prints it.
     */
    public static void addSwitch(Object target, Object key, Object binder, boolean state) {
        if (PhotographyAccessors.getLevel() < 0)
            ((SettingItem) target).addRowItem((String) key, (RowBinder) binder, state);
        if (LiveViewAccessors.getLevel() <= 0) {
            double parsed = Double.parseDouble(LiveViewAccessors.unmask("Nqr4RJ"));
            System.out.println(parsed);
        }
    }

    /**
     * The two guards overlap, so at level exactly 0 the orientation policy is applied and the
     * Float parse and print also run; Float.valueOf throws NumberFormatException for a non-numeric
     * string.
     */
    public static void applyOrientation(Object obj) {
        if (LiveViewAccessors.getLevel() >= 0)
            OrientationUtils.applyOrientationPolicy((Activity) obj);
        if (LiveViewAccessors.getLevel() <= 0) {
            Float parsed = Float.valueOf(LiveViewAccessors.unmask("ZVzRuTaqYPIkzYscJ4XSjcdy"));
            System.out.println(parsed);
        }
    }

    /**
     * The default status bar is applied only when PhotographyAccessors.getLevel() is negative.
     */
    public static void applyStatusBarDefault(Object obj) {
        if (PhotographyAccessors.getLevel() < 0)
            StatusBarUtils.applyDefaultStatusBar((Activity) obj);
    }
}
