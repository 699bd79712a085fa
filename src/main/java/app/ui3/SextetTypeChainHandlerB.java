/*
 * Holds a singleton Acceptor whose accept rejects every call. Loading the class builds a chain of
 * seven nested Target links, numbered 2 to 7 outward from the innermost ChainStep. The result of
 * build is not kept.
 */
package app.ui3;

import callback.Acceptor;
import app.errors.ErrorFactory;
import app.typelib.DrawableFactory;

public final class SextetTypeChainHandlerB implements Acceptor {
	public static final SextetTypeChainHandlerB INSTANCE = new SextetTypeChainHandlerB();

	static {
		DrawableFactory.build(DrawableFactory.link(Target.class,
				DrawableFactory.then(
						DrawableFactory.link(Target.class,
								DrawableFactory.then(
										DrawableFactory.link(Target.class,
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
														5)),
										6)),
						7)));
	}


	@Override
	public void accept(Object target, Object value) {
		// Never returns normally: it throws the error ErrorFactory builds from target and ignores
		// value.
		throw ErrorFactory.create(target);
	}

}
