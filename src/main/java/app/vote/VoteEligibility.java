/*
 * Holds whether voting is allowed and the reason text that goes with it. The no-argument form
 * means voting is not yet allowed, with a message saying that eligibility is being fetched. equals
 * and hashCode compare both fields.
 */
package app.vote;

import app.lang.Equality;

public final class VoteEligibility {
    public final boolean canVote;
    public final String reason;

    public VoteEligibility() {
        this(false, "正在获取投票资格");
    }

    public VoteEligibility(boolean canVote, String reason) {
        this.canVote = canVote;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoteEligibility)) {
            return false;
        }
        VoteEligibility voteEligibility = (VoteEligibility) obj;
        return this.canVote == voteEligibility.canVote && Equality.areEqual(this.reason, voteEligibility.reason);
    }

    @Override
    public final int hashCode() {
        // Example: when canVote is true, 31 × 1231 is added to the reason's hash.
        return this.reason.hashCode() + (Boolean.hashCode(this.canVote) * 31);
    }

    @Override
    public final String toString() {
        return "PhotoViewer(canVote=" + this.canVote + ", reason=" + this.reason + ')';
    }
}
