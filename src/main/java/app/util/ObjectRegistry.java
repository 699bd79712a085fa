package app.util;

/** Registry object built for a dispatcher role; kind selects which registry it is. */
public final class ObjectRegistry {
    public final byte kind;

    public ObjectRegistry(byte kind) {
        this.kind = kind;
    }
}
