package app.receiver;

public class ReceiverHelper {
}
