/*
 * Registers a nested chain of Target bindings with DrawableFactory once, when the class loads, and
 * serves as a shared Acceptor whose accept always throws. INSTANCE is assigned before the static
 * block runs, because static initializers execute in textual order.
 */
package app.ui3;
import app.errors.ErrorFactory;

import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;
import callback.Acceptor;

public final class ClassListRegistration implements Acceptor {
    public static final ClassListRegistration INSTANCE = new ClassListRegistration();

    // Registers the chain of Target classes, each bound with its order.
    static {
        Class<Target> targetClass0 = Target.class;
        Class<Target> targetClass1 = Target.class;
        Class<Target> targetClass2 = Target.class;
        Class<Target> targetClass3 = Target.class;
        Class<Target> targetClass4 = Target.class;
        Class<Target> targetClass5 = Target.class;
        Class<Target> targetClass6 = Target.class;
        Class<Target> targetClass7 = Target.class;
        Class<Target> targetClass8 = Target.class;
        Class<Target> targetClass9 = Target.class;
        // Reading from the inside out, targetClass0 is bound to ChainStep(1) and withOrder tags it
        // 2. Each of targetClass1 to targetClass9 then wraps the previous result, with orders 3 to
        // 11. The outer bind on Target.class brings the total to 11 binds and 10 orders, all on
        // the same class object.
        DrawableFactory.register(DrawableFactory.bind(Target.class,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass9,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass8,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass7,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass6,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass5,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass4,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass3,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass2,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass1,
                DrawableFactory.withOrder(DrawableFactory.bind(targetClass0, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)),
                10)), 11)));
    }

    @Override // Acceptor
    public final void accept(Object obj, Object obj2) {
        // Nothing is ever accepted: the error is built from obj alone, obj2 is ignored, and the
        // method never returns normally.
        throw ErrorFactory.create(obj);
    }
}
