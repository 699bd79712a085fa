package app.ui3;

/**
 * An enum constant with the number it is written as.
 */
public interface ValueHolder {

    int getValue();
}
