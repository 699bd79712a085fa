package app.request;

public class RequestBuilder {
}
