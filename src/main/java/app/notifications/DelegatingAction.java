package app.notifications;

public final class DelegatingAction implements a22673.a42688_2 {
    public final byte actionType;

    public final a22673.a174_2 target;

    public final ChatConversationItem argument;

    public DelegatingAction(a22673.a174_2 target, ChatConversationItem argument, byte actionType) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object a42688() {
        byte actionType = this.actionType;
        a18161.a45711_2 unit = a18161.a45711_2.a42688;
        ChatConversationItem argument = this.argument;
        a22673.a174_2 target = this.target;
        // Every actionType does the same thing: target receives argument and unit is returned. So
        // actionType never changes behaviour here.
        switch (actionType) {
            case 0:
                target.a90(argument);
                return unit;
            default:
                target.a90(argument);
                return unit;
        }
    }
}
