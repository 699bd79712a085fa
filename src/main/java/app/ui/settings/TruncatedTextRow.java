package app.ui.settings;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A LinearLayout showing truncated text with optional unlimited mode.
 * Use setRightTextView(TextView) and setRightTextUnlimited(boolean).
 */
public final class TruncatedTextRow extends LinearLayout {
	public TextView rightTextView;
	public String text;
	public boolean unlimited;

	public TruncatedTextRow(Context context) {
		super(context);
	}

	public final void setText(String input) {
		// Null is stored as an empty string, so refresh never sees null text.
		text = input != null ? input : "";
		refresh();
	}

	public final void refresh() {
		// Until a TextView is attached nothing is shown. setRightTextView calls refresh, so text
		// set earlier appears then.
		if (rightTextView == null) return;
		String shown = text;
		// Length is counted in code points so a surrogate pair is never split. For example, 25
		// code points show as 19 plus an ellipsis.
		if (!unlimited) {
			if (TextUtils.isEmpty(shown)) {
				shown = "";
			} else if (shown.codePointCount(0, shown.length()) > 19) {
				// Keep the first 19 code points and append an ellipsis
				shown = shown.subSequence(0, shown.offsetByCodePoints(0, 19)) + "\u2026";
			}
		}
		rightTextView.setText(shown);
	}

	public void setRightTextUnlimited(boolean enabled) {
		unlimited = enabled;
		refresh();
	}

	public void setRightTextView(TextView textView) {
		rightTextView = textView;
		refresh();
	}
}
