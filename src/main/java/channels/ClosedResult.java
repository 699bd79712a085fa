/*
 * Carries the cause of a closed channel; two instances are equal when their causes compare equal
 * through StringUtils.areEqual.
 */
package channels;

import app.text.StringUtils;

public final class ClosedResult extends Result {
  public final Throwable cause;

  public ClosedResult(Throwable cause) {
    this.cause = cause;
  }

  @Override
  public final String toString() {
    return "Closed(" + cause + ')';
  }

  @Override
  public final boolean equals(Object other) {
    return other instanceof ClosedResult && StringUtils.areEqual(cause, ((ClosedResult) other).cause);
  }

  @Override
  public final int hashCode() {
    // A null cause hashes to zero, which matches equality between two null causes.
    return cause != null ? cause.hashCode() : 0;
  }
}
