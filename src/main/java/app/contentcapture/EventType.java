/*
 * Two content-capture event kinds: a view appearing or disappearing.
 */
package app.contentcapture;

public enum EventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
