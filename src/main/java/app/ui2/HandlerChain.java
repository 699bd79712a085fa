package app.ui2;

import java.lang.annotation.Annotation;

/** A HandlerType value for one chain position, built in code; equal positions give equal values. */
public final class HandlerChain implements HandlerType {
    public final int position;

    public HandlerChain(int position) {
        this.position = position;
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return HandlerType.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HandlerType && ((HandlerType) o).position() == position;
    }

    // The hash an annotation of this type must have: 127 * "position".hashCode() ^ position.
    @Override
    public int hashCode() {
        return (127 * "position".hashCode()) ^ position;
    }

    @Override
    public String toString() {
        return "@app.ui2.HandlerType(position=" + position + ")";
    }
}
