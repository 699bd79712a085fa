/*
 * Immutable snapshot of one download task: its id, stage, byte counts and error text. It has value
 * equality, plus helpers for percent progress and for whether the stage counts as running.
 */
package app.appversions;

import app.hashing.Hashing;
import app.text.StringUtils;
import app.ui2.MathUtils;

public final class DownloadState2 {
    public final long taskId;
    public final DownloadState stage;
    public final long bytes;
    public final long total;
    public final String error;

    // Each set bit in the mask replaces the matching argument with its default.
    public DownloadState2(long taskId, DownloadState stage, long bytes, long total, int n) {
        // Bit 2 resets the stage to IDLE, bit 4 resets bytes and bit 8 resets total, and the error
        // is always empty. For example, n = 6 keeps only taskId and total.
        this(taskId, (n & 2) != 0 ? DownloadState.IDLE : stage,
                (n & 4) != 0 ? 0L : bytes, (n & 8) != 0 ? 0L : total,
                "");
    }

    public final int getProgressPercent() {
        long total = this.total;
        if (total > 0) {
            // Integer division followed by a clamp: 512 of 2048 bytes gives 25, bytes above total
            // clamp to 100, and a total of 0 or less returns 0.
            return (int)MathUtils.clamp(bytes * 100L / total, 0L, 100L);
        }
        return 0;
    }

    public final boolean isInProgress() {
        // Exactly four stages count as in progress, and IDLE is not one of them.
        return stage == DownloadState.CONNECTING
                || stage == DownloadState.DOWNLOADING
                || stage == DownloadState.VERIFYING
                || stage == DownloadState.PAUSING;
    }

    public DownloadState2(long taskId, DownloadState stage, long bytes, long total,
                          String error) {
        // getClass() throws NullPointerException for a null stage or error, so both are non-null
        // afterwards, which hashCode depends on.
        stage.getClass();
        error.getClass();
        this.taskId = taskId;
        this.stage = stage;
        this.bytes = bytes;
        this.total = total;
        this.error = error;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadState2)) return false;
        DownloadState2 that = (DownloadState2) other;
        if (taskId != that.taskId) return false;
        if (stage != that.stage) return false;
        if (bytes != that.bytes) return false;
        if (total != that.total) return false;
        return StringUtils.equals(error, that.error);
    }

    public int hashCode() {
        int r = Long.hashCode(taskId) * 31;
        int h = Hashing.mixLong(Hashing.mixLong((stage.hashCode() + r) * 31, 31, bytes), 31, total);
        return error.hashCode() + h;
    }

    public String toString() {
        return "State(id=" + taskId + ", stage=" + stage + ", bytes=" +
                bytes + ", total=" + total + ", error=" + error + ")";
    }
}
