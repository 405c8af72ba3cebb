/*
 * Covers the gallery screen trustees: selecting and decoding a wallpaper, and setting, saving and
 * sharing it. It also covers syncing the ad config with a Firebase node, and the gates that decide
 * whether ads load at start, while scrolling and on coming back. Tests store a config as Gson JSON
 * under writes, with its version under king, and then build the screen. Results are read back from
 * the "naming" preferences, the WallpaperManager, Downloads, the cache and the remote node.
 * Several tests call start() first so the app fills the preferences they then read.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.ImageView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TrusteesTest {
    /**
     * Under the wood layout: network admob, unit id unit, 5 impressions and 2 clicks a day,
     * hostility 0, verge 1, arena 101 and delay 0.
     */
    static final String AD = "admob,unit,5,2,0,1,101,0";
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("naming", 0);

    /** A local config whose casa keeps the start's gate open (casa 1000) or shut (casa 0). */
    static camcorders slots(long casa, String dining21, String dining22) {
        // cracked 20 and emacs 3 drive the scroll ad, which shows after cracked + 5 views and then
        // again past emacs more. dining21 is the slot loaded at start and dining22 the one
        // preloaded for scrolling.
        camcorders config = new camcorders();
        config.casa = casa;
        config.cracked = 20;
        config.emacs = 3;
        config.reverted = "-";
        config.dining21 = dining21;
        config.dining22 = dining22;
        return config;
    }

    ActivityController<trustees> start(camcorders local, long version) {
        // commit writes synchronously, so the new screen's setup already reads this config and
        // version.
        prefs.edit().putString("writes", new Gson().toJson(local)).putLong("king", version).commit();
        return Robolectric.buildActivity(trustees.class).setup();
    }

    trustees start() {
        // Leaves the preferences as they are; on a test's first call this lets the app fill them.
        return Robolectric.buildActivity(trustees.class).setup().get();
    }

    Gallery select(trustees screen, int position) {
        Gallery gallery = screen.findViewById(R.id.datasheet);
        gallery.setSelection(position);
        // The main looper is idled so work the selection queued on the main thread runs before the
        // caller checks.
        shadowOf(getMainLooper()).idle();
        return gallery;
    }

    int wallpaperId(int position) {
        // Wallpaper names come from the allowed array and resolve to resource ids using the type
        // name stored under fronts.
        String name = app.getResources().getStringArray(R.array.allowed)[position];
        return app.getResources().getIdentifier(name, prefs.getString("fronts", ""), app.getPackageName());
    }

    Bitmap wallpaper(int position) {
        return BitmapFactory.decodeResource(app.getResources(), wallpaperId(position));
    }

    long impressions(trustees screen, String placementKey) {
        return linda.impressionsToday(screen, prefs.getString(placementKey, ""));
    }

    void online(boolean playServices) {
        // Reports a connected Wi-Fi network. With playServices the gms package is also installed,
        // which is what GoogleApiAvailability on this classpath checks before answering SUCCESS.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        if (playServices) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            shadowOf(app.getPackageManager()).installPackage(gms);
        }
    }

    DatabaseReference remote() {
        // The remote node's path joins the lucas and departures preferences.
        return FirebaseDatabase.getInstance().getReference(prefs.getString("lucas", "") + prefs.getString("departures", ""));
    }

    static <T> T read(DatabaseReference node, Class<T> type) {
        List<T> value = new ArrayList<>();
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value.add(snapshot.getValue(type));
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // get(0) throws unless the listener already ran inside addListenerForSingleValueEvent, so
        // this relies on the database delivering the value at once.
        return value.get(0);
    }

    @Test
    public void selectingShowsTheFullImageAndCancelsTheDecodeStillRunning() {
        // AsyncTask work is queued in decodes instead of running, so the test decides the order in
        // which decodes finish.
        List<Runnable> decodes = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        trustees screen = start();
        select(screen, 1);
        ImageView serve = screen.findViewById(R.id.serve);
        // The last queued decode is the current one. Running the earlier ones first and finding no
        // image shows their results were dropped once cancelled.
        Runnable last = decodes.remove(decodes.size() - 1);
        decodes.forEach(Runnable::run);
        shadowOf(getMainLooper()).idle();
        assertNull(serve.getDrawable());
        // Only the newest decode puts the full image of entry 1 on serve.
        last.run();
        shadowOf(getMainLooper()).idle();
        assertTrue(((BitmapDrawable) serve.getDrawable()).getBitmap().sameAs(wallpaper(1)));
    }

    @Test
    public void setAsWallpaperCountsItAndOpensEconomist() {
        trustees screen = start();
        select(screen, 2);
        // bull sets the selected image as the system wallpaper, counts classify and mailto once
        // each, copies benin into protection and starts economist.
        screen.findViewById(R.id.bull).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(set.sameAs(wallpaper(2)));
        assertEquals(1, prefs.getLong("classify", 0));
        assertEquals(1, prefs.getLong("mailto", 0));
        assertEquals(prefs.getString("benin", null), prefs.getString("protection", null));
        assertEquals(economist.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForStorageThenWritesTheImageToDownloadsAndRegistersIt() throws Exception {
        trustees screen = start();
        select(screen, 1);
        // The first tap only asks for storage permission: nothing reaches Downloads and displayed
        // stays 0.
        screen.findViewById(R.id.pendant).performClick();
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(downloads.exists() && downloads.list().length > 0);
        assertEquals(0, prefs.getLong("displayed", 0));
        // Clearing the started activities lets the final check see only what the save itself
        // starts.
        shadowOf(screen).clearNextStartedActivities();

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Result 0 is PERMISSION_GRANTED; the grant is also made in the shadow, so the second tap
        // finds the permission held.
        screen.onRequestPermissionsResult(0, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {0});
        screen.findViewById(R.id.pendant).performClick();
        File[] saved = downloads.listFiles();
        assertEquals(1, saved.length);
        // The saved file holds the raw resource bytes, not a re-encoded bitmap.
        assertArrayEquals(app.getResources().openRawResource(wallpaperId(1)).readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(1).getContentValues();
        assertEquals(saved[0].getAbsolutePath(), row.getAsString(prefs.getString("eater", "") + prefs.getString("stanley", "")));
        assertEquals(prefs.getString("pants", "") + "/*", row.getAsString(prefs.getString("pavement", "")));
        assertTrue(row.containsKey(prefs.getString("sigh", "")));
        // After the grant and the second tap, displayed and refuses both stand at 2, and
        // protection ends with the saved file's name.
        assertEquals(2, prefs.getLong("displayed", 0));
        assertEquals(2, prefs.getLong("refuses", 0));
        assertTrue(prefs.getString("protection", "").endsWith(saved[0].getName()));
        assertEquals(economist.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWritesAPngToTheCacheAndSendsItsContentUri() {
        trustees screen = start();
        select(screen, 2);
        screen.findViewById(R.id.pradyun).performClick();
        // Before the grant nothing is written to the cache folder named by spanish.
        assertFalse(new File(screen.getCacheDir(), prefs.getString("spanish", "")).exists());
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The permission result alone resumes the share; no second tap is made.
        screen.onRequestPermissionsResult(0, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {0});

        // The share writes a file whose pixels match entry 2. The chooser wraps a SEND whose
        // stream is that file's FileProvider uri under this package's authority, typed as the
        // resolver reports it.
        File file = new File(screen.getCacheDir(), prefs.getString("spanish", "")).listFiles()[0];
        assertTrue(BitmapFactory.decodeFile(file.getPath()).sameAs(wallpaper(2)));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName(), file);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(app.getContentResolver().getType(uri), send.getType());
    }

    @Test
    public void missingRemoteNodeIsSeededWithTheLocalDefaults() {
        start();
        String local = prefs.getString("writes", "");
        // setValue(null) removes the node, so the next online start with Play services finds it
        // missing.
        remote().setValue(null);
        online(true);
        // That start writes lola as the number held in outerwear and postfix as the local config,
        // and the local config is left unchanged.
        start();
        assertEquals(Long.valueOf(prefs.getString("outerwear", "")), read(remote().child("lola"), Long.class));
        assertEquals(local, new Gson().toJson(read(remote(), kosovo.class).postfix));
        assertEquals(local, prefs.getString("writes", ""));
    }

    /** Fills the preferences with a first start, then goes online with this remote version. */
    void remoteVersion(long version) {
        start();
        // The node pairs a version under lola with a config under postfix whose two slots hold AD.
        kosovo node = new kosovo();
        node.lola = version;
        node.postfix = slots(1000, AD, AD);
        remote().setValue(node);
        online(true);
    }

    @Test
    public void differentRemoteVersionReplacesTheLocalConfigAndDrivesTheAds() {
        remoteVersion(5);
        // Version 5 differs from the stored one, so the remote config and version replace the
        // local ones: its dining21 ad shows once and dining22 is preloaded.
        trustees screen = start();
        assertEquals(new Gson().toJson(slots(1000, AD, AD)), prefs.getString("writes", ""));
        assertEquals(5, prefs.getLong("king", 0));
        assertEquals(1, impressions(screen, "sushruta"));
        assertTrue(linda.allocation.isLoaded());
    }

    @Test
    public void remoteVersion999KeepsALocalConfigOfVersionOuterwearOrMore() {
        remoteVersion(999);
        String local = new Gson().toJson(slots(1000, "", ""));
        // A local config with empty slots at version outerwear survives a remote version of 999,
        // so the stored JSON still matches it.
        start(slots(1000, "", ""), Long.parseLong(prefs.getString("outerwear", "")));
        assertEquals(local, prefs.getString("writes", ""));
    }

    @Test
    public void withoutPlayServicesOrNetworkTheLocalConfigRunsFromVersionOuterwear() {
        start();
        long outerwear = Long.parseLong(prefs.getString("outerwear", ""));
        // online(false) gives a network but no gms package, so the start runs on the local config
        // and its dining21 ad shows once.
        online(false);
        trustees screen = start(slots(1000, AD, ""), outerwear).get();
        assertEquals(1, impressions(screen, "sushruta"));
        // With the network dropped as well, the local config still runs and adds a second
        // impression.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start(slots(1000, AD, ""), outerwear);
        assertEquals(2, impressions(screen, "sushruta"));
        // One version below outerwear, the local config does not run and the count stays 2.
        start(slots(1000, AD, ""), outerwear - 1);
        assertEquals(2, impressions(screen, "sushruta"));
    }

    @Test
    public void startGatesLoadTheAdsOnlyWhileCapsSupervisorAndPeptidesAllow() {
        // An open start records peptides true, shows dining21 once and preloads dining22.
        trustees screen = start(slots(1000, AD, AD), 1000).get();
        assertTrue(prefs.getBoolean("peptides", false));
        assertEquals(1, impressions(screen, "sushruta"));
        assertTrue(linda.allocation.isLoaded());

        // allocation is cleared so any later preload would show up as non-null.
        linda.allocation = null;
        // Each start below is shut by one gate. First supervisor 1, then a cap of 1 from
        // "admob,unit,1,2,0,1,101,0", which today's one impression already meets. Then a four-part
        // slot that wood leaves at zero, and finally casa 0, which also turns peptides false.
        prefs.edit().putLong("supervisor", 1).commit();
        start(slots(1000, AD, AD), 1000);
        prefs.edit().putLong("supervisor", 0).commit();
        start(slots(1000, AD.replace(",5,", ",1,"), ""), 1000);
        start(slots(1000, "admob,unit,5,2", ""), 1000);
        start(slots(0, AD, AD), 1000);
        assertFalse(prefs.getBoolean("peptides", true));
        assertEquals(1, impressions(screen, "sushruta"));
        assertNull(linda.allocation);
    }

    @Test
    public void revertedEqualToExtremeTurnsMessagesOnInsteadOfAds() {
        start();
        camcorders local = slots(1000, AD, AD);
        // The plain start() before this fills the preferences, so extreme can be read; reverted
        // equal to it turns shripad on and no ad is shown.
        local.reverted = prefs.getString("extreme", "");
        trustees screen = start(local, 1000).get();
        assertTrue(prefs.getBoolean("shripad", false));
        assertEquals(0, impressions(screen, "sushruta"));
    }

    @Test
    public void scrollingShowsThePreloadedAdPastCrackedPlusFiveThenPastEmacs() {
        ActivityController<trustees> controller = start(slots(1000, "", AD), 1000);
        trustees screen = controller.get();
        Gallery gallery = screen.findViewById(R.id.datasheet);
        Adapter adapter = gallery.getAdapter();
        // sweeping is reset so only the calls below count toward the scroll gate.
        screen.sweeping = 0;
        // With cracked 20, the 25 views up to cracked + 5 show nothing. The 26th shows the
        // preloaded dining22 ad, using it up.
        for (int i = 0; i < 25; i++) {
            adapter.getView(0, null, gallery);
        }
        assertEquals(0, impressions(screen, "xlibs"));
        adapter.getView(0, null, gallery);
        assertEquals(1, impressions(screen, "xlibs"));
        assertFalse(linda.allocation.isLoaded());

        // Pausing and resuming preloads the ad again; four more views, past emacs 3, show it a
        // second time.
        controller.pause().resume();
        for (int i = 0; i < 4; i++) {
            adapter.getView(0, null, gallery);
        }
        assertEquals(2, impressions(screen, "xlibs"));
    }

    @Test
    public void comingBackPreloadsTheAdAgainUnderTheSameGates() {
        ActivityController<trustees> controller = start(slots(1000, "", AD), 1000);
        // With allocation cleared and supervisor 1, a resume preloads nothing. With supervisor
        // back at 0, the next resume loads the ad.
        linda.allocation = null;
        prefs.edit().putLong("supervisor", 1).commit();
        controller.pause().resume();
        assertNull(linda.allocation);
        prefs.edit().putLong("supervisor", 0).commit();
        controller.pause().resume();
        assertTrue(linda.allocation.isLoaded());
    }
}
