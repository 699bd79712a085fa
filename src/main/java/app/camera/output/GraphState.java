package app.camera.output;

import java.util.LinkedHashMap;
import java.util.Map;

/** The values a session graph holds for its config keys (ConfigKey to ConfigValue). */
public final class GraphState {
    public final Map values = new LinkedHashMap();
}
