package app.scroll;

public class ActivitySample {
}
