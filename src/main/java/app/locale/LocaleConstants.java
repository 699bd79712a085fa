/*
 * Holds one shared PostDraftStore instance, created once when the class initializes.
 */
package app.locale;

import app.chat2.PostDraftStore;

public abstract class LocaleConstants {
    public static final PostDraftStore postDraftStore =
            new PostDraftStore((byte) 17);

}
