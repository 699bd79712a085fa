/*
 * Runs one of several deferred actions on a target object, chosen by kind, so a single Callable
 * type can be submitted for different jobs. Kinds 0, 2 and 3 cast the target to a photo container,
 * video picker loader or barcode detector and return what Preconditions.Checks.INSTANCE.check
 * gives for one of its fields. Kind 1 runs the target as a Runnable. Any other kind releases a
 * ManagedResource. The target's class must match kind, or the cast throws ClassCastException.
 */
package app.collect;

import app.resource.ManagedResource;

import app.ui2.VideoPickerLoader;

import app.ui3.BarcodeDetectorImpl;

import app.ui3.Preconditions;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    /**
     * Selects the branch in call; any value other than 0 to 3 falls through to the resource
     * branch.
     */
    public final byte kind;
    public final Object target;

    public CallableTask(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                {
                    PhotoContainer container = (PhotoContainer) this.target;
                    return Preconditions.Checks.INSTANCE.check(container.photo);
                }
            case 1:
                ((Runnable) this.target).run();
                return null;
            case 2:
                {
                    VideoPickerLoader loader = (VideoPickerLoader) this.target;
                    return Preconditions.Checks.INSTANCE.check(loader.picker);
                }
            case 3:
                {
                    BarcodeDetectorImpl detector = (BarcodeDetectorImpl) this.target;
                    return Preconditions.Checks.INSTANCE.check(detector.moduleName);
                }
            default:
                {
                    ManagedResource resource = (ManagedResource) this.target;
                    // Locking on the resource makes the handle test, release, expiry check and
                    // reset one step for other code that locks the same object. Release runs only
                    // while a handle is present. Reset and zeroing pageKey happen only after
                    // release, and only when isExpired reports true.
                    synchronized (resource) {
                        if (((ManagedResource) this.target).handle != null) {
                            ((ManagedResource) this.target).release();
                            if (((ManagedResource) this.target).isExpired()) {
                                ((ManagedResource) this.target).reset();
                                ((ManagedResource) this.target).pageKey = 0;
                            }
                        }
                    }
                    return null;
                }
        }
    }
}
