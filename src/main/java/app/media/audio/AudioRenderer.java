/*
 * Holds the dispatcher through which the renderer's audio events reach their listener.
 */
package app.media.audio;

import app.media.events.AudioEventDispatcher;

public class AudioRenderer {

    public final AudioEventDispatcher eventDispatcher;

    public AudioRenderer(AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
