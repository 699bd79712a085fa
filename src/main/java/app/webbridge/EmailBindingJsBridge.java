package app.webbridge;

import android.webkit.JavascriptInterface;

import com.talverex.ui.web.view.browser.WebViewActivity;

import java.util.concurrent.FutureTask;

import app.session.AppSettings;

/**
 * 功能：  换绑邮箱页面的 JS 桥接，向网页提供令牌并回传结果
 */
public final class EmailBindingJsBridge  {
	public final WebViewActivity activity;

	public EmailBindingJsBridge(WebViewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public String getAccessToken() {
		FutureTask<String> page = new FutureTask<>(() -> activity.webView != null ? activity.webView.getUrl() : activity.url);
		activity.runOnUiThread(page);
		String pageUrl;
		try { pageUrl = page.get(); } catch (Exception e) { return ""; }
		return activity.getIntent().getBooleanExtra("email_binding_flow", false)
				&& WebViewActivity.isEmailBindingUrl(pageUrl) ? AppSettings.getToken() : "";
	}

	@JavascriptInterface
	public void changed() {
		activity.runOnUiThread(new EmailBindingResultTask(this, (byte) 0));
	}

	@JavascriptInterface
	public void done() {
		activity.runOnUiThread(new EmailBindingResultTask(this, (byte) 1));
	}
}
