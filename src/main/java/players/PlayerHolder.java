package players;

/** Holds the controller of one player slot; DispatchTask4 kind 1 stops it when the slot goes away. */
public final class PlayerHolder {
    public Object controller;

    public PlayerHolder(Object controller) {
        this.controller = controller;
    }
}
