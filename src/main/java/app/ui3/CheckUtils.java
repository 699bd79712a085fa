/*
 * Throws through MediaExtractorsFactory.__throwNPE with the given message when obj is null, and
 * otherwise does nothing.
 */
package app.ui3;

import compat.MediaExtractorsFactory;

public abstract class CheckUtils {

  public static void requireNonNullWithMessage(String message, Object obj) {
    if (!(obj != null)) { MediaExtractorsFactory.__throwNPE(message); }
  }
}
