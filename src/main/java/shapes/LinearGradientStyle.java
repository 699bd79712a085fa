package shapes;

/** A linear gradient fill; applying it draws the gradient into the given scope. */
public abstract class LinearGradientStyle implements StyleBlock {
}
