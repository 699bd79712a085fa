/*
 * Empty marker interface with no members or behaviour.
 */
package app.emoji2;

public interface EmojiMarker {
}
