package app.webbridge;

import android.webkit.JavascriptInterface;

import com.talverex.ui.web.view.browser.WebViewActivity;

import app.session.AppSettings;

/**
 * 活动领奖页面的 JS 桥接，仅在领奖流程有效时向网页提供令牌。
 */
public final class ActivityPrizeJsBridge {
	public final WebViewActivity activity;

	public ActivityPrizeJsBridge(WebViewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public String getAccessToken() {
		return activity.getIntent().getBooleanExtra("activity_prize_flow", false)
				&& activity.activityPrizeValid && WebViewActivity.isActivityPrizeUrl(activity.url) ? AppSettings.getToken() : "";
	}
}
