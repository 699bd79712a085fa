/*
 * Recognises v.douyin.com short links in the long share text for image posts and builds a titled
 * match from them. resolve finds each candidate block, derives a title from the description or the
 * author name, and keeps the first block whose URL passes matches. open passes the link to a
 * ShareLinkJumper on a new thread.
 */
package app.sharelink;

import link.Link;

import app.callbacks2.Interpolation;

import match.LinkMatch;

import app.share.ShareLinkJumper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talverex.sailboat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DouyinImageLinkParser implements Link {
    /**
     * The path must end with a slash. Because matches() tests the whole trimmed string, a link
     * without the trailing slash is rejected.
     */
    public static final Pattern urlPattern = Pattern.compile("https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/");
    /**
     * The pattern reads a leading number such as 7.43 and the fixed prompt, then the author (group
     * 1, up to 120 characters) inside the brackets. Next comes an optional description (group 2,
     * lazily up to 800 characters) and the link, either plain (group 3) or in Markdown form (group
     * 4). The block ends with at least one trailing character after whitespace. Each part stays on
     * one line.
     */
    public static final Pattern shareTextPattern = Pattern.compile("\\d+(?:\\.\\d+)?\\s+复制打开抖音，看看【([^\\r\\n】]{1,120})的图文作品】[\\s\\u00A0]*([^\\r\\n]{0,800}?)[\\s\\u00A0]+(?:(https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/)|\\[(https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/)]\\(https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/\\))[\\s\\u00A0]+[^\\r\\n]{1,200}");

    @Override
    public String getLinkName() {
        return "DouyinImageLink";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_link_oc;
    }

    @Override
    public String getTitle() {
        return "抖音图文分享";
    }

    @Override
    public void open(Context context, String value) {
        context.getClass();
        // These calls throw NullPointerException at once if either argument is null.
        value.getClass();
        new Thread(new ShareLinkJumper(value, context, (byte) 1)).start();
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
            return "v.douyin.com".equalsIgnoreCase(host);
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
            String authorName = matcher.group(1).trim();
            String title = matcher.group(2).trim();
            // A post with no description is titled with the author name plus a fixed suffix. For
            // example, author A with an empty group 2 gives A followed by the suffix.
            if (title.isEmpty()) {
                title = Interpolation.concat(authorName, "的图文作品");
            }
            // The link is either plain or written as a Markdown link
            String value = matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
            // In the Markdown form, only the bracketed text is captured and checked; the target
            // inside the parentheses is matched but not kept.
            if (matches(value)) {
                return new LinkMatch(matcher.start(), matcher.end(), matcher.group(), value.trim(), this, title);
            }
        }
        return null;
    }
}
