/*
 * Runs one delayed step of an upload status poll for an AppSubmitViewModel. It calls
 * pollUploadStatus again with the stored url, record, file name and offset, and with the attempt
 * number plus one.
 */
package app.appversions;

public final class ProgressRunnable implements Runnable {

    public final AppSubmitViewModel callback;
    public final int targetSize;
    public final String url;
    public final AssetRecord info;
    public final String fileName;
    public final long offset;
    public final int attempt;

    public ProgressRunnable(int targetSize, int attempt, long offset, AssetRecord info, AppSubmitViewModel callback, String url, String fileName) {
        this.callback = callback;
        this.targetSize = targetSize;
        this.url = url;
        this.info = info;
        this.fileName = fileName;
        this.offset = offset;
        this.attempt = attempt;
    }

    @Override
    public final void run() {

        AppSubmitViewModel viewModel = this.callback;
        // The poll continues only if requestSeq still equals the value captured as targetSize.
        // Once requestSeq has changed, this runnable does nothing and the chain stops.
        if (viewModel.requestSeq == this.targetSize) {
            viewModel.pollUploadStatus(this.url, this.info, this.fileName, this.offset, this.attempt + 1);
        }
    }
}
