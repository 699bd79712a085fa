package app.webbridge;

import android.webkit.JavascriptInterface;

import com.talverex.ui.web.view.browser.WebViewActivity;

import java.util.concurrent.FutureTask;

import app.session.AppSettings;

/**
 * 功能：  换绑手机页面的 JS 桥接
 */
public final class PhoneBindingJsBridge {
    /**
     * 功能：  保存换绑手机页面所属的 Activity
     */
    public final WebViewActivity activity;

    /**
     * 功能：  绑定换绑手机 WebView 所属 Activity
     */
    public PhoneBindingJsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 功能：  换绑手机流程中返回令牌，否则返回空串
     */
    @JavascriptInterface
    public String getAccessToken() {
        FutureTask<String> page = new FutureTask<>(() -> activity.webView != null ? activity.webView.getUrl() : activity.url);
        activity.runOnUiThread(page);
        String pageUrl;
        try { pageUrl = page.get(); } catch (Exception e) { return ""; }
        return activity.getIntent().getBooleanExtra("phone_binding_flow", false)
                && WebViewActivity.isPhoneBindingUrl(pageUrl) ? AppSettings.getToken() : "";
    }

    /**
     * 标记手机号已成功绑定。
     * 功能：  回传换绑成功结果
     */
    @JavascriptInterface
    public void changed() {
        activity.runOnUiThread(new PhoneBindingResultTask(this, (byte) 1));
    }

    /**
     * 指示换绑流程完成并应关闭 WebView。
     * 功能：  请求关闭换绑手机页面
     */
    @JavascriptInterface
    public void done() {
        activity.runOnUiThread(new PhoneBindingResultTask(this, (byte) 0));
    }
}
