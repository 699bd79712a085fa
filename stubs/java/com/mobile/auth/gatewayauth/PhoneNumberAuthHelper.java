/*
 * Stand-in (stubs/) for the one-key phone-number sign-in SDK, which no registry serves: only the
 * members that the app's login code calls. It shows no page of its own.
 *
 * The device's phone number is the system property "sailboat.onekey.phone" (read when a check
 * or a token request runs). Where it is set, the environment check reports ready and a token
 * request reports the page as shown, then a token "onekey:<number>" that the web API stand-in
 * accepts; where it is not set, both fail as on a device without a SIM card.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final String PHONE_PROPERTY = "sailboat.onekey.phone";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private final Map<String, AuthRegisterViewConfig> registeredViews = new LinkedHashMap<>();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    private static String phoneNumber() {
        String phone = System.getProperty(PHONE_PROPERTY, "");
        return phone.isEmpty() ? null : phone;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registeredViews.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        registeredViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public String getCurrentCarrierName() {
        return phoneNumber() == null ? "" : "CMCC";
    }

    /** Checks whether one-key login can run; the answer reaches the listener. */
    public void checkEnvAvailable(int type) {
        TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        if (phoneNumber() != null) {
            target.onTokenSuccess(TokenRet.toJson("600024", "终端支持认证", null));
        } else {
            target.onTokenFailed(TokenRet.toJson("600008", "移动网络未开启", null));
        }
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        String phone = phoneNumber();
        if (phone == null) {
            target.onTokenFailed(TokenRet.toJson("600008", "移动网络未开启", null));
            return;
        }
        target.onTokenSuccess(TokenRet.toJson("600001", "唤起授权页成功", null));
        target.onTokenSuccess(TokenRet.toJson("600000", "获取token成功", "onekey:" + phone));
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        registeredViews.clear();
    }
}
