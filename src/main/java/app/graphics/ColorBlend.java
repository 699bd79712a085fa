package app.graphics;

public abstract class ColorBlend {
}
