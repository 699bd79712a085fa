/*
 * Thin static wrappers, each forwarding to a single framework call on an object the caller passes
 * in. Callers gate them behind SDK version checks, as WorkerPool.createHandler does for API 28 and
 * above, so these calls only run where the platform has them. The Icon helpers take a plain Object
 * and cast it, so any non-Icon argument throws ClassCastException.
 */
package app.core;


import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.os.Handler;
import android.view.DisplayCutout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class SdkCompat {
    public static Bitmap createBitmap(Picture picture) {
        return Bitmap.createBitmap(picture);
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int topHeight) {
        textView.setFirstBaselineToTopHeight(topHeight);
    }

    public static java.util.List getBoundingRects(DisplayCutout cutout) {
        return cutout.getBoundingRects();
    }

    public static android.text.PrecomputedText.Params getTextMetricsParams(AppCompatTextView textView) {
        return textView.getTextMetricsParams();
    }

    /**
     * Posts with a fixed string token; string literals are interned, so a caller that removes
     * callbacks with the same literal matches the messages posted here.
     */
    public static boolean postDelayedWithToken(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, "retry_token", delayMillis);
    }

    public static boolean shouldShowMenuShortcuts(android.view.ViewConfiguration config) {
        return config.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    /**
     * The cast throws ClassCastException when the argument is not an Icon; the same holds for the
     * other Icon helpers below.
     */
    public static String getIconResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    /**
     * Both handler factories call Handler.createAsync, so the handlers they return are
     * asynchronous and are not held back by sync barriers in the looper's queue.
     */
    public static android.os.Handler createMainHandler(android.os.Looper looper) {
        return Handler.createAsync(looper);
    }

    public static android.os.Handler createAsyncHandler(android.os.Looper looper) {
        return Handler.createAsync(looper);
    }

    public static int getScaledHoverSlop(android.view.ViewConfiguration config) {
        return config.getScaledHoverSlop();
    }

    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static int getSafeInsetLeft(DisplayCutout cutout) {
        return cutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout cutout) {
        return cutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout cutout) {
        return cutout.getSafeInsetTop();
    }

    public static int getSafeInsetBottom(DisplayCutout cutout) {
        return cutout.getSafeInsetBottom();
    }

    /**
     * The long version code holds both the major version and the plain versionCode.
     */
    public static long getLongVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }

    public static android.net.Uri getIconUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static java.util.concurrent.Executor getMainExecutor(android.content.Context context) {
        return context.getMainExecutor();
    }
}
