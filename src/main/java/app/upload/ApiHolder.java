package app.upload;

/**
 * The request helpers under the name that the discover and price-ladder screens read them by;
 * see ApiClientHolder.
 */
public class ApiHolder extends ApiClientHolder {
    public ApiHolder(ApiClient client) {
        super(client);
    }
}
