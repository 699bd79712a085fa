/*
 * Receives the single outcome of an upload request or poll step.
 */
package app.upload;

public interface ResultCallback {
    void onResult(UploadResult result);
}
