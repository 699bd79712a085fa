package app.camera.observer;

/**
 * One camera as the presence observers see it. The camera id is the key: two items with the same
 * key stand for the same camera, so the camera lists compare and subtract by key.
 */
public final class ObserverKeyItem {
    public final String key;

    public ObserverKeyItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ObserverKeyItem && key.equals(((ObserverKeyItem) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
