package app.delay;

/**
 * An item handed, with a delay, to the listener of a detail host (DeferredTask's last case passes
 * it to bindDetailDelayed); the listener decides what it does with it.
 */
public interface DelayItem {
}
