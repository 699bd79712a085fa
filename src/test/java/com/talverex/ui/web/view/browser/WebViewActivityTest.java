/*
 * Each test builds WebViewActivity from an intent whose extras pick the page (a url,
 * account_appeal, or a binding-flow flag). It then inspects Robolectric's ShadowWebView for the
 * url last passed to loadUrl, the registered clients, the JavaScript interfaces and the download
 * listener. Robolectric's WebView loads nothing, so page events are driven by calling the clients
 * directly. Tests that need a signed-in user call signIn first, which saves a new session in
 * AppSettings and returns its token for comparison with what the bridges hand out.
 */
package com.talverex.ui.web.view.browser;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.AppSettings;
import app.webbridge.EmailBindingJsBridge;
import app.webbridge.PhoneBindingJsBridge;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: an in-app web page opens the link it is given, as the app platform agreement link does;
 * the account appeal and phone binding pages accept their own addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheGivenLink() {
        String url = "https://portal.example/web/app_platform_agreement/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("tablet_rotation", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Runs main-thread work posted during the first second, so a page that closes itself
        // shortly after opening would show as finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        // The url must reach loadUrl unchanged, with nothing added or rewritten.
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** The account appeal page starts loading its address without the error page, and may pick images. */
    @Test
    public void accountAppealLoads() throws Exception {
        signIn("13800000051");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("account_appeal", true)
                .putExtra("tablet_rotation", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        // The page start is simulated by calling the client with the url the activity loaded, with
        // a null favicon.
        web.getWebViewClient().onPageStarted(activity.webView, web.getLastLoadedUrl(), null);
        assertFalse(activity.loadFailed);
        // True means the chrome client took the file request; the callback ignores the chosen uris
        // and the chooser params are null.
        assertTrue(web.getWebChromeClient().onShowFileChooser(activity.webView, uris -> { }, null));
    }

    /** The app editor's phone binding page gets the session's token and returns that the phone changed. */
    @Test
    public void phoneBindingReturnsItsResult() throws Exception {
        String token = signIn("13800000052");
        AppEditorActivity editor = Robolectric.buildActivity(AppEditorActivity.class).setup().get();
        // The editor's button labelled 绑定手机号 is expected to open the binding page with
        // startActivityForResult. Its intent is reused as is, so the page gets exactly the extras
        // the editor sets.
        find(editor.getWindow().getDecorView(), "绑定手机号").performClick();
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Reads the object the activity registered with addJavascriptInterface under this name;
        // the cast fails if another type was registered there.
        PhoneBindingJsBridge bridge = (PhoneBindingJsBridge) shadowOf(activity.webView).getJavascriptInterface("SailboatPhoneBinding");

        assertEquals(token, bridge.getAccessToken());
        bridge.changed();
        bridge.done();
        // Runs anything the bridge calls posted to the main thread before finishing and the result
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default false makes a missing extra fail the check, just as a false one would.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("phone_binding_changed", false));
    }

    /** Once the email binding page has moved on to another page, that page gets no token. */
    @Test
    public void emailBindingGivesNoTokenToALaterPage() throws Exception {
        String token = signIn("13800000054");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://web.example/web/email_binding/index.php")
                .putExtra("email_binding_flow", true)
                .putExtra("tablet_rotation", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        EmailBindingJsBridge bridge = (EmailBindingJsBridge) shadowOf(activity.webView).getJavascriptInterface("SailboatEmailBinding");
        assertEquals(token, bridge.getAccessToken());
        // The token was read on the binding page first; only after this navigation must the same
        // bridge answer with an empty string.
        activity.webView.loadUrl("https://web.example/web/help/index.php?client=app");
        assertEquals("", bridge.getAccessToken());
    }

    /** Once the phone binding page has moved on to another page, that page gets no token. */
    @Test
    public void phoneBindingGivesNoTokenToALaterPage() throws Exception {
        String token = signIn("13800000053");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://web.example/web/phone_binding/index.php")
                .putExtra("phone_binding_flow", true)
                .putExtra("tablet_rotation", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        PhoneBindingJsBridge bridge = (PhoneBindingJsBridge) shadowOf(activity.webView).getJavascriptInterface("SailboatPhoneBinding");
        assertEquals(token, bridge.getAccessToken());
        activity.webView.loadUrl("https://web.example/web/help/index.php?client=app");
        assertEquals("", bridge.getAccessToken());
    }

    /** A download named with a bare "%" in filename* is still queued, under the link's own name. */
    @Test
    public void downloadWithAPercentInItsNameIsQueued() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://portal.example/web/app_platform_agreement/")
                .putExtra("tablet_rotation", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The arguments are url, user agent, Content-Disposition, mime type and length. The
        // filename* value 100%.pdf has a % not followed by two hex digits, so it can't be
        // percent-decoded. The test expects the request to be queued anyway, titled with the url's
        // last path segment.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("https://portal.example/files/report.pdf",
                "Mozilla/5.0", "attachment; filename*=UTF-8''100%.pdf", "application/pdf", 1024L);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Counts the requests enqueued on Robolectric's DownloadManager shadow.
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("report.pdf", shadowOf(shadowOf(manager).getRequest(0)).getTitle().toString());
    }

    /**
     * Starts ApiServer, makes a user with the given phone number, opens a session for it and saves
     * that session as the app's current one, with "uuid-" plus the user id as its third value.
     * Returns the session token.
     */
    private static String signIn(String phone) throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser(phone, null);
        String token = api.store.openSession(user);
        AppSettings.saveSession(token, user.username, "uuid-" + user.id);
        return token;
    }

    /**
     * Depth-first search from view, visiting children in index order and returning the first
     * TextView whose text equals text. contentEquals compares characters, so styled text matches
     * too. Returns null when no view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
