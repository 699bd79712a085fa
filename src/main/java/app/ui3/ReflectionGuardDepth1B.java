/*
 * Acceptor singleton whose class loading registers a Target binding; accept always throws.
 */
package app.ui3;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ReflectionGuardDepth1B implements Acceptor {
	public static final ReflectionGuardDepth1B INSTANCE = new ReflectionGuardDepth1B();

	static {
		DrawableFactory.register(DrawableFactory.bind(Target.class, new ChainStep(1)));
	}

	@Override
	public final void accept(Object obj, Object obj2) {
		// Throws the error ErrorFactory builds from obj; obj2 is ignored.
		throw ErrorFactory.create(obj);
	}
}
