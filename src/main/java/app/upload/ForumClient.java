/*
 * Serves three unrelated roles from one class. The constructor picks the role and records it in
 * kind: a forum HTTP client (the no-argument constructor, also reached through getInstance), a
 * doubly linked chain of modifier nodes for one layout node, or a camera factory that tracks which
 * camera IDs can be used. Each role stores its collaborators in the same untyped Object slots, and
 * most instance methods cast those slots to the types their own role put there, so calling a
 * method on an instance of another role fails with a ClassCastException. Most HTTP methods build
 * an OkHttp request and pass the call and the caller's ResultCallback to the shared request
 * helper, while fetchNotifications and clearReadDirectMessages run the call on the calling thread
 * and return an UploadResult. The chain methods rebuild nodes through applyDiffEdits,
 * updateModifierChain and invalidateNodes, and the camera methods guard the ID set and the
 * shut-down flag with the shutdown lock.
 */
package app.upload;

import app.notifications.DispatchTask2;


import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.impl.CameraUpdateException;

import app.hot.topic.GraphHolder;
import app.hot.topic.GraphLoader;

import app.media2.WatermarkRenderer;

import app.network.CameraGraph;

import app.session.AppSettings;

import okhttp3.Call;

import app.ui2.CameraIdResolver;
import app.ui2.ValueHolder;

import app.callbacks2.RootHolder;

import app.layout.InlineClassHelper;
import app.layout.InnerLayout;
import app.layout.LayoutBuffer;
import app.layout.LayoutContainer;
import app.layout.LayoutNodeChain;
import app.layout.LayoutRecycler;
import app.layout.LayoutSpec;
import app.layout.LayoutStateItem;
import app.layout.LayoutStateNode;
import app.layout.MatchParams;
import app.profile.RankingState;
import app.layout.SessionState;
import app.layout.TabSelectListener;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import okhttp3.HttpUrl;


import okhttp3.Request;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.graph.CameraKeys;
import camera.CameraIds;
import app.graph.GraphComponent;

import app.key.CameraKey;

import app.presence.PresenceSource;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.profile.NetworkProfile;

import androidx.compose.runtime.collection.MutableVector;

import app.result.PostHolder;
import common.EventStreamClient;

import app.trace.TraceUtils;

import app.tracing.Tracer;

import app.coroutines.AdapterDelegate;
import app.coroutine.CoroutineLauncher;

import androidx.compose.ui.node.Owner;

import app.text.StringUtils;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.InitializationException;
import app.selection.RequestSource;


import app.typelib.DrawableFactory;


import androidx.compose.ui.Modifier;
import app.modifier.NodeKind;

import app.collections.CollectionUtils;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import app.collections.ListUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class ForumClient {
    /**
     * Holds the API-role singleton. It is volatile so that a thread which sees a non-null value in
     * getInstance's unlocked first check also sees the fully built object.
     */
    public static volatile ForumClient instance;

    // 0: API client, 1: modifier node chain, 2: camera factory
    public final byte kind;
    /**
     * In the API role this is an ApiClient2, in the chain role the owning LayoutNodeChain, and in
     * the camera role the Lazy that yields the GraphComponent.
     */
    public final Object client;
    /**
     * An ApiClient2 in the API role. In the chain role it is the sentinel node whose aggregateMask
     * is -1, where applyToChain and the aggregate pass of applyDiffEdits stop. In the camera role
     * it is the CameraSelector, and a null selector means no selector filtering.
     */
    public final Object imageSource;
    /**
     * A TokenApi in the API role, the InnerLayout coordinator in the chain role, and in the camera
     * role the settings builder passed to each GraphLoader.
     */
    public final Object apiClient;
    /**
     * Not final because the chain role rewrites it: there it holds the outermost coordinator, set
     * by applyToChain and updateModifierChain. It is an ApiClient2 in the API role (used by
     * favoritePost) and the RequestSource in the camera role.
     */
    public Object graphLoader;
    /**
     * An ApiClient2 in the API role (used by uploadAvatar). In the chain role it is the
     * InnerLayout's tail node, which ends the toString walk and starts the backward walks. In the
     * camera role it is the RootHolder built from the component and graph.
     */
    public final Object formBuilder;
    /**
     * A TokenApi in the API role (notifications and direct messages), the first node of the chain
     * in the chain role (it starts equal to the tail), and the PresenceSource in the camera role.
     */
    public Object head;
    /**
     * A TokenApi in the API role, the Lazy that yields the GraphHolder in the camera role, and
     * unset in the chain role.
     */
    public Object devices;
    /**
     * In the API role it is the ApiClient2 used by the photo activity calls. In the camera role it
     * is the current set of usable camera IDs, which updateCameraList replaces as a whole under
     * the shutdown lock rather than changing it in place.
     */
    public Object available;
    /**
     * A SignedRequests in the API role, an empty MutableVector with room for 16 elements in the
     * chain role, and in the camera role a plain lock object guarding available and the re-check
     * of state.
     */
    public final Object shutdown;
    /**
     * An EventStreamClient in the API role. In the chain role it is the SessionState that
     * applyDiffEdits creates on its first call and then reuses. In the camera role it is the
     * shut-down flag, which starts false and is read by updateCameraList, createCamera and
     * getCameraIds.
     */
    public Object state;

    // The same slots under the names that other classes read them by (set at the end of each
    // constructor): stateHolder = client (the API helper, or the camera pipe's Lazy), rootHolder =
    // formBuilder (the camera coordinator), headNode = head (the camera presence source),
    // shutdownFlag = state, and in the API role the helpers apiHolder = imageSource,
    // chatApi = graphLoader, notificationApi = available.
    public Object stateHolder;
    public Object rootHolder;
    public Object headNode;
    public Object shutdownFlag;
    public Object apiHolder;
    public Object chatApi;
    public Object notificationApi;
    // In the API role also api (read as the ApiClient2 that uploads images) and service (read as
    // the ApiClient2 of the weekly featured feed).
    public Object api;
    public Object service;

    /**
     * Builds the camera role. It resolves the graph through pipeLazy, wraps device loading in a
     * lazy, lists the cameras the graph reports, starts the presence source on the camera
     * executor, and then filters those IDs into the initial available set. An
     * InitializationException from that last step escapes the constructor.
     */
    public ForumClient(Lazy pipeLazy, Context context, CameraThreadConfig serviceContext, FormBody.Builder loaderSettings,
            CameraSelector selector, FormBody.Builder cameraSettings, RequestSource limiter) throws InitializationException {
        kind = 2;
        this.client = pipeLazy;
        this.imageSource = selector;
        apiClient = cameraSettings;
        this.graphLoader = limiter;
        // Both this line and the next call getValue on pipeLazy, so the Lazy is resolved here and
        // a Kotlin Lazy hands back the same component both times.
        GraphComponent component = (GraphComponent) pipeLazy.getValue();
        CameraGraph graph = ((GraphComponent) pipeLazy.getValue()).graph();
        formBuilder = new RootHolder(component, graph);
        // DispatchTask2 receives this instance while the constructor is still running. It is only
        // wrapped in a lazy here and does not run until the lazy is first read.
        DispatchTask2 loader = new DispatchTask2(context, serviceContext, this, loaderSettings, (byte) 6);
        Lazy deviceLazy = LazyKt.lazy(loader);
        devices = deviceLazy;
        // The set starts empty, so the first updateCameraList call logs and stores a change unless
        // the filtered set is also empty.
        available = EmptySet.INSTANCE;
        shutdown = new Object();
        int index = 0;
        // False means the factory is running. createCamera, updateCameraList and getCameraIds all
        // test this flag before using the camera state.
        state = new AtomicBoolean(false);
        // Reading deviceLazy here forces DispatchTask2 to run, at a point where head and the alias
        // fields are still null.
        ArrayList cameras = CameraGraph.listCameras(((GraphHolder) deviceLazy.getValue()).getGraph());
        List cameraIds;
        // A null camera list becomes EmptyList. Otherwise the IDs are copied in list order, so
        // cameras with ids "0" and "2" give ["0", "2"], with the loop counter starting from the
        // zero set earlier.
        if (cameras != null) {
            int capacity = CollectionUtils.capacityOf(cameras);
            ArrayList ids = new ArrayList<>(capacity);
            cameraIds = ids;
            int size = cameras.size();
            while (index < size) {
                Object entry = cameras.get(index);
                index++;
                ids.add(((CameraKeys) entry).id);
            }
        } else {
            cameraIds = EmptyList.INSTANCE;
        }
        // Reads the network tier from the graph's profile config through client, which is the same
        // Lazy as pipeLazy.
        NetworkProfile networkProfile = ((GraphComponent) ((Lazy) this.client).getValue()).graph().profile().config.tier;
        Executor executor = serviceContext.getCameraExecutor();
        // Throws NullPointerException when the thread config has no camera executor, before any
        // coroutine scope is created.
        Objects.requireNonNull(executor);
        // The presence source's scope is built from the camera executor wrapped in
        // AdapterDelegate.
        CoroutineScope launchResult = CoroutineScopeKt.CoroutineScope(new AdapterDelegate(executor));
        head = new PresenceSource(networkProfile, launchResult, cameraIds, context);
        // nameSlots runs before updateCameraList, so notificationApi receives the still-empty
        // available set, and later swaps of available are not copied into it.
        nameSlots();
        // Filters the listed IDs into available. Unreadable camera info surfaces here as
        // InitializationException.
        updateCameraList(cameraIds);
    }

    /**
     * Copies the main slots into the alias fields once. Values assigned afterwards, such as
     * graphLoader in the chain methods, available in updateCameraList and state in applyDiffEdits,
     * are not copied again, so each alias keeps the value it had at the end of construction.
     */
    private void nameSlots() {
        stateHolder = client;
        rootHolder = formBuilder;
        headNode = head;
        shutdownFlag = state;
        apiHolder = imageSource;
        chatApi = graphLoader;
        notificationApi = available;
        api = client;
        service = graphLoader;
    }

    /**
     * Brings an existing node in line with a new modifier element. When both elements are
     * MatchParams, the new element writes itself into the node. Otherwise the node must be a
     * LayoutStateItem, which is given the new element and a recomputed kindSet. In both branches
     * an attached node is invalidated at once, while a detached node is only marked dirty for
     * invalidateNodes to handle later.
     */
    public static void updateNode(Modifier previous, Modifier next, NodeKind node) {
        if (previous instanceof MatchParams && next instanceof MatchParams) {
            MatchParams element = (MatchParams) next;
            Objects.requireNonNull(node);
            element.applyTo(node);
            if (node.attached) {
                RankingState.invalidate(node);
                return;
            }
            node.dirty = true;
            return;
        }
        if (node instanceof LayoutStateItem) {
            LayoutStateItem compatNode = (LayoutStateItem) node;
            boolean attached = compatNode.attached;
            if (attached) {
                if (!attached) {
                    TraceUtils.check("unInitializeModifier called on unattached node");
                }
                // When the old kindSet carries the 8 flag, the owner is told of a semantics change
                // before the element is replaced, while the node is still attached.
                if ((compatNode.kindSet & 8) != 0) {
                    ((Owner) InlineClassHelper.requireOwner(compatNode)).onSemanticsChange();
                }
            }
            compatNode.element = next;
            // kindSet is recalculated from the new element, so a wrapped element of a different
            // type also changes the node's flags.
            compatNode.kindSet = RankingState.calculateNodeKindSetFrom(next);
            if (compatNode.attached) {
                // initializeModifier runs only for an attached node, after the element and flags
                // have been replaced.
                compatNode.initializeModifier(false);
            }
            if (node.attached) {
                RankingState.invalidate(node);
                return;
            }
            node.dirty = true;
            return;
        }
        // Reached when the two elements are not both MatchParams and the node is not a
        // LayoutStateItem either.
        TraceUtils.check("Unknown Modifier.Node type");
    }

    /**
     * Builds the API-role instance lazily with double-checked locking. The unlocked check skips
     * the lock once the instance exists. The locked check stops two threads that both passed the
     * first check from each building an instance.
     */
    public static ForumClient getInstance() {
        if (instance == null) {
            synchronized (ForumClient.class) {
                if (instance == null) {
                    instance = new ForumClient();
                }
            }
        }
        return instance;
    }

    /**
     * Unlinks a node from the chain and returns its predecessor, which applyDiffEdits uses as the
     * cursor for the next edit. For example, in A ⇄ B ⇄ C, removing B links A to C, clears B's
     * links and returns A. The node must have a predecessor; otherwise the final requireNonNull
     * throws after the node has already been unlinked.
     */
    public static NodeKind removeNode(NodeKind node) {
        boolean attached = node.attached;
        if (attached) {
            Tracer tracer = RankingState.tracer;
            if (!attached) {
                TraceUtils.check("autoInvalidateRemovedNode called on unattached node");
            }
            // An attached node has its flags updated with -1 and 2 and is then detached and
            // released, all before its links change.
            RankingState.updateFlags(node, -1, 2);
            node.detachNode();
            node.releaseNode();
        }
        NodeKind after = node.after;
        NodeKind before = node.before;
        if (after != null) {
            after.before = before;
            node.after = null;
        }
        if (before != null) {
            before.after = after;
            node.before = null;
        }
        Objects.requireNonNull(before);
        return before;
    }

    /**
     * Creates a node for element and splices it in right after anchor. A MatchParams element
     * creates its own node, and the kindSet comes from that node. Any other element is wrapped in
     * a LayoutStateItem whose kindSet comes from the element. For example, with anchor A followed
     * by C, the chain becomes A ⇄ N ⇄ C and N is returned with inserted set, for invalidateNodes
     * to pick up.
     */
    public static NodeKind insertNode(Modifier element, NodeKind anchor) {
        NodeKind node;
        if (element instanceof MatchParams) {
            node = ((MatchParams) element).create();
            node.kindSet = RankingState.nodeKindSetOf(node);
        } else {
            LayoutStateItem compatNode = new LayoutStateItem();
            compatNode.kindSet = RankingState.calculateNodeKindSetFrom(element);
            compatNode.element = element;
            new HashSet<>();
            node = compatNode;
        }
        // create() must return a node that is not yet attached; an attached one triggers the check
        // with this message.
        if (node.attached) {
            TraceUtils.check("A ModifierNodeElement cannot return an already attached node from create() ");
        }
        node.inserted = true;
        NodeKind after = anchor.after;
        if (after != null) {
            after.before = node;
            node.after = after;
        }
        anchor.after = node;
        node.before = anchor;
        return node;
    }

    /**
     * API role: takes the photo helper from available, adds the activity, page and seed to its
     * base builder, and returns the OkHttp Call that execute produces, which the caller can
     * cancel.
     */
    public Call fetchPhotoActivityEntries(int activityId, int page, ResultCallback callback, String shuffleSeed) {
        ApiClient2 photoApi = (ApiClient2) available;
        HttpUrl.Builder builder = photoApi.createBaseBuilder("photo_activity_entries");
        builder.addQueryParameter("activity_id", String.valueOf(activityId));
        builder.addQueryParameter("page", String.valueOf(page));
        // OkHttp accepts a null value here and then adds the name without a value.
        builder.addQueryParameter("shuffle_seed", shuffleSeed);
        return photoApi.execute(builder, callback);
    }

    /**
     * Sends a form POST to ApiClient.baseUrl through the TokenApi's request helper and passes the
     * call and callback to requestData. The try covers building the form and the request; an
     * exception there reaches the callback through deliverError as a fixed prefix plus the
     * exception message.
     */
    public void likePost(long postId, ResultCallback callback) {
        ApiClient requests = ((TokenApi) apiClient).apiClient;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "like_post");
            form.add("post_id", String.valueOf(postId));
            // A fresh timestamp is added per request. tokenLogin, oneKeyLogin, loginWithPassword
            // and uploadAvatar are the methods here that send none.
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Sends a GET for one page of the news feed. baseUrl is parsed with OkHttp's internal parse.
     * An invalid URL leaves url null, so the next requireNonNull throws, and the outer catch turns
     * that into a deliverError call instead of a request.
     */
    public void fetchNewsFeed(int page, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {
                // an unparsable URL leaves url null
            }
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "news_feed");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            // Pages below 1 are raised to 1, so page 0 or -3 asks for page 1. per_page evaluates
            // to 20.
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            builder.addQueryParameter("per_page", String.valueOf(Math.max(1, 20)));
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Builds the same request as likePost but with the not_interested_post action. sendPostRequest
     * forwards here.
     */
    public void markNotInterested(long postId, ResultCallback callback) {
        ApiClient requests = ((TokenApi) apiClient).apiClient;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "not_interested_post");
            form.add("post_id", String.valueOf(postId));
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Uses the ApiClient2 held in graphLoader rather than likePost's TokenApi. folderId and
     * operation are sent as given, without checks.
     */
    public void favoritePost(long postId, long folderId, ResultCallback callback, String operation) {
        ApiClient requests = ((ApiClient2) graphLoader).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "favorite_post");
            form.add("post_id", String.valueOf(postId));
            form.add("folder_id", String.valueOf(folderId));
            form.add("operation", operation);
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Fetches followed users from the fixed comment endpoint in a single page of up to 200, so
     * followings beyond 200 are not requested by this call. Failures use an English prefix, unlike
     * the methods built on baseUrl.
     */
    public void fetchFollowings(ResultCallback callback) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, "https://forum.example/api/comment.php");
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "getFollowings");
            builder.addQueryParameter("page", String.valueOf(1));
            builder.addQueryParameter("page_size", String.valueOf(200));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Sends a GET for one discovery category's topics by ID, with the same URL parsing and error
     * path as fetchNewsFeed.
     */
    public void fetchCategoryTopics(int categoryId, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "discover_category_topics");
            builder.addQueryParameter("category_id", String.valueOf(categoryId));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Runs the notifications request on the calling thread with execute(), so it blocks and must
     * not be called from Android's main thread. withToken applies the caller's token to the
     * request that notificationsRequest builds.
     */
    public UploadResult fetchNotifications(int page, String type, String token) {
        TokenApi messageApi = (TokenApi) head;
        try {
            ApiClient requests = messageApi.apiClient;
            Request request = TokenApi.withToken(messageApi.notificationsRequest(page, type), token);
            OkHttpClient httpClient = requests.client;
            Response response = httpClient.newCall(request).execute();
            UploadResult result;
            try {
                int code = response.code();
                // A non-2xx status becomes a failure with that status as its code, so a 503 gives
                // failure(503, "HTTP 503").
                if (!response.isSuccessful()) {
                    result = UploadResult.failure(code, "HTTP " + code);
                } else {
                    ResponseBody body = response.body();
                    // A missing body is read as an empty string. JSONObject rejects it, so the
                    // method ends in the outer failure with code 0.
                    String text = body != null ? body.string() : "";
                    JSONObject json = new JSONObject(text);
                    // The JSON code field decides the result. {"code":401,"msg":"x"} gives
                    // failure(401, "x"), a missing code reads as 0 and fails, and only 200 returns
                    // the whole object as success.
                    int status = json.optInt("code", 0);
                    result = status != 200
                            ? UploadResult.failure(status, json.optString("msg", "\u83b7\u53d6\u901a\u77e5\u5931\u8d25"))
                            : UploadResult.success(json);
                }
            } catch (Throwable e) {
                // Closes the response before rethrowing, with any close error attached as
                // suppressed, so the connection is released on the failure path too.
                try {
                    response.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            response.close();
            return result;
        } catch (Exception e) {
            // Network errors, JSON errors and any other Exception all become failure code 0 with a
            // fixed prefix and the message. An Error is not caught and escapes.
            return UploadResult.failure(0, "\u83b7\u53d6\u901a\u77e5\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Posts the new display name with the token stored in AppSettings as sign, to the fixed
     * comment endpoint.
     */
    public void updateDisplayName(ResultCallback callback, String displayName) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "update_display_name");
            form.add("display_name", displayName);
            form.add("sign", AppSettings.getToken());
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/comment.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Loads one page of a user's posts. With no stored token it uses the public_profile action on
     * baseUrl; with a token it uses get_profile on the comment endpoint.
     */
    public void fetchUserPosts(String uid, String postType, int page, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            // An empty or null uid is rejected through the callback, and no request is made.
            if (TextUtils.isEmpty(uid)) {
                requests.deliverError(callback, "\u7f3a\u5c11\u7528\u6237\u6807\u8bc6");
                return;
            }
            boolean signedOut = TextUtils.isEmpty(AppSettings.getToken());
            String endpoint;
            if (signedOut) {
                endpoint = ApiClient.baseUrl;
            } else {
                endpoint = "https://forum.example/api/comment.php";
            }
            Objects.requireNonNull(endpoint);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, endpoint);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", signedOut ? "public_profile" : "get_profile");
            builder.addQueryParameter("posts_only", "1");
            // A null post type is sent as an empty value, and surrounding whitespace is trimmed,
            // so " video " becomes "video".
            builder.addQueryParameter("post_type", postType == null ? "" : postType.trim());
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            // The page is clamped to at least 1, and page_size evaluates to 10.
            builder.addQueryParameter("page_size", String.valueOf(Math.max(1, 10)));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            builder.addQueryParameter("uid", uid);
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Sends a GET for the hot ranking of a period, along with the JSON produced by
     * getBlockedKeywordsJson.
     */
    public void fetchHotRanking(ResultCallback callback, String period) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "hot_ranking");
            builder.addQueryParameter("period", period);
            builder.addQueryParameter("blocked_keywords", ApiClient2.getBlockedKeywordsJson());
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Chain role: walks from head along after to the end and handles the flags that insertNode and
     * updateNode left on nodes. Each node is refreshed. An inserted node, which must be attached
     * by now, has its flags updated with -1 and 1, and a dirty node is invalidated. Both flags are
     * then cleared, so a second call with no new edits only refreshes the nodes.
     */
    public void invalidateNodes() {
        for (NodeKind node = (NodeKind) head; node != null; node = node.after) {
            node.refresh();
            if (node.inserted) {
                Tracer tracer = RankingState.tracer;
                if (!node.attached) {
                    TraceUtils.check("autoInvalidateInsertedNode called on unattached node");
                }
                RankingState.updateFlags(node, -1, 1);
            }
            if (node.dirty) {
                RankingState.invalidate(node);
            }
            node.inserted = false;
            node.dirty = false;
        }
    }

    /**
     * Posts unblock_user for the target uid to the fixed comment endpoint.
     */
    public void unblockUser(ResultCallback callback, String targetUid) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "unblock_user");
            form.add("target_uid", targetUid);
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/comment.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Camera role: turns candidate IDs into the ordered set of usable IDs. With a selector, every
     * candidate except the one named by the lens-facing lookup is loaded as a camera, and the
     * selector's filter decides which IDs stay. An IllegalStateException there becomes
     * InitializationException. In the second pass, IDs "0" and "1" are kept as given, and any
     * other ID is kept only if ValueHolder.supports passes for it.
     */
    public LinkedHashSet resolveAvailableCameras(List list) throws InitializationException {
        Lazy deviceLazy = (Lazy) this.devices;
        GraphHolder holder = (GraphHolder) deviceLazy.getValue();
        CameraSelector selector = (CameraSelector) this.imageSource;
        List cameraIds = ListUtils.copyOf(list);
        FormBody.Builder settings = (FormBody.Builder) apiClient;
        Objects.requireNonNull(holder);
        try {
            ArrayList selectedIds = new ArrayList<>();
            CameraGraph graph = holder.getGraph();
            // A null selector skips loading and filtering, so the candidates go straight to the
            // second pass.
            if (selector != null) {
                String skippedId;
                try {
                    skippedId = CameraIdResolver.resolveSkippedCameraId(graph, selector.getLensFacing());
                } catch (IllegalStateException e) {
                    // If the metadata lookup throws, the failure is logged at debug level and no
                    // ID is skipped.
                    if (WatermarkRenderer.isLoggable(3, "CXCP")) {
                        Log.d("CXCP", "Unable to get Metadata for cameraID 0 and/or 1", e);
                    }
                    skippedId = null;
                }
                ArrayList infos = new ArrayList<>();
                for (String id : (List<String>) cameraIds) {
                    if (StringUtils.equal(id, skippedId)) {
                        continue;
                    }
                    GraphHolder processor = holder.processor;
                    CameraIds.check(id);
                    CameraKey key = new CameraKey(id, (byte) 1);
                    // Each candidate gets a new GraphLoader, and get() waits on its future, so
                    // this loop blocks until every remaining camera has loaded.
                    CameraInfoInternal info = ((CameraInternal) new GraphLoader(processor, key, settings).future.get())
                            .getCameraInfoInternal();
                    Objects.requireNonNull(info);
                    infos.add(info);
                }
                // The IDs of the infos that filter returns, in the order returned, replace the
                // candidate list.
                List filtered = selector.filter(infos);
                int size = filtered.size();
                int index = 0;
                while (index < size) {
                    Object entry = filtered.get(index);
                    index++;
                    CameraInfo registryEntry = (CameraInfo) entry;
                    Objects.requireNonNull(registryEntry);
                    String id = ((CameraInfoInternal) registryEntry).getCameraId();
                    Objects.requireNonNull(id);
                    selectedIds.add(id);
                }
                cameraIds = selectedIds;
            }
        } catch (IllegalStateException e) {
            if (WatermarkRenderer.isLoggable(6, "CXCP")) {
                Log.e("CXCP", "Error while accessing info about cameras.", e);
            }
            throw new InitializationException(e);
        }
        CameraGraph graph = ((GraphHolder) deviceLazy.getValue()).getGraph();
        ArrayList result = new ArrayList<>();
        for (String id : (List<String>) cameraIds) {
            // For example, ["0", "3", "4"] where only "3" passes supports gives {"0", "3"}; "0" is
            // kept without the check.
            if (!StringUtils.equal(id, "0") && !StringUtils.equal(id, "1")) {
                if (ValueHolder.supports(graph, id)) {
                    result.add(id);
                    continue;
                }
                if (WatermarkRenderer.isLoggable(3, "CXCP")) {
                    Log.d("CXCP",
                            "Camera " + id
                            + " is filtered out because its capabilities do not contain REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE.");
                }
                continue;
            }
            result.add(id);
        }
        // LinkedHashSet keeps the order and drops duplicate IDs.
        return new LinkedHashSet<>(result);
    }

    /**
     * Posts the new signature with the stored token as sign, to the fixed comment endpoint.
     */
    public void updateSignature(ResultCallback callback, String signature) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "upsignature");
            form.add("signature", signature);
            form.add("sign", AppSettings.getToken());
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/comment.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Posts follow_board for the board ID to baseUrl through imageSource's helper.
     */
    public void followBoard(int boardId, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "follow_board");
            form.add("board_id", String.valueOf(boardId));
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Asks for frequent topics. The clamp evaluates to 10, so the limit is 10.
     */
    public void fetchFrequentTopics(ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            int limit = Math.max(1, Math.min(10, 10));
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "frequent_topics");
            builder.addQueryParameter("limit", String.valueOf(limit));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Builds the same request as likePost, with like_reply and the reply ID.
     */
    public void likeReply(long replyId, ResultCallback callback) {
        ApiClient requests = ((TokenApi) apiClient).apiClient;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "like_reply");
            form.add("reply_id", String.valueOf(replyId));
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Builds the same request as likePost, with like_answer and the answer ID.
     */
    public void likeAnswer(long answerId, ResultCallback callback) {
        ApiClient requests = ((TokenApi) apiClient).apiClient;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "like_answer");
            form.add("answer_id", String.valueOf(answerId));
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * The post detail's "less like this" action: the same request as markNotInterested.
     */
    public void sendPostRequest(long postId, ResultCallback callback) {
        markNotInterested(postId, callback);
    }

    /**
     * Suggestions for a keyword being typed; the reply's data holds them in "items".
     */
    public void fetchSearchSuggestions(String keyword, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "search_suggest");
            // A null keyword adds the name without a value.
            builder.addQueryParameter("keyword", keyword);
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * A post's earlier versions; the reply's data lists them in "versions", each with its
     * edit_version.
     */
    public void fetchPostEditHistory(long postId, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "post_edit_history");
            builder.addQueryParameter("post_id", String.valueOf(postId));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            // sign is added only when a token is stored, so a signed-out user asks for the history
            // without it.
            if (!TextUtils.isEmpty(AppSettings.getToken())) {
                builder.addQueryParameter("sign", AppSettings.getToken());
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Chain role: gives coordinator to node's predecessors, walking toward head, until it reaches
     * a node whose kindSet has the 2 flag. That node keeps its own coordinator, because the loop
     * breaks before updating it. If the walk reaches the sentinel in imageSource instead,
     * coordinator is the outermost one: its contentLayout becomes the parent layout node's
     * InnerLayout (null when there is no parent), and it is stored in graphLoader.
     */
    public void applyToChain(NodeKind node, TabSelectListener coordinator) {
        for (NodeKind before = node.before; before != null; before = before.before) {
            if (before == (NodeKind) imageSource) {
                LayoutNodeChain parentNode = ((LayoutNodeChain) client).parentLayoutNode();
                coordinator.contentLayout = parentNode != null ? (InnerLayout) parentNode.nodes.apiClient : null;
                this.graphLoader = coordinator;
                return;
            }
            if ((before.kindSet & 2) != 0) {
                break;
            }
            before.updateCoordinator(coordinator);
        }
    }

    /**
     * Logs in with an access token through requests.shortClient instead of the default client, and
     * sends no timestamp. The fixed URL must parse as HTTPS. On that failure, or any other, the
     * callback gets a fixed message without the exception text.
     */
    public void oneKeyLogin(String accessToken, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) client).client;
        try {
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, "https://forum.example/api/user/v2/register.php");
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            if (!url.isHttps()) {
                throw new IllegalArgumentException("\u4e00\u952e\u767b\u5f55\u5fc5\u987b\u4f7f\u7528 HTTPS");
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "one_key_login");
            form.add("access_token", accessToken);
            requestBuilder.method("POST", form.build());
            Request request = requestBuilder.build();
            OkHttpClient loginClient = requests.shortClient;
            requests.requestData(loginClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback,
                    "\u65e0\u6cd5\u53d1\u8d77\u4e00\u952e\u767b\u5f55\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u65b9\u5f0f\u767b\u5f55");
        }
    }

    /**
     * Posts unfollow_board for the board ID to baseUrl.
     */
    public void unfollowBoard(int boardId, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "unfollow_board");
            form.add("board_id", String.valueOf(boardId));
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Posts follow for the target uid to the fixed comment endpoint.
     */
    public void followUser(ResultCallback callback, String targetUid) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "follow");
            form.add("target_uid", targetUid);
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/comment.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Sends a GET for the digital library tree, with only an action and a timestamp.
     */
    public void fetchDigitalLibraryTree(ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "digital_library_tree");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Camera role: recomputes available from list unless the factory is shut down. Filtering runs
     * outside the lock because it waits on camera loads. The flag is checked again under the lock,
     * so a shutdown during filtering discards the result. An equal set leaves available untouched
     * with no log; otherwise, for example, {"0"} becoming {"0", "1"} is logged at debug level and
     * the new set replaces the old.
     */
    public void updateCameraList(List list) throws InitializationException {
        if (((AtomicBoolean) state).get()) {
            return;
        }
        LinkedHashSet cameras = resolveAvailableCameras(list);
        synchronized (shutdown) {
            if (!((AtomicBoolean) state).get()) {
                if (StringUtils.equal((Set) available, cameras)) {
                    return;
                }
                if (WatermarkRenderer.isLoggable(3, "CXCP")) {
                    Log.d("CXCP", "Updated available camera list: " + (Set) available + " -> " + cameras);
                }
                available = cameras;
                return;
            }
        }
    }

    /**
     * Posts unfollow for the target uid to the fixed comment endpoint.
     */
    public void unfollowUser(ResultCallback callback, String targetUid) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "unfollow");
            form.add("target_uid", targetUid);
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/comment.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Posts the token to the login endpoint on the default client, with the same extra header that
     * oneKeyLogin sends and no timestamp. Build errors reach the callback with a fixed prefix and
     * the message.
     */
    public void tokenLogin(ResultCallback callback, String token) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "token_login");
            form.add("token", token);
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/user/v2/login.php");
            requestBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "token \u767b\u5f55\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Chain role: rebuilds coordinator links, walking from the node before the tail toward head
     * and starting from the InnerLayout in apiClient. A node with a layout spec gets a
     * LayoutContainer: its existing coordinator is reused and updated, or a new one is created.
     * The current coordinator's contentLayout points to that container, the container's parent
     * points back, and the container becomes current. A node without a spec takes the current
     * coordinator. Example: head ⇄ P ⇄ D ⇄ tail with only P having a spec gives D the InnerLayout
     * and P a container C, and graphLoader ends as C.
     */
    public void updateModifierChain() {
        LayoutNodeChain layoutNode = (LayoutNodeChain) this.client;
        TabSelectListener coordinator = (InnerLayout) apiClient;
        for (NodeKind node = ((LayoutStateNode) formBuilder).before; node != null; node = node.before) {
            LayoutSpec spec = InlineClassHelper.layoutSpecOf(node);
            if (spec != null) {
                TabSelectListener existing = node.coordinator;
                LayoutContainer container;
                if (existing != null) {
                    container = (LayoutContainer) existing;
                    LayoutSpec previous = container.head;
                    container.update(spec);
                    // When the container's head before the update is not this node, its content
                    // layer holder, if any, is released.
                    if (previous != node) {
                        LayoutRecycler layer = container.contentLayoutHolder;
                        if (layer != null) {
                            layer.release();
                        }
                    }
                } else {
                    container = new LayoutContainer(layoutNode, spec);
                    node.updateCoordinator(container);
                }
                coordinator.contentLayout = container;
                container.parent = coordinator;
                coordinator = container;
            } else {
                node.updateCoordinator(coordinator);
            }
        }
        // The outermost coordinator links to the parent layout node's InnerLayout, or to null when
        // there is no parent.
        LayoutNodeChain parentNode = layoutNode.parentLayoutNode();
        coordinator.contentLayout = parentNode != null ? (InnerLayout) parentNode.nodes.apiClient : null;
        graphLoader = coordinator;
    }

    public void fetchPostReplies(long postId, int page, String sort, boolean authorOnly, ResultCallback callback) {
        TokenApi postApi = (TokenApi) apiClient;
        String enabled = "1";
        String commentSort = "timeline";
        ApiClient requests = postApi.apiClient;
        try {
            // "timeline" is kept, and any other sort, null included, becomes "hot".
            if (!"timeline".equals(sort)) {
                commentSort = "hot";
            }
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "post_replies");
            builder.addQueryParameter("post_id", String.valueOf(postId));
            builder.addQueryParameter("page", String.valueOf(page));
            builder.addQueryParameter("per_page", String.valueOf(30));
            builder.addQueryParameter("threaded_replies", "1");
            builder.addQueryParameter("comment_sort", commentSort);
            // authorOnly is sent as "1" or "0". Pages are unclamped, with 30 threaded replies per
            // page.
            builder.addQueryParameter("author_only", !authorOnly ? "0" : enabled);
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Posts block_user for the target uid to the fixed comment endpoint.
     */
    public void blockUser(ResultCallback callback, String targetUid) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "block_user");
            form.add("target_uid", targetUid);
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/comment.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Sends a GET for the technology home page, with only an action and a timestamp.
     */
    public void fetchTechnologyHome(ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "technology_home");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Reads head's aggregateMask. The final pass of applyDiffEdits sets it to the OR of the
     * kindSets of head and every node after it up to the tail. Example: kindSets 1 and 4 give 5,
     * so a mask of 4 returns true and a mask of 2 returns false.
     */
    public boolean hasAggregateKind(int mask) {
        return (((NodeKind) head).aggregateMask & mask) != 0;
    }

    /**
     * Camera role: loads one camera by ID and blocks on the GraphLoader future. A null ID throws
     * NullPointerException, and a shut-down factory throws CameraUpdateException. Any throwable,
     * checked ones included, is rethrown unchanged through sneakyThrow.
     */
    public CameraInternal createCamera(String cameraId) {
        try {
            Objects.requireNonNull(cameraId);
            if (((AtomicBoolean) state).get()) {
                throw new CameraUpdateException("CameraFactory has been shut down.");
            }
            GraphHolder processor = ((GraphHolder) ((Lazy) devices).getValue()).processor;
            CameraIds.check(cameraId);
            CameraKey key = new CameraKey(cameraId, (byte) 1);
            FormBody.Builder settings = (FormBody.Builder) apiClient;
            return (CameraInternal) new GraphLoader(processor, key, settings).future.get();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends a GET for one board's detail. sign is added only when a token is stored.
     */
    public void fetchBoardDetail(int boardId, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "board_detail");
            builder.addQueryParameter("board_id", String.valueOf(boardId));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            if (!TextUtils.isEmpty(AppSettings.getToken())) {
                builder.addQueryParameter("sign", AppSettings.getToken());
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Posts the gender with the stored token as sign, to the fixed comment endpoint.
     */
    public void updateGender(ResultCallback callback, String gender) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "update_gender");
            form.add("gender", gender);
            form.add("sign", AppSettings.getToken());
            form.add("timestamp", ApiClient.encodedTimestamp());
            FormBody body = form.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/comment.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Sends a GET for the signed-in user's info to the fixed comment endpoint, relying on whatever
     * the shared client adds.
     */
    public void fetchUserInfo(ResultCallback callback) {
        ApiClient requests = ((ApiClient2) this.client).client;
        try {
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, "https://forum.example/api/comment.php");
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "get_user_info");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Returns a copy made under the lock, so later swaps of available are not seen through it.
     * After shutdown it returns EmptySet.
     */
    public Set getCameraIds() {
        EmptySet empty;
        synchronized (shutdown) {
            if (!((AtomicBoolean) state).get()) {
                return new LinkedHashSet<>((Collection) (Set) available);
            }
            empty = EmptySet.INSTANCE;
        }
        return empty;
    }

    /**
     * API role: asks for one photo activity through the helper in available and returns the Call
     * that execute produces.
     */
    public Call fetchPhotoActivity(int activityId, ResultCallback callback) {
        ApiClient2 photoApi = (ApiClient2) available;
        HttpUrl.Builder builder = photoApi.createBaseBuilder("photo_activity");
        builder.addQueryParameter("activity_id", String.valueOf(activityId));
        return photoApi.execute(builder, callback);
    }

    /**
     * Password login: posts the caller's JSON payload to a fixed endpoint that must parse as
     * HTTPS, with the CSRF token header, on shortClient. Any failure gives the callback a fixed
     * message without the exception text.
     */
    public void loginWithPassword(String action, String csrfToken, JSONObject payload, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) client).client;
        try {
            MediaType mediaType = null;
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, "https://forum.example/api/user/v2/password_login.php");
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            if (!url.isHttps()) {
                throw new IllegalArgumentException("\u5bc6\u7801\u767b\u5f55\u5fc5\u987b\u4f7f\u7528 HTTPS");
            }
            // These puts change the caller's JSONObject itself, overwriting any action or
            // agreement it already held.
            payload.put("action", action);
            payload.put("agreement", true);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
            requestBuilder.header("X-CSRF-Token", csrfToken);
            String json = payload.toString();
            try {
                // If parsing the media type throws, mediaType stays null and the body is created
                // with a null media type.
                mediaType = MediaType.get("application/json; charset=utf-8");
            } catch (IllegalArgumentException e) {}
            requestBuilder.method("POST", RequestBody.create(json, mediaType));
            Request request = requestBuilder.build();
            OkHttpClient loginClient = requests.shortClient;
            requests.requestData(loginClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u65e0\u6cd5\u53d1\u8d77\u5bc6\u7801\u767b\u5f55\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Sends a GET for one page of boards. page and perPage are sent unclamped, and the keyword
     * only when it is non-empty.
     */
    public void fetchBoardList(int page, int perPage, ResultCallback callback, String keyword) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "board_list");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            builder.addQueryParameter("page", String.valueOf(page));
            builder.addQueryParameter("per_page", String.valueOf(perPage));
            if (keyword != null && !keyword.isEmpty()) {
                builder.addQueryParameter("keyword", keyword);
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    public void fetchLibraryTopics(int categoryId, int page, ResultCallback callback, String sort) {
        ApiClient2 contentApi = (ApiClient2) this.imageSource;
        String order = "latest";
        ApiClient requests = contentApi.client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "digital_library_topics");
            builder.addQueryParameter("category_id", String.valueOf(categoryId));
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            builder.addQueryParameter("per_page", String.valueOf(Math.max(1, Math.min(50, 20))));
            // "hot" and "latest" pass through, and any other sort, null included, becomes "model".
            // per_page evaluates to 20.
            if ("hot".equals(sort)) {
                order = "hot";
            } else if (!"latest".equals(sort)) {
                order = "model";
            }
            builder.addQueryParameter("sort", order);
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    /**
     * Compresses the bitmap in memory to JPEG at quality 80 and posts it as a multipart part named
     * avatar.jpg, using quickClient. A null bitmap throws inside the try and reaches the callback
     * through deliverError.
     */
    public void uploadAvatar(Bitmap bitmap, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) formBuilder).client;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // When compress reports failure, the callback gets the error and no request is sent.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                requests.deliverError(callback, "\u5934\u50cf\u56fe\u7247\u538b\u7f29\u5931\u8d25");
                return;
            }
            byte[] bytes = stream.toByteArray();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("action", "upload_avatar");
            MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", "avatar.jpg", RequestBody.create(bytes, ApiClient.jpegMediaType));
            builder.addPart(part);
            MultipartBody body = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://forum.example/api/comment.php");
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient quickClient = requests.quickClient;
            requests.requestData(quickClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing upload: " + e.getMessage());
        }
    }

    public void fetchUserInfoWithToken(ResultCallback callback, String token) {
        ApiClient requests = ((ApiClient2) this.client).client;
        // A null or empty token is rejected before any request. Otherwise the token is sent in a
        // header in place of any stored one.
        if (TextUtils.isEmpty(token)) {
            requests.deliverError(callback, "\u8d26\u53f7 token \u4e3a\u7a7a");
            return;
        }
        try {
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, "https://forum.example/api/comment.php");
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", "get_user_info");
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            requestBuilder.header("X-Sailboat-Skip-Active-Auth", "1");
            requestBuilder.header("token", token);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Sends a GET for one page of whatever action the caller names. The page is clamped to at
     * least 1, and per_page evaluates to 20.
     */
    public void fetchPagedList(String action, int page, ResultCallback callback) {
        ApiClient requests = ((ApiClient2) imageSource).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            Objects.requireNonNull(baseUrl);
            HttpUrl url = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parser.parse$okhttp(null, baseUrl);
                url = parser.build();
            } catch (IllegalArgumentException e) {}
            Objects.requireNonNull(url);
            HttpUrl.Builder builder = url.newBuilder();
            builder.addQueryParameter("action", action);
            builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
            builder.addQueryParameter("per_page", String.valueOf(Math.max(1, Math.min(50, 20))));
            builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl pageUrl = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(pageUrl);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = requests.client;
            requests.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            requests.deliverError(callback, "\u8bf7\u6c42\u5931\u8d25: " + e.getMessage());
        }
    }

    // Diffs the old and new element lists (Myers-style) and removes, inserts or updates nodes accordingly.
    public void applyDiffEdits(int offset, MutableVector before, MutableVector after, NodeKind node, boolean attachNodes) {
        // In the chain role, state holds the SessionState. The first call creates it with this as
        // owner, and later calls only refresh its fields, so equalAt, which the diff uses as its
        // match test, sees the current lists.
        SessionState differ = (SessionState) state;
        if (differ == null) {
            differ = new SessionState();
            differ.owner = this;
            differ.cursor = node;
            differ.offset = offset;
            differ.oldList = before;
            differ.newList = after;
            differ.attachNodes = attachNodes;
            state = differ;
        } else {
            differ.cursor = node;
            differ.offset = offset;
            differ.oldList = before;
            differ.newList = after;
            differ.attachNodes = attachNodes;
        }
        ForumClient chain = (ForumClient) differ.owner;
        // Elements before offset are left out of the diff. Lists of 5 and 6 with offset 2 compare
        // 3 old elements against 4 new ones.
        int oldSize = before.getSize() - offset;
        int newSize = after.getSize() - offset;
        // Half the combined length, rounded up: 3 and 4 give (3+4+1)/2 = 4. diagonals holds 3 ints
        // per run and ranges 4 ints per pending range.
        int maxSteps = (oldSize + newSize + 1) / 2;
        LayoutBuffer diagonals = new LayoutBuffer(maxSteps * 3);
        LayoutBuffer ranges = new LayoutBuffer(maxSteps * 4);
        // ranges is a stack of (oldStart, oldEnd, newStart, newEnd) quads, seeded with the whole
        // compared range.
        ranges.push(0, oldSize, 0, newSize);
        // forward and backward are indexed by diagonal k plus center, covering k from -maxSteps to
        // maxSteps.
        int width = maxSteps * 2 + 1;
        int[] forward = new int[width];
        int[] backward = new int[width];
        int[] snake = new int[5];
        while (true) {
            int top = ranges.size;
            if (top == 0) {
                break;
            }
            int[] values = ranges.data;
            // Pops the top quad, reading its values in the reverse of the order they were pushed.
            int newEnd = values[ranges.size = top - 1];
            int newStart = values[ranges.size = top - 2];
            int oldEnd = values[ranges.size = top - 3];
            top -= 4;
            ranges.size = top;
            int oldStart = values[top];
            int oldLength = oldEnd - oldStart;
            int newLength = newEnd - newStart;
            // A range with an empty side records no run. The gaps between recorded runs become
            // removals and insertions in the walk below.
            if (oldLength >= 1 && newLength >= 1) {
                int steps = (oldLength + newLength + 1) / 2;
                int center = width / 2;
                int first = center + 1;
                // Both searches are seeded at center+1 with the range's old start and old end.
                forward[first] = oldStart;
                backward[first] = oldEnd;
                int d = 0;
                search: while (d < steps) {
                    int delta = oldLength - newLength;
                    int abs = Math.abs(delta);
                    int lowK = -d;
                    int oddDelta = (abs & 1) == 1 ? 1 : 0;
                    int k = lowK;
                    while (true) {
                        if (k <= d) {
                            int x;
                            int startX;
                            // Forward step on diagonal k: move right from k-1, advancing x by one,
                            // or down from k+1, keeping x, whichever gives the further point.
                            if (k != lowK && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                startX = forward[k - 1 + center];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + center];
                                x = startX;
                            }
                            int y = x - oldStart + newStart - k;
                            int startY = y - ((d != 0 ? 1 : 0) & (x == startX ? 1 : 0));
                            // Follows the run of equal elements as far as equalAt allows and
                            // stores the furthest x reached on k.
                            for (; x < oldEnd && y < newEnd && differ.equalAt(x, y); x++, y++) {}
                            forward[center + k] = x;
                            // With an odd delta, overlap is tested after each forward step. A
                            // backward x at or before this x on the mirrored diagonal means the
                            // paths meet, and the forward snake is taken.
                            if (oddDelta != 0) {
                                int backK = delta - k;
                                if (backK >= lowK + 1 && backK <= d - 1 && backward[center + backK] <= x) {
                                    snake[0] = startX;
                                    snake[1] = startY;
                                    snake[2] = x;
                                    snake[3] = y;
                                    snake[4] = 0;
                                    break;
                                }
                            }
                            k += 2;
                            continue;
                        }
                        int evenDelta;
                        // With an even delta, overlap is tested on the backward pass, and snake[4]
                        // is set to 1 to mark a snake found backward.
                        if ((delta & 1) == 0) {
                            evenDelta = 1;
                        } else {
                            evenDelta = 0;
                        }
                        int backIndex = lowK;
                        while (true) {
                            if (backIndex <= d) {
                                int bx;
                                int bStartX;
                                // Backward step: the mirror of the forward one, moving from the
                                // neighbour with the smaller x and stepping x down by one.
                                if (backIndex != lowK && (backIndex == d || backward[backIndex + 1 + center] >= backward[backIndex - 1 + center])) {
                                    bStartX = backward[backIndex - 1 + center];
                                    bx = bStartX - 1;
                                } else {
                                    bStartX = backward[backIndex + 1 + center];
                                    bx = bStartX;
                                }
                                int by = newEnd - (oldEnd - bx - backIndex);
                                int bStartY = by + ((d != 0 ? 1 : 0) & (bx == bStartX ? 1 : 0));
                                for (; bx > oldStart && by > newStart && differ.equalAt(bx - 1, by - 1); bx--, by--) {}
                                backward[center + backIndex] = bx;
                                if (evenDelta != 0) {
                                    int forwardK = delta - backIndex;
                                    if (forwardK >= lowK && forwardK <= d && forward[center + forwardK] >= bx) {
                                        snake[0] = bx;
                                        snake[1] = by;
                                        snake[2] = bStartX;
                                        snake[3] = bStartY;
                                        snake[4] = 1;
                                        break;
                                    }
                                }
                                backIndex += 2;
                                continue;
                            }
                            // No meeting at this edit distance, so d widens by one and both passes
                            // run again.
                            d++;
                            continue search;
                        }
                        break;
                    }
                    if (Math.min(snake[2] - snake[0], snake[3] - snake[1]) > 0) {
                        int diagX = snake[0];
                        int diagY = snake[1];
                        int lengthY = snake[3] - diagY;
                        int length = snake[2] - diagX;
                        // When the snake's width and height differ, it began with one non-diagonal
                        // step. The start moves by one along that step's direction, chosen from
                        // which span is longer and from the search direction, so the recorded run
                        // covers only matched pairs.
                        if (lengthY != length) {
                            length = Math.min(length, lengthY);
                            int reverse = snake[4];
                            int reversed = reverse != 0 ? 1 : 0;
                            int snakeEndY = snake[3];
                            int snakeStartY = snake[1];
                            int snakeEndX = snake[2];
                            int snakeStartX = snake[0];
                            diagY += ((snakeEndY - snakeStartY > snakeEndX - snakeStartX ? 1 : 0) ^ 1 | (reverse != 0 ? 1 : 0)) ^ 1;
                            diagX += ((snakeEndY - snakeStartY > snakeEndX - snakeStartX ? 1 : 0) | reversed) ^ 1;
                        }
                        diagonals.add(diagX, diagY, length);
                    }
                    // The parts before and after the snake go back on the stack and are split
                    // further on later pops.
                    ranges.push(oldStart, snake[0], newStart, snake[1]);
                    ranges.push(snake[2], oldEnd, snake[3], newEnd);
                    break;
                }
            }
        }
        // Each recorded run takes 3 ints, so the size must be a multiple of 3.
        int count = diagonals.size;
        if (count % 3 != 0) {
            TraceUtils.check("Array size not a multiple of 3");
        }
        if (count > 3) {
            // The runs are ordered here, so the walk below can consume them from start to end.
            diagonals.sortDiagonals(0, count - 3);
        }
        // The closing triple (oldSize, newSize, 0) makes the walk finish the removals and
        // insertions after the last real run.
        diagonals.add(oldSize, newSize, 0);
        // Example: old [a, b, c] against new [a, c, d] keeps the nodes of a and c, removes b's
        // node, and inserts a node for d after c's.
        int index = 0;
        int oldIndex = 0;
        int newIndex = 0;
        while (index < diagonals.size) {
            int[] values = diagonals.data;
            int diagX = values[index];
            int diagLength = values[index + 2];
            // Old positions before removeUntil are removed and new positions before insertUntil
            // are inserted; then diagLength pairs are matched.
            int removeUntil = diagX - diagLength;
            int insertUntil = values[index + 1] - diagLength;
            index += 3;
            for (; oldIndex < removeUntil; oldIndex++) {
                // Each removal takes the node after the cursor. removeNode hands back the cursor
                // itself, so the cursor stays in place.
                NodeKind removed = ((NodeKind) differ.cursor).after;
                Objects.requireNonNull(removed);
                // A node with the 2 flag owns a coordinator, which is spliced out of the
                // coordinator links. Its predecessors are then given that coordinator's parent
                // through applyToChain.
                if ((removed.kindSet & 2) != 0) {
                    TabSelectListener coordinator = removed.coordinator;
                    Objects.requireNonNull(coordinator);
                    TabSelectListener contentLayout = coordinator.contentLayout;
                    TabSelectListener parent = coordinator.parent;
                    Objects.requireNonNull(parent);
                    if (contentLayout != null) {
                        contentLayout.parent = parent;
                    }
                    parent.contentLayout = contentLayout;
                    chain.applyToChain((NodeKind) differ.cursor, parent);
                }
                differ.cursor = removeNode(removed);
            }
            for (; newIndex < insertUntil; newIndex++) {
                // The new element is read at offset plus newIndex from the new list.
                int position = differ.offset + newIndex;
                NodeKind anchor = (NodeKind) differ.cursor;
                NodeKind inserted = insertNode((Modifier) ((MutableVector) differ.newList).content[position], anchor);
                differ.cursor = inserted;
                // With attachNodes, the node is attached at once. The next node must exist and
                // carry a coordinator, which the new node either shares or wraps.
                if (differ.attachNodes) {
                    NodeKind next = inserted.after;
                    Objects.requireNonNull(next);
                    TabSelectListener nextCoordinator = next.coordinator;
                    Objects.requireNonNull(nextCoordinator);
                    LayoutSpec spec = InlineClassHelper.layoutSpecOf((NodeKind) differ.cursor);
                    // A node with a layout spec gets a new container, placed between the next
                    // node's coordinator and that coordinator's content layout. Its predecessors
                    // take the container through applyToChain.
                    if (spec != null) {
                        TabSelectListener container = new LayoutContainer((LayoutNodeChain) chain.client, spec);
                        ((NodeKind) differ.cursor).updateCoordinator(container);
                        chain.applyToChain((NodeKind) differ.cursor, container);
                        container.contentLayout = nextCoordinator.contentLayout;
                        container.parent = nextCoordinator;
                        nextCoordinator.contentLayout = container;
                    } else {
                        ((NodeKind) differ.cursor).updateCoordinator(nextCoordinator);
                    }
                    ((NodeKind) differ.cursor).markAttached();
                    ((NodeKind) differ.cursor).refresh();
                    NodeKind current = (NodeKind) differ.cursor;
                    Tracer tracer = RankingState.tracer;
                    if (!current.attached) {
                        TraceUtils.check("autoInvalidateInsertedNode called on unattached node");
                    }
                    // Applies the same flag update that invalidateNodes performs for inserted
                    // nodes, but straight away.
                    RankingState.updateFlags(current, -1, 1);
                } else {
                    // Without attachNodes, the node stays marked as inserted for invalidateNodes
                    // to handle later.
                    inserted.inserted = true;
                }
            }
            // Matched pairs keep their node while the cursor advances. Only an element that is not
            // equal to its old one goes through updateNode.
            while (true) {
                int remaining = diagLength - 1;
                if (diagLength <= 0) {
                    break;
                }
                NodeKind next = ((NodeKind) differ.cursor).after;
                Objects.requireNonNull(next);
                differ.cursor = next;
                MutableVector oldList = (MutableVector) differ.oldList;
                int base = differ.offset;
                Modifier previous = (Modifier) oldList.content[base + oldIndex];
                Modifier updated = (Modifier) ((MutableVector) differ.newList).content[base + newIndex];
                if (!StringUtils.equal(previous, updated)) {
                    updateNode(previous, updated, (NodeKind) differ.cursor);
                }
                oldIndex++;
                newIndex++;
                diagLength = remaining;
            }
        }
        // Recomputes aggregateMask from the node before the tail back to the sentinel. Each node
        // gets the OR of its own kindSet and the kindSets of the nodes after it.
        NodeKind aggregateNode = ((LayoutStateNode) this.formBuilder).before;
        int aggregate = 0;
        for (; aggregateNode != null && aggregateNode != (NodeKind) this.imageSource; aggregateNode = aggregateNode.before) {
            aggregate |= aggregateNode.kindSet;
            aggregateNode.aggregateMask = aggregate;
        }
    }

    /**
     * Clears read direct messages synchronously on the calling thread. A positive peerUserId
     * limits the scope to that conversation; otherwise the scope is "all", and the ID is still
     * sent, for example 0. Any failure to build or send the request gives failure code 0 with a
     * fixed network message.
     */
    public UploadResult clearReadDirectMessages(long peerUserId, long lastReadSeq, String token) {
        try {
            ApiClient requests = ((TokenApi) head).apiClient;
            Response response;
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(ApiClient.baseUrl);
                requestBuilder.header("Cache-Control", "no-store");
                FormBody.Builder form = new FormBody.Builder();
                form.add("action", "dm_clear_read");
                form.add("timestamp", ApiClient.encodedTimestamp());
                // The scope is chosen from the sign of peerUserId, so 0 and negative IDs both
                // clear every conversation.
                form.add("scope", peerUserId > 0L ? "conversation" : "all");
                form.add("peer_user_id", String.valueOf(peerUserId));
                form.add("last_read_seq", String.valueOf(lastReadSeq));
                requestBuilder.method("POST", form.build());
                Request request = TokenApi.withToken(requestBuilder.build(), token);
                OkHttpClient httpClient = requests.client;
                response = httpClient.newCall(request).execute();
            } catch (Exception e) {
                return UploadResult.failure(0,
                        "\u79c1\u4fe1\u5df2\u8bfb\u540c\u6b65\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
            }
            UploadResult result;
            try {
                // A non-2xx status gives a fixed failure rather than the status code.
                if (!response.isSuccessful()) {
                    result = UploadResult.failure(0,
                            "\u79c1\u4fe1\u5df2\u8bfb\u540c\u6b65\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                } else {
                    ResponseBody body = response.body();
                    JSONObject json = new JSONObject(body != null ? body.string() : "");
                    JSONObject data = json.optJSONObject("data");
                    // Success requires JSON code 200, a data object holding a conversations array,
                    // and an unread_count of at least 0, which defaults to -1 so a missing count
                    // fails. Only data is returned, unlike fetchNotifications.
                    result = json.optInt("code") == 200 && data != null
                            && data.optJSONArray("conversations") != null
                            && data.optInt("unread_count", -1) >= 0 ? UploadResult.success(data)
                            : UploadResult.failure(0,
                            json.optString("msg",
                            "\u79c1\u4fe1\u5df2\u8bfb\u540c\u6b65\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"));
                }
            } catch (Throwable e) {
                try {
                    response.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                // Exceptions from parsing become the fixed failure after the response is closed.
                // An Error passes on to the outer sneakyThrow.
                try {
                    throw e;
                } catch (Exception rethrown) {
                    return UploadResult.failure(0,
                            "\u79c1\u4fe1\u5df2\u8bfb\u540c\u6b65\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
                }
            }
            try {
                // A failure while closing after a successful parse still turns the result into the
                // fixed failure.
                response.close();
                return result;
            } catch (Exception e) {
                return UploadResult.failure(0,
                        "\u79c1\u4fe1\u5df2\u8bfb\u540c\u6b65\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public String toString() {
        // In the chain role, lists the nodes from head up to but not including the tail, such as
        // "[a,b]", and gives "[]" for an empty chain.
        switch (kind) {
            case 1:
                {
                    StringBuilder builder = new StringBuilder("[");
                    NodeKind node = (NodeKind) head;
                    LayoutStateNode tail = (LayoutStateNode) this.formBuilder;
                    if (node != tail) {
                        for (; node != null && node != tail; node = node.after) {
                            builder.append(String.valueOf(node));
                            if (node.after == tail) {
                                builder.append("]");
                                break;
                            }
                            builder.append(",");
                        }
                    } else {
                        builder.append("]");
                    }
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    public ForumClient() {
        kind = 0;
        // One ApiClient core is wrapped by every helper in this role, so they all work through the
        // same client object.
        ApiClient core = new ApiClient();
        client = new ApiClient2(core);
        imageSource = new ApiClient2(core);
        apiClient = new TokenApi(core);
        graphLoader = new ApiClient2(core);
        formBuilder = new ApiClient2(core);
        head = new TokenApi(core);
        devices = new TokenApi(core);
        available = new ApiClient2(core);
        shutdown = new SignedRequests(core);
        state = new EventStreamClient(core);
        nameSlots();
    }

    public ForumClient(LayoutNodeChain layoutNode) {
        kind = 1;
        this.client = layoutNode;
        // The sentinel's aggregateMask of -1 sets every bit, so any mask test against it passes.
        NodeKind sentinel = new NodeKind() { };
        sentinel.aggregateMask = -1;
        imageSource = sentinel;
        InnerLayout inner = new InnerLayout(layoutNode);
        apiClient = inner;
        graphLoader = inner;
        // head and formBuilder both start at the tail, so the chain starts empty; state stays null
        // until applyDiffEdits runs.
        head = formBuilder = inner.tailNode;
        // An empty vector with room for 16 elements.
        shutdown = new MutableVector(new Modifier.Element[16], 0);
        nameSlots();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the compiler accepts throwing a
        // checked throwable. The cast is erased at run time and the throwable passes through
        // unchanged, and callers write throw sneakyThrow(x) so the compiler sees that the method
        // never returns.
        throw (T) thrown;
    }
}
