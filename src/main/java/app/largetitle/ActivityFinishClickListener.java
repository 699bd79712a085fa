/*
 * Click handler that closes screens of the held activity: type 0 finishes only that activity, and
 * any other type finishes it along with the activities below it that share its affinity.
 */
package app.largetitle;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityFinishClickListener implements View.OnClickListener {

    public final byte type;
    public final AppCompatActivity activity;

    public ActivityFinishClickListener(AppCompatActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 只关闭当前页面,其他值关闭整个任务栈
        switch (type) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finishAffinity();
                return;
        }
    }
}
