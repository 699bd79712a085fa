package app.runtime;

public abstract class ContextLookup {
}
