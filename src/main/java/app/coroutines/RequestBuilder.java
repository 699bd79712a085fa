package app.coroutines;

/**
 * A camera request whose capture config is built from a coroutine: build returns the config, or
 * the suspension marker when it resumes continuation (a Continuation) with it later.
 */
public interface RequestBuilder {
    Object build(Object continuation);
}
