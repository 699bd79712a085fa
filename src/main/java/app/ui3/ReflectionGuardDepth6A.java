/*
 * Acceptor singleton whose class loading registers a six-level Target binding; accept always
 * throws.
 */
package app.ui3;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ReflectionGuardDepth6A implements Acceptor {
	public static final ReflectionGuardDepth6A INSTANCE = new ReflectionGuardDepth6A();

	static {
		Class<Target> target = Target.class;
		Class<Target> target2 = Target.class;
		Class<Target> target3 = Target.class;
		Class<Target> target4 = Target.class;
		Class<Target> target5 = Target.class;
		// Built inside out: Target is bound to ChainStep(1), then steps 2 through 6 each wrap the
		// previous binding, which is bound to Target again; only the outermost is registered.
		DrawableFactory.register(DrawableFactory.bind(Target.class, DrawableFactory.step(DrawableFactory.bind(target5, DrawableFactory.step(DrawableFactory.bind(target4, DrawableFactory.step(DrawableFactory.bind(target3, DrawableFactory.step(DrawableFactory.bind(target2, DrawableFactory.step(DrawableFactory.bind(target, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)));
	}

	@Override
	public final void accept(Object obj, Object obj2) {
		// Throws the error ErrorFactory builds from obj; obj2 is ignored, so accept never returns
		// normally.
		throw ErrorFactory.create(obj);
	}
}
