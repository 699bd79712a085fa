package app.ui3;

/**
 * Holds Transform, a function from one value to another.
 */
public abstract class Transforms {

    /** Maps a value to a result; ByteArrayTransformer hands byte arrays back unchanged. */
    public interface Transform {
        Object apply(Object value);
    }
}
