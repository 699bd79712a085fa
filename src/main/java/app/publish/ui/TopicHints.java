/*
 * Holds a fixed set of Chinese writing-prompt strings, and adds layout change listeners to a grid
 * and a frame, but only on wide screens.
 */
package app.publish.ui;

import android.widget.FrameLayout;
import android.widget.GridLayout;

import app.login.LayoutChangeListener;
import app.ui3.ScreenSizes;

public abstract class TopicHints {

    public static final String[] hints = {"分享一件最近发生的小事", "聊聊此刻正在想什么", "记录一个值得记住的瞬间", "说说最近的新发现", "今天有什么想和大家分享？", "写下你的真实体验", "分享一点生活里的灵感", "讲讲最近让你开心的事"};

    public static void attachWideScreenListeners(GridLayout gridLayout, FrameLayout frameLayout) {
        // The test uses the configuration's smallest screen width in dp. Narrower screens get no
        // listeners.
        if (ScreenSizes.isWideScreen(gridLayout.getResources().getConfiguration().smallestScreenWidthDp)) {
            gridLayout.addOnLayoutChangeListener(new LayoutChangeListener(gridLayout, (byte) 5));
            frameLayout.addOnLayoutChangeListener(new LayoutChangeListener(frameLayout, (byte) 6));
        }
    }
}
