package app.graphics;

/** Makes new, empty paths. */
public final class Paths {

    private Paths() {
    }

    public static PathBuilder create() {
        return new PathBuilder();
    }
}
