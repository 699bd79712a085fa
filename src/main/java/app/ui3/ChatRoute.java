package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ChatRouteSerializer.
 */
public abstract class ChatRoute {
}
