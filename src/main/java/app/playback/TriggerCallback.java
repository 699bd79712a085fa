/*
 * Single callback, onTrigger, that takes no arguments and returns nothing.
 */
package app.playback;

public interface TriggerCallback {
    void onTrigger();
}
