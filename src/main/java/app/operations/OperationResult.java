package app.operations;

// The outcome of an enqueue or update operation.
public class OperationResult {
   public static final OperationResult SUCCESS = new OperationResult();
   public static final OperationResult IN_PROGRESS = new OperationResult();
}
