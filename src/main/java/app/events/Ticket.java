package app.events;

import android.os.Message;

/** One message handed out for sending; post is called once it has been sent. */
public final class Ticket {
    public Message message;

    /** The message now belongs to the handler queue, so the ticket lets go of it. */
    public final void post() {
        this.message = null;
    }
}
