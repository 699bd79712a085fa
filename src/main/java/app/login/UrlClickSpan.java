/*
 * Makes text ranges clickable, with kind choosing both the click target and the draw style. Kinds
 * 0 and 1 open the stored URL in WebViewActivity from a login view's or agreement dialog's
 * activity, and kind 2 hands the URL to a Link. Any other kind, which the UpdateInfo constructor
 * sets to 3, builds an agreement URL from the update message. Kinds 0, 1 and 3 start from the
 * platform link styling with a fixed color and differ only in underline; kind 2 sets its own color
 * without it.
 */
package app.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.AgreementDialog;
import app.session.UpdateInfo;

import com.talverex.ui.web.view.browser.WebViewActivity;

import link.Link;
import link.LinkStyler;

/**
 * 可点击的 URL Span
 */
public final class UrlClickSpan extends ClickableSpan {
    public final byte kind;
    /**
     * The object the click acts on; for the UpdateInfo constructor this is the UpdateInfo, not the
     * activity.
     */
    public final Object owner;
    /**
     * The URL string for kinds 0 to 2, or the activity that starts the web view in the UpdateInfo
     * form.
     */
    public final Object payload;

    public UrlClickSpan(Object owner, String url, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = url;
    }

    public UrlClickSpan(Link parser, String url) {
        this.kind = 2;
        this.owner = parser;
        this.payload = url;
    }

    public UrlClickSpan(AppCompatActivity parent, UpdateInfo update) {
        this.kind = 3;
        this.payload = parent;
        this.owner = update;
    }

    @Override
    public void onClick(View widget) {
        switch (kind) {
            case 0:
                LoginView action = (LoginView) owner;
                String url = (String) payload;
                Intent intent = new Intent(action.activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("cache_enabled",false);
                action.activity.startActivity(intent);
                break;
            case 1:
                AgreementDialog wrapper = (AgreementDialog) owner;
                String url1 = (String) payload;
                Intent intent1 = new Intent(wrapper.activity, WebViewActivity.class);
                intent1.putExtra("url", url1);
                intent1.putExtra("cache_enabled",false);
                wrapper.activity.startActivity(intent1);
                break;
            case 2:
                ((Link) owner).open(widget.getContext(), (String) payload);
                break;
            default:
                UpdateInfo update = (UpdateInfo) owner;
                AppCompatActivity parent = (AppCompatActivity) payload;

                // Fallback used when the message is empty or does not start with the portal base
                // URL.
                String url2 = "https://portal.example/web/user_agreement/";
                if (!TextUtils.isEmpty(update.message)) {
                    String temp = update.message;
                    // A relative path such as "/terms" is rewritten to the portal base plus
                    // "terms", so it passes the prefix check below.
                    if (temp.startsWith("/")) {
                        temp = "https://portal.example/" + temp.substring(1);
                    }
                    // Any other message, including an absolute URL on another host, is ignored and
                    // the fallback stays.
                    if (temp.startsWith("https://portal.example/")) {
                        url2 = temp;
                    }
                }

                Intent intent2 = new Intent(parent, WebViewActivity.class);
                intent2.putExtra("url", url2);
                intent2.putExtra("cache_enabled",false);
                parent.startActivity(intent2);
                break;
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (kind) {
            case 0:
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3380FC"));
                ds.setUnderlineText(false);
                break;
            case 1:
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3380FC"));
                ds.setUnderlineText(true);
                break;
            case 2:
                // Kind 2 skips super.updateDrawState, so ClickableSpan's default link color and
                // underline are never applied; only the values set here take effect.
                ds.setColor(LinkStyler.LINK_COLOR);
                ds.setUnderlineText(false);
                break;
            default:
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3380FC"));
                ds.setUnderlineText(true);
                break;
        }
    }
}
