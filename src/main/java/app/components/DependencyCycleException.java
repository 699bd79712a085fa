package app.components;

/**
 * Thrown when the components' non-deferred dependencies form a cycle.
 */
public class DependencyCycleException extends RuntimeException {

    public DependencyCycleException(String message) {
        super(message);
    }
}
