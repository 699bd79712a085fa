package app.binder;

public abstract class Binder {
}
