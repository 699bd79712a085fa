/*
 * Fetches direct-message images from a fixed HTTPS endpoint using a bearer token. download streams
 * the body through saveStream, which writes to a temporary file, renames it onto the target and
 * then trims the surrounding directory tree to 128MB. cacheFileFor maps a key to a SHA-256-named
 * file. loadBitmap reads only the image bounds and the EXIF orientation to build a clamped aspect
 * ratio. All methods share bitmapCache, which is invalidated whenever a file is overwritten or
 * deleted.
 */
package app.chat2;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import app.core2.ComparatorByKind;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 私信图片的磁盘缓存：通过携带 Bearer Token 的接口下载图片，
 * 并在内存中缓存图片文件及其宽高比。
 */
public final class ImageCache {
    /**
     * Singleton through which the static download reaches the instance method saveStream.
     */
    public static final ImageCache INSTANCE = new ImageCache();

    public static final OkHttpClient httpClient;
    /**
     * With the default entry size of 1, this holds at most 128 previews, keyed by File.
     */
    public static final LruCache bitmapCache;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Redirects are not followed, so a 3xx answer is not successful and nothing is saved.
        builder.followRedirects(false);
        httpClient = builder.build();
        bitmapCache = new LruCache(128);
    }

    public static File download(File file, long messageId, String token) throws IOException {
        // Returns null without any network call when the id is not positive or the token is blank.
        if (messageId <= 0 || StringsKt.isBlank(token)) {
            return null;
        }
        HttpUrl url = null;
        try {
            url = HttpUrl.get("https://chat.example/api/chat.php");
        } catch (IllegalArgumentException illegalArgumentException) {
            url = null;
        }
        // Returns null if the URL fails to parse or is not HTTPS, so the token is only sent over
        // HTTPS.
        if (url == null || !url.isHttps()) {
            return null;
        }
        HttpUrl.Builder queryBuilder = url.newBuilder();
        queryBuilder.addQueryParameter("action", "get_image");
        queryBuilder.addQueryParameter("message_id", String.valueOf(messageId));
        HttpUrl url2 = queryBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url2);
        requestBuilder.header("Authorization", "Bearer ".concat(token));
        String ua = System.getProperty("http.agent");
        if (ua != null && !StringsKt.isBlank(ua)) {
            requestBuilder.header("User-Agent", ua);
        }
        Request request = requestBuilder.build();
        // Runs synchronously on the calling thread, and network IOExceptions propagate to the
        // caller.
        Response response = httpClient.newCall(request).execute();
        File saved = null;
        try {
            ResponseBody body = response.body();
            if (body != null && response.isSuccessful()) {
                MediaType mime = body.contentType();
                // 只接受不超过 10MB 的图片
                if (Objects.equals(mime != null ? mime.type() : null, "image") && body.contentLength() <= 10485760L) {
                    InputStream stream = body.source().inputStream();
                    try {
                        saved = INSTANCE.saveStream(file, stream);
                    } catch (Throwable th) {
                        // closeFinally closes the stream, attaching any close failure as
                        // suppressed, before the original error is rethrown.
                        CloseableKt.closeFinally(stream, th);
                        throw th;
                    }
                    stream.close();
                }
            }
        } catch (Throwable th2) {
            CloseableKt.closeFinally(response, th2);
            throw th2;
        }
        response.close();
        // Stays null when the status is not 2xx, the body is missing or the content type is not an
        // image.
        return saved;
    }

    public static File cacheFileFor(Context context, String key) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw ImageCache.<RuntimeException>sneakyThrow(e);
        }
        // The file name is the 64 lowercase hex digits of the SHA-256 of the key's UTF-8 bytes.
        // The dm_images directory is not created here.
        byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : hash) {
            // %02x on a Byte prints it unsigned, so -1 becomes "ff" and 10 becomes "0a".
            builder.append(String.format("%02x", b));
        }
        return new File(context.getCacheDir(), "dm_images/".concat(builder.toString()));
    }

    /**
     * Looks only two levels deep: the entries of each child of root. Only files whose whole name
     * parses as a long are counted, then deleted in comparator order until the total fits. The
     * method is synchronized, so concurrent saves cannot trim at the same time.
     */
    public final synchronized void trimCache(File root) {
        File[] listFiles = root.listFiles();
        File[] files = listFiles == null ? new File[0] : listFiles;
        ArrayList files2 = new ArrayList();
        for (File file : files) {
            File[] listFiles2 = file.listFiles();
            File[] files3 = listFiles2 == null ? new File[0] : listFiles2;
            CollectionsKt.toCollection(Arrays.asList(files3), files2);
        }
        ArrayList from = new ArrayList();
        for (Object f : files2) {
            // Names such as "12345" are counted. Hex hash names and the "dm-….part" temporary
            // files are skipped.
            if (StringsKt.toLongOrNull(((File) f).getName()) != null) {
                from.add(f);
            }
        }
        List sorted = CollectionsKt.sortedWith(from, new ComparatorByKind((byte) 8));
        long total = 0;
        for (Object file3 : sorted) {
            total += ((File) file3).length();
        }
        // 总大小上限 128MB
        for (Object entry : sorted) {
            // Example: with 130MB in total and the first sorted file at 5MB, deleting it leaves
            // 125MB, and the loop stops.
            if (total <= 134217728L) {
                break;
            }
            File file2 = (File) entry;
            long len = file2.length();
            // If a delete fails, the total stays the same and the next file is tried. A deleted
            // file's preview is evicted so that loadBitmap cannot serve it.
            if (file2.delete()) {
                bitmapCache.remove(file2);
                total -= len;
            }
        }
    }

    public final File saveStream(File target, InputStream stream) throws IOException {
        File parent = target.getParentFile();
        if (parent == null) {
            return null;
        }
        parent.mkdirs();
        // The temporary file sits in the target's own directory, so the later rename stays within
        // one directory.
        File temp = File.createTempFile("dm-", ".part", parent);
        try {
            FileOutputStream output = new FileOutputStream(Objects.requireNonNull(temp));
            try {
                byte[] bArr = new byte[8192];
                int total = 0;
                while (true) {
                    int read = stream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // 10485760 bytes is 10MB. Going over throws, and the finally block removes the
                    // partial file.
                    if (total > 10485760) {
                        throw new IOException("图片超过 10MB");
                    }
                    output.write(bArr, 0, read);
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(output, th);
                throw th;
            }
            output.close();
            // An empty download or a failed rename returns null, leaving any existing target
            // untouched.
            if (temp.length() == 0 || !temp.renameTo(target)) {
                return null;
            }
            // Drops any preview computed for the previous contents of this path.
            bitmapCache.remove(target);
            File grandParent = parent.getParentFile();
            // For a target at root/123/456, this trims root, which matches the two-level scan in
            // trimCache.
            trimCache(grandParent != null ? grandParent : parent);
            return target;
        } finally {
            // After a successful rename the temporary path no longer exists, so this delete only
            // cleans up failures.
            temp.delete();
        }
    }

    public static MediaPreview loadBitmap(File file) {
        MediaPreview cached = (MediaPreview) bitmapCache.get(file);
        // A cached preview is discarded once its file has been removed from disk.
        if (cached != null && !file.isFile()) {
            cached = null;
        }
        if (cached != null) {
            return cached;
        }
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Decoding bounds only allocates no pixels. Unreadable or non-image files leave the width
        // at or below 0, which leads to null.
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int orientation = 1;
        if (Objects.equals(bounds.outMimeType, "image/jpeg")) {
            try {
                // Orientation is read only for JPEG files. An IOException keeps the default of 1,
                // meaning no rotation.
                orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            } catch (IOException ignored) {
            }
        }
        float ratio = (float) bounds.outWidth / bounds.outHeight;
        // EXIF 方向 5-8 表示旋转了 90 度，宽高互换
        if (orientation >= 5 && orientation < 9) {
            ratio = 1.0f / ratio;
        }
        // Example: 1000×4000 with orientation 6 gives 0.25, which is inverted to 4.0 and clamped
        // to 2.5.
        MediaPreview preview = new MediaPreview(file, RangesKt.coerceIn(ratio, 0.5f, 2.5f));
        bitmapCache.put(file, preview);
        return preview;
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception escapes without being declared.
        throw (T) thrown;
    }
}
