package app.adapter;

import app.media2.GainMapSupport;

/**
 * Immutable pairing of a message with an image category, both possibly null.
 */
public final class ResultPair {
    public final String message;
    public final GainMapSupport.ImageCategory response;

    public ResultPair(String message, GainMapSupport.ImageCategory response) {
        this.message = message;
        this.response = response;
    }
}
