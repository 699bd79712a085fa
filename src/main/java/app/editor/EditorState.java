package app.editor;

/**
 * The rich text editor's own state object; the editor holds one for its lifetime.
 */
public final class EditorState {
}
