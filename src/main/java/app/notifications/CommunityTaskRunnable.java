/*
 * Packs several deferred community-screen jobs into one Runnable: each constructor records a kind
 * tag plus up to four untyped references and an int, and run() switches on that tag and casts the
 * references back to the types that constructor took. Most branches first check that their request
 * is still current (matching generation, sequence, visit or version) and otherwise drop the work,
 * so a late run changes nothing visible. The branches cover a notification error callback, a
 * full-screen image bind, a profile list scroll restore, topic video upload checks, file hashing
 * and an update-list state swap.
 */
package app.notifications;

import app.appversions.AppSubmitViewModel;
import app.appversions.AssetRecord;
import app.appversions.HexByteFormatter;
import app.appversions.ListState;
import app.appversions.UpdateChecker;
import kotlin.jvm.functions.Function1;
import app.community.publish.PublishUploadCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.bumptech.glide.RequestBuilder;
import app.imageviewer.pager.ImageLoadHolder;
import app.imageviewer.pager.ImagePagerAdapter;
import app.ui2.Closeables;
import app.progress.ImageLoader;
import app.login.DispatchRunnable;
import app.profile.CallbackDispatcher;
import app.profile.ProfileTabState;
import app.session.AppSettings;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.MediaUploader;
import app.upload.VideoDigestTask;
import app.util.ByteArrays;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

public final class CommunityTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): the first five constructors set 0 to 4, and the last sets 5,
     * which run() handles as its default case.
     */
    public final byte taskKind;
    /**
     * Not always a request id: kind 2 passes a list adapter position here, while the other kinds
     * pass a generation, sequence or request number that is compared against current state before
     * acting.
     */
    public final int requestId;
    /**
     * The four Object fields are typed only per kind, so a cast in run() throws ClassCastException
     * if taskKind and the stored values ever disagree.
     */
    public final Object target;
    public final Object host;
    public final Object payload;
    public final Object extra;

    /**
     * Parameter names don't match field roles across constructors: kind 3 stores a Uri in host, an
     * error string in payload and a File in extra, so follow run()'s casts when adding or changing
     * a kind.
     */
    public CommunityTaskRunnable(Function1 target, NotificationsView host, String payload, String extra, int requestId) { taskKind = 0; this.target = target; this.host = host; this.payload = payload; this.extra = extra; this.requestId = requestId; }
    public CommunityTaskRunnable(int requestId, ImageLoadHolder target, FullScreenImageActivity host, Bitmap payload, ImagePagerAdapter adapter, Uri extra) { taskKind = 1; this.target = target; this.host = host; this.requestId = requestId; this.payload = payload; this.extra = extra; }
    /**
     * requestId here is the adapter position whose view holder is looked up when restoring the
     * scroll offset.
     */
    public CommunityTaskRunnable(Profile target, ProfileTabState host, RecyclerView payload, int requestId, LinearLayoutManager extra) { taskKind = 2; this.target = target; this.host = host; this.payload = payload; this.extra = extra; this.requestId = requestId; }
    public CommunityTaskRunnable(TopicPublish target, Uri host, int requestId, File extra, String payload) { taskKind = 3; this.target = target; this.host = host; this.requestId = requestId; this.payload = payload; this.extra = extra; }
    public CommunityTaskRunnable(AssetRecord target, AppSubmitViewModel host, int requestId, String payload, String extra) { taskKind = 4; this.target = target; this.host = host; this.requestId = requestId; this.payload = payload; this.extra = extra; }
    public CommunityTaskRunnable(Context target, String payload, int requestId, ListState host, List extra) { taskKind = 5; this.target = target; this.host = host; this.payload = payload; this.requestId = requestId; this.extra = extra; }

    @Override
    public void run() {
        // Any kind outside 0 to 4 falls into default, which assumes kind 5's field layout.
        switch (taskKind) {
            // Invokes the callback with an ErrorRoute only while the view is still on the same
            // visit for these two strings and this request id; otherwise the result is dropped
            // silently.
            case 0: { Function1 cb = (Function1) target; NotificationsView nv = (NotificationsView) host; if (NotificationsView.isSameVisit(nv, (String) payload, (String) extra, requestId)) { cb.invoke(new ErrorRoute("通知暂时无法读取")); } break; }
            // Shows the decoded bitmap (or falls back to loading the uri) only while the holder and activity are still current.
            case 1: { int reqId = requestId; ImageLoadHolder holder = (ImageLoadHolder) target; FullScreenImageActivity act = (FullScreenImageActivity) host; Bitmap bm = (Bitmap) payload; Uri u = (Uri) extra; if (reqId != holder.generation || act.isDestroyed() || act.isFinishing() || act.isExiting) { if (bm != null) bm.recycle(); break; } holder.pendingLoad = null; AppCompatImageView iv = holder.imageView; if (bm != null) iv.setImageBitmap(bm); else ((RequestBuilder) Glide.with(iv).load(u).fitCenter()).into(iv); break; }
            // Scrolls the restored item to the top of the list, or restores its anchor once it is already there.
            case 2: { Profile profile = (Profile) target; ProfileTabState state = (ProfileTabState) host; RecyclerView list = (RecyclerView) payload; int pos = requestId; profile.pendingRestore = null; if (!profile.shouldRestore(state)) break; RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos); if (holder == null) { profile.retryRestore(); break; } int offset = ((LinearLayoutManager) extra).getDecoratedTop(holder.itemView) - list.getPaddingTop(); if (offset != 0 && list.canScrollVertically(Integer.signum(offset))) { list.scrollBy(0, offset); } else profile.restoreAnchor(state, holder); break; }
            // A stale request only deletes the rotated file. A non-null error string abandons this
            // publish: progress and pending state are cleared, a short toast shows the message,
            // and VideoPublishActivity is started for the same user with board id 0 before this
            // activity finishes. Otherwise checks run in order and the first failure stops the
            // branch: file present, login, size above 0 and at most 52,428,800 bytes, duration
            // above 0 and below 900,000 ms, then extension; the name topic_video_<millis>.mp4
            // yields mp4. All but the login check report through deliverError here.
            case 3: { TopicPublish publish = (TopicPublish) target; Uri uri = (Uri) host; int requestId2 = requestId; File rotated = (File) extra; String error = (String) payload; if (!publish.validateVideo(requestId2, uri)) { if (rotated != null) rotated.delete(); break; } if (error != null) { publish.dismissProgress(); publish.pendingVideo = null; publish.publishing = false; Toast.makeText(publish, error, 0).show(); publish.shouldFinish = true; publish.resetState(); String user = publish.userName; Intent next = new Intent(publish, VideoPublishActivity.class); next.putExtra("extra_user", user); next.putExtra("extra_board_id", 0); next.putExtra("extra_board_name", (String) null); publish.startActivity(next); publish.finish(); break; } publish.uploadProgressText.setText("视频上传中：0%"); ForumClient forum = publish.forumClient; String fileName = "topic_video_" + System.currentTimeMillis() + ".mp4"; long duration = publish.durationMs; ImageLoader uiCallback = new ImageLoader(publish, requestId2, uri); ApiClient client = ((ApiClient2) forum.rootHolder).client; MediaUploader uploader = new MediaUploader(client); PublishUploadCallback sink = new PublishUploadCallback(publish, rotated, uri, requestId2); if (rotated == null || !rotated.isFile()) { client.deliverError(sink, "无法读取视频文件"); break; } RequestBody request = RequestBody.create(MediaType.get("video/mp4"), rotated); long fileSize = rotated.length(); CallbackDispatcher validation = new CallbackDispatcher(rotated, (byte) 26); String token = AppSettings.getToken(); if (!uploader.isLoggedIn(sink, token)) break; if (fileSize <= 0 || fileSize > 50L * 1024 * 1024) { client.deliverError(sink, "视频过大，请选择 50MB 以内的视频"); break; } if (duration <= 0 || duration >= 15 * 60 * 1000L) { client.deliverError(sink, "请选择时长不足15分钟的视频"); break; } String fileNameLower = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT); if (!fileNameLower.matches("mp4|mov|m4v|3gp|webm")) { client.deliverError(sink, "视频类型不支持"); break; } MediaUploader.executor.execute(new VideoDigestTask(uploader, validation, fileSize, fileNameLower, duration, token, sink, request, fileName, uiCallback)); break; }
            // Hashes the file unless a digest is already known; an interrupted or superseded read posts nothing.
            case 4: { AssetRecord record = (AssetRecord) target; AppSubmitViewModel vm = (AppSubmitViewModel) host; int reqId = requestId; String path = (String) payload; String encoded = (String) extra; String digest; try { digest = record.sha256; if (digest.length() == 0) { MessageDigest md = MessageDigest.getInstance("SHA-256"); FileInputStream in = new FileInputStream(record.file); boolean complete = false; try { byte[] buffer = new byte[65536]; while (!Thread.currentThread().isInterrupted() && vm.requestSeq == reqId) { int read = in.read(buffer); if (read < 0) { complete = true; break; } md.update(buffer, 0, read); } } catch (Throwable t) { Closeables.closeSafely(in, t); throw t; } in.close(); if (!complete) return; digest = ByteArrays.join(md.digest(), new HexByteFormatter((byte) 2)); } vm.mainHandler.post(new MediaLoadRunnable(vm, reqId, path, record, digest, encoded)); } catch (Exception e) { vm.mainHandler.post(new DispatchRunnable(vm, reqId, (byte) 13)); } break; }
            // The copy is applied only if UpdateChecker still treats this version and request id
            // as current and its state is the very instance captured earlier (reference
            // comparison), so a state replaced in between is never overwritten by a copy built
            // from an older one.
            default: { Context context = (Context) target; String version = (String) payload; int reqId = requestId; ListState expected = (ListState) host; List next = (List) extra; if (UpdateChecker.isCurrent(context, version, reqId) && UpdateChecker.state == expected) UpdateChecker.setState(ListState.copy(expected, next, false, null, 14)); break; }
        }
    }
}
