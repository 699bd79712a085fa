/*
 * Immutable pair of an image's content uri and its bucket name, both set once when built.
 */
package app.image;

import android.net.Uri;

/* 图片选择器里的一张图片：内容地址和所在相册 */
public final class ImageEntry {

    public final Uri uri;
    public final String bucketName;

    public ImageEntry(Uri uri, String bucketName) {
        this.uri = uri;
        this.bucketName = bucketName;
    }
}
