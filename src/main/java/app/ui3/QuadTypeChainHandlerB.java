/*
 * Holds a singleton Acceptor. Loading the class builds a chain of five nested Target links,
 * numbered 2 to 5 outward from the innermost ChainStep. accept rejects every call.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class QuadTypeChainHandlerB implements Acceptor {
	public static final QuadTypeChainHandlerB INSTANCE = new QuadTypeChainHandlerB();
	static {
		DrawableFactory.build(DrawableFactory.link(Target.class,
				DrawableFactory.then(
						DrawableFactory.link(Target.class,
								DrawableFactory.then(
										DrawableFactory.link(Target.class,
												DrawableFactory.then(
														DrawableFactory.link(Target.class,
																DrawableFactory.then(DrawableFactory.link(Target.class, new ChainStep(1)),
																		2)),
														3)),
										4)),
						5)));
	}

	@Override
	public void accept(Object target, Object value) {
		// Never returns normally: it throws the error ErrorFactory builds from target and ignores
		// value.
		throw ErrorFactory.create(target);
	}

}
