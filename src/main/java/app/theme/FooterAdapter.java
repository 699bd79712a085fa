/*
 * Supplies the single optional footer row that StateLayout appends after its content adapter. It
 * reads that layout's public state fields on every count and bind. StateLayout calls
 * notifyDataSetChanged after each state change, so the row appears or disappears as the state
 * changes.
 */
package app.theme;

import app.adapter.EquipmentViewHolder;
import app.ui2.ViewHelper;

import androidx.recyclerview.widget.RecyclerView;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class FooterAdapter extends RecyclerView.Adapter {
    public final int textColor;
    public final StateLayout owner;

    public FooterAdapter(StateLayout owner, int textColor) {
        this.owner = owner;
        this.textColor = textColor;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(owner.getContext());
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, ColorUtils.dipToPx(48)));
        ProgressBar progressBar = ViewHelper.createProgressBar(owner.getContext());
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ColorUtils.dipToPx(24), ColorUtils.dipToPx(24));
        progressParams.gravity = Gravity.CENTER;
        frameLayout.addView(progressBar, progressParams);
        TextView textView = new TextView(owner.getContext());
        textView.setTextColor(textColor);
        textView.setTextSize(13F);
        textView.setGravity(Gravity.CENTER);
        // The spinner is child 0 and the text is child 1, and onBindViewHolder finds them by these
        // indexes, so the order of the addView calls must stay.
        frameLayout.addView(textView, new FrameLayout.LayoutParams(-1, -1));
        return new EquipmentViewHolder(frameLayout);
    }

    @Override
    public final int getItemCount() {
        // The row exists only when contentVisible is false and there is either an in-list load
        // (loading with indicatorHidden false) or an error, so a load under pull-to-refresh gives
        // 0 rows.
        return (owner.contentVisible || (!(owner.loading && !owner.indicatorHidden) && owner.errorMessage == null)) ? 0 : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frameLayout = (FrameLayout) holder.itemView;
        frameLayout.getChildAt(0).setVisibility(owner.loading ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) frameLayout.getChildAt(1);
        // When not loading, the row exists only with an error set, so this text appears only after
        // a failed load.
        textView.setVisibility(owner.loading ? View.GONE : View.VISIBLE);
        textView.setText("加载失败，点击重试");
        textView.setOnClickListener(new ClickHandler(owner, (byte) 1));
    }
}
