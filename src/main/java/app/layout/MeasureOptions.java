package app.layout;

public class MeasureOptions {
}
