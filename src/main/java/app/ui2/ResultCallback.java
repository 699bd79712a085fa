package app.ui2;

import app.upload.UploadResult;

/**
 * Single-method interface, so a lambda taking the UploadResult can implement it.
 */
public interface ResultCallback {
    void onResult(UploadResult result);
}
