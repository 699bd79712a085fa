package probe;

/**
 * One frame of an animated image that BaseProbe has loaded, sent through the handler once its
 * delay has passed (what 1) or once it is no longer shown (what 2).
 */
public class ProbeResult {
}
