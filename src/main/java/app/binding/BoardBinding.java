package app.binding;

/**
 * What one board row of an ExpandableCardView (BoardViewHolder) is bound to.
 */
public final class BoardBinding {
}
