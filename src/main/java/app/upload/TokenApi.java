package app.upload;

import okhttp3.HttpUrl;
import okhttp3.Request;

import java.util.Objects;

/**
 * Requests that are sent with a caller-given token instead of the stored session.
 */
public final class TokenApi {
    public final ApiClient apiClient;

    public TokenApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The same request with the token header set; a blank token leaves the request unchanged.
     */
    public static Request withToken(Request request, String token) {
        if (token == null || token.trim().isEmpty()) {
            return request;
        }
        return request.newBuilder().header("token", token).build();
    }

    /**
     * GET of one notifications page of type; pages below 1 are sent as 1.
     */
    public Request notificationsRequest(int page, String type) {
        HttpUrl url = null;
        try {
            HttpUrl.Builder parser = new HttpUrl.Builder();
            parser.parse$okhttp(null, ApiClient.baseUrl);
            url = parser.build();
        } catch (IllegalArgumentException e) {}
        Objects.requireNonNull(url);
        HttpUrl.Builder builder = url.newBuilder();
        builder.addQueryParameter("action", "notifications");
        builder.addQueryParameter("type", type);
        builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
        builder.addQueryParameter("per_page", "20");
        builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(builder.build());
        requestBuilder.header("Cache-Control", "no-store");
        return requestBuilder.build();
    }
}
