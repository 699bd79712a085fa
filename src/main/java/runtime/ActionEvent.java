package runtime;

// An event a dialog leaves to its host.
public class ActionEvent {
}
