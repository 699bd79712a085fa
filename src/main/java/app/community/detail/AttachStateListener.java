package app.community.detail;

import androidx.compose.runtime.Recomposer;

import android.view.KeyEvent;
import android.view.View;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

/**
 * Behaviour depends on mode. The two-argument constructor always uses mode 0 with the activity as
 * host.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final byte mode;
    public final KeyEvent.Callback host;
    public final Object target;

    public AttachStateListener(TopicCard observer, TopicPostDetail detail) {
        mode = 0;
        this.host = detail;
        this.target = observer;
    }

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
                    // Mode 0 registers the observer with the activity's lifecycle on each attach.
                    TopicCard observer = (TopicCard) target;
                    ((TopicPostDetail) host).getLifecycle().addObserver(observer);
                    return;
                }
            case 1:
                {
                    a52950.a22761_2 hostView = (a52950.a22761_2) host;
                    androidx.lifecycle.LifecycleOwner owner = androidx.lifecycle.ViewTreeLifecycleOwner.get(hostView);
                    // Mode 1 stops listening only once an owner is found. On null it logs and
                    // stays registered, so the next attach tries again.
                    if (owner != null) {
                        ((a27906.a48561_2) target).a36361 = a52950.a34063_2.a29616(hostView, owner.getLifecycle());
                        hostView.removeOnAttachStateChangeListener(this);
                    } else {
                        a4480.a42688_2.a90("View tree for " + hostView + " has no ViewTreeLifecycleOwner");
                        a1025.a8131_2.a31674();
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
                    // Mode 0 unregisters on detach, counts the detach and marks the observer
                    // inactive.
                    TopicCard observer = (TopicCard) target;
                    ((TopicPostDetail) host).getLifecycle().removeObserver(observer);
                    observer.requestSeq++;
                    observer.isLoading = false;
                    return;
                }
            case 1:
                // Mode 1 does nothing on detach.
                break;
            default:
                ((View) host).removeOnAttachStateChangeListener(this);
                ((Recomposer) target).cancel();
                break;
        }
    }
}
