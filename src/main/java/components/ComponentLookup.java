package components;

public interface ComponentLookup {
	/** The component registered for the type. */
	<T> T getComponent(Class<T> type);
}
