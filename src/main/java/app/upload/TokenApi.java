package app.upload;

import app.camera.dispatch.AuthRequest;
import app.http.HttpRequest;
import app.http.url.HttpRequestBuilder;
import app.request.RequestBuilder;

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
    public static AuthRequest withToken(AuthRequest request, String token) {
        if (token == null || token.trim().isEmpty()) {
            return request;
        }
        return new AuthRequest(request.newBuilder().header("token", token));
    }

    /**
     * GET of one notifications page of type; pages below 1 are sent as 1.
     */
    public AuthRequest notificationsRequest(int page, String type) {
        HttpRequest url = null;
        try {
            HttpRequestBuilder parser = new HttpRequestBuilder();
            parser.parse(null, ApiClient.baseUrl);
            url = parser.build();
        } catch (IllegalArgumentException e) {}
        Objects.requireNonNull(url);
        HttpRequestBuilder builder = url.newBuilder();
        builder.addQueryParameter("action", "notifications");
        builder.addQueryParameter("type", type);
        builder.addQueryParameter("page", String.valueOf(Math.max(1, page)));
        builder.addQueryParameter("per_page", "20");
        builder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
        RequestBuilder requestBuilder = new RequestBuilder((byte) 11);
        requestBuilder.request = builder.build();
        requestBuilder.header("Cache-Control", "no-store");
        return new AuthRequest(requestBuilder);
    }
}
