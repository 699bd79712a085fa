/*
 * Holds one ValueProvider in a final field, which PollValueMap reads from each holder.
 */
package app.poll;

import app.common.ValueProvider;

public final class PollConfigHolder {
    public final ValueProvider config;

    public PollConfigHolder(ValueProvider config) {
        this.config = config;
    }
}
