package app.operations;

// An operation that failed, with why.
public final class OperationFailure extends OperationResult {
   public final Throwable throwable;

   public OperationFailure(Throwable throwable) {
      this.throwable = throwable;
   }
}
