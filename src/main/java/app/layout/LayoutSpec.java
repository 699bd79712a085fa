package app.layout;

/**
 * A modifier node that measures and places its content (kind bit 2). Each one gets its own
 * {@link LayoutContainer} in the coordinator chain.
 */
public interface LayoutSpec {
}
