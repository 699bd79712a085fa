package app.chat;

public final class SendMessageAction implements a22673.a45711_2 {
    public final String messageText;
    public final long messageId;
    public final a22673.a174_2 onSend;
    public final a63281.a174_2 modifier;

    public SendMessageAction(String text, long chatScreenState, a22673.a174_2 onSend, a63281.a174_2 modifier, int i) {
        this.messageText = text;
        this.messageId = chatScreenState;
        this.onSend = onSend;
        this.modifier = modifier;
    }

    @Override
    public final Object a174(Object composerArg, Object changedArg) {
        a46714.a30648_2 composer = (a46714.a30648_2) composerArg;
        int i = a46714.a62871_2.a6002(1);
        // Placeholder always receives a6002(1), whatever changedArg holds.
        ChatComposablesKt.Placeholder(this.messageText, this.messageId, this.onSend, this.modifier, composer, i);
        return a18161.a45711_2.a42688;
    }
}
