/*
 * Holds a flag, computed once when the class loads, that is true on API level 28 and above.
 */
package app.ui.row;

import android.os.Build;

// ============================================================
//  API 版本快捷判断
// ============================================================
public abstract class VersionFlags {
    public static final boolean isApi28 = Build.VERSION.SDK_INT >= 28;
}
