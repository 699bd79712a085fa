package app.host;

public class AppDetailHost {
}
