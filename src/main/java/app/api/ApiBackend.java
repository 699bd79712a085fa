package app.api;

import app.upload.ApiClient;

/**
 * The backend of ApiService: holds the ApiClient whose clients send the service's requests.
 */
public final class ApiBackend {

    public final ApiClient client;

    public ApiBackend(ApiClient client) {
        this.client = client;
    }
}
