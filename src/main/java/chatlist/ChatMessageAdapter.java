package chatlist;

/**
 * The adapter of a chat's messages (ChatActivity's messageAdapter).
 */
public interface ChatMessageAdapter {
}
