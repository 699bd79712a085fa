package app.ui3;

public final class SingleClassRegistration implements Acceptors.Acceptor {

    public static final SingleClassRegistration INSTANCE = new SingleClassRegistration();

    // Registers the Target class chain, each bound with its order.
    static {
        // Same pattern as ClassListRegistration with one link: ChainStep(1) bound with order 2,
        // then an outer bind.
        Class<Target> targetClass = Target.class;
        Factories.DrawableFactory.register(Factories.DrawableFactory.bind(Target.class,
                Factories.DrawableFactory.withOrder(Factories.DrawableFactory.bind(targetClass, new ChainStep(1)), 2)));
    }

    @Override // Acceptors.Acceptor
    public final void accept(Object key, Object value) {
        // Always throws, built from key.
        throw Errors.ErrorFactory.create(key);
    }
}
