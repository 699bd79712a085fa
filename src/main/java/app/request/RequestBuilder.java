package app.request;

import app.handles.Counter;

/**
 * Builds the requests of a list load. counter is the count of requests still in flight; its bits
 * 27..30 hold the index of the list they load, so a finished request only counts down while that
 * list is still the current one.
 */
public final class RequestBuilder {
    public final Counter counter = new Counter();
}
