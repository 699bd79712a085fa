/*
 * Builds the phone login page in code and keeps the state of its current step. buildLoginView
 * makes the root, scroll view and content column, then buildContent fills the column and ends by
 * requesting a captcha image. refreshView clears the step state and runs buildContent again. Typed
 * input is read back by view id through getInputText. Taps go to LoginPageClickListener,
 * ViewClickListener and UrlClickSpan, chosen by a kind byte. Network replies go to
 * LoginResponseHandler. One-click login lives in an OneKeyLoginPresenter that startAuth creates
 * and logout releases. Until buildLoginView has run, the view fields are null and getInputText
 * returns "".
 */
package app.login;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapter.CompatDelegate;
import app.camera.dispatch.ResourceHolder;
import app.theme.ColorUtils;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import androidx.activity.result.ActivityResultLauncher;

import ui.toggle.ToggleSwitchView;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录页：手机号 + 图形验证码 + 短信验证码注册/登录，其他登录方式入口，以及一键登录的启动。
 *
 * captchaLoading 为 false 时处于「发送短信验证码」步骤，为 true 时处于「提交手机号注册」步骤。
 * agreementChecked 在请求发出后为 true，收到回复后清除，用来挡住重复提交。
 */
public final class LoginView {

    public final MainActivity activity;
    public final Bundle extras;
    public final CompatDelegate navigator;
    /** 密码、邮箱、扫码登录页经由 MainActivity 的结果启动器打开，结果回到 MainActivity。 */
    public final ActivityResultLauncher callbacks;
    /**
     * Set by startAuth and cleared only by logout; while it is non-null, startAuth returns at
     * once.
     */
    public OneKeyLoginPresenter oneClickHelper;
    /**
     * Set before the auth SDK is touched and left set if setup throws, so a failed start is not
     * retried until logout clears it.
     */
    public boolean authStarted;

    public boolean agreementChecked;
    public boolean captchaLoading;
    /**
     * All three strings start empty and refreshView empties them again; loadCaptcha also clears
     * captchaKey before each request.
     */
    public String captchaKey = "";
    public String captchaCode = "";
    /**
     * Filled by showAccountSelection from a multi-account reply, and empty otherwise.
     */
    public String selectionTicket = "";

    /**
     * buildLoginView assigns rootView and contentLayout once; buildContent assigns the fields from
     * captchaRow through otherLoginContainer again on every rebuild, so they always point at the
     * current form.
     */
    public View rootView;
    public LinearLayout contentLayout;
    public View captchaRow;
    public ImageView captchaImage;
    public TextView loginButton;
    public ToggleSwitchView agreementBox;
    public View otherLoginContainer;
    // The same views under the names the response callbacks read them by
    public View container;
    public View loginPanel;
    public View optionsPanel;

    public LoginView(MainActivity activity, Bundle extras, CompatDelegate navigator) {
        this.activity = activity;
        this.extras = extras;
        this.navigator = navigator;
        // The launcher is read once here, so the activity must have it set before this page is
        // constructed.
        this.callbacks = activity.activityLauncher;
    }

    public static boolean isValidPhone(String phone) {
        // matches needs the whole string: 11 digits, a 1, then 3 to 9, then nine more digits. A 2
        // as the second digit, 10 digits, or null all give false.
        return phone != null && phone.matches("1[3-9][0-9]{9}");
    }

    /**
     * 构建整个登录页，返回的根视图由 MainActivity 淡入到启动页之上。
     */
    public final CoordinatorLayout buildLoginView() {
        CoordinatorLayout root = new CoordinatorLayout(activity);
        root.setBackgroundColor(activity.getColor(R.color.Software_background));
        ScrollView scroll = new ScrollView(activity);
        // fillViewport stretches the column to at least the viewport height, so a short form still
        // fills the page and a tall one scrolls.
        scroll.setFillViewport(true);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = ColorUtils.dipToPx(24);
        content.setPadding(pad, ColorUtils.dipToPx(72), pad, pad);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the column is full width and as tall as
        // its rows.
        scroll.addView(content, new FrameLayout.LayoutParams(-1, -2));
        root.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
        // These assignments must come before buildContent: it adds every row to contentLayout, and
        // getInputText searches from rootView.
        rootView = container = root;
        contentLayout = content;
        loginPanel = content;
        buildContent();
        return root;
    }

    /**
     * 回到初始的发送验证码步骤：清空状态，重建表单并重新拉取图形验证码。
     */
    public final void refreshView() {
        // The reset has to come before the rebuild. If captchaLoading were still true, the
        // loadCaptcha call at the end of buildContent would return without fetching an image.
        agreementChecked = false;
        captchaLoading = false;
        captchaKey = "";
        captchaCode = "";
        selectionTicket = "";
        // Before buildLoginView there is no column to rebuild, so only the state is reset.
        if (contentLayout == null) return;
        contentLayout.removeAllViews();
        buildContent();
    }

    public final void buildContent() {
        int mainColor = activity.getColor(R.color.Software_background);
        int textColor = activity.getColor(R.color.Software_text);
        // Night mode is taken from the uiMode bits of the current configuration, so the card color
        // follows the system theme at the time of each build.
        boolean isDark = (activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        int cardBg = ColorUtils.surfaceColor(mainColor, 3, isDark);
        int primaryBlue = Color.parseColor("#3380FC");
        LinearLayout content = contentLayout;

        TextView title = new TextView(activity);
        title.setText("手机号登录/注册");
        title.setTextSize(24);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(textColor);
        content.addView(title, new LinearLayout.LayoutParams(-1, -2));

        // Child 0 of the row is the inner horizontal LinearLayout made by createInputRow, and the
        // phone field fills it.
        ViewGroup phoneRow = createInputRow(cardBg);
        ((LinearLayout) phoneRow.getChildAt(0)).addView(
                createInputField(R.id.phone_edit, InputType.TYPE_CLASS_PHONE, textColor, "手机号"),
                new LinearLayout.LayoutParams(-1, -1));
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(-1, -2);
        phoneParams.topMargin = ColorUtils.dipToPx(28);
        content.addView(phoneRow, phoneParams);

        // 图形验证码行：输入框 + 点击可刷新的验证码图片
        ViewGroup row = createInputRow(cardBg);
        LinearLayout rowContent = (LinearLayout) row.getChildAt(0);
        rowContent.addView(createInputField(R.id.captcha_edit, InputType.TYPE_CLASS_TEXT, textColor, "图形验证码"),
                new LinearLayout.LayoutParams(0, -1, 1.0f));
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new LoginPageClickListener(this, (byte) 4));
        rowContent.addView(image, new LinearLayout.LayoutParams(ColorUtils.dipToPx(104), -1));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        rowParams.topMargin = ColorUtils.dipToPx(14);
        content.addView(row, rowParams);
        captchaRow = row;
        captchaImage = image;

        TextView button = new TextView(activity);
        button.setText("获取短信验证码");
        button.setTextSize(16);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(primaryBlue);
        buttonBg.setCornerRadius(ColorUtils.dipToPx(16));
        button.setBackground(buttonBg);
        button.setOnClickListener(new LoginPageClickListener(this, (byte) 2));
        // The button is full width and a fixed 52dp tall.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(52));
        buttonParams.topMargin = ColorUtils.dipToPx(24);
        content.addView(button, buttonParams);
        loginButton = button;

        // 协议勾选：勾选框与文字都可切换，文字中的链接打开网页
        LinearLayout agreementRow = new LinearLayout(activity);
        agreementRow.setGravity(Gravity.CENTER_VERTICAL);
        ToggleSwitchView box = new ToggleSwitchView(activity, 0.82f);
        box.setOnClickListener(new LoginPageClickListener(this, (byte) 7));
        agreementRow.addView(box);
        TextView agreementText = new TextView(activity);
        agreementText.setTextSize(12);
        agreementText.setTextColor(textColor);
        SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
        appendLink(text, "用户协议", "https://app.example/web/user_agreement");
        text.append("和");
        appendLink(text, "隐私政策", "https://app.example/web/privacy_policy");
        agreementText.setText(text);
        // LinkMovementMethod is needed for taps on the spans added by appendLink to be handled;
        // without it they are only drawn.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // The text gets the same listener kind as the box, so tapping either one acts the same
        // way.
        agreementText.setOnClickListener(new LoginPageClickListener(this, (byte) 7));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
        textParams.leftMargin = ColorUtils.dipToPx(8);
        agreementRow.addView(agreementText, textParams);
        LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(-1, -2);
        agreementParams.topMargin = ColorUtils.dipToPx(16);
        content.addView(agreementRow, agreementParams);
        agreementBox = box;

        LinearLayout others = new LinearLayout(activity);
        others.setGravity(Gravity.CENTER);
        // Each option gets its own listener, with kinds 3, 5 and 6.
        others.addView(createOption("密码登录", textColor, (byte) 3));
        others.addView(createOption("邮箱登录", textColor, (byte) 5));
        others.addView(createOption("扫码登录", textColor, (byte) 6));
        LinearLayout.LayoutParams othersParams = new LinearLayout.LayoutParams(-1, -2);
        othersParams.topMargin = ColorUtils.dipToPx(32);
        content.addView(others, othersParams);
        otherLoginContainer = optionsPanel = others;

        // Every build ends with a captcha request, so each refreshView also replaces the image.
        loadCaptcha();
    }

    public final void appendLink(SpannableStringBuilder text, String label, String url) {
        // The start is taken before appending. For example, the prefix has 7 characters, so the
        // first label covers 7..11, "和" sits at 11, and the second label covers 12..16.
        int start = text.length();
        text.append(label);
        // With EXCLUSIVE_EXCLUSIVE, text appended right after a label, such as "和", does not
        // extend the link.
        text.setSpan(new UrlClickSpan(this, url, (byte) 0), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final TextView createOption(String label, int textColor, byte action) {
        TextView option = new TextView(activity);
        option.setText(label);
        option.setTextSize(14);
        option.setTextColor(textColor);
        int pad = ColorUtils.dipToPx(12);
        option.setPadding(pad, pad, pad, pad);
        option.setOnClickListener(new LoginPageClickListener(this, action));
        return option;
    }

    /**
     * 一行带圆角背景的输入容器，第 0 个子视图是放输入控件的横向 LinearLayout。
     */
    public final ViewGroup createInputRow(int cardBg) {
        FrameLayout row = new FrameLayout(activity);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(cardBg);
        bg.setCornerRadius(ColorUtils.dipToPx(14));
        row.setBackground(bg);
        LinearLayout inner = new LinearLayout(activity);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ColorUtils.dipToPx(14);
        inner.setPadding(pad, 0, pad, 0);
        // The inner row is full width and 52dp tall, with 14dp padding on the left and right only.
        row.addView(inner, new FrameLayout.LayoutParams(-1, ColorUtils.dipToPx(52)));
        return row;
    }

    public final View createInputField(int id, int inputType, int textColor, String hint) {
        EditText edit = new EditText(activity);
        edit.setId(id);
        edit.setInputType(inputType);
        edit.setSingleLine(true);
        edit.setBackground(null);
        edit.setTextSize(16);
        edit.setTextColor(textColor);
        edit.setHint(hint);
        // Alpha 120 out of 255 draws the hint in the text color at about 47% opacity.
        edit.setHintTextColor(Color.argb(120, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
        return edit;
    }

    public final String getInputText(int id) {
        View root = rootView;
        // The search starts at the whole page. A missing root or view yields "", and any other
        // text comes back trimmed.
        EditText edit = root == null ? null : (EditText) root.findViewById(id);
        return edit == null ? "" : edit.getText().toString().trim();
    }

    /**
     * 未勾选协议时提示并返回 false。
     */
    public final boolean checkAgreement() {
        // This passes only when the box exists and is checked, so before the first build it always
        // shows the toast.
        if (agreementBox != null && agreementBox.checked) return true;
        Toast.makeText(activity, "请先阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 拉取新的图形验证码，回复由 LoginResponseHandler 的 2 号分支画到 captchaImage 上。
     */
    public final void loadCaptcha() {
        // No request is made while captchaLoading is set.
        if (captchaLoading) return;
        captchaKey = "";
        ForumClient instance = ForumClient.getInstance();
        LoginResponseHandler handler = new LoginResponseHandler(this, (byte) 2);
        // These casts are outside the try, so if the client is not an ApiClient2 the error reaches
        // the caller instead of deliverError.
        ApiClient api = ((ApiClient2) instance.client).client;
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("action", "captcha");
            FormBody body = formBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://app.example/api/user/v2/register.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient call = api.client;
            api.requestData(call.newCall(request), handler);
        } catch (Exception e) {
            // A failure while building or sending the request is passed to the same handler as an
            // error, with the exception message added.
            api.deliverError(handler, "图形验证码加载失败: " + e.getMessage());
        }
    }

    /**
     * 同一手机号绑定了多个账号：列出账号，选中后带 selection_ticket 提交。
     */
    public final void showAccountSelection(JSONObject json) {
        // The ticket is stored before the empty-list check, so it stays set even when the toast is
        // shown.
        selectionTicket = json.optString("selection_ticket", "");
        JSONArray accounts = json.optJSONArray("accounts");
        if (accounts == null || accounts.length() == 0) {
            Toast.makeText(activity, "没有可选择的账号", Toast.LENGTH_SHORT).show();
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = ColorUtils.dipToPx(16);
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (account == null) continue;
            TextView item = new TextView(activity);
            // When username is absent, the user_id is shown as text instead, or 0 if that is
            // missing as well.
            item.setText(account.optString("username", String.valueOf(account.optInt("user_id"))));
            item.setTextSize(16);
            item.setPadding(pad, pad, pad, pad);
            // The listener receives the account's user_id, which is 0 when the key is absent.
            item.setOnClickListener(new ViewClickListener(this, account.optInt("user_id"), (byte) 0));
            list.addView(item);
        }
        // A new dialog is built on each call and has no buttons of its own.
        new AlertDialog.Builder(activity).setTitle("选择要登录的账号").setView(list).show();
    }

    /**
     * 登录状态失效时调用：停止一键登录，页面回到初始步骤，下次显示时可重新拉起一键登录。
     */
    public final void logout() {
        OneKeyLoginPresenter presenter = oneClickHelper;
        if (presenter != null) {
            // The step is set to 6 before release, so the presenter's state already reads as
            // stopped during releaseAuthHelper.
            presenter.loginState.step = 6;
            presenter.releaseAuthHelper();
            oneClickHelper = null;
        }
        // Clearing both guards lets startAuth start one-click login again later.
        authStarted = false;
        refreshView();
    }

    /**
     * 启动一键登录：建立号码认证 SDK 实例并检查环境，结果（600024 等）经 pageBridge 交给 presenter。
     * authStarted 随页面状态保存，重建后的页面不再重复拉起。
     */
    public final void startAuth() {
        if (authStarted || oneClickHelper != null || activity.isFinishing() || activity.isDestroyed()) return;
        // The flag and helper are set before anything that can throw, so a repeat call is blocked
        // even when setup fails.
        authStarted = true;
        OneKeyLoginPresenter presenter = new OneKeyLoginPresenter(activity, new ResourceHolder(this, (byte) 7));
        oneClickHelper = presenter;
        try {
            presenter.authHelper = PhoneNumberAuthHelper.getInstance(activity, presenter.pageBridge);
            presenter.loginState.step = 2;
            presenter.authHelper.checkEnvAvailable(2); // 2: 登录认证
        } catch (Exception | LinkageError e) {
            presenter.restoreLoginUi();
        }
    }
}
