package app.webbridge;

import android.webkit.JavascriptInterface;

import com.talverex.ui.web.view.browser.WebViewActivity;

import app.widget.picker.ActionRunnable;

/**
 * 网页表单提交后，由 JavaScript 调用此桥接通知原生页面。
 */
public final class FormSubmitJsBridge {
	public final WebViewActivity activity;

	public FormSubmitJsBridge(WebViewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void submitted() {
		activity.runOnUiThread(new ActionRunnable(this, (byte) 14));
	}
}
