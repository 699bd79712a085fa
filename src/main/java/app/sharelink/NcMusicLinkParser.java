/*
 * Recognises 163cn.tv short links in song share text and pairs each with the song name. resolve
 * finds the share sentence, takes the link from its plain or Markdown form, and returns the first
 * one that passes matches. open passes the link to a ShareLinkJumper on a new thread.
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

public final class NcMusicLinkParser implements Link {
    /**
     * The path is letters and digits only. Because this check uses Matcher.matches(), a trailing slash or
     * query makes the check fail.
     */
    public static final Pattern urlPattern = Pattern.compile("https?://163cn\\.tv/[A-Za-z0-9]+");
    /**
     * A fixed verb starts the sentence, then a lazy run of up to 120 characters and the song name
     * (group 1) inside book-title brackets. A half- or full-width colon follows, then the URL:
     * plain (group 2) or Markdown (group 3). The fixed source note in parentheses ends the block.
     * Whitespace around the colon and before the note is optional.
     */
    public static final Pattern shareTextPattern = Pattern.compile("分享[^\\r\\n]{1,120}?的单曲《([^\\r\\n]{1,320}?)》[\\s\\u00A0]*[:：][\\s\\u00A0]*(?:(https?://163cn\\.tv/[A-Za-z0-9]+)|\\[(https?://163cn\\.tv/[A-Za-z0-9]+)]\\(https?://163cn\\.tv/[A-Za-z0-9]+\\))[\\s\\u00A0]*\\(来自@网易云音乐\\)");

    @Override
    public String getLinkName() {
        return "NcMusicLink";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_link_oc;
    }

    @Override
    public String getTitle() {
        return "网易云音乐分享";
    }

    @Override
    public void open(Context context, String value) {
        context.getClass();
        // These fail with NullPointerException on the calling thread if either argument is null.
        value.getClass();
        new Thread(new ShareLinkJumper(value, context, (byte) 2)).start();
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
            return "163cn.tv".equalsIgnoreCase(host);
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
            // The song name is kept as captured, without trimming.
            String title = matcher.group(1);
            // The link is either plain or written as a Markdown link
            String value = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
            if (matches(value)) {
                return new LinkMatch(matcher.start(), matcher.end(), matcher.group(), value.trim(), this, title);
            }
        }
        return null;
    }
}
