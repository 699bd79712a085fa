package app.ui2;

/**
 * The pixel format of a frame's image, as FrameInfo records it. FrameMetadataEncoder writes it
 * as the imageFormat field.
 */
public final class ImageFormatType {
}
