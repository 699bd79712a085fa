package app.http;

public class PostTextStyle {
}
