package layers;

/** The transform of a drawing layer that an animator writes each frame. */
public interface LayerScope {
    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    void setRotation(float rotation);

    void setTranslation(float translation);
}
