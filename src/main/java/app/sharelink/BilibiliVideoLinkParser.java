/*
 * Recognises b23.tv short links and pulls them, with a video title, out of pasted share text.
 * resolve scans the text for the bracketed share form and runs each captured URL through matches,
 * returning the first one that passes. open hands the chosen link to a ShareLinkJumper on a new
 * thread.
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

public final class BilibiliVideoLinkParser implements Link {
    public static final Pattern urlPattern = Pattern.compile("https?://b23\\.tv/[A-Za-z0-9]+/?");
    /**
     * Group 1 is the title inside the full-width brackets: up to 220 characters, with no line
     * break or closing bracket. Because it is greedy, it backs off only to the last hyphen before
     * the fixed suffix, so a title that contains hyphens is kept whole. At least one space or
     * no-break space must come before the URL in group 2.
     */
    public static final Pattern shareTextPattern = Pattern.compile("【([^\\r\\n】]{1,220})-哔哩哔哩】[\\s\\u00A0]+(https?://b23\\.tv/[A-Za-z0-9]+/?)");

    @Override
    public String getLinkName() {
        return "BilibiliVideoLink";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_link_oc;
    }

    @Override
    public String getTitle() {
        return "哔哩哔哩视频分享";
    }

    @Override
    public void open(Context context, String value) {
        context.getClass();
        // Calling getClass on each argument throws NullPointerException on the caller's thread if
        // either is null, before any thread is started.
        value.getClass();
        new Thread(new ShareLinkJumper(value, context, (byte) 4)).start();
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
        // After the regex check, the string is parsed as a Uri. Its scheme must be http or https
        // and its host b23.tv, both compared ignoring case.
        Uri uri = Uri.parse(trimmed);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return false;
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return "b23.tv".equalsIgnoreCase(host);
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
                // Only the first block whose URL passes matches is returned. The match spans the
                // whole block and carries the trimmed URL, this parser and the title.
                return new LinkMatch(matcher.start(), matcher.end(), matcher.group(), value.trim(), this, title);
            }
        }
        return null;
    }
}
