/*
 * Handles clicks on an email login screen, with the byte type choosing the action. Type 0 reloads
 * the captcha image. Type 1 calls submitLogin when the activity's sending flag is set. Otherwise
 * it checks the email and captcha and POSTs a login-code request through the session's ApiClient,
 * with the outcome going to a ResultDispatcher. Any other type rebuilds the login form and reloads
 * the image. The handler reads the activity's sending, loading and pendingCode fields and its
 * input views, so they must be set before a click.
 */
package app.auth;

import app.notifications.ResultDispatcher;


import app.upload.ApiClient;
import okhttp3.Call;
import app.upload.ApiClient2;
import app.upload.ForumClient;


import okhttp3.OkHttpClient;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import okhttp3.Request;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talverex.sailboat.Activity.EmailLoginActivity;

import java.util.Locale;
import java.util.Objects;

public final class EmailLoginClickListener
        implements View.OnClickListener{

    /**
     * Picks the onClick branch: 0, 1, or any other value, which takes the default branch.
     */
    public final byte type;

    public final EmailLoginActivity activity;

    public EmailLoginClickListener(EmailLoginActivity activity
            ,
                                  final byte type) 
                                  {
        this.type = type;
        this.activity = activity;
    }



    @Override
    public final void onClick(final View view) {
        byte type = this.type;
        EmailLoginActivity activity = this.activity;
        switch (type) {
            case 0: {
                final int zeroValue = EmailLoginActivity.ZERO_VALUE;
                activity.refreshImage();
                return;
            }
            case 1: {
                final int zeroValue2 = EmailLoginActivity.ZERO_VALUE;
                // The sending flag is checked before loading, so when it is set a click always
                // goes to submitLogin, even while loading.
                if (!activity.sending) {
                    if (activity.loading) {
                        return;
                    } else {
                        final String trim = activity.emailInput.getText().toString().trim();
                        final Locale rooted = Locale.ROOT;
                        final String lowerCase = trim.toLowerCase(rooted);
                        final String trim2 = activity.captchaInput.getText().toString().trim();
                        // Only addresses ending in "@qq.com" pass; anything else shows a toast and
                        // sends nothing.
                        if (!lowerCase
                                .matches("^[A-Za-z0-9._%+-]+@qq\\.com$")) {
                            activity.showToast("请输入正确的已绑定 QQ 邮箱");
                            return;
                        } else if (TextUtils.isEmpty(activity.pendingCode)) {
                            activity.showToast("请先完成图形验证码");
                            return;
                        } else if (TextUtils.isEmpty(trim2)) {
                            activity.showToast("请先完成图形验证码");
                            return;
                        } else {
                            // Setting loading first makes further clicks return at the loading
                            // check until the activity clears it.
                            activity.setLoading("正在发送…", true);
                            final ForumClient session = activity.session;
                            final String pendingCode = activity.pendingCode;
                            // The dispatcher gets the normalised email and type 5.
                            final ResultDispatcher dispatcher = new ResultDispatcher(activity,
                                    lowerCase, (byte) 5);
                            // This cast runs before the try, so a client of another type throws
                            // here instead of going to deliverError.
                            final ApiClient client = ((ApiClient2) session.client).client;
                            try {
                                HttpUrl httpRequest = null;
                                try {
                                    final HttpUrl.Builder parser = new HttpUrl.Builder();
                                    parser.parse$okhttp(null, "https://forum-api.example/api/user/email.php");
                                    httpRequest = parser.build();
                                } catch (IllegalArgumentException ignored) {
                                    // an invalid URL leaves httpRequest null
                                }
                                // A URL that failed to parse becomes a NullPointerException here,
                                // which the catch below passes to deliverError.
                                Objects.requireNonNull(httpRequest);
                                final HttpUrl.Builder httpRequestBuilder = httpRequest.newBuilder();
                                // The resulting URL is the email.php endpoint with
                                // "?action=send_login_code".
                                httpRequestBuilder.addQueryParameter("action", "send_login_code");
                                final HttpUrl httpRequest2 = httpRequestBuilder.build();
                                final FormBody.Builder formBuilder = new FormBody.Builder();
                                formBuilder.add("email", lowerCase);
                                formBuilder.add("captcha_key", pendingCode);
                                // The form carries the email, the captcha key from the activity,
                                // and the typed captcha answer.
                                formBuilder.add("captcha_code", trim2);
                                final FormBody formBody = formBuilder.build();
                                final Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(httpRequest2);
                                requestBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
                                requestBuilder.method("POST", formBody);
                                final Request authRequest = requestBuilder.build();
                                final OkHttpClient httpClient = client.client;
                                // The call is handed to requestData with the dispatcher, which
                                // receives the result.
                                client.requestData(httpClient.newCall(authRequest), dispatcher);
                                return;
                            } catch (Exception ex) {
                                // The failure text is a fixed prefix plus the exception message,
                                // which may be "null".
                                client.deliverError(dispatcher, "发送邮箱验证码失败: " + ex.getMessage());
                                return;
                            }
                        }
                    }
                } else {
                    activity.submitLogin();
                    return;
                }
            }
            default: {
                final int zeroValue3 = EmailLoginActivity.ZERO_VALUE;
                // While loading, the click is ignored.
                if (activity.loading) {
                    return;
                } else {
                    // The typed email is read before buildLoginForm and put back afterwards, so
                    // rebuilding keeps it.
                    final String trim3 = activity.emailInput.getText()
                            .toString().trim();
                    activity.buildLoginForm();
                    activity.emailInput
                            .setText((CharSequence) trim3);
                    final EditText emailInput = activity.emailInput;
                    // Moves the cursor to the end of the restored email.
                    emailInput.setSelection(emailInput.length());
                    activity.refreshImage();
                    return;
                }
            }
        }
    }
}
