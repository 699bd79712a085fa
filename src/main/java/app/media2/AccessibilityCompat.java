/*
 * Static helpers that each forward one call to a framework object: velocity and fling thresholds,
 * device contexts, line height, and accessibility node and event properties. They let callers
 * reach these framework methods through one class. createGainmapBitmap is the one helper with its
 * own logic. It builds an ARGB_8888 copy of a bitmap and attaches a gainmap made from the app logo
 * bitmap.
 */
package app.media2;

import app.ui3.LogoBitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import Logs.Logger2;

public abstract class AccessibilityCompat {
    public static float getAxisVelocity(VelocityTracker velocityTracker, int i) {
        return velocityTracker.getAxisVelocity(i);
    }

    public static Context createDeviceContext(Context context, int i) {
        return context.createDeviceContext(i);
    }

    public static int getContextDeviceId(Context context) {
        return context.getDeviceId();
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect) {
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }

    public static boolean isRequestFromTool(AccessibilityManager accessibilityManager) {
        return accessibilityManager.isRequestFromAccessibilityTool();
    }

    /**
     * The three ints go straight through as the framework's input device id, motion axis and input
     * source, and the result is in pixels per second.
     */
    public static int getMinFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMinimumFlingVelocity(i, i2, i3);
    }

    public static int getMaxFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMaximumFlingVelocity(i, i2, i3);
    }

    /**
     * The int is the framework's unit constant for the float line height value.
     */
    public static void setLineHeight(TextView textView, int i, float f) {
        textView.setLineHeight(i, f);
    }

    public static boolean isDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    public static void setDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setAccessibilityDataSensitive(z);
    }

    public static void setEventDataSensitive(AccessibilityEvent accessibilityEvent, boolean z) {
        accessibilityEvent.setAccessibilityDataSensitive(z);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * Returns an immutable ARGB_8888 copy of the given bitmap with a gainmap attached, or null
     * once a failed copy has been reported. The input bitmap itself is left without a gainmap.
     */
    public static Bitmap createGainmapBitmap(Context context, Bitmap bitmap) {
        Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Bitmap.copy returns null when the copy cannot be made, for example when memory runs
        // short.
        if (bitmapCopy == null) {
            Logger2.reportStateError("无法复制测试基图");
            return null;
        }
        // The gainmap's contents come from the logo bitmap, so the boosted regions follow the
        // logo's pixels rather than the base image.
        Bitmap bitmapCreateLogoBitmap = LogoBitmaps.createLogoBitmap(context, true);
        Gainmap gainmap = new Gainmap(bitmapCreateLogoBitmap);
        // Per channel, gain runs from none (1x) to 4x, with linear gamma and no epsilon offsets.
        // The transition starts at a display headroom of 1x and reaches the full boost at 4x,
        // matching the ratio maximum.
        gainmap.setRatioMin(1.0f, 1.0f, 1.0f);
        gainmap.setRatioMax(4.0f, 4.0f, 4.0f);
        gainmap.setGamma(1.0f, 1.0f, 1.0f);
        gainmap.setEpsilonSdr(0.0f, 0.0f, 0.0f);
        gainmap.setEpsilonHdr(0.0f, 0.0f, 0.0f);
        gainmap.setMinDisplayRatioForHdrTransition(1.0f);
        gainmap.setDisplayRatioForFullHdr(4.0f);
        bitmapCopy.setGainmap(gainmap);
        return bitmapCopy;
    }
}
