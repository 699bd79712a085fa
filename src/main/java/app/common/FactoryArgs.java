package app.common;

/**
 * The arguments handed to MediaExtractorsFactory's factory constructor. That constructor reads
 * none of them, so the class carries no members.
 */
public final class FactoryArgs {
}
