package app.community.detail;

/** Holds a post item reference. */
public final class ModelHolder {
    /**
     * Set once at construction and never reassigned.
     */
    public final PostItem value;

    public ModelHolder(PostItem value) {
        this.value = value;
    }
}
