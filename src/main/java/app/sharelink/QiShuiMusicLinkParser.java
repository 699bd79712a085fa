/*
 * Recognises qishui.douyin.com song links that follow a bracketed song name and an @ tag in share
 * text. resolve returns the first block whose URL passes matches, with the song name as its title.
 * open passes the link to a ShareLinkJumper on a new thread.
 */
package app.sharelink;

import link.Link;

import match.LinkMatch;

import app.share.ShareLinkJumper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talverex.sailboat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QiShuiMusicLinkParser implements Link {
    public static final Pattern urlPattern = Pattern.compile("https?://qishui\\.douyin\\.com/s/[A-Za-z0-9_-]+/?");
    /**
     * Group 1 is the song name, up to 160 characters without a closing bracket. Group 2 is the
     * URL, which must be followed by whitespace or the end of input. For example, …/s/abc/
     * followed by a space matches. …/s/abc?x=1 does not, since backtracking into the path cannot
     * satisfy the lookahead.
     */
    public static final Pattern shareTextPattern = Pattern.compile("《([^\\r\\n》]{1,160})》[\\s\\u00A0]*@汽水音乐[\\s\\u00A0]+(https?://qishui\\.douyin\\.com/s/[A-Za-z0-9_-]+/?)(?=$|[\\s\\u00A0])");

    @Override
    public String getLinkName() {
        return "QiShuiMusicSongLink";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_link_oc;
    }

    @Override
    public String getTitle() {
        return "汽水音乐分享";
    }

    @Override
    public void open(Context context, String value) {
        context.getClass();
        // Both arguments are dereferenced so that a null throws here, before the thread is
        // created.
        value.getClass();
        new Thread(new ShareLinkJumper(value, context, (byte) 3)).start();
    }

    @Override
    public boolean matches(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String trimmed = text.trim();
        if (!urlPattern.matcher(trimmed).matches()) {
            return false;
        }
        Uri uri = Uri.parse(trimmed);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return false;
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return "qishui.douyin.com".equalsIgnoreCase(host);
        }
        return false;
    }

    @Override
    public LinkMatch resolve(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Matcher matcher = shareTextPattern.matcher(source);
        while (matcher.find()) {
            String title = matcher.group(1);
            String value = matcher.group(2);
            if (matches(value)) {
                // The URL is trimmed and the song name is passed untrimmed. Searching stops at the
                // first block that passes.
                return new LinkMatch(matcher.start(), matcher.end(), matcher.group(), value.trim(), this, title);
            }
        }
        return null;
    }
}
