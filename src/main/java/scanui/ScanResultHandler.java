package scanui;

/**
 * Type of QrScannerActivity.scanHandler, handed out by PhotographyAccessors.qrScanHandler. Only
 * its type is named (the screen's field and PhotographyAccessors' getter of it); no code calls a
 * member on it, so it has none.
 */
public final class ScanResultHandler {
}
