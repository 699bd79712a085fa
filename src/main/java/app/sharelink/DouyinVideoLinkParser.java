/*
 * Recognises v.douyin.com video links in two kinds of share text. resolve first looks for the full
 * block with author and description, which gives a title. Only if none passes does it search the
 * shorter copy-link text, which gives no title. open passes the chosen link to a ShareLinkJumper
 * on a new thread.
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

public final class DouyinVideoLinkParser implements Link {
    public static final Pattern urlPattern = Pattern.compile("https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/");
    /**
     * This has the same layout as the image-post pattern, but the word before the closing bracket
     * is optional. Both wordings of the video prompt therefore match. Groups 1 to 4 mean the same
     * as in the image parser: author, description, plain URL, and Markdown URL.
     */
    public static final Pattern shareTextPattern = Pattern.compile("\\d+(?:\\.\\d+)?\\s+复制打开抖音，看看【([^\\r\\n】]{1,120})的(?:视频)?作品】[\\s\\u00A0]*([^\\r\\n]{0,800}?)[\\s\\u00A0]+(?:(https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/)|\\[(https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/)]\\(https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/\\))[\\s\\u00A0]+[^\\r\\n]{1,200}");
    /**
     * The URL comes first, then whitespace and a fixed prompt. The prompt accepts two spellings of
     * the app name and ends with a full-width or ASCII exclamation mark, followed by up to 160
     * more characters on the same line.
     */
    public static final Pattern copyLinkPattern = Pattern.compile("(https?://v\\.douyin\\.com/[A-Za-z0-9_-]+/)[\\s\\u00A0]+复制此链接，打开(?:抖音|Dou音)搜索，直接观看视频[！!][^\\r\\n]{0,160}");

    @Override
    public String getLinkName() {
        return "DouyinVideoLink";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_link_oc;
    }

    @Override
    public String getTitle() {
        return "抖音视频分享";
    }

    @Override
    public void open(Context context, String value) {
        context.getClass();
        // Both arguments are dereferenced here, so a null fails on the calling thread.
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
            if (title.isEmpty()) {
                // With no description, the title becomes the author name plus a fixed suffix.
                title = Interpolation.concat(authorName, "的作品");
            }
            // The link is either plain or written as a Markdown link
            String value = matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
            if (matches(value)) {
                return new LinkMatch(matcher.start(), matcher.end(), matcher.group(), value.trim(), this, title);
            }
        }
        // Fall back to the short "copy this link" share text, which carries no title
        Matcher copyLinkMatcher = copyLinkPattern.matcher(source);
        // This pass runs only when no full share block passed anywhere in source. A full block
        // later in the text therefore wins over a short one that comes earlier.
        while (copyLinkMatcher.find()) {
            String link = copyLinkMatcher.group(1);
            if (matches(link)) {
                // The short form has no title, so null is passed for it.
                return new LinkMatch(copyLinkMatcher.start(), copyLinkMatcher.end(), copyLinkMatcher.group(), link.trim(), this, null);
            }
        }
        return null;
    }
}
