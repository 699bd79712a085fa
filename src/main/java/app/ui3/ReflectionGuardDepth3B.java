/*
 * Acceptor singleton whose class loading registers a three-level Target binding; accept always
 * throws.
 */
package app.ui3;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ReflectionGuardDepth3B implements Acceptor {
	public static final ReflectionGuardDepth3B INSTANCE = new ReflectionGuardDepth3B();

	static {
		Class<Target> target = Target.class;
		Class<Target> target2 = Target.class;
		// Built inside out: Target bound to ChainStep(1), wrapped as step 2, bound, wrapped as
		// step 3, bound and registered.
		DrawableFactory.register(DrawableFactory.bind(Target.class, DrawableFactory.step(DrawableFactory.bind(target2, DrawableFactory.step(DrawableFactory.bind(target, new ChainStep(1)), 2)), 3)));
	}

	@Override
	public final void accept(Object obj, Object obj2) {
		throw ErrorFactory.create(obj);
	}
}
