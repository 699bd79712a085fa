package app.ui3;

import java.util.List;

/** List helpers (Kotlin's collections, obfuscated): a31674 is the last index, -1 for an empty list. */
public final class a5025_2 {
    private a5025_2() {
    }

    public static int a31674(List<?> list) {
        return list.size() - 1;
    }
}
