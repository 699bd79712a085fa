package app.measure;

public interface MeasurePolicy {
}
