/*
 * A clickable text span with two behaviours, chosen by which constructor set kind. Kind 0 draws in
 * the editor activity's theme dpScale color without an underline, and a click opens the platform
 * agreement page in WebViewActivity. Kind 1 keeps the default link look, and a click calls the
 * function held by the provider's dispatcher.
 */
package app.appversions;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;
import app.callbacks2.ActionDispatcher;
import app.ui.ThemeStyler;
import app.base.BaseActivity;
import kotlin.jvm.functions.Function0;
import provider.ActionProvider;

/**
 * kind 0：打开平台协议页面的链接；kind 1：点击时转交给 ActionProvider 的回调。
 */
public final class AgreementLinkSpan extends ClickableSpan
{
	public final byte kind;
	/**
	 * Holds an AppEditorActivity for kind 0 or an ActionProvider for kind 1. Both switches cast it
	 * unchecked, so it must match kind.
	 */
	public final Object target;

	public AgreementLinkSpan(AppEditorActivity activity)
	{
		this.kind = 0;
		this.target = activity;
	}

	public AgreementLinkSpan(ActionProvider listener)
	{
		this.kind = 1;
		this.target = listener;
	}

	@Override
	public void updateDrawState(TextPaint textPaint)
	{
		switch(kind)
		{
			case 0: {
				AppEditorActivity owner = (AppEditorActivity) target;
				ThemeStyler ui = owner.ui;
				textPaint.setColor(ui.dpScale);
				textPaint.setUnderlineText(false);
				break;
			}
			case 1:
			default:
				super.updateDrawState(textPaint);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(kind)
		{
			case 0:	{
				AppEditorActivity owner = (AppEditorActivity) target;
				// The launch context is the theme helper's context, cast to BaseActivity.
				Context activity = (BaseActivity) owner.ui.context;
				activity.startActivity(new Intent(activity, WebViewActivity.class)
						.putExtra("url", "https://portal.example/web/app_platform_agreement/")
						.putExtra("tablet_rotation", true));
				break;
			}
			default: {
				ActionDispatcher dispatcher = ((ActionProvider) target).getDispatcher();
				// If the dispatcher is null the click does nothing. Otherwise its target is run as
				// a no-argument function.
				if(dispatcher != null)
					((Function0) dispatcher.target).invoke();
				break;
			}
		}
	}
}
