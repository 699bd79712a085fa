package app.graph;

public class GraphComponent {
}
