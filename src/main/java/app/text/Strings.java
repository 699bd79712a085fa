package app.text;

public abstract class Strings {
}
