package app.webbridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.talverex.ui.web.view.browser.WebViewActivity;

import app.dispatch.ItemPickListener;
import androidx.activity.result.ActivityResultCallback;
import app.theme.FilterPredicate;

import java.util.List;

/**
 * 功能：  实现WebView文件选择与菜单动作回调
 */
public final class WebActionHandler implements ActivityResultCallback, ItemPickListener {
    /**
     * 功能：  保存 WebView 所属的 WebViewActivity
     */
    public final WebViewActivity activity;

    /**
     * 功能：  绑定动作回调所属 WebViewActivity
     */
    public WebActionHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object selectedUris) {
        List<Uri> uris = (List<Uri>) selectedUris;
        if (activity.filePathCallback == null) return;
        ValueCallback<Uri[]> callback = activity.filePathCallback;
        activity.filePathCallback = null;
        Uri[] result = (Uri[]) uris.stream().filter(new FilterPredicate((byte) 12)).toArray(new UriArrayGenerator());
        callback.onReceiveValue(result.length == 0 ? null : result);
    }

    @Override
    public void onItemPicked(String key) {
        if ("browser".equals(key)) {
            String currentUrl = activity.webView != null && !TextUtils.isEmpty(activity.webView.getUrl())
                    ? activity.webView.getUrl() : activity.url;
            if (TextUtils.isEmpty(currentUrl)) {
                Toast.makeText(activity, "当前没有可打开的链接", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(Intent.createChooser(intent, "选择浏览器"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "未找到可用的浏览器", Toast.LENGTH_SHORT).show();
            }
        } else if ("refresh".equals(key)) {
            if (activity.webView != null) activity.webView.reload();
        }
    }
}
