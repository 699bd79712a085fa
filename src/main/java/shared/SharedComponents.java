package shared;

import android.content.Context;

import components.ComponentCreator;
import components.ComponentLookup;

import mlkit.internal.InstanceIdProvider;

/**
 * The factory of the shared components; the type picks which one it builds.
 */
public final class SharedComponents implements ComponentCreator {
	public final byte type;

	public SharedComponents(byte type){
		this.type = type;
	}

	@Override
	public Object createComponent(ComponentLookup container){
		switch(this.type){
			case 23:
				return new InstanceIdProvider(container.getComponent(Context.class));
			default:
				throw new IllegalStateException("No component of type " + this.type);
		}
	}
}
