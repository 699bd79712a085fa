package app.files;

/** A reference to a file by its path; the resolver decides where it lives. */
public class FileRef {
    public final String path;

    public FileRef(String path) {
        this.path = path;
    }
}
