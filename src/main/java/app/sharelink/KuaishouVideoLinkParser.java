/*
 * Recognises v.kuaishou.com short links in share text where the URL comes before the title.
 * resolve captures the URL and the title text that precedes a fixed play-count sentence. It
 * returns the first block whose URL passes matches. open passes the link to a ShareLinkJumper on a
 * new thread.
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

public final class KuaishouVideoLinkParser implements Link {
    public static final Pattern urlPattern = Pattern.compile("https?://v\\.kuaishou\\.com/[A-Za-z0-9]+/?");
    /**
     * Group 1 is the URL, with an optional trailing slash. Group 2 is the title, lazily up to 800
     * characters on one line, ending right before the fixed sentence. The play count inside that
     * sentence may be 1 to 32 characters without commas, periods or exclamation marks, so a form
     * such as 1.2万 still matches.
     */
    public static final Pattern shareTextPattern = Pattern.compile("(https?://v\\.kuaishou\\.com/[A-Za-z0-9]+/?)[\\s\\u00A0]+([^\\r\\n]{1,800}?)该作品在快手被播放过[^\\r\\n，,。!！]{1,32}次，点击链接，打开【快手】直接观看！");

    @Override
    public String getLinkName() {
        return "KuaishouVideoLink";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_link_oc;
    }

    @Override
    public String getTitle() {
        return "快手视频分享";
    }

    @Override
    public void open(Context context, String value) {
        context.getClass();
        // These throw NullPointerException before the thread starts if either argument is null.
        value.getClass();
        new Thread(new ShareLinkJumper(value, context, (byte) 0)).start();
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
            return "v.kuaishou.com".equalsIgnoreCase(host);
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
            String value = matcher.group(1);
            // The title is not trimmed. Because the lazy group runs up to the fixed sentence, any
            // spaces just before that sentence stay in it.
            String title = matcher.group(2);
            if (matches(value)) {
                return new LinkMatch(matcher.start(), matcher.end(), matcher.group(), value.trim(), this, title);
            }
        }
        return null;
    }
}
