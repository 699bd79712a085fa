package app.measure;

/**
 * The context a layout slot is measured in. TaskDispatcher kind 18 hands it, with the slot's two
 * bounds, to the slot's measure call; it carries nothing of its own.
 */
public interface MeasureContext {
}
