/*
 * Static forwarders: newBuilder makes a platform ContentInfo.Builder from a clip and its source,
 * and each setter writes one field onto the builder the caller passes in, which the caller keeps
 * and builds.
 */
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.annotation.RequiresApi;

/**
 * The platform ContentInfo.Builder calls (API 31) that a ContentInfoCompat builder forwards to.
 */
@RequiresApi(31)
public final class ContentInfoHelper {
    private ContentInfoHelper() {
    }

    /**
     * Call only on API 31 or later, as the class annotation requires, since the platform builder
     * is absent below that.
     */
    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
