package app.upload;

/**
 * What the profile editor sends its requests through: api is the screen's ForumClient, whose
 * client the save requests are enqueued on.
 */
public final class ProfileRepository {
    public final Object api;

    public ProfileRepository(Object api) {
        this.api = api;
    }
}
