package app.appversions;

import android.os.SystemClock;

import app.upload.ResultCallback;
import app.upload.UploadResult;

public final class ResponseCallback implements ResultCallback {

    public final byte variant;
    public final AppSubmitViewModel draft;
    public final int generation;
    public final String label;
    public final String name;
    public final AssetRecord record;
    public final long uploadId;

    @Override
    public final void onResult(UploadResult uploadResult) {
        switch (this.variant) {
            case 0: {
                AppSubmitViewModel appSubmitViewModel = this.draft;
                int generation = this.generation;
                String name = this.name;
                AssetRecord assetRecord = this.record;
                String label = this.label;
                long uploadId = this.uploadId;
                // Ignore results that belong to an outdated upload
                if (appSubmitViewModel.isActive() && appSubmitViewModel.uploading && appSubmitViewModel.requestSeq == generation && appSubmitViewModel.uploads.get(name) == assetRecord) {
                    if (!uploadResult.isSuccess()) {
                        // On failure the error goes to showError and the record is left unchanged.
                        appSubmitViewModel.showError(uploadResult.error);
                        return;
                    }
                    assetRecord.pendingId = uploadId;
                    // Marks the record with the upload id and completes it with a deadline of now
                    // plus 1,260,000 ms, that is 21 minutes, on the elapsedRealtime clock.
                    appSubmitViewModel.completeUpload(name, assetRecord, label, SystemClock.elapsedRealtime() + 1260000);
                    return;
                }
                return;
            }
            default: {
                AppSubmitViewModel appSubmitViewModel = this.draft;
                int generation = this.generation;
                String name = this.name;
                AssetRecord assetRecord = this.record;
                String label = this.label;
                long uploadId = this.uploadId;
                if (appSubmitViewModel.isActive() && appSubmitViewModel.uploading && appSubmitViewModel.requestSeq == generation && appSubmitViewModel.uploads.get(name) == assetRecord) {
                    // Variant 1 does not look at the result. After the same guard, it posts a
                    // VideoCoverTask to the draft's main handler with a 3000 ms delay, passing the
                    // same captured values.
                    appSubmitViewModel.mainHandler.postDelayed(new VideoCoverTask(appSubmitViewModel, generation, name, assetRecord, label, uploadId, (byte) 1), 3000);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The two constructors differ only in the order of uploadId and label: (..., long, String)
     * builds variant 0 and (..., String, long) builds variant 1. Swapping the argument order
     * changes the behaviour without any compile error.
     */
    public ResponseCallback(AppSubmitViewModel appSubmitViewModel, int generation, String name, AssetRecord assetRecord, long uploadId, String label) {
        this.variant = 0;
        this.draft = appSubmitViewModel;
        this.generation = generation;
        this.name = name;
        this.record = assetRecord;
        this.uploadId = uploadId;
        this.label = label;
    }

    public ResponseCallback(AppSubmitViewModel appSubmitViewModel, int generation, String name, AssetRecord assetRecord, String label, long uploadId) {
        this.variant = 1;
        this.draft = appSubmitViewModel;
        this.generation = generation;
        this.name = name;
        this.record = assetRecord;
        this.label = label;
        this.uploadId = uploadId;
    }
}
