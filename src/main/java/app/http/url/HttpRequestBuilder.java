package app.http.url;

public class HttpRequestBuilder {
}
