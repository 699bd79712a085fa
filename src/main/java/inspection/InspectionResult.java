package inspection;

import java.util.List;

/** The path found to a value (empty when not found) with the composition's state holder. */
public final class InspectionResult {
    public final List path;
    public final Object stateHolder;

    public InspectionResult(List path, Object stateHolder) {
        this.path = path;
        this.stateHolder = stateHolder;
    }
}
