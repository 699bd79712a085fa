package app.probe;

public class BaseProbe {
}
