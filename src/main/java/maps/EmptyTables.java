package maps;

/**
 * Shared tables of maps with no slots: metadata holds only the sentinel byte after the (absent)
 * slots, the rest empty.
 */
public final class EmptyTables {
    public static final long[] metadata = {0x80808080808080FFL, 0x8080808080808080L};

    private EmptyTables() {
    }
}
