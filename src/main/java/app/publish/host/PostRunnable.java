package app.publish.host;

public class PostRunnable {
}
