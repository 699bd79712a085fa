package a3980;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The marker a suspending call returns when it really suspended (Kotlin's intrinsics, obfuscated). */
public final class a42688_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a42688_2() {
    }
}
