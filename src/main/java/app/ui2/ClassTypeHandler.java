/*
 * A shared Acceptor whose accept never returns normally, throwing what ErrorFactory.forValue
 * builds from the value and ignoring the descriptor. Class initialization creates instance, then
 * registers with DrawableFactory five nested typeOf calls on BaseProbe, with indices 2 through 5
 * from the innermost outward.
 */
package app.ui2;

import app.probe.BaseProbe;

import callback.Acceptor;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class ClassTypeHandler implements Acceptor {
    public static final ClassTypeHandler instance = new ClassTypeHandler();

    static {
        DrawableFactory.register(DrawableFactory.typeOf(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.typeOf(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.typeOf(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.typeOf(BaseProbe.class, DrawableFactory.withIndex(DrawableFactory.typeOf(BaseProbe.class, new FieldTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object value, Object descriptor) {
        throw ErrorFactory.forValue(value);
    }
}
