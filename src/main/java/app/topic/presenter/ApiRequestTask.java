package app.topic.presenter;

/**
 * A task whose result a coroutine waits for. onResult hands back the result at once when it is
 * already there, or COROUTINE_SUSPENDED, and then resumes the continuation with it later. The
 * continuation (a kotlin.coroutines.Continuation) is typed Object so that Kotlin callers pass it
 * themselves, as a compiled suspend call does.
 */
public interface ApiRequestTask {
    Object onResult(Object continuation);
}
