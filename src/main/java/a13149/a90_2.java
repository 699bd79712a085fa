package a13149;

/**
 * The continuation a suspend lambda of the notification screen resumes (Kotlin's Continuation,
 * obfuscated). Kotlin's own type can't take its place: to Kotlin code, a Java method whose last
 * parameter is a Continuation is a suspend function, which EquipmentItemView could then not call
 * with itself as the continuation.
 */
public interface a90_2 extends kotlin.coroutines.Continuation<Object> {
}
