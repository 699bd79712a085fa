/*
 * Copies six AuthRequest fields into typed final fields, casting each one.
 */
package app.ui3;


public final class RequestArgs {
    public final ConfigHolder2 sender;
    public final EventKey request;
    public final StrokeType client;
    public final SessionOptions sessionOptions;
    public final ConfigHolder responseType;
    public final ResultHolder callbackId;

    /**
     * A value of another type throws ClassCastException here, while nulls pass through. Fields
     * pair by assignment, not by name: for example, sender comes from accentColor.
     */
    public RequestArgs(AuthRequest authRequest) {
        this.sender = (ConfigHolder2) authRequest.accentColor;
        this.request = (EventKey) authRequest.ZERO;
        this.client = (StrokeType) authRequest.pageItems;
        this.sessionOptions = (SessionOptions) authRequest.lazyValue;
        this.responseType = (ConfigHolder) authRequest.extras;
        this.callbackId = (ResultHolder) authRequest.emptyView;
    }
}
