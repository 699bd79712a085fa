package app.ui2;

/**
 * The frame details a FrameBundle carries beside its ParsedFields and FrameInfo.
 */
public final class FrameDetails {
}
