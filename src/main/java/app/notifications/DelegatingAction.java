/*
 * Defers a call to a one-argument function with a fixed ChatConversationItem, so the pair can be
 * passed around as a no-argument Kotlin function.
 */
package app.notifications;

public final class DelegatingAction implements kotlin.jvm.functions.Function0 {
    public final byte actionType;

    public final kotlin.jvm.functions.Function1 target;

    public final ChatConversationItem argument;

    public DelegatingAction(kotlin.jvm.functions.Function1 target, ChatConversationItem argument, byte actionType) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        byte actionType = this.actionType;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ChatConversationItem argument = this.argument;
        kotlin.jvm.functions.Function1 target = this.target;
        // Both branches call target with argument and return Unit, so every actionType value
        // behaves the same.
        switch (actionType) {
            case 0:
                target.invoke(argument);
                return unit;
            default:
                target.invoke(argument);
                return unit;
        }
    }
}
