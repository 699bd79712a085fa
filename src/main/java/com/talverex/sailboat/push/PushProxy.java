/*
 * Gives the HDR test screen static entry points. Each method takes its receiver as the first
 * argument and does one field read of HdrImageTestActivity, or one platform or collection call on
 * it, with no checks of its own. The only state is keyB, copied from PushCallHelper.SEED when the
 * class is initialised. The two decode methods pass their arguments to PushCallHelper unchanged.
 * The map helpers chain as mapValues, then mapValuesIterator, then nextItem, each taking the
 * previous result, and a listener given to registerDisplayListener is removed by passing that same
 * object to unregisterDisplayListener.
 */
package com.talverex.sailboat.push;

import app.vote.PreferenceChangeListener;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import com.talverex.sailboat.setting.HdrImageTestActivity;

/**
 * Accessor calls of the HDR test screen. It shares PushCallHelper's seed and table decoder; each
 * method forwards to the real call on the receiver that its caller passes.
 */
public final class PushProxy {
    /** PushCallHelper's seed, as the HDR screen reads it. */
    public static int keyB = PushCallHelper.SEED;

    /**
     * Private, so the class is used only through its static methods.
     */
    private PushProxy() {
    }

    /** The HDR screen's guard: positive, so its real calls run and its shortTable() is handed out. */
    public static int debugCheck() {
        return 1;
    }

    public static String decodeChars(short[] table, int start, int count, int key) {
        return PushCallHelper.decodeChars(table, start, count, key);
    }

    public static String decodeString(String input) {
        return PushCallHelper.decodeString(input);
    }

    // ---- calls on a receiver, as the callers pass it ----

    public static boolean isHdrEnabled(HdrImageTestActivity activity) {
        // A plain read of the activity's field. The receiver must not be null, or a
        // NullPointerException is thrown, as for every receiver-taking method here.
        return activity.restoredState;
    }

    public static app.adapter.UiEventConsumer getHdrListener(HdrImageTestActivity activity) {
        return activity.ratioListener;
    }

    public static ImageView getLayerView(HdrImageTestActivity activity) {
        return activity.imageView;
    }

    public static android.widget.TextView getTitleText(HdrImageTestActivity activity) {
        return activity.titleView;
    }

    public static java.util.LinkedHashMap getViewsById(HdrImageTestActivity activity) {
        // Returns the activity's own map rather than a copy, so changes made through it show on
        // the activity, and iteration follows insertion order.
        return activity.viewsById;
    }

    public static Object getScreenListener(HdrImageTestActivity activity) {
        return activity.screenListener;
    }

    public static android.view.Display toDisplay(View view) {
        // Null while the view is not attached to a window.
        return view.getDisplay();
    }

    public static int getLayerType(View view) {
        return view.getLayerType();
    }

    public static boolean isNaNValue(float value) {
        return Float.isNaN(value);
    }

    public static boolean isSettingEnabled(SharedPreferences prefs, String key, boolean fallback) {
        return prefs.getBoolean(key, fallback);
    }

    public static ImageView.ScaleType scaleTypeCenter() {
        // FIT_CENTER scales the image to fit inside the view, keeps its aspect ratio and centres
        // it.
        return ImageView.ScaleType.FIT_CENTER;
    }

    public static void setScaleType(ImageView view, ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
    }

    public static void setVisible(View view, boolean visible) {
        // False maps to GONE rather than INVISIBLE, so the hidden view also gives up its space in
        // the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setMinimumHeight(View view, int height) {
        view.setMinimumHeight(height);
    }

    public static void setCornerRadius(GradientDrawable drawable, float radius) {
        drawable.setCornerRadius(radius);
    }

    public static void addChild(ViewGroup parent, View child) {
        parent.addView(child);
    }

    public static void addViewWithParams(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        parent.addView(child, params);
    }

    public static void setClickable(View view, boolean clickable) {
        view.setClickable(clickable);
    }

    public static Collection mapValues(Map map) {
        // The values collection is a view backed by the map, so the iterator from
        // mapValuesIterator reflects it, and nextItem throws NoSuchElementException once that
        // iterator is exhausted.
        return map.values();
    }

    public static Iterator mapValuesIterator(Collection values) {
        return values.iterator();
    }

    public static Object nextItem(Iterator iterator) {
        return iterator.next();
    }

    /** With a null token this drops every callback and message still queued on the handler. */
    public static void setOnTouchListener(Handler handler, Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void registerDisplayListener(DisplayManager manager, Object listener, Handler handler) {
        // The listener is cast to DisplayListener, so any other type throws ClassCastException,
        // and its callbacks arrive on the given handler's thread.
        manager.registerDisplayListener((DisplayManager.DisplayListener) listener, handler);
    }

    public static void unregisterDisplayListener(DisplayManager manager, Object listener) {
        manager.unregisterDisplayListener((DisplayManager.DisplayListener) listener);
    }

    public static void registerPreferenceListener(SharedPreferences prefs, PreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }
}
