package app.media.queue;

// Something holding the player's period queue; snapshot() copies it at the moment of the call.
public interface QueueSource {
   ItemList snapshot();
}
