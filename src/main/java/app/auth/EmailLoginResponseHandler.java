/*
 * Handles the server replies of the email login screen, with the mode choosing which reply it is.
 * Mode 0 shows a Base64 captcha image in the activity's icon view and keeps its key. Mode 1 reads
 * the account list and either requests a code for the single account or rebuilds the form as a
 * list of tappable accounts. Any other mode returns the final JSON to the caller and finishes the
 * activity. Every branch writes its results into fields of the activity and checks its destroyed
 * flag before touching any view.
 */
package app.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import static androidx.core.graphics.ColorUtils.setAlphaComponent;
import app.layout.ViewLayoutFactory;
import app.login.ViewClickListener;
import app.theme.ColorUtils;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邮箱登录 Activity 的回调处理器。
 * 以 byte 区分不同接口的响应：0=加载图形验证码图片，1=邮箱登录（账号选择），其他=最终登录提交。
 */
public final class EmailLoginResponseHandler implements ResultCallback {
    /**
     * Picks the branch taken in onResult, so each handler instance serves one kind of reply.
     */
    public final byte mode;
    public final EmailLoginActivity activity;

    public EmailLoginResponseHandler(EmailLoginActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(UploadResult result) {
        switch (mode) {
            case 0:
                // 加载 Base64 格式的图形验证码图片
                if (activity.destroyed) {
                    // A reply that arrives after the activity is gone is dropped without touching
                    // its views or fields.
                    break;
                }
                if (result.isSuccess() && result.data != null) {
                    JSONObject data = (JSONObject) result.data;
                    // The key is stored even if the image later fails to decode, and becomes empty
                    // when the field is missing, so a later submit sends whatever this reply
                    // carried.
                    activity.pendingCode = data.optString("captcha_key", "");
                    String image = data.optString("image_base64", "");
                    if (!TextUtils.isEmpty(image) && activity.iconImage != null) {
                        try {
                            // 解码 Base64 → Bitmap → ImageView
                            int comma = image.indexOf(',');
                            // A data URI such as data:image/png;base64,AAAA is cut after the first
                            // comma so only AAAA is decoded; a bare Base64 string has no comma
                            // (indexOf gives -1) and is decoded whole.
                            byte[] bytes = Base64.decode(comma >= 0 ? image.substring(comma + 1) : image, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            // decodeByteArray returns null for bytes that are not an image, which
                            // keeps the old picture with no message; malformed Base64 throws
                            // instead and reaches the catch.
                            if (bitmap != null) {
                                activity.iconImage.setImageBitmap(bitmap);
                            }
                        } catch (Exception error) {
                            activity.showToast("\u56fe\u5f62\u9a8c\u8bc1\u7801\u89e3\u6790\u5931\u8d25");
                        }
                    }
                } else {
                    // On failure the server's error text is shown as is; a successful reply with
                    // no image shows nothing.
                    activity.showToast(result.error);
                }
                break;
            case 1:
                // 邮箱登录结果：单账号直接登录，多账号列出供选择
                if (activity.destroyed) {
                    break;
                }
                // The loading state is cleared before the result is inspected, so it resets on
                // success and on failure alike.
                activity.setLoading("\u90ae\u7bb1\u767b\u5f55", false);
                if (!result.isSuccess() || result.data == null) {
                    activity.showToast(result.error);
                } else {
                    JSONObject data = (JSONObject) result.data;
                    // The token is kept on the activity for the later code request; a missing
                    // token becomes empty and is treated below like having no accounts.
                    activity.verifyToken = data.optString("token", "");
                    JSONArray accounts = data.optJSONArray("accounts");
                    if (TextUtils.isEmpty(activity.verifyToken) || accounts == null || accounts.length() == 0) {
                        activity.showToast("\u8be5\u90ae\u7bb1\u6ca1\u6709\u53ef\u767b\u5f55\u8d26\u53f7");
                    } else if (accounts.length() == 1) {
                        JSONObject one = accounts.optJSONObject(0);
                        // With exactly one account no list is shown; if that entry is not an
                        // object, id 0 is passed on.
                        activity.sendVerificationCode(one == null ? 0 : one.optInt("id", 0));
                    } else {
                        // 绑定多账号，列出账号给用户选择
                        activity.formLayout.removeAllViews();
                        // The form's current inputs have just been removed and are replaced by a
                        // title, a hint and one row per account.
                        TextView title = activity.createLabel("\u9009\u62e9\u8981\u767b\u5f55\u7684\u8d26\u53f7", 19, activity.statusBarColor, true);
                        ViewLayoutFactory.addView(-1, -2, activity.formLayout, title);
                        TextView hint = activity.createLabel("\u6b64\u90ae\u7bb1\u7ed1\u5b9a\u4e86\u591a\u4e2a\u8d26\u53f7\uff0c\u8bf7\u9009\u62e9\u672c\u6b21\u767b\u5f55\u7684\u8d26\u53f7\u3002", 13, setAlphaComponent(activity.statusBarColor, 150), false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        params.topMargin = ColorUtils.dipToPx(8);
                        params.bottomMargin = ColorUtils.dipToPx(16);
                        activity.formLayout.addView(hint, params);
                        for (int i = 0; i < accounts.length(); i++) {
                            JSONObject account = accounts.optJSONObject(i);
                            // Entries that are not objects, or whose id is missing or not
                            // positive, get no row, so three entries with one bad id show two
                            // rows.
                            if (account == null || account.optInt("id", 0) <= 0) {
                                continue;
                            }
                            ViewGroup list = activity.formLayout;
                            int accountId = account.optInt("id", 0);
                            String username = account.optString("username", "");
                            String displayName = account.optString("display_name", "");
                            // 账号条目：图标 + 显示名/用户名
                            LinearLayout item = new LinearLayout(activity);
                            // 0 is horizontal orientation and 16 is vertical centering gravity;
                            // the text column below uses 1, vertical.
                            item.setOrientation(0);
                            item.setGravity(16);
                            item.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(10),
                                    ColorUtils.dipToPx(16), ColorUtils.dipToPx(10));
                            item.setBackground(EmailLoginActivity.createRoundedDrawable(activity.navigationBarColor, 16));
                            item.setClickable(true);
                            item.setFocusable(true);
                            // Tapping a row hands this account's id to ViewClickListener in mode
                            // 4.
                            item.setOnClickListener(new ViewClickListener(activity, accountId, (byte) 4));
                            ImageView icon = new ImageView(activity);
                            icon.setImageResource(R.mipmap.ic_launcher_round);
                            item.addView(icon, new LinearLayout.LayoutParams(ColorUtils.dipToPx(42), ColorUtils.dipToPx(42)));
                            LinearLayout texts = new LinearLayout(activity);
                            texts.setOrientation(1);
                            texts.setGravity(16);
                            // Width 0 with weight 1 gives the text column all the width left
                            // beside the 42dp icon.
                            LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
                            textsParams.leftMargin = ColorUtils.dipToPx(12);
                            item.addView(texts, textsParams);
                            // The display name falls back to the username, so an account with
                            // neither shows two empty labels.
                            if (TextUtils.isEmpty(displayName)) {
                                displayName = username;
                            }
                            ViewLayoutFactory.addView(-1, -2, texts,
                                    activity.createLabel(displayName, 15, activity.statusBarColor, true));
                            TextView usernameView = activity.createLabel(username, 12,
                                    setAlphaComponent(activity.statusBarColor, 135), false);
                            LinearLayout.LayoutParams usernameParams = new LinearLayout.LayoutParams(-1, -2);
                            usernameParams.topMargin = ColorUtils.dipToPx(3);
                            texts.addView(usernameView, usernameParams);
                            // Each row has a fixed 66dp height with a 10dp gap below it.
                            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(66));
                            itemParams.bottomMargin = ColorUtils.dipToPx(10);
                            item.setLayoutParams(itemParams);
                            list.addView(item);
                        }
                    }
                }
                break;
            default:
                // 登录成功：关闭本 Activity 并把结果返回给调用方
                activity.loading = false;
                if (activity.destroyed) {
                    break;
                }
                if (result.isSuccess() && result.data != null) {
                    Intent data = new Intent();
                    // The whole reply object goes back as a JSON string under this extra key for
                    // the caller to parse.
                    data.putExtra("email_login_result_json", ((JSONObject) result.data).toString());
                    activity.setResult(android.app.Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    activity.showToast(result.error);
                }
                break;
        }
    }
}
