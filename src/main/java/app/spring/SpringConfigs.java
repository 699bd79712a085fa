package app.spring;

import androidx.dynamicanimation.animation.SpringForce;

/**
 * Spring settings for animations that run a value holder to a final position.
 */
public final class SpringConfigs {
    private SpringConfigs() {
    }

    public static SpringForce create(float finalPosition, float dampingRatio, float stiffness) {
        SpringForce force = new SpringForce(finalPosition);
        force.setDampingRatio(dampingRatio);
        force.setStiffness(stiffness);
        return force;
    }
}
