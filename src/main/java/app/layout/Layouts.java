package app.layout;

public abstract class Layouts {
}
