package app.alpha;

public abstract class ColorAlphaUtils {
}
