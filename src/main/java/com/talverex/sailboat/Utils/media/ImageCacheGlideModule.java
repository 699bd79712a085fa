/*
 * Keeps one disk cache holder for the whole process and runs a cleanup pass over a cache
 * directory. getDiskCache builds the holder once under a class lock and stores it in diskCache.
 * cleanExpiredGifs first opens a journal with openJournal. It then checks each listed file by name
 * and age, and reads its first bytes to decide what to append through writeEntry. On success or
 * failure it ends with closeJournal. Strings and status codes come from slices of the shared short
 * table returned by getEncodedData.
 */
package com.talverex.sailboat.Utils.media;

import com.bumptech.glide.load.engine.cache.DiskCache;

import results.ResultHolder;

import app.ui3.CacheCleaner;

import detector.BarcodeDetectorInterface;

import android.content.Context;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public final class ImageCacheGlideModule {
    public static boolean cacheEnabled;
    public static ResultHolder diskCache;
    public static long cacheLimit;

    /**
     * Short table sliced by the decoding calls below: offset 0 gives the file-name pattern, offset
     * 45 the cache subfolder name, and offsets 2 and 12 feed the error reports.
     */
    private static final short[] encodedData = {1072, 1070, 1450, 1422, 1410, 1412, 1414, 1440, 1410, 1408, 1419, 1414, 2753, 2810, 2805, 2806, 2808, 2801, 2740, 2784, 2811, 2740, 2788, 2790, 2785, 2810, 2801, 2740, 2771, 2808, 2813, 2800, 2801, 2740, 2813, 2809, 2805, 2803, 2801, 2740, 2807, 2805, 2807, 2812, 2801, 2732, 2728, 2724, 2722, 2720, 2714, 2728, 2724, 2731, 2724, 2722, 2720, 2743, 2714, 2721, 2732, 2742, 2734, 2714, 2726, 2724, 2726, 2733, 2720};

     /**
      * Starts at a count of one, so any await on it blocks until a single countDown call.
      */
     public static final CountDownLatch initLatch = new CountDownLatch(1);

    // Appends the keys of expired cache files that are not GIF images to the journal.
    public static void cleanExpiredGifs(File cacheDir, long diskCacheTime) {
        // Returns before a journal is opened, so a rejected directory leaves no journal to close.
        if (!PushCallHelper.isCacheDirectory(cacheDir)) {
            return;
        }
        try {
            BarcodeDetectorInterface journal = openJournal(cacheDir);
            try {
                File[] files = ActivityFieldAccessor.listFiles(cacheDir);
                if (files != null) {
                    // The index grows by a shared value XORed with a constant, so the loop may
                    // skip files rather than visit each one.
                    for (int i = 0; i < files.length; i += PushCallHelper.loopStep ^ 0x82) {
                        File file = files[i];
                        String fileName = PushCallHelper.getFileKey(file);
                        // Because && short-circuits, isExpired only runs for names that match the
                        // decoded pattern.
                        if (PhotographyAccessors.isMatch(fileName, PhotographyAccessors.decodeChars(getEncodedData(), 0, PhotographyAccessors.xorKey ^ 0xfffffeab, 1054)) && isExpired(file, diskCacheTime)) {
                            FileInputStream fis = new FileInputStream(file);
                            boolean isGif;
                            try {
                                // "GIF" header bytes
                                isGif = PhotographyAccessors.readByte(fis) == 0x47 && PhotographyAccessors.readByte(fis) == 0x49 && PhotographyAccessors.readByte(fis) == 0x46;
                            } catch (Throwable readError) {
                                // Closes the stream on a read failure, attaches any close error to
                                // the read error as suppressed, and rethrows the read error.
                                try {
                                    ActivityFieldAccessor.closeStream(fis);
                                } catch (Throwable closeError) {
                                    LiveViewAccessors.addSuppressed(readError, closeError);
                                }
                                throw readError;
                            }
                            // On the normal path the stream is closed before the journal write, so
                            // one file is open at a time.
                            ActivityFieldAccessor.closeStream(fis);
                            if (!isGif) {
                                // Writes the name shortened at its end by an amount derived from
                                // xorKey, not the full file name.
                                writeEntry(journal, ActivityFieldAccessor.substring(fileName, 0, ActivityFieldAccessor.length(fileName) + (PhotographyAccessors.xorKey ^ 0x157)));
                            }
                        }
                    }
                }
            } catch (Throwable loopError) {
                // Same pattern as the stream: the journal is closed on any loop failure, and the
                // first error is kept.
                try {
                    closeJournal(journal);
                } catch (Throwable closeError) {
                    LiveViewAccessors.addSuppressed(loopError, closeError);
                }
                throw loopError;
            }
            closeJournal(journal);
        } catch (IOException e) {
            // An IOException from opening, listing, reading or closing is reported through two
            // status calls and is not rethrown, so callers see a normal return.
            LiveViewAccessors.reportStatus(getEncodedData(), 2, PhotographyAccessors.xorKey ^ 0xfffffea3, 1507);
            LiveViewAccessors.reportStatus(getEncodedData(), 12, LiveViewAccessors.errorMask ^ 0xfffffe00, 2708);
        }
    }

    public static void closeJournal(Object journal) throws IOException {
        // The journal is closed only when the log level is positive; otherwise it stays open.
        if (StringDecoder.getLogLevel() > 0) {
            BarcodeDetectorInterface editor = (BarcodeDetectorInterface) journal;
            editor.close();
        }
    }

    public ImageCacheGlideModule() {
        // Returns at once when the live status is positive; otherwise parses a decoded string as a
        // double, which throws NumberFormatException if it is not numeric.
        if (LiveViewAccessors.getLiveStatus() > 0) {
            return;
        }
        double val = Double.parseDouble(StringDecoder.parseValue("wiLvSW2scTNMya"));
        System.out.println(val);
    }

    public static BarcodeDetectorInterface openJournal(Object dir) throws IOException {
        // A negative live status yields null instead of an opened journal.
        if (LiveViewAccessors.getLiveStatus() < 0) {
            return null;
        }
        BarcodeDetectorInterface journal = BarcodeDetectorInterface.open((File) dir);
        return journal;
    }

    public static void writeEntry(Object journal, Object entry) throws IOException {
        // Appends only when the live status is positive; otherwise the entry is dropped silently.
        if (LiveViewAccessors.getLiveStatus() > 0) {
            final BarcodeDetectorInterface editor = (BarcodeDetectorInterface) journal;
            editor.append((String) entry);
        }
    }

    public static short[] getEncodedData() {
        // A negative log level yields null, which the decoding callers then receive as their
        // table.
        if (StringDecoder.getLogLevel() < 0) {
            return null;
        }
        return encodedData;
    }

    public static DiskCache getDiskCache(Context context) {
        // The check and the create happen under the class lock, so two threads cannot both build a
        // holder in the same critical section.
        synchronized (ImageCacheGlideModule.class) {
            ResultHolder cachedHolder = LiveViewAccessors.getCachedHolder();
            if (cachedHolder == null) {
                File diskDir = new File(LiveViewAccessors.getCacheDir(context), PhotographyAccessors.decodeChars(getEncodedData(), 45, StringDecoder.seedValue ^ 0x28a, 2757));
                long maxSize = ActivityFieldAccessor.getMaxSize();
                // Size is enforced only for a positive limit, so a limit of zero or below skips
                // trimming.
                if (maxSize > 0) {
                    ActivityFieldAccessor.enforceLimit(diskDir, maxSize);
                }
                // The new holder is also published in the static diskCache field before it is
                // returned.
                cachedHolder = new ResultHolder(diskDir);
                diskCache = cachedHolder;
            }
            return cachedHolder;
        }
    }

    public static boolean isExpired(Object file, long maxAge) {
        // Staleness is checked only when the key is zero or below; a positive key makes every file
        // count as fresh, so cleanup appends nothing.
        return PhotographyAccessors.getXorKey() <= 0 ? CacheCleaner.isStaleFile((File) file, maxAge) : false;
    }
}
