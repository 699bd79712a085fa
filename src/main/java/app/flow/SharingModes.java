package app.flow;

import kotlinx.coroutines.flow.SharingStarted;

/** The sharing modes SuspendWorker tells apart: EAGER starts at once, LAZY with the first subscriber. */
public final class SharingModes {
    public static final SharingStarted EAGER = SharingStarted.Companion.getEagerly();
    public static final SharingStarted LAZY = SharingStarted.Companion.getLazily();

    private SharingModes() {
    }
}
