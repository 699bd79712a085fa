package app.compat;

public abstract class ViewCompatApplier {
}
