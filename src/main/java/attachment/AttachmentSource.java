package attachment;

/** Where the attachment of a saved draft entry comes from. */
public interface AttachmentSource {
}
