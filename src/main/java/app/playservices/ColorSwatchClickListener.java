package app.playservices;

/**
 * A small action the ML Kit cleaner runs, picked by kind. Kind 1 is the cleaner's own entry: the
 * tracker registers itself with it, so collecting the tracker has nothing more to release.
 * (Kept apart from app.camera.quirks.ColorSwatchClickListener, an interface of another shape.)
 */
public final class ColorSwatchClickListener implements Runnable {
    public final byte kind;

    public ColorSwatchClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            default:
                // Nothing to release.
                break;
        }
    }
}
