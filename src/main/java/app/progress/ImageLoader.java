package app.progress;

/**
 * Progress listener of one file upload: holds the view model, the request sequence the upload
 * belongs to and the file name, which UploadProgressTask reads to show the progress.
 */
public final class ImageLoader {

    public final Object viewModel;
    public final int seq;
    public final Object fileName;

    public ImageLoader(Object viewModel, int seq, Object fileName) {
        this.viewModel = viewModel;
        this.seq = seq;
        this.fileName = fileName;
    }
}
