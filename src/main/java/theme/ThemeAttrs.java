/*
 * Holds one shared array of twelve attribute resource ids and nothing else.
 */
package theme;

public abstract class ThemeAttrs {

    // Attribute resource ids.
    public static final int[] themeAttrs = {16842948, 16842987, 16842993, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969077, 2130969242, 2130969563, 2130969642, 2130969663};
}
