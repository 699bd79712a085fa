/*
 * Acceptor singleton whose class loading registers a two-level Target binding; accept always
 * throws.
 */
package app.ui3;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ReflectionGuardDepth2B implements Acceptor {
	public static final ReflectionGuardDepth2B INSTANCE = new ReflectionGuardDepth2B();

	static {
		Class<Target> target = Target.class;
		// Target is bound to ChainStep(1), wrapped as step 2, bound to Target again and
		// registered.
		DrawableFactory.register(DrawableFactory.bind(Target.class, DrawableFactory.step(DrawableFactory.bind(target, new ChainStep(1)), 2)));
	}

	@Override
	public final void accept(Object obj, Object obj2) {
		throw ErrorFactory.create(obj);
	}
}
