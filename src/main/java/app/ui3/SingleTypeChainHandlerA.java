/*
 * Holds a singleton Acceptor. Loading the class builds a single Target link around a ChainStep,
 * and accept rejects every call.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class SingleTypeChainHandlerA implements Acceptor {
	public static final SingleTypeChainHandlerA INSTANCE = new SingleTypeChainHandlerA();

	static {
		DrawableFactory.build(DrawableFactory.link(Target.class, new ChainStep(1)));
	}

	@Override
	public void accept(Object target, Object value) {
		// Throws the error ErrorFactory builds from target and ignores value.
		throw ErrorFactory.create(target);
	}

}
