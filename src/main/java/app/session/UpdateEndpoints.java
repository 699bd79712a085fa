package app.session;

/**
 * The API actions the update check asks for. ApiClient.buildRequest turns an action into the
 * request on the API's base URL.
 */
public final class UpdateEndpoints {
    public static final String checkUpdate = "check_update";

    private UpdateEndpoints() {
    }
}
