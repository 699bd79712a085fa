package app.components;

/** Identifies a registered component; a bundle holds the one it was made for. */
public class ComponentKey {
}
