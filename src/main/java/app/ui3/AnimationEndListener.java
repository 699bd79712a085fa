package app.ui3;

/**
 * A value of a detector log record (a handle, tag or format of the record it sits in). Compared
 * by identity.
 */
public final class AnimationEndListener {
}
