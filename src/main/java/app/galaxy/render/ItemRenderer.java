package app.galaxy.render;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.ui.list.ItemsScope;

import kotlin.jvm.functions.Function2;

/**
 * Composes the items of a list scope in order, each in a group keyed by its index; an item that
 * is its own content (a composable lambda) is invoked there.
 */
public final class ItemRenderer {
    private ItemRenderer() {
    }

    public static void render(ItemsScope scope, List items, Composer composer, int changed) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            composer.startMovableGroup(i, scope.key);
            if (item instanceof Function2) {
                ((Function2) item).invoke(composer, 0);
            }
            composer.endMovableGroup();
        }
    }
}
