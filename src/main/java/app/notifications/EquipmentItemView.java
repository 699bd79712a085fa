package app.notifications;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments whose kind says what it gives back. Kind 1 asks the factory it holds
 * for its value: ImageLoader's camera Handler, made once through a kotlin.Lazy.
 */
public final class EquipmentItemView implements Function0 {
    public final Function0 factory;
    public final byte kind;

    public EquipmentItemView(Function0 factory, byte kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                return factory.invoke();
            default:
                return null;
        }
    }
}
