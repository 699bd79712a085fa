/*
 * Keeps image stickers as files in the app's files directory under emoji_stickers, named by the
 * SHA-256 of their bytes so identical content is stored once. saveSticker streams the input into a
 * temp file in that directory while hashing it, and picks an extension from the MIME type or the
 * name. It then renames the temp file to the hash name, or only refreshes the modification time if
 * that name already exists. A limit of 100 files passing NonTempFileFilter is checked before
 * reading and again under the class lock before the rename. listStickers returns those files
 * sorted by FileNameComparator.
 */
package app.emoji2;

import Logs.Logger2;

import app.comparator.FileNameComparator;

import app.callbacks2.Interpolation;
import app.result.PostHolder;
import app.session.SessionUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 图片表情以文件形式存放在应用私有目录 emoji_stickers 中
public abstract class StickerStore {
    /**
     * Checked in this order against the lowercased name when the MIME type decides nothing.
     */
    public static final String[] imageExtensions = {".gif", ".png", ".webp", ".jpg", ".jpeg", ".heic"};
    public static final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
    public static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    public static File getStickerDir(Context context) {
        var dir = new File(context.getFilesDir(), "emoji_stickers");
        // Returns null only when the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            Logger2.log("无法创建图片表情目录");
            return null;
        }
        return dir;
    }

    public static void copyFile(File source, File target) throws IOException {
        try (var input = new FileInputStream(source);
             var output = new FileOutputStream(target)) {
            byte[] buffer = new byte[16384];
            for (int length; (length = input.read(buffer)) != -1; ) output.write(buffer, 0, length);
        }
    }

    // ── 收藏（按 SHA-256 去重；同内容已存在时刷新修改时间，不重复复制） ──
    public static PostHolder saveSticker(Context context, InputStream input, String mime, String name)
            throws IOException, NoSuchAlgorithmException {
        // Checking before reading rejects a full collection without consuming the input. The check
        // is repeated before the rename because another save may finish in between.
        synchronized (StickerStore.class) {
            var existing = getStickerDir(context).listFiles(new NonTempFileFilter());
            if ((existing == null ? 0 : existing.length) >= 100)
                return new PostHolder(null, "图片表情最多收藏 100 个", (byte) 20);
        }
        var dir = getStickerDir(context);
        // The temp file is created in the target directory so the later rename stays within one
        // directory.
        var temp = File.createTempFile("sticker_", ".tmp", dir);
        var messageDigest = MessageDigest.getInstance("SHA-256");
        long total = 0;
        try {
            try (var bufferedInput = new BufferedInputStream(input);
                 var bufferedOutput = new BufferedOutputStream(new FileOutputStream(temp))) {
                byte[] buffer = new byte[16384];
                for (int length; (length = bufferedInput.read(buffer)) != -1; ) {
                    total += length;
                    // 上限 20MB
                    if (total > 20971520L) throw new IllegalStateException("图片不能超过 20MB");
                    messageDigest.update(buffer, 0, length);
                    bufferedOutput.write(buffer, 0, length);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including an I/O error, removes the temp file.
            temp.delete();
            throw throwable;
        }
        // Empty input returns null rather than a PostHolder.
        if (total <= 0) {
            temp.delete();
            Logger2.log("图片内容为空");
            return null;
        }
        String mimeLower = mime == null ? "" : mime.toLowerCase(Locale.ROOT);
        String extension;
        // Matching is by substring, so image/x-png still maps to .png; jpeg and unknown types go
        // to the name check. Example: mime null and name "Photo.WEBP?s=2" lowercases, drops
        // "?s=2", ends in ".webp" and picks .webp; with no match .jpg is used.
        if (mimeLower.contains("gif")) extension = ".gif";
        else if (mimeLower.contains("png")) extension = ".png";
        else if (mimeLower.contains("webp")) extension = ".webp";
        else if (mimeLower.contains("heic") || mimeLower.contains("heif")) extension = ".heic";
        else {
            String nameLower = name == null ? "" : name.toLowerCase(Locale.ROOT);
            int queryStart = nameLower.indexOf('?');
            if (queryStart >= 0) nameLower = nameLower.substring(0, queryStart);
            extension = ".jpg";
            for (var candidate : imageExtensions)
                if (nameLower.endsWith(candidate)) {
                    extension = candidate;
                    break;
                }
        }
        // The same bytes saved with different extensions produce two files.
        var target = new File(dir, Interpolation.concat(SessionUtils.toHex(messageDigest.digest()), extension));
        // Existing content is kept as it is; only the modification time is refreshed and the
        // existing file is returned.
        if (target.exists()) {
            temp.delete();
            target.setLastModified(System.currentTimeMillis());
            return new PostHolder(target, null, (byte) 20);
        }
        synchronized (StickerStore.class) {
            var existing = getStickerDir(context).listFiles(new NonTempFileFilter());
            if ((existing == null ? 0 : existing.length) >= 100) {
                temp.delete();
                return new PostHolder(null, "图片表情最多收藏 100 个", (byte) 20);
            }
            // If the rename fails, the file is copied in 16 KB chunks and the temp file is
            // deleted.
            if (!temp.renameTo(target)) {
                copyFile(temp, target);
                temp.delete();
            }
        }
        target.setLastModified(System.currentTimeMillis());
        return new PostHolder(target, null, (byte) 20);
    }

    // ── 列表 ──
    public static List<File> listStickers(Context context) {
        var files = getStickerDir(context).listFiles(new NonTempFileFilter());
        // Returns an immutable empty list when no file matches; otherwise it returns a new mutable
        // list.
        if (files == null || files.length == 0) return Collections.emptyList();
        Arrays.sort(files, new FileNameComparator((byte) 24));
        return new ArrayList<>(Arrays.asList(files));
    }
}
