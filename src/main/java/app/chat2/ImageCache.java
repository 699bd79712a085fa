package app.chat2;

import app.camera.dispatch.a45711_2;
import a17505.a29616;
import a18041.a42688_2;
import a27906.a200_2;
import a27906.a47370_2;
import a37325.a11688_2;
import a37325.a15346_2;
import a37325.a17934_2;
import a37325.a30648_2;
import a37325.a47690_2;
import a37325.a6002_2;
import app.ui2.a22532_2;
import app.ui2.a55666_2;
import a64291.a174_2;
import app.core2.SortComparator;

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
    public static final ImageCache INSTANCE = new ImageCache();

    public static final a6002_2 httpClient;
    /**
     * With default sizing LruCache counts entries, so at most 128 previews stay in memory, keyed
     * by File.
     */
    public static final LruCache bitmapCache;

    static {
        a47690_2 builder = new a47690_2();
        builder.a46990 = false;
        httpClient = new a6002_2(builder);
        bitmapCache = new LruCache(128);
    }

    /**
     * Returns null without a request when messageId is not positive or the token check fails, and
     * null when nothing is saved.
     */
    public static File download(File file, long messageId, String token) throws IOException {
        if (messageId <= 0 || a47370_2.a14065(token)) {
            return null;
        }
        a17934_2 url = null;
        try {
            a29616 httpUrlBuilder = new a29616();
            httpUrlBuilder.a64(null, "https://chat.example/api/chat.php");
            url = httpUrlBuilder.a22761();
        } catch (IllegalArgumentException illegalArgumentException) {
            url = null;
        }
        if (url == null || !url.a31674()) {
            return null;
        }
        a29616 queryBuilder = url.a48561();
        queryBuilder.a42688("action", "get_image");
        queryBuilder.a42688("message_id", String.valueOf(messageId));
        a17934_2 url2 = queryBuilder.a22761();
        a42688_2 requestBuilder = new a42688_2((byte) 11);
        requestBuilder.a32559 = url2;
        // User-Agent is added only when the http.agent property is set.
        requestBuilder.a94("Authorization", "Bearer ".concat(token));
        String ua = System.getProperty("http.agent");
        if (ua != null && !a47370_2.a14065(ua)) {
            requestBuilder.a94("User-Agent", ua);
        }
        a45711_2 request = new a45711_2(requestBuilder);
        a15346_2 response = httpClient.newCall(request).execute();
        File saved = null;
        try {
            a30648_2 body = response.a45651;
            if (body != null && response.a50454) {
                a11688_2 mime = body.a248();
                // 只接受不超过 10MB 的图片
                if (Objects.equals(mime != null ? mime.a22761 : null, "image") && body.a22761() <= 10485760L) {
                    // Only the declared length is checked above; saveStream also counts the bytes
                    // actually read against the same 10485760 (10 × 1024 × 1024) limit.
                    InputStream stream = body.a46990().a32539();
                    try {
                        saved = INSTANCE.saveStream(file, stream);
                    } catch (Throwable th) {
                        a55666_2.a42688(stream, th);
                        throw th;
                    }
                    stream.close();
                }
            }
        } catch (Throwable th2) {
            a55666_2.a42688(response, th2);
            throw th2;
        }
        response.close();
        return saved;
    }

    public static File cacheFileFor(Context context, String key) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is rethrown unchecked instead of
            // declared.
            throw ImageCache.<RuntimeException>sneakyThrow(e);
        }
        // 32 hash bytes become 64 lowercase hex digits, so one key always maps to the same file.
        byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : hash) {
            builder.append(String.format("%02x", b));
        }
        return new File(context.getCacheDir(), "dm_images/".concat(builder.toString()));
    }

    public final synchronized void trimCache(File root) {
        // Only files inside root's subdirectories are scanned; a plain file directly in root is
        // skipped because its listFiles is null.
        File[] listFiles = root.listFiles();
        File[] files = listFiles == null ? new File[0] : listFiles;
        ArrayList files2 = new ArrayList();
        for (File file : files) {
            File[] listFiles2 = file.listFiles();
            File[] files3 = listFiles2 == null ? new File[0] : listFiles2;
            a174_2.a200(Arrays.asList(files3), files2);
        }
        ArrayList from = new ArrayList();
        for (Object f : files2) {
            if (a200_2.a58632(((File) f).getName()) != null) {
                from.add(f);
            }
        }
        List sorted = a174_2.a20402(from, new SortComparator((byte) 8));
        long total = 0;
        for (Object file3 : sorted) {
            total += ((File) file3).length();
        }
        // 总大小上限 128MB
        for (Object entry : sorted) {
            // 134217728 is 128 × 1024 × 1024. Files are deleted in sorted order until the total is
            // at or below it.
            if (total <= 134217728L) {
                break;
            }
            File file2 = (File) entry;
            long len = file2.length();
            // Length is subtracted only when deletion succeeds, so an undeletable file keeps
            // counting and later files go instead.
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
        // The temp file sits in the target's own directory, so a partial download never appears at
        // the target path.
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
                    if (total > 10485760) {
                        throw new IOException("图片超过 10MB");
                    }
                    output.write(bArr, 0, read);
                }
            } catch (Throwable th) {
                a55666_2.a42688(output, th);
                throw th;
            }
            output.close();
            // An empty file or a failed rename yields null. After a successful rename the temp
            // path no longer exists, so the delete in finally does nothing.
            if (temp.length() == 0 || !temp.renameTo(target)) {
                return null;
            }
            // Drops a preview computed for an older file at the same path.
            bitmapCache.remove(target);
            File grandParent = parent.getParentFile();
            // For a file from cacheFileFor the grandparent is the cache directory, so trimming
            // covers all its subdirectories, not only dm_images.
            trimCache(grandParent != null ? grandParent : parent);
            return target;
        } finally {
            temp.delete();
        }
    }

    public static MediaPreview loadBitmap(File file) {
        MediaPreview cached = (MediaPreview) bitmapCache.get(file);
        // A cached preview is used only while its file still exists.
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
        // Reads the dimensions without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int orientation = 1;
        if (Objects.equals(bounds.outMimeType, "image/jpeg")) {
            try {
                // If EXIF cannot be read, orientation stays 1.
                orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            } catch (IOException ignored) {
            }
        }
        // Example: 4000×3000 gives 1.333; with orientation 6 it becomes 0.75.
        float ratio = (float) bounds.outWidth / bounds.outHeight;
        // EXIF 方向 5-8 表示旋转了 90 度，宽高互换
        if (orientation >= 5 && orientation < 9) {
            ratio = 1.0f / ratio;
        }
        MediaPreview preview = new MediaPreview(file, a22532_2.a90(ratio, 0.5f, 2.5f));
        bitmapCache.put(file, preview);
        return preview;
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
