package app.ui2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The tag an encoded field is written under. Field descriptors key their property maps by this
 * type; FieldTag is the value stored under it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FrameMetadata {
    int tag();
}
