/*
 * Stateless singleton marker; use INSTANCE, whose toString returns Start.
 */
package app.anim;

public final class StartMarker {

    public static final StartMarker INSTANCE = new StartMarker();

    @Override
    public final String toString() {
        return "Start";
    }
}
