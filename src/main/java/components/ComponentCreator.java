package components;

public interface ComponentCreator {
	/** Builds a component, taking what it needs from the container. */
	Object createComponent(ComponentLookup container);
}
