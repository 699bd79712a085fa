package repository;

/**
 * 收藏页（favorites.repository）持有的收藏数据仓库。
 */
public class FavoritesRepository {
}
