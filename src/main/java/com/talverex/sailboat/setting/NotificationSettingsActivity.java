/*
 * Builds a notification settings screen: a shell view holder supplies the content layout, and
 * three titled SettingItem sections are filled with switch rows and click rows and then added to
 * it in order. Each switch's starting state is read from one preferences file, defaulting to true,
 * and each row gets a NotificationSwitchListener or NotificationClickListener whose byte tag tells
 * the rows apart. Permission requests go through a result launcher on API 33 and above, or through
 * a check of the system enabled flag. The static helpers take Object arguments, cast them, and act
 * only when a counter from another class passes a sign test against ZERO, otherwise returning null
 * or ZERO. Every label, key and intent string is decoded from the shared short table at a fixed
 * offset.
 */
package com.talverex.sailboat.setting;

import holders.KeywordViewHolder;
import holders.RowBinder;


import app.ui.settings.ExpandableLayout;

import androidx.activity.result.contract.ActivityResultContract;

import app.base.BaseActivity;

import app.ui.settings.SettingItem;


import app.ui2.NotificationScheduler;
import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;
import app.ui3.NotificationPrefs;

import app.listeners.NotificationSwitchListener;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

import androidx.activity.ComponentActivity;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.PermissionChecker;

import app.listeners.NotificationClickListener;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * 消息通知管理页面。
 */
public final class NotificationSettingsActivity extends BaseActivity {

    /**
     * Registered during field initialization, which is before the activity starts, as
     * registerForActivityResult requires. The listener tagged 0 receives the grant result, and the
     * field stays null when StringDecoder.getState() is not positive.
     */
    public final ActivityResultLauncher launcher = registerLauncher(this,
            new ActivityResultContracts.RequestPermission(),
            new NotificationSwitchListener(this, (byte) 0));

    /**
     * The shared source for every decoded string in this class. Each decode call passes its own
     * start index into it plus two further numbers, and the table is reached only through
     * getEncodedTable.
     */
    private static final short[] encodedTable;
    /**
     * The threshold for every gate in the static helpers.
     */
    public static final int ZERO;
    static {
        ZERO = 0;
        encodedTable = new short[]{
                1938, 1949, 1943, 1921, 1948, 1946, 1943, 2013, 1923, 1942, 1921, 1950,
                1946, 1920, 1920, 1946, 1948, 1949, 2013, 1955, 1980, 1952, 1959, 1964,
                1981, 1980, 1959, 1978, 1973, 1978, 1968, 1970, 1959, 1978, 1980, 1981,
                1952, -29534, 20605, 31662, 31114, -29461, 30779, 18808, 22036, -29459, 32363,
                21615, 27357, 26426, 25733, -26937, 1288, 1280, 1302, 1302, 1284, 1282,
                1280, 1338, 1303, 1280, 1288, 1292, 1291, 1281, 1280, 1303, 1302, 2874,
                2869, 2879, 2857, 2868, 2866, 2879, 2933, 2856, 2878, 2863, 2863,
                2866, 2869, 2876, 2856, 2933, 2840, 2835, 2842, 2837, 2837, 2846,
                2839, 2820, 2837, 2836, 2831, 2834, 2845, 2834, 2840, 2842, 2831,
                2834, 2836, 2837, 2820, 2824, 2846, 2831, 2831, 2834, 2837, 2844,
                2824, 3189, 3194, 3184, 3174, 3195, 3197, 3184, 3130, 3172, 3174,
                3195, 3170, 3197, 3184, 3185, 3174, 3130, 3185, 3180, 3168, 3174,
                3189, 3130, 3157, 3140, 3140, 3147, 3140, 3157, 3159, 3167, 3157,
                3155, 3153, 1661, 1650, 1656, 1646, 1651, 1653, 1656, 1586,
                1644, 1646, 1651, 1642, 1653, 1656, 1657, 1646, 1586, 1657,
                1636, 1640, 1646, 1661, 1586, 1631, 1620, 1629, 1618, 1618,
                1625, 1616, 1603, 1621, 1624, 3235, 3247, 3245, 3245, 3253,
                3246, 3241, 3252, 3257, 3231, 3245, 3237, 3251, 3251, 3233,
                3239, 3237, 3251, -28124, 30171, 25997, 26730, 27605, -26217,
                598, 599, 588, 593, 606, 593, 603, 601,
                588, 593, 599, 598, 615, 587, 605, 588,
                588, 593, 598, 607, 587, 2793, 2785, 2807,
                2807, 2789, 2787, 2785, 2779, 2806, 2785, 2793,
                2797, 2794, 2784, 2785, 2806, 2807, 27632, 28003,
                26077, 26682, 27525, -26169, 30617, 30141, -25736, 31879,
                -32548, 29708, 23377, -32344, 24094, 23008, -31296, -32164,
                17959, 23069, -26449, 32592, 2777, 2766, 2779, 2759,
                2770, 2804, 2757, 2756, 2783, 2754, 2765, 2754,
                2760, 2762, 2783, 2754, 2756, 2757, 2776, 21733,
                23350, -28127, 30174, 1298, 1303, 1301, 1307, 1313,
                1296, 1297, 1290, 1303, 1304, 1303, 1309, 1311,
                1290, 1303, 1297, 1296, 1293, 30242, -29755, -27007,
                29054, 2410, 2403, 2400, 2400, 2403, 2427, 2387,
                2402, 2403, 2424, 2405, 2410, 2405, 2415, 2413,
                2424, 2405, 2403, 2402, 2431, 22522, 27233, -26989,
                29036, 2477, 2469, 2478, 2484, 2473, 2479, 2478,
                2463, 2478, 2479, 2484, 2473, 2470, 2473, 2467,
                2465, 2484, 2473, 2479, 2478, 2483, 1917, -26841,
                28888, 2737, 2748, 2727, 2736, 2742, 2721, 2698,
                2744, 2736, 2726, 2726, 2740, 2738, 2736, 2698,
                2747, 2746, 2721, 2748, 2739, 2748, 2742, 2740,
                2721, 2748, 2746, 2747, 2726, 29001, 18281, -26478,
                32621, 26998, -25804, 28447, 21929, 23603, -27856, 13506,
                -27708, 22123, 19149, 27053, 22123, -27431, 29478
        };
    }

    /**
     * Hands out the table only when getLevel() is positive; at zero or below the decoders receive
     * null instead.
     */
    public static short[] getEncodedTable() {
        return LiveViewAccessors.getLevel() > ZERO ? encodedTable : null;
    }

    /**
     * Calls buildSection only when getXorKey() is negative; otherwise null is what onCreate hands
     * to addView for that section.
     */
    public static ExpandableLayout getLayoutOf(Object o) {
        return PhotographyAccessors.getXorKey() < ZERO ? ((SettingItem) o).buildSection() : null;
    }

    public static Object getActionBar(Object o) {
        return PhotographyAccessors.getXorKey() < ZERO ? ((KeywordViewHolder) o).actionBar : null;
    }

    /**
     * Uses the class-typed getSystemService overload. It returns null when getLevel() is negative,
     * and that null reaches areNotificationsEnabled.
     */
    public static NotificationManager getNotificationManager(Object o) {
        return LiveViewAccessors.getLevel() >= ZERO ? ((Context) o).getSystemService(NotificationManager.class) : null;
    }

    /**
     * PermissionChecker returns 0 for granted and a negative value otherwise. When the gate fails
     * this returns ZERO, which requestNotificationPermission reads exactly like a granted result.
     */
    public static int checkPermission(Object o, Object o1) {
        return StringDecoder.getState() >= ZERO ? PermissionChecker.checkSelfPermission((Context) o, (String) o1) : ZERO;
    }

    public static SharedPreferences getPreferences(Object o) {
        return LiveViewAccessors.getLevel() >= ZERO ? NotificationPrefs.notificationPreferences((Context) o) : null;
    }

    public static ActivityResultLauncher registerLauncher(Object o, Object o1, Object o2) {
        return StringDecoder.getState() > ZERO ? ((ComponentActivity) o).registerForActivityResult((ActivityResultContract) o1, (ActivityResultCallback) o2) : null;
    }

    /**
     * Adds a toggle row with label o1, binder o2 and initial checked state z, but only when
     * pushState() is positive.
     */
    public static void bindItem(Object o, Object o1, Object o2, boolean z) {
        if (PushCallHelper.pushState() > ZERO)
            ((SettingItem) o).addRowItem((String) o1, (RowBinder) o2, z);
    }

    /**
     * Returns the holder's layout field, which onCreate casts to LinearLayout and uses as the
     * parent for all three sections.
     */
    public static Object getView(Object o) {
        return PushCallHelper.pushState() > ZERO ? ((KeywordViewHolder) o).layout : null;
    }

    /**
     * Returns the holder's textColor. onCreate passes it as idx to createSettingItem, so it
     * becomes each section's row text and title colour.
     */
    public static int getPosition(Object o) {
        return PhotographyAccessors.getXorKey() < ZERO ? ((KeywordViewHolder) o).textColor : ZERO;
    }

    /**
     * Hands scheduling to NotificationScheduler. It is reached from onResume and
     * setNotificationEnabled, so it runs again on each resume and on each toggle.
     */
    public static void scheduleReminder(Object o) {
        if (LiveViewAccessors.getLevel() > ZERO)
            NotificationScheduler.scheduleNotificationWork((Context) o);
    }

    /**
     * Adds a plain clickable row with label o1 and listener o2 to the section.
     */
    public static void setItemClick(Object o, Object o1, Object o2) {
        if (StringDecoder.getState() > ZERO)
            ((SettingItem) o).addItem((String) o1, (View.OnClickListener) o2);
    }

    /**
     * Routes to the instance method createSettingItem on the activity passed as o.
     */
    public static SettingItem newSettingItem(Object o, int i, int i2, Object o1) {
        return PushCallHelper.pushState() > ZERO ? ((NotificationSettingsActivity) o).createSettingItem(i, i2, (String) o1) : null;
    }

    public static void applyStatusBar(Object o) {
        if (StringDecoder.getState() >= ZERO)
            StatusBarUtils.applyDefaultStatusBar((Activity) o);
    }

    public static void applyOrientation(Object o) {
        if (LiveViewAccessors.getLevel() >= ZERO)
            OrientationUtils.applyOrientationPolicy((Activity) o);
        if (PhotographyAccessors.getXorKey() >= ZERO) {
            String parsed = ActivityFieldAccessor.decodeText("D9eMq0JPxWo4Ii3Pi");
            System.out.println(parsed);
        }
    }

    /**
     * For a RequestPermission launcher, o1 is the permission name and the callback later receives
     * a boolean telling whether it was granted.
     */
    public static void launchIntent(Object o, Object o1) {
        if (PushCallHelper.pushState() > ZERO)
            ((ActivityResultLauncher) o).launch(o1);
    }

    /**
     * Returns the holder's cardColor, which onCreate passes as total and which becomes each
     * section's card background.
     */
    public static int getCount(Object o) {
        return StringDecoder.getState() > ZERO ? ((KeywordViewHolder) o).cardColor : ZERO;
    }
    public NotificationSettingsActivity() {
        if (LiveViewAccessors.getLevel() <= 0) {
            float parsed = Float.parseFloat(PushCallHelper.decodeLiteral("7dEY1pW4b64otLjHD0E"));
            System.out.println(parsed);
        }
    }



    /**
     * Two stages: on API 33 and above, an ungranted runtime permission is requested and the method
     * returns. Otherwise, or once that permission is held, the system enabled flag is checked and
     * a toast is shown when it is off. Example: on API 34 with the permission already granted,
     * checkPermission gives 0, no launch happens, and control falls through to the
     * areNotificationsEnabled check.
     */
    public final void requestNotificationPermission() {
        // Below API 33 the runtime check is skipped entirely and only the system-level enabled
        // flag decides.
        if (LiveViewAccessors.getSdkInt() >= 33) {
            String permission = PhotographyAccessors.decodeText(getEncodedTable(), 0, PushCallHelper.keyA ^ 0xA6, 2035);
            // Any nonzero result, whether denied or denied by app-op, counts as not granted.
            if (checkPermission(this, permission) != 0) {
                launchIntent(
                        PushCallHelper.getLaunchTarget(this),
                        permission);
                if (ActivityFieldAccessor.getFlag() <= 0) {
                    float parsed = Float.parseFloat(ActivityFieldAccessor.decodeText("MdBvy4ugB3EOd6ilj"));
                    System.out.println(parsed);
                }
                // Returning here means the toast and the recorded request are skipped while the
                // permission dialog is pending.
                return;
            }
        }
        if (!PhotographyAccessors.areNotificationsEnabled(
                getNotificationManager(this))) {
            LiveViewAccessors.showToast(
                    ActivityFieldAccessor.createToast(this,
                            PhotographyAccessors.decodeText(getEncodedTable(), 37, LiveViewAccessors.keyD ^ 0xFFFFFE2E, 1877),
                            1));
            // Runs only on the disabled path, after the toast has been queued.
            LiveViewAccessors.recordPermissionRequest(this);
        }
    }

    /**
     * The parameter names do not match their use. idx sets both the row text colour and the title
     * colour, total sets the card background, and divider becomes the title. hasTitle is always
     * set, so every section built here shows a header.
     */
    public final SettingItem createSettingItem(int idx, int total, String divider) {
        SettingItem item = new SettingItem(this);
        item.cardBackgroundColor = total;
        item.rowTextColor = idx;
        item.hasTitle = true;
        item.title = divider;
        item.titleColor = idx;
        return item;
    }

    /**
     * Enabling reads a stored flag whose default is true, so with no saved value the permission
     * request runs. Example: on first use enable=true, the key is absent, alreadyAsked becomes
     * true, and requestPermission is called. Scheduling runs whether the switch was turned on or
     * off.
     */
    public final void setNotificationEnabled(boolean enable) {
        if (enable) {
            SharedPreferences prefs = getPreferences(this);
            boolean alreadyAsked = PushCallHelper.getBoolean(prefs,
                    StringDecoder.decode(getEncodedTable(), 52, LiveViewAccessors.keyD ^ 0xFFFFFE30, 1381), true);
            if (alreadyAsked) {
                PhotographyAccessors.requestPermission(this);
            }
        }
        scheduleReminder(this);
    }

    /**
     * The switches are bound from the stored flags only in onCreate, so the screen is rebuilt to
     * show the current ones.
     */
    public final void refreshSettings() {
        recreate();
    }

    /** The same as refreshSettings: the accessors reach it under both names. */
    public final void reloadSettings() {
        recreate();
    }

    /**
     * Initializes push before leaving the screen, then builds an intent from a decoded action with
     * two extras: one carrying this app's package name and one carrying a second decoded value.
     * The inner putExtra is applied first, and the outer one wraps its result.
     */
    public final void openChannelSettings() {
        PushCallHelper.initPush(this);
        PhotographyAccessors.sendIntent(this,
                ActivityFieldAccessor.putExtra(
                        ActivityFieldAccessor.putExtra(
                                new Intent(
                                        StringDecoder.decode(getEncodedTable(), 69, PhotographyAccessors.keyC ^ 0xFFFFFE87, 2907)
                                ),
                                PhotographyAccessors.decodeText(getEncodedTable(), 115, LiveViewAccessors.keyD ^ 0xFFFFFE03, 3092),
                                PushCallHelper.packageNameOf(this)
                        ),
                        PhotographyAccessors.decodeText(getEncodedTable(), 149, PhotographyAccessors.keyC ^ 0xFFFFFE88, 1564),
                        PushCallHelper.decodeString(getEncodedTable(), 182, LiveViewAccessors.keyD ^ 0xFFFFFE33, 3264)
                )
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation and status bar are applied before any views are built.
        applyOrientation(this);
        applyStatusBar(this);

        // The shell supplies the content layout, the colours and the action bar container. Its
        // second argument is its decoded title.
        KeywordViewHolder shell = new KeywordViewHolder(
                this,
                StringDecoder.decode(getEncodedTable(), 200, PushCallHelper.keyA ^ 0x81, 574));
        int  currentId = getPosition(shell);
        int total     = getCount(shell);
        LinearLayout content = (LinearLayout) getView(shell);

        // Section A holds the master switch, tagged 1, and two click rows, tagged 0 and 1.
        SettingItem sectionA = newSettingItem(this, currentId, total,
                LiveViewAccessors.decodeValue(getEncodedTable(), 202, PushCallHelper.keyA ^ 0x87, 2053));
        RowBinder masterTg = new RowBinder(new NotificationSwitchListener(this, (byte) 1));
        // The preferences file name is decoded once and reused for every switch read. Mode 0 is
        // Context.MODE_PRIVATE.
        String prefsName = PushCallHelper.decodeString(getEncodedTable(), 206, PhotographyAccessors.keyC ^ 0xFFFFFEBC, 568);
        // A missing key reads as true, so a switch that was never saved is shown as on.
        boolean masterOn = PushCallHelper.getBoolean(PhotographyAccessors.getPrefs(this, prefsName, 0),
                LiveViewAccessors.decodeValue(getEncodedTable(), 227, StringDecoder.keyB ^ 0x283, 2692), true);
        bindItem(sectionA,
                PhotographyAccessors.decodeText(getEncodedTable(), 244, ActivityFieldAccessor.keyE ^ 0xFFFFFF77, 2133),
                masterTg, masterOn);
        NotificationClickListener openBtn = new NotificationClickListener(this, (byte) 0);
        setItemClick(sectionA,
                StringDecoder.decode(getEncodedTable(), 250, PhotographyAccessors.keyC ^ 0xFFFFFEAF, 2914),
                openBtn);
        NotificationClickListener requestBtn = new NotificationClickListener(this, (byte) 1);
        setItemClick(sectionA,
                LiveViewAccessors.decodeValue(getEncodedTable(), 256, StringDecoder.keyB ^ 0x294, 2576),
                requestBtn);
        // A section is attached only after all its rows are added. The order of the addView calls
        // fixes the on-screen order: A, then B, then C.
        PushCallHelper.addView(content, getLayoutOf(sectionA));

        // Section B holds five switches tagged 2 to 6, and each reads its own key from the same
        // preferences file.
        SettingItem sectionB = newSettingItem(this, currentId, total,
                PhotographyAccessors.decodeText(getEncodedTable(), 262, PhotographyAccessors.keyC ^ 0xFFFFFEAD, 2229));
        RowBinder soundTg = new RowBinder(new NotificationSwitchListener(this, (byte) 2));
        boolean soundOn = PushCallHelper.getBoolean(
                PhotographyAccessors.getPrefs(this, prefsName, 0),
                LiveViewAccessors.decodeValue(getEncodedTable(), 266, PhotographyAccessors.keyC ^ 0xFFFFFEBA, 2731), true);
        bindItem(sectionB,
                LiveViewAccessors.decodeValue(getEncodedTable(), 285, LiveViewAccessors.keyD ^ 0xFFFFFE25, 571),
                soundTg, soundOn);

        RowBinder vibTg = new RowBinder(new NotificationSwitchListener(this, (byte) 3));
        boolean vibOn = PushCallHelper.getBoolean(
                PhotographyAccessors.getPrefs(this, prefsName, 0),
                PhotographyAccessors.decodeText(getEncodedTable(), 289, ActivityFieldAccessor.keyE ^ 0xFFFFFF63, 1406), true);
        bindItem(sectionB,
                PushCallHelper.decodeString(getEncodedTable(), 307, LiveViewAccessors.keyD ^ 0xFFFFFE25, 1691),
                vibTg, vibOn);

        RowBinder lockTg = new RowBinder(new NotificationSwitchListener(this, (byte) 4));
        boolean lockOn = PushCallHelper.getBoolean(
                PhotographyAccessors.getPrefs(this, prefsName, 0),
                StringDecoder.decode(getEncodedTable(), 311, StringDecoder.keyB ^ 0x286, 2316), true);
        bindItem(sectionB,
                PushCallHelper.decodeString(getEncodedTable(), 331, StringDecoder.keyB ^ 0x296, 1673),
                lockTg, lockOn);

        RowBinder badgeTg = new RowBinder(new NotificationSwitchListener(this, (byte) 5));
        boolean badgeOn = PushCallHelper.getBoolean(
                PhotographyAccessors.getPrefs(this, prefsName, 0),
                PushCallHelper.decodeString(getEncodedTable(), 335, PushCallHelper.keyA ^ 0x96, 2496), true);
        bindItem(sectionB,
                StringDecoder.decode(getEncodedTable(), 356, PhotographyAccessors.keyC ^ 0xFFFFFEAA, 1853),
                badgeTg, badgeOn);

        RowBinder headsUpTg = new RowBinder(new NotificationSwitchListener(this, (byte) 6));
        boolean headsUpOn = PushCallHelper.getBoolean(
                PhotographyAccessors.getPrefs(this, prefsName, 0),
                StringDecoder.decode(getEncodedTable(), 359, ActivityFieldAccessor.keyE ^ 0xFFFFFF6D, 2773), true);
        bindItem(sectionB,
                StringDecoder.decode(getEncodedTable(), 387, StringDecoder.keyB ^ 0x296, 2184),
                headsUpTg, headsUpOn);
        PushCallHelper.addView(content, getLayoutOf(sectionB));

        // Section C holds a single click row whose listener is tagged 2.
        SettingItem sectionC = newSettingItem(this, currentId, total,
                StringDecoder.decode(getEncodedTable(), 391, ActivityFieldAccessor.keyE ^ 0xFFFFFF75, 2726));
        NotificationClickListener chanBtn = new NotificationClickListener(this, (byte) 2);
        setItemClick(sectionC,
                LiveViewAccessors.decodeValue(getEncodedTable(), 395, PushCallHelper.keyA ^ 0x89, 1219),
                chanBtn);
        PushCallHelper.addView(content, getLayoutOf(sectionC));

        // The action bar is set up last, using the shell's actionBar field cast to
        // CoordinatorLayout.
        LiveViewAccessors.setupActionBar(this, (CoordinatorLayout) getActionBar(shell));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Scheduling is repeated each time the screen returns to the foreground, not only when it
        // is first created.
        scheduleReminder(this);
        if (LiveViewAccessors.getLevel() <= ZERO) {
            Integer parsed = Integer.valueOf(ActivityFieldAccessor.decodeText("gfSBhmOLB56hkrzFhn7i"));
            System.out.println(parsed);
        }
    }
}
