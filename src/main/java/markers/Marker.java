package markers;

/**
 * A named sentinel object: code compares against the one instance by identity.
 */
public final class Marker {
    public final String name;
    public final byte kind;
    public final boolean flag;

    public Marker(String name, byte kind, boolean flag) {
        this.name = name;
        this.kind = kind;
        this.flag = flag;
    }
}
