/*
 * Hosts one WebView screen whose URL, orientation, cache mode, screen-capture flag and JavaScript
 * bridges are chosen in onCreate from the launching Intent's action and boolean flow extras.
 * onCreate checks the URL against the active flow and finishes early when a check fails, then
 * builds the view tree in code, configures WebSettings and calls loadInitialUrl, which sends
 * bearer headers for the appeal and help pages or restores saved history otherwise.
 * shouldOverrideUrl and applyUrlPolicy keep later navigation inside each flow's allowed URLs and
 * switch the menu, zoom, scrolling and long-click depending on whether a page is on the app host.
 * The static URL checks are shared by all of these steps, and onResume closes or reloads the
 * screen when the token it stored no longer matches AppSettings.
 */
package com.talverex.ui.web.view.browser;

import app.adapter.BackPressHandler;


import app.dispatch.MenuPopup;

import qrcode.ClickDispatcher;

import app.ui2.DimensionUtil;
import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.largetitle.ActionButtonManager;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import app.session.AppSettings;
import app.session.SessionUtils;

import app.sheet.InsetsDispatcher;

import app.base.BaseActivity;

import app.webbridge.ActivityPrizeJsBridge;
import app.webbridge.BrowserWebViewClient;
import app.webbridge.EmailBindingJsBridge;
import app.webbridge.FileDownloadListener;
import app.webbridge.FormSubmitJsBridge;
import app.webbridge.LongClickConsumer;
import app.webbridge.PasswordJsBridge;
import app.webbridge.PhoneBindingJsBridge;
import app.webbridge.WebActionHandler;
import app.webbridge.WebAppBridge;
import app.webbridge.WebViewChromeClient;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talverex.sailboat.R;

import java.util.Collections;
import java.util.Locale;
import java.util.regex.Pattern;
import androidx.activity.result.contract.ActivityResultContracts;

public class WebViewActivity extends BaseActivity {

    public static final int NOT_SET = 0;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED; the document URIs picked through OpenMultipleDocuments are
     * passed to WebActionHandler.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new WebActionHandler(this));

    public WebView webView;
    public android.widget.ProgressBar progressBar;
    public androidx.appcompat.widget.Toolbar toolbar;
    public android.widget.LinearLayout errorView;
    public android.widget.TextView errorText;
    /**
     * showLoadError sets this to true.
     */
    public boolean loadFailed = false;
    public boolean accountAppeal;
    public boolean helpCenter;
    /**
     * Help token captured when the page opens; onResume compares it with AppSettings to detect an
     * account change.
     */
    public String helpToken;
    /**
     * Set just before SessionUtils.redirectToLogin so that onResume reloads the help page with the
     * new token instead of finishing.
     */
    public boolean loginRedirect;
    /**
     * Appeal token captured at launch and sent as the bearer header; onResume finishes the screen
     * once it differs from AppSettings.
     */
    public String appealToken;
    public DialogButtonModel menuItem;
    public int textColor;
    public int backgroundColor;
    /**
     * applyUrlPolicy dismisses it if it is still showing when navigation reaches the app host.
     */
    public MenuPopup pendingChooser;
    /**
     * If still pending in onDestroy, it is answered with null so the page's file request does not
     * stay open.
     */
    public ValueCallback filePathCallback;
    public String url;
    /**
     * Recomputed from the URL on each password-flow load and read through isPasswordFlowValid;
     * volatile so that any thread reading it sees the latest write.
     */
    public volatile boolean passwordFlowValid = false;
    /**
     * Token and account captured at launch; isPasswordFlowValid requires both to still match
     * AppSettings, so a later account switch makes it false.
     */
    public String passwordToken = "";
    public String passwordAccount = "";
    public boolean pageLoaded = false;
    public boolean pageStarted = false;
    public boolean pageFinished = false;
    public boolean receivedError = false;
    /** 本页内已改绑手机号 / 邮箱、已改密码；关闭页面时作为结果交回 */
    public boolean inactiveFlagB;
    public boolean inactiveFlagC;
    public boolean reservedFlag;
    public boolean deletionSubmitted;

    /**
     * Attached to the WebView in onCreate and detached again in onDestroy before the WebView is
     * destroyed.
     */
    public final FileDownloadListener downloadListener = new FileDownloadListener(this);


    // ==================== Intent 常量 ====================

    private static final String Intent$Action$NumberAuthProtocol = "com.talverex.sailboat.action.NUMBER_AUTH_PROTOCOL";

    /**
     * Each flow extra gates URL checks in onCreate, loadInitialUrl and shouldOverrideUrl, so all
     * three places must read the same key.
     */
    private static final String Intent$Extra$AccountAppeal = "account_appeal";
    private static final String Intent$Extra$HelpCenter = "help_center";
    private static final String Intent$Extra$TabletRotation = "tablet_rotation";
    private static final String Intent$Extra$PasswordFlow = "password_flow";
    private static final String Intent$Extra$AccountDeletionFlow = "account_deletion_flow";
    private static final String Intent$Extra$PhoneBindingFlow = "phone_binding_flow";
    private static final String Intent$Extra$EmailBindingFlow = "email_binding_flow";
    private static final String Intent$Extra$ActivityPrizeFlow = "activity_prize_flow";
    /**
     * onCreate writes this extra itself as false for flows that must bypass the cache, and the
     * WebSettings step reads it back with a default of true.
     */
    private static final String Intent$Extra$CacheEnabled = "cache_enabled";


    /**
     * Compared by exact equality in shouldOverrideUrl, so in the appeal flow a navigation that
     * adds a query or fragment is blocked.
     */
    private static final String ACCOUNT_APPEAL_URL = "https://web.example/web/account_appeal/index.php";
    /**
     * isHelpUrl accepts this string exactly or followed by a '#' fragment.
     */
    private static final String HELP_CENTER_URL = "https://web.example/web/help/index.php?client=app";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountAppeal = getIntent().getBooleanExtra(Intent$Extra$AccountAppeal, false);
        helpCenter = getIntent().getBooleanExtra(Intent$Extra$HelpCenter, false);
        boolean numberAuth = Intent$Action$NumberAuthProtocol.equals(getIntent().getAction());
        if (numberAuth) {
            // Number-auth launches read the URL and an orientation extra, defaulting to
            // SCREEN_ORIENTATION_BEHIND; other launches use the tablet policy or lock to portrait
            // and read the URL afterwards.
            url = getIntent().getStringExtra("url");
            getIntent().putExtra(Intent$Extra$CacheEnabled, false);
            setRequestedOrientation(getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_BEHIND));
        } else if (getIntent().getBooleanExtra(Intent$Extra$TabletRotation, false)) {
            OrientationUtils.applyOrientationPolicy(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (!numberAuth) url = getIntent().getStringExtra("url");

        // Help and appeal ignore the url extra; because appeal is applied second, its URL wins
        // when both flags are set.
        if (helpCenter) {
            url = HELP_CENTER_URL;
            helpToken = AppSettings.getToken();
            getIntent().putExtra(Intent$Extra$CacheEnabled, false);
        }
        if (accountAppeal) {
            url = ACCOUNT_APPEAL_URL;
            appealToken = AppSettings.getToken();
            // An empty token ends the screen, since the appeal page is only ever loaded with a
            // bearer header.
            if (!url.startsWith("https://") || TextUtils.isEmpty(appealToken)) { finish(); return; }
            getIntent().putExtra(Intent$Extra$CacheEnabled, false);
        }

        // Reached by any flow whose URL is still null or empty, for example a plain launch without
        // the url extra.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this,"链接为空",Toast.LENGTH_SHORT).show();
            finish(); return;
        }

        // The password flow is refused unless the URL passes isPasswordUrl and a signed-in token
        // exists; only then are the token and account captured.
        if (getIntent().getBooleanExtra(Intent$Extra$PasswordFlow, false)) {
            if (!isPasswordUrl(url) || TextUtils.isEmpty(AppSettings.getToken())) { finish(); return; }
            passwordToken = AppSettings.getToken();
            passwordAccount = AppSettings.getUsername();
            getIntent().putExtra(Intent$Extra$CacheEnabled, false);
        }

        // The prize and deletion flows close at once when the starting URL fails their own check.
        if (getIntent().getBooleanExtra(Intent$Extra$ActivityPrizeFlow, false)
                && !isActivityPrizeUrl(url)) { finish(); return; }

        if (getIntent().getBooleanExtra(Intent$Extra$AccountDeletionFlow, false)
                && !isAccountDeletionHostUrl(url)) { finish(); return; }

        // Number-auth pages must use http or https; any other scheme is refused with a toast.
        if (numberAuth && !isHttpUrl(url)) {
            Toast.makeText(this,"协议链接无效",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // FLAG_SECURE keeps these flows' pages out of screenshots and non-secure displays.
        if (getIntent().getBooleanExtra(Intent$Extra$PhoneBindingFlow, false)
                || getIntent().getBooleanExtra(Intent$Extra$PasswordFlow, false)
                || getIntent().getBooleanExtra(Intent$Extra$EmailBindingFlow, false)
                || getIntent().getBooleanExtra(Intent$Extra$ActivityPrizeFlow, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        String str7;
        // Passes true when the system is in night mode, which is tested by masking uiMode with
        // UI_MODE_NIGHT_MASK.
        StatusBarUtils.setStatusBar(this, (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES, 16);
        textColor = getColor(R.color.Software_text);
        backgroundColor = getColor(R.color.Software_background);

        // The root view is built in code: it fits system windows and holds the collapsing app bar
        // plus the content frame.
        CoordinatorLayout actionBarHolder1 = new CoordinatorLayout(this);
        actionBarHolder1.setLayoutParams(new CoordinatorLayout.LayoutParams(-1, -1));
        actionBarHolder1.setFitsSystemWindows(true);
        actionBarHolder1.setBackgroundColor(backgroundColor);

        // The overflow button starts disabled for app-host pages; applyUrlPolicy enables it again
        // whenever a page is off the host.
        DialogButtonModel dialogButtonModel1 = DialogButtonModel.createIconButton(R.drawable.ic_dot_menu,"更多网页操作",new ClickDispatcher(this,(byte)23));
        dialogButtonModel1.setEnabled(!isAppHostUrl(url));
        menuItem = dialogButtonModel1;

        ActionButtonManager actionButtonManager1 = new ActionButtonManager();
        // The title is fixed text for help, the name extra for number-auth (with a default when
        // that extra is empty), and blank otherwise.
        if (helpCenter) str7 = "帮助与反馈";
        else if (Intent$Action$NumberAuthProtocol.equals(getIntent().getAction())) {
            str7 = getIntent().getStringExtra("name");
            if (TextUtils.isEmpty(str7)) {str7 = "协议详情"; }
        }
        else { str7 = ""; }

        ScaffoldConfig scaffoldConfig1 = actionButtonManager1.config;
        scaffoldConfig1.title = str7;
        scaffoldConfig1.titleEnabled = false;
        scaffoldConfig1.scrollFlags = 0;
        scaffoldConfig1.contentPadding = DimensionUtil.dpToPx(6);
        scaffoldConfig1.scrollOffset = 0;
        scaffoldConfig1.expandedTextColor = textColor;
        scaffoldConfig1.collapsedHeight = DimensionUtil.dpToPx(56);
        scaffoldConfig1.pinned = true;
        actionButtonManager1.addButton(menuItem);
        // validate() runs only after the config and the button are set, and its result builds the
        // toolbar inside the root.
        androidx.appcompat.widget.Toolbar toolbar1 = ToolbarHelper.createCollapsibleAppBar(this,actionBarHolder1,actionButtonManager1.validate());
        this.toolbar = toolbar1;
        toolbar.setNavigationContentDescription("返回");

        FrameLayout frameLayout1 = new FrameLayout(this);
        CoordinatorLayout.LayoutParams marginParams1 = new CoordinatorLayout.LayoutParams(-1, -1);
        // ScrollingViewBehavior positions the frame below the app bar inside the
        // CoordinatorLayout.
        marginParams1.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        frameLayout1.setLayoutParams(marginParams1);

        WebView webView1 = new WebView(this);
        this.webView = webView1;
        webView1.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        // A maximum of 100 matches the 0 to 100 progress scale that WebView reports; 8 below is
        // View.GONE, so the bar starts hidden.
        ProgressBar progressBar = new ProgressBar(this,null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar = progressBar;
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(-1,DimensionUtil.dpToPx(2));
        layoutParams1.gravity = Gravity.TOP;
        progressBar.setLayoutParams(layoutParams1);
        this.progressBar.setMax(100);
        this.progressBar.setVisibility(8);

        LinearLayout linearLayout1 = new LinearLayout(this);
        this.errorView = linearLayout1;
        // 1 is LinearLayout.VERTICAL and 17 is Gravity.CENTER; the layer starts GONE until
        // showLoadError reveals it.
        linearLayout1.setOrientation(1);
        this.errorView.setGravity(17);
        this.errorView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.errorView.setVisibility(8);
        this.errorView.setBackgroundColor(backgroundColor);

        TextView textView = new TextView(this);
        this.errorText = textView;
        textView.setText("加载失败");
        this.errorText.setTextColor(textColor);
        this.errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.errorText.setGravity(17);
        this.errorView.addView(this.errorText);

        // Later children draw on top: the error layer covers the WebView, and the 2dp progress bar
        // sits over both at the top edge.
        frameLayout1.addView(this.webView);
        frameLayout1.addView(this.errorView);
        frameLayout1.addView(this.progressBar);
        actionBarHolder1.addView(frameLayout1);
        actionBarHolder1.setOnApplyWindowInsetsListener(new InsetsDispatcher(frameLayout1,(byte) 2));
        setContentView(actionBarHolder1);

        WebSettings webSettings = this.webView.getSettings();
        // Only pages on the app host get the rewritten user agent.
        if (isAppHostUrl(url)) {
            // Swap the WebView's platform section "(...)" for the system one, keeping the "; wv" marker
            String MilkShakeUserAgent = webSettings.getUserAgentString();
            String BrowserUserAgent = System.getProperty("http.agent", "");
            if (MilkShakeUserAgent != null && BrowserUserAgent != null) {
                // 40 and 41 are the character codes of '(' and ')'. With a system agent 'S (A; B)'
                // and a WebView agent 'W (P; wv) R', the inner texts are 'A; B' and 'P; wv',
                // giving 'W (A; B; wv) R'; if either pair of parentheses is missing, the WebView
                // agent is set unchanged.
                int SearchBrowserEnumInfoIndex = BrowserUserAgent.indexOf(40);
                int SearchBrowserRightInfoIndex = BrowserUserAgent.indexOf(41, SearchBrowserEnumInfoIndex + 1);
                int SearchMilkShakeEnumInfoIndex = MilkShakeUserAgent.indexOf(40);
                int SearchMilkShakeEnumRightIndex = MilkShakeUserAgent.indexOf(41, SearchMilkShakeEnumInfoIndex + 1);
                if (SearchBrowserEnumInfoIndex >= 0 && SearchBrowserRightInfoIndex > SearchBrowserEnumInfoIndex && SearchMilkShakeEnumInfoIndex >= 0 && SearchMilkShakeEnumRightIndex > SearchMilkShakeEnumInfoIndex) {
                    String BrowserInfo = BrowserUserAgent.substring(SearchBrowserEnumInfoIndex + 1, SearchBrowserRightInfoIndex);
                    String MilkShakeInfo = MilkShakeUserAgent.substring(SearchMilkShakeEnumInfoIndex + 1, SearchMilkShakeEnumRightIndex);

                    String BrowserVersionInfo = MilkShakeInfo.contains("; wv") ? BrowserInfo.concat("; wv") : BrowserInfo;
                    MilkShakeUserAgent = new StringBuilder(MilkShakeUserAgent.substring(0, SearchMilkShakeEnumInfoIndex + 1)).append(BrowserVersionInfo).append(MilkShakeUserAgent.substring(SearchMilkShakeEnumRightIndex)).toString();
                }
            }
            webSettings.setUserAgentString(MilkShakeUserAgent);
        }
        // Reads back the extra written earlier, so help, appeal, password and number-auth launches
        // load without the cache.
        if (!getIntent().getBooleanExtra(Intent$Extra$CacheEnabled, true)) webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // File access stays off; content access is opened only for appeal and help, and mixed
        // content is never allowed.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(accountAppeal || helpCenter);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Sets the menu, scrolling, zoom and long-click state for the starting URL; loadInitialUrl
        // applies it again for a restored page.
        applyUrlPolicy(url);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        // These branches run after the shared settings so that they override them: appeal turns
        // DOM storage back off and help stops saving form data. Only when neither applies is the
        // password bridge or the app-host bridge added, the latter under two names.
        if (accountAppeal)
        {
            webSettings.setDomStorageEnabled(false);
        }
        else if (helpCenter)
        {
            webSettings.setSaveFormData(false);
        }
        else
        {
            if (getIntent().getBooleanExtra(Intent$Extra$PasswordFlow, false)) {
                this.webView.addJavascriptInterface(new PasswordJsBridge(this), "SailboatPassword");
                webSettings.setSaveFormData(false);
                webSettings.setDomStorageEnabled(false);
            } else if (isAppHostUrl(url)) {
                WebAppBridge webAppBridge1 = new WebAppBridge(this);
                this.webView.addJavascriptInterface(webAppBridge1, "Bridge");
                this.webView.addJavascriptInterface(webAppBridge1, "MilkShakeBridge");
            }
        }

        // The remaining bridges depend on their flag alone, even in appeal or help, and each one
        // has its own JavaScript name.
        if (getIntent().getBooleanExtra(Intent$Extra$AccountDeletionFlow, false)) {
            webView.addJavascriptInterface(new FormSubmitJsBridge(this), "SailboatAccountDeletion");
        }

        if (getIntent().getBooleanExtra(Intent$Extra$PhoneBindingFlow, false)) {
            this.webView.addJavascriptInterface(new PhoneBindingJsBridge(this), "SailboatPhoneBinding");
        }

        if (getIntent().getBooleanExtra(Intent$Extra$EmailBindingFlow, false)) {
            this.webView.addJavascriptInterface(new EmailBindingJsBridge(this), "SailboatEmailBinding");
        }

        if (getIntent().getBooleanExtra(Intent$Extra$ActivityPrizeFlow, false)) {
            this.webView.addJavascriptInterface(new ActivityPrizeJsBridge(this), "SailboatActivityPrize");
        }

        this.webView.setWebChromeClient(new WebViewChromeClient(this));
        this.webView.setWebViewClient(new BrowserWebViewClient(this));
        this.webView.setDownloadListener(downloadListener);
        // The saved history is passed only on recreation; loadInitialUrl decides whether it may be
        // used.
        loadInitialUrl(savedInstanceState == null ? null : savedInstanceState.getBundle("browser.history"));
        // Registered with this activity as its lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this,(byte)14));
    }

    /**
     * True only after loadInitialUrl has passed the prize URL check; cleared at each load, on a
     * load error and in onDestroy.
     */
    public volatile boolean activityPrizeValid = false;

    /**
     * Branch order matters: appeal, then help with a token, then the password flow, then history
     * restore. Only the last branch uses the bundle; for example, help with an empty token falls
     * through to it and loads the help URL without a header.
     */
    public final void loadInitialUrl(Bundle bundle) {
        activityPrizeValid = false;
        if (accountAppeal) webView.loadUrl(ACCOUNT_APPEAL_URL, Collections.singletonMap("Authorization", "Bearer " + appealToken));
        else if (helpCenter && !TextUtils.isEmpty(helpToken)) webView.loadUrl(HELP_CENTER_URL, Collections.singletonMap("Authorization", "Bearer " + helpToken));
        else if (getIntent().getBooleanExtra(Intent$Extra$PasswordFlow, false)) { passwordFlowValid = isPasswordUrl(url); webView.loadUrl(url); }
        else { boolean restored = bundle != null && webView.restoreState(bundle) != null;
            // restoreState returns null when it cannot restore; a restored page keeps the
            // WebView's current URL, otherwise the launch URL is used.
            String loadUrl = restored ? webView.getUrl() : url;
            if (getIntent().getBooleanExtra(Intent$Extra$ActivityPrizeFlow, false)) {
                // An invalid prize URL removes the prize bridge before anything loads and shows
                // the error layer instead.
                activityPrizeValid = isActivityPrizeUrl(loadUrl); if (!activityPrizeValid) { webView.removeJavascriptInterface("SailboatActivityPrize"); showLoadError(); return; } }
            // A restored page is not reloaded: only the URL policy is applied again, falling back
            // to the launch URL when the current URL is empty.
            if (restored) applyUrlPolicy(TextUtils.isEmpty(loadUrl) ? url : loadUrl); else webView.loadUrl(url); }
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        // History is saved only for flows that loadInitialUrl may restore; appeal, help and
        // password pages always reload fresh with their headers and checks.
        if (webView != null && !accountAppeal && !helpCenter && !getIntent().getBooleanExtra(Intent$Extra$PasswordFlow, false)) { Bundle state = new Bundle(); webView.saveState(state); outState.putBundle("browser.history", state); }
        super.onSaveInstanceState(outState); }

    /**
     * Returns true to stop the WebView from loading the target and false to let it load. Empty
     * targets are always stopped. Appeal and help accept only their own pages, and only when
     * mainScreenActivity is true, and help also handles its two custom-scheme links.
     */
    public final boolean shouldOverrideUrl(WebView view, String intentString, boolean mainScreenActivity) {
        if (TextUtils.isEmpty(intentString)) return true;
        if (accountAppeal) { if (mainScreenActivity && ACCOUNT_APPEAL_URL.equals(intentString)) return false; return true; }
        if (helpCenter) {
            if (mainScreenActivity && "sailboat://help/login".equals(intentString)) { loginRedirect = true; SessionUtils.redirectToLogin(this); return true; }
            // Opens a fresh appeal screen only if SessionUtils.requireLogin returns true; the link
            // itself is consumed either way.
            if (mainScreenActivity && "sailboat://help/account-appeal".equals(intentString)) { if (SessionUtils.requireLogin(this)) startActivity(new Intent(this, WebViewActivity.class).putExtra(Intent$Extra$AccountAppeal, true).putExtra(Intent$Extra$TabletRotation, true)); return true; }
            if (mainScreenActivity && isHelpUrl(intentString)) return false; return true; }
        boolean DroidDustIntent = getIntent().getBooleanExtra(Intent$Extra$PasswordFlow, false);
        // Any active flow blocks targets outside its own URL check; the password flow also needs
        // mainScreenActivity to be true.
        if ((DroidDustIntent && !(mainScreenActivity && isPasswordUrl(intentString)))
                || (getIntent().getBooleanExtra(Intent$Extra$ActivityPrizeFlow, false) && !isActivityPrizeUrl(intentString))
                || (getIntent().getBooleanExtra(Intent$Extra$PhoneBindingFlow, false) && !isPhoneBindingUrl(intentString))
                || (getIntent().getBooleanExtra(Intent$Extra$EmailBindingFlow, false) && !isEmailBindingUrl(intentString))
                || (getIntent().getBooleanExtra(Intent$Extra$AccountDeletionFlow, false) && !isAccountDeletionHostUrl(intentString))) return true;
        String intentStringBuilder = Uri.parse(intentString).getScheme();
        // A target without a scheme is left to the WebView.
        if (TextUtils.isEmpty(intentStringBuilder)) return false;
        intentStringBuilder = intentStringBuilder.toLowerCase(Locale.ROOT);
        // Checked against the launch URL, not the current page: when the screen started on the app
        // host, an http or https link to another host is not loaded here and falls through to the
        // external launch below, except in the password flow.
        boolean leavesBridgeHost = !DroidDustIntent && isAppHostUrl(url) && !isAppHostUrl(intentString)
                && ("http".equals(intentStringBuilder) || "https".equals(intentStringBuilder));
        // Web-content schemes stay in the WebView unless leavesBridgeHost is set.
        if (!leavesBridgeHost && ("http".equals(intentStringBuilder) || "https".equals(intentStringBuilder) || "about".equals(intentStringBuilder) || "data".equals(intentStringBuilder) || "javascript".equals(intentStringBuilder) || "blob".equals(intentStringBuilder) || "file".equals(intentStringBuilder) || "content".equals(intentStringBuilder))) return false;
        // Other schemes from a load where mainScreenActivity is false are blocked, never launched.
        if (!mainScreenActivity) return true;
        String fallback = "";
        try {
            Intent intent;
            if (intentString.regionMatches(true,0,"intent://",0,9)) {
                intent = Intent.parseUri(intentString,Intent.URI_INTENT_SCHEME);
                String oldFallback = intent.getStringExtra("browser_fallback_url");
                intent.removeExtra("browser_fallback_url");
                fallback = oldFallback;
            }
            else intent = new Intent("android.intent.action.VIEW", Uri.parse(intentString));
            // Adding BROWSABLE and clearing the component and selector leaves resolution to
            // browsable intent filters rather than to any explicit target named in the URI.
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            // If no app can handle it, an http or https fallback is loaded in this WebView,
            // otherwise a toast is shown; any exception ends with a toast, and every path returns
            // true.
            startActivity(intent); return true;
        }
        catch (ActivityNotFoundException notFoundException) { if (isHttpUrl(fallback)) {view.loadUrl(fallback); return true; } Toast.makeText(this,"未安装可打开此链接的应用",Toast.LENGTH_SHORT).show(); return true; }
        catch (Exception ignored) { Toast.makeText(this,"无法打开该应用",Toast.LENGTH_SHORT).show(); return true; } }

    /**
     * Clears prize validity, stops and hides the WebView, and shows the error layer with new text;
     * each view is null-checked before use.
     */
    public final void showLoadError() {
        activityPrizeValid = false; loadFailed = true; if (toolbar != null) ToolbarHelper.applyTitle(toolbar, "加載失敗"); if (webView != null) { webView.stopLoading(); webView.setVisibility(View.GONE); }
        if (errorView != null) errorView.setVisibility(View.VISIBLE); if (errorText != null) errorText.setText("网页加载失败");
        if (progressBar != null) progressBar.setVisibility(View.GONE); }

    /**
     * Example: an app-host page disables the menu, scrollbars and zoom and has long clicks
     * consumed by LongClickConsumer, except in the appeal flow; any other page turns all of these
     * back on with default long-click handling.
     */
    public final void applyUrlPolicy(String targetUrl) {
        boolean appHost = isAppHostUrl(targetUrl);
        boolean external = !appHost;
        if (menuItem != null) menuItem.setEnabled(external);
        if (appHost && pendingChooser != null && pendingChooser.isShowing()) pendingChooser.dismiss(null);
        if (webView != null) {
            webView.setVerticalScrollBarEnabled(external);
            webView.setHorizontalScrollBarEnabled(external);
            webView.getSettings().setSupportZoom(external);
            boolean longClick = !appHost || accountAppeal;
            webView.setOnLongClickListener(longClick ? null : new LongClickConsumer());
            webView.setLongClickable(longClick); } }

    /**
     * Scheme and authority must equal the app base exactly (case-sensitive, port included), and
     * the path must start with the email-binding prefix; parse failures return false.
     */
    public static boolean isEmailBindingUrl(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                Uri uri = Uri.parse(value);
                Uri base = Uri.parse("https://web.example/");
                String path = uri.getPath();
                return TextUtils.equals(uri.getScheme(), base.getScheme())
                        && TextUtils.equals(uri.getAuthority(), base.getAuthority())
                        && (path != null && path.startsWith("/web/email_binding/"));
            } catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * Case-insensitive match that accepts the app host or any subdomain of it; the leading dot in
     * the suffix test keeps a host that only ends with the same letters from matching.
     */
    public static boolean isAppHostUrl(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                String host = Uri.parse(value).getHost();
                String appHost = Uri.parse("https://web.example/").getHost();
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(appHost)) {
                    String h = host.toLowerCase(Locale.ROOT), a = appHost.toLowerCase(Locale.ROOT);
                    return h.equals(a) || h.endsWith("." + a);
                }
            } catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * Checks only for an https scheme and the exact deletion host, both ignoring case; the path is
     * not tested.
     */
    private static boolean isAccountDeletionHostUrl(String value) {
        Uri uri = Uri.parse(value);
        return "https".equalsIgnoreCase(uri.getScheme()) && "accounts.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Every condition must hold, including the launch-time token and account still matching
     * AppSettings, so signing out or switching accounts makes this false.
     */
    public final boolean isPasswordFlowValid() {
        return getIntent().getBooleanExtra(Intent$Extra$PasswordFlow, false)
                && passwordFlowValid
                && !TextUtils.isEmpty(passwordToken)
                && TextUtils.equals(passwordToken, AppSettings.getToken())
                && TextUtils.equals(passwordAccount, AppSettings.getUsername());
    }

    /**
     * The scheme must be lowercase https and the path exactly one of two forms; the query is
     * ignored because getPath excludes it, so the index page with '?a=1' passes while a deeper
     * path fails.
     */
    public static boolean isPasswordUrl(String value) {
        if (TextUtils.isEmpty(value)) return false;
        Uri targetUri = Uri.parse(value);
        Uri baseUri = Uri.parse("https://web.example/");
        return "https".equals(targetUri.getScheme()) && TextUtils.equals(targetUri.getAuthority(), baseUri.getAuthority())
                && ("/web/password/".equals(targetUri.getPath()) || "/web/password/index.php".equals(targetUri.getPath()));
    }

    /**
     * Uses the same exact scheme and authority test as email binding, with the phone-binding path
     * prefix.
     */
    public static boolean isPhoneBindingUrl(String value) {
        if (TextUtils.isEmpty(value)) return false;
        try {
            Uri targetUri = Uri.parse(value), baseUri = Uri.parse("https://web.example/");
            String targetPath = targetUri.getPath();
            return TextUtils.equals(targetUri.getScheme(), baseUri.getScheme()) && TextUtils.equals(targetUri.getAuthority(), baseUri.getAuthority())
                    && targetPath != null && targetPath.startsWith("/web/phone_binding/"); }
        catch (Exception ignored) { return false; }
    }

    /**
     * Uses the same exact-path rule as isPasswordUrl, for the prize page and its index.php form.
     */
    public static boolean isActivityPrizeUrl(String value) {
        if (TextUtils.isEmpty(value)) return false;
        Uri targetUri = Uri.parse(value);
        Uri baseUri = Uri.parse("https://web.example/");
        return "https".equals(targetUri.getScheme()) && TextUtils.equals(targetUri.getAuthority(), baseUri.getAuthority())
                && ("/web/activity_prize/".equals(targetUri.getPath()) || "/web/activity_prize/index.php".equals(targetUri.getPath())); }

    /**
     * Scheme test that ignores case; empty or unparsable input gives false.
     */
    public static boolean isHttpUrl(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                String scheme = Uri.parse(value).getScheme();
                return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme); }
            catch (Exception ignored) { return false; } }
        return false; }

    /**
     * A query added to the help URL before any fragment makes this false.
     */
    public static boolean isHelpUrl(String value) {
        return value != null && (value.equals(HELP_CENTER_URL) || value.startsWith(HELP_CENTER_URL + "#")); }

    /**
     * Removes every case-insensitive occurrence of the page's host from value, and Pattern.quote
     * keeps the dots literal; for example, value 'x HOST.a y' with page host 'host.a' gives 'x
     * y'. Empty inputs, or a page URL without a host, return value unchanged.
     */
    public static String stripHost(String value, String pageUrl) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(pageUrl)) return value;
        try {
            String host = Uri.parse(pageUrl).getHost();
            return TextUtils.isEmpty(host) ? value : value.replaceAll("(?i)" + Pattern.quote(host), ""); }
        catch (Exception ignored) { return value; } }


    @Override
    public final void onDestroy() {
        activityPrizeValid = false;
        // A pending file chooser is answered with null, meaning no file was picked, before the
        // WebView is torn down.
        if (this.filePathCallback != null)
        {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        // The clients and the listener are detached before destroy(), and the field is cleared so
        // later null checks skip the WebView.
        if (this.webView != null)
        {
            this.webView.stopLoading();
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.setDownloadListener(null);
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // An account change is detected by comparing the launch token with the current one, and
        // the appeal screen always finishes on a mismatch.
        if (accountAppeal && !TextUtils.equals(appealToken,AppSettings.getToken()))
        {
            finish();
        }
        if (helpCenter && !TextUtils.equals(helpToken,AppSettings.getToken()))
        {
            // After a login redirect started from help, the new token is adopted and
            // loadInitialUrl(null) reloads the help page so its bearer header carries that token;
            // any other mismatch closes the screen.
            if (loginRedirect)
            {
                loginRedirect = false;
                helpToken = AppSettings.getToken();
                webView.clearHistory();
                loadInitialUrl(null);
            }
            else
            {
                finish();
            }
        }
    }
}
