/*
 * Serves as the base result type, whose text reads "Failed"; ClosedResult extends it.
 */
package channels;

public class Result {
  @Override
  public String toString() {
    return "Failed";
  }
}
