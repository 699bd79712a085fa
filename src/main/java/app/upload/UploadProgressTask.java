package app.upload;

import app.appversions.AppSubmitViewModel;
import app.progress.ImageLoader;

/**
 * Shows the upload progress of a file on its view model while that upload is still
 * the current one.
 */
public final class UploadProgressTask implements Runnable {

    public final ImageLoader listener;
    public final long sent;
    public final long total;

    /**
     * Creates a new progress updater.
     * 
     * @param listener holds the view model, request sequence and file name
     * @param current sent byte count
     * @param total total byte count
     */
    public UploadProgressTask(ImageLoader listener, long current, long total) {
        this.listener = listener;
        this.sent = current;
        this.total = total;
    }

    @Override
    public void run() {
        final long sent = this.sent;
        AppSubmitViewModel viewModel = (AppSubmitViewModel) listener.viewModel;
        int seq = listener.seq;
        String fileName = (String) listener.fileName;
        // Drops stale updates when the view is inactive, no longer uploading, or a newer request
        // changed requestSeq.
        if (!viewModel.isActive() || !viewModel.uploading || viewModel.requestSeq != seq) {
            return;
        }
        // With 512 of 2048 bytes sent, the message shows 25%. Math.max avoids division by zero on
        // an empty file; once sent reaches total, a waiting message is shown instead.
        viewModel.statusMessage = sent >= total
                ? fileName.concat("已传输，等待服务器确认…")
                : "正在上传" + fileName + " " + (sent * 100 / Math.max(1L, total)) + "%";
        viewModel.notifyChanged();
    }
}
