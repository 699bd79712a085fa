package app.http;

public class ChainStep {
}
