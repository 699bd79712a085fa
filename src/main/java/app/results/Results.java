package app.results;

public abstract class Results {
}
