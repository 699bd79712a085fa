package results;

import java.util.List;

/** Receives a list of results (DispatchFunction kind 15 delivers them). */
public abstract class ResultHandler {

    public abstract void onResults(List results);

    public static void deliver(ResultHandler handler, List results) {
        handler.onResults(results);
    }
}
