package app.ui2;

/**
 * Where a frame's image came from, as FrameInfo records it. FrameMetadataEncoder writes it as
 * the imageSource field.
 */
public final class ImageSourceType {
}
