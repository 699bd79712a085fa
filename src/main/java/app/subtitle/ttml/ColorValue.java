package app.subtitle.ttml;

import app.options.OptionSet;

import java.util.regex.Pattern;

/**
 * Stores the three channels exactly as given. No range check is made.
 */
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
     * Matches a run of one or more whitespace characters.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    /**
     * In each set, the first argument equals the number of keywords that follow.
     */
    public static final OptionSet AUTO_NONE_VALUES = OptionSet.of(2, "auto", "none");

    public static final OptionSet BULLET_SHAPE_VALUES = OptionSet.of(3, "dot", "sesame", "circle");

    public static final OptionSet FILL_VALUES = OptionSet.of(2, "filled", "open");

    public static final OptionSet POSITION_VALUES = OptionSet.of(3, "after", "before", "outside");
}
