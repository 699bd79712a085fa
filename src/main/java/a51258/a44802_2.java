package a51258;

/**
 * A result that comes later (kotlinx's Deferred, obfuscated): a58632 waits for it and returns it,
 * or COROUTINE_SUSPENDED.
 */
public abstract class a44802_2 extends a29616 {
    public abstract Object a58632(a13149.a90_2 continuation);
}
