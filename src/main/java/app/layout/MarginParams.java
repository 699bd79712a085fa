package app.layout;

public class MarginParams {
}
