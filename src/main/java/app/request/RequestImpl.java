package app.request;

import java.util.Map;

/** The plain request a RequestFactory builds from its parameters. */
public final class RequestImpl extends Request {
    public RequestImpl(String url, String method, Map<String, String> headers, byte[] body, int timeout) {
        super(url, method, headers, body, timeout);
    }
}
