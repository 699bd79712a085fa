package app.collections;

public abstract class CollectionUtils {
}
