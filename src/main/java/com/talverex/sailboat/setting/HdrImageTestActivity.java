/*
 * Builds a settings-style screen that previews a test image and reports whether the current
 * display and settings let that image render in HDR. onCreate assembles the views: an image view,
 * a title text, a card with one switch row, and a card with two status rows whose value TextViews
 * are stored in viewsById. onResume registers a display listener and a preference listener and
 * posts a delayed task; onPause removes them, unregisters the HDR/SDR ratio listener and resets
 * the layer type. updateHdrState does the refresh: it moves the ratio listener when the view
 * changes display, picks one of two bitmaps held by the image state, sets the layer type and
 * rewrites the title and status texts only when they differ. Most static helpers wrap one platform
 * or holder call behind a check on a counter from another class, and return null, 0 or false when
 * that check fails.
 */
package com.talverex.sailboat.setting;

import click.AttachStateListener;

import holders.KeywordViewHolder;
import holders.RowBinder;

import app.vote.PreferenceChangeListener;

import app.ui.settings.ExpandableLayout;
import app.ui.settings.SettingItem;

import app.hdr.HdrStateCache;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.listeners.DispatchRunnable;
import app.listeners.HdrTestCallbacks;
import app.listeners.HdrTestRunnable;

import app.session.SessionUtils;

import app.chat2.PostDraftStore;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapter.UiEventConsumer;

import app.colors.ColorMath;

import app.theme.DimenUtils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushProxy;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class HdrImageTestActivity extends BaseActivity {
    /**
     * Filled once in the static initializer and read only through shortTable(). Every label, key
     * and message here comes from passing this table, an offset and two ints to a decodeChars
     * helper.
     */
    private static final short[] encodedStrings;
    public static final int DEFAULT_FLAG;


    public HdrImageTestActivity() {
        if (ActivityFieldAccessor.isDevBuild() <= 0) {
            Float f = Float.valueOf(PushProxy.decodeString("QENhI8HGFD0rYjJFHuzV"));
            System.out.println(f);
        }
    }

    /**
     * Reset to false in each onCreate and set to true only when the saved bundle contains the key
     * checked there. Only the key's presence counts; the stored boolean is never read here.
     */
    public boolean restoredState;

    public final Handler mainHandler = new Handler(PhotographyAccessors.mainLooper());
    public final ExecutorService executor = ActivityFieldAccessor.createExecutor();
    public ImageView imageView;
    /**
     * Holds the two bitmaps that updateHdrState chooses between: getBitmapRef (the mediaDir field)
     * is the one tested for a gainmap, and contextOf (the context field) is the fallback.
     * onDestroy clears it.
     */
    public PostDraftStore imageState;
    /**
     * Last bitmap given to the image view. updateHdrState compares against it by reference, so
     * setImageBitmap runs only when the choice actually changes.
     */
    public Bitmap currentBitmap;
    public TextView titleView;
    /**
     * Non-null only between onResume, which creates and registers a new listener, and onPause,
     * which unregisters and clears it. Each resume therefore adds exactly one listener.
     */
    public PreferenceChangeListener displayListener;
    /**
     * Display that the HDR/SDR ratio listener is currently registered on. It is assigned only
     * after registration succeeds and is nulled right after unregistering, so a non-null value
     * means a live registration.
     */
    public Display hdrDisplay;
    public DisplayManager displayManager;
    public String statusText;
    /**
     * Maps each status row key built in onCreate to that row's value TextView. updateHdrState
     * looks rows up by key, and a key that is not found leaves its row untouched. Insertion order
     * keeps iteration in row order.
     */
    public final LinkedHashMap viewsById = new LinkedHashMap<>();
    public final HdrTestRunnable testRunnable = new HdrTestRunnable(this, (byte) 1);
    public final UiEventConsumer ratioListener = new UiEventConsumer(this, (byte) 16);
    public final HdrStateCache screenListener = new HdrStateCache(this, (byte) 1);
    /** The same listener, under the name PushCallHelper reads it. */
    public final HdrStateCache stateCache = screenListener;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;

    // Chooses the SDR or gainmap bitmap for the preview and refreshes the status texts.
    public final void updateHdrState() {
        // Stays 0 and is the visibility passed for a non-empty title at the end of the method; 0
        // matches View.VISIBLE.
        int i = 0;
        // Returns without doing anything if there is no image view, if
        // PhotographyAccessors.isFullscreen reports true, or if the activity is destroyed.
        if (LiveViewAccessors.getHdrImageView(this) == null || PhotographyAccessors.isFullscreen(this)) return;
        if (ActivityFieldAccessor.isDestroyedActivity(this)) return;
        // Prefers the display the image view is attached to and falls back to the context's
        // default display. display can still be null afterwards, and every later use checks for
        // that.
        Display display = PushProxy.toDisplay(LiveViewAccessors.getHdrImageView(this));
        if (display == null) {
            display = PhotographyAccessors.defaultDisplay(LiveViewAccessors.getContextField(this));
        }
        int sdkVersion = LiveViewAccessors.sdkVersion();
        // The per-display ratio listener and Bitmap.hasGainmap need API 34. Re-registration is
        // also skipped entirely when PushProxy.isHdrEnabled is false.
        if (sdkVersion >= 34 && PushProxy.isHdrEnabled(this)) {
            Display registeredDisplay = ActivityFieldAccessor.getHdrDisplay(this);
            // Compares display ids rather than Display objects, so a new Display instance for the
            // same screen does not trigger re-registration. Example: registered id 0 and current
            // id 0 leaves things as they are; current id 2 unregisters from 0 and registers on 2.
            boolean differentDisplay = registeredDisplay == null
                    || display == null
                    || PhotographyAccessors.displayId(registeredDisplay) != PhotographyAccessors.displayId(display);
            if (differentDisplay) {
                UiEventConsumer listener = PushProxy.getHdrListener(this);
                if (sdkVersion >= 34) {
                    Display existing = ActivityFieldAccessor.getHdrDisplay(this);
                    if (existing != null) {
                        // Unregisters from the old display before registering on the new one, so
                        // the single listener is never attached to two displays.
                        unregisterHdrListener(existing, listener);
                        hdrDisplay = null;
                    }
                }
                // Registers only where isHdrSdrRatioAvailable() is true; on other displays the
                // listener stays unregistered and hdrDisplay stays null.
                if (display != null && isHdrAvailable(display)) {
                    try {
                        // If registration throws IllegalStateException, hdrDisplay is not
                        // assigned. The next call then sees a mismatch again and retries.
                        registerHdrListener(display, mainExecutor(this), listener);
                        hdrDisplay = display;
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
        }

        boolean supportsHdr = display != null && PhotographyAccessors.isHdrDisplay(display);
        PostDraftStore imgState = LiveViewAccessors.getImageState(this);
        boolean bitmapHasGainmap = false;
        // Checks the mediaDir bitmap for a gainmap, not the contextOf one. The same bitmap is
        // shown later when HDR rendering is chosen.
        if (imgState != null && LiveViewAccessors.sdkVersion() >= 34) {
            Bitmap bmp = (Bitmap) getBitmapRef(imgState);
            if (bmp != null && hasGainmap(bmp)) {
                bitmapHasGainmap = true;
            }
        }
        boolean windowVisible = PhotographyAccessors.isVisible(LiveViewAccessors.getHdrImageView(this));
        SharedPreferences prefs = getSharedPrefs();
        // Reads the boolean setting with a default of true, so a missing entry counts as enabled.
        boolean hdrBoostEnabled = PushProxy.isSettingEnabled(prefs, PushProxy.decodeChars(shortTable(), 0, PushProxy.keyB ^ 0x88, 2814), true);
        int desiredLayer;
        boolean htfForceZero = PushProxy.isHdrEnabled(this);
        boolean shouldHdrRender;
        // HDR rendering is off whenever isHdrEnabled is false or isHdrEnabledFlag is true.
        // Otherwise all four conditions must hold. Example: boost on, HDR display, gainmap present
        // but window hidden gives false, so layer 0 and the context bitmap are used.
        if (!htfForceZero || ActivityFieldAccessor.isHdrEnabledFlag(this)) {
            shouldHdrRender = false;
        } else {
            shouldHdrRender = hdrBoostEnabled && supportsHdr && bitmapHasGainmap && windowVisible;
        }
        if (shouldHdrRender) {
            // 2 matches View.LAYER_TYPE_HARDWARE and 0 matches LAYER_TYPE_NONE.
            desiredLayer = 2;
        } else {
            desiredLayer = 0;
        }
        // Sets the layer type only when it differs from the current one, so repeated refreshes do
        // not reset it.
        if (PushProxy.getLayerType(PushProxy.getLayerView(this)) != desiredLayer) {
            LiveViewAccessors.setLayerType(PushProxy.getLayerView(this), desiredLayer);
        }
        PostDraftStore curImgState = LiveViewAccessors.getImageState(this);
        Bitmap desiredBitmap;
        // Without an image state the view is cleared with null; otherwise the HDR path shows the
        // gainmap-checked bitmap and the SDR path shows the context bitmap.
        if (curImgState == null) desiredBitmap = null;
        else if (shouldHdrRender) {
            desiredBitmap = (Bitmap) getBitmapRef(curImgState);
        } else {
            desiredBitmap = (Bitmap) contextOf(curImgState);
        }
        if (LiveViewAccessors.getCurrentBitmapField(this) != desiredBitmap) {
            currentBitmap = desiredBitmap;
            LiveViewAccessors.setImageBitmap(LiveViewAccessors.getHdrImageView(this), desiredBitmap);
        }
        // ratio stays NaN unless the API is 34+, the display reports the ratio as available, and
        // the value is a number of at least 1.0. Example: 2.5 is kept; 0.8 or NaN leaves ratio as
        // NaN.
        float ratio = Float.NaN;
        if (LiveViewAccessors.sdkVersion() >= 34 && display != null && isHdrAvailable(display)) {
            float r = getHdrRatio(display);
            if (PhotographyAccessors.isNotNan(r) && r >= 1.0f) {
                ratio = r;
            }
        }
        // A status text set elsewhere always wins; the derived message below is built only when it
        // is null.
        String currentTitle = LiveViewAccessors.getStatusText(this);
        if (currentTitle == null) {
            PostDraftStore imgState2 = LiveViewAccessors.getImageState(this);
            if (imgState2 == null) {
                currentTitle = PhotographyAccessors.decodeChars(shortTable(), 11, ActivityFieldAccessor.xorKeyA ^ 0xffffff76, 361);
            } else {
                boolean htFlag = ActivityFieldAccessor.isHdrEnabledFlag(this);
                // Starts empty. When it stays empty (HDR flag set, isHdrEnabled false, or every
                // check passing), the title is hidden below.
                currentTitle = PhotographyAccessors.emptyString();
                if (htFlag == false) {
                    boolean useHdr = PushProxy.isHdrEnabled(this);
                    if (useHdr) {
                        // Picks the first failing condition as the message: API below 34, then,
                        // when dbPath is null and a gainmap exists, non-HDR display, boost off,
                        // window hidden, then ratio at most 1.
                        if (sdkVersion < 34) {
                            currentTitle = PhotographyAccessors.decodeChars(shortTable(), 18, PhotographyAccessors.xorKeyB ^ 0xfffffeb5, 3238);
                        } else if ((String) getDbPath(imgState2) == null && bitmapHasGainmap) {
                            if (!supportsHdr) {
                                currentTitle = LiveViewAccessors.decodeChars(shortTable(), 46, PhotographyAccessors.xorKeyB ^ 0xfffffeb8, 433);
                            } else if (!hdrBoostEnabled) {
                                currentTitle = LiveViewAccessors.decodeChars(shortTable(), 63, ActivityFieldAccessor.xorKeyA ^ 0xffffff69, 2948);
                            } else if (!windowVisible) {
                                currentTitle = LiveViewAccessors.decodeChars(shortTable(), 87, LiveViewAccessors.xorKeyC ^ 0xfffffe35, 1711);
                            } else if (!PushProxy.isNaNValue(ratio) && ratio <= 1.0f) {
                                currentTitle = LiveViewAccessors.decodeChars(shortTable(), 107, PhotographyAccessors.xorKeyB ^ 0xfffffebb, 2910);
                            }
                        } else {
                            // Reached when dbPath is set or the bitmap has no gainmap.
                            currentTitle = PhotographyAccessors.decodeChars(shortTable(), 125, ActivityFieldAccessor.xorKeyA ^ 0xffffff61, 2706);
                        }
                    }
                }
            }
        }
        // Writes the text only when it differs from what the view already shows.
        if (!PhotographyAccessors.equalsText(currentTitle, PhotographyAccessors.getTextValue(PushProxy.getTitleText(this)))) {
            PhotographyAccessors.setText(PushProxy.getTitleText(this), currentTitle);
        }
        // 8 matches View.GONE, so an empty title takes no layout space.
        PhotographyAccessors.setVisibility(PushProxy.getTitleText(this), !PhotographyAccessors.isEmptyText(currentTitle) ? i : 8);

        String supportedVal;
        // The first status row has three states: no display, HDR-capable display, or display
        // without HDR.
        if (display == null) {
            supportedVal = StringDecoder.decodeChars2(shortTable(), 141, LiveViewAccessors.xorKeyC ^ 0xfffffe27, 2707);
        } else if (supportsHdr) {
            supportedVal = PhotographyAccessors.decodeChars(shortTable(), 147, StringDecoder.xorKeyD ^ 0x290, 795);
        } else {
            supportedVal = PushProxy.decodeChars(shortTable(), 149, PushProxy.keyB ^ 0x84, 1187);
        }
        LinkedHashMap viewMap = PushProxy.getViewsById(this);
        // Looks up the row by a key string. If it is not one stored by onCreate, supportedTv is
        // null and the row is skipped.
        TextView supportedTv = (TextView) LiveViewAccessors.mapGet(viewMap, LiveViewAccessors.decodeChars(shortTable(), 156, PhotographyAccessors.xorKeyB ^ 0xfffffea1, 385));
        if (supportedTv != null && !PhotographyAccessors.equalsText(supportedVal, PhotographyAccessors.getTextValue(supportedTv))) {
            PhotographyAccessors.setText(supportedTv, supportedVal);
        }

        String enabledVal;
        // The second status row mirrors the same preference that gates HDR rendering above.
        if (hdrBoostEnabled) {
            enabledVal = StringDecoder.decodeChars2(shortTable(), 164, LiveViewAccessors.xorKeyC ^ 0xfffffe22, 3209);
        } else {
            enabledVal = LiveViewAccessors.decodeChars(shortTable(), 167, PhotographyAccessors.xorKeyB ^ 0xfffffeaa, 2781);
        }
        TextView enabledTv = (TextView) LiveViewAccessors.mapGet(viewMap, LiveViewAccessors.decodeChars(shortTable(), 170, PushProxy.keyB ^ 0x85, 2264));
        if (enabledTv != null && !PhotographyAccessors.equalsText(enabledVal, PhotographyAccessors.getTextValue(enabledTv))) {
            PhotographyAccessors.setText(enabledTv, enabledVal);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityFieldAccessor.updateOrientation(LiveViewAccessors.getHdrImageView(this), LiveViewAccessors.getResumedField(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and status bar defaults are applied before any view is built.
        applyOrientation(this);
        applyStatusBarDefaults(this);
        restoredState = false;
        // Only checks whether the key exists in the bundle written by onSaveInstanceState.
        if (savedInstanceState != null && LiveViewAccessors.containsKey(savedInstanceState, PushProxy.decodeChars(shortTable(), 176, LiveViewAccessors.xorKeyC ^ 0xfffffe2c, 2545))) {
            restoredState = true;
        }

        // The holder supplies the root layout, the card and text colors and the action bar used
        // below.
        KeywordViewHolder keywordViews = new KeywordViewHolder(this, PushProxy.decodeChars(shortTable(), 189, LiveViewAccessors.xorKeyC ^ 0xfffffe26, 1688));
        // getPadding returns the holder's cardColor, used as each card's background. getColumns
        // below returns its textColor, used for row and title text.
        int startArg = getPadding(keywordViews);
        LinearLayout lLayout = (LinearLayout) getLayoutRef(keywordViews);
        int sArg = getColumns(keywordViews);
        // Later calls reach this view through LiveViewAccessors.getHdrImageView rather than the
        // field.
        imageView = new ImageView(this);
        PushProxy.setScaleType(imageView, PushProxy.scaleTypeCenter());
        PushProxy.setVisible(LiveViewAccessors.getHdrImageView(this), true);
        PushProxy.setMinimumHeight(LiveViewAccessors.getHdrImageView(this), dipToPx(StringDecoder.xorKeyD ^ 0x3d2));
        LiveViewAccessors.setMaxHeight(LiveViewAccessors.getHdrImageView(this), dipToPx(LiveViewAccessors.xorKeyC ^ 0xfffffed1));
        LiveViewAccessors.setContentDescription(LiveViewAccessors.getHdrImageView(this), LiveViewAccessors.decodeChars(shortTable(), 196, StringDecoder.xorKeyD ^ 0x29b, 1452));
        // Rounded background drawn behind the preview image.
        GradientDrawable gd = new GradientDrawable();
        PhotographyAccessors.setColor(gd, 0xff000083 ^ PushProxy.keyB);
        PushProxy.setCornerRadius(gd, dipToPx(ActivityFieldAccessor.xorKeyA ^ 0xffffff61));
        LiveViewAccessors.setBackground(LiveViewAccessors.getHdrImageView(this), gd);
        ActivityFieldAccessor.setFocusable(LiveViewAccessors.getHdrImageView(this), true);
        // Makes the preview focusable and clickable through an AttachStateListener bound to this
        // activity with kind 7.
        LiveViewAccessors.setOnClickListener(LiveViewAccessors.getHdrImageView(this), new AttachStateListener(this, (byte) 7));
        titleView = new TextView(this);
        ActivityFieldAccessor.setTextSize(titleView, 14.0f);
        PhotographyAccessors.setTextColor(PushProxy.getTitleText(this), sArg);
        LiveViewAccessors.setPadding(PushProxy.getTitleText(this), 0, dipToPx(PhotographyAccessors.xorKeyB ^ 0xfffffea5), 0, dipToPx(StringDecoder.xorKeyD ^ 0x296));
        LinearLayout photoSection = new LinearLayout(this);
        LiveViewAccessors.setOrientation(photoSection, 1);
        PushProxy.addViewWithParams(photoSection, LiveViewAccessors.getHdrImageView(this), new LinearLayout.LayoutParams(LiveViewAccessors.xorKeyC ^ 0x1de, ActivityFieldAccessor.xorKeyA ^ 0x8f));
        PushProxy.addViewWithParams(photoSection, PushProxy.getTitleText(this), new LinearLayout.LayoutParams(LiveViewAccessors.xorKeyC ^ 0x1de, ActivityFieldAccessor.xorKeyA ^ 0x8f));
        // First card: the photo section plus one switch row whose initial state comes from
        // isHdrEnabledFlag.
        SettingItem hdrSwitch = new SettingItem(this);
        hdrSwitch.cardBackgroundColor = startArg;
        hdrSwitch.rowTextColor = sArg;
        addToSettingItem(hdrSwitch, photoSection);
        HdrTestCallbacks cb1 = new HdrTestCallbacks(this, (byte) 1);
        RowBinder cb1b = new RowBinder(cb1);
        boolean enabled = ActivityFieldAccessor.isHdrEnabledFlag(this);
        addSettingItem(hdrSwitch, PhotographyAccessors.decodeChars(shortTable(), 205, StringDecoder.xorKeyD ^ 0x294, 1992), cb1b, enabled);
        PushProxy.addChild(lLayout, getContainer(hdrSwitch));

        // Second card: titled, with one row per status key.
        SettingItem infoSection = new SettingItem(this);
        infoSection.cardBackgroundColor = startArg;
        infoSection.rowTextColor = sArg;
        infoSection.hasTitle = true;
        infoSection.title = PhotographyAccessors.decodeChars(shortTable(), 211, LiveViewAccessors.xorKeyC ^ 0xfffffe25, 3218);
        infoSection.titleColor = sArg;
        String hdrSupportKey = PhotographyAccessors.decodeChars(shortTable(), 215, PushProxy.keyB ^ 0x8b, 1412);
        String hdrEnabledKey = PushProxy.decodeChars(shortTable(), 223, ActivityFieldAccessor.xorKeyA ^ 0xffffff77, 3068);
        String[] statusKeys = new String[2];
        statusKeys[0] = hdrSupportKey;
        statusKeys[1] = hdrEnabledKey;
        LinkedHashMap viewMap = PushProxy.getViewsById(this);
        // Visits the two keys. Each row gets a label TextView and a value TextView, and the value
        // view is registered under the key.
        for (int ki = 0; ki < 2; ki += PhotographyAccessors.xorKeyB ^ 0xfffffea8) {
            String rowKey = statusKeys[ki];
            LinearLayout row = new LinearLayout(this);
            LiveViewAccessors.setOrientation(row, 1);
            int pad = dipToPx(LiveViewAccessors.xorKeyC ^ 0xfffffe29);
            ActivityFieldAccessor.setPaddingAll(row, 0, pad, 0, pad);

            TextView keyTv = new TextView(this);
            PhotographyAccessors.setText(keyTv, rowKey);
            ActivityFieldAccessor.setTextSize(keyTv, 13.0f);
            // The label color is derived from the row text color by contrastRatio, which returns 0
            // when its check fails.
            PhotographyAccessors.setTextColor(keyTv, contrastRatio(sArg, ActivityFieldAccessor.xorKeyA ^ 0xffffffe7));
            PushProxy.addChild(row, keyTv);

            TextView valTv = new TextView(this);
            ActivityFieldAccessor.setTextSize(valTv, 15.0f);
            PhotographyAccessors.setTextColor(valTv, sArg);
            LiveViewAccessors.setPadding(valTv, 0, dipToPx(StringDecoder.xorKeyD ^ 0x296), 0, 0);
            PushProxy.addChild(row, valTv);
            // updateHdrState fills this value view later by looking up the same key.
            PhotographyAccessors.mapPut(viewMap, rowKey, valTv);
            addToSettingItem(infoSection, row);
        }
        PushProxy.addChild(lLayout, getContainer(infoSection));

        // Removes background, focus and click handling from the photo section and every value
        // view, so they read as static content inside the cards.
        LiveViewAccessors.setBackground(photoSection, null);
        PhotographyAccessors.setFocusableFlag(photoSection, false);
        PushProxy.setClickable(photoSection, false);
        for (Iterator valIter = PushProxy.mapValuesIterator(PushProxy.mapValues(viewMap)); ActivityFieldAccessor.hasNextItem(valIter); ) {
            TextView valTv2 = (TextView) PushProxy.nextItem(valIter);
            View asView = (View) ActivityFieldAccessor.asView(valTv2);
            LiveViewAccessors.setBackground(asView, null);
            PhotographyAccessors.setFocusableFlag(asView, false);
            PushProxy.setClickable(asView, false);
        }
        // The action bar view from the holder is installed before the content layout is set up.
        LiveViewAccessors.setActionButton(this, (CoordinatorLayout) getLabel(keywordViews));
        PhotographyAccessors.setupContentLayout(this);
        // The last step of onCreate registers the same kind-3 DispatchRunnable that runTest
        // registers.
        DispatchRunnable cb2 = new DispatchRunnable(this, PhotographyAccessors.getCallbackTarget(this), (byte) 3);
        PhotographyAccessors.registerListener(PhotographyAccessors.getActionBar(this), cb2);
    }

    /** Prepares the test image again on the executor; DispatchRunnable kind 3 posts the result. */
    public final void runTest() {
        PhotographyAccessors.registerListener(PhotographyAccessors.getActionBar(this), new DispatchRunnable(this, PhotographyAccessors.getCallbackTarget(this), (byte) 3));
    }

    @Override
    public final void onDestroy() {
        // Callbacks and listeners are detached and bitmap references dropped before
        // super.onDestroy.
        ActivityFieldAccessor.removeCallbacks(PhotographyAccessors.getActionBar(this));
        PushProxy.setOnTouchListener(ActivityFieldAccessor.getHandler(this), null);
        LiveViewAccessors.setOnDismissListener(LiveViewAccessors.getHdrImageView(this), null);
        currentBitmap = null;
        imageState = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Cleared first, before the listeners are torn down.
        resumed = false;
        Handler handler = ActivityFieldAccessor.getHandler(this);
        ActivityFieldAccessor.setEnabled(handler, LiveViewAccessors.getResumedField(this));
        int sdkVersion = LiveViewAccessors.sdkVersion();
        String s;
        // Unregisters the ratio listener and nulls hdrDisplay, so the next updateHdrState sees no
        // registration and registers again.
        if (sdkVersion >= 34) {
            Display registeredDisplay = ActivityFieldAccessor.getHdrDisplay(this);
            if (registeredDisplay != null) {
                UiEventConsumer hdrListener = PushProxy.getHdrListener(this);
                unregisterHdrListener(registeredDisplay, hdrListener);
                this.hdrDisplay = null;
            }
        }
        // Uses the DisplayManager stored by onResume; a null manager means no display listener was
        // registered.
        DisplayManager manager = LiveViewAccessors.getDisplayManager(this);
        if (manager != null) {
            PushProxy.unregisterDisplayListener(manager, PushProxy.getScreenListener(this));
        }
        PreferenceChangeListener rb = ActivityFieldAccessor.getDisplayListener(this);
        if (rb != null) {
            SharedPreferences prefs = getSharedPrefs();
            LiveViewAccessors.removePreferenceListener(prefs, rb);
        }
        // Cleared even when no listener was registered, so onResume always starts from null.
        displayListener = null;
        // Resets the layer type to 0 so no HDR layer stays in place while paused.
        LiveViewAccessors.setLayerType(PushProxy.getLayerView(this), 0);
        super.onPause();
        if (LiveViewAccessors.decodeNumberCheck() <= 0) {
            s = StringDecoder.decodeNumber("L1XWFtZZF0DxNQ7ZNL7bec");
            Integer i = Integer.decode(s);
            System.out.println(i);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        String s = StringDecoder.decodeChars2(shortTable(), 229, PushProxy.keyB ^ 0x84, 1441);
        // Looks up a system service by name and casts it to DisplayManager. The result is kept so
        // onPause can unregister from the same manager.
        DisplayManager manager = (DisplayManager) PhotographyAccessors.getSystemService(this, s);
        displayManager = manager;
        Handler handler = ActivityFieldAccessor.getHandler(this);
        if (manager != null) {
            // Display events are delivered on the activity's handler.
            PushProxy.registerDisplayListener(manager, PushProxy.getScreenListener(this), handler);
        }
        // A new preference listener is built on every resume. It is registered with the shared
        // preferences and kept in displayListener so onPause can remove it.
        PreferenceChangeListener rb = new PreferenceChangeListener(new HdrTestCallbacks(this, (byte) 0), (byte) 5);
        SharedPreferences prefs = getSharedPrefs();
        PushProxy.registerPreferenceListener(prefs, rb);
        displayListener = rb;
        PhotographyAccessors.setupContentLayout(this);
        // Posts the runnable returned by getResumedField on the same handler after a fixed delay.
        PushProxy.postDelayed(handler, LiveViewAccessors.getResumedField(this), 0xfffffffffffffe53L ^ PhotographyAccessors.xorKeyB);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves isHdrEnabledFlag under a key. It is written before super.onSaveInstanceState.
        ActivityFieldAccessor.putBoolean(outState, PhotographyAccessors.decodeChars(shortTable(), 236, LiveViewAccessors.xorKeyC ^ 0xfffffe2c, 885), ActivityFieldAccessor.isHdrEnabledFlag(this));
        super.onSaveInstanceState(outState);
        if (PushProxy.debugCheck() <= 0) {
            String s = LiveViewAccessors.decodeNumber("nG7aG6Nuziq3aSOyyOsM1XaIqZ");
            Integer i = Integer.valueOf(s);
            System.out.println(i);
        }
    }

    /**
     * StatusBarUtils is applied only when PushProxy.debugCheck() is not negative.
     */
    public static void applyStatusBarDefaults(Object activity) {
        if (PushProxy.debugCheck() >= 0) {
            StatusBarUtils.applyDefaultStatusBar((Activity) activity);
        }
        if (StringDecoder.debugLevel() <= 0) {
            String s = LiveViewAccessors.decodeNumber("xW");
            double parsed = Double.parseDouble(s);
            System.out.println(parsed);
        }
    }

    /**
     * Returns null when LiveViewAccessors.decodeNumberCheck() is not positive.
     */
    public static SharedPreferences getSharedPrefs() {
        SharedPreferences prefs = null;

        if (LiveViewAccessors.decodeNumberCheck() > 0) {
            prefs = SessionUtils.getPrefs();
        }
        return prefs;
    }

    /**
     * Returns ColorMath.withAlpha(color, count) when PushProxy.debugCheck() is positive, otherwise
     * 0.
     */
    public static int contrastRatio(int color, int count) {
        int result = 0;
        if (PushProxy.debugCheck() > 0) {
            result = ColorMath.withAlpha(color, count);
        }
        return result;
    }

    static {
        // Values read by index through shortTable(); every offset passed to decodeChars above
        // points into this array.
        encodedStrings = new short[]{(short) 2710, (short) 2714, (short) 2700, (short) 2721, (short) 2714, (short) 2711,
                (short) 2701, (short) 2702, (short) 2706, (short) 2719, (short) 2695, (short) 27146, (short) 22081,
                (short) 20655, (short) 22638, (short) 22423, (short) 29486, (short) 8527, (short) -25690,
                (short) -31449, (short) 3206, (short) 3303, (short) 3272, (short) 3266, (short) 3284, (short) 3273,
                (short) 3279, (short) 3266, (short) 3206, (short) 3223, (short) 3218, (short) 3206, (short) 28336,
                (short) 27218, (short) 26902, (short) 32494, (short) 27530, (short) 28395, (short) -29605,
                (short) 25069, (short) -30861, (short) 3206, (short) 3310, (short) 3298, (short) 3316, (short) 15524,
                (short) 24290, (short) 21500, (short) 24062, (short) 24548, (short) 26419, (short) 26267,
                (short) 26993, (short) 27898, (short) 21377, (short) 401, (short) 505, (short) 501, (short) 483,
                (short) 401, (short) 25758, (short) 25264, (short) 12723, (short) -32653, (short) 23244,
                (short) 23724, (short) -32710, (short) 29930, (short) 32000, (short) 15240, (short) 28090,
                (short) 29374, (short) 17802, (short) 29847, (short) 20700, (short) 15241, (short) 17833,
                (short) 21636, (short) 24491, (short) 2980, (short) 3020, (short) 3008, (short) 3030, (short) 2980,
                (short) 28090, (short) 29374, (short) 15238, (short) 24621, (short) 25433, (short) 25423,
                (short) 27258, (short) 24721, (short) 32661, (short) 1679, (short) 1767, (short) 1771, (short) 1789,
                (short) -1629, (short) -29352, (short) -26782, (short) 25375, (short) -30348, (short) 22474,
                (short) 28107, (short) -24870, (short) -28211, (short) 13997, (short) 21517, (short) 22803,
                (short) 17904, (short) 22008, (short) 17749, (short) -2990, (short) 2838, (short) 2842, (short) 2828,
                (short) 2942, (short) 28182, (short) 27842, (short) 22705, (short) -29789, (short) 17747,
                (short) 27984, (short) 28000, (short) 15196, (short) 23660, (short) 30933, (short) 23380,
                (short) 21397, (short) 21411, (short) -30793, (short) -2658, (short) -32411, (short) -25761,
                (short) 28450, (short) -31415, (short) 23543, (short) 25078, (short) -27929, (short) -25104,
                (short) 14992, (short) 27665, (short) 28517, (short) 28531, (short) 26182, (short) 25171,
                (short) 26584, (short) 26164, (short) 24602, (short) 25121, (short) 25481, (short) 27747,
                (short) 27112, (short) 22163, (short) 24972, (short) 26530, (short) 24014, (short) 24532,
                (short) 25774, (short) 25216, (short) 417, (short) 457, (short) 453, (short) 467, (short) 20859,
                (short) 21385, (short) 22694, (short) 22319, (short) 23470, (short) -24784, (short) 2192,
                (short) 2204, (short) 2186, (short) 2296, (short) 28390, (short) 29154, (short) 2434, (short) 2453,
                (short) 2435, (short) 2482, (short) 2462, (short) 2460, (short) 2433, (short) 2448, (short) 2435,
                (short) 2456, (short) 2434, (short) 2462, (short) 2463, (short) 28248, (short) 27603, (short) 1744,
                (short) 1756, (short) 1738, (short) 25527, (short) 26009, (short) 1508, (short) 1512, (short) 1534,
                (short) 1420, (short) 19202, (short) 23306, (short) 26855, (short) -29063, (short) 21330,
                (short) 24998, (short) -26670, (short) 25078, (short) 32498, (short) 23601, (short) 27676,
                (short) 25682, (short) 25049, (short) 29249, (short) 27406, (short) 22987, (short) 23505,
                (short) 24747, (short) 26245, (short) 1444, (short) 1484, (short) 1472, (short) 1494, (short) 2996,
                (short) 3000, (short) 2990, (short) 3036, (short) 28098, (short) 29382, (short) 1477, (short) 1480,
                (short) 1490, (short) 1489, (short) 1485, (short) 1472, (short) 1496, (short) 774, (short) 785,
                (short) 775, (short) 822, (short) 794, (short) 792, (short) 773, (short) 788, (short) 775,
                (short) 796, (short) 774, (short) 794, (short) 795};
        DEFAULT_FLAG = 0;
    }

    /**
     * Reads the PostDraftStore context field, which updateHdrState uses as the non-HDR bitmap.
     * Returns null unless getXorKey() is negative.
     */
    public static Object contextOf(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((PostDraftStore) o).context : null;
    }
    /**
     * A null dbPath, together with a gainmap, selects the detailed cause messages in
     * updateHdrState.
     */
    public static Object getDbPath(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((PostDraftStore) o).dbPath : null;
    }
    /**
     * Supplies the executor that ratio-change callbacks run on. Returns null unless getXorKey() is
     * at most 0.
     */
    public static Executor mainExecutor(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((HdrImageTestActivity) o).getMainExecutor() : null;
    }

    /**
     * Adds the listener with Display.registerHdrSdrRatioChangedListener. It does nothing when
     * getXorKey() is positive.
     */
    public static void registerHdrListener(Object o, Object o2, Object consumer) {
        if ((PhotographyAccessors.getXorKey() <= 0)) {
            ((Display) o).registerHdrSdrRatioChangedListener((Executor) o2, (UiEventConsumer) consumer);
        }
    }
    /**
     * Adds a row with the given label, binder and initial state to the card.
     */
    public static void addSettingItem(Object item, Object string, Object rowBinder, boolean visibility) {
        if ((PushProxy.debugCheck() >= 0)) {
            ((SettingItem) item).addRowItem((String) string, (RowBinder) rowBinder, visibility);
        }
    }
    /**
     * Falls back to false, so updateHdrState treats the image as having no gainmap.
     */
    public static boolean hasGainmap(Object o) {
        return LiveViewAccessors.decodeNumberCheck() > 0 ? ((Bitmap) o).hasGainmap() : false;
    }
    /**
     * OrientationUtils runs only when getXorKey() is negative.
     */
    public static void applyOrientation(Object o) {
        if ((PhotographyAccessors.getXorKey() < 0)) {
            OrientationUtils.applyOrientationPolicy((Activity) o);
        }
    }
    /**
     * Falls back to false, which skips listener registration and leaves ratio as NaN.
     */
    public static boolean isHdrAvailable(Object o) {
        return LiveViewAccessors.decodeNumberCheck() > 0 ? ((Display) o).isHdrSdrRatioAvailable() : false;
    }
    /**
     * Appends an arbitrary view to the card.
     */
    public static void addToSettingItem(Object item, Object linearLayout) {
        if ((StringDecoder.debugLevel() >= 0)) {
            ((SettingItem) item).addCustomItem((View) linearLayout);
        }
    }
    /**
     * Falls back to 0.0f, which fails the ratio >= 1.0 test in updateHdrState, so ratio stays NaN.
     */
    public static float getHdrRatio(Object o) {
        return PushProxy.debugCheck() >= 0 ? ((Display) o).getHdrSdrRatio() : 0.0f;
    }
    /**
     * Returns the holder's actionBar view, later cast to CoordinatorLayout.
     */
    public static Object getLabel(Object o) {
        return PushProxy.debugCheck() > 0 ? ((KeywordViewHolder) o).actionBar : null;
    }
    /**
     * Gives every decodeChars call its table; the fallback is null.
     */
    public static short[] shortTable() {
        return PushProxy.debugCheck() > 0 ? encodedStrings : null;
    }

    /**
     * Removes the listener with Display.unregisterHdrSdrRatioChangedListener only when
     * decodeNumberCheck() is positive.
     */
    public static void unregisterHdrListener(Object o, Object consumer) {
        if ((LiveViewAccessors.decodeNumberCheck() > 0)) {
            ((Display) o).unregisterHdrSdrRatioChangedListener((UiEventConsumer) consumer);
        }
    }

    /**
     * Builds the card's view so it can be added to the root layout; returns null unless
     * getXorKey() is negative.
     */
    public static ExpandableLayout getContainer(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((SettingItem) o).buildSection() : null;
    }
    /**
     * Unlike most helpers, this one passes the check at 0 as well (>= 0).
     */
    public static Object getBitmapRef(Object o) {
        return LiveViewAccessors.decodeNumberCheck() >= 0 ? ((PostDraftStore) o).mediaDir : null;
    }
    /**
     * Converts dp to pixels through DimenUtils and returns 0 when the check fails.
     */
    public static int dipToPx(int i) {
        int i2 = 0;
        if ((PhotographyAccessors.getXorKey() < 0)) {
            i2 = DimenUtils.dipToPx(i);
        }
        return i2;
    }
    /**
     * Returns the holder's textColor.
     */
    public static int getColumns(Object o) {
        int i = 0;
        if ((PhotographyAccessors.getXorKey() <= 0)) {
            i = ((KeywordViewHolder) o).textColor;
        }
        return i;
    }
    /**
     * Returns the holder's cardColor.
     */
    public static int getPadding(Object o) {
        return PushProxy.debugCheck() > 0 ? ((KeywordViewHolder) o).cardColor : 0;
    }
    /**
     * Returns the root LinearLayout that both cards are appended to.
     */
    public static Object getLayoutRef(Object o) {
        return StringDecoder.debugLevel() > 0 ? ((KeywordViewHolder) o).layout : null;
    }

}
