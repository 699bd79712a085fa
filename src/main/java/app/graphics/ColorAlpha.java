package app.graphics;

public class ColorAlpha {
}
