/*
 * One shared Acceptor whose accept ignores the descriptor and never returns normally, throwing the
 * error ErrorFactory.forValue builds from the value. Initializing the class creates instance
 * first, then registers three nested BaseProbe typeOf calls, indexed 2 and 3, with
 * DrawableFactory.
 */
package app.ui2;

import app.probe.BaseProbe;

import callback.Acceptor;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class ExceptionThrower implements Acceptor {
    public static final ExceptionThrower instance = new ExceptionThrower();

    static {
        DrawableFactory.register(DrawableFactory.typeOf(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.typeOf(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.typeOf(BaseProbe.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object descriptor) {
        throw ErrorFactory.forValue(value);
    }
}
