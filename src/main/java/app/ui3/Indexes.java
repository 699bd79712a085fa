package app.ui3;

/**
 * Messages of index checks.
 */
public final class Indexes {

    private Indexes() {
    }

    /**
     * The message for an element index outside [0, size); desc names the index. A negative size
     * is itself an error.
     */
    public static String badElementIndex(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return desc + " (" + index + ") must be less than size (" + size + ")";
    }
}
