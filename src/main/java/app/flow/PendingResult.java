package app.flow;

/**
 * Work whose result is read once it has completed without failure (ActionHandler kind 10 hands it
 * to the feed from its completion callback). Reading it before then is the implementer's concern.
 */
public interface PendingResult {
    Object getResult();
}
