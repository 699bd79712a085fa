package app.contentcapture;

import android.os.Handler;
import android.os.Looper;
import android.view.autofill.AutofillId;

import androidx.collection.IntObjectMap;
import androidx.collection.MutableIntObjectMap;
import androidx.collection.MutableIntSet;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.core.view.ViewStructureCompat;
import androidx.core.view.contentcapture.ContentCaptureSessionCompat;

import app.host.LayoutView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Content capture for a compose view. TaskRunner kind 7 runs one pass while hasChanged(): it lays
 * out layoutView, buffers a disappear event for every id of the last pass (buffer) that is no
 * longer among the current nodes (getSeenIds()), then sendAppearEvents() for the new ones,
 * updateSeenIds() for text changes and flush() to keep this pass for the next one, and clears
 * dirty. Each buffered change is recorded in results, which sends the buffered events to the
 * session at most once every SEND_INTERVAL_MS.
 */
public final class ContentCaptureTask {
    /** Buffered events wait this long before they are sent, so one send carries a burst. */
    private static final long SEND_INTERVAL_MS = 100L;

    public final LayoutView layoutView;
    /** Copies of the nodes of the last pass, by id. */
    public final MutableIntObjectMap<NodeCopy> buffer = new MutableIntObjectMap<>();
    /** Events not sent yet, in the order they happened. */
    public final List<ContentCaptureEvent> events = new ArrayList<>();
    /** Time (ms) of the current nodes snapshot; every event buffered from it carries it. */
    public long dataSource;
    public final EventSignal results = new EventSignal();
    /** Copy of the root node of the last pass. */
    public NodeCopy rootId;
    /** Set while a pass is posted and not run yet. */
    public boolean dirty;

    private final ContentCaptureSessionCompat session;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IntObjectMap<SemanticsNode> currentNodes = new MutableIntObjectMap<>();
    private boolean currentNodesInvalidated = true;

    public ContentCaptureTask(LayoutView layoutView, ContentCaptureSessionCompat session) {
        this.layoutView = layoutView;
        this.session = session;
        this.rootId = new NodeCopy(layoutView.getSemanticsOwner().getUnmergedRootSemanticsNode(), currentNodes);
    }

    /** True while there is a session to report to; without one a pass does nothing. */
    public boolean hasChanged() {
        return this.session != null;
    }

    /**
     * The nodes of the layout now, by id. The snapshot is taken once per pass (and dataSource
     * stamped with its time); flush() lets the next pass take a new one.
     */
    public IntObjectMap<SemanticsNode> getSeenIds() {
        if (this.currentNodesInvalidated) {
            this.currentNodesInvalidated = false;
            MutableIntObjectMap<SemanticsNode> nodes = new MutableIntObjectMap<>();
            collectNodes(this.layoutView.getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            this.currentNodes = nodes;
            this.dataSource = System.currentTimeMillis();
        }
        return this.currentNodes;
    }

    private static void collectNodes(SemanticsNode node, MutableIntObjectMap<SemanticsNode> nodes) {
        nodes.set(node.getId(), node);
        List<SemanticsNode> children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            collectNodes(children.get(i), nodes);
        }
    }

    /**
     * Buffers an appear event for every current child of node that old (its copy from the last
     * pass) did not have, with its whole subtree, and goes down into the children both passes
     * share.
     */
    public void sendAppearEvents(SemanticsNode node, NodeCopy old) {
        IntObjectMap<SemanticsNode> current = getSeenIds();
        List<SemanticsNode> children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            SemanticsNode child = children.get(i);
            if (current.contains(child.getId()) && !old.children.contains(child.getId())) {
                bufferAppeared(child);
                this.results.record(Unit.INSTANCE);
            }
        }
        for (int i = 0; i < children.size(); i++) {
            SemanticsNode child = children.get(i);
            if (current.contains(child.getId()) && this.buffer.contains(child.getId())) {
                NodeCopy childCopy = this.buffer.get(child.getId());
                if (childCopy == null) {
                    throw new IllegalStateException("node not present in pruned tree before this change");
                }
                sendAppearEvents(child, childCopy);
            }
        }
    }

    private void bufferAppeared(SemanticsNode node) {
        if (!hasChanged()) {
            return;
        }
        ViewStructureCompat structure = toViewStructure(node);
        if (structure != null) {
            this.events.add(new ContentCaptureEvent(node.getId(), this.dataSource, EventType.VIEW_APPEAR, structure));
        }
        IntObjectMap<SemanticsNode> current = getSeenIds();
        List<SemanticsNode> children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            SemanticsNode child = children.get(i);
            if (current.contains(child.getId())) {
                bufferAppeared(child);
            }
        }
    }

    /** A virtual view under the node's parent with its class, texts and bounds in the root. */
    private ViewStructureCompat toViewStructure(SemanticsNode node) {
        SemanticsNode parent = node.getParent();
        if (this.session == null || parent == null) {
            return null;
        }
        AutofillId parentId = this.session.newAutofillId(parent.getId());
        if (parentId == null) {
            return null;
        }
        ViewStructureCompat structure = this.session.newVirtualViewStructure(parentId, node.getId());
        if (structure == null) {
            return null;
        }
        SemanticsConfiguration config = node.getConfig();
        String text = textOf(config);
        if (text != null) {
            structure.setClassName("android.widget.TextView");
            structure.setText(text);
        }
        List<String> descriptions = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getContentDescription());
        if (descriptions != null) {
            structure.setContentDescription(String.join("\n", descriptions));
        }
        Rect bounds = node.getBoundsInRoot();
        structure.setDimens((int) bounds.getLeft(), (int) bounds.getTop(), 0, 0,
                (int) (bounds.getRight() - bounds.getLeft()), (int) (bounds.getBottom() - bounds.getTop()));
        return structure;
    }

    /** The node's text lines joined by newlines, or null when it has no text. */
    static String textOf(SemanticsConfiguration config) {
        List<?> lines = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getText());
        if (lines == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                text.append('\n');
            }
            text.append(lines.get(i));
        }
        return text.toString();
    }

    /** Tells the session of every node in both passes whose text changed. */
    public void updateSeenIds(IntObjectMap<SemanticsNode> current) {
        if (this.session == null) {
            return;
        }
        current.forEach((id, node) -> {
            NodeCopy old = this.buffer.get(id);
            if (old != null) {
                String text = textOf(node.getConfig());
                if (text != null && !text.equals(old.text)) {
                    AutofillId autofillId = this.session.newAutofillId(id);
                    if (autofillId != null) {
                        this.session.notifyViewTextChanged(autofillId, text);
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /** Keeps copies of the current nodes (and root) as the last pass for the next one. */
    public void flush() {
        IntObjectMap<SemanticsNode> current = getSeenIds();
        this.buffer.clear();
        current.forEach((id, node) -> {
            this.buffer.set(id, new NodeCopy(node, current));
            return Unit.INSTANCE;
        });
        this.rootId = new NodeCopy(this.layoutView.getSemanticsOwner().getUnmergedRootSemanticsNode(), current);
        this.currentNodesInvalidated = true;
    }

    /** Sends the buffered events to the session in order and empties the buffer. */
    private void sendEvents() {
        if (this.session == null || this.events.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.events.size(); i++) {
            ContentCaptureEvent event = this.events.get(i);
            if (event.type == EventType.VIEW_APPEAR) {
                if (event.structureCompat != null) {
                    this.session.notifyViewsAppeared(Collections.singletonList(event.structureCompat.toViewStructure()));
                }
            } else {
                this.session.notifyViewsDisappeared(new long[] {event.id});
            }
        }
        this.events.clear();
    }

    /** What a pass keeps of a node: its text and the ids of its current children. */
    public static final class NodeCopy {
        public final String text;
        public final MutableIntSet children = new MutableIntSet();

        public NodeCopy(SemanticsNode node, IntObjectMap<SemanticsNode> current) {
            this.text = textOf(node.getConfig());
            List<SemanticsNode> nodeChildren = node.getChildren();
            for (int i = 0; i < nodeChildren.size(); i++) {
                int id = nodeChildren.get(i).getId();
                if (current.contains(id)) {
                    this.children.add(id);
                }
            }
        }
    }

    /**
     * Records that events wait to be sent. Records made before the send runs join it, so a burst
     * of changes gives one send.
     */
    public final class EventSignal {
        private boolean waiting;

        public boolean record(Object value) {
            if (this.waiting) {
                return false;
            }
            this.waiting = true;
            ContentCaptureTask.this.handler.postDelayed(() -> {
                this.waiting = false;
                sendEvents();
            }, SEND_INTERVAL_MS);
            return true;
        }
    }
}
