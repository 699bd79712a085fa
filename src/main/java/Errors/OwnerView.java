package Errors;

/**
 * The view that owns a layout tree; it hands out the tree's focus owner.
 */
public interface OwnerView {

    Object getFocusOwner();
}
