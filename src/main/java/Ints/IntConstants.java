package Ints;

import android.os.Build;

/**
 * The platform's SDK level and small int helpers.
 */
public abstract class IntConstants {

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static int min(int first, int second) {
        return Math.min(first, second);
    }
}
