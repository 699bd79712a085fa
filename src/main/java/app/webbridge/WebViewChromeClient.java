package app.webbridge;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talverex.ui.web.view.browser.WebViewActivity;

import app.largetitle.ToolbarHelper;

/**
 * WebChromeClient 子类
 * 功能：  处理WebView加载进度、标题与文件选择
 */
public final class WebViewChromeClient extends WebChromeClient {
    /**
     * 功能：  保存当前浏览器所属的 WebViewActivity
     */
    public final WebViewActivity activity;

    /**
     * 功能：  绑定Chrome回调所属 WebViewActivity
     */
    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams params) {
        if ((!(activity.accountAppeal && "https://web.example/web/account_appeal/index.php".equals(webView.getUrl()))
                && !(activity.helpCenter && WebViewActivity.isHelpUrl(webView.getUrl()))) || activity.loadFailed)
            return false;
        if (activity.filePathCallback != null) activity.filePathCallback.onReceiveValue(null);
        activity.filePathCallback = filePathCallback;
        try {
            activity.resultLauncher.launch(new String[]{"image/jpeg", "image/png", "image/webp"});
        } catch (ActivityNotFoundException e) {
            activity.filePathCallback = null;
            filePathCallback.onReceiveValue(null);
            Toast.makeText(activity, "无法打开图片选择器", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * onProgressChanged
     * 功能：  加载进度变化回调：刷新进度条
     *
     * @param webView     WebView
     * @param newProgress 当前加载进度百分比（0-100）
     */
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        activity.progressBar.setProgress(newProgress);
    }

    /**
     * onReceivedTitle
     * 功能：  标题变化回调：将 {@code Toolbar} 的标题更新为网页标题
     *
     * @param webView WebView
     * @param title   标题
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (activity.toolbar == null) return;
        String displayTitle;
        if (activity.helpCenter && !TextUtils.isEmpty(title))
            displayTitle = title.replace(" · 示例", "");
        else if (TextUtils.isEmpty(title)) displayTitle = "网页";
        else {
            String normalized = title.trim();
            normalized = WebViewActivity.stripHost(normalized,
                    webView != null ? webView.getUrl() : activity.url);
            normalized = WebViewActivity.stripHost(normalized, "https://app.example/");

            // WebView 标题经常混入当前 URL、裸域名和地址栏常见分隔符。
            // 这里逐层剥离协议、域名和前后符号，避免顶栏显示成一段地址而不是页面标题。
            normalized = normalized.replaceAll("(?i)https?://\\S+", "");
            normalized = normalized.replaceAll(
                    "(?i)(?:[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z]{2,63}(?::\\d+)?", "");
            normalized = normalized.replaceAll("^[\\s|｜\\-—·:：/\\\\]+", "");
            normalized = normalized.replaceAll("[\\s|｜\\-—·:：/\\\\]+$", "").trim();
            displayTitle = TextUtils.isEmpty(normalized) ? "网页" : normalized;
        }
        ToolbarHelper.applyTitle(activity.toolbar, displayTitle);
    }
}
