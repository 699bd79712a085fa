/*
 * Callback that receives a single boolean result.
 */
package app.session;

public interface BooleanResultListener {
    void onResult(boolean result);
}
