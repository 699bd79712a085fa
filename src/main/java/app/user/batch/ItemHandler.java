package app.user.batch;

/**
 * Receives the combined constraint state of a tracker. handle may suspend: it then returns
 * COROUTINE_SUSPENDED and later resumes continuation (a kotlin.coroutines.Continuation) once the
 * state is taken.
 */
public interface ItemHandler {
    Object handle(Object item, Object continuation);
}
