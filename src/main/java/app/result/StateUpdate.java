package app.result;

/**
 * One state update that a ListenerGroup hands to each of its GroupListeners.
 */
public interface StateUpdate {
}
