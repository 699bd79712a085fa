package components;

/**
 * One type a component needs. kind: 1 required, 0 optional; injection: 0 direct.
 */
public final class ComponentRequirement {
	public final Class<?> type;
	public final int kind;
	public final int injection;

	public ComponentRequirement(Class<?> type, int kind, int injection){
		this.type = type;
		this.kind = kind;
		this.injection = injection;
	}
}
