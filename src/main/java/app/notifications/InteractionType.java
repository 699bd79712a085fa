/*
 * Declares four constants with ordinals 0 to 3: LIKE, FOLLOW, REPLY, OTHER.
 */
package app.notifications;

public enum InteractionType {
    LIKE, FOLLOW, REPLY, OTHER
}
