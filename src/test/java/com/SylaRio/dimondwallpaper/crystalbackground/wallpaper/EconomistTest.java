/*
 * Exercises the screen reached after a wallpaper is set. It checks the screen's config-driven
 * texts and ad gate, the entry that opens a store app or a web link, sharing and closing. Expected
 * texts and links are read from the same "naming" preferences the app uses, so no value is
 * repeated here. open() reaches the screen the way a user does, by setting a wallpaper in the
 * gallery.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EconomistTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("naming", 0);

    /** Sets the first wallpaper from the gallery and opens the screen that it starts. */
    economist open() {
        // Clicking bull on the gallery starts economist; that started intent is replayed so the
        // screen is built from what the gallery sent, extras included.
        trustees gallery = Robolectric.buildActivity(trustees.class).setup().get();
        gallery.findViewById(R.id.bull).performClick();
        return Robolectric.buildActivity(economist.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
    }

    String text(economist screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheConfigsTextsOnBlackAndRunsItsAdUnderTheGates() {
        // Nothing is asserted about this screen: its build must simply not throw.
        Robolectric.buildActivity(economist.class).setup(); // opens while no config is stored yet
        // Under the wood layout, the dining41 slot reads network admob, unit id unit, caps of 5
        // impressions and 2 clicks, hostility 0, verge 1, arena 101 and delay 0. These are the
        // same casa and reverted values TrusteesTest uses for an open gate, with king 1000 as the
        // stored version.
        prefs.edit().putString("writes", "{casa:1000,reverted:'-',dining41:'admob,unit,5,2,0,1,101,0'}")
                .putLong("king", 1000).commit();
        economist screen = open();
        assertEquals(prefs.getString("bernardino", ""), text(screen, R.id.bollywood));
        // Titles and captions are paired by index with the keys below: each title shows its own
        // key's text, and every caption shows the one shared lasting text.
        int[] titles = {R.id.credible, R.id.butte, R.id.gemstone, R.id.fife, R.id.minimize, R.id.mahabala, R.id.rough, R.id.recruit};
        int[] captions = {R.id.repetition, R.id.bankebihari, R.id.embrace, R.id.dealt, R.id.tiles, R.id.blogthis, R.id.apex, R.id.working};
        String[] keys = {"domino", "vietnam", "majestic", "bids", "prachetas", "wide", "metabolic", "suday"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(prefs.getString(keys[i], ""), text(screen, titles[i]));
            assertEquals(prefs.getString("lasting", ""), text(screen, captions[i]));
        }
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());
        String placement = prefs.getString("extending", "");
        // One impression today for the placement named by extending is the single ad this open
        // showed, at once since its delay is 0.
        assertEquals(1, linda.impressionsToday(screen, placement));

        // With supervisor set to 1, a fresh screen shows no ad, so today's count stays at 1.
        prefs.edit().putLong("supervisor", 1).commit();
        Robolectric.buildActivity(economist.class).setup();
        assertEquals(1, linda.impressionsToday(screen, placement));
    }

    @Test
    public void tappingAnEntryOpensItsIdInTheStoreAppOrElseAsAWebLink() {
        economist screen = open();
        // trust changes after the screen opened, so the click has to read it at click time rather
        // than at creation.
        prefs.edit().putString("trust", "changed").commit();
        // While no app resolves the store link, the click falls back to a plain web view intent
        // that names no component.
        screen.findViewById(R.id.natives).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(prefs.getString("deeper", "") + "changed"), web.getData());
        assertNull(web.getComponent());

        // Registering an activity for the store link makes it resolvable; the click then targets
        // that package's Store activity by explicit component, keeping the same data.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("dalbhya", "") + "changed"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = prefs.getString("accountant", "");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, store);
        screen.findViewById(R.id.natives).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName(prefs.getString("accountant", ""), "Store"), opened.getComponent());
        assertEquals(view.getData(), opened.getData());
    }

    @Test
    public void shareMenuSendsThisAppsWebLink() {
        economist screen = open();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent send = shadowOf(screen).getNextStartedActivity();
        // The shared text is the web link prefix deeper followed by this package name, sent with
        // the type stored under cans.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(prefs.getString("deeper", "") + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(prefs.getString("cans", ""), send.getType());
    }

    @Test
    public void tookClosesTheScreen() {
        economist screen = open();
        // A click on took is enough to leave the screen finishing.
        screen.findViewById(R.id.took).performClick();
        assertTrue(screen.isFinishing());
    }
}
