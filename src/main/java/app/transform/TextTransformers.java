package app.transform;

/**
 * Small text compositions.
 */
public final class TextTransformers {

    private TextTransformers() {
    }

    // The text followed by the suffix.
    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }
}
