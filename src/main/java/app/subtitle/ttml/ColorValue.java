/*
 * Holds an RGB component triple, plus static tables: a whitespace-splitting pattern and immutable
 * keyword sets for text-emphasis values.
 */
package app.subtitle.ttml;

import com.google.common.collect.ImmutableSet;

import java.util.regex.Pattern;

public final class ColorValue {
    public final int red;
    public final int green;
    public final int blue;

    public ColorValue(int r, int g, int b) {
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    /**
     * Matches one or more whitespace characters, so splitting on it treats a run of spaces as a
     * single separator.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    /**
     * The keyword sets of a text-emphasis value.
     */
    public static final ImmutableSet AUTO_NONE_VALUES = ImmutableSet.of("auto", "none");

    public static final ImmutableSet BULLET_SHAPE_VALUES = ImmutableSet.of("dot", "sesame", "circle");

    public static final ImmutableSet FILL_VALUES = ImmutableSet.of("filled", "open");

    public static final ImmutableSet POSITION_VALUES = ImmutableSet.of("after", "before", "outside");
}
