package app.galaxy.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorUtils;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Grid of category chips. Outside edit mode only the shown entries (expanded) are listed and a
 * click hands the entry's key to onItemClick; in edit mode every entry is listed and a click
 * hides or shows it. A long click runs dismissAction.
 */
public final class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<ListEntry> editItems;
    public final ArrayList<ListEntry> items = new ArrayList<>();
    public final int textColor;
    public final int accentColor;
    public final int cardBackground;
    public final boolean lightBackground;
    public final boolean markSelected;
    public boolean editMode;
    public String selectedKey;
    public Consumer onItemClick;
    public Runnable dismissAction;

    public TagListAdapter(Context context, ArrayList<ListEntry> entries, int textColor, int accentColor,
                          int cardBackground, boolean lightBackground, boolean markSelected) {
        this.context = context;
        this.editItems = entries;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.cardBackground = cardBackground;
        this.lightBackground = lightBackground;
        this.markSelected = markSelected;
        rebuildVisibleItems();
    }

    /** items = the entries of editItems that are shown, in editItems' order. */
    public final void rebuildVisibleItems() {
        items.clear();
        for (ListEntry entry : editItems) {
            if (entry.expanded) {
                items.add(entry);
            }
        }
    }

    public final void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    public final void refreshItems() {
        notifyDataSetChanged();
    }

    /** All entries, shown or hidden. */
    public final int getEntryCount() {
        return editItems.size();
    }

    /** The entries listed in the current mode. */
    public final int getCategoryCount() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return (editMode ? editItems : items).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(14.0f);
        chip.setSingleLine(true);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(38));
        int margin = ColorUtils.dipToPx(4);
        params.setMargins(margin, margin, margin, margin);
        chip.setLayoutParams(params);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(chip) {
        };
        chip.setOnLongClickListener(new LongClickAction(this, (byte) 0));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListEntry entry = (editMode ? editItems : items).get(position);
        TextView chip = (TextView) holder.itemView;
        chip.setText(entry.summary);
        boolean selected = markSelected && entry.title.equals(selectedKey);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ColorUtils.dipToPx(19));
        background.setColor(cardBackground);
        if (selected) {
            background.setStroke(ColorUtils.dipToPx(1), accentColor);
        }
        chip.setBackground(background);
        chip.setTextColor(selected ? accentColor : textColor);
        // In edit mode a hidden entry is dimmed; a click flips it.
        chip.setAlpha(editMode && !entry.expanded ? (lightBackground ? 0.35f : 0.45f) : 1.0f);
        chip.setOnClickListener(new BannerClickListener(this, holder, (byte) (editMode ? 0 : 1)));
    }
}
