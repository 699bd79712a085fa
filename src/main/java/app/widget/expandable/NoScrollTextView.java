/*
 * A link text view that sets the vertical offset to 0 on every scrollTo call, keeping its text
 * pinned to the top.
 */
package app.widget.expandable;

import app.emoji2.AutoLinkTextView;

import android.content.Context;

/** 禁用纵向滚动的链接文本视图 */
public final class NoScrollTextView extends AutoLinkTextView {
  public NoScrollTextView(Context context) {
    super(context);
  }

  @Override
  public final void scrollTo(int x, int y) {
    super.scrollTo(x, 0); // 仅允许水平滚动
  }
}
