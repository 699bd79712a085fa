package app.sync;

/**
 * Monitor object guarding a shared cache; callers synchronize on it.
 */
public final class Lock {
}
