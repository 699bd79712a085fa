/*
 * Callback interface whose single method receives a progress value as a float.
 */
package app.live.player;

public interface ProgressListener {
    void onProgress(float progress);
}
