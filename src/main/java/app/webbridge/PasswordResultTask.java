package app.webbridge;

import android.app.Activity;
import android.content.Intent;

import com.talverex.ui.web.view.browser.WebViewActivity;

/**
 * 功能：  在主线程回传改密结果或关闭改密页面
 */
public final class PasswordResultTask implements Runnable {
    /**
     * 功能：  保存结果类型：0 关闭页面，其余标记已修改
     */
    public final byte action;
    /**
     * 功能：  保存回传结果所属的JS桥
     */
    public final PasswordJsBridge bridge;

    /**
     * 功能：  绑定结果类型与JS桥
     */
    public PasswordResultTask(PasswordJsBridge bridge, byte action) {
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
                if (bridge.activity.isPasswordFlowValid() && WebViewActivity.isPasswordUrl(bridge.activity.webView.getUrl())) {
                    bridge.activity.setResult(bridge.activity.reservedFlag ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                            new Intent().putExtra("password_changed", bridge.activity.reservedFlag));
                    bridge.activity.finish();
                }
                return;
            default:
                if (bridge.activity.isPasswordFlowValid() && WebViewActivity.isPasswordUrl(bridge.activity.webView.getUrl())) {
                    bridge.activity.reservedFlag = true;
                    bridge.activity.setResult(Activity.RESULT_OK,
                            new Intent().putExtra("password_changed", true));
                }
                return;
        }
    }
}
