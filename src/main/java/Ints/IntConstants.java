package Ints;

import android.os.Build;

/**
 * The platform's SDK level and small int helpers.
 */
public abstract class IntConstants {

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /** The priority the player's event sends read first (the default, 0). */
    public static final int VALUE = 0;

    public static int min(int first, int second) {
        return Math.min(first, second);
    }
}
