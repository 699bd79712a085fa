package app.contentcapture;

import semaphore.segment.BarcodeDetectorOptions;

import detector.BarcodeDetectorInterface;

public final class ResumableContinuation extends BarcodeDetectorInterface {
    public BarcodeDetectorOptions delegate;
    public Object result;
    public int state;
    public final ContentCaptureTask owner;

    public ResumableContinuation(ContentCaptureTask owner, BarcodeDetectorInterface barcodeDetectorInterface) {
        super(barcodeDetectorInterface);
        this.owner = owner;
    }

    /**
     * runContinuation receives this object, so result and the flagged state must be set before the
     * call.
     */
    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // set the high bit of state before re-entering the owner
        this.state |= Integer.MIN_VALUE;
        return this.owner.runContinuation(this);
    }
}
