package app.text;

public abstract class StringUtils {
}
