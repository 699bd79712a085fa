package app.coroutine.core;

/** The continuation a suspend lambda resumes when it completes (Kotlin's Continuation). */
public interface Completion extends kotlin.coroutines.Continuation {
}
