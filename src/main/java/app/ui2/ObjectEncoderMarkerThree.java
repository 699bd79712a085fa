/*
 * Holds one shared acceptor instance and, while the class initializes, builds a deeply nested
 * DrawableFactory chain for BaseProbe; every call to accept ends by throwing. The chain starts
 * from a FieldTag with value 1 and wraps it for BaseProbe. It then alternates withIndex and wrap
 * eleven more times, giving twelve wraps in all with indices 2 through 12, before finish is
 * applied to the outermost result.
 */
package app.ui2;

import app.probe.BaseProbe;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class ObjectEncoderMarkerThree implements callback.Acceptor {
    /**
     * Assigned first in the static block, so it is set before the DrawableFactory chain runs. If
     * that chain throws, class initialization fails and the class cannot be used at all.
     */
    public static final ObjectEncoderMarkerThree INSTANCE;

    static {
        INSTANCE = new ObjectEncoderMarkerThree();
        // Evaluated from the innermost call outward. First wrap(BaseProbe, FieldTag(1)) is built,
        // then withIndex tags it with 2, the next wrap encloses that, and so on until the result
        // of withIndex 12 is wrapped a last time and handed to finish. Adding a level means one
        // more withIndex and wrap pair with the next index, 13. Any value finish returns is not
        // kept.
        DrawableFactory.finish(
            DrawableFactory.wrap(
                BaseProbe.class,
                DrawableFactory.withIndex(
                    DrawableFactory.wrap(
                        BaseProbe.class,
                        DrawableFactory.withIndex(
                            DrawableFactory.wrap(
                                BaseProbe.class,
                                DrawableFactory.withIndex(
                                    DrawableFactory.wrap(
                                        BaseProbe.class,
                                        DrawableFactory.withIndex(
                                            DrawableFactory.wrap(
                                                BaseProbe.class,
                                                DrawableFactory.withIndex(
                                                    DrawableFactory.wrap(
                                                        BaseProbe.class,
                                                        DrawableFactory.withIndex(
                                                            DrawableFactory.wrap(
                                                                BaseProbe.class,
                                                                DrawableFactory.withIndex(
                                                                    DrawableFactory.wrap(
                                                                        BaseProbe.class,
                                                                        DrawableFactory.withIndex(
                                                                            DrawableFactory.wrap(
                                                                                BaseProbe.class,
                                                                                DrawableFactory.withIndex(
                                                                                    DrawableFactory.wrap(
                                                                                        BaseProbe.class,
                                                                                        DrawableFactory.withIndex(
                                                                                            DrawableFactory.wrap(
                                                                                                BaseProbe.class,
                                                                                                DrawableFactory.withIndex(
                                                                                                    DrawableFactory.wrap(BaseProbe.class, new FieldTag(1)),
                                                                                                    2
                                                                                                )
                                                                                            ),
                                                                                            3
                                                                                        )
                                                                                    ),
                                                                                    4
                                                                                )
                                                                            ),
                                                                            5
                                                                        )
                                                                    ),
                                                                    6
                                                                )
                                                            ),
                                                            7
                                                        )
                                                    ),
                                                    8
                                                )
                                            ),
                                            9
                                        )
                                    ),
                                    10
                                )
                            ),
                            11
                        )
                    ),
                    12
                )
            )
        );
    }

    /**
     * accept ignores its second argument and never returns normally: it throws whatever
     * ErrorFactory.newError builds from the first argument, so every caller must expect an
     * exception.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        throw ErrorFactory.newError(obj);
    }
}
