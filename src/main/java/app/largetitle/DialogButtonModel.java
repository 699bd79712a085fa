/*
 * Mutable state for one dialog button, either a text button (type 1) or an icon button with a
 * label (type 2), built through the two factory methods. Each setter stores a value only when it
 * differs and then calls notifyChanged. notifyChanged posts pendingUpdate on the bound view. If
 * there is no bound view or no pending update, changes are stored but nothing is posted.
 */
package app.largetitle;

import app.util.Logs;

import android.text.TextUtils;
import android.view.View;

import update.UpdateTask;

public final class DialogButtonModel {
    public CharSequence text;

    public View.OnClickListener
            clickListener;

    /**
     * Posted by notifyChanged; while it is null, model changes never reach the view.
     */
    public UpdateTask pendingUpdate;

    // 绑定的按钮 view
    public View view;

    public Runnable action;

    public String label;

    public int iconId;

    public boolean enabled = true;

    public boolean visible = true;

    // 1 = 文字按钮, 2 = 图标按钮
    public final int type;

    public DialogButtonModel(int type) {
        this.type = type;
    }

    public static DialogButtonModel createIconButton(int icon,
                                                     String label,
                                                     View.OnClickListener listener) {
        final var buttonModel = new DialogButtonModel(2);
        buttonModel.iconId = icon;
        buttonModel.label = label;
        buttonModel.clickListener = listener;
        return buttonModel;
    }

    public static DialogButtonModel createTextButton(String text, View.OnClickListener l) {
        final var model = new DialogButtonModel(1);
        model.text = text;
        model.clickListener = l;

        return model;
    }

    public void notifyChanged() {
        // 把刷新任务 post 到绑定的 view 上
        if (view != null) {
            if (pendingUpdate != null) {
                // The refresh runs later on the view's queue rather than inline, and every setter
                // call that changes a value posts it once more.
                view.post(pendingUpdate);
            }
        }
    }

    public void setText(CharSequence text) {
        // Icon buttons (type 2) keep their text unchanged and only log a warning.
        if (type == 1) {
            // TextUtils.equals compares contents, so equal text in a new object does not trigger a
            // refresh.
            if (!TextUtils.equals(this.text, text)) {
                this.text = text;
                notifyChanged();
            }
            return;
        }
        Logs.warn("只有文字副按钮可以调用 setText");
    }

    public void setEnabled(boolean enable) {
        if (enabled != enable) {
            this.enabled = enable;
            notifyChanged();
        }
    }

    public void setVisible(boolean show) {
        if (this.visible != show) {
            this.visible = show;
            notifyChanged();
        }
    }

    public void setLabel(String label) {
        if (!TextUtils.equals(this.label, label)) {
            this.label = label;
            notifyChanged();
        }
    }
}
