/*
 * Provides one shared instance, ValueHolder.INSTANCE, with no instance state.
 */
package app.flow;

public final class ValueHolder {
    public static final ValueHolder INSTANCE = new ValueHolder();
}
