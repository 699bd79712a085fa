package executors;

import java.util.function.Consumer;

/** Holds the scope that submitted work is handed to. */
public final class SubmitHolder {
    public final Consumer scope;

    public SubmitHolder(Consumer scope) {
        this.scope = scope;
    }
}
