package app.camera.output;

import kotlin.coroutines.Continuation;

/**
 * Takes one item of a list that ColorPickerUtils hands on, as a suspend call: it returns
 * COROUTINE_SUSPENDED when it resumes continuation later.
 */
public interface ListCallback {
    Object onItem(Object item, Continuation continuation);
}
