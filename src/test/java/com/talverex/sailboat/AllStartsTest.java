package com.talverex.sailboat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllStartsTest {
    @Test
    public void all() throws Exception {
        stub.api.ApiServer.start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        for (ActivityInfo a : info.activities) {
            String only = System.getProperty("only", "");
            if (!only.isEmpty() && !a.name.endsWith(only)) continue;
            String r;
            try {
                Class<? extends Activity> type = Class.forName(a.name).asSubclass(Activity.class);
                Intent intent = new Intent().setClassName(app, a.name);
                Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                r = "OK";
            } catch (Throwable t) {
                Throwable c = t;
                StringBuilder sb = new StringBuilder(t.toString());
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith("com.talverex") || e.getClassName().startsWith("app.")) { sb.append(" @ ").append(e); break; }
                }
                r = sb.toString();
            }
            System.out.println("STARTS " + a.name + " :: " + r.replace('\n', ' '));
        }
    }
}
