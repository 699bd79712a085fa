package store;

import android.view.View;

/**
 * Owns a view that it may dismiss; true when it did.
 */
public interface StoreOwner {
    boolean dismiss(View view);
}
