/*
 * Acts as the resumable frame for awaitClose: on resume it saves the result, sets the label's high
 * bit and calls ProduceKt.awaitClose again with itself as the continuation.
 */
package channels;

import kotlin.coroutines.Continuation;



import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ProduceKt;

public final class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public Function0 callable;

  public Object result;

  public int label;

  public ContinuationImpl(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // set the high bit of the label before re-entering the call
    this.label |= 0x80000000;
    return ProduceKt.awaitClose(null, null, this);
  }
}
