/*
 * Passes WebView callbacks into one shared WebViewActivity, whose fields (loadFailed,
 * activityPrizeValid, passwordFlowValid, helpCenter, accountAppeal, webView, errorView) carry
 * state between callbacks. onPageStarted checks each new URL against the activity's mode flags and
 * intent extras, and calls showLoadError when a check fails. doUpdateVisitedHistory recomputes the
 * prize flag and reapplies the URL policy. The error callbacks all lead to showLoadError, the
 * resource ones only for main-frame requests, and both shouldOverrideUrlLoading overloads hand off
 * to the activity's shouldOverrideUrl.
 */
package app.webbridge;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talverex.ui.web.view.browser.WebViewActivity;

/**
 * 浏览器 WebViewClient：页面开始/完成、URL 跳转拦截、SSL/渲染进程异常等。
 * onPageStarted 做帮助中心/密码/活动奖励/账号申诉的入口校验；
 * onPageFinished 注入深浅色模式与无按压高亮的脚本。
 */
public final class BrowserWebViewClient extends WebViewClient {

    /**
     * Every callback reads and writes state on this single activity instance.
     */
    public final WebViewActivity activity;

    public BrowserWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        WebViewActivity a = activity;
        // In the prize flow the flag also needs loadFailed to be false, so a failed page cannot
        // count as valid even when its URL matches; outside that flow the value set in
        // onPageStarted is kept.
        if (a.getIntent().getBooleanExtra("activity_prize_flow", false)) {
            a.activityPrizeValid = !a.loadFailed && WebViewActivity.isActivityPrizeUrl(url);
        }
        // Applied here as well as in onPageStarted, so URL changes reported through history
        // updates also pass through applyUrlPolicy.
        a.applyUrlPolicy(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewActivity a = activity;

        // 注入深色/浅色模式
        if (view != null) {
            // Keeps only the night bits of uiMode: UI_MODE_NIGHT_YES gives theme "dark", and both
            // NIGHT_NO and NIGHT_UNDEFINED fall to "light".
            int nightMode = a.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isDark = nightMode == Configuration.UI_MODE_NIGHT_YES;

            String theme = isDark ? "dark" : "light";

            StringBuilder script = new StringBuilder();
            script.append("(function(){");
            script.append("var r=document.documentElement;");

            // The r&&r.classList guard keeps the script from throwing when the document has no
            // root element.
            script.append("if(r&&r.classList){");
            // Dark adds app-dark and light removes it, so a later finish after a theme switch
            // leaves only the current state.
            script.append("r.classList.").append(isDark ? "add" : "remove").append("('app-dark');");
            script.append("}");

            // Help-center pages also get the inverse marker: light adds app-light and dark removes
            // it.
            if (a.helpCenter) {
                script.append("if(r&&r.classList){");
                script.append("r.classList.").append(isDark ? "remove" : "add").append("('app-light');");
                script.append("}");
            }

            script.append("if(r&&r.style){");
            // colorScheme lets built-in form controls and scrollbars follow the same theme.
            script.append("r.style.colorScheme='").append(theme).append("';");
            script.append("}");

            script.append("})();");

            view.evaluateJavascript(script.toString(), null);
        }

        // 注入无按压高亮、禁止非输入区域文本选择的样式（排除申诉页）
        if (!a.accountAppeal && WebViewActivity.isAppHostUrl(url) && view != null) {
            // Not run on account-appeal pages or on URLs that isAppHostUrl rejects. The style id
            // makes the injection idempotent, because a second finish on the same document returns
            // early instead of stacking copies. Selection is blocked everywhere except inputs,
            // textareas and contenteditable regions.
            view.evaluateJavascript(
                    "(function(){if(document.getElementById('sailboat-no-press-highlight'))return;"
                            + "var style=document.createElement('style');"
                            + "style.id='sailboat-no-press-highlight';"
                            + "style.textContent='*{-webkit-tap-highlight-color:transparent!important;}"
                            + "body,body *{-webkit-user-select:none!important;user-select:none!important;"
                            + "-webkit-touch-callout:none!important;}"
                            + "input,textarea,[contenteditable],[contenteditable] *{"
                            + "-webkit-user-select:text!important;user-select:text!important;"
                            + "-webkit-touch-callout:default!important;}';"
                            + "document.documentElement.appendChild(style);})();",
                    null);
        }

        // The WebView is revealed and the error view hidden only when no failure was recorded for
        // this load; after a failure the error view stays up.
        if (!a.loadFailed) {
            a.loadFailed = false;
            if (a.webView != null) a.webView.setVisibility(View.VISIBLE);
            if (a.errorView != null) a.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewActivity a = activity;

        // Help-center mode accepts only URLs that isHelpUrl approves; any other URL shows the
        // error and skips everything below, including applyUrlPolicy.
        if (a.helpCenter && !WebViewActivity.isHelpUrl(url)) {
            a.showLoadError();
            return;
        }

        // Account-appeal mode accepts one fixed URL by exact string equality, so the same address
        // with a query or fragment also fails.
        if (a.accountAppeal && !"https://web.example/web/account_appeal/index.php".equals(url)) {
            a.showLoadError();
            return;
        }

        // On a mismatch the load is stopped and the password JavaScript interface is removed from
        // the WebView before the error view is shown.
        if (a.getIntent().getBooleanExtra("password_flow", false)) {
            a.passwordFlowValid = WebViewActivity.isPasswordUrl(url);
            if (!a.passwordFlowValid) {
                view.stopLoading();
                view.removeJavascriptInterface("SailboatPassword");
                a.showLoadError();
                return;
            }
        }

        // Recomputed for every page in every flow, but a mismatch aborts the load only when the
        // activity_prize_flow extra is set.
        a.activityPrizeValid = WebViewActivity.isActivityPrizeUrl(url);
        if (a.getIntent().getBooleanExtra("activity_prize_flow", false)
                && !a.activityPrizeValid) {
            view.stopLoading();
            view.removeJavascriptInterface("SailboatActivityPrize");
            a.showLoadError();
            return;
        }

        // Reached only after every check passes. Resetting loadFailed here is what lets
        // onPageFinished reveal the page later.
        a.applyUrlPolicy(url);
        a.loadFailed = false;
        if (a.webView != null) a.webView.setVisibility(View.VISIBLE);
        if (a.errorView != null) a.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed subresources such as images or scripts are ignored; only a main-frame failure
        // replaces the page.
        if (request.isForMainFrame()) activity.showLoadError();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) activity.showLoadError();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the request, and no path lets it proceed.
        handler.cancel();
        activity.showLoadError();
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        activity.showLoadError();
        // Returning true marks the renderer crash as handled, so the app process keeps running,
        // but this WebView must not be reused.
        return true;
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse response) {
        // backToSafety(true) leaves the flagged page and sends a report, then the error view is
        // shown as well.
        response.backToSafety(true);
        activity.showLoadError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Sub-frame navigations pass their real isForMainFrame value.
        return activity.shouldOverrideUrl(view, request.getUrl().toString(), request.isForMainFrame());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The legacy overload has no frame information, so it is treated as a main-frame
        // navigation.
        return activity.shouldOverrideUrl(view, url, true);
    }
}
