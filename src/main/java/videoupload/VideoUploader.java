package videoupload;

/**
 * Type of VideoPublishActivity.uploader, handed out by PhotographyAccessors.getUploader. Only its
 * type is named (the screen's field and PhotographyAccessors' getter of it); no code calls a
 * member on it, so it has none.
 */
public final class VideoUploader {
}
