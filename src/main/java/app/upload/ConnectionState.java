/*
 * Names six connection states; no transitions between them are defined here.
 */
package app.upload;

public enum ConnectionState {
    STOPPED, CONNECTING, AUTHENTICATING, CONNECTED, RECONNECT_WAITING, AUTH_FAILED
}
