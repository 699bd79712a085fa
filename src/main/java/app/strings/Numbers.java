package app.strings;

public abstract class Numbers {
}
