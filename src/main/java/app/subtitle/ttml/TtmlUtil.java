/*
 * An empty final class in the TTML package that declares no members.
 */
package app.subtitle.ttml;

public final class TtmlUtil {
}
