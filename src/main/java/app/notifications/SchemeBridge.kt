/*
 * Turns raw values that Java code can pass into Compose types: a Material 3 ColorScheme built from
 * packed colour longs, and a Dp returned as Any. @JvmStatic makes both static on the object, so
 * Java calls them as SchemeBridge.colorScheme(...) and SchemeBridge.dp(...) without going through
 * INSTANCE.
 */
package app.notifications

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// ColorScheme's constructor takes Color, an inline class, so Java cannot call it: ValueProvider's
// light scheme hands its 48 packed colours here, in the constructor's order.
object SchemeBridge {
    /**
     * Each long holds the packed bits of one Color, and toULong only reinterprets those bits, so a
     * negative long passes through unchanged. Entry i fills constructor parameter i. Fewer than 48
     * values throws ArrayIndexOutOfBoundsException, and any values after the 48th are ignored.
     */
    @JvmStatic
    fun colorScheme(vararg c: Long): ColorScheme = ColorScheme(
        Color(c[0].toULong()),
        Color(c[1].toULong()),
        Color(c[2].toULong()),
        Color(c[3].toULong()),
        Color(c[4].toULong()),
        Color(c[5].toULong()),
        Color(c[6].toULong()),
        Color(c[7].toULong()),
        Color(c[8].toULong()),
        Color(c[9].toULong()),
        Color(c[10].toULong()),
        Color(c[11].toULong()),
        Color(c[12].toULong()),
        Color(c[13].toULong()),
        Color(c[14].toULong()),
        Color(c[15].toULong()),
        Color(c[16].toULong()),
        Color(c[17].toULong()),
        Color(c[18].toULong()),
        Color(c[19].toULong()),
        Color(c[20].toULong()),
        Color(c[21].toULong()),
        Color(c[22].toULong()),
        Color(c[23].toULong()),
        Color(c[24].toULong()),
        Color(c[25].toULong()),
        Color(c[26].toULong()),
        Color(c[27].toULong()),
        Color(c[28].toULong()),
        Color(c[29].toULong()),
        Color(c[30].toULong()),
        Color(c[31].toULong()),
        Color(c[32].toULong()),
        Color(c[33].toULong()),
        Color(c[34].toULong()),
        Color(c[35].toULong()),
        Color(c[36].toULong()),
        Color(c[37].toULong()),
        Color(c[38].toULong()),
        Color(c[39].toULong()),
        Color(c[40].toULong()),
        Color(c[41].toULong()),
        Color(c[42].toULong()),
        Color(c[43].toULong()),
        Color(c[44].toULong()),
        Color(c[45].toULong()),
        Color(c[46].toULong()),
        Color(c[47].toULong())
    )

    /** A boxed Dp, as the composition-local defaults of ValueProvider kinds 22 and 27 give it. */
    @JvmStatic
    fun dp(value: Float): Any = value.dp
}
