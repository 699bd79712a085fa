/*
 * Consumes every long click by returning true, so no default handling follows.
 */
package app.webbridge;

import android.view.View;

/**
 * 消费长按事件，屏蔽 WebView 的默认长按行为（系统菜单/复制选择）。
 */
public final class LongClickConsumer implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
