package app.ui2;

import java.lang.annotation.Annotation;

/** A FrameMetadata value for one tag, built in code; equal tags give equal values. */
public final class FieldTag implements FrameMetadata {
    public final int tag;

    public FieldTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FrameMetadata.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FrameMetadata && ((FrameMetadata) o).tag() == tag;
    }

    // The hash an annotation of this type must have: 127 * "tag".hashCode() ^ tag.
    @Override
    public int hashCode() {
        return (127 * "tag".hashCode()) ^ tag;
    }

    @Override
    public String toString() {
        return "@app.ui2.FrameMetadata(tag=" + tag + ")";
    }
}
