/*
 * Checks under Robolectric, with a plain Application as host, that the package manager's launch
 * intent for the app names MainActivity and that the application's declared theme is
 * R.style.Theme_Sailboat.
 */
package com.talverex.sailboat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The application class (materialColor) is not built yet: a plain Application hosts this test.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppManifestTest {

    @Test
    public void launcherIsMainActivityUnderTheAppTheme() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity carrying the MAIN and LAUNCHER filter in
        // the merged manifest; when none does it returns null, which the next assertion reports
        // before getComponent is called.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals("com.talverex.sailboat.MainActivity", launch.getComponent().getClassName());
        assertEquals(R.style.Theme_Sailboat, app.getApplicationInfo().theme);
    }
}
