/*
 * Builds a set of HTTP clients for the API and helpers that attach JSON response handlers. client
 * is the base: 15 connect, 20-second read and write timeouts, retry on failure, a dispatcher, a
 * header interceptor and error callbacks. Each other client starts from a newBuilder() of an
 * existing client and overrides only the settings listed. Response handlers and errors are
 * delivered on the main thread through mainHandler.
 */
package app.upload;

import app.dispatch2.TaskDispatchRunnable;
import app.interceptor.CacheAndHeaderInterceptor;
import okhttp3.OkHttpClient;
import app.core2.HandlerExecutor;
import okhttp3.Call;
import compat.MediaExtractorsFactory;

import android.os.Handler;
import android.os.Looper;

import com.talverex.sailboat.Jni;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class ApiClient {

    public static final String baseUrl = "https://api.example/api/comment.php".replace("comment.php", "v2/index.php");
    public static final MediaType jpegMediaType;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient client;
    public final OkHttpClient slowClient;
    public final OkHttpClient quickClient;
    public final OkHttpClient streamClient;
    public final OkHttpClient uploadClient;
    public final OkHttpClient rawClient;
    public final OkHttpClient shortClient;

    static {
        jpegMediaType = MediaType.get("image/jpeg");
    }

    public ApiClient() {
        OkHttpClient.Builder baseBuilder = new OkHttpClient.Builder();
        baseBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        baseBuilder.readTimeout(20L, java.util.concurrent.TimeUnit.SECONDS);
        baseBuilder.writeTimeout(20L, java.util.concurrent.TimeUnit.SECONDS);
        baseBuilder.retryOnConnectionFailure(true);
        baseBuilder.cookieJar(new TaggedDispatcher((byte) 0));
        baseBuilder.addInterceptor(new CacheAndHeaderInterceptor((byte) 1));
        baseBuilder.eventListener(
                new ServerErrorListener());
        client = baseBuilder.build();

        // Settings not changed here are whatever client.newBuilder() carries over. Retries,
        // redirects and SSL redirects are turned off, and the read timeout is raised to 50 seconds.
        OkHttpClient.Builder builder = client.newBuilder();
        builder.retryOnConnectionFailure(false);
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.readTimeout(50L, java.util.concurrent.TimeUnit.SECONDS);
        // The 55-second call limit sits just above the 50-second read timeout, so the whole call
        // also has a bound.
        builder.callTimeout(55L, java.util.concurrent.TimeUnit.SECONDS);
        slowClient = builder.build();

        // shortClient and quickClient are configured identically: no retry, redirect or SSL redirect,
        // with a 25-second cap on the whole call.
        OkHttpClient.Builder shortBuilder = client.newBuilder();
        shortBuilder.retryOnConnectionFailure(false);
        shortBuilder.followRedirects(false);
        shortBuilder.followSslRedirects(false);
        shortBuilder.callTimeout(25L, TimeUnit.SECONDS);
        shortClient = shortBuilder.build();

        OkHttpClient.Builder quickBuilder = client.newBuilder();
        quickBuilder.retryOnConnectionFailure(false);
        quickBuilder.followRedirects(false);
        quickBuilder.followSslRedirects(false);
        quickBuilder.callTimeout(25L, TimeUnit.SECONDS);
        quickClient = quickBuilder.build();

        OkHttpClient.Builder streamBuilder = client.newBuilder();
        streamBuilder.retryOnConnectionFailure(false);
        streamBuilder.followRedirects(false);
        streamBuilder.followSslRedirects(false);
        streamBuilder.readTimeout(90L, TimeUnit.SECONDS);
        // A 90-second read timeout within a 2-minute call limit gives long responses time to
        // arrive while still bounding the call.
        streamBuilder.callTimeout(2L, TimeUnit.MINUTES);
        streamClient = streamBuilder.build();

        OkHttpClient.Builder builder3 = client.newBuilder();
        builder3.connectTimeout(30L, TimeUnit.SECONDS);
        builder3.writeTimeout(2L, TimeUnit.MINUTES);
        builder3.readTimeout(5L, TimeUnit.MINUTES);
        builder3.callTimeout(5L, TimeUnit.MINUTES);
        // uploadClient uses its own callbacks object in place of the base ServerErrorListener
        // dispatcher, with 2-minute write and 5-minute read and call timeouts.
        builder3.eventListenerFactory(new MediaExtractorsFactory((byte) 26));
        uploadClient = builder3.build();

        // Derived from uploadClient rather than client, so it starts from the upload timeouts and
        // callbacks and only turns off retry, redirects and SSL redirects.
        OkHttpClient.Builder rawBuilder = uploadClient.newBuilder();
        rawBuilder.retryOnConnectionFailure(false);
        rawBuilder.followRedirects(false);
        rawBuilder.followSslRedirects(false);
        rawClient = rawBuilder.build();

        OkHttpClient.Builder builder4 = client.newBuilder();
        builder4.connectTimeout(30L, TimeUnit.SECONDS);
        builder4.writeTimeout(10L, TimeUnit.MINUTES);
        builder4.readTimeout(10L, TimeUnit.MINUTES);
        builder4.callTimeout(10L, TimeUnit.MINUTES);
        builder4.build();

        OkHttpClient.Builder builder5 = client.newBuilder();
        builder5.retryOnConnectionFailure(false);
        builder5.followRedirects(false);
        builder5.followSslRedirects(false);
        builder5.writeTimeout(15L, TimeUnit.MINUTES);
        builder5.readTimeout(5L, TimeUnit.MINUTES);
        builder5.callTimeout(20L, TimeUnit.MINUTES);
        builder5.build();
    }

    public static String encodedTimestamp() {
        // Integer division drops the milliseconds, so all calls within the same second encode the
        // same value.
        String seconds = String.valueOf(System.currentTimeMillis() / 1000L);
        return Jni.customBase64Encode(seconds);
    }

    public final void queryInfo(Call task, ResultCallback callback) {
        // Mode 2 gives the callback the whole JSON object; the handler runs through a
        // HandlerExecutor bound to the main-thread handler.
        task.enqueue(new JsonResponseCallback(callback, new HandlerExecutor(mainHandler, (byte) 0), (byte) 2));
    }

    public final void deliverError(ResultCallback callback, String message) {
        // Posts the error to the main thread, so the callback never runs on the caller's thread.
        mainHandler.post(new TaskDispatchRunnable(callback, message, (byte) 19));
    }

    /**
     * A GET on the API's base URL for one action: the action and the encoded timestamp travel in
     * the query string, and no body is set. An address that does not parse throws.
     */
    public static Request buildRequest(String action) {
        HttpUrl.Builder query = HttpUrl.get(baseUrl).newBuilder();
        query.addQueryParameter("action", action);
        query.addQueryParameter("timestamp", encodedTimestamp());
        return new Request.Builder().url(query.build()).build();
    }

    public final void requestData(Call task, ResultCallback callback) {
        // Mode 1 rejects blank bodies, delivers the "data" object and passes the server's error
        // code to the callback.
        task.enqueue(new JsonResponseCallback(callback, new HandlerExecutor(mainHandler, (byte) 0), (byte) 1));
    }

}
