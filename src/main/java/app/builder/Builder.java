package app.builder;

public class Builder {
}
