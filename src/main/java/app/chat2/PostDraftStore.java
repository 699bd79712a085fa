/*
 * Keeps a user's local post drafts and their cached images, and the same class also serves several
 * unrelated roles chosen by the constructor that builds it. In the draft role, created by of(),
 * context holds the application Context, dbPath the path of post_drafts.db and mediaDir the root
 * folder for draft images. saveDraft and deleteDraft share one pattern: read the whole store with
 * loadDrafts(true), change the list, write it all back with writeDrafts, and only after a good
 * write delete image files on disk. In the other roles the same three fields hold an extractor
 * output, an image stream rewinder, a per-thread value map, future completers, an event store or a
 * job scheduling policy. Every method casts the fields to what its own role expects, so an
 * instance may only be used with the methods that match the constructor that built it.
 */
package app.chat2;

import app.notifications.TaskRunnable4;

import Logs.Logger2;

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import imageio.BitmapSource;

import app.community.publish.PublishUploadCallback;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.ui3.ValueHolder;

import androidx.core.util.Preconditions;
import com.google.android.datatransport.runtime.logging.Logging;

import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import errors.CancelledOperationException;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import eventstore.CursorFunction;
import eventstore.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import com.bumptech.glide.load.data.InputStreamRewinder;

import config.ConfigHolder;

import info.DraftInfo;

import attachment.Attachment;
import attachment.AttachmentSource;

import androidx.media3.common.DataReader;

import androidx.media3.extractor.text.SubtitleParser;
import app.reflect.Internals;

import scope.ScopeNode;

import android.view.Choreographer;

import frame.FrameCallbackHandler;

import app.sync.Lock;

import threadlocal.MainThread;
import threadlocal.ThreadMaps;
import threadlocal.ThreadValueMap;


import app.upload.UploadResult;

import common.EventStreamClient;
import common.PersistEventTask;

import okhttp3.Call;

import scheduling.Constraint;
import scheduling.PriorityConfig;
import scheduling.UploadSchedulePolicy;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import upload.UploadCoordinator;

import eventbuild.EventRecordBuilder;

import app.errors.Errors;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import topics.TopicJson;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.Surface;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.talverex.sailboat.Jni;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Adler32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地普通草稿存储：文本字段通过 Jni 写入 post_drafts.db，草稿图片按所有者哈希和草稿 ID 分目录缓存。
 */
public final class PostDraftStore implements ExtractorOutput, BitmapSource,
        SynchronizationGuard.CriticalSection, CursorFunction, Callback, FutureCallback {
    /**
     * Shared draft-store instance. It is volatile so the double-checked creation in of() publishes
     * a fully filled object to other threads.
     */
    public static volatile PostDraftStore instance;

    /**
     * Untyped slot whose meaning depends on the constructor. In the draft role it is the
     * application Context used for content resolver access.
     */
    public Object context;
    /**
     * Untyped slot. In the draft role it is the File root that holds all cached draft images.
     */
    public Object mediaDir;
    /**
     * Untyped slot. In the draft role it is the absolute path string of the draft database handed
     * to Jni.
     */
    public Object dbPath;

    /**
     * Passing 17 gives an instance whose only set field is a Lock in mediaDir. Any other value
     * prepares the per-thread value role: context holds an AtomicReference that starts at
     * ThreadMaps.EMPTY, and dbPath is a plain monitor that setValue locks on.
     */
    public PostDraftStore(byte kind) {
        switch (kind) {
            case 17:
                mediaDir = new Lock();
                break;
            default:
                context = new AtomicReference<>(ThreadMaps.EMPTY);
                dbPath = new Object();
                break;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The added separator
     * means the parent itself does not count as inside it, and neither does a sibling: "/m/12" is
     * not inside "/m/1". Any failure to resolve a path gives false.
     */
    public static boolean isInsideDirectory(File child, File parent) {
        try {
            return child.getCanonicalPath().startsWith(parent.getCanonicalPath() + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    // ===== 单例 =====
    public static PostDraftStore of(Context app) {
        // Double-checked locking, so only the first call pays for the lock. Later calls return the
        // same instance whatever Context they pass.
        if (instance == null) {
            synchronized (PostDraftStore.class) {
                if (instance == null) {
                    PostDraftStore s = new PostDraftStore();
                    // The application context is kept rather than the caller's context, so the
                    // singleton does not hold on to a shorter-lived component.
                    Context ctx = app.getApplicationContext();
                    s.context = ctx;
                    s.dbPath = new File(ctx.getFilesDir(), "post_drafts.db").getAbsolutePath();
                    s.mediaDir = new File(ctx.getFilesDir(), "post_draft_media");
                    instance = s;
                }
            }
        }
        return instance;
    }

    public PostDraftStore() {}

    /**
     * Null becomes "", so owner keys can be compared with equals and tested with isEmpty without
     * null checks.
     */
    public static String trimOrEmpty(String v) {
        return v == null ? "" : v.trim();
    }

    /**
     * 保存普通草稿；同一所有者最多保留 100 份，并合并相同 postId 的草稿。
     */
    public synchronized boolean saveDraft(PostDraft draft) {
        // An inactive draft is refused before the store is read, so saving it cannot change
        // anything on disk.
        if (!draft.isActive()) return false;
        // With failOnInvalid true, a store that exists but cannot be read gives null. Stopping
        // here keeps a damaged store from being overwritten by a partial list.
        ArrayList<PostDraft> drafts = loadDrafts(true);
        if (drafts == null) return false;
        boolean replaced = false;
        // A draft matches only when both id and owner are equal, so another owner's draft with the
        // same id is never replaced. Only the first match is replaced.
        for (int i = 0; i < drafts.size(); i++) {
            PostDraft existing = drafts.get(i);
            if (existing.id == draft.id
                    && existing.ownerId.equals(draft.ownerId)) {
                drafts.set(i, draft);
                replaced = true;
                break;
            }
        }
        if (!replaced) drafts.add(draft);

        // The cap is counted per owner. Drafts of other owners are never evicted by this save.
        ArrayList<PostDraft> sessionDrafts = new ArrayList<>();
        for (PostDraft item : drafts) {
            if (item.ownerId.equals(draft.ownerId)) {
                sessionDrafts.add(item);
            }
        }
        // Sorted by expiresAt ascending, so the drafts that expire first are evicted first. With
        // 101 drafts for one owner, exactly the earliest-expiring one is removed.
        sessionDrafts.sort(Comparator.comparingLong(d -> d.expiresAt));
        ArrayList<PostDraft> evicted = new ArrayList<>();
        while (sessionDrafts.size() > 100) {
            PostDraft oldDraft = sessionDrafts.remove(0);
            // The evicted draft is also taken out of the full list that gets written, and kept in
            // evicted so its images can be removed later.
            drafts.remove(oldDraft);
            evicted.add(oldDraft);
        }
        // Image files are deleted only after the new list is written. A failed write returns false
        // and leaves every image on disk.
        if (!writeDrafts(drafts)) return false;

        // Deletes files in the saved draft's folder that the draft no longer references, for
        // example images the user removed from it.
        removeOrphanedMedia(draft);
        for (PostDraft oldDraft : evicted) {
            deleteMedia(oldDraft.ownerId, oldDraft.id);
        }
        return true;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        InputStream stream = ((InputStreamRewinder) context).rewindAndGet();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    public long getSavedTimestamp() {
        // In this role mediaDir is a ConfigHolder, and this getter and the setters below read or
        // change fields of its shared config object.
        ConfigHolder source = (ConfigHolder) mediaDir;
        return source.config.timestamp;
    }

    public void setDraftInfo(DraftInfo info) {
        ConfigHolder source = (ConfigHolder) mediaDir;
        source.config.info = info;
    }

    public DraftInfo getDraftInfo() {
        return ((ConfigHolder) mediaDir).config.info;
    }

    public void setSavedTimestamp(long timestamp) {
        ((ConfigHolder) mediaDir).config.timestamp = timestamp;
    }

    public void setAttachmentSource(AttachmentSource source) {
        ((ConfigHolder) mediaDir).config.source = source;
    }

    public long getContentLength() {
        // Reports how far the input created by open() has been read, or -1 before open() has run.
        DefaultExtractorInput locator = (DefaultExtractorInput) mediaDir;
        return locator != null ? locator.getPosition() : -1;
    }

    @Override
    public void endTracks() {
        ((ExtractorOutput) context).endTracks();
    }

    /**
     * Wraps the reader in a new input each call and stores it in mediaDir. When dbPath already
     * holds an extractor chosen by an earlier call, that extractor is reused and init is not
     * called again. With exactly one candidate, it is used without sniffing; otherwise each
     * candidate sniffs in order and the first that returns true is kept.
     */
    public void open(DataReader dataSpec, Uri fileUri, Map requestHeaders,
            long position, long length, ExtractorOutput listener) throws UnrecognizedInputFormatException, IOException {
        DefaultExtractorInput headers = new DefaultExtractorInput(dataSpec, position, length);
        this.mediaDir = headers;
        if ((Extractor) this.dbPath != null) {
            return;
        }
        ExtractorsFactory factory = (ExtractorsFactory) this.context;
        Extractor[] parsers = factory.createExtractors(fileUri, requestHeaders);
        Extractor parser;
        if (parsers.length == 1) {
            parser = parsers[0];
            this.dbPath = parser;
        } else {
            for (Extractor candidate : parsers) {
                try {
                    if (candidate.sniff(headers)) {
                        this.dbPath = candidate;
                        // Sniffing only peeks at the data. Resetting the peek position lets the
                        // chosen extractor read from the start of the stream.
                        headers.resetPeekPosition();
                        break;
                    }
                } catch (EOFException e) {
                    // 数据不足以识别格式，继续尝试下一个解析器
                } catch (Throwable e) {
                    // On an unexpected error, this checks that sniffing did not move the real read
                    // position unless an extractor was already chosen. The error is then rethrown
                    // to the caller.
                    Assertions.checkState((Extractor) this.dbPath != null || headers.getPosition() == position);
                    headers.resetPeekPosition();
                    throw e;
                }
                // The same check runs after each candidate that sniffs without error, before the
                // next one tries.
                Assertions.checkState((Extractor) this.dbPath != null || headers.getPosition() == position);
                headers.resetPeekPosition();
            }
            parser = (Extractor) this.dbPath;
            // No candidate recognised the data. The message lists every candidate's simple class
            // name separated by ", ", for example "Mp4Extractor, TsExtractor".
            if (parser == null) {
                int apiLevel = Util.SDK_INT;
                StringBuilder extractorNames = new StringBuilder();
                for (int i = 0; i < parsers.length; i++) {
                    extractorNames.append(parsers[i].getClass().getSimpleName());
                    if (i < parsers.length - 1) {
                        extractorNames.append(", ");
                    }
                }
                Objects.requireNonNull(fileUri);
                throw new UnrecognizedInputFormatException(
                        "None of the available extractors (" + extractorNames + ") could read the stream.",
                        fileUri);
            }
        }
        // The listener is passed only to a newly chosen extractor. A reused one keeps the output
        // it was first given.
        parser.init(listener);
    }

    /**
     * 将本地图片复制到该草稿的缓存目录，远程图片原样保留，返回草稿可保存的图片 URI 列表。
     */
    public synchronized List cacheDraftImages(long postId, String ownerKey, ArrayList<Uri> imageUris) {
        // A blank owner, a non-positive id or an empty list returns an empty list at once, and no
        // folder is created.
        String safeUserId = trimOrEmpty(ownerKey);
        if (safeUserId.isEmpty() || postId <= 0L || imageUris.isEmpty()) return Collections.EMPTY_LIST;

        File postDir = draftMediaDirFor(safeUserId, postId);
        // mkdirs returns false for a folder that already exists, so the existence test must come
        // first to avoid a false failure.
        if (!postDir.exists() && !postDir.mkdirs()) {
            throw new IllegalStateException("无法保存草稿图片");
        }

        ArrayList<String> cachedUris = new ArrayList<>();
        for (Uri source : imageUris) {
            // A null entry stops the whole call with an exception. Files already copied for
            // earlier entries stay in the folder.
            if (source == null) {
                throw new IllegalArgumentException("草稿图片不存在");
            }

            // Remote images are not copied. Their URI string is saved as it is.
            if ("https".equalsIgnoreCase(source.getScheme())
                    || "http".equalsIgnoreCase(source.getScheme())) {
                cachedUris.add(source.toString());
                continue;
            }

            // A file URI that already points inside this draft's own folder at a non-empty file is
            // reused. Saving a draft again therefore does not copy its cached images a second
            // time.
            File cachedFile = "file".equalsIgnoreCase(source.getScheme())
                    ? new File(source.getPath() == null ? "" : source.getPath())
                    : null;
            if (cachedFile != null && isInsideDirectory(cachedFile, postDir)
                    && cachedFile.isFile() && cachedFile.length() > 0) {
                cachedUris.add(Uri.fromFile(cachedFile).toString());
                continue;
            }

            // The extension comes from the source's MIME type. When no extension is known, "img"
            // is used.
            String mimeType = ((Context) context).getContentResolver().getType(source);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (TextUtils.isEmpty(extension)) extension = "img";

            // The name is a name-based UUID of the source URI string, so the same source always
            // maps to the same file in this folder.
            String fileName = "image_" + UUID.nameUUIDFromBytes(
                    source.toString().getBytes(StandardCharsets.UTF_8)
            ) + "." + extension;
            cachedFile = new File(postDir, fileName);
            // A non-empty file already under that name is reused. Otherwise the source is copied,
            // and a failed copy aborts the call with an exception.
            if ((!cachedFile.isFile() || cachedFile.length() <= 0)
                    && !copyUriToFile(source, cachedFile)) {
                throw new IllegalStateException("草稿图片保存失败");
            }
            cachedUris.add(Uri.fromFile(cachedFile).toString());
        }
        return cachedUris;
    }

    /**
     * 读取指定所有者的全部普通草稿。
     */
    public synchronized List listDrafts(String ownerKey) {
        // A blank owner returns an empty list without reading the store.
        String safeUserId = trimOrEmpty(ownerKey);
        if (safeUserId.isEmpty()) return Collections.EMPTY_LIST;
        ArrayList<PostDraft> matchedDrafts = new ArrayList<>();
        // loadDrafts(false) never returns null, so an unreadable store simply gives no drafts
        // here.
        for (PostDraft draft : loadDrafts(false)) {
            if (safeUserId.equals(draft.ownerId)) matchedDrafts.add(draft);
        }
        matchedDrafts.sort(new DraftOrdering((byte) 0));
        // The result is sorted by DraftOrdering and wrapped so callers cannot change it.
        return Collections.unmodifiableList(matchedDrafts);
    }

    /**
     * 根据 postId 返回当前本地用户自己的草稿，跨用户草稿不会被匹配。
     */
    public synchronized PostDraft findDraft(String ownerKey, long postId) {
        // The owner key is trimmed just as stored owners are trimmed on load. A blank key only
        // matches drafts whose stored owner is also empty.
        if (postId <= 0L) return null;
        String safeUserId = trimOrEmpty(ownerKey);
        for (PostDraft draft : loadDrafts(false)) {
            if (draft.id == postId && safeUserId.equals(draft.ownerId)) return draft;
        }
        return null;
    }

    /**
     * 删除当前本地用户自己的普通草稿及其图片缓存。
     */
    public synchronized boolean deleteDraft(String ownerKey, long postId) {
        if (postId <= 0L) return false;
        String safeUserId = trimOrEmpty(ownerKey);
        // An unreadable or incomplete store yields null, so the store is never rewritten here.
        ArrayList<PostDraft> drafts = loadDrafts(true);
        if (drafts == null) return false;
        // Nothing matching the id and owner means nothing was deleted, and the store is not
        // rewritten.
        if (!drafts.removeIf(draft -> draft.id == postId && safeUserId.equals(draft.ownerId))) {
            return false;
        }
        if (!writeDrafts(drafts)) return false;
        // The folder is removed only after the shorter list has been written, so a failed write
        // keeps the draft's images.
        deleteMedia(safeUserId, postId);
        return true;
    }

    /** 删除草稿目录下没有被当前草稿引用的文件。 */
    public void removeOrphanedMedia(PostDraft draft) {
        // Only file URIs that resolve inside this draft's folder count as references, and the
        // article cover is counted along with the images. For example, with a.jpg and b.jpg in the
        // folder and only a.jpg referenced, b.jpg is deleted. Remote URIs protect nothing.
        File postDir = draftMediaDirFor(draft.ownerId, draft.id);
        HashSet<String> referenced = new HashSet<>();
        ArrayList uris = new ArrayList<>(draft.images);
        if (!TextUtils.isEmpty(draft.articleCoverUrl)) {
            uris.add(draft.articleCoverUrl);
        }
        for (Object value : uris) {
            Uri uri = Uri.parse((String) value);
            if ("file".equalsIgnoreCase(uri.getScheme()) && uri.getPath() != null) {
                File file = new File(uri.getPath());
                if (isInsideDirectory(file, postDir)) {
                    referenced.add(file.getName());
                }
            }
        }
        // listFiles gives null when the folder does not exist, and in that case nothing is done.
        File[] files = postDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !referenced.contains(file.getName())) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void seekMap(SeekMap in) {
        ((ExtractorOutput) context).seekMap(in);
    }

    /** 删除指定草稿的图片目录，包括写入中断残留的文件。 */
    public void deleteMedia(String ownerKey, long postId) {
        // Only regular files are deleted. The final delete removes the folder once it is empty,
        // and a folder that does not exist is a no-op.
        File postDir = draftMediaDirFor(ownerKey, postId);
        File[] files = postDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        postDir.delete();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the response on every path, including the early failure
        // return.
        try (Response httpResponse = response) {
            ResponseBody body = httpResponse.body();
            String contentType = httpResponse.headers().get("Content-Type");
            if (contentType == null) contentType = "";
            // A non-success status, a missing body, or a Content-Type that does not start with
            // text/event-stream all report the same failure. A missing header is treated as "".
            if (!httpResponse.isSuccessful() || body == null
                    || !contentType.startsWith("text/event-stream")) {
                dispatchResult(call, UploadResult.failure(0, "服务异常，请稍后再试。"));
                return;
            }
            // The event stream body is parsed into one result, and that result is handed back
            // through dispatchResult.
            dispatchResult(call, EventStreamClient.parse(body.source()));
        } catch (IOException | JSONException e) {
            // Errors while reading or parsing the stream are reported with the same message as an
            // HTTP failure.
            dispatchResult(call, UploadResult.failure(0, "服务异常，请稍后再试。"));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures before any response use the same failure message as bad responses.
        dispatchResult(call, UploadResult.failure(0, "服务异常，请稍后再试。"));
    }

    @Override
    public void onFailure(Throwable e) {
        // In this role mediaDir is a Completer and dbPath a name string. A cancellation completes
        // the future exceptionally with "<name> cancelled.", and checkState requires the completer
        // to accept it. Any other error completes the future with null.
        CancelledOperationException error;
        CallbackToFutureAdapter.Completer callback = (CallbackToFutureAdapter.Completer) mediaDir;
        if (e instanceof CancellationException) {
            error = new CancelledOperationException(((String) dbPath).concat(" cancelled."), e);
            Preconditions.checkState(callback.setException(error));
        } else {
            callback.set(null);
        }
    }

    /** 主线程的值直接保存在字段中，其他线程的值按线程 ID 保存在 context 持有的映射里。 */
    public Object getValue() {
        // The main thread's value lives in mediaDir and is read without a lock. Other threads look
        // up their own slot in the current map, also without a lock, and get null when they have
        // never set a value.
        long currentThreadId = ThreadMaps.currentThreadId();
        if (currentThreadId == MainThread.ID) {
            return this.mediaDir;
        }
        ThreadValueMap currentMap = (ThreadValueMap) ((AtomicReference) context).get();
        int index = currentMap.indexOf(currentThreadId);
        if (index >= 0) {
            return currentMap.values[index];
        }
        return null;
    }

    public boolean hasChanged() {
        // The scope counts as unchanged only if the node still holds the very object it held at
        // construction, compared by reference, and every parent up the chain is also unchanged. A
        // replaced value, or a changed ancestor, gives true.
        if (((ScopeNode) context).getValue() == mediaDir) {
            PostDraftStore parent = (PostDraftStore) dbPath;
            if (parent == null || !parent.hasChanged()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSuccess(Object result) {
        Surface surface = (Surface) result;
        Futures.propagate((ListenableFuture) context,
                (CallbackToFutureAdapter.Completer) mediaDir);
    }

    @Override
    public Object apply(Object input) {
        EventStore store = (EventStore) context;
        ArrayList<PersistedEvent> list = (ArrayList<PersistedEvent>) dbPath;
        TransportContext transportContext = (TransportContext) mediaDir;
        for (Cursor cursor = (Cursor) input; cursor.moveToNext(); ) {
            long l = cursor.getLong(0);
            boolean hasInlinePayload = cursor.getInt(7) != 0;
            EventRecordBuilder builder = new EventRecordBuilder((byte) 11);
            Encoding priority = EventStore.DEFAULT_ENCODING;
            builder.metadata = new HashMap();
            String transportName = cursor.getString(1);
            // A null transport name is reported and stops reading. Events already added stay in
            // the list.
            if (transportName == null) {
                Errors.report("Null transportName");
                break;
            }
            builder.transportName = transportName;
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (hasInlinePayload) {
                String encodedPriority = cursor.getString(4);
                // A null encoding name falls back to the store's default encoding.
                priority =
                        encodedPriority == null
                                ? EventStore.DEFAULT_ENCODING
                                : Encoding.of(encodedPriority);
                byte[] bytes = cursor.getBlob(5);
                builder.payload = new EncodedPayload(priority, bytes);
            } else {
                String encodingName = cursor.getString(4);
                priority =
                        encodingName == null
                                ? EventStore.DEFAULT_ENCODING
                                : Encoding.of(encodingName);
                // Payloads not stored inline are spread over event_payloads rows, read in
                // sequence_num order.
                Cursor payloadCursor = store.database().query("event_payloads", new String[]{"bytes"},
                        "event_id = ?", new String[]{String.valueOf(l)}, null, null, "sequence_num");
                byte[] payloadBytes;
                try {
                    ArrayList<byte[]> arrayList = new ArrayList<>();
                    int total = 0;
                    while (payloadCursor.moveToNext()) {
                        byte[] byteArray = payloadCursor.getBlob(0);
                        arrayList.add(byteArray);
                        total += byteArray.length;
                    }
                    // Two passes: the first sums chunk sizes so the array is made once, the second
                    // copies each chunk at its offset. For chunks of 3 and 5 bytes the result has
                    // 8 bytes, with the second chunk starting at offset 3.
                    payloadBytes = new byte[total];
                    int offset = 0;
                    for (int i3 = 0; i3 < arrayList.size(); i3++) {
                        byte[] chunk = arrayList.get(i3);
                        System.arraycopy(chunk, 0, payloadBytes, offset, chunk.length);
                        offset += chunk.length;
                    }
                } finally {
                    // The payload cursor is closed even if reading a chunk fails.
                    payloadCursor.close();
                }
                builder.payload = new EncodedPayload(priority, payloadBytes);
            }
            // The code is set only when its column is not null, so events without one leave the
            // builder's default.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            EventInternal eventInternal = builder.build();
            list.add(PersistedEvent.create(l, transportContext, eventInternal));
        }
        // Results are delivered through the shared list, not through the return value.
        return null;
    }

    public void setDraftAttachment(Attachment attachment) {
        // Stores the attachment on the same shared config object the getters above read.
        ConfigHolder source = (ConfigHolder) mediaDir;
        source.config.attachment = attachment;
    }

    /**
     * 通过 Handler 把结果投递回发起请求的线程。
     */
    public void dispatchResult(Call call, UploadResult result) {
        ((Handler) ((EventStreamClient) mediaDir).handler).post(new TaskRunnable4(
                call,
                ((PublishUploadCallback) context),
                (String) dbPath,
                result,
                (byte) 12));
    }

    /**
     * 读取草稿库中的全部草稿；failOnInvalid 为 true 且草稿库无法读取或不完整时提示并返回 null。
     */
    public ArrayList<PostDraft> loadDrafts(boolean failOnInvalid) {
        // Jni returns every field of every draft as one flat string array, 13 per draft, or null
        // when nothing could be read.
        String draftDb = (String) dbPath;
        File draftDbFile = new File(draftDb);
        String[] rows = Jni.readPostDraftsDb((String) draftDb);
        ArrayList<PostDraft> drafts = new ArrayList<>();
        // A missing or empty file is simply an empty store. Only a non-empty file that cannot be
        // read gives null in strict mode.
        if (rows == null) {
            if (failOnInvalid && draftDbFile.isFile()
                    && draftDbFile.length() > 0) {
                Logger2.error("草稿读取失败");
                return null;
            }
            return drafts;
        }
        // A length that is not a whole multiple of 13 means a cut-off record. For example, 27
        // strings is two full drafts plus one stray field, and strict mode rejects it.
        if ((rows.length % 13) != 0) {
            if (failOnInvalid) {
                Logger2.error("草稿数据不完整");
                return null;
            }
            return drafts;
        }
        // Without failOnInvalid, a record that fails to parse is skipped alone; the other drafts
        // still load. With it, such a record rejects the whole store. Only active drafts are
        // returned.
        for (int start = 0; start < rows.length; start += 13) {
            try {
                // Fields are read by fixed offset within the record, in the same order writeDrafts
                // writes them.
                long draftId = Long.parseLong(rows[start]);
                String ownerId = trimOrEmpty(rows[start + 1]);
                String type = rows[start + 2];
                String title = rows[start + 3];
                String editorJson = rows[start + 4];
                int editorVersion = Integer.parseInt(rows[start + 5]);
                String zonerJson = rows[start + 6];
                String albumCoverJson = rows[start + 7];
                int course = Integer.parseInt(rows[start + 8]);
                JSONArray images = new JSONArray(rows[start + 9]);
                ArrayList<String> normalImages = new ArrayList<>();
                ArrayList<String> pollOptions = new ArrayList<>();
                // For poll drafts every entry, even an empty one, is a poll option. For other
                // types empty entries are dropped and the rest become images.
                for (int index = 0; index < images.length(); index++) {
                    String uri = images.optString(index, "");
                    if ("poll".equals(type)) {
                        pollOptions.add(uri);
                    } else if (!uri.isEmpty()) {
                        normalImages.add(uri);
                    }
                }
                Map<String, String> entities = new LinkedHashMap<>();
                JSONObject optionsForJudgment =
                        new JSONObject(rows[start + 10]);
                // Newer records keep mentions under a "mentions" key next to other options, and
                // whether that key exists decides which format is read.
                JSONObject mentionSource = optionsForJudgment.optJSONObject("mentions");
                Boolean requiresCurrentResolver = mentionSource != null;
                // 旧格式直接把提及映射存为整个对象
                if (mentionSource == null) mentionSource = optionsForJudgment;
                // Secondary topics exist only in the newer format. Older records get an empty
                // list.
                List secondaryCandidates = requiresCurrentResolver
                        ? TopicJson.fromJson(optionsForJudgment.optJSONArray("secondary_topics"))
                        : Collections.EMPTY_LIST;
                // A newer record without topics_resolved counts as resolved. An older record
                // always gives false.
                boolean requiresSecondaryTopicResolver = requiresCurrentResolver
                        && optionsForJudgment.optBoolean("topics_resolved", true);
                JSONArray names = mentionSource.names();
                if (names != null) {
                    for (int index = 0; index < names.length(); index++) {
                        String id = names.optString(index, "");
                        String name = mentionSource.optString(id, "");
                        // Entries with an empty id or an empty name are skipped, and the map keeps
                        // the order the names came in.
                        if (!id.isEmpty() && !name.isEmpty()) entities.put(id, name);
                    }
                }
                long savedAt = Long.parseLong(rows[start + 11]);
                long expiresAt = Long.parseLong(rows[start + 12]);
                JSONObject options = optionsForJudgment;
                PostDraft draft =
                        new PostDraft(
                                draftId,
                                ownerId,
                                type,
                                title,
                                editorJson,
                                editorVersion,
                                zonerJson,
                                albumCoverJson,
                                course,
                                normalImages,
                                entities,
                                pollOptions,
                                secondaryCandidates,
                                requiresSecondaryTopicResolver,
                                options.optString("digital_section", ""),
                                options.optInt("battery_screen_on_minutes", 0),
                                options.optInt("paid_price_cents", 0),
                                options.optString("actual_publish_at", ""),
                                options.optString("visibility", "public"),
                                savedAt,
                                expiresAt);
                // The cover URL is set after construction and defaults to "" when it is absent.
                draft.setArticleCoverUrl(options.optString("article_cover_url", ""));
                // Only active drafts are returned. Because saveDraft and deleteDraft write back
                // this filtered list, inactive drafts drop out of the store on the next write.
                if (draft != null && draft.isActive()) drafts.add(draft);
            } catch (Exception e) {
                // 跳过无法解析的草稿记录
                if (failOnInvalid) {
                    Logger2.error("草稿读取失败");
                    return null;
                }
            }
        }
        return drafts;
    }

    /**
     * 将完整草稿列表按每份 13 个字段写入草稿库。
     */
    public boolean writeDrafts(ArrayList<PostDraft> drafts) {
        // Each draft becomes exactly 13 strings, in the order loadDrafts parses them, so the total
        // is always a multiple of 13.
        ArrayList<String> rows = new ArrayList<>(drafts.size() * 13);
        for (PostDraft draft : drafts) {
            List normalImages =
                    draft.images;
            List pollOptions =
                    draft.pollOptions;
            JSONArray images =
                    new JSONArray();
            // The images column holds poll options for poll drafts and image URIs for every other
            // type, which mirrors how loadDrafts splits it.
            for (Object uri : "poll".equals(draft.type)
                    ? pollOptions : normalImages) images.put((String) uri);
            JSONObject mentions =
                    new JSONObject();
            for (Object item :
                    draft.mentions.entrySet()) {
                Map.Entry entity = (Map.Entry) item;
                // A mention that JSONObject refuses is left out, and the remaining mentions are
                // still written.
                try {
                    mentions.put((String) entity.getKey(), entity.getValue());
                } catch (Exception e) {
                }
            }
            JSONObject options =
                    new JSONObject();
            try {
                // Records are always written in the newer format with a "mentions" key, so
                // loadDrafts reads their topics and options back.
                options.put("mentions", mentions);
                options.put("secondary_topics",
                        TopicJson.toJson(draft.secondaryTopics));
                options.put("topics_resolved",
                        draft.topicsResolved);
                options.put("digital_section", draft.digitalSection);
                options.put("battery_screen_on_minutes",
                        draft.batteryScreenOnMinutes);
                options.put("paid_price_cents", draft.paidPriceCents);
                options.put("actual_publish_at", draft.actualPublishAt);
                options.put("visibility", draft.visibility);
                options.put("article_cover_url", draft.articleCoverUrl);
            } catch (Exception e) {
            }
            Collections.addAll(rows,
                    Long.toString(draft.id),
                    draft.ownerId,
                    draft.type,
                    draft.title,
                    draft.editorJson,
                    Integer.toString(draft.editorVersion),
                    draft.zonerJson,
                    draft.albumCoverJson,
                    Integer.toString(draft.course),
                    images.toString(),
                    options.toString(),
                    Long.toString(draft.savedAt),
                    Long.toString(draft.expiresAt));
        }
        // The whole list replaces the store in one call, and the result of that call is the
        // method's result.
        return Jni.writePostDraftsDb(
                (String) dbPath, rows.toArray(new String[0]));
    }

    /** 草稿图片目录：所有者键哈希的十六进制 / 草稿 ID。 */
    public File draftMediaDirFor(String ownerKey, long postId) {
        // For example, owner key "a" has hashCode 97, which is hex "61", so draft 42 uses
        // mediaDir/61/42. A negative hash gives eight hex digits.
        return new File(new File((File) mediaDir, Integer.toHexString(ownerKey.hashCode())),
                Long.toString(postId));
    }

    /** 将外部图片复制到只属于该草稿的缓存目录。 */
    public boolean copyUriToFile(Uri source, File target) {
        // The data goes to a temporary file in the target's own folder, is flushed to disk, then
        // renamed over the target. An empty copy, a failed rename or any exception gives false.
        File tempFile = null;
        try (InputStream input = ((Context) context).getContentResolver().openInputStream(source)) {
            if (input == null) throw new IOException("草稿图片无法读取");
            // Keeping the temporary file in the target's folder keeps the rename within one file
            // system.
            tempFile = File.createTempFile("image_", ".tmp", target.getParentFile());
            try (FileOutputStream output = new FileOutputStream(tempFile)) {
                byte[] data = new byte[16 * 1024];
                int read;
                while ((read = input.read(data)) >= 0) {
                    output.write(data, 0, read);
                }
                // Syncing before the rename means the target name never points at data that has
                // not reached the disk.
                output.getFD().sync();
            }
            return tempFile.length() > 0 && tempFile.renameTo(target);
        } catch (Exception e) {
            return false;
        } finally {
            // After a successful rename the temporary name no longer exists, so only leftovers
            // from a failed attempt are deleted.
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    @Override
    public int read() throws IOException {
        ArrayList sampleFormatNames = (ArrayList) mediaDir;
        InputStream stream;
        stream = ((InputStreamRewinder) context).rewindAndGet();
        return (ImageHeaderParserUtils.getOrientation(sampleFormatNames, stream, (ArrayPool) dbPath));
    }

    @Override
    public Object execute() {
        // Logs the event, stores it in one database transaction, then requests an upload for its
        // context.
        UploadCoordinator coordinator = (UploadCoordinator) context;
        TransportContext transportContext = (TransportContext) dbPath;
        EventInternal event = (EventInternal) mediaDir;
        EventStore db = coordinator.eventStore;
        db.getClass();
        Priority priority = transportContext.getPriority();
        String logSourceName = event.getTransportName();
        String targetName = transportContext.getBackendName();
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("Storing event with priority=");
        logMessage.append(priority);
        logMessage.append(", name=");
        logMessage.append(logSourceName);
        logMessage.append(" for destination ");
        logMessage.append(targetName);
        Log.d("TransportRuntime.SQLiteEventStore", logMessage.toString());
        ((Long) db.inTransaction(new PersistEventTask(
                db,
                transportContext,
                event))).getClass();
        // Attempt 1 without overwrite: if a job for this context is already pending with an
        // attempt of 1 or more, scheduleUpload leaves it as it is.
        coordinator.scheduler.scheduleUpload(transportContext, 1 + 0, false);
        return (null);
    }

    @Override
    public TrackOutput track(int protocol, int direction) {
        android.util.SparseArray cached = (android.util.SparseArray) mediaDir;
        ExtractorOutput proxy;
        proxy = (ExtractorOutput) context;
        if (direction != 3) {
            return (proxy.track(protocol, direction));
        }
        else {
            TrackOutput existing;
            existing = (TrackOutput) cached.get(protocol);
            if (existing != null) {
                return (existing);
            }
            TrackOutput createdTransport;
            createdTransport = proxy.track(protocol, 3);
            existing = (TrackOutput) Internals.create("androidx.media3.extractor.text.SubtitleTranscodingTrackOutput",
                    createdTransport,
                    (SubtitleParser.Factory) dbPath);
            cached.put(protocol, existing);
            return (existing);
        }
    }

    @Override
    public void truncate() {
        // Fixes the buffer's mark limit at its current length so it stops growing.
        ((InputStreamRewinder) context).fixMarkLimits();
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        ArrayList sampleFormatNames = (ArrayList) mediaDir;
        InputStream stream;
        stream = ((InputStreamRewinder) context).rewindAndGet();
        return (
                ImageHeaderParserUtils.getType(sampleFormatNames, stream, (ArrayPool) dbPath));
    }

    /**
     * The main thread writes its field without a lock. Other threads lock on dbPath, update their
     * existing slot in place, or publish a new map built with with(). The lock stops two threads
     * adding entries at the same time from losing one; getValue reads without it.
     */
    public void setValue(Object x) {
        long currentThreadId;
        currentThreadId = ThreadMaps.currentThreadId();
        if (currentThreadId == MainThread.ID) {
            this.mediaDir = x;
            return;
        }

        synchronized (this.dbPath) {
            ThreadValueMap currentMap;
            int index;

            currentMap = (ThreadValueMap) ((AtomicReference) this.context).get();
            index = currentMap.indexOf(currentThreadId);
            if (index >= 0) {
                currentMap.values[index] = x;
                return;
            }
            ((AtomicReference) this.context).set(currentMap.with(currentThreadId, x));
        }
    }

    /**
     * 通过 JobScheduler 调度上传任务；同一任务已以不低于本次的尝试次数排队时直接返回。
     */
    public void scheduleUpload(TransportContext transportContext, int attemptNumber, boolean overwrite) {
        // The job id is an Adler32 checksum over the package name, backend name, priority as four
        // big-endian bytes and any extras, cut to an int. So the same transport context always
        // maps to the same job id.
        UploadSchedulePolicy policy = (UploadSchedulePolicy) mediaDir;
        Context ctx = (Context) context;
        int jobId;

        ComponentName component = new ComponentName(ctx, JobInfoSchedulerService.class);
        JobScheduler scheduler = (JobScheduler) ctx.getSystemService("jobscheduler");

        Adler32 checksum = new Adler32();
        checksum.update(ctx.getPackageName().getBytes(Charset.forName("UTF-8")));
        checksum.update(transportContext.getBackendName().getBytes(Charset.forName("UTF-8")));
        checksum.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(transportContext.getPriority())).array());
        byte[] extraBytes = transportContext.getExtras();
        if (extraBytes != null) checksum.update(extraBytes);
        jobId = (int) checksum.getValue();

        // Without overwrite, only the first pending job with this id is examined. For example, a
        // pending attempt 2 blocks a request for attempt 1 but not a request for attempt 3.
        boolean jobAlreadyScheduled = !overwrite;
        if (jobAlreadyScheduled) {
            List all = scheduler.getAllPendingJobs();
            boolean matched = false;
            for (Object o : all) {
                JobInfo jobInfo = (JobInfo) o;
                int pendingAttemptNumber = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() != jobId) {
                    continue;
                }
                matched = pendingAttemptNumber >= attemptNumber;
                break;
            }
            if (matched) {
            Logging.d(
                    "JobInfoScheduler",
                    "Upload for context %s is already scheduled. Returning...",
                    transportContext);
            return;
            }
        }

        long currentTimeSource;
        long nextCallTime;
        String backendNameQuery;
        String[] args;
        Cursor cursor;

        currentTimeSource = 0L;
        // Reads the backend's next allowed request time for this priority. With no row, 0 is used.
        backendNameQuery = "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?";
        args = new String[] { transportContext.getBackendName(), String.valueOf(PriorityMapping.toInt(transportContext.getPriority())) };
        cursor = ((EventStore) dbPath).database().rawQuery(backendNameQuery, args);

        try {
            long result;
            if (cursor.moveToNext()) {
                result = cursor.getLong(0);
            } else {
                result = currentTimeSource;
            }
            nextCallTime = result;
        } finally {
            cursor.close();
        }

        // Build JobInfo
        android.app.job.JobInfo.Builder builder = new android.app.job.JobInfo.Builder(jobId, component);
        // The delay comes from the policy, based on priority, that next request time and the
        // attempt number.
        builder.setMinimumLatency(policy.computeDelay(transportContext.getPriority(), nextCallTime, attemptNumber));

        // Network, charging and idle requirements come from the configuration for this priority.
        Set constraints = ((PriorityConfig) policy.configs.get(transportContext.getPriority())).flags;
        if (constraints.contains(Constraint.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2); // NETWORK_TYPE_UNMETERED
        } else {
            builder.setRequiredNetworkType(1); // NETWORK_TYPE_ANY
        }
        if (constraints.contains(Constraint.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (constraints.contains(Constraint.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        // Build extras
        PersistableBundle extras = new PersistableBundle();
        // The attempt number is saved in the job's extras so later calls can compare against it
        // above.
        extras.putInt("attemptNumber", attemptNumber);
        extras.putString("backendName", transportContext.getBackendName());
        extras.putInt("priority", PriorityMapping.toInt(transportContext.getPriority()));
        if (transportContext.getExtras() != null) {
            extras.putString("extras", android.util.Base64.encodeToString(transportContext.getExtras(), 0));
        }
        builder.setExtras(extras);

        Log.d("TransportRuntime.JobInfoScheduler", String.format(
                "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                transportContext, jobId, policy.computeDelay(transportContext.getPriority(), nextCallTime, attemptNumber),
                nextCallTime, attemptNumber));

        // Scheduling with an id that is already pending replaces that job.
        scheduler.schedule(builder.build());
    }

    /**
     * Stores target in context, value in mediaDir and name in dbPath.
     */
    public PostDraftStore(Object target, String name, Object value) {
        context = target;
        mediaDir = value;
        dbPath = name;
    }

    /**
     * Stores first in context, second in dbPath and third in mediaDir, the same slots as the
     * constructor above.
     */
    public PostDraftStore(Object first, Object second, Object third) {
        context = first;
        dbPath = second;
        mediaDir = third;
    }

    /**
     * Sets up the track wrapper role: the real output, the subtitle parser factory, and an empty
     * per-id cache used by track().
     */
    public PostDraftStore(ExtractorOutput output, SubtitleParser.Factory transcoderFactory) {
        this.context = output;
        this.dbPath = transcoderFactory;
        mediaDir = new SparseArray<>();
    }

    /**
     * Captures the node's current value so hasChanged can later tell, by reference, whether it was
     * replaced.
     */
    public PostDraftStore(ScopeNode node, PostDraftStore parent) {
        this.context = node;
        this.dbPath = parent;
        mediaDir = node.value;
    }

    /**
     * Choreographer.getInstance needs a thread with a Looper, so this constructor must run on such
     * a thread.
     */
    public PostDraftStore(Object driver) {
        this.context = driver;
        dbPath = Choreographer.getInstance();
        mediaDir = new FrameCallbackHandler(this);
    }
}
