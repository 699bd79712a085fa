package app.flow.scoped;

/** Which load a view-model source runs; DEFAULT is the plain first load. */
public enum Tag {
    DEFAULT
}
