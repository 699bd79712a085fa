/*
 * An interface whose only member is a constant pointing to the shared WindowHolder instance.
 */
package window;

public interface WindowComponentSource {

    WindowHolder holder = WindowHolder.instance;
}
