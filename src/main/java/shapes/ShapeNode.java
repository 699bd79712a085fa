package shapes;

/** A layout node that carries one shape element. */
public class ShapeNode {
    public ShapeElement element;
}
