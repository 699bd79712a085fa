/*
 * Builds a settings row laid out left to right: a title that fills the free width, a container, a
 * dimmed value text and an arrow. The row starts hidden. While attached to a window, it registers
 * its SwitchingLambda with UpdateChecker.pendingListeners and calls it at once with the current
 * state; on detach it removes the lambda. Clicks go to a HomeMenuListener, and refresh starts an
 * update check.
 */
package app.appversions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.color.ColorUtils;
import app.flow.SwitchingLambda;
import app.auth.HomeMenuListener;
import app.shape3.CircleDrawable;
import app.theme.Dimens;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;

public final class SoftwareRowView extends LinearLayout {
	public final TextView title;
    public final LinearLayout container;
	public final TextView value;
	/**
	 * The same instance is added on attach and removed on detach, which is why a single field
	 * keeps it.
	 */
	public final SwitchingLambda clickHandler;

	public SoftwareRowView(galaxy context) {
		super(context);
        this.title = new TextView(context);
        this.container = new LinearLayout(context);
        this.value = new TextView(context);
        this.clickHandler = new SwitchingLambda(context, this, (byte) 19);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		// Starts hidden; the constructor never makes the row visible.
		this.setVisibility(View.GONE);
		int itemColor = context.getColor(R.color.Software_text);
		int cardBgColor = context.getColor(R.color.Software_CardBackground);
		ColorStateList rippleColor = ColorStateList.valueOf(
				ColorUtils.withAlpha(itemColor, 24));
        this.setBackground(new RippleDrawable(rippleColor, new CircleDrawable(cardBgColor),
				new CircleDrawable(-1)));
		this.setPadding(
				Dimens.dipToPx(17), Dimens.dipToPx(14),
				Dimens.dipToPx(17), Dimens.dipToPx(14));
		this.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.title.setTextSize(15f);
        this.title.setTextColor(itemColor);
		// A width of 0 with weight 1 lets the title take the leftover space, which pushes the
		// container, value and arrow to the end.
		this.addView(this.title, new LayoutParams(
				0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		this.addView(this.container, new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.value.setTextSize(14f);
        this.value.setTextColor(itemColor);
        this.value.setAlpha(0.6f);
		LayoutParams valueLp = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		valueLp.setMarginStart(Dimens.dipToPx(10));
        this.addView(this.value, valueLp);
		TextView arrow = new TextView(context);
		arrow.setText("›");
		arrow.setTextSize(21f);
		arrow.setTextColor(itemColor);
		arrow.setAlpha(0.5f);
		LayoutParams arrowLp = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		arrowLp.setMarginStart(Dimens.dipToPx(8));
        this.addView(arrow, arrowLp);
        this.setOnClickListener(new HomeMenuListener(context, (byte) 2));
	}

	public final void refresh() {
		Context ctx = this.getContext();
        if (ctx == null) throw null;
		// Runs the check with false, while the kind-2 refresh in DispatchCallback passes true.
		UpdateChecker.check(ctx, false);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
        Handler mainHandler = UpdateChecker.mainHandler;
		Context ctx = this.getContext();
		if (ctx == null) throw null;
        SwitchingLambda listener = this.clickHandler;
        if (listener == null) throw null;
        // Installed info is refreshed before the listener is registered. The listener is then
        // called with the current state, so the row shows it at once instead of waiting for the
        // next update.
        UpdateChecker.refreshInstalled(ctx);
        UpdateChecker.pendingListeners.add(listener);
        listener.invoke(UpdateChecker.state);
	}

	@Override
	public final void onDetachedFromWindow() {
        Handler mainHandler = UpdateChecker.mainHandler;
        SwitchingLambda listener = this.clickHandler;
        if (listener == null) throw null;
        // Removing the listener before super.onDetachedFromWindow stops UpdateChecker from calling
        // back into a row that has left the window.
        UpdateChecker.pendingListeners.remove(listener);
		super.onDetachedFromWindow();
	}
}
