package app.compose.items;

import app.community.ItemResult;

import kotlin.jvm.functions.Function1;

/** Makes the item at an index from the current content, with the action run when it is used. */
public interface ItemFactory {
    ItemResult create(int index, Object content, Object extra, Function1 action);
}
