package app.async;

public class AsyncResult {
}
