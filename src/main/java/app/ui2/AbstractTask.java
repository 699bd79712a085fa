/*
 * Subclasses supply onStart and onStop. onHide does nothing and isCancelled reports false.
 */
package app.ui2;

public abstract class AbstractTask {
    public void onHide() {
    }

    public boolean isCancelled() {
        return false;
    }

    public abstract void onStart();

    public abstract void onStop();
}
