package app.webbridge;

import android.webkit.JavascriptInterface;

import com.talverex.ui.web.view.browser.WebViewActivity;

import app.camera.quirks.DispatchTask;
import app.listeners.DispatchRunnable;

/**
 * 功能：  供网页关闭页面和显示 Toast 的 JS 桥接
 */
public final class WebAppBridge {
    /**
     * 功能：  保存浏览器页面对应的 WebViewActivity
     */
    public final WebViewActivity activity;

    /**
     * 功能：  绑定页面对应的 WebViewActivity
     */
    public WebAppBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 功能：  处理页面主动关闭 WebViewActivity 的请求
     */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new DispatchTask(this, (byte) 9));
    }

    /**
     * 功能：  将网页请求投递到主线程显示 Toast
     */
    @JavascriptInterface
    public void toast(final String message) {
        activity.runOnUiThread(new DispatchRunnable(this, message, (byte) 27));
    }
}
