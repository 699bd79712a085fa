package update;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.largetitle.BlurController;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarWidthAdjuster;

/**
 * Puts the state of one toolbar action model on its button: visibility, enabled state, click
 * listener, label, and the text or icon in the shared icon color. The model posts this after each
 * change, and the toolbar posts it again whenever the icon color changes.
 */
public final class UpdateTask implements Runnable {
    public final View view;
    public final DialogButtonModel model;
    /** One-element holder of the icon color shared by every action of the toolbar. */
    public final int[] iconColor;
    public final ScaffoldConfig config;
    public final BlurController blurController;
    public final ToolbarWidthAdjuster widthAdjuster;
    public final byte kind;

    public UpdateTask(View view, DialogButtonModel model, int[] iconColor, ScaffoldConfig config,
                      BlurController blurController, ToolbarWidthAdjuster widthAdjuster, byte kind) {
        this.view = view;
        this.model = model;
        this.iconColor = iconColor;
        this.config = config;
        this.blurController = blurController;
        this.widthAdjuster = widthAdjuster;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int color = iconColor[0];
        view.setVisibility(model.visible ? View.VISIBLE : View.GONE);
        view.setEnabled(model.enabled);
        view.setOnClickListener(model.clickListener);
        // The label is what accessibility reads; a text button without one reads its text.
        CharSequence description = !TextUtils.isEmpty(model.label) ? model.label : model.text;
        view.setContentDescription(description);
        if (model.type == 2) {
            ImageButton button = (ImageButton) view;
            if (model.iconId != 0) {
                button.setImageResource(model.iconId);
            }
            button.setImageTintList(ColorStateList.valueOf(color));
        } else {
            TextView textView = (TextView) view;
            textView.setText(model.text);
            textView.setTextColor(color);
        }
        // A shown, hidden or re-labelled button changes the width the action row needs.
        widthAdjuster.updateLayout();
    }
}
