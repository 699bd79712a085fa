package app.community;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.ModifierNodeElement;

/**
 * The modifier a LayoutBatch hands out as its callbacks: its node draws the layout's content for
 * that batch. Two elements are equal when they hold the same batch.
 */
public final class BatchElement extends ModifierNodeElement<BatchElement.BatchNode> {
    public final LayoutBatch batch;

    public BatchElement(LayoutBatch batch) {
        this.batch = batch;
    }

    @Override
    public BatchNode create() {
        return new BatchNode(batch);
    }

    @Override
    public void update(BatchNode node) {
        node.batch = batch;
    }

    @Override
    public int hashCode() {
        return batch.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BatchElement && ((BatchElement) other).batch == batch;
    }

    /** Draws the content of the node it is attached to. */
    public static final class BatchNode extends Modifier.Node implements DrawModifierNode {
        public LayoutBatch batch;

        public BatchNode(LayoutBatch batch) {
            this.batch = batch;
        }

        @Override
        public void draw(ContentDrawScope scope) {
            scope.drawContent();
        }
    }
}
