package app.text;

public abstract class StringChecks {
}
