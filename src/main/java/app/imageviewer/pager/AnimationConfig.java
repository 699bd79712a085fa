package app.imageviewer.pager;

import android.view.animation.PathInterpolator;

import java.util.Objects;

public final class AnimationConfig {
	public final PathInterpolator motionInterpolator;
	/** The listener a player event hands on with this request (DispatchRunnable kind 23, a ButtonClickListener); null otherwise. */
	public final Object clickListener;
	
	public AnimationConfig(PathInterpolator motionInterpolator) {
		this.motionInterpolator = motionInterpolator;
		this.clickListener = null;
	}

	// A request that only carries the listener; it has no interpolator.
	public AnimationConfig(Object clickListener) {
		this.motionInterpolator = null;
		this.clickListener = clickListener;
	}
	
	@Override
	public final boolean equals(Object other) {
		// Equality depends only on the interpolator.
		return this == other || (
			other instanceof AnimationConfig && Objects.equals(motionInterpolator,
				((AnimationConfig) other).motionInterpolator
			)
		);
	}
	
	// The duration is fixed at 300 ms.
	@Override
	public final int hashCode() {
	    // The duration term is the same for every instance, so equal configs still hash equal.
	    return 31 * Long.hashCode(300L) + Objects.hashCode(motionInterpolator);
	}
	
	@Override
	public final String toString() {
		return "FocusToTopRequest(durationMs=300, motionInterpolator=" +
            motionInterpolator + ")"
        ;
	}
}
