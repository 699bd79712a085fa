/*
 * Runs for an EmailBindingJsBridge and acts on that bridge's WebViewActivity. Both branches take
 * the current URL from the live WebView, or from activity.url when the WebView is null, and act
 * only if isEmailBindingUrl accepts it. inactiveFlagC carries the changed state from an opcode 0
 * run to a later closing run.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talverex.ui.web.view.browser.WebViewActivity;

/**
 * 邮箱绑定页面的结果回调：仅当当前页面是邮箱绑定页时才设置结果。
 */
public final class EmailBindingResultTask implements Runnable {

    public final byte                opcode;
    public final EmailBindingJsBridge holder;

    /** @param opcode 0 = 标记绑定已变更并设置 RESULT_OK，其他 = 按是否变更设置结果并关闭页面 */
    public EmailBindingResultTask(EmailBindingJsBridge holder, byte opcode) {
        this.opcode = opcode;
        this.holder = holder;
    }

    @Override
    public void run() {
        final WebViewActivity activity = holder.activity;
        switch (opcode) {
            case 0: {
                WebView webView = activity.webView;
                if (WebViewActivity.isEmailBindingUrl(webView != null ? webView.getUrl() : activity.url)) {
                    activity.inactiveFlagC = true;
                    Intent data = new Intent();
                    data.putExtra("email_binding_changed", true);
                    activity.setResult(Activity.RESULT_OK, data);
                }
                break;
            }
            default: {
                WebView webView = activity.webView;
                if (WebViewActivity.isEmailBindingUrl(webView != null ? webView.getUrl() : activity.url)) {
                    Intent data = new Intent();
                    // With no earlier opcode 0 run this reports false with RESULT_CANCELED; a 0
                    // run followed by a 1 run reports true with RESULT_OK.
                    data.putExtra("email_binding_changed", activity.inactiveFlagC);
                    activity.setResult(activity.inactiveFlagC ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                    activity.finish();
                }
                break;
            }
        }
    }
}
