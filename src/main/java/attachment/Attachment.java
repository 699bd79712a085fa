package attachment;

/** The attachment of a saved draft entry. */
public interface Attachment {
}
