/*
 * Draws a download row's progress as a pill. The whole width is filled with the theme dpScale
 * color at alpha 28, then the full color covers the holder's progress percent.
 */
package app.appversions;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import app.theme.ColorUtils;

public final class DownloadProgressView extends View
{
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final AppDownloadsActivity ctx;
	public final AppDownloadViewHolder taskVH;

	public DownloadProgressView(AppDownloadsActivity ctx, AppDownloadViewHolder taskVH)
	{
		super(ctx);
		this.ctx = ctx;
		this.taskVH = taskVH;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// Half the height gives fully round ends. For example, progress 40 on a 200px-wide view
		// fills 80px.
		float cornerRadius = getHeight() / 2f;
		paint.setColor(ColorUtils.withAlpha(ctx.ui.dpScale, 28));
		canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);
		paint.setColor(ctx.ui.dpScale);
		canvas.drawRoundRect(0, 0, getWidth() * taskVH.progress / 100f, getHeight(), cornerRadius, cornerRadius, paint);
	}
}
