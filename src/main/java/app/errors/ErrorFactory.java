package app.errors;

public abstract class ErrorFactory {
}
