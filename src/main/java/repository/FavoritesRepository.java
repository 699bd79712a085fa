package repository;

/**
 * 收藏页（favorites.repository）持有的收藏数据仓库。
 */
public class FavoritesRepository {
    // The forum client's request helper (an ApiClientHolder) that the folder requests go through;
    // the favorites screen sets it when it makes the repository.
    public Object profileApi;
}
