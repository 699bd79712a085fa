/*
 * Starts a cycle of search hints flipped between two text views. startHintCycle picks the hint
 * list and drops blank entries. If nothing is left it returns a DispatchTask; otherwise it builds
 * a TextFlipper, posts its start to the main thread and returns a TaskRunner around it.
 */
package app.galaxy.ui;

import app.adapter.MediaTaskRunnable;

import app.ui3.ListFactory;

import app.text.StringUtils;

import app.collections.ListUtils;

import app.camera.quirks.DispatchTask;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SearchHintAnimator {
    public static final List placeholderTexts = ListFactory.listOf(new String[]{"搜索帖子、话题或用户", "发现感兴趣的内容", "看看大家在聊什么", "找找最近的新鲜事"});

    public static Runnable startHintCycle(TextView firstView, TextView secondView, ArrayList hints, int mask) {
        List source;
        // bit 4 of the mask selects the default placeholder texts
        if ((mask & 4) != 0) {
            source = placeholderTexts;
        } else {
            source = hints;
        }
        firstView.getClass();
        secondView.getClass();
        source.getClass();
        ArrayList nonBlank = new ArrayList();
        Iterator it = source.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Every element is cast to String, so an entry that is not a String throws
            // ClassCastException.
            if (!StringUtils.isBlank((String) next)) {
                nonBlank.add(next);
            }
        }
        List unmodifiable = ListUtils.unmodifiable(ListUtils.copyOf(nonBlank));
        if (unmodifiable.isEmpty()) {
            return new DispatchTask((byte) 8);
        }
        // Posting through the main-looper handler means the posted start runs on the UI thread,
        // after this method has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        TextFlipper textFlipper = new TextFlipper(firstView, secondView, unmodifiable, new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f), handler);
        handler.post(new MediaTaskRunnable(textFlipper, firstView, secondView, unmodifiable, handler, (byte) 7));
        return new TaskRunner(textFlipper, (byte) 0);
    }
}
