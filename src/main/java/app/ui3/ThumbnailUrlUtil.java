/*
 * Builds media addresses from the paths a post carries. Absolute http(s) addresses pass through,
 * and relative ones are joined to the media base. A post's cover is the first entry of its
 * image_urls.
 */
package app.ui3;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频地址与封面地址：相对路径按媒体根地址补全；视频帖的封面是 image_urls 的第一张
 */
public final class ThumbnailUrlUtil {

    private ThumbnailUrlUtil() {
    }

    /** url 为空时返回空串；http(s) 地址原样返回；其余接在 base 之后（base 为 null 时原样返回） */
    public static String resolveUrl(String url, String base) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("http://") || trimmed.startsWith("https://") || base == null) {
            return trimmed;
        }
        // Leading slashes are stripped so that the join has exactly one separator; base "media/"
        // and "//a.jpg" give "media/a.jpg".
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        return base.endsWith("/") ? base + trimmed : base + "/" + trimmed;
    }

    /** 帖子的封面地址，没有时为空串 */
    public static String resolve(String base, JSONObject post) {
        JSONArray images = post == null ? null : post.optJSONArray("image_urls");
        // A missing, non-array or empty list gives "", which resolveUrl returns unchanged.
        String first = images == null || images.length() == 0 ? "" : images.optString(0, "");
        return resolveUrl(first, base);
    }

    /** 同 resolve */
    public static String coverUrl(String base, JSONObject post) {
        return resolve(base, post);
    }
}
