/*
 * Drives one-key phone login through the carrier number-auth SDK. handleTokenResult receives each
 * SDK result and advances loginState.step through the stages listed below. On 600024 it builds the
 * authorization page with buildLoginUi, and when a token arrives it sends the token to
 * ForumClient.oneKeyLogin. A 9-second timeout task posted on the main-thread Handler guards the
 * page launch and is cancelled when the page appears or a token arrives. Unusable results and
 * exceptions go to restoreLoginUi, which sets step 6, tears down the SDK helper through
 * releaseAuthHelper and shows the ordinary LoginView controls again. Once step is 6, both methods
 * return at once.
 */
package app.login;

import app.adapter.ResponseCallback;

import app.camera.dispatch.ResourceHolder;

import app.notifications.TaskRunnable;

import app.theme.ColorUtils;

import app.ui2.ItemViews;

import app.ui3.OrientationUtils;

import app.upload.ForumClient;

import app.login.state.LoginState;

import app.typelib.DrawableFactory;

import app.widget.RoundedCardView;

import static androidx.core.graphics.ColorUtils.setAlphaComponent;

import ui.toggle.SwitchDrawable;
import ui.toggle.ToggleSwitchView;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.R;

/**
 * 一键登录控制器：配置号码认证 SDK 的授权页，处理取 token 回调并提交后端验证，失败时降级回原登录页。
 *
 * loginState 阶段：
 *   1 = 初始状态
 *   2 = 可拉起授权页，收到 600024 后继续
 *   3 = 授权页拉起中，已请求 token
 *   4 = 授权页已唤起（600001）
 *   5 = token 获取成功，正在提交后端验证
 *   6 = 已停止，降级回原页面
 */
public final class OneKeyLoginPresenter {

    public final MainActivity activity;
    public final ResourceHolder pageHost;
    /**
     * Becomes null after releaseAuthHelper; buildLoginUi and the token request use it without a
     * null check, so they need it set.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * All timeout posting and cancelling goes through this main-looper handler, and
     * releaseAuthHelper clears every pending callback on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TaskRunnable timeoutTask = new TaskRunnable(this, (byte) 5);
    public final LoginState loginState = new LoginState((byte) 4);
    public final ResourceHolder pageBridge = new ResourceHolder(this, (byte) 7);

    public OneKeyLoginPresenter(MainActivity activity, ResourceHolder pageHost) {
        loginState.step = 1;
        this.activity = activity;
        this.pageHost = pageHost;
    }

    /**
     * 配置授权页：导航栏、号码、一键登录按钮、协议勾选，并添加「其他方式登录」与「不登录仅浏览社区」两个自定义视图。
     */
    public final void buildLoginUi() {
        MainActivity mainActivity = activity;
        int bg = mainActivity.getColor(R.color.Software_background);
        int text = mainActivity.getColor(R.color.Software_text);
        int primaryBlue = Color.parseColor("#3380FC");
        // Width of the button and cards is the screen width in dp (from the decor view once it has
        // been laid out, else from the configuration) minus a 56 dp margin, at least 1 and capped
        // at 424 on tablets. For example, a 1080 px decor at density 2.625 gives 411 dp and a
        // width of 355.
        int pageWidthDp = 56;
        int screenWidthDp = mainActivity.getResources().getConfiguration().screenWidthDp;
        if (mainActivity.getWindow().getDecorView().getWidth() > 0) {
            screenWidthDp = Math.round(
                    mainActivity.getWindow().getDecorView().getWidth() / mainActivity.getResources().getDisplayMetrics().density);
        }
        int usableWidth = Math.max(1, screenWidthDp - pageWidthDp);
        if (OrientationUtils.isTablet(mainActivity)) {
            usableWidth = Math.min(usableWidth, 424);
        }
        // Maps the SDK carrier code to a Chinese carrier name for the slogan, with a generic label
        // for any other code.
        String carrier = authHelper.getCurrentCarrierName();
        String carrierName = "CMCC".equals(carrier) ? "中国移动"
                : "CUCC".equals(carrier) ? "中国联通"
                : "CTCC".equals(carrier) ? "中国电信" : "运营商";
        // A blue rounded fill with a white mask of the same 16 dp radius keeps the ripple inside
        // the rounded corners.
        GradientDrawable loginBtnBg = DrawableFactory.createSolid(primaryBlue);
        loginBtnBg.setCornerRadius(ColorUtils.dipToPx(16));
        GradientDrawable rippleMask = new GradientDrawable();
        rippleMask.setColor(-1);
        rippleMask.setCornerRadius(ColorUtils.dipToPx(16));
        // Clears custom views registered by an earlier call before the two below are added again.
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removeAuthRegisterXmlConfig();
        PhoneNumberAuthHelper phoneNumberAuthHelper = authHelper;
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                .setNavText("登录").setNavTextSizeDp(20).setNavTextColor(text).setNavColor(bg)
                .setNavReturnHidden(true).setStatusBarColor(bg).setBottomNavColor(bg)
                .setLightColor(!ColorUtils.isDarkColor(bg)).setPageBackgroundDrawable(new ColorDrawable(bg))
                .setLogoImgPath("ic_logo").setLogoWidth(86).setLogoHeight(86).setLogoOffsetY(28)
                .setNumberColor(text).setNumberSizeDp(24).setNumberTypeface(Typeface.DEFAULT_BOLD)
                .setNumFieldOffsetY(144).setSloganText("认证服务由" + carrierName + "提供").setSloganTextSizeDp(12)
                .setSloganTextColor(setAlphaComponent(text, 150)).setSloganOffsetY(190)
                .setLogBtnText("本机号码一键登录").setLogBtnTextSizeDp(15).setLogBtnTypeface(Typeface.DEFAULT_BOLD)
                .setLogBtnTextColor(-1)
                .setLogBtnBackgroundDrawable(new RippleDrawable(ColorStateList.valueOf(872415231), loginBtnBg, rippleMask))
                .setLogBtnWidth(usableWidth).setLogBtnHeight(52).setLogBtnOffsetY(228)
                .setLogBtnLayoutGravity(1).setSwitchAccHidden(true).setHiddenLoading(true)
                .setPrivacyState(false).setCheckboxHidden(false).setCheckBoxWidth(18).setCheckBoxHeight(18)
                .setProtocolGravity(48).setPrivacyMargin(28).setPrivacyOffsetY_B(32).setPrivacyTextSizeDp(12)
                .setAppPrivacyColor(setAlphaComponent(text, 178), primaryBlue)
                .setAppPrivacyOne("用户协议", "https://app.example/web/user_agreement")
                .setAppPrivacyTwo("隐私政策", "https://app.example/web/privacy_policy")
                .setProtocolAction("com.talverex.sailboat.action.NUMBER_AUTH_PROTOCOL").setPackageName("com.talverex.sailboat")
                .setPrivacyBefore("我已阅读并同意").setPrivacyEnd("，未注册的手机号验证成功后将自动注册")
                .setScreenOrientation(3);
        // The privacy checkbox images are drawn from two ToggleSwitchView instances fixed in the
        // on and off states, so the checkbox looks like a switch.
        ToggleSwitchView checkedView = new ToggleSwitchView(activity, 0.82f);
        checkedView.checked = true;
        checkedView.refreshState();
        ToggleSwitchView uncheckedView = new ToggleSwitchView(activity, 0.82f);
        uncheckedView.checked = false;
        uncheckedView.refreshState();
        phoneNumberAuthHelper.setAuthUIConfig(builder.setCheckedImgDrawable(new SwitchDrawable(checkedView)).setUncheckedImgDrawable(new SwitchDrawable(uncheckedView)).setCheckBoxMarginTop(0).create());
        LinearLayout otherLogin = new LinearLayout(activity);
        // Rule 14 centres the view horizontally and rule 10 pins it to the parent top. At 292 dp
        // down, it sits 12 dp below the login button, which ends at 228 + 52 = 280 dp.
        RelativeLayout.LayoutParams otherLp = new RelativeLayout.LayoutParams(ColorUtils.dipToPx(usableWidth), ColorUtils.dipToPx(48));
        otherLp.addRule(14);
        otherLp.addRule(10);
        otherLp.topMargin = ColorUtils.dipToPx(292);
        otherLogin.setLayoutParams(otherLp);
        RoundedCardView rounded = new RoundedCardView(activity);
        rounded.setRadius(ColorUtils.dipToPx(14));
        rounded.setCardElevation(0.0f);
        rounded.setStrokeWidth(0);
        // Tint alpha is 18 when the text colour is dark and 34 otherwise.
        rounded.setCardBackgroundColor(setAlphaComponent(primaryBlue, ColorUtils.isDarkColor(text) ? 18 : 34));
        rounded.setClickable(true);
        rounded.setFocusable(true);
        rounded.setClipToOutline(true);
        TextView otherText = new TextView(activity);
        otherText.setText("其他方式登录");
        otherText.setTextSize(14.0f);
        otherText.setTypeface(null, 1);
        otherText.setTextColor(primaryBlue);
        otherText.setIncludeFontPadding(false);
        otherText.setGravity(17);
        rounded.addView(otherText, new FrameLayout.LayoutParams(-1, -1));
        rounded.setOnClickListener(new ClickListener(this, (byte) 1));
        otherLogin.addView(rounded, new LinearLayout.LayoutParams(-1, -1));
        authHelper.addAuthRegistViewConfig("sailboat_other_login", new AuthRegisterViewConfig.Builder().setView(otherLogin).setRootViewId(0).setCustomInterface(new AuthClickHandler(this, (byte) 2)).build());
        LinearLayout guestContainer = new LinearLayout(activity);
        RelativeLayout.LayoutParams guestLp = new RelativeLayout.LayoutParams(ColorUtils.dipToPx(usableWidth), ColorUtils.dipToPx(44));
        guestLp.addRule(14);
        // Rule 12 pins the guest button to the parent bottom, 80 dp above the edge.
        guestLp.addRule(12);
        guestLp.bottomMargin = ColorUtils.dipToPx(80);
        guestContainer.setLayoutParams(guestLp);
        AppCompatButton guestBtn = ItemViews.createButton(activity, "不登录仅浏览社区", 14, setAlphaComponent(primaryBlue, ColorUtils.isDarkColor(text) ? 18 : 34), primaryBlue, 14, -1, 44, 0);
        guestBtn.setIncludeFontPadding(false);
        guestBtn.setTypeface(null, 1);
        guestBtn.setOnClickListener(new ClickListener(this, (byte) 0));
        guestContainer.addView(guestBtn, new LinearLayout.LayoutParams(-1, -1));
        authHelper.addAuthRegistViewConfig("sailboat_guest", new AuthRegisterViewConfig.Builder().setView(guestContainer).setRootViewId(0).setCustomInterface(new AuthClickHandler(this, (byte) 1)).build());
        authHelper.setUIClickListener(new AuthClickHandler(this, (byte) 0));
    }

    public final boolean isActivityAlive() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void releaseAuthHelper() {
        // Pending callbacks, including the timeout, are cleared first, even when no helper exists.
        mainHandler.removeCallbacksAndMessages(null);
        if (authHelper == null) return;
        // All SDK teardown calls share one try, so an exception or linkage error stops the
        // remaining calls, but the helper is still dropped.
        try {
            authHelper.setAuthListener(null);
            authHelper.setUIClickListener(null);
            authHelper.hideLoginLoading();
            authHelper.quitLoginPage();
            authHelper.removeAuthRegisterViewConfig();
            authHelper.removeAuthRegisterXmlConfig();
        } catch (Exception | LinkageError e) {
            // SDK 内部异常，忽略
        }
        authHelper = null;
    }

    public final void handleTokenResult(String result, boolean isAgreePrivacy) {
        // Drops results that arrive after the fallback, or while the activity is finishing or
        // destroyed.
        if (!isActivityAlive() || loginState.step == 6) return;
        try {
            TokenRet ret = TokenRet.fromJson(result);
            if (ret == null) {
                restoreLoginUi();
                return;
            }
            String code = ret.getCode();
            // Each code advances only from its expected step, so late or repeated results are
            // ignored: 600024 needs step 2, 600001 needs step 3, and 600000 needs step 3 or 4.
            if ("600024".equals(code)) {
                if (loginState.step != 2) {
                    return;
                }
                loginState.step = 3; // 拉起授权页并请求 token，超时后降级
                mainHandler.removeCallbacks(timeoutTask);
                buildLoginUi();
                // The guard is posted 1 second longer than the 8000 ms token timeout given to the
                // SDK.
                mainHandler.postDelayed(timeoutTask, 9000L);
                authHelper.getLoginToken(activity, 8000);
                return;
            }
            if ("600001".equals(code)) {
                if (loginState.step != 3) {
                    return;
                }
                loginState.step = 4; // 授权页已唤起
                // The page is showing, so the launch timeout is no longer needed.
                mainHandler.removeCallbacks(timeoutTask);
                return;
            }
            if ("600000".equals(code) && isAgreePrivacy) {
                String token = ret.getToken();
                // An empty token falls back before the step is checked.
                if (token == null || token.isEmpty()) {
                    restoreLoginUi();
                    return;
                }
                if (loginState.step != 3 && loginState.step != 4) {
                    return;
                }
                loginState.step = 5; // token 获取成功，交给后端验证
                mainHandler.removeCallbacks(timeoutTask);
                // A mode-2 callback receives the backend's answer for this token.
                ResponseCallback callback = new ResponseCallback(this, (byte) 2);
                ForumClient.getInstance().oneKeyLogin(token, callback);
                return;
            }
            // For any other result, the code falls back when privacy consent is missing, unless a
            // token is already being verified at step 5; with consent, the result is ignored. For
            // example, 600000 with isAgreePrivacy false at step 4 falls back.
            if (!isAgreePrivacy && loginState.step != 5) {
                restoreLoginUi();
            }
        } catch (Exception | LinkageError e) {
            // Parse errors and SDK linkage errors also fall back.
            restoreLoginUi();
        }
    }

    /**
     * 降级处理：停止号码认证，恢复原登录页
     */
    public final void restoreLoginUi() {
        // Setting step 6 first makes the fallback run once, and any later call returns here.
        if (loginState.step == 6) return;
        loginState.step = 6;
        releaseAuthHelper();
        // The helper is released even when the activity is gone; only restoring the page needs a
        // live activity.
        if (!isActivityAlive()) return;
        // pageHost.target must be the LoginView. Its content and alternative-login containers are
        // made visible again, and a new captcha is loaded.
        LoginView page = (LoginView) pageHost.target;
        View root = page.rootView;
        if (root == null) return;
        View contentLayout = page.contentLayout;
        if (contentLayout != null) contentLayout.setVisibility(View.VISIBLE);
        View otherLayout = page.otherLoginContainer;
        if (otherLayout != null) otherLayout.setVisibility(View.VISIBLE);
        page.loadCaptcha();
    }

}
