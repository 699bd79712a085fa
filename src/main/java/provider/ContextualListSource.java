/*
 * Supplies a list and creates a context-bound object on request.
 */
package provider;

import android.content.Context;

import java.util.List;

public interface ContextualListSource {
    Object create(Context context);

    List getList();
}
