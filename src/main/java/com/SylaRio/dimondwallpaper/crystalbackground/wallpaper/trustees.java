/*
 * Shows a gallery of bundled images with a full-size preview, and lets the user set the selected
 * image as wallpaper, save it to the downloads folder or share it. onCreate first copies key/value
 * pairs from an encoded raw resource into the "naming" preferences. Most strings and numbers used
 * later come from there. It then compares the locally stored config version with a version read
 * from Firebase and refreshes the local JSON config when needed, before applyConfig() runs.
 * applyConfig(), gallery scrolling and resumes all read that JSON and, when counters and
 * preference flags allow, ask linda to load or show actions for workout and jackie. Saving or
 * setting a wallpaper updates counters in the same preferences and then opens economist.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class trustees extends Activity
        implements
        AdapterView.OnItemSelectedListener,
        View.OnClickListener {

    /**
     * The bitmap shown in preview. denying recycles the previous one when it installs a new
     * decode.
     */
    private Bitmap previewBitmap;
    private ImageView preview;
    private Gallery gallery;
    /**
     * Resource IDs resolved from the "allowed" array. thumbIds comes from "zinc". Both are indexed
     * by gallery position.
     */
    private ArrayList<Integer> imageIds;
    private ArrayList<Integer> thumbIds;
    boolean cached;
    /**
     * Strings read from preferences in onCreate. They serve as preference key suffixes, file and
     * folder name parts, media store column names and dialog titles.
     */
    String monogram,poisoning,shakyasinha,gerard,daycare,guide,prescribed,typical,grand;
    String handler,separator,workout,insects,timer,achintya;
    String huda,dharendra,flexible,acintya,lean,subscribe;
    String jackie,noon,epoxy,dispersion,arabs;
    String though,dictionary,jyotirmoy,kalki,avikshit,shravankumar,starch;
    private denying decodeTask;

    String gorge,admit,fried;


    int breed;

    boolean suburb;
    boolean circles;

    /**
     * Counts getView calls since the last scroll-triggered showScrollAd(). It is reset in
     * setupGallery and after each firing.
     */
    int sweeping=0;
    camcorders infant;
    camcorders mLocalConfig;
    /**
     * Number of scroll-triggered firings in this create. While it is 0, getView uses the cracked
     * threshold, and afterwards it uses emacs.
     */
    long assessment;

    /**
     * mario holds the remote version read from the "lola" child, and marx holds the local version
     * stored under "king".
     */
    Long mario,marx;
    kosovo apnic;
    kosovo sensing;



    /**
     * Parsed from "outerwear". It is the exclusive upper bound for the random draws in onCreate
     * and is also passed as the PNG quality in shareImage.
     */
    int madanapal;
    String trilok;

    FirebaseDatabase spare;
    DatabaseReference editorials;


    /**
     * Counts onResume calls since the last onCreate.
     */
    long atkinson;
    /**
     * Random value from 1 to madanapal, drawn once per create. applyConfig compares it with the
     * config's casa.
     */
    long competence;
    long sheer;
    /**
     * Version number given to the default config when it is written locally or remotely.
     */
    long engaging;

    /**
     * Editor and preferences for the "naming" file. strokes is fetched again after each apply.
     */
    SharedPreferences.Editor chandramohan;
    SharedPreferences strokes;
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult does not check it.
     */
    int stools;
    camcorders telephony;
    kosovo ekakshara;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so that onResume counts resumes from this create. The first resume is then
        // recognised as the one that follows onCreate.
        atkinson=0;
        assessment=0;
        strokes = getSharedPreferences("naming", 0);
        chandramohan = strokes.edit();
        // Must run before the reads below, because every key read here is filled from the decoded
        // raw resource.
        loadConfig();

        // Empty string used as the default for missing preferences and as the "no stored JSON"
        // marker.
        fried= "";

        avikshit=strokes.getString("futures",fried);
        poisoning =strokes.getString("isaac",fried);


        daycare=strokes.getString("reusable",fried);
        kalki =strokes.getString("pdfs",fried);
        achintya=strokes.getString("covered",fried);
        handler =strokes.getString("determines",fried);
        workout=strokes.getString("sushruta",fried);
        jackie =strokes.getString("xlibs",fried);
        dharendra =strokes.getString("grim",fried);
        insects=strokes.getString("voodoo",fried);
        flexible=strokes.getString("crisis",fried);

        jyotirmoy =strokes.getString("radhavallabh",fried);
        lean =strokes.getString("extending",fried);
        shakyasinha=strokes.getString("gatwick",fried);
        admit=strokes.getString("lucas",fried);

        prescribed=strokes.getString("almanac",fried);
        timer=strokes.getString("cincinnati",fried);
        though=strokes.getString("extreme",fried);
        dictionary=strokes.getString("tuhinsurra",fried);
        subscribe=strokes.getString("indicator",fried);
        acintya=strokes.getString("pants",fried);
        typical=strokes.getString("spanish",fried);
        shravankumar=strokes.getString("karna",fried);
        guide =strokes.getString("eater",fried);
        huda =strokes.getString("vetrival",fried);
        separator =strokes.getString("devadas",fried);
        noon=strokes.getString("binder",fried);
        monogram=strokes.getString("shalt",fried);
        gerard=strokes.getString("stanley",fried);
        arabs =strokes.getString("sigh",fried);
        dispersion=strokes.getString("pavement",fried);
        poisoning =strokes.getString("isaac",fried);
        grand=strokes.getString("laundering",fried);
        gorge=strokes.getString("fronts",fried);
        epoxy =strokes.getString("kristin",fried);


        // engaging and madanapal both come from "outerwear", with the "futures" value as fallback.
        // A non-numeric value throws NumberFormatException here. Example: "outerwear" = "5" gives
        // engaging 5 and madanapal 5.
        engaging=Long.parseLong(strokes.getString("outerwear",avikshit));
        sheer=Long.parseLong(strokes.getString("users",avikshit));
        madanapal=Integer.parseInt(strokes.getString("outerwear",avikshit));
        try{
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            int version =pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sweeping=0;

            // linda's settings are loaded before any of its counters are read in applyConfig or
            // showScrollAd.
            linda.loadSettings(this);

        //random
        competence=new Random().nextInt(madanapal)+1;


        chandramohan=strokes.edit();
        chandramohan.putString("sentinel",handler);
        // "bulgarian" counts creates across sessions. The next three counters restart at zero on
        // every create.
        chandramohan.putLong("bulgarian",strokes.getLong("bulgarian",0)+1);
        chandramohan.putLong("classify",0);
        chandramohan.putLong("displayed",0);
        chandramohan.putLong("handling",0);
        int num=new Random().nextInt(madanapal)+1;
        // Each "pratul" key, suffixed with one of the names read above, gets a fresh random value
        // from 1 to madanapal on every create.
        chandramohan.putLong("pratul"+kalki,num);
        num=new Random().nextInt(madanapal)+1;
        chandramohan.putLong("pratul"+achintya,num);
        num=new Random().nextInt(madanapal)+1;
        chandramohan.putLong("pratul"+workout,num);
        num=new Random().nextInt(madanapal)+1;
        chandramohan.putLong("pratul"+jackie,num);
        num=new Random().nextInt(madanapal)+1;
        chandramohan.putLong("pratul"+insects,num);
        num=new Random().nextInt(madanapal)+1;
        chandramohan.putLong("pratul"+flexible,num);
        num=new Random().nextInt(madanapal)+1;
        chandramohan.putLong("pratul"+lean,num);
        num=new Random().nextInt(madanapal)+1;
        chandramohan.putLong("pratul"+shakyasinha,num);
        // Reset on every create. applyConfig may clear it for this session, and every gated action
        // below requires it to be true.
        chandramohan.putBoolean("peptides",true);

        // Reset on every create and set true only in applyConfig. While it is true, the failure
        // paths show their error messages as toasts.
        chandramohan.putBoolean("shripad",false);
        // "duncan" is refreshed from "areas" on every create.
        chandramohan.putString("duncan",strokes.getString("areas",fried));
        chandramohan.apply();

        strokes = getSharedPreferences("naming", 0);
        // The gallery is built before any network work, so the images show even when the config
        // steps below never complete.
        setupGallery();

        Gson gson = new Gson();
        // Locally stored config JSON. sensing pairs the parsed config with its stored version.
        String json = strokes.getString("writes", fried);
        sensing =new kosovo();



        marx=0L;
        // With no stored JSON, marx stays 0 and storeDefaultConfig() below seeds the local copy.
        if (json.equals(fried)) {
        } else {
            sensing.postfix = gson.fromJson(json, camcorders.class);
            marx=strokes.getLong("king",0);
            sensing.lola=marx;
        }

        // A zero version means there was no stored JSON or no "king" value. After seeding, marx
        // takes engaging, which matches the version storeDefaultConfig() writes.
        if(marx==0){
            storeDefaultConfig();
            marx=engaging;
        }



        if(isOnline())
        {


            try {


                if (playServicesAvailable(this)) {
                    mario=null;
                    spare = FirebaseDatabase.getInstance();
                    editorials = spare.getReference(admit+strokes.getString("departures",fried)).child("lola");

                    cached=false;
                    // Only the "lola" child is read here. fetchRemoteConfig() fetches the full node only
                    // when this remote version differs from the local one.
                    spare.getReference(admit+strokes.getString("departures",fried)).child("lola").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            cached=true;
                            // getValue returns null when the "lola" child does not exist on the
                            // server.
                            mario = snapshot.getValue(Long.class);
                            if(mario==null){
                                // Seeds the remote node with the default config and treats its
                                // version as engaging without waiting for the write.
                                writeDefaultRemoteConfig();
                                mario=engaging;
                            }


                            // Matching versions mean the local JSON is already current, so no full
                            // fetch is needed.
                            if(mario.longValue()==marx.longValue()){
                                applyConfig();
                            }else {
                                // A remote version of 999 accepts any local version at least
                                // engaging. Example: with engaging 5, a local version of 7 applies
                                // directly, but a local version of 3 triggers a fetch.
                                if(mario==999L&&marx>=engaging){
                                    applyConfig();
                                }else {
                                    fetchRemoteConfig();
                                }

                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError de) {
                            cached=true;
                if(getSharedPreferences("naming", 0).getBoolean("shripad",false)) {
                        Toast.makeText(trustees.this, de.getMessage(), Toast.LENGTH_LONG).show();}
                            // On failure the local copy is used only if its version reaches
                            // engaging. Otherwise applyConfig does not run for this create.
                            if(marx>=engaging){
                                applyConfig();
                            }

                        }
                    });

                }else {
                    // Play services are unavailable. The local copy is applied under the same
                    // version rule as the failure callback.
                    if(getSharedPreferences("naming", 0).getBoolean("shripad",false)) {
                    Toast.makeText(this, "approach", Toast.LENGTH_LONG).show();}
                    if(marx>=engaging){
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                // Any exception while setting up the Firebase read falls back to the same
                // local-version rule.
                if(getSharedPreferences("naming", 0).getBoolean("shripad",false)) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();}
                if(marx>=engaging){
                    applyConfig();
                }

            }




        }else {

            // Offline, no remote check happens and the local copy is applied only if its version
            // reaches engaging.
            if(marx>=engaging){
                applyConfig();
            }

        }



    }

    private void requestStoragePermissions() {
        // The result arrives in onRequestPermissionsResult, which uses breed to decide whether to
        // save or share.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, stools);

    }
    /**
     * Builds the same default config as storeDefaultConfig(), but writes it to the remote node with
     * version engaging instead of to preferences. The "prevailing", "alumni", "wellness" and
     * "household" entries must hold decimal numbers.
     */
    private void writeDefaultRemoteConfig(){
        // klaus starts at 0, and every dining field is empty, so wood parses an empty string for
        // both actions. reverted takes dictionary, which applyConfig compares with though.
        telephony=new camcorders();
        telephony.casa=Long.parseLong(strokes.getString("prevailing",fried));
        telephony.klaus=0;
        telephony.cracked=Long.parseLong(strokes.getString("alumni",fried));
        telephony.emacs=Long.parseLong(strokes.getString("wellness",fried));
        telephony.seem=Long.parseLong(strokes.getString("household",fried));
        telephony.milfhunter=strokes.getString("bigger",fried);
        telephony.lion=strokes.getString("exchanges",fried);
        telephony.harekrishna=strokes.getString("frequent",fried);
        telephony.reverted=dictionary;
        telephony.dining11=fried;
        telephony.dining12=fried;
        telephony.dining21=fried;
        telephony.dining22=fried;
        telephony.dining31=fried;
        telephony.dining32=fried;
        telephony.dining41=fried;
        telephony.dining42=fried;
        kosovo kosovo1=new kosovo();
        kosovo1.lola=engaging;
        kosovo1.postfix=telephony;

        // Writes the whole node, both version "lola" and config "postfix", under the key built
        // from admit and "departures".
        spare.getReference(admit+strokes.getString("departures",fried)).setValue(kosovo1);


    }
    /**
     * Stores the default config locally as JSON under "writes", with "king" set to engaging. The
     * numeric entries must meet the same requirements as in writeDefaultRemoteConfig().
     */
    private void storeDefaultConfig(){
        telephony=new camcorders();
        telephony.casa=Long.parseLong(strokes.getString("prevailing",fried));
        telephony.klaus=0;
        telephony.cracked=Long.parseLong(strokes.getString("alumni",fried));
        telephony.emacs=Long.parseLong(strokes.getString("wellness",fried));
        telephony.seem=Long.parseLong(strokes.getString("household",fried));
        telephony.milfhunter=strokes.getString("bigger",fried);
        telephony.lion=strokes.getString("exchanges",fried);
        telephony.harekrishna=strokes.getString("frequent",fried);
        telephony.reverted=dictionary;
        telephony.dining11=fried;
        telephony.dining12=fried;
        telephony.dining21=fried;
        telephony.dining22=fried;
        telephony.dining31=fried;
        telephony.dining32=fried;
        telephony.dining41=fried;
        telephony.dining42=fried;
        Gson gson = new Gson();
        String json = gson.toJson(telephony);
        chandramohan.putLong("king",engaging);
        chandramohan.putString("writes",json);
        chandramohan.apply();
        strokes=getSharedPreferences("naming", 0);


    }
    /**
     * Reads the whole remote node as a kosovo, whose lola is the version and postfix the config.
     * It then replaces the local JSON and version and applies them. Unlike the other failure
     * paths, onCancelled shows its toast without checking "shripad".
     */
    private void fetchRemoteConfig(){
        spare.getReference(admit+strokes.getString("departures",fried)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                apnic=null;
                apnic = snapshot.getValue(kosovo.class);
                // A null node leaves local state untouched, and applyConfig is not called.
                if (apnic != null) {
                    chandramohan=strokes.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(apnic.postfix);
                    chandramohan.putString("writes",json);
                    // Storing the remote version keeps the next create from refetching while the
                    // versions match.
                    chandramohan.putLong("king",apnic.lola);
                    chandramohan.apply();
                    strokes=getSharedPreferences("naming", 0);
                    applyConfig();
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError1) {
                Toast.makeText(trustees.this, "evan", Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Relies on "writes" holding JSON stored by storeDefaultConfig() or fetchRemoteConfig(), and reads it fresh
     * on each call.
     */
    private void applyConfig(){

        // Reading the JSON here rather than reusing sensing picks up whatever fetchRemoteConfig()
        // or storeDefaultConfig() wrote last.
        String ekakshara = strokes.getString("writes",fried);
        infant=new Gson().fromJson(ekakshara, camcorders.class);

        // Example: casa 30 and competence 45 clears "peptides", which blocks every gated action
        // for this session.
        if(competence>infant.casa){
            chandramohan.putBoolean("peptides",false);
            chandramohan.apply();
            strokes=getSharedPreferences("naming", 0);
        }


        // When reverted equals though, "shripad" is set, which turns on the failure toasts, and
        // both actions are skipped.
        if(infant.reverted.equals(though)){

            chandramohan.putBoolean("shripad",true);
            chandramohan.apply();
            strokes=getSharedPreferences("naming", 0);
        }else {
            // A null field becomes empty before parsing, so wood always receives a string.
            if(infant.dining21==null){
                infant.dining21=fried;
            }

            wood wood1 =new wood(infant.dining21);
            // Four conditions gate the action: impressions today below maxImpressions, clicks
            // today below maxClicks, "supervisor" below 1, and "peptides" true.
            if((linda.impressionsToday(this,workout)<wood1.maxImpressions&&(linda.clicksToday(this,workout)<wood1.maxClicks)&&(strokes.getLong("supervisor",0)<1)&&strokes.getBoolean("peptides",false))){
                // The action loads only when linda reports it due, according to the hostility,
                // verge and arena limits.
                if(linda.isDue(this,workout,wood1.hostility,wood1.verge,wood1.arena)){
                    linda.setNetwork(wood1.network);
                    linda.loadSecondary(wood1.unitId,this,wood1.delayMs,workout);
                }
            }

            if(infant.dining22==null){
                infant.dining22=fried;
            }
            wood wood2 =new wood(infant.dining22);

            // The jackie action is only preloaded here, with no isDue check. showScrollAd() and
            // onResume show or refresh it later.
            if((linda.impressionsToday(this,jackie)<wood2.maxImpressions&&(linda.clicksToday(this,jackie)<wood2.maxClicks)&&(strokes.getLong("supervisor",0)<1)&&strokes.getBoolean("peptides",false) )){
                linda.setNetwork(wood2.network);
                linda.preloadPrimary(wood2.unitId,this,jackie);
            }

        }



    }


    public boolean hasWritePermission() {
        int result0 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result0 == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }
    }

    /**
     * Static setters that let denying, which keeps its own reference to the activity, update the
     * preview state.
     */
    static void setPreviewBitmap(trustees activity, Bitmap bitmap) { activity.previewBitmap=bitmap; }

    static void setDecodeTask(trustees activity, trustees.denying task) { activity.decodeTask = task; }


    /**
     * Sets the selected image as wallpaper and then opens economist. An IOException skips both steps.
     */
    private void setAsWallpaper(int position) {
        try {
            Resources resources = getResources();
            // The gallery position indexes thumbIds, but here it indexes imageIds, so both lists
            // must hold the same images in the same order.
            InputStream inputStream = resources.openRawResource(imageIds.get(position));
            setWallpaper(inputStream);
            inputStream.close();
            // RESULT_OK goes back to any caller that started this activity for a result.
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("partition", e.getMessage());

        }
    }

    /**
     * Runs the jackie action from the gallery scroll counter. It needs the same four conditions as
     * applyConfig, plus linda's isDue and isPrimaryReady checks.
     */
    private void showScrollAd() {
        // The JSON is parsed again on each call, so a config refreshed after onCreate is used.
        infant=new Gson().fromJson(strokes.getString("writes",fried), camcorders.class);
        if(infant.dining22==null){
            infant.dining22=fried;
        }

        wood wood1 =new wood(infant.dining22);
        if((linda.impressionsToday(this,jackie)<wood1.maxImpressions&&(linda.clicksToday(this,jackie)<wood1.maxClicks)&&(strokes.getLong("supervisor",0)<1)&&strokes.getBoolean("peptides",false))){
            if(linda.isDue(this,jackie,wood1.hostility,wood1.verge,wood1.arena)){
               // The action is shown only when linda already holds a loaded one. Otherwise nothing
               // happens until the next preload.
               if(linda.isPrimaryReady(this)) {
                   linda.showPrimary(this,wood1.delayMs,jackie);
               }

            }

        }


    }
    /**
     * Resolves each name in both arrays to a resource ID of type gorge. Names that resolve to 0
     * are skipped, so a list can end up shorter than its array, which shifts the positions that
     * follow.
     */
    private void collectIds(Resources resources,String thePackage,int rscAllowedId,int rscZincId) {
        String[] rscAllowed = resources.getStringArray(rscAllowedId);
        for( String birthday:rscAllowed) {
            int identifier=resources.getIdentifier(birthday, gorge, thePackage);
            if (identifier != 0) {
                imageIds.add(identifier);

            }
        }
        rscAllowed = resources.getStringArray(rscZincId);
        for(String birthday:rscAllowed) {
            int identifier=resources.getIdentifier(birthday, gorge, thePackage);
            if (identifier != 0) {
                thumbIds.add(identifier);

            }
        }
    }

    private void loadIds() {
        // 24 is only the starting capacity, and the lists grow as needed.
        thumbIds = new ArrayList<>(24);
        imageIds = new ArrayList<>(24);
        collectIds(getResources(), getApplication().getPackageName(), R.array.allowed, R.array.zinc);
    }

    /**
     * Records a wallpaper set in the counters and opens economist.
     */
    public void onWallpaperSet() {

        // "classify" restarts at zero each create, while "mailto" keeps a running total.
        // "protection" takes the value of "benin".
        chandramohan=strokes.edit();
        chandramohan.putString("protection",strokes.getString("benin",fried));
        chandramohan.putLong("classify",strokes.getLong("classify",0)+1);
        chandramohan.putLong("mailto",strokes.getLong("mailto",0)+1);
        chandramohan.apply();
        strokes = getSharedPreferences("naming", 0);
        Intent launchNextActivity;
        launchNextActivity = new Intent(trustees.this, economist.class);
        startActivity(launchNextActivity);
    }

    /**
     * Records a save and opens economist. "protection" is built from the same parts as the saved file
     * name.
     */
    public void onImageSaved() {

        chandramohan=strokes.edit();
        // "displayed" restarts at zero each create, while "refuses" keeps a running total.
        chandramohan.putString("protection",strokes.getString("hitler",fried)+strokes.getString("means",fried)+guide+trilok+shravankumar+monogram);
        chandramohan.putLong("displayed",strokes.getLong("displayed",0)+1);
        chandramohan.putLong("refuses",strokes.getLong("refuses",0)+1);
        chandramohan.apply();

        strokes = getSharedPreferences("naming", 0);
        Intent launchNextActivity;
        launchNextActivity = new Intent(trustees.this, economist.class);
        startActivity(launchNextActivity);

    }

    public void onClick(View view) {
        // bull sets the wallpaper, pendant saves and pradyun shares. From API 23 on, save and
        // share first need the runtime storage permission, and breed records which action to
        // resume once it is granted.
        switch (view.getId()) {
            case R.id.bull:
                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.pendant:
                if (Build.VERSION.SDK_INT >= 23) {

                    if (hasWritePermission()) {
                        if (saveImage(gallery.getSelectedItemPosition()))
                            onImageSaved();
                    }else {
                        breed=1;
                        requestStoragePermissions();
                    }
                }else {
                    if (saveImage(gallery.getSelectedItemPosition()))
                        onImageSaved();
                }
                break;
            case R.id.pradyun:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasWritePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    }else {
                        breed=2;
                        requestStoragePermissions();
                    }
                }else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;

            default:
                break;
        }
    }
    private void shareImage(int position) {
        // The full-size image is decoded once and written as PNG into a cache subfolder named by
        // typical. A failed write is only logged, and sharing still goes ahead with whatever file
        // is there.
        InputStream raw = getResources().openRawResource(imageIds.get(position));
        Bitmap icon = BitmapFactory.decodeStream(raw);
        try {
            raw.close();
            File mydir = new File(getCacheDir(), typical);
            mydir.mkdirs();
            // Concatenated path. It matches the file shared below only when separator supplies the
            // separator between the directory and the name.
            FileOutputStream fos = new FileOutputStream(mydir + separator + acintya + shravankumar + noon);
            // PNG is lossless, so the quality argument has no effect on the output.
            icon.compress(Bitmap.CompressFormat.PNG, madanapal, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File newFile = new File(getCacheDir(), typical);
        Uri contentUri = null;
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // cache folder. Otherwise getUriForFile throws IllegalArgumentException.
        contentUri = FileProvider.getUriForFile(this, "com.SylaRio.dimondwallpaper.crystalbackground.wallpaper", new File(newFile, acintya + shravankumar + noon));

        if (contentUri != null) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI only.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The MIME type comes from the provider, which derives it from the file's extension.
            String type = getContentResolver().getType(contentUri);
            shareIntent.setDataAndType(contentUri, type);

            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            // epoxy is the chooser title.
            startActivity(Intent.createChooser(shareIntent, epoxy));
        }
    }

    @Override
    protected void onDestroy() {
        // linda releases its resources before the activity is torn down.
        linda.release(this);
        super.onDestroy();
        // Cancels an unfinished preview decode so it does not post into a destroyed activity.
        if ((decodeTask != null) && (decodeTask.getStatus() != AsyncTask.Status.FINISHED)) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }

    /**
     * Decodes one full-size image off the main thread and installs it in the preview. jignesh is
     * the owning activity, and realize carries the decode options and the cancel flag.
     */
    class denying extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options realize;
        trustees jignesh;

        denying(trustees jignesh) {
            this.jignesh =jignesh;
            realize = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour depth, and dithering is off for the decode itself. The
            // drawable enables dithering afterwards.
            realize.inDither = false;
            realize.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode already inside BitmapFactory. onPostExecute then sees
         * mCancel and recycles any bitmap that still arrives.
         */
        void financed() {
            realize.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(jignesh.getResources(), jignesh.imageIds.get(params[0]), realize);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // A result arrives only if neither the task nor the decode was cancelled. The old
            // preview bitmap is recycled before the new one is set, to free its memory.
            if (!isCancelled() && !realize.mCancel) {
                if (jignesh.previewBitmap != null)
                    jignesh.previewBitmap.recycle();
                final ImageView view = jignesh.preview;
                view.setImageBitmap(result);
                setPreviewBitmap(jignesh, result);

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();
                // Clearing the reference tells onItemSelected that no decode is pending.
                setDecodeTask(jignesh, null);

            } else {
                // A cancelled result is recycled straight away, because nothing displays it.
                result.recycle();
            }
        }


    }

    /**
     * Feeds thumbIds to the gallery. Items and IDs are simply positions.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater dwarakaa;
        trustees jignesh;

        ImageAdapter(trustees jignesh) {
            this.jignesh = jignesh;
            dwarakaa = jignesh.getLayoutInflater();
        }

        public int getCount() {
            return jignesh.thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * sweeping counts getView calls. The first showScrollAd() fires once the count exceeds cracked
         * plus 5, and later ones once it exceeds emacs. Each firing resets the count. Example:
         * with cracked 10, it fires on the 16th call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            sweeping++;
            // getView calls come from the gallery as it scrolls, so these counters track
            // scrolling.
            infant=new Gson().fromJson(strokes.getString("writes",fried), camcorders.class);

            if(infant!=null){

                if(assessment==0){
                if(jignesh.sweeping-5>infant.cracked) {
                    jignesh.showScrollAd();
                    jignesh.sweeping =0;
                    // assessment is reset only in onCreate, so only the first firing after each
                    // create uses the cracked threshold.
                    assessment++;
                }}else{
                    if(jignesh.sweeping>infant.emacs) {
                        jignesh.showScrollAd();
                        jignesh.sweeping=0;
                        assessment++;
                    }

                }

            }

            ImageView picture;
            // A recycled view is reused and only its image is replaced.
            if (convertView == null) {
                picture = (ImageView) dwarakaa.inflate(R.layout.afghan, parent, false);
            } else {
                picture = (ImageView) convertView;
            }
            int rscId = jignesh.thumbIds.get(position);
            picture.setImageResource(rscId);
            Drawable d = picture.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                Log.e("dasmaya", String.format("wicked", rscId, position));
            }

            return picture;
        }
    }

    /**
     * Any decode still running is cancelled first, so only the latest selection reaches the
     * preview. circles, false by default, blocks new decodes when true.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        if ((decodeTask != null) && (decodeTask.getStatus() != AsyncTask.Status.FINISHED)) {
            decodeTask.financed();
        }
        if(!circles) {
            decodeTask = (denying)
                    new denying(this).execute(position);
        }

    }

    public void onNothingSelected(AdapterView parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        strokes = getSharedPreferences("naming", 0);
        atkinson+=1;
        boolean ext=false;
        // The first resume follows onCreate and is skipped. Later resumes retry the jackie action
        // under the same four conditions as applyConfig.
        if(atkinson>1){
            // From the second resume onward ext is true, so the jackie action is refreshed.
            if(atkinson==2){
                ext=true;
            }
            if(atkinson>2){
                ext=true;
            }

            if(ext){
                // infant holds the config most recently parsed by applyConfig, showScrollAd or
                // getView.
                if(infant.dining22==null){
                    infant.dining22=fried;
                }
                wood wood1 =new wood(infant.dining22);
                if((linda.impressionsToday(this,jackie)<wood1.maxImpressions&&(linda.clicksToday(this,jackie)<wood1.maxClicks)&&(strokes.getLong("supervisor",0)<1)&&strokes.getBoolean("peptides",false))){
                    if(linda.isPrimaryReady(this)) {
                        // A loaded action for another name (devachandra) is released and replaced
                        // with one for jackie. A loaded jackie action is kept.
                        if(!linda.devachandra.equals(jackie)) {
                            linda.release(this);
                            linda.setNetwork(wood1.network);
                            linda.preloadPrimary(wood1.unitId,this,jackie);
                        }
                    }else {
                        linda.setNetwork(wood1.network);
                        linda.preloadPrimary(wood1.unitId,this,jackie);

                    }

                }

            }


            if(!ext){
                finish();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Only the first result is checked. breed is 1 after a save request and 2 after a share
        // request.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (breed==1){
                if (saveImage(gallery.getSelectedItemPosition()))
                    onImageSaved();
            }
            if(breed==2){
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to linda.
        linda.handleResult( requestCode,  resultCode,  data);
    }
    /**
     * Copies the image to the downloads folder. Returns false when the copy fails, so no save is
     * counted.
     */
    private boolean saveImage(int position) {
        Bitmap icon = BitmapFactory.decodeStream(getResources().openRawResource(imageIds.get(position)));
        // position indexes both imageIds and the "allowed" array, which line up only while every name
        // in that array resolved in collectIds(). The gallery shows thumbIds entries from "zinc", so
        // both arrays must list items in the same order.
        trilok =getResources().getStringArray(R.array.allowed)[position];
        // Built from the same parts as "protection" in onImageSaved, minus its "hitler" prefix.
        // separator must provide the path separator after the downloads folder.
        String path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+separator+strokes.getString("means", fried)+guide+trilok+shravankumar+monogram;
        File file = new File(path);
        // Resolving the name again gives the same resource as imageIds at this position only while
        // the lists line up.
        int id = getResources().getIdentifier(trilok, gorge, getPackageName());
        InputStream ins = getResources().openRawResource(id);
        try {
            copyFile(ins,file);
        } catch (IOException e) {
            e.printStackTrace();
            // false keeps onImageSaved from counting the save or opening economist.
            return false;
        }
        return true;
    }

    /**
     * Creates missing parent folders, copies in 1 KB chunks until read returns -1, closes both
     * streams and then registers the file with the media store.
     */
    public void copyFile(InputStream in, File dst) throws IOException {
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();
        dst.createNewFile();


        FileOutputStream out = new FileOutputStream(dst);
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        addToMediaStore(dst);
    }


    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(guide + gerard, file.getAbsolutePath());
        values.put(dispersion, acintya + "/*");
        values.put(arabs, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true if the folder already exists or was created, and false only when mkdirs fails.
     */
    public static boolean ensureFolder(String path) {
        File myFile = new File(path);
        if (!myFile.exists()) {
            if (!myFile.mkdirs()) {
                Log.e("tiger :: ", "folder");
                return false;
            }
        }
        return true;
    }


    /**
     * Any status other than SUCCESS, including ones the user could resolve, counts as unavailable.
     */
    public boolean playServicesAvailable(Context cct){
        GoogleApiAvailability googleApiAvailability =GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(cct);
        if(status != ConnectionResult.SUCCESS) {

            return false;
        }
        return true;
    }


    // decodes the bundled raw config and stores its key/value pairs in the preferences
    private String loadConfig() {
        BufferedReader reader = null;
        try {
            // For a raw resource, available() gives the full size, which sizes the buffer for a
            // single read.
            InputStream inputStream = getResources().openRawResource(R.raw.provincial);
            reader = new BufferedReader(new InputStreamReader(inputStream));

            //read file
            int size = inputStream.available();
            char[] buffer = new char[size];
            reader.read(buffer);
            reader.close();
            // The decode key is itself the hex output of xorEncode applied to two fixed strings.
            String xorKeyDecode = xorEncode(
                    "com.SylaRio.dimondwallpaper.crystalbackground.wallpapergoogle",
                    "repapllaw.dnuorgkcablatsyrc.repapllawdnomid.repapllaWlatsyrC.moc"
            );
            String str1 = new String(buffer);
            String output = xorDecode(str1,xorKeyDecode);

            chandramohan = strokes.edit();
            String[] sep=output.split("\n");
            for(int i=0;i<sep.length;i++){
                // Each line is split on double quotes, and its first two quoted parts become key
                // and value. Example: "k":"v" splits into "", k, : and v, giving length 4 and
                // storing k → v. Lines with fewer quoted parts are skipped.
                String[] split=sep[i].split("\"");
                if(split.length>3){
                    chandramohan.putString(split[1],split[3]);
                }
            }
            chandramohan.apply();
            strokes = getSharedPreferences("naming", 0);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
            // The return value is empty on every path and is ignored by onCreate.
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return "";
    }
    private void setupGallery(){
        sweeping=0;

        setContentView(R.layout.boutique);

        // loadIds() must run before the adapter is attached, because getCount reads thumbIds.
        loadIds();

        setContentView(R.layout.boutique);
        gallery = findViewById(R.id.datasheet);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection events fire only after a fling stops, so no decode starts for each image
        // passing by.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id. bull).setOnClickListener(this);
        findViewById(R.id.pendant).setOnClickListener(this);
        findViewById(R.id.pradyun).setOnClickListener(this);
        // The preview view that denying fills.
        preview = findViewById(R.id.serve);


    }




    /**
     * input must be an even-length string of hex digit pairs, or parsing throws. The key is
     * doubled until it holds at least one character per pair. Each pair is parsed in base 16 and
     * XORed with the key character at the pair index. Example: pair "03" with key character 'b'
     * (0x62) gives 0x61, 'a'.
     */
    private static String xorDecode(String input,String key) {
        StringBuilder output = new StringBuilder();

        while (key.length() < input.length() /2) {
            key +=key;
        }

        for (int i = 0; i < input.length(); i += 2) {
            int decimal = Integer.parseInt(input.substring(i, i + 2), 16) ;
            output.append(Character.toString((char) (decimal ^ key.charAt(i / 2))));
        }

        return output.toString();
    }

    /**
     * Inverse of xorDecode: each character is XORed with the key character at the same index and
     * written as at least two hex digits. Example: 'a' (0x61) with 'b' (0x62) gives 0x03, written
     * "03". Characters whose XOR exceeds 0xFF produce more than two digits, which xorDecode would
     * misread.
     */
    private static String xorEncode(String input, String key) {
        String output="";
        while (key.length() < input.length()) {
            key +=key;
        }

        for(int i = 0; i < input.length(); i++) {
            String encStr = Integer.toHexString(Integer.valueOf(input.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            if (encStr.length() < 2) {
                encStr = "0" + encStr;
            }
            if(i==0) {
                output=encStr;
            } else {
                output += (encStr);
            }
        }

        return output;
    }

    private boolean isOnline()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
