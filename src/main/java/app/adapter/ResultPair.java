/*
 * Immutable pairing of a message string with an ImageCategory response; both are stored unchanged.
 */
package app.adapter;

import app.media2.ImageCategory;

public final class ResultPair {
    public final String message;
    public final ImageCategory response;

    public ResultPair(String message, ImageCategory response) {
        this.message = message;
        this.response = response;
    }
}
