/*
 * Describes one component for a container: its provided type, its requirements and its factory. It
 * is assembled through Builder, which rejects a requirement on the provided type itself and a
 * build without a factory.
 */
package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A component's declaration: the type it provides, the types it needs and the factory that builds
 * it.
 */
public final class ComponentSpec {
	public final Class<?> type;
	public final List<ComponentRequirement> requirements;
	public final ComponentCreator factory;

	ComponentSpec(Class<?> type, List<ComponentRequirement> requirements, ComponentCreator factory){
		this.type = type;
		this.requirements = Collections.unmodifiableList(requirements);
		this.factory = factory;
	}

	public static Builder builder(Class<?> type){
		return new Builder(type);
	}

	public static final class Builder {
		private final Class<?> type;
		private final List<ComponentRequirement> requirements = new ArrayList<>();
		public ComponentCreator factory;

		Builder(Class<?> type){
			this.type = type;
		}

		public Builder add(ComponentRequirement requirement){
			// == compares Class objects, so only the exact provided type is rejected, and its
			// supertypes and subtypes pass.
			if(requirement.type == this.type){
				throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
			}
			this.requirements.add(requirement);
			return this;
		}

		public ComponentSpec build(){
			if(this.factory == null){
				throw new IllegalStateException("Missing required property: factory.");
			}
			// The list is copied, so later add calls on the builder leave an already built spec
			// unchanged.
			return new ComponentSpec(this.type, new ArrayList<>(this.requirements), this.factory);
		}
	}
}
