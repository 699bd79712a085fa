/*
 * Holds a singleton Acceptor. Loading the class builds two nested Target links around a ChainStep,
 * joined by then with 2, and accept rejects every call.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class SingleTypeChainHandlerB implements Acceptor {
	public static final SingleTypeChainHandlerB INSTANCE = new SingleTypeChainHandlerB();

	static {
		DrawableFactory.build(DrawableFactory.link(Target.class,
				DrawableFactory.then(DrawableFactory.link(Target.class, new ChainStep(1)),
						2)));
	}

	@Override
	public void accept(Object target, Object value) {
		// Throws the error ErrorFactory builds from target and ignores value.
		throw ErrorFactory.create(target);
	}

}
