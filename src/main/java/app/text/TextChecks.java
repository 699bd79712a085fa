package app.text;

public abstract class TextChecks {
}
