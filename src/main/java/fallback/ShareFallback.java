/*
 * Opens a link through an ACTION_VIEW intent and posts a short failure toast to the main thread.
 * Both methods are static, and the private constructor keeps the class from being instantiated.
 */
package fallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 无法跳转到目标应用时的兜底：用浏览器打开原链接，失败时提示。
 */
public final class ShareFallback {

    private ShareFallback() {
    }

    /**
     * 打开成功返回 true；空链接或没有可处理的应用时返回 false。
     */
    public static boolean tryOpen(Context context, String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 调用方在子线程里，提示发到主线程显示。
     */
    public static void showFailure(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "该分享链接可能失效", Toast.LENGTH_SHORT).show());
    }
}
