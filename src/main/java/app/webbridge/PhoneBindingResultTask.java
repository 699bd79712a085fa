package app.webbridge;

import android.app.Activity;
import android.content.Intent;

import com.talverex.ui.web.view.browser.WebViewActivity;

/**
 * 功能：  在主线程回传换绑手机结果或关闭换绑页面
 */
public final class PhoneBindingResultTask implements Runnable {
    /**
     * 功能：  保存结果类型：0 关闭页面，其余标记已换绑
     */
    public final byte action;
    /**
     * 功能：  保存回传结果所属的JS桥
     */
    public final PhoneBindingJsBridge bridge;

    /**
     * 功能：  绑定结果类型与JS桥
     */
    public PhoneBindingResultTask(PhoneBindingJsBridge bridge, byte action) {
        this.action = action;
        this.bridge = bridge;
    }

    /**
     * 功能：  按结果类型执行回传
     */
    @Override
    public void run() {
        switch (action) {
            case 0:
                if (WebViewActivity.isPhoneBindingUrl(bridge.activity.webView != null ? bridge.activity.webView.getUrl() : bridge.activity.url)) {
                    Intent result = new Intent();
                    result.putExtra("phone_binding_changed", bridge.activity.inactiveFlagB);
                    bridge.activity.setResult(bridge.activity.inactiveFlagB ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
                    bridge.activity.finish();
                }
                return;
            default:
                if (WebViewActivity.isPhoneBindingUrl(bridge.activity.webView != null ? bridge.activity.webView.getUrl() : bridge.activity.url)) {
                    bridge.activity.inactiveFlagB = true;
                    bridge.activity.setResult(Activity.RESULT_OK,
                            new Intent().putExtra("phone_binding_changed", true));
                }
                return;
        }
    }
}
