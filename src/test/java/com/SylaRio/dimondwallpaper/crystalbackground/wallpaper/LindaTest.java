/*
 * Drives the static ad helper linda directly against a gallery screen. It covers per-day
 * impression and click counters keyed by placement, and the isDue frequency rule. It also covers
 * loading, preloading, showing and releasing on each network chosen by name, plus the message
 * gated by shripad. Finally it covers majordomo, the delay screen run before an ad. linda keeps
 * its state in static fields and network names come from the "naming" preferences, so tests that
 * show ads pick the network first.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;
import com.unity3d.ads.UnityAds;
import java.lang.reflect.Field;
import java.sql.Date;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LindaTest {
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("naming", 0);
    /**
     * Building the gallery screen for each test runs the app's first start, which fills the
     * preferences read below.
     */
    final trustees screen = Robolectric.buildActivity(trustees.class).setup().get();

    void network(String key) {
        linda.setNetwork(prefs.getString(key, ""));
    }

    /**
     * Gives the day part of the counter keys: java.sql.Date prints yyyy-mm-dd in the local time
     * zone, and removing the dashes leaves eight digits.
     */
    static String day(long millis) {
        return new Date(millis).toString().replace("-", "");
    }

    @Test
    public void showPrimaryAndShowSecondaryCountTodaysImpressionsForThePlacementAndUndercover() {
        network("tolerance");
        // A show with delay 0 counts at once, both for its placement and for the undercover
        // placement, so two shows give 2 on each.
        linda.preloadPrimary("unit", screen, "slot");
        linda.showPrimary(screen, 0, "slot");
        linda.showSecondary(screen, 0, "slot");
        assertEquals(2, linda.impressionsToday(screen, "slot"));
        assertEquals(2, linda.impressionsToday(screen, prefs.getString("undercover", "")));

        // Counter keys join a prefix, the eight-digit day and the placement. The two old keys
        // stored for yesterday read 0 today. extremely+today+slot holding 3 reads as 3 clicks, so
        // extremely is the click prefix.
        long now = System.currentTimeMillis();
        prefs.edit().putLong("dooyoo" + day(now - 86400000L) + "old", 4)
                .putLong("extremely" + day(now - 86400000L) + "old", 4)
                .putLong("extremely" + day(now) + "slot", 3).commit();
        assertEquals(0, linda.impressionsToday(screen, "old"));
        assertEquals(0, linda.clicksToday(screen, "old"));
        assertEquals(3, linda.clicksToday(screen, "slot"));
    }

    @Test
    public void isDueCountsEveryCallAndQualifiesPastHostilityEveryVergeBelowArena() {
        // pratul for the placement is 50. isDue counts every call in chop and answers yes only
        // when the count is past hostility and a multiple of verge, and pratul is below arena.
        prefs.edit().putLong("pratulslot", 50).commit();
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            answers.append(linda.isDue(screen, "slot", 2L, 3L, 51L) ? 'y' : 'n');
        }
        // With hostility 2, verge 3 and arena 51, only calls 3 and 6 are multiples of 3 past 2,
        // which gives nnynnyn.
        assertEquals("nnynnyn", answers.toString());
        // The eighth call is a multiple of verge 1 past hostility 0, yet pratul 50 is not below
        // arena 50, so it answers no; chop still counts it and reaches 8.
        assertFalse(linda.isDue(screen, "slot", 0L, 1L, 50L));
        assertEquals(8, prefs.getLong("chopslot", 0));
    }

    @Test
    public void eachNetworkLoadsShowsPreloadsAndReleasesItsAds() throws Exception {
        // other is a second activity, used to show that readiness and showing belong to the
        // activity that preloaded.
        Activity other = Robolectric.buildActivity(economist.class).setup().get();
        network("tolerance");
        linda.loadSecondary("unit", screen, 0L, "now");
        // loadSecondary with delay 0 loads and shows at once, counting one impression for now.
        assertEquals(1, linda.impressionsToday(screen, "now"));
        linda.preloadPrimary("unit", screen, "later");
        assertTrue(linda.isPrimaryReady(screen));
        // A screen other than the preloading one sees no ready ad, and showing through it neither
        // counts an impression nor uses up the preloaded ad.
        assertFalse(linda.isPrimaryReady(other));
        linda.showPrimary(other, 0, "later");
        assertEquals(0, linda.impressionsToday(screen, "later"));
        assertTrue(linda.allocation.isLoaded());
        // release drops the screen's preloaded ad, leaving allocation null.
        linda.release(screen);
        assertNull(linda.allocation);

        network("nabarun");
        linda.loadSecondary("unit", screen, 0L, "now");
        // fbInterstitialB is private, so it is read by reflection. loadAd on this InterstitialAd
        // marks it loaded and show() clears that, so "not loaded" means the ad was shown right
        // after loading.
        Field shownAtOnce = linda.class.getDeclaredField("fbInterstitialB");
        shownAtOnce.setAccessible(true);
        assertFalse(((com.facebook.ads.InterstitialAd) shownAtOnce.get(null)).isAdLoaded());
        linda.preloadPrimary("unit", screen, "later");
        assertTrue(linda.isPrimaryReady(screen));
        linda.release(screen);
        assertFalse(linda.isPrimaryReady(screen));

        network("concludes");
        // Unity ids take the form game#placement: the part after # is kept in mention for the
        // secondary ad and in nishad for the primary, so preloading the primary leaves mention
        // alone.
        linda.loadSecondary("game#now", screen, 0L, "now");
        assertEquals("now", linda.mention);
        assertTrue(UnityAds.isReady("now"));
        linda.preloadPrimary("game#later", screen, "later");
        assertEquals("later", linda.nishad);
        assertTrue(linda.isPrimaryReady(screen));
        assertEquals("now", linda.mention);
    }

    @Test
    public void unknownNetworkOrMalformedUnityIdShowsTheMessageOnlyWhileShripadIsOn() {
        // Each pass sets an unknown network, then loads a Unity id without #. The pass with
        // shripad false shows nothing, and the pass with it true shows one message per error, two
        // in all.
        for (boolean shripad : new boolean[] {false, true}) {
            prefs.edit().putBoolean("shripad", shripad).commit();
            linda.setNetwork("none");
            linda.preloadPrimary("unit", screen, "later");
            network("concludes");
            linda.loadSecondary("no placement", screen, 0L, "now");
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(prefs.getString("shubhankar", ""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isPrimaryReadyShowsTheUnknownNetworkMessageThroughTheCallingScreen() throws Exception {
        // appCtx is cleared by reflection, so the two messages, one from preloadPrimary and one
        // from isPrimaryReady, still appear without it.
        Field appCtx = linda.class.getDeclaredField("appCtx");
        appCtx.setAccessible(true);
        appCtx.set(null, null);
        prefs.edit().putBoolean("shripad", true).commit();
        linda.setNetwork("none");
        linda.preloadPrimary("unit", screen, "later");
        assertFalse(linda.isPrimaryReady(screen));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(prefs.getString("shubhankar", ""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void delayScreenShowsDuncanThenReturnsOkAndThePreloadedAdIsShown() {
        network("tolerance");
        linda.preloadPrimary("unit", screen, "later");
        // A delay above 0 starts majordomo for a result instead of showing at once; the ad is
        // shown only when that result comes back.
        linda.showPrimary(screen, 1500, "later");
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        majordomo delay = Robolectric.buildActivity(majordomo.class, started.intent).setup().get();
        TextView label = (TextView) ((ViewGroup) shadowOf(delay).getContentView()).getChildAt(0);
        assertEquals(prefs.getString("duncan", ""), label.getText().toString());

        // The 1500 ms delay falls between the two waits: after 1000 ms the delay screen is still
        // open, and after 2000 ms it has finished with RESULT_OK and an extra under the dean key.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(delay.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(delay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());
        Intent result = shadowOf(delay).getResultIntent();
        assertTrue(result.hasExtra(prefs.getString("dean", "")));
        // Handing that result back to the gallery screen shows the preloaded ad, so it is no
        // longer loaded, and sentinel now matches almanac.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertFalse(linda.allocation.isLoaded());
        assertEquals(prefs.getString("almanac", ""), prefs.getString("sentinel", ""));

        // The secondary path also goes through majordomo, but sets sentinel to the cincinnati
        // value instead.
        linda.showSecondary(screen, 1500, "now");
        assertEquals(majordomo.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(prefs.getString("cincinnati", ""), prefs.getString("sentinel", ""));

        // Without the extras the started intent carries, majordomo never finishes, even after an
        // hour.
        majordomo withoutExtras = Robolectric.buildActivity(majordomo.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        assertFalse(withoutExtras.isFinishing());
    }
}
