package runtime;

/**
 * One kind of event that TaskDispatcher2's routing branch matches by type and hands to the
 * dialog's handler. No caller calls a member on it.
 */
public interface ChatScreen {
}
