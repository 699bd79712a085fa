/*
 * Routes view attach and detach events to one of three jobs chosen by mode. Mode 0 registers a
 * TopicCard as an observer of the TopicPostDetail lifecycle while the view is attached, and
 * removes it on detach. Mode 1 waits for a lifecycle owner in the view tree, installs a
 * dispose-on-destroy composition strategy and then unregisters itself. Any other mode, on detach,
 * unregisters itself and cancels a Recomposer. Attach does nothing for those other modes, and
 * detach does nothing for mode 1.
 */
package app.community.detail;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import android.view.KeyEvent;
import android.view.View;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final byte mode;
    public final KeyEvent.Callback host;
    public final Object target;

    /**
     * Shortcut for mode 0: detail is the lifecycle host and observer is the card.
     */
    public AttachStateListener(TopicCard observer, TopicPostDetail detail) {
        mode = 0;
        this.host = detail;
        this.target = observer;
    }

    /**
     * host and target must match the casts the mode uses: an AbstractComposeView with a
     * Ref.ObjectRef for mode 1, or a View with a Recomposer for values other than 0 and 1.
     */
    public AttachStateListener(byte mode, View view, Object target) {
        this.mode = mode;
        this.host = view;
        this.target = target;
    }

    private void ignoreAttached(View view) {}

    private void ignoreDetached(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (mode) {
            case 0:
                {
                    TopicCard observer = (TopicCard) target;
                    ((TopicPostDetail) host).getLifecycle().addObserver(observer);
                    return;
                }
            case 1:
                {
                    AbstractComposeView hostView = (AbstractComposeView) host;
                    // ViewTreeLifecycleOwner.get looks at hostView and then its parents for an
                    // owner.
                    androidx.lifecycle.LifecycleOwner owner = androidx.lifecycle.ViewTreeLifecycleOwner.get(hostView);
                    // Mode 1 stops listening once an owner is found; a view tree without one is
                    // an error.
                    if (owner != null) {
                        ((Ref.ObjectRef) target).element = new ViewCompositionStrategy.DisposeOnLifecycleDestroyed(owner.getLifecycle()).installFor(hostView);
                        // The disposer returned by installFor is kept in the shared ObjectRef.
                        // Removing the listener afterwards stops a later attach from installing
                        // the strategy a second time.
                        hostView.removeOnAttachStateChangeListener(this);
                    } else {
                        Intrinsics.throwIllegalState("View tree for " + hostView + " has no ViewTreeLifecycleOwner");
                        throw new KotlinNothingValueException();
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (mode) {
            case 0:
                {
                    TopicCard observer = (TopicCard) target;
                    ((TopicPostDetail) host).getLifecycle().removeObserver(observer);
                    // The observer is unregistered first, so the card gets no lifecycle callbacks
                    // while its request counter is advanced and its loading flag reset.
                    observer.requestSeq++;
                    observer.isLoading = false;
                    return;
                }
            case 1:
                break;
            // For every mode other than 0 and 1, detach is final: the listener removes itself and
            // the Recomposer in target is cancelled.
            default:
                ((View) host).removeOnAttachStateChangeListener(this);
                ((Recomposer) target).cancel();
                break;
        }
    }
}
