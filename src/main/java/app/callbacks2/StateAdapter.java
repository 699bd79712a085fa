package app.callbacks2;

/**
 * What a use-case graph is given to adapt its sessions' state for the camera (UseCaseGraph keeps it
 * as adapterFactory); nothing reads it yet.
 */
public interface StateAdapter {
}
