package app.stream;

import app.form.FormBuilder;

/**
 * A stream of samples read one at a time. readSample fills the given buffer and returns a result
 * code (-4: a buffer was read); getPosition skips to the given time and returns how many samples
 * it passed.
 */
public interface PositionProvider {
    int readSample(FormBuilder builder, Action action, int flags);

    int getPosition(long time);
}
