package app.http;

import app.layout.Layouts;

/**
 * A sized request: it keeps the view it stands in for while empty and the sizing it is loaded at.
 * toBuilder hands an editor holding the request's values; build makes a new request from them
 * (RequestCopier copies one this way, sized from the empty view).
 */
public final class Http {
    private Http() {
    }

    /** Something with a current width and height, such as the empty view. */
    public interface Body {
        int width();

        int height();
    }

    public static final class Request {
        public final Body emptyView;
        public final Layouts.Sizing sizing;

        public Request(Body emptyView, Layouts.Sizing sizing) {
            this.emptyView = emptyView;
            this.sizing = sizing;
        }

        /** An editor that starts from this request's values. */
        public Editor toBuilder() {
            return new Editor(this);
        }
    }

    public static final class Editor {
        public Body emptyView;
        public Layouts.Sizing sizing;

        Editor(Request request) {
            this.emptyView = request.emptyView;
            this.sizing = request.sizing;
        }

        public Request build() {
            return new Request(emptyView, sizing);
        }
    }
}
