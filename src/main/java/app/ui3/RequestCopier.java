/*
 * Copies a request with its sizing fixed to the current width and height of the request's
 * emptyView.
 */
package app.ui3;

import app.http.Http;
import app.layout.Layouts;

public abstract class RequestCopier {
    public static Http.Request copyRequest(Http.Request originalRequest) {
        // Dereferences the argument, so a null request throws NullPointerException before any
        // copying.
        originalRequest.getClass();
        Http.Editor editor = originalRequest.toBuilder();
        Http.Body emptyView = originalRequest.emptyView;
        editor.sizing = new Layouts.Sizing(emptyView.width(), emptyView.height());
        return editor.build();
    }
}
