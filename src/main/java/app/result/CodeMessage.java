/*
 * Pairs a message with a code narrowed to a byte.
 */
package app.result;

public final class CodeMessage {
    public final byte code;
    public final String message;

    public CodeMessage(int code, String message) {
        // Codes outside -128 to 127 wrap, so 300 is stored as 44.
        this.code = (byte) code;
        this.message = message;
    }
}
