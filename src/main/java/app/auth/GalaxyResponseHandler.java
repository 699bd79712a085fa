/*
 * Handles replies to several requests made by the galaxy activity, chosen by mode: a profile
 * refresh that may open the user's own profile, a keyword list, the outcome of rejecting or
 * approving a device login, and, for any other mode, a feed page reply. Results are written back
 * into activity fields or shown as toasts. The profile branch consumes a one-shot request flag,
 * and the list branch restarts loading when the server rejects a request for the feed still on
 * screen.
 */
package app.auth;

import android.text.TextUtils;
import android.widget.Toast;

import app.content.ProfileCache;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.galaxy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银河 Activity 各项接口和操作的回调处理器。
 * 以 byte 区分不同接口/操作：
 *   0=刷新个人信息（按需打开个人主页）
 *   1=加载关键词
 *   2=拒绝设备登录
 *   3=授权设备登录
 *   其他=列表加载回调
 */
public final class GalaxyResponseHandler implements ResultCallback {
    public final byte mode;
    public final galaxy activity;

    public GalaxyResponseHandler(galaxy activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(UploadResult result) {
        switch (mode) {
            case 0:
                // 刷新个人信息结果：缓存并应用，按需跳转到个人主页
                activity.loadingMore = false;
                // The flag is read and cleared before the finishing check, so a request made just
                // before the activity closed does not carry over to a later refresh; loadingMore
                // is likewise cleared on every reply.
                final boolean shouldOpenSelf = activity.retryRequested;
                activity.retryRequested = false;
                if (activity.isFinishing()) {
                    break;
                }
                if (result.isSuccess() && result.data != null) {
                    JSONObject data = (JSONObject) result.data;
                    // The profile is cached and applied even when no profile page was asked for.
                    ProfileCache.cacheCurrentProfile(data);
                    activity.applyConfig(data);
                    if (shouldOpenSelf) {
                        // cursorToken is used as the profile id; empty or "0" means there is no
                        // usable id, so a toast is shown instead.
                        if (!TextUtils.isEmpty(activity.cursorToken) && !"0".equals(activity.cursorToken)) {
                            Profile.openProfile(activity, activity.cursorToken);
                        } else {
                            Toast.makeText(activity, "\u65e0\u6cd5\u6253\u5f00\u4e2a\u4eba\u4e3b\u9875", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (shouldOpenSelf) {
                    // 失败时：Toast 提示
                    String error = TextUtils.isEmpty(result.error) ? "\u65e0\u6cd5\u6253\u5f00\u4e2a\u4eba\u4e3b\u9875" : result.error;
                    // The server's message is preferred and the fixed text is used only when it is
                    // empty; a failed refresh with no open request shows nothing.
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // 加载关键词列表
                if (result.isSuccess() && result.data != null && !activity.isFinishing()) {
                    JSONArray keywords = ((JSONObject) result.data).optJSONArray("keywords");
                    // A missing keywords field is passed on as an empty array rather than null.
                    activity.updateHistory(keywords == null ? new JSONArray() : keywords, true);
                    // The animation restarts only while the activity is resumed.
                    if (activity.resumed) {
                        activity.refreshAnimation();
                    }
                }
                break;
            case 2:
                // 拒绝设备登录
                String rejectMessage = result.isSuccess() ? "\u5df2\u62d2\u7edd\u767b\u5f55" : TextUtils.isEmpty(result.error) ? "\u64cd\u4f5c\u5931\u8d25" : result.error;
                Toast.makeText(activity, rejectMessage, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // 授权设备登录
                String approveMessage = result.isSuccess() ? "\u5df2\u6388\u6743\u5bf9\u65b9\u8bbe\u5907\u767b\u5f55" : TextUtils.isEmpty(result.error) ? "\u6388\u6743\u5931\u8d25" : result.error;
                Toast.makeText(activity, approveMessage, Toast.LENGTH_SHORT).show();
                break;
            default:
                // 无效请求时重新加载列表，否则交给列表加载回调
                if (result.code == 400 && "\u65e0\u6548\u7684\u8bf7\u6c42".equals(result.error)
                        && activity.cachedSource == activity.observer
                        && !activity.isFinishing() && !activity.isDestroyed()) {
                    // Only a 400 with this exact error text, while the source of the reply is
                    // still the observed feed and the activity is alive, clears reloading and
                    // reloads from page 1.
                    activity.reloading = false;
                    activity.reloadList(1, false);
                } else {
                    // Every other list reply, including other errors, goes to the activity's own
                    // result handler.
                    activity.onResult(result);
                }
                break;
        }
    }
}
