package shapes;

/** A path fill or stroke; applying it draws the path into the given scope. */
public abstract class PathStyle implements StyleBlock {
}
