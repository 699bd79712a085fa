package app.photo;

/**
 * The result of a cached draw step: the block that later draws with the node's content.
 * ContainerSize.resolve wraps the block it is given in one of these.
 */
public final class PhotoContainer {
    public final Object block;

    public PhotoContainer(Object block) {
        this.block = block;
    }
}
