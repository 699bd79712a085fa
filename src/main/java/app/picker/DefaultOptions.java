package app.picker;

/**
 * The live-region mode that SwitchFunction's kind 6 sets on a picker row (ColorPickerUtils
 * .PickerConfig): polite, the default, so a change of the row is announced once the current
 * announcement is done. Compose's own mode is an inline value class that Java cannot create, so
 * the row carries this one.
 */
public final class DefaultOptions {
    public DefaultOptions() {
    }
}
