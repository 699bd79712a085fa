package app.chat.util;

/**
 * The handler a CallbackHolder gets once it is attached; nothing reads it yet.
 */
public class MessageHandler {
}
