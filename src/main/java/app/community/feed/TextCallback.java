/*
 * Callback that receives one piece of text as a string.
 */
package app.community.feed;

public interface TextCallback {
    void onText(String text);
}
