package app.sheet;

/**
 * Holds one result value until a task hands it to a ResultHandler.
 */
public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
