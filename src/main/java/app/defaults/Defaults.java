package app.defaults;

/** The stateless marker a component takes for "its own defaults" (ToolbarLayout.draw). */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }
}
