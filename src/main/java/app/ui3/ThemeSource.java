package app.ui3;

/**
 * The error code a logged detector event carries; written as its number.
 */
public interface ThemeSource extends ValueHolder {
}
