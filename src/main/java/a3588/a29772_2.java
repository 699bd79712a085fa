package a3588;

/** What a sharing coroutine is told to do next (kotlinx's SharingCommand, obfuscated). */
public enum a29772_2 {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
