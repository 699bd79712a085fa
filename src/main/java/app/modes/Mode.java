package app.modes;

// A camera session's operating mode; ids 0 and 1 are the standard ones.
public final class Mode {

    public static final Mode DEFAULT = new Mode(0);

    public final int id;

    public Mode(int id) {
        this.id = id;
    }
}
