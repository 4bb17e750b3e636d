/*
 * Resolves the launch intent through the package manager and checks that it names LauncherActivity
 * by its full class name.
 */
package net.elrilin.live.wallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherIntentNamesTheLauncherActivity() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage reads the manifest's launcher entry, so this test guards that
        // entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("net.elrilin.live.wallpaper.ui.launcher.LauncherActivity", intent.getComponent().getClassName());
    }
}
