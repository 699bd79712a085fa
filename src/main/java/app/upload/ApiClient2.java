/*
 * Builds and sends HTTP requests to the app's API for uploads, searches, feeds, profiles, folders,
 * invitations and QR login. Most methods build either a GET URL with query parameters or a POST
 * form or multipart body, add a timestamp from ApiClient.encodedTimestamp, and hand the OkHttp
 * Call to client.requestData, which reports back to the callback. Errors while building a request
 * are usually sent as a message through client.deliverError rather than thrown. Image uploads
 * enter through uploadBitmap or uploadImage, which may add a watermark and re-encode the image.
 * Both then go through uploadImageData, which picks a file suffix and passes the bytes to
 * MediaUploader2.
 */
package app.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.adapter.FeedResultHandler;
import app.chat2.BlockedKeywords;
import app.common.ImagePayload;
import app.notifications.ResultDispatcher;
import okhttp3.OkHttpClient;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.HttpUrl;
import app.media2.HdrImageDetector;
import app.media2.MotionPhotoCache;
import app.media2.WatermarkRenderer;
import app.core2.HandlerExecutor;
import app.profile.ProfileUploadHandler;
import app.search.view.SearchRequestCallback;
import app.session.AppSettings;
import okhttp3.Call;

import com.talverex.sailboat.materialColor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;

/**
 * The request methods reach the network through the client field: client.client for most calls and
 * client.uploadClient for the cover upload. requestData runs a call for a callback, and
 * deliverError reports a message to one.
 */
public final class ApiClient2 extends SailboatApi {

    public ApiClient2(ApiClient client) {
        super(client);
    }

    public static String getBlockedKeywordsJson() {
        BlockedKeywords blockedKeywords =
                BlockedKeywords.getInstance(materialColor.getAppContext());
        // The loop holds the singleton's monitor, so other code that synchronizes on the same
        // instance cannot change the list while it is being copied. Each element is cast to
        // String, so an entry that is not a string throws ClassCastException.
        synchronized (blockedKeywords) {
            JSONArray array = new JSONArray();
            for (Object keyword : blockedKeywords.loadKeywords()) {
                array.put((String) keyword);
            }
            // An empty keyword list yields "[]". Keywords a and b yield ["a","b"] as JSON text,
            // which getFeaturedFeed sends as a query parameter and getRecommendFeed sends as a
            // form field.
            return array.toString();
        }
    }

    /**
     * 上传个人封面
     */
    public void uploadCover(String username, byte[] imageData,
                             ProfileUploadHandler callback) {
        try {
            // A validation failure is reported through the callback, and no request is built or
            // sent.
            if (TextUtils.isEmpty(username)) {
                client.deliverError(callback, "用户名不能为空");
                return;
            }
            if (imageData == null || imageData.length == 0) {
                client.deliverError(callback, "封面图片不能为空");
                return;
            }
            String fileName = "cover.jpg";

            MediaType mediaType;
            String contentType = "image/jpeg";
            // The content type is a constant, so parse normally succeeds. The catch and the null
            // check fall back to ApiClient.jpegMediaType if it does not.
            try {
                mediaType = MediaType.parse(contentType);
            } catch (IllegalArgumentException ignored) {
                mediaType = null;
            }
            if (mediaType == null) {
                mediaType = ApiClient.jpegMediaType;
            }

            // 封面上传使用 action=upload_cover
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("action", "upload_cover");
            // The stored token travels in the sign field. The image part is always named cover,
            // with file name cover.jpg, whatever format the bytes actually have.
            bodyBuilder.addFormDataPart("sign", AppSettings.getToken());
            bodyBuilder.addFormDataPart("timestamp", ApiClient.encodedTimestamp());
            MultipartBody.Part part = MultipartBody.Part.createFormData("cover", fileName,
                    RequestBody.create(mediaType, imageData));
            bodyBuilder.addPart(part);
            MultipartBody requestBody = bodyBuilder.build();

            Request request =
                    new Request.Builder()
                            .url("https://api.example/api/comment.php")
                            .method("POST", requestBody).build();
            // This call goes out on client.uploadClient rather than client.client, so it uses
            // whatever settings that separate client carries.
            client.requestData(client.uploadClient.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "Error preparing cover upload: " + e.getMessage());
        }
    }

    /**
     * 上传 Bitmap（自动添加水印）
     */
    public void uploadBitmap(Bitmap bitmap, int width,
                              ResultCallback callback) {
        // bitmapToUpload starts as the caller's bitmap. If addWatermark throws, the finally block
        // then sees the same object and leaves the caller's bitmap alone.
        Bitmap bitmapToUpload = bitmap;

        try {
            bitmapToUpload = WatermarkRenderer.addWatermark(bitmap);
            // A watermark is detected by identity: addWatermark returning a different Bitmap
            // object means one was drawn. PNG is used only when the watermarked result has alpha;
            // everything else is encoded as JPEG.
            boolean hasWatermark = bitmapToUpload != bitmap;
            boolean hasAlpha = hasWatermark && bitmapToUpload.hasAlpha();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap.CompressFormat fmt = hasAlpha
                    ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG;
            // Example: with no watermark the upload is JPEG at quality 80, named
            // comment_image.jpg. A watermarked bitmap without alpha is JPEG at 95. A watermarked
            // bitmap with alpha is PNG named comment_image.png, and Android ignores the quality
            // value for PNG.
            int quality = hasWatermark ? 95 : 80;
            bitmapToUpload.compress(fmt, quality, baos);
            uploadImageData(baos.toByteArray(),
                    hasAlpha ? "image/png" : "image/jpeg",
                    hasAlpha ? "comment_image.png" : "comment_image.jpg",
                    width, false, callback);
        } catch (Exception | OutOfMemoryError e) {
            // OutOfMemoryError is caught along with exceptions, since compressing a large bitmap
            // into a byte array can exhaust the heap. Either case ends in an error callback
            // instead of a crash.
            client.deliverError(callback, "Error preparing upload: " + e.getMessage());
        } finally {
            // Only the watermarked copy made by this method is recycled. The bitmap passed in
            // stays owned by the caller.
            if (bitmapToUpload != bitmap && !bitmapToUpload.isRecycled()) {
                bitmapToUpload.recycle();
            }
        }
    }


    /**
     * 通用 POST action 请求
     * @param action    操作名称
     * @param idKey     字段名
     */
    public void postAction(String action, String idKey, String idValue, ResultCallback callback) {
        // Sends action, timestamp and one field named by the caller. For example,
        // postAction("like", "post_id", "42", cb) posts action=like, timestamp and post_id=42 to
        // comment.php. A null field name or value makes the OkHttp form builder throw, and the
        // catch reports that as an error.
        try {
            FormBody body = new FormBody.Builder()
                    .add("action", action)
                    .add("timestamp", ApiClient.encodedTimestamp())
                    .add(idKey, idValue)
                    .build();

            Request request =
                    new Request.Builder()
                            .url("https://api.example/api/comment.php")
                            .method("POST", body).build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "装备操作失败: " + e.getMessage());
        }
    }

    public Call getPhotoActivities(int page, boolean joinedOnly, ResultCallback callback) {
        // createBaseBuilder already supplies action, per_page=20 and timestamp. page is added
        // exactly as given, without the clamp to at least 1 used in other methods.
        HttpUrl.Builder urlBuilder = createBaseBuilder("photo_activities");
        urlBuilder.addQueryParameter("page", String.valueOf(page));
        urlBuilder.addQueryParameter("scope", joinedOnly ? "history" : "all");
        // The Call is returned so the caller can cancel it. With no try block here, a failure
        // while building the URL is thrown to the caller.
        return execute(urlBuilder, callback);
    }

    /**
     * 上传图片（自动格式判断）
     */
    public void uploadImage(byte[] imageData, String contentType,
                             String fileName, int width,
                             ResultCallback callback) {
        // A JPEG in which MotionPhotoCache finds video info is uploaded untouched, so it skips
        // both the watermark and the re-encoding. An IOException while parsing it is reported with
        // its message.
        if ("image/jpeg".equalsIgnoreCase(contentType)) {
            try {
                if (MotionPhotoCache.parseVideoInfo(imageData) != null) {
                    uploadImageData(imageData, contentType, fileName, width, false, callback);
                    return;
                }
            } catch (IOException e) {
                client.deliverError(callback, e.getMessage());
                return;
            }
        }

        // normalizedType is the trimmed, lower-case form; for example " Image/PNG " becomes
        // "image/png". It picks the watermark path, while the untouched payload keeps the caller's
        // original contentType.
        String normalizedType = contentType == null
                ? "" : contentType.trim().toLowerCase(Locale.ROOT);
        ImagePayload payload =
                new ImagePayload(imageData, contentType, fileName);
        // The original bytes are uploaded unchanged in four cases: they are empty (uploadImageData
        // then reports the error), HdrImageDetector flags them, watermarking is off in
        // AppSettings, or the type is neither JPEG nor PNG, such as image/gif.
        if (imageData == null || imageData.length == 0
                || HdrImageDetector.isHdrBytes(imageData)
                || !AppSettings.isWatermarkEnabled()
                || !("image/jpeg".equals(normalizedType)
                    || "image/png".equals(normalizedType))) {
            uploadImageData(payload.bytes, payload.mime, payload.name,
                    width, false, callback);
            return;
        }

        // JPEG / PNG 图片添加水印
        Bitmap original = null;
        Bitmap watermarked = null;
        try {
            // BitmapFactory returns null for bytes it cannot decode instead of throwing, so an
            // unreadable image falls back to the original upload.
            original = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            if (original == null) {
                uploadImageData(payload.bytes, payload.mime, payload.name,
                        width, false, callback);
                return;
            }

            watermarked = WatermarkRenderer.addWatermark(original);
            // Identity again shows that no watermark was drawn. In that case the original bytes
            // are kept rather than re-encoded.
            if (watermarked == original) {
                uploadImageData(payload.bytes, payload.mime, payload.name,
                        width, false, callback);
                return;
            }

            // PNG is re-encoded at 100 and JPEG at 95. If compression fails or produces no bytes,
            // the method falls back to the original upload.
            boolean isPng = "image/png".equals(normalizedType);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            boolean compressed = watermarked.compress(
                    isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    isPng ? 100 : 95,
                    baos);
            if (!compressed || baos.size() == 0) {
                uploadImageData(payload.bytes, payload.mime, payload.name,
                        width, false, callback);
                return;
            }

            // This is the only place payload changes. It becomes the watermarked bytes with the
            // normalized type, and keeps the caller's file name unless that name is empty.
            payload = new ImagePayload(baos.toByteArray(), normalizedType,
                    TextUtils.isEmpty(payload.name)
                            ? (isPng ? "comment_image.png" : "comment_image.jpg")
                            : payload.name);
        } catch (RuntimeException | OutOfMemoryError ignored) {
            // 水印处理异常时降级上传原图
        } finally {
            // The finally block runs on every path, including the early returns, but only after
            // uploadImageData has received byte arrays. The watermarked bitmap is recycled only
            // when it is a separate object, so no bitmap is recycled twice.
            if (watermarked != null && watermarked != original && !watermarked.isRecycled()) {
                watermarked.recycle();
            }
            if (original != null && !original.isRecycled()) {
                original.recycle();
            }
        }

        // 根据检测结果构建上传参数，并执行实际上传
        uploadImageData(payload.bytes, payload.mime, payload.name,
                width, false, callback);
    }

    public void search(String query, String type, int page,
                        long authorId, int boardId, ResultCallback callback) {
        // The client is read once, so both the GET and the POST branch send on the same
        // OkHttpClient instance.
        OkHttpClient currentClient = client.client;
        try {
            if (TextUtils.isEmpty(query)) {
                client.deliverError(callback, "keyword 不能为空");
                return;
            }
            String normalizedTab;
            // An empty type gives the all tab. Otherwise the trimmed, lower-case value is kept
            // only if it is all, post, board, app or article; for example " Post " becomes post
            // and "video" becomes all.
            if (TextUtils.isEmpty(type)) {
                normalizedTab = "all";
            } else {
                String candidate = type.trim().toLowerCase();
                boolean isAllOrPost = "all".equals(candidate)
                        || "post".equals(candidate)
                        || "board".equals(candidate)
                        || "app".equals(candidate)
                        || "article".equals(candidate);
                normalizedTab = isAllOrPost ? candidate : "all";
            }

            // Without an author or board filter, the search is a GET public_search. layout is
            // overview for the all tab and list for any other tab, page is clamped to at least 1,
            // and per_page is always 20.
            if (authorId <= 0 && boardId <= 0) {
                HttpUrl parsed = null;
                try {
                    HttpUrl.Builder pb = new HttpUrl.Builder();
                    pb.parse$okhttp(null, ApiClient.baseUrl);
                    parsed = pb.build();
                } catch (IllegalArgumentException ignored) {
                }
                // If baseUrl fails to parse, parsed stays null and requireNonNull throws
                // NullPointerException. The outer catch turns that into an error callback.
                Objects.requireNonNull(parsed);
                HttpUrl.Builder builder = parsed.newBuilder();
                builder.addQueryParameter("action", "public_search");
                builder.addQueryParameter("keyword", query.trim());
                builder.addQueryParameter("tab", normalizedTab);
                builder.addQueryParameter("layout", "all".equals(normalizedTab) ? "overview" : "list");
                builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
                builder.addQueryParameter("per_page", String.valueOf(Math.max(1, 20)));
                builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(builder.build());
                Request request = requestBuilder.build();
                client.requestData(currentClient.newCall(request), callback);
                return;
            }

            // This branch runs only when authorId or boardId is positive, so tab is always post
            // here. Example: authorId=5 and boardId=0 posts search_aggregate with tab=post and
            // author_id=5, and no board_id.
            FormBody.Builder bodyBuilder = new FormBody.Builder()
                    .add("action", "search_aggregate")
                    .add("keyword", query.trim())
                    .add("tab", (authorId > 0 || boardId > 0) ? "post" : normalizedTab)
                    .add("page", String.valueOf(Math.max(1, page)))
                    .add("per_page", String.valueOf(Math.max(1, 20)))
                    .add("timestamp", ApiClient.encodedTimestamp());
            if (authorId > 0) {
                bodyBuilder.add("author_id", String.valueOf(authorId));
            }
            if (boardId > 0) {
                bodyBuilder.add("board_id", String.valueOf(boardId));
            }

            Request request =
                    new Request.Builder()
                            .url(ApiClient.baseUrl)
                            .method("POST", bodyBuilder.build()).build();
            client.requestData(currentClient.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    public Call execute(HttpUrl.Builder urlBuilder, ResultCallback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());
        // no-store is the standard HTTP directive asking caches, including OkHttp's, not to keep
        // this response.
        requestBuilder.header("Cache-Control", "no-store");
        Request request = requestBuilder.build();
        Call task = client.client.newCall(request);
        client.requestData(task, callback);
        // The same Call is handed to requestData and returned, so the caller can cancel the
        // request in flight.
        return task;
    }

    /**
     * 获取装备专区数码库
     */
    public void getEquipmentTopics(int parentId,
                                                   String search, int page,
                                                   String sort, boolean overview,
                                                   ResultCallback callback) {
        try {
            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder pb = new HttpUrl.Builder();
                pb.parse$okhttp(null, "https://api.example/api/comment.php");
                parsedUrl = pb.build();
            } catch (IllegalArgumentException ignored) {
            }
            // A URL that fails to parse ends here as a NullPointerException, which the outer catch
            // reports with the equipment-library message.
            Objects.requireNonNull(parsedUrl);
            HttpUrl.Builder builder = parsedUrl.newBuilder();
            builder.addQueryParameter("action", "get_equipment_topics");
            builder.addQueryParameter("catalog", "digital_library");
            // view is tree when overview is set and topics otherwise. category_id and sort are
            // sent as given.
            builder.addQueryParameter("view", overview ? "tree" : "topics");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            builder.addQueryParameter("category_id", String.valueOf(parentId));
            // A null search becomes an empty keyword. page is clamped to at least 1, and per_page
            // works out to 20, since max(1, min(50, 20)) = 20.
            builder.addQueryParameter("keyword", search == null ? "" : search);
            builder.addQueryParameter("sort", sort);
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            builder.addQueryParameter("per_page", String.valueOf(Math.max(1, Math.min(50, 20))));

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "装备数码库加载失败: " + e.getMessage());
        }
    }

    /**
     * POST 二维码登录请求
     */
    public void postQrLogin(FormBody body, boolean skipActiveAuth,
                             ResultCallback callback, String contextTag) {
        try {
            // The caller builds the whole form, so no timestamp is added here.
            Request.Builder reqBuilder = new Request.Builder()
                    .url("https://api.example/api/user/qr_login.php")
                    .method("POST", body);
            // The header is added only when skipActiveAuth is set. Errors are reported as
            // contextTag, a colon and the exception message.
            if (skipActiveAuth) {
                reqBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
            }
            Request request = reqBuilder.build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, contextTag + ": " + e.getMessage());
        }
    }

    /**
     * 获取精选内容
     */
    public void getFeaturedFeed(String category, String routeHint,
                                 int page, ResultCallback callback) {
        try {
            String baseUrl = ApiClient.baseUrl;
            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder pb = new HttpUrl.Builder();
                pb.parse$okhttp(null, baseUrl);
                parsedUrl = pb.build();
            } catch (IllegalArgumentException ignored) {
            }
            Objects.requireNonNull(parsedUrl);
            HttpUrl.Builder builder = parsedUrl.newBuilder();
            builder.addQueryParameter("action", "featured_feed");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            // category is sent as scope and routeHint as week.
            builder.addQueryParameter("scope", category);
            builder.addQueryParameter("week", routeHint);
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            builder.addQueryParameter("per_page", String.valueOf(Math.max(1, 20)));
            // The blocked-keyword JSON array goes into the query string, so OkHttp percent-encodes
            // its brackets and quotes.
            builder.addQueryParameter("blocked_keywords", getBlockedKeywordsJson());

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    /**
     * 管理邀请码
     */
    public void manageInvitation(String mode, String code,
                                  ResultCallback callback) {
        try {
            // mode is sent as operation.
            FormBody.Builder bodyBuilder = new FormBody.Builder()
                    .add("action", "user_invitation")
                    .add("operation", mode)
                    .add("timestamp", ApiClient.encodedTimestamp());
            // invite_code is included only when code is non-null; an empty string is still sent.
            if (code != null) {
                bodyBuilder.add("invite_code", code);
            }

            Request request =
                    new Request.Builder()
                            .url(ApiClient.baseUrl)
                            .method("POST", bodyBuilder.build()).build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            // Every failure here reports the same fixed message, without the exception text.
            client.deliverError(callback, "服务异常，请稍后再试");
        }
    }

    /**
     * 文件夹操作
     */
    public void folderOperation(String action, long folderId,
                                  String name, ResultCallback callback) {
        try {
            // folder_id is sent even when it is zero or negative. A null action or name makes the
            // form builder throw, and the catch reports that as an error.
            FormBody body = new FormBody.Builder()
                    .add("action", action)
                    .add("folder_id", String.valueOf(folderId))
                    .add("name", name)
                    .add("timestamp", ApiClient.encodedTimestamp())
                    .build();

            Request request =
                    new Request.Builder()
                            .url(ApiClient.baseUrl)
                            .method("POST", body).build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    public HttpUrl.Builder createBaseBuilder(String action) {
        HttpUrl parsedUrl = null;
        try {
            HttpUrl.Builder pb = new HttpUrl.Builder();
            // The base URL is parsed on its own, with no base to resolve it against.
            pb.parse$okhttp(null, ApiClient.baseUrl);
            parsedUrl = pb.build();
        } catch (IllegalArgumentException ignored) {
        }
        // If baseUrl fails to parse, NullPointerException is thrown to the caller instead of a
        // builder being returned.
        Objects.requireNonNull(parsedUrl);
        HttpUrl.Builder builder = parsedUrl.newBuilder();
        // The builder already carries action, per_page=20 and timestamp, in that order.
        // getPhotoActivities and fetchOverview append their own parameters after these.
        builder.addQueryParameter("action", action);
        builder.addQueryParameter("per_page", "20");
        builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
        return builder;
    }

    /**
     * 携带令牌的通用 POST 请求
     */
    public void postWithToken(FormBody body, String token,
                               ResultCallback callback) {
        try {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(ApiClient.baseUrl)
                    .method("POST", body)
                    .header("X-Sailboat-Skip-Active-Auth", "1");
            if (!TextUtils.isEmpty(token)) {
                requestBuilder.header("token", token);
            }
            Request request = requestBuilder.build();
            // The callback is wrapped in a ResultDispatcher that is also given the token, and
            // requestData reports to that wrapper.
            client.requestData(client.client.newCall(request),
                    new ResultDispatcher(token, callback, (byte) 8));
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    /**
     * 获取热门话题列表
     */
    public void getHotTopics(boolean joinedOnly,
                              SearchRequestCallback callback) {
        try {
            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder pb = new HttpUrl.Builder();
                pb.parse$okhttp(null, ApiClient.baseUrl);
                parsedUrl = pb.build();
            } catch (IllegalArgumentException ignored) {
            }
            Objects.requireNonNull(parsedUrl);
            HttpUrl.Builder builder = parsedUrl.newBuilder();
            // Asks for topic_hot with limit 10 and no page.
            builder.addQueryParameter("action", "topic_hot");
            builder.addQueryParameter("limit", String.valueOf(Math.max(1, 10)));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            // scope=digital is added only when joinedOnly is set; otherwise no scope is sent at
            // all.
            if (joinedOnly) {
                builder.addQueryParameter("scope", "digital");
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    public void getFeed(String path, int page, FeedResultHandler callback) {
        try {
            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder pb = new HttpUrl.Builder();
                pb.parse$okhttp(null, ApiClient.baseUrl);
                parsedUrl = pb.build();
            } catch (IllegalArgumentException ignored) {
            }
            Objects.requireNonNull(parsedUrl);
            HttpUrl.Builder builder = parsedUrl.newBuilder();
            // path is sent as the action value, so this one method serves whatever feed action the
            // caller names.
            builder.addQueryParameter("action", path);
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            builder.addQueryParameter("per_page", String.valueOf(Math.max(1, 20)));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            // sign carries the token only when one is stored, so anonymous requests omit it.
            if (!TextUtils.isEmpty(AppSettings.getToken())) {
                builder.addQueryParameter("sign", AppSettings.getToken());
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    /**
     * One list of the signed-in user's overview, such as favorite_folders: a GET on baseUrl with
     * the list as action, built like getFeed. id, sinceId and maxId narrow the list and are sent
     * only when positive. The reply's "data" object goes to the callback.
     */
    public void fetchOverview(String section, long id, long sinceId, long maxId, int page,
                              ResultCallback callback) {
        try {
            // Example: section favorite_folders, id 0, sinceId 0, maxId 90 and page 0 gives
            // action=favorite_folders, per_page=20, timestamp, page=1 and max_id=90.
            HttpUrl.Builder builder = createBaseBuilder(section);
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            if (id > 0L) {
                builder.addQueryParameter("id", String.valueOf(id));
            }
            if (sinceId > 0L) {
                builder.addQueryParameter("since_id", String.valueOf(sinceId));
            }
            if (maxId > 0L) {
                builder.addQueryParameter("max_id", String.valueOf(maxId));
            }
            // The stored token is sent as sign only when it is non-empty.
            if (!TextUtils.isEmpty(AppSettings.getToken())) {
                builder.addQueryParameter("sign", AppSettings.getToken());
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            client.requestData(client.client.newCall(requestBuilder.build()), callback);
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    /**
     * 获取已关注话题板块列表
     */
    public void getFollowedBoards(boolean joinedOnly,
                                                    ResultCallback callback) {
        try {
            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder pb = new HttpUrl.Builder();
                pb.parse$okhttp(null, ApiClient.baseUrl);
                parsedUrl = pb.build();
            } catch (IllegalArgumentException ignored) {
            }
            Objects.requireNonNull(parsedUrl);
            HttpUrl.Builder builder = parsedUrl.newBuilder();
            builder.addQueryParameter("action", "followed_boards");
            // scope is digital when joinedOnly is set and all otherwise.
            builder.addQueryParameter("scope", joinedOnly ? "digital" : "all");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            // Unlike the other requests, the task is enqueued directly instead of through
            // client.requestData. The callback is wrapped together with a HandlerExecutor around
            // client.mainHandler.
            Call task = client.client.newCall(request);
            // The catch covers only exceptions thrown while building and enqueuing the call.
            // Results and network failures arrive later through JsonResponseCallback.
            task.enqueue(new JsonResponseCallback(callback,
                    new HandlerExecutor(client.mainHandler, (byte) 0), (byte) 0));
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

    public void uploadImageData(byte[] imageData, String normalizedType,
                                 String fileName, int width,
                                 boolean isPassiveMode, ResultCallback callback) {
        try {
            // Empty or null bytes are rejected before any format detection.
            if (imageData == null || imageData.length == 0) {
                client.deliverError(callback, "图片不能为空");
                return;
            }

            // 根据 MIME 类型和参数确定图片后缀名
            String suffix;
            // The MIME type is compared case-insensitively. image/gif gives gif and image/png
            // gives png, while image/webp gives webp only in passive mode. Any other type,
            // including null and webp outside passive mode, is refused with an error.
            if ("image/gif".equalsIgnoreCase(normalizedType)) {
                suffix = "gif";
            } else if ("image/png".equalsIgnoreCase(normalizedType)) {
                suffix = "png";
            } else if (isPassiveMode && "image/webp".equalsIgnoreCase(normalizedType)) {
                suffix = "webp";
            } else if ("image/jpeg".equalsIgnoreCase(normalizedType)) {
                // 进一步检测 JPEG 变体（Motion Photo / HDR）
                if (!isPassiveMode && MotionPhotoCache.parseVideoInfo(imageData) != null) {
                    suffix = "live";
                } else {
                    suffix = !isPassiveMode && HdrImageDetector.isHdrBytes(imageData)
                            ? "hdr" : "jpg";
                }
            } else {
                client.deliverError(callback, "图片格式不支持");
                return;
            }

            // A new MediaUploader2 is created for each upload. It receives the chosen suffix along
            // with the type, name, mode and width.
            MediaUploader2 uploader = new MediaUploader2(client);
            uploader.run(imageData, normalizedType, fileName,
                    suffix, isPassiveMode, width, callback);
        } catch (Exception e) {
            client.deliverError(callback, "Error preparing upload: " + e.getMessage());
        }
    }

    /**
     * 获取用户资料页（无 token 时走公开接口）
     */
    public void getUserProfile(String userId, String tab,
                                ResultCallback callback) {
        try {
            boolean hasToken = !TextUtils.isEmpty(AppSettings.getToken());
            // With a stored token the request goes to comment.php with get_profile. Without one it
            // goes to baseUrl with public_profile.
            String targetUrl = hasToken ? "https://api.example/api/comment.php" : ApiClient.baseUrl;

            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder pb = new HttpUrl.Builder();
                pb.parse$okhttp(null, targetUrl);
                parsedUrl = pb.build();
            } catch (IllegalArgumentException ignored) {
            }
            Objects.requireNonNull(parsedUrl);
            HttpUrl.Builder builder = parsedUrl.newBuilder();
            builder.addQueryParameter("action", hasToken ? "get_profile" : "public_profile");

            // A null tab is sent as an empty post_type, and any other tab is trimmed.
            String normalizedTab = tab == null ? "" : tab.trim();
            builder.addQueryParameter("post_type", normalizedTab);

            // page and page_size are fixed at 1 and 10, so the max calls leave them unchanged.
            int pageNum = 1;
            int pageSize = 10;
            builder.addQueryParameter("page", String.valueOf(Math.max(1, pageNum)));
            builder.addQueryParameter("page_size", String.valueOf(Math.max(1, pageSize)));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());

            // A missing userId is reported as an error and no request is sent.
            if (userId == null || userId.isEmpty()) {
                client.deliverError(callback, "缺少用户标识");
                return;
            }
            builder.addQueryParameter("uid", userId);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    public void getRecommendFeed(String action, String feedType,
                                  boolean personalized, int page, int perPage,
                                  String loadedIds, String seenIds,
                                  ResultCallback callback) {
        // Unlike most methods this one has no try block, so an exception while building the body
        // reaches the caller. page is clamped to at least 1, but perPage is sent as given.
        FormBody.Builder body = new FormBody.Builder()
                .add("action", action)
                .add("timestamp", ApiClient.encodedTimestamp())
                .add("feed_type", feedType)
                .add("page", String.valueOf(Math.max(1, page)))
                .add("per_page", String.valueOf(perPage))
                .add("is_personalized", personalized ? "true" : "false");
        // The blocked-keyword list and the loaded and seen id strings are form fields. A null id
        // string makes the form builder throw.
        body.add("blocked_keywords", getBlockedKeywordsJson());
        body.add("loaded_ids", loadedIds);
        body.add("seen_ids", seenIds);
        // photo_activity_capability=1 is sent only for the recommend_home action.
        if ("recommend_home".equals(action)) {
            body.add("photo_activity_capability", "1");
        }
        // Sending goes through postWithToken, which adds the skip-active-auth header, plus the
        // token header when a token is stored.
        postWithToken(body.build(), AppSettings.getToken(), callback);
    }

    /**
     * 获取文件夹列表或帖子列表
     */
    public void getPostList(String mode, long curId,
                              long inId, long outId, int page,
                              ResultCallback callback) {
        try {
            String baseUrl = ApiClient.baseUrl;
            HttpUrl parsedUrl = null;
            try {
                HttpUrl.Builder pb = new HttpUrl.Builder();
                pb.parse$okhttp(null, baseUrl);
                parsedUrl = pb.build();
            } catch (IllegalArgumentException ignored) {
            }
            Objects.requireNonNull(parsedUrl);
            HttpUrl.Builder builder = parsedUrl.newBuilder();
            // mode is the action. owner_id, folder_id and post_id come from curId, inId and outId
            // and are always sent, zero included.
            builder.addQueryParameter("action", mode);
            builder.addQueryParameter("owner_id", String.valueOf(curId));
            builder.addQueryParameter("folder_id", String.valueOf(inId));
            builder.addQueryParameter("post_id", String.valueOf(outId));
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            // Paging here uses page_size=20 rather than per_page.
            builder.addQueryParameter("page_size", String.valueOf(Math.max(1, 20)));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            client.requestData(client.client.newCall(request), callback);
        } catch (Exception e) {
            client.deliverError(callback, "请求失败: " + e.getMessage());
        }
    }

}
