/*
 * Single-method callback through which a caller receives a name string.
 */
package profile;

public interface NameCallback {

    void onName(String name);
}
