package app.errors;

public abstract class Errors {
}
