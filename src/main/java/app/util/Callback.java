/*
 * Single-method callback that accepts one object of any type.
 */
package app.util;

public interface Callback {

    void accept(Object obj);
}
