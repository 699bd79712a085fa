package app.upload;

/**
 * A request helper built on the shared ApiClient core. The helpers that ForumClient builds
 * (ApiClient2, through SailboatApi and ApiHolder) are ApiClientHolders, so the screens that read
 * a helper's client through this name get it.
 */
public class ApiClientHolder {
    public final ApiClient client;

    public ApiClientHolder(ApiClient client) {
        this.client = client;
    }
}
