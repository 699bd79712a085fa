/*
 * Result callback shared by two unrelated flows, chosen by the constructor that built it. Kind 0
 * gathers board lookups for the topic screen: each result records its board, and the last one to
 * finish, when the shared pending counter reaches zero, adds matching boards to the selection and
 * ends loading. Kind 1 handles the reply to an upload-ticket request: ready results and errors go
 * straight to the caller's callback, otherwise the ticket is checked and the bytes are posted as a
 * multipart form. Its status is then tracked by UploadStatusCallback. The generic fields hold
 * different types per kind and are cast back in onResult.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import app.content.Board;
import okhttp3.Request;
import okhttp3.HttpUrl;
import okhttp3.Call;
import app.upload.MediaUploader2;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import app.upload.status.UploadStatusCallback;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class UploadTask implements ResultCallback {
    public final byte kind;
    /**
     * target, flagOrCallback, mapOrData, counterOrFileName and listOrTag hold per-kind objects.
     * For kind 0 these are the activity, the failure flag, the found-board map, the pending
     * counter and the ordered board names; for kind 1 they are the uploader, the caller's
     * callback, the file bytes, the file name and the tag.
     */
    public final Object target;
    public final Object flagOrCallback;
    public final Object mapOrData;
    /**
     * Kind 0: the board name looked up by this task; kind 1: the MIME type used for the uploaded
     * bytes.
     */
    public final String name;
    public final Serializable counterOrFileName;
    public final Serializable listOrTag;
    /**
     * Kind 0 compares it with boardLookupGeneration; kind 1 forwards it to UploadStatusCallback.
     */
    public final int requestId;

    public UploadTask(MediaUploader2 uploader, ResultCallback callback, byte[] data, String mimeType,
            String fileName, String tag, int requestId) {
        this.kind = 1;
        this.target = uploader;
        this.flagOrCallback = callback;
        this.mapOrData = data;
        this.name = mimeType;
        this.counterOrFileName = fileName;
        this.listOrTag = tag;
        this.requestId = requestId;
    }

    public UploadTask(TopicPublish topicPublish, int requestId, AtomicBoolean failed, String boardName,
            LinkedHashMap boards, AtomicInteger pending, ArrayList boardNames) {
        this.kind = 0;
        this.target = topicPublish;
        this.requestId = requestId;
        this.flagOrCallback = failed;
        this.name = boardName;
        this.mapOrData = boards;
        this.counterOrFileName = pending;
        this.listOrTag = boardNames;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        byte kind = this.kind;
        Serializable listOrTag = this.listOrTag;
        Serializable counterOrFileName = this.counterOrFileName;
        String name = this.name;
        Object mapOrData = this.mapOrData;
        Object flagOrCallback = this.flagOrCallback;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    TopicPublish topicPublish = (TopicPublish) target;
                    AtomicBoolean failed = (AtomicBoolean) flagOrCallback;
                    LinkedHashMap boards = (LinkedHashMap) mapOrData;
                    AtomicInteger pending = (AtomicInteger) counterOrFileName;
                    ArrayList boardNames = (ArrayList) listOrTag;
                    int flag = TopicPublish.DEFAULT_FLAG;
                    AbstractMap selectedBoards = topicPublish.selectedBoards;
                    int generation = topicPublish.boardLookupGeneration;
                    // Ignore results of an outdated lookup or for a closed screen.
                    if (requestId == generation && !topicPublish.isFinishing() && !topicPublish.isDestroyed()) {
                        Object data;
                        // A failure or missing data marks the whole lookup as failed but still
                        // counts down below; a success with no board of that name in items adds
                        // nothing.
                        if (uploadResult.isSuccess() && (data = uploadResult.data) != null) {
                            Board found = Board.findBoardByName(name,
                                    ((JSONObject) data).optJSONArray("items"));
                            if (found != null) {
                                boards.put(name, found);
                            }
                        } else {
                            failed.set(true);
                        }
                        // Only the result that brings the counter to zero runs the merge. For
                        // example, if pending starts at 3 it goes 3, 2, 1, 0, and only the third
                        // arrival proceeds.
                        if (pending.decrementAndGet() == 0) {
                            int size = boardNames.size();
                            int i = 0;
                            // Walking boardNames rather than the map adds boards in the original
                            // name order.
                            while (i < size) {
                                Object boardName = boardNames.get(i);
                                i++;
                                Board board = (Board) boards.get((String) boardName);
                                if (board != null) {
                                    int boardId = board.boardId;
                                    // A board is added only if it is not the current board, the
                                    // selection holds fewer than 10 entries, and the title still
                                    // contains its hashtag; once 10 are selected nothing more is
                                    // added.
                                    if (boardId != topicPublish.currentBoardId && selectedBoards.size() < 10
                                            && topicPublish.titleInput.getText().toString().contains(board.toHashtag())) {
                                        // Keyed by board id, so an already selected board is
                                        // replaced rather than duplicated.
                                        selectedBoards.put(boardId, board);
                                    }
                                }
                            }
                            topicPublish.refreshBoards();
                            topicPublish.loading = false;
                            // loadSucceeded is true only when no lookup in this batch reported
                            // failure.
                            topicPublish.loadSucceeded = !failed.get();
                        }
                    }
                    return;
                }
            default:
                {
                    MediaUploader2 mediaUploader = (MediaUploader2) target;
                    ResultCallback resultCallback = (ResultCallback) flagOrCallback;
                    byte[] bytes = (byte[]) mapOrData;
                    String fileName = (String) counterOrFileName;
                    String tag = (String) listOrTag;
                    // Failures and results without data skip ticket handling and reach the
                    // callback unchanged at the end.
                    if (uploadResult.isSuccess()) {
                        Object data = uploadResult.data;
                        if (data != null) {
                            JSONObject jsonObject = (JSONObject) data;
                            // A state of ready is passed through as-is, with no upload performed.
                            if ("ready".equals(jsonObject.optString("state"))) {
                                resultCallback.onResult(uploadResult);
                                return;
                            }
                            // A false isLoggedIn result ends the method with nothing posted here.
                            if (!mediaUploader.isLoggedIn(resultCallback, tag)) {
                                return;
                            }
                            String uploadUrl = jsonObject.optString("upload_url");
                            HttpUrl httpRequest = null;
                            // A malformed upload URL leaves httpRequest null, which falls through
                            // to the invalid-ticket error.
                            try {
                                HttpUrl.Builder builder = new HttpUrl.Builder();
                                builder.parse$okhttp(null, uploadUrl);
                                httpRequest = builder.build();
                            } catch (IllegalArgumentException e) {}
                            // optLong yields 0 when upload_id is absent, which fails the uploadId
                            // > 0 test. upload_deadline is compared in seconds, against the
                            // current time divided by 1000.
                            long uploadId = jsonObject.optLong("upload_id");
                            if (httpRequest != null) {
                                String host = httpRequest.host();
                                // Only accept a valid, unexpired HTTPS upload ticket for the storage hosts.
                                if (httpRequest.isHttps() && httpRequest.port() == 443
                                        && (host.endsWith(".qiniup.com") || host.endsWith(".qbox.me"))
                                        && httpRequest.querySize() == 0 && (httpRequest.fragment() == null || httpRequest.fragment().isEmpty())
                                        && !jsonObject.optString("upload_token").isEmpty() && uploadId > 0L
                                        && jsonObject.optString("key")
                                        .matches("media-pending/[1-9][0-9]*/[a-f0-9]{48}\\.(gif|jpg)")
                                        && jsonObject.optLong("upload_deadline") > System.currentTimeMillis() / 1000L) {
                                    // The form carries the ticket's token and key as text parts,
                                    // then the bytes under the field name file with the stored
                                    // file name and MIME type.
                                    MultipartBody.Builder form = new MultipartBody.Builder();
                                    form.setType(MultipartBody.FORM);
                                    form.addFormDataPart("token", jsonObject.optString("upload_token"));
                                    form.addFormDataPart("key", jsonObject.optString("key"));
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName,
                                            RequestBody.create(bytes, MediaType.parse(name)));
                                    form.addPart(part);
                                    MultipartBody body = form.build();
                                    OkHttpClient httpCall = MediaUploader2.httpCall;
                                    Request.Builder requestBuilder = new Request.Builder();
                                    requestBuilder.url(httpRequest);
                                    requestBuilder.method("POST", body);
                                    Request authRequest = requestBuilder.build();
                                    // The POST is enqueued asynchronously; UploadStatusCallback
                                    // gets the upload id, tag, requestId and caller callback to
                                    // continue afterwards.
                                    httpCall.newCall(authRequest)
                                            .enqueue(new UploadStatusCallback(mediaUploader, uploadId, tag, requestId, resultCallback));
                                    return;
                                }
                            }
                            // Any ticket that fails a check is reported through deliverError with
                            // an error message instead of uploading.
                            mediaUploader.host.deliverError(resultCallback, "上传凭证无效，请重试");
                            return;
                        }
                    }
                    resultCallback.onResult(uploadResult);
                    return;
                }
        }
    }
}
