/*
 * Click handler that records a JSON item on its owner and then calls commit. In select-only mode
 * the item becomes the selected one and pending is cleared; otherwise it becomes the pending item
 * and selected is kept.
 */
package app.discover;

import app.media.data.Disposable;

import android.view.View;

import org.json.JSONObject;

/**
 * 条目切换点击监听：选中或暂存条目后提交
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final Disposable owner;
    public final boolean disabled;
    public final boolean selectOnly;
    public final JSONObject item;

    
    public ToggleClickListener(Disposable instance, boolean disabled, boolean selectOnly, JSONObject item) {
        this.owner = instance;
        this.disabled = disabled;
        this.selectOnly = selectOnly;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A disabled listener ignores the click without committing.
        if (disabled) return;
        final Disposable qt = this.owner;
        if (selectOnly) {
            qt.selected = this.item;
            qt.pending = null;
        } else {
            qt.pending = this.item;
        }
        qt.commit();
    }
}
