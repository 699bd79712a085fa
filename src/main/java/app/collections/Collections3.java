package app.collections;

public abstract class Collections3 {
}
