package app.request;

/** Builds a request from its parameters. */
public interface RequestFactory {
    Request createRequest(RequestParams params);
}
