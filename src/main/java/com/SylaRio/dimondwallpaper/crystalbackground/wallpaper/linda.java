/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads,
 * picking the branch by comparing the lowercased network name with keys read from the "naming"
 * preferences. It keeps two slots in static fields: a primary one that preloadPrimary loads and
 * showPrimary shows later, and a secondary one that loadSecondary tries to show as soon as it
 * loads. A show either displays at once or first opens the majordomo delay screen for a result,
 * after which handleResult calls showLoadedAd. Daily counters live in the same preferences under a
 * prefix, today's date and a name: "dooyoo" on each counted show, and "extremely" on clicks, on
 * leaving the app or when a Unity ad finishes. All state is static, so the latest load or show
 * call decides which activity, tag and slot later callbacks use.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper shared by all screens. loadSettings must run before any other method, because it sets
 * dash, emptyString and the network keys that every date key and network comparison depends on.
 */
public class linda
{
    /**
     * The activity passed to the latest preloadPrimary or loadSecondary call; isPrimaryReady and
     * showPrimary compare its local class name, and the callbacks and Unity shows use it.
     */
    private static Activity hostActivity;
    /**
     * Same object as hostActivity, held as a Context for toasts and for the secondary delay-screen
     * intent.
     */
    private static Context hostContext;
    /**
     * Set only by showPrimary; the primary delay screen is started from it, so its
     * onActivityResult receives the result.
     */
    private static Activity launchActivity;
    /**
     * Application context from showPrimary, used for the toasts in showPrimary and showLoadedAd.
     */
    private static Context appCtx;
    /**
     * False after showPrimary and true after showSecondary; showLoadedAd reads it, so only the
     * latest show call decides which slot is shown.
     */
    private static boolean fromLemma;
    /**
     * Placement name of the latest showPrimary or showSecondary call.
     */
    public static String blanco;
    /**
     * Request code for the delay screen, read once in loadSettings; handleResult reacts only to
     * results carrying this code.
     */
    private static int resultRequestCode;
    /**
     * Handle to the "naming" preferences; almost every method reassigns it from its own activity,
     * and callbacks and showLoadedAd use whatever it last pointed to.
     */
    private static SharedPreferences prefs;
    /**
     * Secondary AdMob instance, created by loadSecondary and shown by showLoadedAd when fromLemma
     * is true.
     */
    private static com.google.android.gms.ads.InterstitialAd mobInterstitialB;
    /**
     * Primary AdMob instance, created by preloadPrimary and polled by isPrimaryReady.
     */
    public static com.google.android.gms.ads.InterstitialAd allocation;
    /**
     * Rebuilt before each AdMob load; both slots share this field.
     */
    private static AdRequest adRequest;
    /**
     * Primary Facebook instance; fbInterstitialB below is the secondary one, and release destroys
     * both.
     */
    private static com.facebook.ads.InterstitialAd fbInterstitial;
    private static com.facebook.ads.InterstitialAd fbInterstitialB;
    /**
     * Number of load calls since loadSettings reset it; isPrimaryReady treats 0 as nothing
     * requested yet.
     */
    private static int callCount;
    /**
     * Null until setNetwork runs, so load, ready and show calls then throw a NullPointerException
     * that their catch blocks absorb.
     */
    private static String adNetwork;
    /**
     * Key compared first, before the Facebook and Unity keys, so if two stored keys are equal the
     * AdMob branch wins.
     */
    private static String adMobKey;
    /**
     * Besides holding the Facebook key, it guards loadSettings: once set it is non-null, because
     * getString gets a non-null default, and later calls skip the reload.
     */
    private static String facebookKey;

    /**
     * First part of the secondary Unity unit id, passed to UnityAds.initialize; reset to "" on
     * each Unity loadSecondary call.
     */
    public static String breeder = "";
    /**
     * Placement part of the secondary Unity unit id; the ready listener and showLoadedAd read it
     * when they run, not when the load started.
     */
    public static String mention = "";
    /**
     * First part of the primary Unity unit id, passed to UnityAds.initialize.
     */
    public static String suddenly = "";
    /**
     * Primary Unity placement, polled by isPrimaryReady and shown by showLoadedAd.
     */
    public static String nishad = "";

    /**
     * Third network key, checked after the AdMob and Facebook keys.
     */
    private static String unityKey;

    /**
     * Null until loadSettings; every date key is built with String.replace, which throws on null,
     * so counters need loadSettings first.
     */
    private static String emptyString;
    /**
     * Tag of the latest loadSecondary call; secondary click callbacks read it when they fire, so a
     * newer call changes which name they credit.
     */
    public static String inuyasha;
    /**
     * Tag of the latest preloadPrimary call, credited by the primary click callbacks at the moment
     * they fire.
     */
    public static String devachandra;
    /**
     * Set to the tag by both load methods.
     */
    public static String sterling;
    /**
     * Removed from the yyyy-mm-dd date string, giving the yyyymmdd part of each counter key.
     */
    private static String dash;
    /**
     * Text from the "indicator" entry, appended to logged and toasted error messages.
     */
    private static String errorSuffix;

    /**
     * Fallback for the "hem" entry when it is absent.
     */
    private static String hemDefault;

    /**
     * Lowercases the chosen network, which is later matched with equals against the keys stored by
     * loadSettings, so those stored keys only match if they are lowercase too. A null network throws
     * here.
     */
    public static void setNetwork(String network)
    {
        adNetwork = network.toLowerCase();
    }

    /**
     * Reads every key and setting from the "naming" preferences, but only while facebookKey is
     * null, so only the first call does work and callCount is reset only then.
     */
    public static void loadSettings(Activity activity)
    {
        if(facebookKey == null) {
            prefs = activity.getSharedPreferences("naming", 0);
            callCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("indicator", emptyString);
            hemDefault = prefs.getString("futures", emptyString);
            facebookKey = prefs.getString("nabarun", emptyString);
            adMobKey = prefs.getString("tolerance", emptyString);
            unityKey = prefs.getString("concludes", emptyString);
            // Integer.parseInt throws NumberFormatException, not caught here, when the chosen
            // string is not an integer.
            resultRequestCode = Integer.parseInt(prefs.getString("hem", hemDefault));
            dash = "-";
        }
    }

    /**
     * Reads today's impression count for a placement, as written by showPrimary and showSecondary. The key is
     * "dooyoo" plus the day with dashes removed (yyyy-mm-dd becomes yyyymmdd) plus the name, so
     * the count starts from 0 each new day.
     */
    public static long impressionsToday(Activity activity, String technology){

        // java.sql.Date.toString uses the default time zone, so the day boundary follows the
        // device's clock and zone.
        String qualification = "dooyoo" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + technology;
        prefs = activity.getSharedPreferences("naming", 0);
        // A missing key reads as 0.
        Long strength = prefs.getLong(qualification,0);
        return strength;
    }

    /**
     * Reads today's count under "extremely" + yyyymmdd + name, which the ad callbacks raise on a
     * click, when AdMob reports the user left the app, or when a Unity ad finishes completed or
     * with an error; a missing key gives 0.
     */
    public static long clicksToday(Activity activity, String scholar){

        String hero = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + scholar;
        prefs = activity.getSharedPreferences("naming", 0);
        Long memories = prefs.getLong(hero,0);

        return memories;
    }

    /**
     * Counts one call under "chop" + name, stored whatever the result, and returns true when the
     * new count n is above hostility, n − hostility − 1 is a multiple of verge, and the "pratul" +
     * name value, which this method only reads, is below arena. Example: hostility 2 and verge 3
     * give true on calls 3, 6 and 9; verge 1 makes every call after the second due. A verge of 0
     * throws ArithmeticException once n exceeds hostility, and null arguments throw on unboxing.
     */
    public static Boolean isDue(Activity activity, String technology,Long hostility, Long verge, Long arena){

        Boolean core = false;

        prefs = activity.getSharedPreferences("naming", 0);
        SharedPreferences.Editor relief = prefs.edit();

        String qualification = "chop" + technology;
        Long strength = prefs.getLong(qualification,0);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next isDue call already sees this count.
        relief.putLong(qualification,strength + 1);
        relief.apply();

        prefs = activity.getSharedPreferences("naming", 0);
        String localPlan = "pratul" + technology;
        Long resistance = prefs.getLong(localPlan,0);

        // Example: strength 5 (so n = 6) and hostility 2 give 6 − 2 − 1 = 3, a multiple of verge
        // 3.
        Long patriotic = strength + 1 - hostility - 1;

        if(strength + 1 > hostility && patriotic % verge == 0 && resistance < arena){
            core = true;
        }

        return core;
    }

    /**
     * Loads the secondary interstitial and tries to show it as soon as it is ready. AdMob goes
     * through showSecondary with corridor as the delay, Facebook shows directly with no impression
     * count or delay, and Unity shows from its ready listener. Errors are printed and, when the
     * "shripad" flag is set, toasted.
     */
    public static void loadSecondary(final String adUnitId, Activity activity, final Long corridor, final String tag)
    {
        prefs = activity.getSharedPreferences("naming", 0);
        try {
            hostActivity = activity;
            hostContext = activity;
            inuyasha = tag;
            sterling = tag;
            // Lets isPrimaryReady tell that at least one load was requested.
            callCount++;

            if (adNetwork.equals(adMobKey)) {

                // Each call replaces the field with a new instance.
                mobInterstitialB = new com.google.android.gms.ads.InterstitialAd(activity);
                mobInterstitialB.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                mobInterstitialB.setAdListener(new AdListener() {

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLoaded() {
                        if(mobInterstitialB != null) {
                            // Routes AdMob through showSecondary, so the impression is counted and
                            // corridor, if non-zero, puts the delay screen before showing.
                            showSecondary(hostActivity, corridor, tag);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        // error is AdMob's numeric error code.
                        System.out.println(error + errorSuffix);

                        // The "shripad" flag gates every toast in this class and is also passed to
                        // Unity as its test-mode switch.
                        if(prefs.getBoolean("shripad",false)) {
                            Toast.makeText(hostContext, error + errorSuffix, Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                        // Adds one to today's "extremely" counter for the current inuyasha tag and
                        // one for the name stored under "undercover"; both puts go through one
                        // editor, so they apply together.
                        SharedPreferences.Editor relief = prefs.edit();

                        String qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + inuyasha;
                        Long strength = prefs.getLong(qualification,0);
                        relief.putLong(qualification,strength + 1);

                        qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
                        strength = prefs.getLong(qualification,0);
                        relief.putLong(qualification,strength + 1);
                        relief.apply();

                        // Points prefs at the activity of the latest load call, read when the
                        // callback runs.
                        prefs = hostActivity.getSharedPreferences("naming", 0);

                    }
                });

                mobInterstitialB.loadAd(adRequest);
            } else if (adNetwork.equals(facebookKey)) {
                // Facebook takes the unit id at construction; this listener shows the ad as soon
                // as it loads.
                fbInterstitialB = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                fbInterstitialB.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        System.out.println(error.getErrorMessage());

                        if(prefs.getBoolean("shripad",false)) {
                            Toast.makeText(hostContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        if(fbInterstitialB != null) {
                            // Showing here skips showSecondary, so no "dooyoo" impression is
                            // counted and no delay screen opens.
                            fbInterstitialB.show();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Same two-counter update as the AdMob branch, credited to inuyasha as
                        // read when the click arrives.
                        SharedPreferences.Editor relief = prefs.edit();

                        String qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + inuyasha;
                        Long strength = prefs.getLong(qualification,0);
                        relief.putLong(qualification,strength + 1);

                        qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
                        strength = prefs.getLong(qualification,0);
                        relief.putLong(qualification,strength + 1);
                        relief.apply();

                        prefs = hostActivity.getSharedPreferences("naming", 0);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                fbInterstitialB.loadAd();

            } else if (adNetwork.equals(unityKey)) {

                // The unit id must split into exactly two parts on "#"; for example "abc#video"
                // gives breeder "abc" and mention "video", while any other count skips loading and
                // only toasts.
                String[] airstrike  = adUnitId.split("#");
                breeder = "";
                mention = "";
                if(airstrike.length == 2){
                    breeder = airstrike[0];
                    mention = airstrike[1];
                    // If the placement is already ready, neither initialize nor show runs.
                    if(!UnityAds.isReady(mention)) {

                        UnityAds.initialize(hostActivity, breeder, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Compares with the current mention field, so a later
                                // loadSecondary call with another placement changes which ready
                                // event triggers a show.
                                if(placementId.equals(mention)) {
                                    UnityAds.show(hostActivity, mention);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                                // A completed view and an error both raise the same daily counters
                                // as a click; a skip raises nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor relief = prefs.edit();

                                    String qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + inuyasha;
                                    Long strength = prefs.getLong(qualification,0);
                                    relief.putLong(qualification,strength + 1);

                                    qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
                                    strength = prefs.getLong(qualification,0);
                                    relief.putLong(qualification,strength + 1);
                                    relief.apply();

                                    prefs = hostActivity.getSharedPreferences("naming", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor relief = prefs.edit();

                                    String qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + inuyasha;
                                    Long strength = prefs.getLong(qualification,0);
                                    relief.putLong(qualification,strength + 1);

                                    qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
                                    strength = prefs.getLong(qualification,0);
                                    relief.putLong(qualification,strength + 1);
                                    relief.apply();

                                    prefs = hostActivity.getSharedPreferences("naming", 0);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("shripad",false)) {
                                    Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("shripad",false));

                    }

                } else {
                    // Reached when the unit id did not split into two parts.
                    if(prefs.getBoolean("shripad",false)) {
                        Toast.makeText(hostContext, prefs.getString("shubhankar",emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch(Exception e){
            // Any exception in the branches above, including the NullPointerException from a
            // missing setNetwork or loadSettings, ends here.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("shripad",false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Preloads the primary interstitial without showing it. isPrimaryReady reports when it is ready, and
     * showPrimary shows it later. Tags are recorded in devachandra.
     */
    public static void preloadPrimary(final String adUnitId, Activity activity, final String tag)
    {
        prefs = activity.getSharedPreferences("naming", 0);

        try {
            hostActivity = activity;
            hostContext = activity;
            devachandra = tag;
            sterling = tag;
            callCount++;

            if (adNetwork.equals(adMobKey)) {
                // Replaces the primary AdMob instance; its onAdLoaded is empty, so the ad waits
                // for showPrimary.
                allocation = new com.google.android.gms.ads.InterstitialAd(activity);
                allocation.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                allocation.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        // Logged under the "niket" tag with errorSuffix appended.
                        Log.e("niket", error + errorSuffix);

                        if(prefs.getBoolean("shripad",false)) {
                            Toast.makeText(hostContext, error + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                        // Credits devachandra as read when the callback fires, plus the
                        // "undercover" name.
                        SharedPreferences.Editor relief = prefs.edit();

                        String qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + devachandra;
                        Long strength = prefs.getLong(qualification,0);
                        relief.putLong(qualification,strength + 1);

                        qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
                        strength = prefs.getLong(qualification,0);
                        relief.putLong(qualification,strength + 1);
                        relief.apply();

                        prefs = hostActivity.getSharedPreferences("naming", 0);

                    }
                });

                allocation.loadAd(adRequest);
            } else if (adNetwork.equals(facebookKey)) {
                // Its onAdLoaded is also empty; isPrimaryReady polls isAdLoaded instead.
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        Log.e("niket", error.getErrorMessage() + errorSuffix);

                        if(prefs.getBoolean("shripad",false)) {
                            Toast.makeText(hostContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor relief = prefs.edit();

                        String qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + devachandra;
                        Long strength = prefs.getLong(qualification,0);
                        relief.putLong(qualification,strength + 1);

                        qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
                        strength = prefs.getLong(qualification,0);
                        relief.putLong(qualification,strength + 1);
                        relief.apply();

                        prefs = hostActivity.getSharedPreferences("naming", 0);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                fbInterstitial.loadAd();

            } else if (adNetwork.equals(unityKey)) {

                String[] placement  = adUnitId.split("#");
                suddenly = "";
                nishad = "";
                // Same "gameId#placementId" rule as in loadSecondary. The placement is kept in nishad,
                // which isPrimaryReady and showLoadedAd use.
                if(placement.length == 2){
                    suddenly = placement[0];
                    nishad = placement[1];

                    // If the placement is already ready, initialize is skipped and isPrimaryReady
                    // can report true at once.
                    if(!UnityAds.isReady(nishad)) {
                        UnityAds.initialize(hostActivity, suddenly, new IUnityAdsListener() {

                            // Empty, unlike loadSecondary: primary readiness is only polled by
                            // isPrimaryReady.
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }
                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // As in loadSecondary, completed and error finishes raise the
                                // "extremely" counters and a skip does not.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor relief = prefs.edit();

                                    String qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + devachandra;
                                    Long strength = prefs.getLong(qualification,0);
                                    relief.putLong(qualification,strength + 1);

                                    qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
                                    strength = prefs.getLong(qualification,0);
                                    relief.putLong(qualification,strength + 1);
                                    relief.apply();

                                    prefs = hostActivity.getSharedPreferences("naming", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor relief = prefs.edit();

                                    String qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + devachandra;
                                    Long strength = prefs.getLong(qualification,0);
                                    relief.putLong(qualification,strength + 1);

                                    qualification = "extremely" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
                                    strength = prefs.getLong(qualification,0);
                                    relief.putLong(qualification,strength + 1);
                                    relief.apply();

                                    prefs = hostActivity.getSharedPreferences("naming", 0);

                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("shripad",false)) {
                                    Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("shripad",false));
                    }

                }
            } else {
                // The network name matched none of the three stored keys.
                if(prefs.getBoolean("shripad",false)) {
                    Toast.makeText(hostContext, hostContext.getSharedPreferences("naming", 0).getString("shubhankar", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch(Exception e){
            System.out.println(e.getMessage());
            Log.e("niket", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("shripad",false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when the primary ad is ready for this screen. There must be a prior
     * preloadPrimary or loadSecondary call from an activity with the same local class name, and callCount
     * must be above 0.
     */
    public static boolean isPrimaryReady(Activity activity)
    {

        if(hostActivity == null){
            return false;
        }

        if(activity == null){
            return false;
        }

        prefs = activity.getSharedPreferences("naming", 0);

        // getLocalClassName compares screen classes, not instances, so a new instance of the same
        // screen still passes.
        if(!hostActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }

        try {

            // callCount only grows after loadSettings resets it, so this fails only when no load
            // call has happened.
            if (callCount == 0) {
                return false;
            }

            if (adNetwork.equals(adMobKey)) {

                if(allocation == null){
                    return false;
                }
                return allocation.isLoaded();

            } else if (adNetwork.equals(facebookKey)) {

                if(fbInterstitial == null){
                    return false;
                }
                return fbInterstitial.isAdLoaded();
            }
            else if (adNetwork.equals(unityKey)) {

                // Readiness is checked on the primary placement.
                return UnityAds.isReady(nishad);
            }
            else {
                if(prefs.getBoolean("shripad",false)) {
                    Toast.makeText(activity, prefs.getString("shubhankar", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }

        } catch(Exception e){
            Log.e("niket", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("shripad",false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }

    }

    /**
     * Shows the primary ad preloaded by preloadPrimary, from the same screen class. It records one
     * impression for the placement and for the "undercover" name, then shows directly or after the
     * delay screen.
     */
    public static void showPrimary(Activity activity, long durationMs, String placement) {
        prefs = activity.getSharedPreferences("naming", 0);
        // Makes showLoadedAd pick the primary instances instead of the secondary ones.
        fromLemma = false;

        try {
            launchActivity = activity;
            appCtx = activity.getApplicationContext();
            // If preloadPrimary never ran, hostActivity is null and this throws into the catch below.
            if(!hostActivity.getLocalClassName().equals(launchActivity.getLocalClassName())){
                if(prefs.getBoolean("shripad",false)) {
                    Toast.makeText(appCtx, prefs.getString("epic",emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            linda.blanco = placement;

            SharedPreferences.Editor relief = prefs.edit();

            // Today's impression counter, read back by impressionsToday.
            String qualification = "dooyoo" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + placement;
            Long strength = prefs.getLong(qualification,0);
            relief.putLong(qualification,strength + 1);

            // The second impression goes to the name stored under "undercover".
            qualification = "dooyoo" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
            strength = prefs.getLong(qualification,0);
            relief.putLong(qualification,strength + 1);
            relief.apply();

            prefs = activity.getSharedPreferences("naming", 0);

            // Any non-zero duration, negative included, opens the delay screen, but majordomo only
            // starts its timer for positive values. Example: 3000 keeps it up for 3 seconds, then
            // a RESULT_OK reaches handleResult, which shows the ad.
            if (durationMs != 0) {
                // "nauka" carries the duration and "duncan" the text majordomo shows in the middle
                // of the screen.
                Intent intent = new Intent(appCtx, majordomo.class);
                intent.putExtra("nauka", durationMs);
                intent.putExtra("duncan",prefs.getString("duncan",emptyString));
                // The result goes to launchActivity; the ad appears only when that activity passes
                // it on to handleResult.
                launchActivity.startActivityForResult(intent, resultRequestCode);
            } else {
                // A zero duration shows the primary ad at once.
                showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("niket", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("shripad",false)) {
                Toast.makeText(appCtx, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same as showPrimary but for the secondary instances, and without the same-screen check. It starts
     * the delay screen from hostActivity, the activity that requested the load.
     */
    public static void showSecondary(Activity activity, long durationMs, String placement) {

        prefs = activity.getSharedPreferences("naming", 0);
        fromLemma = true;

        try {

            linda.blanco = placement;

            SharedPreferences.Editor relief = prefs.edit();

            // Counts the impression for the placement and for the "undercover" name, as
            // showPrimary does.
            String qualification = "dooyoo" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + placement;
            Long strength = prefs.getLong(qualification,0);
            relief.putLong(qualification,strength + 1);

            qualification = "dooyoo" + new Date(System.currentTimeMillis()).toString().replace(dash,emptyString) + prefs.getString("undercover",emptyString);
            strength = prefs.getLong(qualification,0);
            relief.putLong(qualification,strength + 1);
            relief.apply();

            prefs = activity.getSharedPreferences("naming", 0);

            if (durationMs != 0) {

                // Copies "cincinnati" into "sentinel" before opening the delay screen; majordomo
                // writes the same value again in onCreate.
                prefs.edit().putString("sentinel",prefs.getString("cincinnati",emptyString)).apply();

                // Started from hostActivity, the activity of the latest load call, not from the
                // activity argument, so the result returns to hostActivity.
                Intent intent = new Intent(hostContext, majordomo.class);
                intent.putExtra("nauka", durationMs);
                intent.putExtra("duncan",prefs.getString("duncan",emptyString));
                hostActivity.startActivityForResult(intent, resultRequestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            // Unlike showPrimary, this catch does not log; it only toasts when "shripad" is set.
            if(prefs.getBoolean("shripad",false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * For the current network, AdMob fields are just set to null, Facebook instances are destroyed
     * but stay referenced, and Unity gets nothing. Nothing happens if setNetwork never ran.
     */
    public static void release(Activity activity) {
        try {

            if(adNetwork != null) {

                if (adNetwork.equals(adMobKey)) {

                    if (allocation != null) {
                        allocation = null;
                    }

                    if (mobInterstitialB != null) {
                        mobInterstitialB = null;
                    }

                } else if (adNetwork.equals(facebookKey)) {
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                    if (fbInterstitialB != null) {
                        fbInterstitialB.destroy();
                    }
                } else if (adNetwork.equals(unityKey)) {
                    
                } else {
                    if(prefs.getBoolean("shripad",false)) {
                        Toast.makeText(activity, prefs.getString("shubhankar", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch(Exception e){
            Log.e("niket",e.getMessage());
            if(prefs.getBoolean("shripad",false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes onActivityResult's arguments; data is not read. Leaving the delay screen with Back
     * gives RESULT_CANCELED, so no ad is shown then.
     */
    static void handleResult(int requestCode, int resultCode, Intent data) {


        // Show the ad once the delay screen has finished successfully
        if (requestCode == resultRequestCode) {
            if(resultCode == Activity.RESULT_OK) {
                showLoadedAd();

            }
        }
    }

    /**
     * Shows whichever instance set fromLemma selects, and writes the "almanac" value into
     * "sentinel" before every show. It needs loadSettings, setNetwork and a load call first; otherwise
     * the catch block only logs.
     */
    static void showLoadedAd() {

        try {
            // Read once before the branches, so whichever slot is shown gets the same "sentinel"
            // value.
            String almanac = prefs.getString("almanac",emptyString);

            if (adNetwork.equals(adMobKey)) {
                if (fromLemma) {
                    if(mobInterstitialB != null) {
                        prefs.edit().putString("sentinel",almanac).apply();
                        mobInterstitialB.show();
                    }
                } else {
                    if(allocation != null) {
                        prefs.edit().putString("sentinel",almanac).apply();
                        allocation.show();
                    }
                }
            } else if (adNetwork.equals(facebookKey)) {
                if (fromLemma) {
                    if(fbInterstitialB != null) {
                        prefs.edit().putString("sentinel",almanac).apply();
                        fbInterstitialB.show();
                    }
                } else {
                    if(fbInterstitial != null) {
                        prefs.edit().putString("sentinel",almanac).apply();
                        fbInterstitial.show();
                    }
                }
            }
            else if (adNetwork.equals(unityKey)) {
                if (fromLemma) {
                    prefs.edit().putString("sentinel",almanac).apply();
                    // mention holds the placement of the last loadSecondary call.
                    UnityAds.show(hostActivity, mention);
                } else {
                    prefs.edit().putString("sentinel",almanac).apply();
                    // Unity shows without a readiness check here.
                    UnityAds.show(hostActivity, nishad);
                }
            }
            else {
                // The toast uses appCtx, which only showPrimary sets.
                if(prefs.getBoolean("shripad",false)) {
                    Toast.makeText(appCtx, prefs.getString("shubhankar", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch(Exception e){
            Log.e("niket",e.getMessage());
            if(prefs.getBoolean("shripad",false)) {
                Toast.makeText(appCtx, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }


    }
}
