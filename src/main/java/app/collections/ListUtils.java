package app.collections;

public abstract class ListUtils {
}
