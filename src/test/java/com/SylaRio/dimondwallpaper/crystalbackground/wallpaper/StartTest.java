/*
 * Checks that trustees, started from the package's launcher intent, lists one gallery entry for
 * each string in the zinc array.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Gallery;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsEveryWallpaper() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.SylaRio.dimondwallpaper.crystalbackground.wallpaper");
        trustees screen = Robolectric.buildActivity(trustees.class, launch).setup().get();
        Gallery gallery = screen.findViewById(R.id.datasheet);
        // The expected count comes from the resources, so adding or removing a wallpaper name
        // keeps this check in step.
        assertEquals(screen.getResources().getStringArray(R.array.zinc).length, gallery.getCount());
    }
}
