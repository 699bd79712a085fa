/*
 * Holds a chat screen's saved state as an immutable value: the message list, an optional error
 * text, two flags and an optional pending image. equals compares all five fields, using
 * Equality.equal for the object fields. hashCode folds in the same five fields in the same order.
 */
package app.chat.image;

import app.errors.ErrorFactory;
import app.lang.Equality;

import java.util.List;

public final class SavedChat {
    public final boolean blocked;
    public final boolean historyRequested;
    public final PendingImage image;
    public final List messages;
    public final String error;

    public SavedChat(List list, String str, boolean z, boolean z2, PendingImage pendingImage) {
        // messages must not be null. getClass() throws NullPointerException here, and hashCode
        // also reads the list without a null check.
        list.getClass();
        this.messages = list;
        this.error = str;
        this.historyRequested = z;
        this.blocked = z2;
        this.image = pendingImage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SavedChat)) return false;
        SavedChat savedChat = (SavedChat) obj;
        return Equality.equal(this.messages, savedChat.messages) &&
                Equality.equal(this.error, savedChat.error) &&
                this.historyRequested == savedChat.historyRequested &&
                this.blocked == savedChat.blocked &&
                Equality.equal(this.image, savedChat.image);
    }

    @Override
    public final int hashCode() {
        // A null error or a null image adds 0. The two booleans are folded in through
        // ErrorFactory.hashBoolean with multiplier 31, so the field order matches equals.
        int hashCode = this.messages.hashCode() * 31;
        String str = this.error;
        return ErrorFactory.hashBoolean(ErrorFactory.hashBoolean((hashCode + (str == null ? 0 : str.hashCode())) * 31, 31, this.historyRequested), 31, this.blocked) + (this.image != null ? this.image.hashCode() : 0);
    }

    @Override
    public final String toString() {
        List list = this.messages;
        String str = this.error;
        boolean z = this.historyRequested;
        boolean z2 = this.blocked;
        PendingImage pendingImage = this.image;
        // The output looks like SavedChat(messages=[...], error=null, historyRequested=false,
        // blocked=true, image=null).
        StringBuilder sb = new StringBuilder("SavedChat(messages=");
        sb.append(list);
        sb.append(", error=");
        sb.append(str);
        sb.append(", historyRequested=");
        sb.append(z);
        sb.append(", blocked=");
        sb.append(z2);
        sb.append(", image=");
        sb.append(pendingImage);
        sb.append(")");
        return sb.toString();
    }
}
