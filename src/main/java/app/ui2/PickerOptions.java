package app.ui2;

/**
 * The key a LoaderFactory of kind 1 is asked with: the options its video picker loader's session
 * is built for.
 */
public final class PickerOptions {
}
