/*
 * Checks under Robolectric how AdManager picks interstitial placements from key and record pairs,
 * counts daily shows and clicks, and syncs its settings with a Firebase database. Each test clears
 * the database root, starts a WallpaperActivity and reads expected records and keys from the
 * "cocktailpayout" preferences it filled. Ad and database events arrive through posts to the main
 * looper, so every step drains it before asserting.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7 and 8: the ad rules and the remote settings, after the app has started. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * java.sql.Date prints yyyy-mm-dd, so dropping the dashes gives an eight-digit day stamp for
     * per-day counter keys such as "stern" + TODAY + key.
     */
    static final String TODAY = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    WallpaperActivity activity;
    SharedPreferences prefs;

    @Before
    public void start() {
        // Clearing the whole root before the activity starts keeps records uploaded by an earlier
        // test from being read as remote settings.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        idle();
        prefs = activity.getSharedPreferences("cocktailpayout", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A record capped at 5 shows and 2 clicks a day, with the given frequency rule. */
    String record(String modeSetting, String unit, String rule) {
        // Fields follow the order rugged parses: show cap, click cap, delay, the three rule
        // numbers, mode name, unit. For example admob("0,1,100") gives "5,2,0,0,1,100," plus the
        // "teenager" setting plus ",ca-app-pub-1/2", meaning no skipped requests, an interval of 1
        // and a draw cap of 100.
        return "5,2,0," + rule + "," + prefs.getString(modeSetting, "") + "," + unit;
    }

    String admob(String rule) {
        return record("teenager", "ca-app-pub-1/2", rule);
    }

    String facebook(String rule) {
        return record("alamaalam", "10_20", rule);
    }

    String unity(String rule) {
        return record("citroen", "700#Interstitial", rule);
    }

    boolean load(String... keysAndLinks) {
        // Padding to six with nulls lets callers pass one, two or three pairs; unused slots reach
        // selectAndLoad as null keys and null records.
        String[] k = java.util.Arrays.copyOf(keysAndLinks, 6);
        boolean started = AdManager.selectAndLoad(activity, k[0], k[1], k[2], k[3], k[4], k[5], true);
        idle();
        return started;
    }

    long shows(String key) {
        return AdManager.getShowCount(activity, key);
    }

    long clicks(String key) {
        return prefs.getLong("soaring" + TODAY + key, 0);
    }

    /**
     * A slot is passed over once its show count reaches the cap of 5 or its click count the cap of
     * 2, and the next slot is shown instead. Six-field, null and empty records give no candidate,
     * so selectAndLoad returns false.
     */
    @Test
    public void slotsAreTriedInOrderWithinTheirDailyCaps() {
        load("k1", admob("0,1,100"), "k2", facebook("0,1,100"), "k3", unity("0,1,100"));
        assertEquals(1, shows("k1"));
        assertEquals(0, shows("k2"));

        prefs.edit().putLong("stern" + TODAY + "k1", 5).commit();
        load("k1", admob("0,1,100"), "k2", facebook("0,1,100"), "k3", unity("0,1,100"));
        assertEquals(1, shows("k2"));

        prefs.edit().putLong("soaring" + TODAY + "k2", 2).commit();
        load("k1", admob("0,1,100"), "k2", facebook("0,1,100"), "k3", unity("0,1,100"));
        assertEquals(1, shows("k3"));

        assertFalse(load("e1", "5,2,0,0,1,100", "e2", null, "e3", ""));
    }

    @Test
    public void noFillMarksTheSlotFullForTheDayAndLoadsTheNext() {
        com.google.android.gms.ads.interstitial.InterstitialAd.nextLoadError = AdRequest.ERROR_CODE_NO_FILL;
        load("a1", admob("0,1,100"), "a2", facebook("0,1,100"), "a3", unity("0,1,100"));
        // A no-fill answer stores 9999 as the slot's show count for today, and the next slot is
        // loaded and shown once.
        assertEquals(9999, shows("a1"));
        assertEquals(1, shows("a2"));

        com.facebook.ads.InterstitialAd.nextLoadError = com.facebook.ads.AdError.NO_FILL_ERROR_CODE;
        load("f1", facebook("0,1,100"), "f2", unity("0,1,100"));
        assertEquals(9999, shows("f1"));
        assertEquals(1, shows("f2"));

        // A network error is not a no-fill: the failed slot keeps 0 and the next slot gets no show
        // either.
        com.google.android.gms.ads.interstitial.InterstitialAd.nextLoadError = AdRequest.ERROR_CODE_NETWORK_ERROR;
        load("n1", admob("0,1,100"), "n2", facebook("0,1,100"));
        assertEquals(0, shows("n1"));
        assertEquals(0, shows("n2"));
    }

    @Test
    public void eachNetworkCountsShowsAndClicksPerKeyAndUnderBarriers() {
        // The "barriers" setting names one key counted for every network, so after round i it
        // holds i + 1 shows and i + 1 clicks.
        String barriers = prefs.getString("barriers", "");
        String[] links = {admob("0,1,100"), facebook("0,1,100"), unity("0,1,100")};
        Runnable[] taps = {() -> com.google.android.gms.ads.interstitial.InterstitialAd.lastShown.click(),
                () -> com.facebook.ads.InterstitialAd.lastShown.click(), UnityAds::click};
        for (int i = 0; i < 3; i++) {
            load("n" + i, links[i]);
            assertEquals(1, shows("n" + i));
            assertEquals(i + 1, shows(barriers));
            taps[i].run();
            assertEquals(1, clicks("n" + i));
            assertEquals(i + 1, clicks(barriers));
        }
    }

    @Test
    public void frequencyRuleSkipsFirstRequestsThenShowsEveryNthBelowTheDrawCap() {
        // With rule "2,3,100" the first two requests are skipped, the third shows, the fourth and
        // fifth wait, the sixth shows, so the count runs 0,0,1,1,1,2.
        long[] expected = {0, 0, 1, 1, 1, 2};
        for (long shows : expected) {
            load("q", admob("2,3,100"));
            assertEquals(shows, shows("q"));
        }

        String key = prefs.getString("cdrw", "");
        long draw = prefs.getLong("expresses" + key, 0);
        assertTrue(draw >= 1 && draw <= Long.parseLong(prefs.getString("ingram", "")));
        // A draw cap equal to the stored draw blocks the show and one above it allows it, so a
        // show needs the draw strictly below the cap.
        load(key, admob("0,1," + draw));
        assertEquals(0, shows(key));
        load(key, admob("0,1," + (draw + 1)));
        assertEquals(1, shows(key));
    }

    @Test
    public void artisticPercentEnablesAdsAtItsEnds() {
        Gson gson = new Gson();
        // Rewrites tackle in the cached "curtis" JSON and reinitialises; 0 leaves ads off and
        // loads refused, 100 turns both on.
        for (long tackle : new long[]{0, 100}) {
            locator cached = gson.fromJson(prefs.getString("curtis", ""), locator.class);
            cached.tackle = tackle;
            prefs.edit().putString("curtis", gson.toJson(cached)).commit();
            AdManager.initialize(activity, false);
            idle();
            assertEquals(tackle == 100, AdManager.adsEnabled);
            assertEquals(tackle == 100, load("t", admob("0,1,100")));
        }
    }

    DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference(prefs.getString("birth", "") + prefs.getString("ares", ""));
    }

    benton stored() {
        // The one-element array carries the value out of the anonymous listener; draining delivers
        // the single event, and null is returned if none arrived.
        benton[] out = new benton[1];
        remote().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue(benton.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    @Test
    public void localSettingsAreUploadedAndOnlyANewerRemoteVersionReplacesThem() {
        benton uploaded = stored();
        long version = Long.parseLong(prefs.getString("ingram", ""));
        assertEquals(version, uploaded.timestamp);
        assertEquals(prefs.getString("chairs11", "-"), uploaded.links.snmp11);

        // A changed link under the same timestamp is ignored: the cached snmp11 still equals the
        // local "chairs11".
        uploaded.links.snmp11 = facebook("0,1,100").replace("10_20", "remote_unit");
        remote().setValue(uploaded);
        AdManager.initialize(activity, false);
        idle();
        assertEquals(prefs.getString("chairs11", "-"),
                new Gson().fromJson(prefs.getString("curtis", ""), locator.class).snmp11);

        // A timestamp one above the local version counts as newer, so "prakriti" takes it and the
        // cached link is replaced.
        uploaded.timestamp = version + 1;
        remote().setValue(uploaded);
        AdManager.initialize(activity, false);
        idle();
        assertEquals(version + 1, prefs.getLong("prakriti", 0));
        locator cached = new Gson().fromJson(prefs.getString("curtis", ""), locator.class);
        assertEquals(uploaded.links.snmp11, cached.snmp11);
        String key = prefs.getString("cdrw", "");
        AdManager.loadFirstAvailable(activity, key, cached.snmp11, null, null, null, null);
        assertEquals("the reloaded placement was ready", 1, shows(key));
    }
}
