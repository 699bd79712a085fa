/*
 * View model behind the app submission form. It reads picked files on a single background thread,
 * keeps a record for each uploaded asset, confirms uploads with the server and finally posts the
 * form as app_create or app_submit_version. The UI watches updateCount, which notifyChanged
 * increments after each change, and reads fields such as statusMessage directly. Each entry point
 * first checks isActive, so no new work starts after clearing or cancelling, or after the login
 * token changes. submit moves forward one step per call: it deals with the first asset whose id is
 * still 0 and returns, and only sends the form once every asset has an id.
 */
package app.appversions;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.core2.ComparatorByKind;
import app.errors.ErrorFactory;
import app.notifications.BackgroundTask2;
import app.notifications.CommunityTaskRunnable;
import kotlin.Pair;
import app.session.AppSettings;
import okhttp3.Call;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import app.upload.ForumClient;
import app.upload.SignedRequests;
import app.util.EqualityUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

final public class AppSubmitViewModel extends AndroidViewModel {
    public final File cacheDir;
    /**
     * Having one thread means file reads and preparation tasks run one at a time, in the order
     * they were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final String token;
    /** The application, for work that runs off the screen (file reads on the executor). */
    public final Application appContext;

    public AppSubmitViewModel(Application application) {
        super(application);
        this.appContext = application;
        String tok = AppSettings.getToken();
        // A null token becomes "", which isActive treats as inactive.
        this.token = tok != null ? tok : "";
        this.cacheDir = new File(application.getCacheDir(), "app-submissions");
    }
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean publishing;
    /**
     * Keys are "apk", "icon" or "poster_" plus a UUID. Insertion order sets the order of poster
     * ids in submit.
     */
    public final LinkedHashMap<String,AssetRecord> uploads = new LinkedHashMap<>();
    /**
     * Keys of this map go first in poster_ids, ahead of the ids of newly uploaded posters.
     */
    public final LinkedHashMap<Long,Uri> remoteNames = new LinkedHashMap<>();
    /**
     * Poster URIs wait here; uploadNextFile takes them from the front one at a time.
     */
    public final ArrayDeque<Uri> pendingUris = new ArrayDeque<>();
    public final MutableLiveData updateCount = new MutableLiveData(Integer.valueOf(0));
    public Call pendingCall;
    public String accountRole = "", statusMessage = "";
    public String publisherRole = "", appName = "", appDescription = "", changelog = "", icpNumber = "", sourceName = "",
            packageName = "", versionName = "";
    public long defaultIconId, versionCode, startTime, appId;
    public boolean enabled, agreementChecked, roleConfirmed, uploading, busy, reloadPending, finished;
    /**
     * These flags are volatile because work on the executor thread reads them while the main
     * thread sets them.
     */
    public volatile boolean stopped, cleared;
    /**
     * The request id stays the same while an identical body is sent again, and is replaced when
     * the body changes.
     */
    public String requestId = UUID.randomUUID().toString();
    public String apkMessage = "", posterMessage = "";
    public JSONObject agreement;
    public Map<String, String> lastSubmitted;
    public final LinkedHashSet<File> tempFiles = new LinkedHashSet<>();
    /**
     * Each read increments this value, and each background task and callback receives the value
     * current when it starts.
     */
    public volatile int requestSeq;

    public void loadUserInfo() {
        // No reload happens during an upload. reloadPending is cleared because the reload runs
        // now.
        if (!isActive() || uploading) return;
        reloadPending = false;
        ForumClient.getInstance().fetchUserInfoWithToken(new AgreementCallback(this, (byte) 1), token);
    }

    public void uploadNextFile() {
        // Only one file is read at a time; the next poster is taken only when no upload is in
        // progress.
        if (!isActive() || uploading || pendingUris.isEmpty()) return;
        readFile((Uri) pendingUris.removeFirst(), "poster_" + UUID.randomUUID());
    }

    public void submit() {
        if (!isActive()) return;
        String missing = null;
        // Assets are checked in ComparatorByKind order. The first one with id 0 is handled and
        // submit returns, so the form is sent only when no asset has id 0.
        for (String key : CollectionsKt.sortedWith(uploads.keySet(), (java.util.Comparator<String>) new ComparatorByKind((byte) 6))) {
            AssetRecord upload = uploads.get(key);
            if (upload != null && upload.id == 0) {
                missing = key;
                break;
            }
        }
        if (missing != null) {
            AssetRecord upload = MapsKt.getValue(uploads, missing);
            // Any key other than apk or icon is shown with the poster label.
            String label = missing.equals("apk") ? "安装包" : missing.equals("icon") ? "图标" : "海报";
            // An asset with a pendingId is polled for server confirmation, with a deadline
            // 1,260,000 ms (21 minutes) from now. Otherwise it is prepared on the executor.
            if (upload.pendingId > 0) pollUploadStatus(missing, upload, label, SystemClock.elapsedRealtime() + 1260000, 0);
            else {
                // The sequence is read without being incremented, so preparation shares the number
                // of the current read.
                int seq = this.requestSeq;
                statusMessage = ErrorFactory.format("正在准备", label, "…");
                notifyChanged();
                executor.execute(new CommunityTaskRunnable(upload, this, seq, missing, label));
            }
            return;
        }
        // The text fields are trimmed. icp_number is sent only when the publisher role is
        // developer and is empty otherwise.
        Pair[] fields = {
                new Pair("publisher_role", publisherRole),
                new Pair("name", StringsKt.trim((CharSequence) appName).toString()),
                new Pair("description", StringsKt.trim((CharSequence) appDescription).toString()),
                new Pair("changelog", StringsKt.trim((CharSequence) changelog).toString()),
                new Pair("icp_number",
                        EqualityUtils.equals(publisherRole, "developer")
                                ? StringsKt.trim((CharSequence) icpNumber).toString() : ""),
                new Pair("package_name", packageName),
                new Pair("version_name", versionName),
                new Pair("version_code", String.valueOf(versionCode)),
                new Pair("icon_id",
                        String.valueOf(uploads.get("icon") != null ? uploads.get("icon").id : defaultIconId)),
                new Pair("package_id", String.valueOf(MapsKt.getValue(uploads, "apk").id))};
        LinkedHashMap<String, String> body = new LinkedHashMap<>(MapsKt.mapCapacity(10));
        MapsKt.putAll(body, fields);
        // For example, remoteNames keys 5 and 7 plus one poster upload with id 12 give poster_ids
        // "[5,7,12]".
        List posterKeys = CollectionsKt.toList(remoteNames.keySet());
        LinkedHashMap<String, AssetRecord> posterUploads = new LinkedHashMap<>();
        for (Map.Entry<String, AssetRecord> entry : uploads.entrySet()) {
            if (StringsKt.startsWith(entry.getKey(), "poster", false)) {
                posterUploads.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable<AssetRecord> posterValues = posterUploads.values();
        ArrayList<Long> posterServerIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(posterValues, 10));
        for (AssetRecord upload : posterValues) {
            posterServerIds.add(upload.id);
        }
        // poster_ids joins the remoteNames keys with the ids of poster uploads and is sent as a
        // JSON array string.
        ArrayList posterIds = (ArrayList) CollectionsKt.plus((java.util.Collection) posterKeys, (Iterable) posterServerIds);
        body.put("poster_ids", new JSONArray(posterIds).toString());
        // app_id is added only when editing an existing app, and appId 0 also selects app_create
        // below.
        if (appId > 0) {
            body.put("app_id", String.valueOf(appId));
        }
        // Confirmation is flagged only when a developer account, editing an existing app,
        // publishes as distributor and has ticked the confirmation.
        if (appId > 0 && EqualityUtils.equals(accountRole, "developer")
                && EqualityUtils.equals(publisherRole, "distributor") && roleConfirmed) {
            body.put("publisher_role_confirmed", "1");
        }
        // The comparison runs before request_id is added, so lastSubmitted holds the body without
        // it. The first submit keeps the id made at construction.
        if (lastSubmitted != null && !lastSubmitted.equals(body)) requestId = UUID.randomUUID().toString();
        lastSubmitted = MapsKt.toMap(body);
        body.put("request_id", requestId);
        statusMessage = "正在提交审核…";
        notifyChanged();
        pendingCall = ((SignedRequests) ForumClient.getInstance().shutdown).postAction(
                appId == 0 ? "app_create" : "app_submit_version", body, token, new AgreementCallback(this, (byte) 0));
    }

    public boolean isActive() {
        // Active means the model is neither cleared nor stopped, and the token is non-empty and
        // still equals the session's current token.
        return !cleared && !stopped && !android.text.TextUtils.isEmpty(token) && EqualityUtils.equals(token, AppSettings.getToken());
    }

    public void readFile(Uri uri, String category) {
        if (!isActive() || uploading) return;
        // uploading is set before the work is queued, so further reads and polls return early
        // until it is cleared.
        uploading = true;
        statusMessage = category.equals("apk") ? "正在读取安装包…" : "正在读取图片…";
        if (category.equals("apk")) apkMessage = statusMessage;
        notifyChanged();
        // Pre-increment gives this read a new number that older tasks do not carry.
        int seq = ++requestSeq;
        executor.execute(new BackgroundTask2(this, category, uri, seq, (byte) 8));
    }

    public void pollUploadStatus(String category, AssetRecord upload, String label, long deadlineMs, int failures) {
        // The identity check stops polling once the stored record for this category has been
        // replaced or removed.
        if (!isActive() || !uploading || uploads.get(category) != upload) return;
        if (SystemClock.elapsedRealtime() >= deadlineMs) {
            showError("服务器确认超时，请重试查询上传结果");
            return;
        }
        statusMessage = label + "已传输，等待服务器确认…";
        notifyChanged();
        int seq = this.requestSeq;
        pendingCall = ((SignedRequests) ForumClient.getInstance().shutdown).getAction(
                "app_upload_status", java.util.Collections.singletonMap("asset_id", String.valueOf(upload.pendingId)),
                token, new UploadStatusCallback(seq, failures, deadlineMs, upload, this, category, label));
    }

    public void fetchAgreement() {
        if (!isActive() || agreement != null) return;
        pendingCall = ((SignedRequests) ForumClient.getInstance().shutdown).getAction(
                "app_agreement", MapsKt.emptyMap(), token, new AgreementCallback(this, (byte) 2));
    }

    public void completeUpload(String category, AssetRecord upload, String label, long deadlineMs) {
        if (!isActive() || !uploading || uploads.get(category) != upload) return;
        int seq = this.requestSeq;
        statusMessage = label + "已传输，等待服务器确认…";
        notifyChanged();
        // The upload is completed with async set to "1", and the ResponseCallback receives the
        // same deadline and sequence.
        pendingCall = ((SignedRequests) ForumClient.getInstance().shutdown).postAction(
                "app_upload_complete", MapsKt.mapOf(new Pair[]{
                        new Pair("asset_id", String.valueOf(upload.pendingId)),
                        new Pair("async", "1")}),
                token, new ResponseCallback(this, seq, category, upload, label, deadlineMs));
    }

    public void notifyChanged() {
        MutableLiveData counter = updateCount;
        Integer current = (Integer) counter.getValue();
        // A null counter value counts as 0. LiveData.setValue must be called on the main thread.
        counter.setValue(Integer.valueOf((current != null ? current : 0) + 1));
    }

    public void cancel() {
        // stopped is never reset here, so after cancel isActive stays false and every entry point
        // returns early.
        stopped = true;
        // Incrementing the sequence makes the numbers already handed to running tasks out of date.
        requestSeq++;
        if (pendingCall != null) pendingCall.cancel();
        uploading = false;
    }

    public void showError(String reason) {
        uploading = false;
        statusMessage = reason != null ? reason : "提交失败，请稍后重试";
        notifyChanged();
    }

    @Override
    public void onCleared() {
        // cleared is set before cancel, and shutdownNow interrupts a read that is running;
        // temporary files are then deleted and forgotten.
        cleared = true;
        cancel();
        executor.shutdownNow();
        for (File f : tempFiles) {
            f.delete();
        }
        tempFiles.clear();
    }

}
