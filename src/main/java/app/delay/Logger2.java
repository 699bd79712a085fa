package app.delay;

import android.util.Log;

import app.callbacks2.ContinuationWrapper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes values under one tag from coroutines: log is a suspend call whose frame is
 * ContinuationWrapper. Writing never waits, so a fresh call returns Unit at once; a frame resumed
 * with a failure throws it.
 */
public class Logger2 {
    public final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public Object log(Object value, Continuation continuation) {
        if (continuation instanceof ContinuationWrapper
                && (((ContinuationWrapper) continuation).label & Integer.MIN_VALUE) != 0) {
            ContinuationWrapper frame = (ContinuationWrapper) continuation;
            frame.label -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        Log.i(tag, String.valueOf(value));
        return Unit.INSTANCE;
    }
}
