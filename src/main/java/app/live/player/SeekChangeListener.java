/*
 * Receives drag start, each progress change and drag end from ProgressSeekBar.
 */
package app.live.player;

public interface SeekChangeListener {
        void onStartTracking(ProgressSeekBar bar);
        void onProgressChanged(ProgressSeekBar bar, int progress);
        void onStopTracking(ProgressSeekBar bar);
    }
