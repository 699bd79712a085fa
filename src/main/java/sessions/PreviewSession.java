package sessions;

import kotlin.coroutines.Continuation;

/**
 * Where a ContentPipeline puts its preview offsets: take is a suspend call that returns
 * COROUTINE_SUSPENDED while the session is busy and resumes continuation once it has the offset.
 */
public abstract class PreviewSession {
    public abstract Object take(long offset, Continuation continuation);
}
