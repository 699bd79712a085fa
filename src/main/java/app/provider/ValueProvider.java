/*
 * Declares a single no-argument get that returns any Object.
 */
package app.provider;

public interface ValueProvider {
    Object get();
}
