package app.tracing;

/**
 * The tracer that the modifier-node helpers hold while they update node flags.
 */
public interface Tracer {
}
