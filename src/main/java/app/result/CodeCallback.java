/*
 * Callback that receives a single integer code through onCode.
 */
package app.result;

public interface CodeCallback {
    void onCode(int code);
}
