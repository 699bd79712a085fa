/*
 * Immutable record of a local history clear: when it happened and up to which sequence it applied.
 * equals and hashCode both use the two fields, and the no-argument constructor yields zeros for
 * both.
 */
package app.chat2;

/**
 * 本地清除聊天记录的状态：清除时间与清除覆盖到的序列号。
 */
public final class LocalClearState {
    public final long clearedAtMillis;
    public final long clearedThroughSequence;

    public LocalClearState(long clearedAtMillis, long clearedThroughSequence) {
        this.clearedAtMillis = clearedAtMillis;
        this.clearedThroughSequence = clearedThroughSequence;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocalClearState)) {
            return false;
        }
        LocalClearState state = (LocalClearState) other;
        // Equal only when both the timestamp and the sequence match.
        return !(this.clearedAtMillis != state.clearedAtMillis) && this.clearedThroughSequence == state.clearedThroughSequence;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × hash(clearedAtMillis) + hash(clearedThroughSequence), which agrees with
        // equals.
        return Long.hashCode(this.clearedThroughSequence) + (Long.hashCode(this.clearedAtMillis) * 31);
    }

    @Override
    public final java.lang.String toString() {
        return (new java.lang.StringBuilder("LocalClearState(clearedAtMillis=")).append(this.clearedAtMillis).append(", clearedThroughSequence=").append(this.clearedThroughSequence).append(')').toString();
    }

    public LocalClearState() {
        // The zero pair stands for the state where no clear has been recorded.
        this(0, 0);
    }
}
