package app.webbridge;

import android.webkit.JavascriptInterface;

import com.talverex.ui.web.view.browser.WebViewActivity;

import app.session.DeviceInfo;

/**
 * WebView → 原生改密信号的 JS 桥接。
 */
public final class PasswordJsBridge {
    /**
     * 功能：  保存改密页面所属的 Activity
     */
    public final WebViewActivity activity;

    /**
     * 功能：  绑定改密 WebView 所属 Activity
     */
    public PasswordJsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 功能：  改密流程有效时返回令牌，否则返回空串
     */
    @JavascriptInterface
    public String getAccessToken() {
        return activity.isPasswordFlowValid() ? activity.passwordToken : "";
    }

    /**
     * 功能：  改密流程有效时返回设备键，否则返回空串
     */
    @JavascriptInterface
    public String getDeviceKey() {
        if (activity.isPasswordFlowValid()) return DeviceInfo.getInstallationId();
        return "";
    }

    /**
     * 功能：  标记密码已修改并回传结果
     */
    @JavascriptInterface
    public void changed() {
        activity.runOnUiThread(new PasswordResultTask(this, (byte) 1));
    }

    /**
     * 功能：  请求关闭改密页面
     */
    @JavascriptInterface
    public void done() {
        activity.runOnUiThread(new PasswordResultTask(this, (byte) 0));
    }
}
