package app.camera.pipe;

/**
 * A camera being opened: states is what it reports while opening (read until the first state
 * decides the outcome); release closes it again.
 */
public class CameraOpener {
    public final Object states;
    public final Runnable releaser;

    public CameraOpener(Object states, Runnable releaser) {
        this.states = states;
        this.releaser = releaser;
    }

    public void release() {
        releaser.run();
    }
}
