package app.dispatch;

/** Renderer forms. */
public final class Forms {

    private Forms() {
    }

    /** A renderer being built; listener is the render listener its events go to. */
    public static class FormBuilder {
        public Object listener;
    }
}
