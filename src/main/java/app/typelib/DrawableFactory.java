package app.typelib;

public abstract class DrawableFactory {
}
