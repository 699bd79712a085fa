/*
 * An ImageButton whose touch dispatch consults its own ScaleTouchListener first. When that
 * listener returns true, the event is consumed there and the normal ImageButton dispatch,
 * including any click listener, never receives it.
 */
package app.largetitle;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

// 触摸事件先交给 ScaleTouchListener 处理
@SuppressLint("ViewConstructor")
public final class TouchInterceptButton extends ImageButton {

    public final ScaleTouchListener touchHandler = new ScaleTouchListener(this, false);

    public TouchInterceptButton(AppCompatActivity activity) { super(activity); }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchHandler.onTouch(this, event)) return true;
        return super.dispatchTouchEvent(event);
    }
}
