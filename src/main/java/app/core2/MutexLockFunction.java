/*
 * Function object that locks a BarcodeDetectorOptions with a continuation and turns a finished
 * lock call into the unit value. Its one shared instance, LOCK_WITHOUT_OWNER, passes to the base
 * class an arity of 2, a declaring class, and name and signature strings.
 */
package app.core2;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.result.UnitValue;

import kotlin.jvm.internal.FunctionReferenceImpl;

import semaphore.segment.BarcodeDetectorOptions;

public final class MutexLockFunction extends FunctionReferenceImpl implements Function2 {
    public static final MutexLockFunction LOCK_WITHOUT_OWNER = new MutexLockFunction(2, CodecUtils.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result = ((BarcodeDetectorOptions) p1).lock((Continuation) p2);
        // COROUTINE_SUSPENDED passes through unchanged so the caller can suspend, and any other
        // result is replaced by UnitValue.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : UnitValue.INSTANCE;
    }

    public MutexLockFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
