package app.http;

public class HttpCall {
}
