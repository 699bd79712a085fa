/*
 * Holds a singleton Acceptor. Loading the class builds a chain of three Target links ending in a
 * ChainStep, and accept rejects every call.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class PairTypeChainHandlerC implements Acceptor {
	public static final PairTypeChainHandlerC INSTANCE = new PairTypeChainHandlerC();

	static {
		DrawableFactory.build(DrawableFactory.link(Target.class,
				DrawableFactory.then(
						DrawableFactory.link(Target.class,
								DrawableFactory.then(
										DrawableFactory.link(Target.class, new ChainStep(1)),
										2)),
						3)));
	}


	@Override
	public void accept(Object target, Object value) {
		// Never returns normally: it throws the error ErrorFactory builds from target and ignores
		// value.
		throw ErrorFactory.create(target);
	}

}
