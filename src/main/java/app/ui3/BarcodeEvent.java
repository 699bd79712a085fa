package app.ui3;

/**
 * Barcode detector events. Aggregated detections are batched per settings key before logging.
 */
public enum BarcodeEvent implements EventKey {
    UNKNOWN_EVENT,
    AGGREGATED_ON_DEVICE_BARCODE_DETECTION
}
