package app.upload;

/**
 * The app-wide service whose backend sends the requests of the photo votes and the link-title
 * batches. The backend is an ApiClient2; callers send through its client.
 */
public final class ApiService {
    private static volatile ApiService instance;

    public final Object backend;

    public ApiService(Object backend) {
        this.backend = backend;
    }

    /**
     * Double-checked locking, as ForumClient.getInstance: the backend is built on its own ApiClient
     * core.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService(new ApiClient2(new ApiClient()));
                }
            }
        }
        return instance;
    }
}
