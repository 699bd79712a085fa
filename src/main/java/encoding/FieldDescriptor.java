package encoding;

import java.util.Map;

/**
 * Names one encoded field and carries its properties; the field tag is stored under the
 * app.ui2.FrameMetadata key.
 */
public final class FieldDescriptor {
    public final Map properties;
    public final String name;

    public FieldDescriptor(Map properties, String name) {
        this.properties = properties;
        this.name = name;
    }
}
