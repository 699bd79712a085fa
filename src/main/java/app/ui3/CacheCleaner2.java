/*
 * Measures and clears per-account cached data by category: chat history with its image files,
 * archived notices, or shared cache subdirectories for every other category. formatSize turns a
 * byte count from cacheSize into a label, and clearCache removes the same data that cacheSize
 * counts. For the chat category both methods hold the lock of the shared LegacyChatStore instance
 * while doing native database work, so the two calls cannot overlap with each other or with other
 * code that synchronizes on that store.
 */
package app.ui3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import delegates.ValueDelegates;
import app.chat2.CacheCategory;
import app.chat2.ImageCache;
import app.chat2.LegacyChatStore;
import app.chat2.NoticeArchive;
import app.chat2.SequenceCounter;
import app.media2.AvatarCacheTask;
import app.media2.ImageLoader;
import app.collections.ListUtils;
import Logs.Logger2;
import kotlin.Pair;
import app.session.AppSettings;
import app.text.StringUtils;
import app.ui2.Closeables;

import com.talverex.sailboat.Jni;
import com.talverex.sailboat.push.NotificationCheckWorker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import app.collections.CollectionUtils;

public abstract class CacheCleaner2 {
    /**
     * A negative size gets a placeholder text and zero prints "0 KB". Below 1 MiB the value is
     * shown in KB with one decimal, floored at 0.1 so that a tiny non-zero size never prints as
     * 0.0: 100 bytes gives 0.098, which is shown as "0.1 KB", and 1536 gives "1.5 KB". Sizes of 1
     * MiB and above use two decimals, so 1048576 gives "1.00 MB". Locale.CHINA keeps the decimal
     * separator a dot.
     */
    public static String formatSize(long j) {
        if (j < 0) {
            return "无法统计";
        }
        if (j == 0) {
            return "0 KB";
        }
        if (j < 1048576) {
            double d = (double) 1024;
            return String.format(Locale.CHINA, "%.1f KB", Double.valueOf(Math.max(0.1d, ((double) j) / d)));
        }
        return String.format(Locale.CHINA, "%.2f MB", Double.valueOf(((double) j) / 1048576.0d));
    }

    public static void clearCache(Context context, String str, CacheCategory cacheCategory) throws IOException {
        // Records whether the chat data was cleared. It starts true, so an empty account skips the
        // database work but still has its image directory emptied.
        boolean z = true;
        if (cacheCategory == CacheCategory.CHAT) {
            LegacyChatStore store = LegacyChatStore.legacyKey.getSharedHelper(context);
            synchronized (store) {
                if (!StringUtils.isEmpty(str)) {
                    // One timestamp serves as the native clear time, the saved conversation state,
                    // the stored preference and the message delete cutoff, so all four agree.
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList list = store.fetchReadState(0L, 0L, str);
                    if (list == null) {
                        z = false;
                    } else {
                        // Each read-state pair adds its first value and then its second to the
                        // flat id list that goes to the native call.
                        ArrayList arrayList = new ArrayList<>();
                        int size = list.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            Pair noticeRow = (Pair) list.get(i2);
                            ListUtils.addAll(CollectionUtils.asList(new Long[]{(Long) noticeRow.getFirst(), (Long) noticeRow.getSecond()}), arrayList);
                        }
                        // If the native clear fails, nothing else is changed: no state is saved,
                        // no messages are deleted and the image files are kept.
                        if (Jni.clearChatAccountDb(store.dbPath, str, currentTimeMillis, ListUtils.toLongArray(arrayList))) {
                            int size2 = list.size();
                            for (int i3 = 0; i3 < size2; i3++) {
                                Pair noticeRow2 = (Pair) list.get(i3);
                                store.saveConversationState(str, ((Number) noticeRow2.getFirst()).longValue(), ((Number) noticeRow2.getSecond()).longValue(), currentTimeMillis);
                            }
                            SequenceCounter.sequence.incrementAndGet();
                            // commit() writes synchronously, so the clear time is stored before
                            // the message rows are deleted.
                            store.appContext.getSharedPreferences("chat_archive_clear", 0).edit().putLong(str, currentTimeMillis).commit();
                            File databasePath = store.appContext.getDatabasePath("chat_messages.db");
                            if (databasePath.isFile()) {
                                // The flags value 0 is SQLiteDatabase.OPEN_READWRITE. The database
                                // is only opened when the file already exists.
                                SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(databasePath.getPath(), null, 0);
                                try {
                                    // Deletes this account's rows created at or before the cutoff.
                                    // The VACUUM that follows rebuilds the file so that the freed
                                    // space is returned.
                                    openDatabase.delete("messages", "account_key=? AND created_at_ms<=?", new String[]{str, String.valueOf(currentTimeMillis)});
                                    openDatabase.execSQL("VACUUM");
                                } catch (Throwable e) {
                                    Closeables.closeSafely(openDatabase, e);
                                    throw e;
                                }
                                openDatabase.close();
                            }
                        } else {
                            z = false;
                        }
                    }
                }
            }
            // Image files are removed only after the chat history was cleared.
            if (z) {
                ImageCache imageCache = ImageCache.INSTANCE;
                File[] files = ImageCache.cacheFileFor(context, str).listFiles();
                if (files != null) {
                    for (File file : files) {
                        // A file that fails to delete but no longer exists counts as removed. The
                        // first file that remains stops the whole loop with a warning, so later
                        // files are left in place. Each removed file is also evicted from the
                        // in-memory bitmap cache.
                        if (!file.delete() && file.exists()) {
                            Logger2.warn("私信图片缓存未能清理");
                            return;
                        }
                        ImageCache.bitmapCache.remove(file);
                    }
                }
                return;
            }
            // Reached when fetchReadState returned null or when the native clear failed.
            Logger2.warn("私信聊天记录未能清理");
        } else if (cacheCategory != CacheCategory.NOTIFICATION) {
            ImageLoader imageLoader = ImageLoader.getInstance(context);
            // The category's enum name is mapped to an index, and the index selects which cache
            // subdirectories belong to it.
            int indexOf = ValueDelegates.indexOf(cacheCategory.name());
            Context namespace = imageLoader.context;
            File cacheDir = namespace.getCacheDir();
            for (String str2 : CacheDirectories.getCacheSubdirs(indexOf)) {
                // The Glide disk cache directory is skipped here. For index 1 it is cleared
                // through Glide instead.
                if (!str2.equals("image_manager_disk_cache")) {
                    CacheDirectories.deleteRecursively(new File(cacheDir, str2));
                }
            }
            if (indexOf == 1) {
                com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(namespace);
                // clearDiskCache must not run on the main thread. On the main thread the method
                // logs and returns early, so the avatar task below is not posted.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Logger2.badArgument("You must call this method on a background thread");
                    return;
                }
                glide.clearDiskCache();
            }
            imageLoader.mainHandler.post(new AvatarCacheTask(imageLoader, (byte) 0));
        } else {
            // str must be non-null here. Stale notifications are cancelled only when the account
            // is the current user.
            NoticeArchive.getInstance(context).clearNotices(str);
            if (str.equals(AppSettings.getUsername())) {
                NotificationCheckWorker.cancelStaleNotifications(context);
            }
        }
    }

    /**
     * Chat size is the native byte count plus the lengths of the top-level image files.
     * Notification size comes from the notice archive. Any other category sums the sizes of its
     * subdirectories, including the Glide directory that clearCache skips.
     */
    public static long cacheSize(Context context, String str, CacheCategory cacheCategory) {
        long cacheSubdirSize;
        if (cacheCategory == CacheCategory.CHAT) {
            LegacyChatStore store = LegacyChatStore.legacyKey.getSharedHelper(context);
            synchronized (store) {
                // An empty account counts as 0 bytes without calling into native code. A negative
                // native result is treated as a read failure and thrown.
                cacheSubdirSize = StringUtils.isEmpty(str) ? 0 : Jni.chatAccountStorageBytesDb(store.dbPath, str);
                if (cacheSubdirSize < 0) {
                    throw new IllegalStateException("私信记录读取失败");
                }
            }
            ImageCache imageCache = ImageCache.INSTANCE;
            // listFiles returns null when the directory is missing, so the images then add
            // nothing.
            File[] files = ImageCache.cacheFileFor(context, str).listFiles();
            if (files != null) {
                for (File length : files) {
                    cacheSubdirSize += length.length();
                }
            }
            return cacheSubdirSize;
        }
        if (cacheCategory == CacheCategory.NOTIFICATION) {
            return NoticeArchive.getInstance(context).getPayloadSize(str);
        }
        File cacheDir = context.getCacheDir();
        cacheSubdirSize = 0;
        for (String str2 : CacheDirectories.getCacheSubdirs(ValueDelegates.indexOf(cacheCategory.name()))) {
            cacheSubdirSize += CacheDirectories.sizeOf(new File(cacheDir, str2));
        }
        return cacheSubdirSize;
    }
}
