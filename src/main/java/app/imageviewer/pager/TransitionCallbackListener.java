/*
 * Adapts a framework Transition to two Kotlin callbacks. startCallback runs when the transition
 * starts, and endCallback runs when it either ends or is cancelled, so cleanup happens on both
 * paths. Pause and resume only check that the transition is not null.
 */
package app.imageviewer.pager;

import android.transition.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionCallbackListener implements Transition.TransitionListener {
    public final Function0 startCallback, endCallback;
	
	public TransitionCallbackListener(Function0 startCallback, Function0 endCallback) {
		this.startCallback = startCallback;
		this.endCallback = endCallback;
	}
	
	@Override
	public final void onTransitionCancel(Transition transition) {
		transition.getClass();
		endCallback.invoke();
	}
	
	@Override
	public final void onTransitionEnd(Transition transition) {
		transition.getClass();
		endCallback.invoke();
	}
	
	@Override
	public final void onTransitionPause(Transition transition) {
		transition.getClass();
	}
	
	@Override
	public final void onTransitionResume(Transition transition) {
		transition.getClass();
	}
	
	@Override
	public final void onTransitionStart(Transition transition) {
		transition.getClass();
		startCallback.invoke();
	}
}
