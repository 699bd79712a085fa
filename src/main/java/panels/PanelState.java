package panels;

/**
 * The state a settings panel hands on with itself.
 */
public final class PanelState {
}
