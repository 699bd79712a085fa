package app.modules;

// The extension interface whose version method is checked by name before it is used.
public interface VersionSource {
   String a42688();
}
