package shapes;

/** One shape that a shape node contributes, gathered by a node walk (DispatchFunction kind 12). */
public class ShapeElement {
}
