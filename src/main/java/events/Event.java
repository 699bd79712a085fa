package events;

/** An event of one type, handed to listeners and filters, which tell events apart by type. */
public class Event {
    public final int type;

    public Event(int type) {
        this.type = type;
    }
}
