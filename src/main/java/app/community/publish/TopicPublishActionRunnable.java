/*
 * Small action callback into the publish screen, chosen by `action`. Cases 0 and 5 and any
 * unlisted value clear `busy`; 3 and 4 refresh the preview; 1 and 2 insert a Markdown subheading
 * and a horizontal rule.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class TopicPublishActionRunnable implements Runnable {
    public final byte action;
    public final TopicPublish publish;

    public TopicPublishActionRunnable(TopicPublish publish, byte action) {
        this.action = action; this.publish = publish;
    }

    @Override
    public final void run() {
        byte action = this.action;
        TopicPublish publish = this.publish;
        switch (action) {
            case 0: publish.busy = false; break;
            case 1: publish.insertSnippet(3, 3, "## 小标题"); break;
            case 2: publish.insertSnippet(-1, -1, "---"); break;
            case 3: publish.refreshPreview(); break;
            case 4: publish.refreshPreview(); break;
            case 5: publish.busy = false; break;
            default: publish.busy = false; break;
        }
    }
}
