/*
 * Routes taps on the login page to one action chosen by the byte given at construction: guest
 * browsing, refresh, two-step phone registration, opening the password, email or QR login screens,
 * reloading the captcha, or toggling the agreement box. The phone flow reads inputs from the page
 * and checks them locally. It then posts a form to the registration endpoint through the ApiClient
 * held by the ForumClient singleton, and a LoginResponseHandler receives the response. The page's
 * captchaLoading flag picks the step: while it is false, the phone and graphic captcha are sent
 * with action send_code; while it is true, the phone and SMS code are sent with action register.
 */
package app.login;


import okhttp3.Call;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;


import okhttp3.Request;

import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.R;

public final class LoginPageClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 guest browsing, 1 refresh, 2 phone registration, 3 password
     * login, 4 captcha reload, 5 email login, 6 QR login, while 7 and every other value toggle the
     * agreement box.
     */
    public final byte action;
    public final LoginView page;

    public LoginPageClickListener(LoginView page, byte action) {
        this.action = action;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        LoginView page = this.page;
        switch (action) {
            case 0:
                page.navigator.saveGuestBrowsingState();
                return;
            case 1:
                page.refreshView();
                return;
            case 2: {
                MainActivity activity = page.activity;
                // In both branches, agreementChecked must still be false and checkAgreement must
                // return true before anything is read or sent. agreementChecked is set to true
                // just before the request, so further taps do nothing while it stays true.
                if (page.captchaLoading) {
                    // 已发短信验证码：提交手机号注册
                    if (!page.agreementChecked && page.checkAgreement()) {
                        String phone = page.getInputText(R.id.phone_edit);
                        String code = page.getInputText(R.id.sms_code_edit);
                        // The phone must pass LoginView.isValidPhone, and the SMS code must be 4
                        // to 8 characters long, so "123" is rejected and "123456" is accepted.
                        if (!LoginView.isValidPhone(phone)) {
                            Toast.makeText(activity, "请输入正确的手机号", 0).show();
                        } else if (TextUtils.isEmpty(code) || code.length() < 4 || code.length() > 8) {
                            Toast.makeText(activity, "请输入短信验证码", 0).show();
                        } else {
                            page.agreementChecked = true;
                            ForumClient instance = ForumClient.getInstance();
                            // The value kept in captchaCode is sent as out_id, and only when it is
                            // non-empty.
                            String registerSessionId = page.captchaCode;
                            // Handler mode 0 handles the register response, while the send_code
                            // branch below uses mode 3.
                            LoginResponseHandler handler = new LoginResponseHandler(page, (byte) 0);
                            ApiClient api = ((ApiClient2) instance.client).client;
                            try {
                                FormBody.Builder formBuilder = new FormBody.Builder();
                                formBuilder.add("action", "register");
                                formBuilder.add("phone", phone);
                                formBuilder.add("code", code);
                                if (!TextUtils.isEmpty(registerSessionId)) {
                                    formBuilder.add("out_id", registerSessionId);
                                }
                                FormBody body = formBuilder.build();
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url("https://app.example/api/user/v2/register.php");
                                requestBuilder.method("POST", body);
                                Request request = requestBuilder.build();
                                OkHttpClient call = api.client;
                                // The prepared call and its handler are handed to requestData
                                // together.
                                api.requestData(call.newCall(request), handler);
                            } catch (Exception e) {
                                // An exception while building the request is reported through the
                                // same handler with a step-specific message, instead of leaving
                                // the click handler.
                                api.deliverError(handler, "手机号注册失败: " + e.getMessage());
                            }
                        }
                    }
                } else if (!page.agreementChecked && page.checkAgreement()) {
                    // 校验图形验证码后发送短信验证码
                    String phone = page.getInputText(R.id.phone_edit);
                    String captchaInput = page.getInputText(R.id.captcha_edit);
                    if (!LoginView.isValidPhone(phone)) {
                        Toast.makeText(activity, "请输入正确的手机号", 0).show();
                    } else if (TextUtils.isEmpty(page.captchaKey) || TextUtils.isEmpty(captchaInput)) {
                        // Shown when the page has no captcha key loaded yet or the typed captcha
                        // is empty.
                        Toast.makeText(activity, "请先完成图形验证码", 0).show();
                    } else {
                        page.agreementChecked = true;
                        ForumClient instance = ForumClient.getInstance();
                        String captchaKey = page.captchaKey;
                        LoginResponseHandler handler = new LoginResponseHandler(page, (byte) 3);
                        ApiClient api = ((ApiClient2) instance.client).client;
                        try {
                            FormBody.Builder formBuilder = new FormBody.Builder();
                            formBuilder.add("action", "send_code");
                            formBuilder.add("phone", phone);
                            formBuilder.add("captcha_key", captchaKey);
                            formBuilder.add("captcha_code", captchaInput);
                            FormBody body = formBuilder.build();
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url("https://app.example/api/user/v2/register.php");
                            requestBuilder.method("POST", body);
                            Request request = requestBuilder.build();
                            OkHttpClient call = api.client;
                            api.requestData(call.newCall(request), handler);
                        } catch (Exception e) {
                            api.deliverError(handler, "发送短信验证码失败: " + e.getMessage());
                        }
                    }
                }
                return;
            }
            case 3:
                if (page.checkAgreement()) {
                    // The password screen opens only after checkAgreement returns true, and an
                    // extra tells it the agreement was accepted.
                    page.callbacks.launch(new Intent(page.activity, PasswordLoginActivity.class).putExtra("password_login_agreement", true));
                    return;
                }
                return;
            case 4:
                page.loadCaptcha();
                return;
            case 5:
                if (page.checkAgreement()) {
                    page.callbacks.launch(new Intent(page.activity, EmailLoginActivity.class));
                    return;
                }
                return;
            case 6:
                if (page.checkAgreement()) {
                    page.callbacks.launch(new Intent(page.activity, QrLoginActivity.class));
                    return;
                }
                return;
            case 7:
                // Flips the box from its current checked field, and does nothing when the page has
                // no agreement box.
                if (page.agreementBox != null) {
                    page.agreementBox.setChecked(!page.agreementBox.checked);
                    return;
                }
                return;
            default:
                if (page.agreementBox != null) {
                    page.agreementBox.setChecked(!page.agreementBox.checked);
                    return;
                }
                return;
        }
    }
}
