package app.ui3;

/**
 * Holds two nested types that ByteArrayTransformer uses as separate keys: Collections2 for
 * RecyclerLoadHelper and SetHolder for SetHolderSerializer. Collections3 itself is not a key.
 */
public abstract class Collections3 {

    /** Declares no members; a key only. */
    public abstract static class Collections2 {
    }

    /** Declares no members; a key only. */
    public abstract static class SetHolder {
    }
}
