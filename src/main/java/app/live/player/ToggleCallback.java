/*
 * Callback that receives a single boolean active state.
 */
package app.live.player;

public interface ToggleCallback {
    void onToggled(boolean active);
}
