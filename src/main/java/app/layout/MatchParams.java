package app.layout;

import androidx.compose.ui.Modifier;

import app.modifier.NodeKind;

/**
 * A modifier element that makes and updates its own node (as Compose's ModifierNodeElement): the
 * node chain calls create for a newly inserted element and applyTo when an element at a matched
 * position changed.
 */
public abstract class MatchParams implements Modifier.Element {

    public abstract NodeKind create();

    public abstract void applyTo(NodeKind node);
}
