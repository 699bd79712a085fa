package app.compat;

public abstract class WindowInsetsCompat2 {
}
