package app.page;

/**
 * Handed to the surface callback once the output surface of a texture session is ready; carries
 * that surface output.
 */
public final class SurfaceReadyEvent {
    public final Object output;

    public SurfaceReadyEvent(Object output) {
        this.output = output;
    }
}
