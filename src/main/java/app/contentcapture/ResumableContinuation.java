/*
 * Continuation that lets AndroidContentCaptureManager.boundsUpdatesEventLoop$ui resume after it
 * suspends. It keeps the resumed result and a state word, and each resumption calls that method
 * again with itself.
 */
package app.contentcapture;

import semaphore.segment.BarcodeDetectorOptions;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public BarcodeDetectorOptions delegate;
    /**
     * Holds the value passed to the latest invokeSuspend call.
     */
    public Object result;
    public int state;
    public final AndroidContentCaptureManager owner;

    public ResumableContinuation(AndroidContentCaptureManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // set the high bit of state before re-entering the owner
        this.state |= Integer.MIN_VALUE;
        return this.owner.boundsUpdatesEventLoop$ui(this);
    }
}
