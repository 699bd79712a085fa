/*
 * Reports whether an image load succeeded, as ImageLoadCallback does.
 */
package app.media2;

public interface ResultCallback {
    void onResult(boolean z);
}
