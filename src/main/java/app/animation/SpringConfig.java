package app.animation;

import androidx.compose.animation.core.SpringSpec;

/** A spring animation spec (Compose's SpringSpec) as the transitions hand it around. */
public final class SpringConfig {
    public final SpringSpec spec;

    public SpringConfig(SpringSpec spec) {
        this.spec = spec;
    }
}
