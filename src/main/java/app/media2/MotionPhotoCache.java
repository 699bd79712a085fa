/*
 * Extracts and caches the video embedded in motion-photo JPEGs. getMotionPhoto first checks an
 * in-memory LRU of up to 24 entries. It then checks a per-key trio of .jpg, .mp4 and .meta files
 * in the app cache directory. Only after both miss does it read the source from a content or file
 * URI, a locally found original, or HTTP. parseVideoInfo locates the trailing MP4 from XMP
 * metadata and reads its duration from the moov/mvhd boxes. The .meta file stores those results so
 * later disk hits skip reparsing, and all disk checks and writes run under LOCK.
 */
package app.media2;

import app.result.ImageSourceResult;
import Logs.Logger2;

import app.galaxy.ui.TaskRunner;
import app.ui.RecordHeader;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MotionPhotoCache {

    /**
     * Upper bound (32 MiB) on a whole motion photo. It is enforced when reading files and streams,
     * when parsing, and when validating a meta file.
     */
    private static final int MAX_BITMAP_SIZE = 32 * 1024 * 1024;
    /**
     * Longest accepted clip in milliseconds. parseVideoInfo rejects longer mvhd durations, and
     * loadCached rejects meta durations above it.
     */
    private static final int MAX_VIDEO_DURATION = 5000;
    /**
     * Once the cache directory holds more than this, evictOldFiles deletes the oldest files until
     * the total is at most CACHE_TRIM_BYTES.
     */
    private static final int MAX_CACHE_BYTES = 80 * 1024 * 1024;
    private static final int CACHE_TRIM_BYTES = 60 * 1024 * 1024;

    /**
     * Serializes the disk check-then-write sequence, so two threads never write the same key's
     * files at the same time.
     */
    public static final Object LOCK = new Object();
    /**
     * The map is access-ordered because the third constructor argument is true. Each get moves its
     * entry to the end, so the first key is the least recently used one, which putCache evicts.
     */
    public static final LinkedHashMap<String, CacheFilePair> recentCache =
            new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Holds one latch holder per cache key. getMotionPhoto waits on the holder's latch, and
     * release counts it down when the holder's refCount drops to zero.
     */
    public static final HashMap<String, LatchHolder> pendingLoads = new HashMap<>();
    /**
     * Set by the first scheduleCleanup call so that later calls start no further cleanup thread
     * while it stays true.
     */
    public static final AtomicBoolean cleanupScheduled = new AtomicBoolean();

    /**
     * Matches the older XMP form. Its captured digits are used as the byte length of the video at
     * the end of the file.
     */
    public static final Pattern microVideoOffsetPattern =
            Pattern.compile("(?:GCamera|Camera):MicroVideoOffset=[\"'](\\d+)[\"']");
    /**
     * Marks an XMP item as the motion-photo video. It is also used on its own to recognise a
     * motion photo.
     */
    public static final Pattern motionPhotoSemanticPattern =
            Pattern.compile("[A-Za-z]+:(?:Item)?Semantic=[\"']MotionPhoto[\"']");
    /**
     * Its digits are used as the video length only when they appear inside an Item tag that also
     * matches motionPhotoSemanticPattern.
     */
    public static final Pattern itemLengthPattern =
            Pattern.compile("[A-Za-z]+:(?:Item)?Length=[\"'](\\d+)[\"']");
    /**
     * DOTALL lets a single Item tag's attributes span several lines of the XMP text.
     */
    public static final Pattern itemTagPattern =
            Pattern.compile("<(?:[A-Za-z]+:)?Item\\b[^>]*>", Pattern.DOTALL);

    /**
     * Matches only URIs ending in "#live", in any letter case.
     */
    public static boolean isLiveUri(String uri) {
        return uri != null && uri.toLowerCase(Locale.ROOT).endsWith("#live");
    }

    /**
     * Drops one reference to the pending load for this URI. When the count reaches zero, the
     * holder is removed and its latch is counted down, waking any getMotionPhoto still waiting.
     * Non-live URIs and key failures are silently ignored.
     */
    public static void release(String uri) {
        if (!isLiveUri(uri)) return;
        try {
            String key = cacheKey(uri);
            synchronized (pendingLoads) {
                LatchHolder holder = pendingLoads.get(key);
                if (holder == null) return;
                if (--holder.refCount == 0) {
                    pendingLoads.remove(key);
                    holder.latch.countDown();
                }
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns the cached image and video files for a URI, or null when the source is not a usable
     * motion photo. IOExceptions escape unchecked through sneakyThrow.
     */
    public static CacheFilePair getMotionPhoto(Context context, String uri) {
        try {
            CacheFilePair cached = getCachedEntry(uri);
            if (cached != null) return cached;

            String key = cacheKey(uri);
            // Files live in a motion_photos subdirectory of the cache dir and are named by the
            // 64-character hex key.
            File cacheDirectory = new File(context.getCacheDir(), "motion_photos");
            if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
                Logger2.warn("无法创建实况图缓存");
                return null;
            }
            File imagePath = new File(cacheDirectory, key + ".jpg");
            File videoPath = new File(cacheDirectory, key + ".mp4");
            File metaPath = new File(cacheDirectory, key + ".meta");

            // On a disk hit, all three files are touched so that evictOldFiles, which deletes the
            // oldest first, keeps entries that are in use.
            synchronized (LOCK) {
                CacheFilePair disk = loadCached(imagePath, videoPath, metaPath);
                if (disk != null) {
                    long now = System.currentTimeMillis();
                    imagePath.setLastModified(now);
                    videoPath.setLastModified(now);
                    metaPath.setLastModified(now);
                    putCache(key, disk);
                    scheduleCleanup(cacheDirectory);
                    return disk;
                }
            }

            LatchHolder existing = null;
            synchronized (pendingLoads) {
                existing = pendingLoads.get(key);
            }
            // If another load is registered for this key, this waits up to 20 seconds for its
            // latch. A timeout simply falls through to the recheck and a fresh load, and an
            // interrupt restores the thread's flag.
            if (existing != null) {
                try {
                    existing.latch.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
            // The disk is rechecked because the awaited load may have written the files in the
            // meantime.
            synchronized (LOCK) {
                CacheFilePair disk = loadCached(imagePath, videoPath, metaPath);
                if (disk != null) {
                    long now = System.currentTimeMillis();
                    imagePath.setLastModified(now);
                    videoPath.setLastModified(now);
                    metaPath.setLastModified(now);
                    putCache(key, disk);
                    scheduleCleanup(cacheDirectory);
                    return disk;
                }
            }

            ImageSourceResult loaded = null;
            // Content and file URIs are opened through the ContentResolver; any other string is
            // treated as a network URL.
            if (uri.startsWith("content://") || uri.startsWith("file://")) {
                loaded = readFromUri(context, Uri.parse(uri));
            } else {
                // A readable cached image decides the result; only a missing one falls back to the network.
                boolean cachedFileRead = false;
                File imageFile = ImageLoader.getInstance(context).findOriginal(ImageLoader.normalizeUrl(uri));
                if (imageFile != null) {
                    try {
                        // A FileNotFoundException leaves cachedFileRead false, so the code falls
                        // back to HTTP. Other IOExceptions propagate, and an unparsable original
                        // yields null rather than a download.
                        byte[] bytes = readFileBytes(imageFile);
                        RecordHeader info = parseVideoInfo(bytes);
                        cachedFileRead = true;
                        if (info != null) {
                            loaded = new ImageSourceResult(
                                    bytes,
                                    info,
                                    (byte) 13);
                        }
                    } catch (FileNotFoundException ignored) {}
                }
                if (!cachedFileRead) {
                    // The connection follows redirects, with a 10-second connect timeout and a
                    // 20-second read timeout.
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.setInstanceFollowRedirects(true);
                    try (InputStream inputStream = connection.getInputStream()) {
                        loaded = readMotionPhoto(inputStream);
                    } finally {
                        connection.disconnect();
                    }
                }
            }
            if (loaded == null) return null;

            CacheFilePair pair;
            synchronized (LOCK) {
                // Checked again under LOCK so that files written by a concurrent load are reused
                // rather than overwritten.
                pair = loadCached(imagePath, videoPath, metaPath);
                if (pair == null) {
                    byte[] sourceBytes = (byte[]) loaded.bytes;
                    try (FileOutputStream imageOutput = new FileOutputStream(imagePath)) {
                        imageOutput.write(sourceBytes, 0, sourceBytes.length);
                    }
                    // The .jpg receives every source byte, while the .mp4 receives the tail
                    // starting at the header's size field. For example, a 3,000,000-byte source
                    // with a start of 2,000,000 gives a 1,000,000-byte video, the exact length
                    // loadCached later expects.
                    byte[] videoSource = (byte[]) loaded.bytes;
                    int videoStart = ((RecordHeader) loaded.header).size;
                    try (FileOutputStream videoOutput = new FileOutputStream(videoPath)) {
                        videoOutput.write(videoSource, videoStart, videoSource.length - videoStart);
                    }
                    // The meta file is written last, after both data files exist at their final
                    // sizes.
                    writeMetaFile(metaPath, ((byte[]) loaded.bytes).length, (RecordHeader) loaded.header);
                    pair = new CacheFilePair(imagePath, videoPath);
                    // Eviction runs after the write and skips the three files just created.
                    evictOldFiles(cacheDirectory, imagePath, videoPath, metaPath);
                }
                putCache(key, pair);
                scheduleCleanup(cacheDirectory);
            }
            return pair;
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * A memory hit counts only while both files still exist. Otherwise the stale entry is removed
     * and null returned, as it also is when the key cannot be computed.
     */
    public static CacheFilePair getCachedEntry(String uri) {
        String key;
        try {
            key = cacheKey(uri);
        } catch (IOException ignored) {
            return null;
        }
        CacheFilePair pair;
        synchronized (recentCache) {
            pair = recentCache.get(key);
        }
        if (pair != null && pair.sourceFile.isFile() && pair.targetFile.isFile()) {
            return pair;
        }
        synchronized (recentCache) {
            recentCache.remove(key);
            return null;
        }
    }

    public static void putCache(String key, CacheFilePair pair) {
        synchronized (recentCache) {
            recentCache.put(key, pair);
            // Adding a 25th entry evicts the least recently accessed one.
            if (recentCache.size() > 24) {
                recentCache.remove(recentCache.keySet().iterator().next());
            }
        }
    }

    public static String cacheKey(String uri) throws IOException {
        String identity = uri;
        if (isLiveUri(uri)) {
            identity = uri.substring(0, uri.lastIndexOf('#'));
            if (identity.startsWith("http://") || identity.startsWith("https://")) {
                int query = identity.indexOf('?');
                if (query >= 0) identity = identity.substring(0, query);
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(identity.getBytes(StandardCharsets.UTF_8));
            StringBuilder value = new StringBuilder(digest.length * 2);
            for (byte digestValue : digest) {
                value.append(String.format(Locale.ROOT, "%02x", digestValue & 0xff));
            }
            return value.toString();
        } catch (Exception exception) {
            throw new IOException("无法缓存实况图", exception);
        }
    }

    /**
     * The meta file is tried first as a fast path. Failing that, the image is reparsed and the
     * meta file rebuilt.
     */
    public static CacheFilePair loadCached(File imagePath, File videoPath, File metaPath) {
        if (imagePath.isFile() && videoPath.isFile()) {
            if (metaPath.isFile()) {
                try (DataInputStream metaInput = new DataInputStream(new FileInputStream(metaPath))) {
                    int version = metaInput.readInt();
                    long totalSize = metaInput.readLong();
                    int videoStartOffset = metaInput.readInt();
                    long duration = metaInput.readLong();

                    // Every stored value must be in range and agree with the files. For example, a
                    // total of 3,000,000 with a start of 2,000,000 requires a 3,000,000-byte image
                    // and a 1,000,000-byte video.
                    if (version == 1
                            && totalSize > videoStartOffset
                            && totalSize <= MAX_BITMAP_SIZE
                            && videoStartOffset > 0
                            && duration > 0
                            && duration <= MAX_VIDEO_DURATION
                            && imagePath.length() == totalSize
                            && videoPath.length() == totalSize - videoStartOffset) {
                        return new CacheFilePair(imagePath, videoPath);
                    }
                } catch (IOException ignored) {}
            }
            // Fallback path, taken when the meta file is missing, unreadable or inconsistent. It
            // accepts the pair only if the reparsed video length matches the video file, then
            // rewrites the meta file. An IOException returns null.
            try {
                byte[] bytes = readFileBytes(imagePath);
                RecordHeader info = parseVideoInfo(bytes);
                if (info != null && videoPath.length() == bytes.length - info.size) {
                    writeMetaFile(metaPath, bytes.length, info);
                    return new CacheFilePair(imagePath, videoPath);
                }
            } catch (IOException ignored) {}
        }
        return null;
    }

    /**
     * Compares two files in 8 KiB chunks. For each chunk of the first file, the second is read
     * until the same count is filled, and a short second file returns false. When the first file
     * ends, the files are equal only if the second is also at its end.
     */
    public static boolean filesEqual(File file1, File file2) throws IOException {
        try (InputStream stream1 = new FileInputStream(file1);
             InputStream stream2 = new FileInputStream(file2)) {
            byte[] buffer1 = new byte[8192];
            byte[] buffer2 = new byte[8192];
            while (true) {
                int count = stream1.read(buffer1);
                if (count == -1) return stream2.read() == -1;
                for (int offset = 0; offset < count; ) {
                    int read = stream2.read(buffer2, offset, count - offset);
                    if (read < 0) return false;
                    offset += read;
                }
                for (int i = 0; i < count; i++) {
                    if (buffer1[i] != buffer2[i]) return false;
                }
            }
        }
    }

    // Meta file layout: format version, total size, video start offset, duration in ms.
    public static void writeMetaFile(File metaFile, long totalBytes, RecordHeader header)
            throws IOException {
        // The field order must match the reads in loadCached. header.size fills the video-start
        // slot and header.offset fills the duration slot.
        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(metaFile))) {
            output.writeInt(1);
            output.writeLong(totalBytes);
            output.writeInt(header.size);
            output.writeLong(header.offset);
        }
    }

    /**
     * Reads a whole file of at most 32 MiB into memory, with the size taken from the file channel.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        try (FileInputStream input = new FileInputStream(file);
             DataInputStream dataInput = new DataInputStream(input)) {
            long size = input.getChannel().size();
            if (size > MAX_BITMAP_SIZE) {
                throw new IOException("实况图不能超过 32MB");
            }
            // The cast to int cannot overflow because size has already been capped at 32 MiB.
            byte[] bytes = new byte[(int) size];
            dataInput.readFully(bytes);
            // A further readable byte means the file grew after its size was taken. If it shrank
            // instead, readFully throws EOFException.
            if (dataInput.read() != -1) throw new IOException("实况图文件已变化，请重试");
            return bytes;
        }
    }

    /**
     * A null stream from the resolver becomes an IOException, which is rethrown unchecked like any
     * other I/O error.
     */
    public static ImageSourceResult readFromUri(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream == null) throw new IOException("无法读取实况图");
            return readMotionPhoto(inputStream);
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Buffers at most the first 256 KiB and checks it, so a non-motion photo is rejected without
     * reading the rest. It then reads the remainder, returning null past 32 MiB, and parses the
     * full bytes.
     */
    public static ImageSourceResult readMotionPhoto(InputStream inputStream)
            throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (output.size() < 256 * 1024) {
            // Each read is capped so the prefix never grows beyond 256 KiB.
            int count = inputStream.read(buffer, 0, Math.min(buffer.length, 256 * 1024 - output.size()));
            if (count < 0) break;
            output.write(buffer, 0, count);
        }
        if (!isMotionPhotoJpeg(output.toByteArray())) return null;

        int count;
        while ((count = inputStream.read(buffer)) >= 0) {
            if (output.size() + count > MAX_BITMAP_SIZE) {
                Logger2.warn("实况图不能超过 32MB");
                return null;
            }
            output.write(buffer, 0, count);
        }
        byte[] bytes = output.toByteArray();
        RecordHeader info = parseVideoInfo(bytes);
        if (info != null) {
            return new ImageSourceResult(bytes, info,
                    (byte) 13);
        }
        Logger2.warn("实况图视频数据无效");
        return null;
    }

    /**
     * Requires at least 8 bytes starting with the JPEG start marker FF D8. Decoding as ISO-8859-1
     * maps each byte to one char, so the patterns run directly over the raw header bytes.
     */
    public static boolean isMotionPhotoJpeg(byte[] bytes) {
        if (bytes.length < 8
                || (bytes[0] & 0xff) != 0xff
                || (bytes[1] & 0xff) != 0xd8) {
            return false;
        }
        String xmp = new String(bytes, 0, Math.min(bytes.length, 256 * 1024), StandardCharsets.ISO_8859_1);
        // An explicit MotionPhoto="0" rules the file out even when the other markers are present.
        return !xmp.contains("MotionPhoto=\"0\"")
                && (microVideoOffsetPattern.matcher(xmp).find()
                || motionPhotoSemanticPattern.matcher(xmp).find());
    }

    /**
     * Returns the video start offset and the duration in milliseconds, or null if the bytes are
     * not a valid motion photo. Digits that do not fit in an int raise an IOException.
     */
    public static RecordHeader parseVideoInfo(byte[] bytes) throws IOException {
        if (!isMotionPhotoJpeg(bytes)) return null;
        if (bytes.length > MAX_BITMAP_SIZE) {
            Logger2.warn("实况图不能超过 32MB");
            return null;
        }

        String xmp = new String(bytes, 0, Math.min(bytes.length, 256 * 1024), StandardCharsets.ISO_8859_1);
        int videoSize = 0;
        Matcher itemMatcher = itemTagPattern.matcher(xmp);
        // The length from a MotionPhoto Item tag takes priority. MicroVideoOffset is consulted
        // only if no such length was found.
        while (itemMatcher.find()) {
            String item = itemMatcher.group();
            if (motionPhotoSemanticPattern.matcher(item).find()) {
                Matcher lengthMatcher = itemLengthPattern.matcher(item);
                if (lengthMatcher.find()) {
                    try {
                        videoSize = Integer.parseInt(lengthMatcher.group(1));
                    } catch (NumberFormatException exception) {
                        throw new IOException("实况图视频数据无效", exception);
                    }
                    break;
                }
            }
        }
        if (videoSize == 0) {
            Matcher matcher = microVideoOffsetPattern.matcher(xmp);
            if (matcher.find()) {
                try {
                    videoSize = Integer.parseInt(matcher.group(1));
                } catch (NumberFormatException exception) {
                    throw new IOException("实况图视频数据无效", exception);
                }
            }
        }
        // The video length must be at least 32 bytes and shorter than the whole file.
        if (videoSize < 32 || videoSize >= bytes.length) {
            Logger2.warn("实况图视频数据无效");
            return null;
        }

        // For example, a 3,000,000-byte file with a video length of 1,000,000 gives a video
        // starting at byte 2,000,000.
        int offset = bytes.length - videoSize;
        // The video must open with an ftyp box, whose type sits four bytes past the box start.
        if (!matchesFourCc(bytes, offset + 4, "ftyp")) {
            Logger2.warn("实况图视频数据无效");
            return null;
        }

        // Walk the top-level boxes to the first moov, then take the duration from its mvhd box.
        long duration = -1;
        int p = offset;
        boxScan:
        while (p <= bytes.length - 8) {
            // readBoxSize returns -1 for a box running past the end of the data, so the size check
            // below stops the scan.
            long value = readBoxSize(p, bytes, bytes.length);
            // A 32-bit size of 1 means a 64-bit size follows the type, which makes the header 16
            // bytes.
            int headerSize = readUint32(bytes, p) == 1 ? 16 : 8;
            if (value < headerSize) break;
            if (!matchesFourCc(bytes, p + 4, "moov")) {
                p += (int) value;
                continue;
            }
            // Children are bounded by the end of the moov box, not by the end of the file.
            int length = p + (int) value;
            int child = p + headerSize;
            while (child <= length - 8) {
                long childSize = readBoxSize(child, bytes, length);
                int childHeader = readUint32(bytes, child) == 1 ? 16 : 8;
                if (childSize < childHeader) break;
                if (!matchesFourCc(bytes, child + 4, "mvhd")) {
                    child += (int) childSize;
                    continue;
                }
                int fullHeader = child + childHeader;
                // First byte of the mvhd full-box header is its version. It selects 32-bit or
                // 64-bit time fields.
                int timeVersion = bytes[fullHeader] & 0xff;
                final long timeScale, timeUnits;
                // Version 0 has 4-byte creation and modification times, so the timescale is at +12
                // and the duration at +16. Version 1 uses 8-byte times, so the timescale is at +20
                // and the 64-bit duration spans +24 to +31.
                if (timeVersion == 0 && childSize >= childHeader + 20) {
                    timeScale = readUint32(bytes, fullHeader + 12);
                    timeUnits = readUint32(bytes, fullHeader + 16);
                } else if (timeVersion == 1 && childSize >= childHeader + 32) {
                    timeScale = readUint32(bytes, fullHeader + 20);
                    timeUnits = (readUint32(bytes, fullHeader + 24) << 32)
                            | readUint32(bytes, fullHeader + 28);
                } else break;
                if (timeScale <= 0 || timeUnits <= 0) break;
                // For example, with a timescale of 600, a duration of 3600 units (6 s) is
                // rejected, while 1800 units becomes 3000 ms.
                if (timeUnits > timeScale * 5) {
                    Logger2.warn("实况图视频不能超过 5 秒");
                    return null;
                }
                duration = Math.round((double) timeUnits * 1000 / timeScale);
                break boxScan;
            }
            // Only the first moov box is examined; if it has no usable mvhd, the duration stays
            // unknown.
            break;
        }
        if (duration <= 0) {
            Logger2.warn("实况图视频时长无法识别");
            return null;
        }
        return new RecordHeader(offset, duration);
    }

    public static boolean matchesFourCc(byte[] bytes, int offset, String type) {
        // Out-of-range offsets return false instead of throwing, so callers can probe near the end
        // of the data.
        if (offset < 0 || offset + type.length() > bytes.length) return false;
        for (int i = 0; i < type.length(); i++) {
            if (bytes[offset + i] != (byte) type.charAt(i)) return false;
        }
        return true;
    }

    // Box size with 64-bit (size == 1) and to-end (size == 0) forms; -1 if it exceeds the limit.
    public static long readBoxSize(int offset, byte[] bytes, int limit) {
        long value = readUint32(bytes, offset);
        if (value == 1) {
            // The 64-bit form needs all 16 header bytes to lie within the limit.
            if (offset > limit - 16) return -1;
            value = (readUint32(bytes, offset + 8) << 32) | readUint32(bytes, offset + 12);
        } else if (value == 0) {
            value = limit - offset;
        }
        // For example, with offset 100 and limit 1000, a size of 950 exceeds the 900 bytes
        // available and yields -1.
        return value <= limit - offset ? value : -1;
    }

    public static long readUint32(byte[] bytes, int offset) {
        // Reads four bytes as a big-endian unsigned value in a long. The caller must ensure
        // offset+3 is in range.
        return ((long) (bytes[offset] & 0xff) << 24)
                | ((long) (bytes[offset + 1] & 0xff) << 16)
                | ((long) (bytes[offset + 2] & 0xff) << 8)
                | (bytes[offset + 3] & 0xff);
    }

    public static void scheduleCleanup(File cacheDirectory) {
        // Only the call that flips the flag from false to true starts a thread.
        if (!cleanupScheduled.compareAndSet(false, true)) return;
        Thread thread = new Thread(new TaskRunner(cacheDirectory, (byte) 3),
                "motion-cache-cleanup");
        // It runs as a daemon thread so it does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Sums every file in the directory and, when the total exceeds 80 MiB, deletes files
     * oldest-modified first until it is at most 60 MiB. The three given files are never deleted,
     * and a failed delete leaves the total unchanged.
     */
    public static void evictOldFiles(File directory, File imagePath, File videoPath, File metaPath) {
        File[] files = directory.listFiles();
        if (files == null) return;
        long total = 0;
        for (File file : files) total += file.length();
        if (total <= MAX_CACHE_BYTES) return;

        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (total <= CACHE_TRIM_BYTES) return;
            if (file.equals(imagePath) || file.equals(videoPath) || file.equals(metaPath)) continue;
            long size = file.length();
            if (file.delete()) total -= size;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast has no run-time effect and the original exception is thrown
        // unchanged. The RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
