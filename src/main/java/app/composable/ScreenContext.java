package app.composable;

public class ScreenContext {
}
