package app.camera.dispatch;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * An HTTP request fixed from a Request.Builder: the target URL, the method, the headers and the
 * body as they stood when the request was made. Later changes to the builder do not reach it.
 * The fields are those of the okhttp3.Request built from the same builder.
 */
public final class AuthRequest {

    public final HttpUrl url;

    public final String method;

    public final Headers headers;

    public final RequestBody body;

    /** What a holder keeps with the request: GraphHolder keeps its GraphComponent here. */
    public Object pageItems;

    public AuthRequest(Request.Builder builder) {
        Request request = new Request(builder);
        this.url = request.url();
        this.method = request.method();
        this.headers = request.headers();
        this.body = request.body();
    }
}
