/*
 * Shows a screen built from the "naming" SharedPreferences: eight entries whose texts come from
 * stored keys and whose images open links through carnegie, a close button, and a share item in
 * the options menu. onCreate must run first, because it fills the fields that carnegie and
 * onOptionsItemSelected read later. It then decodes the "writes" JSON into camcorders and builds a
 * wood from its dining41. It calls linda.setNetwork and linda.loadSecondary only when five checks
 * pass. Activity results go to linda.handleResult.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class economist extends Activity {


    /**
     * These are filled once in onCreate from the "naming" preferences. carnegie and the share item
     * read viewUriPrefix, packageName, shareText and shareType, so neither may run before onCreate
     * has set them.
     */
    String sentinel, shareText, adKey, nixon, viewUriPrefix, packageName, shareType, shareLabel, guide,
            emptyString;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * It has the (View) signature that Android requires of a click handler named in a layout's
     * onClick attribute, and it only finishes the activity, as the took button does.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.angelo);
        Button took = (Button) findViewById(R.id.took);
        took.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prefs = getSharedPreferences("naming", MODE_PRIVATE);
        // Each key below falls back to emptyString, so an absent key yields "" rather than null.
        emptyString = "";
        sentinel = prefs.getString("radhavallabh", emptyString);
        adKey = prefs.getString("extending", emptyString);
        viewUriPrefix = prefs.getString("dalbhya", emptyString);
        shareText = prefs.getString("deeper", emptyString);
        shareLabel = prefs.getString("cooke", emptyString);
        nixon = prefs.getString("entirety", emptyString);
        packageName = prefs.getString("accountant", emptyString);
        shareType = prefs.getString("cans", emptyString);
        guide = prefs.getString("eater", emptyString);
        String bulunun = emptyString;
        // Copies the value read from "radhavallabh" into the key "sentinel" in the same file.
        // apply writes asynchronously, so onCreate does not wait for the disk.
        getSharedPreferences("naming", MODE_PRIVATE)
                .edit()
                .putString("sentinel", sentinel)
                .apply();
        // bollywood gets one text of its own. From credible on, eight blocks repeat one pattern: a
        // TextView from its own key, an ImageView that opens a link, and a second TextView that
        // always shows the "lasting" value.
        TextView det2 = (TextView) findViewById(R.id.bollywood);
        String who = emptyString;
        det2.setText(prefs.getString("bernardino", who));
        det2 = (TextView) findViewById(R.id.credible);
        det2.setText(prefs.getString("domino", who));
        ImageView goVr = (ImageView) findViewById(R.id.natives);
        det2 = (TextView) findViewById(R.id.repetition);
        det2.setText(prefs.getString("lasting", bulunun));
        // The link key is read when the image is tapped, not here, so a value stored after
        // onCreate still applies. An absent "trust" key passes "", and carnegie's URI is then
        // viewUriPrefix alone.
        goVr.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                carnegie(economist.this,
                        prefs.getString("trust", emptyString));
            }
        });
        det2 = (TextView) findViewById(R.id.butte);
        det2.setText(prefs.getString("vietnam", who));
        goVr = (ImageView) findViewById(R.id.idaho);
        det2 = (TextView) findViewById(R.id.bankebihari);
        det2.setText(prefs.getString("lasting", bulunun));
        goVr.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                carnegie(economist.this,
                        prefs.getString("spoke", emptyString));
            }
        });
        det2 = (TextView) findViewById(R.id.gemstone);
        det2.setText(prefs.getString("majestic", who));
        goVr = (ImageView) findViewById(R.id.exist);
        det2 = (TextView) findViewById(R.id.embrace);
        det2.setText(prefs.getString("lasting", bulunun));
        goVr.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                carnegie(economist.this,
                        prefs.getString("rockport", emptyString));
            }
        });
        det2 = (TextView) findViewById(R.id.fife);
        det2.setText(prefs.getString("bids", who));
        goVr = (ImageView) findViewById(R.id.unfamiliar);
        det2 = (TextView) findViewById(R.id.dealt);
        det2.setText(prefs.getString("lasting", bulunun));
        goVr.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                carnegie(economist.this,
                        prefs.getString("pontiac", emptyString));
            }
        });
        det2 = (TextView) findViewById(R.id.minimize);
        det2.setText(prefs.getString("prachetas", who));
        goVr = (ImageView) findViewById(R.id.mike);
        det2 = (TextView) findViewById(R.id.tiles);
        det2.setText(prefs.getString("lasting", bulunun));
        goVr.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                carnegie(economist.this,
                        prefs.getString("eyes", emptyString));
            }
        });
        det2 = (TextView) findViewById(R.id.mahabala);
        det2.setText(prefs.getString("wide", who));
        goVr = (ImageView) findViewById(R.id.collar);
        det2 = (TextView) findViewById(R.id.blogthis);
        det2.setText(prefs.getString("lasting", bulunun));
        goVr.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                carnegie(economist.this,
                        prefs.getString("decals", emptyString));
            }
        });
        det2 = (TextView) findViewById(R.id.rough);
        det2.setText(prefs.getString("metabolic", who));
        goVr = (ImageView) findViewById(R.id.audiobooks);
        det2 = (TextView) findViewById(R.id.apex);
        det2.setText(prefs.getString("lasting", bulunun));
        goVr.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                carnegie(economist.this,
                        prefs.getString("carter", emptyString));
            }
        });
        det2 = (TextView) findViewById(R.id.recruit);
        det2.setText(prefs.getString("suday", who));
        goVr = (ImageView) findViewById(R.id.virginia);
        det2 = (TextView) findViewById(R.id.working);
        det2.setText(prefs.getString("lasting", bulunun));
        goVr.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                carnegie(economist.this,
                        prefs.getString("artificial", emptyString));
            }
        });


        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLL);
        mainLayout.setBackgroundColor(Color.rgb(0, 0, 0));
        // The "writes" JSON is parsed into camcorders; while it is not stored yet Gson gives null
        // and an empty config is used. A null dining41 is replaced with "" before wood is built
        // from it.
        String configStr = prefs.getString("writes", bulunun);
        Gson gson = new Gson();
        camcorders config = gson.fromJson(configStr, camcorders.class);
        if (config == null) config = new camcorders();
        if (config.dining41 == null) config.dining41 = "";

        linda.loadSettings(this);

        // wood1 supplies the limits and ad values used below. Worked case: if wood1.maxImpressions
        // is 3 and linda.impressionsToday returns 3, the first test is 3 < 3, which is false, and
        // nothing loads. A missing "peptides" reads false and also blocks the load, while a
        // missing "supervisor" reads 0 and passes.
        wood wood1 = new wood(config.dining41);

        // All five conditions must hold. Because && stops at the first false one, isDue only
        // runs after both counts, the "supervisor" value (must be below 1) and the "peptides" flag
        // have passed.
        if (linda.impressionsToday(this, adKey) < wood1.maxImpressions
                && linda.clicksToday(this, adKey) < wood1.maxClicks
                && prefs.getLong("supervisor", 0) < 1
                && prefs.getBoolean("peptides", false)
                && linda.isDue(this, adKey, wood1.hostility, wood1.verge, wood1.arena)
                ) {
            // setNetwork comes before loadSecondary. adKey is the same key passed to the count
            // checks and isDue above, and unitId and delayMs come from the same wood1.
            linda.setNetwork(wood1.network);
            linda.loadSecondary(wood1.unitId, this, wood1.delayMs, adKey);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.somnath, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The shared text is shareText followed by this app's package name; for example,
            // shareText "s/" and package "a.b" give "s/a.b". The MIME type is the stored "cans"
            // value, and the intent is started directly without a chooser.
            case R.id.action_share:
                Intent shareintent = new Intent();
                shareintent.setAction(Intent.ACTION_SEND);
                shareintent.putExtra(Intent.EXTRA_TEXT, shareText + getPackageName());
                shareintent.setType(shareType);
                startActivity(shareintent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Both lifecycle overrides only call super, and no state is saved or restored in them.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the link in the preferred app if installed, otherwise falls back to a generic view intent.
    public void carnegie(Context context, String id) {
        // The URI is viewUriPrefix plus id; for example, prefix "p/" and id "7" give "p/7".
        // queryIntentActivities returns the installed activities able to view it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewUriPrefix + id));
        boolean linkOpened = false;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infoList) {
            // Only an activity from the stored packageName is taken, and break keeps the first
            // such match. If packageName is "", no installed app matches and the fallback below
            // runs.
            if (info.activityInfo
                    .applicationInfo
                    .packageName
                    .equals(packageName)
                    ) {

                ActivityInfo actInfo = info.activityInfo;
                ActivityInfo activityInfo1 = actInfo;
                ComponentName name = new ComponentName(actInfo.applicationInfo.packageName,
                        activityInfo1.name);
                // NEW_TASK is required when context is not an Activity. RESET_TASK_IF_NEEDED and
                // CLEAR_TOP bring back an existing task of that app and clear the activities above
                // the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setComponent makes the intent explicit, so the matched activity opens directly
                // and no chooser appears.
                intent.setComponent(name);
                context.startActivity(intent);
                linkOpened = true;
                break;
            }
        }


        // The fallback URI uses shareText rather than viewUriPrefix as its prefix, so when id
        // equals this app's package name it is the same string the share item builds.
        if (!linkOpened) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareText + id)));

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed straight to linda.handleResult, and super is not called.
        linda.handleResult(requestCode, resultCode, data);
    }
}
