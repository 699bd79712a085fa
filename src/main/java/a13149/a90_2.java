package a13149;

/** The continuation a suspend lambda of the notification screen resumes (Kotlin's Continuation, obfuscated). */
public interface a90_2 extends kotlin.coroutines.Continuation<Object> {
}
