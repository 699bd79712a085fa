package app.media2;

import app.dispatch2.TaskDispatchRunnable;

import app.notifications.TaskRunnable4;

import app.profile.CallbackDispatcher;

import app.ui3.DeviceUtils;

import app.vote.PreferenceChangeListener;

import app.session.SessionUtils;

import com.bumptech.glide.load.engine.cache.DiskCache;

import com.bumptech.glide.load.model.GlideUrl;

import app.graphics.GainmapUtils;

import app.imagerequest.ViewClearTarget;

import app.media2.filter.ViewFilter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.talverex.sailboat.R;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

    public final Context context;
    public final SizeLruCache memoryCache;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final Map viewKeys = Collections.synchronizedMap(new WeakHashMap());
    public final ConcurrentHashMap pendingLoads = new ConcurrentHashMap<>();
    public final ConcurrentHashMap pendingCompose = new ConcurrentHashMap<>();
    public final LruCache keyCache = new LruCache(2048);
    public final LruCache activityCache = new LruCache(2048);
    public final LruCache gifSizeCache = new LruCache(1024);
    public final LruCache hdrCache = new LruCache(2048);
    // The same hdr cache and waiting lists under the names that the background tasks read them by.
    public final LruCache cache = hdrCache;
    public final ConcurrentHashMap pending = pendingLoads;
    // Striped locks so that the same image is not decoded or downloaded twice at once
    public final Object[] locks = new Object[16];
    public volatile boolean localCopyEnabled;
    public Bitmap defaultAvatar;
    public Bitmap adminAvatar;
    // Held strongly because SharedPreferences keeps its listeners only weakly.
    public final PreferenceChangeListener prefListener;
    public static ImageLoader instance;

    public static synchronized ImageLoader getInstance(Context context) {
        ImageLoader loader;
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        loader = instance;
        return loader;
    }

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
        this.memoryCache = new SizeLruCache((int) (Runtime.getRuntime().maxMemory() / 1024) / 8, (byte) 0);
        this.executor = Executors.newFixedThreadPool(6);
        for (int i = 0; i < this.locks.length; i++) {
            this.locks[i] = new Object();
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.localCopyEnabled = DeviceUtils.isLowEndDevice(this.context);
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, (byte) 18);
        PreferenceChangeListener prefListener = new PreferenceChangeListener(dispatcher, (byte) 5);
        SessionUtils.getPrefs().registerOnSharedPreferenceChangeListener(prefListener);
        this.prefListener = prefListener;
        Bitmap defaultBitmap = null;
        try {
            Bitmap original = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher);
            if (original != null) {
                if (original.getWidth() == 480 && original.getHeight() == 480) {
                    defaultBitmap = original;
                } else {
                    defaultBitmap = Bitmap.createScaledBitmap(original, 480, 480, true);
                    if (defaultBitmap != original) {
                        original.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.defaultAvatar = defaultBitmap;
        this.adminAvatar = this.defaultAvatar;
        this.executor.execute(new CacheGeneration(this, (byte) 1));
    }

    public void loadAvatar(ImageView target, String url) {
        load(url, target, ImageCategory.AVATAR);
    }

    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        float factor = Math.min(1.0f, Math.max(maxWidth / (float) width, maxHeight / (float) height));
        int scaledWidth = Math.max(1, Math.round(width * factor));
        int scaledHeight = Math.max(1, Math.round(height * factor));
        if (scaledWidth == width && scaledHeight == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    public void cancel(ImageView view) {
        if (view == null) {
            return;
        }
        this.viewKeys.remove(view);
        Object tag = view.getTag();
        if (tag instanceof String) {
            String key = (String) tag;
            synchronized (this.pendingLoads) {
                List list = (List) this.pendingLoads.get(key);
                if (list != null) {
                    list.removeIf(new ViewFilter(view, (byte) 2));
                    if (list.isEmpty()) {
                        this.pendingLoads.remove(key, list);
                    }
                }
            }
            if (key.startsWith("gif:") || isGifUrl(key)) {
                Glide.with(this.context).clear(new ViewClearTarget(view));
            }
        }
        view.setTag(null);
        view.setImageDrawable(null);
    }

    public void load(String rawUrl, ImageView target, ImageCategory cat) {
        load(rawUrl, target, cat, false, null);
    }

    public FlagResetter loadComposed(String url, ImageCategory category, int targetWidth, int targetHeight, BitmapCallback callback) {
        ImageCategory cat = category != null ? category : ImageCategory.IMAGE;
        RequestHolder holder = new RequestHolder(callback);
        String url2 = previewUrl(url, cat);
        if (url2.isEmpty()) {
            Bitmap placeholder = cat == ImageCategory.AVATAR ? this.defaultAvatar : null;
            TaskDispatchRunnable dispatchTask = new TaskDispatchRunnable(holder, placeholder, (byte) 6);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatchTask.run();
            } else {
                this.mainHandler.post(dispatchTask);
            }
            return new FlagResetter(holder, (byte) 0);
        }
        boolean isGif = isGifUrl(url2);
        String baseKey = cacheKey(url2, cat, isGif);
        int requestedW = Math.max(1, targetWidth);
        int requestedH = Math.max(1, targetHeight);

        String composeKey = new StringBuilder(baseKey).append("_compose_").append(requestedW).append("x").append(requestedH).toString();
        Bitmap cached = (Bitmap) this.memoryCache.get(composeKey);
        if (cached != null) {
            TaskDispatchRunnable dispatchTask2 = new TaskDispatchRunnable(holder, cached, (byte) 6);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatchTask2.run();
            } else {
                this.mainHandler.post(dispatchTask2);
            }
            return new FlagResetter(holder, (byte) 1);
        }

        boolean shouldStart;
        String finalUrl = url2;
        ImageCategory finalCat = cat;
        synchronized (this.pendingCompose) {
            List list = (List) this.pendingCompose.get(composeKey);
            shouldStart = list == null;
            if (list == null) {
                list = new ArrayList();
                this.pendingCompose.put(composeKey, list);
            }
            list.add(holder);
        }
        if (shouldStart) {
            this.executor.execute(new ThumbnailLoadTask(this, baseKey, finalUrl, finalCat, isGif, requestedW, requestedH, composeKey));
        }
        return new FlagResetter(holder, (byte) 2);
    }

    public void load(String rawUrl, ImageView target, ImageCategory cat, boolean keepExisting, ResultCallback callback) {
        if (target == null) {
            return;
        }
        if (rawUrl == null || rawUrl.trim().isEmpty()) {
            this.viewKeys.remove(target);
            if (cat == ImageCategory.AVATAR) {
                target.setImageBitmap(this.defaultAvatar);
            } else if (!keepExisting) {
                target.setImageBitmap(null);
            }
            if (callback != null) {
                callback.onResult(false);
                return;
            }
            return;
        }
        String url = previewUrl(rawUrl, cat);
        boolean isDefaultAdmin = rawUrl.contains("default_admin.png");
        if (isGifUrl(url)) {
            String key = cacheKey(url, cat, true);
            if (key.equals(this.viewKeys.get(target)) && target.getDrawable() != null) {
                if (callback != null) {
                    callback.onResult(true);
                    return;
                }
                return;
            }
            this.viewKeys.remove(target);
            Drawable drawable = keepExisting ? target.getDrawable() : null;
            Glide.with(target).clear(new ViewClearTarget(target));
            String gifTag = "gif:" + key;
            target.setTag(gifTag);
            if (drawable != null) {
                target.setImageDrawable(drawable);
            } else if (!keepExisting) {
                target.setImageBitmap(cat == ImageCategory.AVATAR ? this.defaultAvatar : null);
            }
            this.executor.execute(new ImageLoadTask(this, url, key, cat, gifTag, target, callback));
            return;
        }
        String origKey = cacheKey(url, cat, false);
        if (origKey.equals(this.viewKeys.get(target)) && target.getDrawable() != null) {
            if (callback != null) {
                callback.onResult(true);
                return;
            }
            return;
        }
        this.viewKeys.remove(target);
        target.setTag(origKey);
        Bitmap bitmap = (Bitmap) this.memoryCache.get(origKey);
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
            this.viewKeys.put(target, origKey);
            if (callback != null) {
                callback.onResult(true);
                return;
            }
            return;
        }
        if (cat == ImageCategory.AVATAR) {
            target.setImageBitmap(isDefaultAdmin ? this.adminAvatar : this.defaultAvatar);
        } else if (!keepExisting) {
            target.setImageBitmap(null);
        }
        synchronized (this.pendingLoads) {
            List list = (List) this.pendingLoads.get(origKey);
            if (list != null) {
                MotionPhotoTarget photoTarget = new MotionPhotoTarget(target, origKey, callback);
                list.add(photoTarget);
                return;
            }
            ArrayList arrayList = new ArrayList();
            MotionPhotoTarget photoTarget2 = new MotionPhotoTarget(target, origKey, callback);
            arrayList.add(photoTarget2);
            this.pendingLoads.put(origKey, arrayList);
        }
        this.executor.execute(new TaskRunnable4(this, url, (Object) origKey, cat, (byte) 9));
    }

    public static String previewUrl(String rawUrl, ImageCategory cat) {
        String url = normalizeUrl(rawUrl);
        if ((cat == ImageCategory.IMAGE || cat == ImageCategory.ACTIVITY || cat == ImageCategory.GRID) && isWallpaperPath(url)) {
            return url.replaceFirst("(?i)(?<!_preview)\\.(jpg|jpeg|png|webp|gif)(?=\\?|$)", "_preview.jpg");
        }
        return url;
    }

    public static ImageCategory categoryForUrl(String url) {
        if (url == null) {
            return ImageCategory.AVATAR;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.contains("/uploads/avatars") || lower.contains("_uploads_avatars_") || lower.contains("/avatars/")) {
            return ImageCategory.AVATAR;
        }
        return ImageCategory.IMAGE;
    }

    public static boolean isWallpaperPath(String url) {
        String path;
        if (url == null || url.trim().isEmpty() || (path = Uri.parse(url).getPath()) == null) {
            return false;
        }
        return path.startsWith("wallpaper_images/") || path.contains("/wallpaper_images/");
    }

    public static boolean isGifUrl(String url) {
        if (url == null) {
            return false;
        }
        // Only the part before the query or fragment counts
        int end2 = url.length();
        int q = url.indexOf(63);
        int h = url.indexOf(35);
        if (q >= 0) {
            end2 = Math.min(end2, q);
        }
        if (h >= 0) {
            end2 = Math.min(end2, h);
        }
        return end2 >= 4 && url.regionMatches(true, end2 - 4, ".gif", 0, 4);
    }

    /**
     * A local (content:// or file://) or gif url is shown as it is: there is no separate original
     * to load for it (the same urls the viewer's original loader skips).
     */
    public static boolean isOriginalSource(String url) {
        return url != null && (url.regionMatches(true, 0, "content://", 0, 10) || url.regionMatches(true, 0, "file://", 0, 7) || isGifUrl(url));
    }

    public String cacheKey(String url, ImageCategory cat, boolean isGif) {
        return buildKey(url, cat, isGif, cat != ImageCategory.AVATAR && localCopyEnabled(cat));
    }

    public boolean localCopyEnabled(ImageCategory cat) {
        return cat != ImageCategory.AVATAR && this.localCopyEnabled;
    }

    public String buildKey(String url, ImageCategory cat, boolean isGif, boolean localCopy) {
        String prefix;
        LruCache lruCache = this.activityCache;
        if (cat == ImageCategory.ACTIVITY) {
            lruCache.put(url, "A_");
        }
        String activityPrefix = (String) lruCache.get(url);
        if (activityPrefix != null) {
            prefix = activityPrefix;
        } else {
            boolean isAct = cat == ImageCategory.ACTIVITY;
            String lc = url == null ? "" : url.toLowerCase(Locale.ROOT).split("[?#]", 2)[0];
            prefix = (isAct || lc.contains("/photo_activities/") || lc.contains("/activity_banners/")) ? "A_" : lc.contains("/covers/") ? "C_" : lc.contains("/avatars/") ? "V_" : "";
        }
        String optionsKey = new StringBuilder().append(url).append('\u0001').append(cat.name()).append('\u0001').append(isGif).append('\u0001').append(localCopy).append(prefix).toString();
        LruCache lruCache2 = this.keyCache;
        String key = (String) lruCache2.get(optionsKey);
        if (key != null) {
            return key;
        }
        boolean isAvatar = cat == ImageCategory.AVATAR;
        StringBuilder sb = new StringBuilder(prefix);
        StringBuilder append = new StringBuilder().append(url).append("_");
        String catName = cat == ImageCategory.ACTIVITY ? "IMAGE" : cat.name();
        StringBuilder am = append.append(catName).append(isGif ? "_GIF" : "");
        String str = isAvatar ? "" : localCopy ? "_HDR" : "_SDR";
        StringBuilder hdr = am.append(str).append(isAvatar ? "_480" : "").append("_alpha_v2");
        String str2 = (isGif || cat == ImageCategory.ORIGINAL || localCopy) ? "" : "_rgb8888_v1";
        StringBuilder rgb = hdr.append(str2);
        String str3 = (isGif || !(cat == ImageCategory.IMAGE || cat == ImageCategory.ACTIVITY)) ? "" : "_preview_v2";
        String hash = md5Hex(rgb.append(str3).toString());
        sb.append(hash);
        String finalKey = sb.toString();
        lruCache2.put(optionsKey, finalKey);
        return finalKey;
    }

    public File cacheDir(ImageCategory cat, boolean isGif) {
        String dirName;
        if (cat == ImageCategory.AVATAR) {
            dirName = "avatars";
        } else if (isGif) {
            dirName = "gifs";
        } else {
            dirName = (cat == ImageCategory.ORIGINAL || cat == ImageCategory.WALLPAPER_ORIGINAL) ? "originals" : "images";
        }
        File dir = new File(this.context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // Prefixed keys live in their own folders; a file left in the old folder is moved over
    public File resolveFile(String key, ImageCategory cat, boolean isGif) {
        File oldFile;
        String subDir;
        if (key.startsWith("A_")) {
            subDir = "activity_images";
        } else if (key.startsWith("C_")) {
            subDir = "cover_images";
        } else {
            subDir = key.startsWith("V_") ? "avatars" : null;
        }
        if (subDir == null) {
            return new File(cacheDir(cat, isGif), key);
        }
        File newDir = new File(this.context.getCacheDir(), subDir);
        if (!newDir.exists()) {
            newDir.mkdirs();
        }
        File newFile2 = new File(newDir, key);
        if (!newFile2.exists() && (oldFile = new File(cacheDir(cat == ImageCategory.ACTIVITY ? ImageCategory.IMAGE : cat, isGif), key.substring(2))).isFile() && !Files.isSymbolicLink(oldFile.toPath())) {
            try {
                Files.move(oldFile.toPath(), newFile2.toPath());
            } catch (IOException e) {
            }
        }
        return newFile2;
    }

    // Cache lookups under the names that the background tasks call them by: the cache key of a
    // url, a local original copy, and the key of a downloaded image (with or without hdr).
    public String resolveCachePath(String url, ImageCategory cat, boolean isGif) {
        return cacheKey(url, cat, isGif);
    }

    public File findLocalFile(String url) {
        return findOriginal(url);
    }

    public String fetchRemote(String url, boolean preserveHdr) {
        return hdrKey(url, preserveHdr);
    }

    public Bitmap decodeBitmap(String url, String key, ImageCategory cat, boolean isGif) {
        return loadSync(url, key, cat, isGif);
    }

    public static boolean copyAtomic(File source, File target) {
        File tmp = null;
        try {
            tmp = File.createTempFile("image-", ".tmp", target.getParentFile());
            Files.copy(source.toPath(), tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
        }
    }

    public File findOriginal(String url) {
        ImageCategory original = ImageCategory.ORIGINAL;
        boolean[] appendHdr = {localCopyEnabled(original), !localCopyEnabled(original)};
        for (boolean preserveHdr : appendHdr) {
            File legacy = resolveFile(buildKey(url, original, false, preserveHdr), original, false);
            if (legacy.isFile() && legacy.length() > 0) {
                return legacy;
            }
        }
        return null;
    }

    public File tryCopyOriginal(String url) {
        boolean[] appendHdr = {true, false};
        for (boolean preserveHdr : appendHdr) {
            File src = resolveFile(hdrKey(url, preserveHdr), ImageCategory.IMAGE, false);
            if (src.isFile()) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(src.getAbsolutePath(), o);
                if (o.outWidth > 0 && o.outHeight > 0 && (preserveHdr || (o.outWidth > 0 && o.outHeight > 0 && (float) o.outHeight / o.outWidth >= 2.2f))) {
                    ImageCategory original = ImageCategory.ORIGINAL;
                    File dest = resolveFile(cacheKey(url, original, false), original, false);
                    if (copyAtomic(src, dest)) {
                        return dest;
                    }
                }
            }
        }
        return null;
    }

    public String hdrKey(String url, boolean preserveHdr) {
        String typePrefix;
        String key = buildKey(url, ImageCategory.IMAGE, false, preserveHdr);
        if (key.startsWith("A_")) {
            typePrefix = "A_";
        } else if (key.startsWith("C_")) {
            typePrefix = "C_";
        } else {
            typePrefix = key.startsWith("V_") ? "V_" : "";
        }
        return new StringBuilder(typePrefix).append(md5Hex(new StringBuilder().append(url).append("_IMAGE").append(preserveHdr ? "_HDR" : "_SDR").append("_alpha_v2").append(preserveHdr ? "" : "_rgb8888_v1").toString())).toString();
    }

    public static String md5Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            return SessionUtils.toHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(value.hashCode());
        }
    }

    public Bitmap loadSync(String url, String key, ImageCategory cat, boolean isGif) {
        try {
            ImageCacheGlideModule.initLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        if (isGif) {
            return downloadGif(url, key, cat) != null ? decodeFile(cat, resolveFile(key, cat, true), null) : null;
        }
        synchronized (this.locks[(url.hashCode() & Integer.MAX_VALUE) % this.locks.length]) {
            Bitmap bitmap = decodeFile(cat, resolveFile(key, cat, false), null);
            if (bitmap != null) {
                File orig = findOriginal(url);
                if (orig != null) {
                    this.gifSizeCache.put(url, orig.length());
                }
                return bitmap;
            }
            File source = findOriginal(url);
            if (source == null) {
                source = tryCopyOriginal(url);
            }
            if (source != null) {
                Bitmap bitmap2 = decodeFile(cat, source, url);
                if (bitmap2 != null) {
                    this.gifSizeCache.put(url, source.length());
                    cacheBitmap(bitmap2, source, key, cat);
                    return bitmap2;
                }
            }
            if (cat != ImageCategory.ORIGINAL && cat != ImageCategory.WALLPAPER_ORIGINAL && cat != ImageCategory.AVATAR) {
                File hdrFile = resolveFile(hdrKey(url, localCopyEnabled(cat)), cat, false);
                Bitmap bitmap3 = decodeFile(cat, hdrFile, null);
                if (bitmap3 != null) {
                    writeCompressed(bitmap3, key, cat);
                    return bitmap3;
                }
            }
            ImageCategory original = ImageCategory.ORIGINAL;
            File downloadFile = resolveFile(cacheKey(url, original, false), original, false);
            Bitmap bitmap4 = downloadAndDecode(cat, downloadFile, url);
            if (bitmap4 != null) {
                cacheBitmap(bitmap4, downloadFile, key, cat);
            }
            return bitmap4;
        }
    }

    public Bitmap downloadAndDecode(ImageCategory cat, File rawFile, String url) {
        File tmp = null;
        if (MotionPhotoCache.isLiveUri(url)) {
            try {
                String darkKey = MotionPhotoCache.cacheKey(url);
                synchronized (MotionPhotoCache.pendingLoads) {
                    LatchHolder holder = (LatchHolder) MotionPhotoCache.pendingLoads.get(darkKey);
                    if (holder == null) {
                        HashMap hashMap = MotionPhotoCache.pendingLoads;
                        LatchHolder holder2 = new LatchHolder();
                        hashMap.put(darkKey, holder2);
                    } else {
                        holder.refCount++;
                    }
                }
            } catch (IOException e) {
            }
        }
        try {
            tmp = File.createTempFile("image-", ".tmp", rawFile.getParentFile());
            if (!downloadTo(tmp, url)) {
                return null;
            }
            Bitmap decoded = decodeFile(cat, tmp, url);
            if (decoded != null) {
                try {
                    Files.move(tmp.toPath(), rawFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                }
            }
            return decoded;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
            MotionPhotoCache.release(url);
        }
    }

    public File downloadGif(String url, String key, ImageCategory cat) {
        try {
            ImageCacheGlideModule.initLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        synchronized (this.locks[(key.hashCode() & Integer.MAX_VALUE) % this.locks.length]) {
            File file = resolveFile(key, cat, true);
            if (!file.isFile() || file.length() <= 0) {
                File tmp = null;
                try {
                    try {
                        // Reuse the copy Glide already has on disk before downloading again
                        DiskCache diskCache = ImageCacheGlideModule.getDiskCache(this.context);
                        GlideUrl glideKey = new GlideUrl(url);
                        File cached = diskCache.get(glideKey);
                        tmp = File.createTempFile("gif-", ".tmp", file.getParentFile());
                        if (cached == null || !cached.isFile() || cached.length() <= 0) {
                            if (!downloadTo(tmp, url)) {
                                return null;
                            }
                        } else {
                            Files.copy(cached.toPath(), tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            tmp.setLastModified(cached.lastModified());
                        }
                        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        if (cached != null) {
                            DiskCache diskCache2 = ImageCacheGlideModule.getDiskCache(this.context);
                            GlideUrl evictKey = new GlideUrl(url);
                            diskCache2.delete(evictKey);
                        }
                        return file;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                } finally {
                    if (tmp != null) {
                        tmp.delete();
                    }
                }
            }
            return file;
        }
    }

    public boolean downloadTo(File tmp, String url) throws IOException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            if (conn.getResponseCode() != 200) {
                return false;
            }
            long contentLength = conn.getContentLengthLong();
            // Refuse anything larger than 64 MB
            if (contentLength > 67108864L) {
                return false;
            }
            long total = 0;
            try (InputStream in = conn.getInputStream();
                 FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    total += read;
                    if (total > 67108864L) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                }
            }
            if (total == 0 || (contentLength >= 0 && total != contentLength)) {
                return false;
            }
            gifSizeCache.put(url, total);
            return true;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public Bitmap decodeFile(ImageCategory cat, File file, String url) {
        LruCache hdrCache = this.hdrCache;
        if (!file.exists()) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts2.inSampleSize = sampleSizeFor(opts, cat);
            if (!localCopyEnabled(cat)) {
                opts2.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts2);
            if (bitmap == null) {
                file.delete();
                return null;
            }
            if (url != null && cat != ImageCategory.AVATAR && hdrCache.get(url) == null) {
                boolean isHdr = HdrImageDetector.hasHdrBitmap(bitmap) || HdrImageDetector.isHdrColorSpace(opts.outColorSpace) || HdrImageDetector.isHdrFile(file);
                hdrCache.put(url, isHdr);
            }
            if (!localCopyEnabled(cat) && Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()) {
                GainmapUtils.release(bitmap);
            }
            Bitmap resized = resizeForCategory(bitmap, cat);
            if (resized != bitmap) {
                bitmap.recycle();
            }
            return resized;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    public void cacheBitmap(Bitmap bitmap, File src, String key, ImageCategory cat) {
        if (cat == ImageCategory.ORIGINAL || cat == ImageCategory.WALLPAPER_ORIGINAL) {
            return;
        }
        if (cat == ImageCategory.GRID) {
            if (!localCopyEnabled(cat) || !HdrImageDetector.hasHdrBitmap(bitmap)) {
                writeCompressed(bitmap, key, cat);
            }
        } else if (localCopyEnabled(cat) && src.isFile()) {
            copyAtomic(src, resolveFile(key, cat, false));
        } else {
            writeCompressed(bitmap, key, cat);
        }
    }

    // Compresses to at most 2 MB: PNG for bitmaps with alpha, JPEG otherwise, shrinking by 15% when needed
    public void writeCompressed(Bitmap bitmap, String key, ImageCategory cat) {
        byte[] data = null;
        Bitmap src = bitmap;
        File target = resolveFile(key, cat, false);
        try {
            if (bitmap.hasAlpha()) {
                for (int attempts = 0; attempts < 12; attempts++) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    src.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    data = stream.toByteArray();
                    if (data.length <= 2097152) {
                        break;
                    }
                    int w = src.getWidth();
                    int h = src.getHeight();
                    int nw = Math.max(120, (int) (w * 0.85f));
                    int nh = Math.max(120, (int) (h * 0.85f));
                    if (nw == w && nh == h) {
                        break;
                    }
                    Bitmap scaled = Bitmap.createScaledBitmap(src, nw, nh, true);
                    Bitmap previous = src;
                    src = scaled;
                    recycleIfUnused(bitmap, previous, scaled);
                }
            } else {
                int quality = 90;
                int attempts = 0;
                while (true) {
                    if (attempts >= 12) {
                        ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
                        src.compress(Bitmap.CompressFormat.JPEG, 70, stream3);
                        data = stream3.toByteArray();
                        break;
                    }
                    ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                    src.compress(Bitmap.CompressFormat.JPEG, quality, stream2);
                    data = stream2.toByteArray();
                    if (data.length <= 2097152) {
                        break;
                    }
                    if (quality > 50) {
                        quality -= 10;
                        attempts++;
                        continue;
                    }
                    int w2 = src.getWidth();
                    int h2 = src.getHeight();
                    int nw2 = Math.max(120, (int) (w2 * 0.85f));
                    int nh2 = Math.max(120, (int) (h2 * 0.85f));
                    if (nw2 == w2 && nh2 == h2) {
                        break;
                    }
                    Bitmap scaled = Bitmap.createScaledBitmap(src, nw2, nh2, true);
                    Bitmap previous = src;
                    src = scaled;
                    recycleIfUnused(bitmap, previous, scaled);
                    quality = 85;
                    attempts++;
                }
            }
        } finally {
            recycleIfUnused(bitmap, src, null);
        }
        if (data != null) {
            File tmp = null;
            try {
                tmp = File.createTempFile("image-", ".tmp", target.getParentFile());
                Files.write(tmp.toPath(), data);
                Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (tmp != null) {
                    tmp.delete();
                }
            }
        }
    }

    public static Bitmap resizeForCategory(Bitmap bitmap, ImageCategory cat) {
        if (cat == ImageCategory.AVATAR) {
            if (bitmap.getWidth() != 480 || bitmap.getHeight() != 480) {
                return Bitmap.createScaledBitmap(bitmap, 480, 480, true);
            }
            return bitmap;
        }
        if (cat == ImageCategory.ORIGINAL || cat == ImageCategory.WALLPAPER_ORIGINAL || cat == ImageCategory.GRID || ((cat == ImageCategory.IMAGE || cat == ImageCategory.ACTIVITY) && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && ((float) bitmap.getHeight()) / bitmap.getWidth() >= 2.2f)) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 1024 && h <= 1024) {
            return bitmap;
        }
        float scale = 1024.0f / (w > h ? w : h);
        return Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
    }

    public static int sampleSizeFor(BitmapFactory.Options opts, ImageCategory cat) {
        if (cat == ImageCategory.GRID) {
            return computeSampleSize(opts, 768, 262144L, 1);
        }
        if (cat == ImageCategory.ORIGINAL || cat == ImageCategory.WALLPAPER_ORIGINAL) {
            return computeSampleSize(opts, 8192, 8000000L, 1);
        }
        int sampleSize = 1;
        if ((cat == ImageCategory.IMAGE || cat == ImageCategory.ACTIVITY) && opts.outWidth > 0 && opts.outHeight > 0 && ((float) opts.outHeight) / opts.outWidth >= 2.2f) {
            // Tall images keep up to 8192 px of height but at most 1024 px of width
            long tallW = opts.outWidth;
            long tallH = opts.outHeight;
            while (true) {
                long sw = (tallW + sampleSize - 1) / sampleSize;
                if (sw <= 1024L) {
                    long sh = (tallH + sampleSize - 1) / sampleSize;
                    if (sh <= 8192L && sw * sh <= 2097152L) {
                        return sampleSize;
                    }
                }
                sampleSize *= 2;
            }
        }
        int maxDimension = cat == ImageCategory.AVATAR ? 480 : 1024;
        int maxDimension2 = cat == ImageCategory.AVATAR ? 480 : 1024;
        int w = opts.outWidth;
        int h = opts.outHeight;
        if (h > maxDimension2 || w > maxDimension) {
            int halfH = h / 2;
            int halfW = w / 2;
            while (halfH / sampleSize >= maxDimension2 && halfW / sampleSize >= maxDimension) {
                sampleSize *= 2;
            }
        }
        return computeSampleSize(opts, maxDimension * 2, maxDimension * 4L * maxDimension2, sampleSize);
    }

    public static int computeSampleSize(BitmapFactory.Options opts, int maxSide, long maxPixels, int sizeStep) {
        int sampleSize = sizeStep;
        long w = Math.max(1, opts.outWidth);
        long h = Math.max(1, opts.outHeight);
        while (true) {
            int sampleSize2 = sampleSize;
            long sw = (w + sampleSize2) - 1;
            sw /= sampleSize2;
            if (sw <= maxSide) {
                long sh = (h + sampleSize2) - 1;
                sh /= sampleSize2;
                if (sh <= maxSide) {
                    if (sw * sh <= maxPixels) {
                        return sampleSize2;
                    }
                    sampleSize = sampleSize2 * 2;
                } else {
                    sampleSize = sampleSize2 * 2;
                }
            } else {
                sampleSize = sampleSize2 * 2;
            }
        }
    }

    public static void recycleIfUnused(Bitmap original, Bitmap candidate, Bitmap result) {
        if (candidate != original && candidate != result && !candidate.isRecycled()) {
            candidate.recycle();
        }
    }

    public static String normalizeUrl(String url) {
        String normalized;
        if (url == null) {
            return "";
        }
        normalized = url.trim();
        if (!normalized.isEmpty()) {
            String trimmed = normalized.trim();
            if (trimmed.regionMatches(true, 0, "http://", 0, 7) || trimmed.regionMatches(true, 0, "https://", 0, 8)) {
                normalized = trimmed;
            } else if (normalized.startsWith("/")) {
                normalized = "https://media.example/" + normalized;
            } else {
                normalized = "https://media.example//" + normalized;
            }
        }
        return normalized;
    }
}
