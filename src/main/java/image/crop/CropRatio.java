/*
 * Named crop shapes that ImageCropView.setCropRatio turns into crop sizes.
 */
package image.crop;

public enum CropRatio {
    FULL_SCREEN,
    SQUARE,
    RATIO_16_9,
    RATIO_9_16,
    RATIO_4_3,
    RATIO_3_4
}
