package a3588;

/**
 * The upstream a sharing coroutine collects (kotlinx's Flow, obfuscated): a42688 collects every
 * value into collector and returns when the upstream ends, or COROUTINE_SUSPENDED. Kotlin's
 * Flow.collect is a suspend function, which EquipmentItemView can't call with itself as the
 * continuation.
 */
public interface a31674_2 {
    Object a42688(kotlinx.coroutines.flow.MutableSharedFlow collector, a13149.a90_2 continuation);
}
