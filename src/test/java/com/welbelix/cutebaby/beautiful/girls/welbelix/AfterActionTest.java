/*
 * Checks the after-action screen pale and the promoted-apps screen thief under Robolectric. Each
 * test first starts WallpaperActivity so its settings sit in the "cocktailpayout" preferences,
 * then compares shown texts and opened URLs with those settings. The newest pale controller is
 * kept in a field so pause and resume act on that screen. A store app is made resolvable by
 * registering a ResolveInfo for one exact VIEW URL.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.review.ReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 9 to 12: the after-action screen (pale) and the promoted apps (thief). */
@RunWith(RobolectricTestRunner.class)
public class AfterActionTest {
    SharedPreferences prefs;

    @Before
    public void start() {
        Activity gallery = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        idle();
        prefs = gallery.getSharedPreferences("cocktailpayout", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String setting(String key) {
        // Absent settings read as "-".
        return prefs.getString(key, "-");
    }

    /**
     * Overwritten by every openPale, so pale.pause().resume() always acts on the screen opened
     * last.
     */
    ActivityController<pale> pale;

    pale openPale() {
        pale = Robolectric.buildActivity(pale.class).setup();
        idle();
        return pale.get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Intent started(Activity a) {
        // Takes the next started intent off the queue; null when nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Registers an activity named "Store" in the package from the "amartya" setting as handler of
     * exactly this VIEW URL, so the code under test can resolve it and aim its intent at that
     * package.
     */
    void installStore(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = setting("amartya");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void showsQuoteAndMessageAndCyclesModes() {
        prefs.edit().putString("variance", "done").commit();
        // Four openings run the modes grains, accept, torino, grains: the spans text follows the
        // mode's setting and venice is visible only in grains.
        String[] cycle = {"grains", "accept", "torino", "grains"};
        for (String mode : cycle) {
            pale p = openPale();
            assertEquals(setting("robertson"), text(p, R.id.filled));
            assertEquals("done", text(p, R.id.austrian));
            assertEquals(setting(mode), text(p, R.id.spans));
            assertEquals(mode.equals("grains"), shown(p, R.id.venice));
        }
        assertFalse("review hides continue from the fourth visit", shown(pale.get(), R.id.island));

        // With today's show count for the "barriers" key at 1, the next two openings show accept
        // and then torino.
        prefs.edit().putLong("stern" + AdManagerTest.TODAY + setting("barriers"), 1).commit();
        assertEquals(setting("accept"), text(openPale(), R.id.spans));
        assertEquals(setting("torino"), text(openPale(), R.id.spans));
    }

    @Test
    public void adsOffShowReviewUntilOneWasRequested() {
        // Ads off with one set or save: grains shows and island stays hidden; once "turks" is 1
        // the next opening shows accept.
        AdManager.adsEnabled = false;
        prefs.edit().putLong("set_or_save_count", 1).commit();
        pale p = openPale();
        assertEquals(setting("grains"), text(p, R.id.spans));
        assertFalse(shown(p, R.id.island));

        prefs.edit().putLong("turks", 1).commit();
        assertEquals(setting("accept"), text(openPale(), R.id.spans));
    }

    @Test
    public void closeAndContinue() {
        pale p = openPale();
        p.findViewById(R.id.amor).performClick();
        assertTrue(p.isFinishing());

        p = openPale();
        assertEquals(setting("male"), text(p, R.id.island));
        // With ads on, island shows an ad counted under the "cells" key and leaves the screen
        // open; the resume after the ad is what finishes it.
        p.findViewById(R.id.island).performClick();
        assertFalse(p.isFinishing());
        assertEquals(1, AdManager.getShowCount(p, setting("cells")));
        idle();
        pale.pause().resume();
        assertTrue("returning from the ad finishes", p.isFinishing());

        p = openPale();
        // With ads off, island finishes at once.
        AdManager.adsEnabled = false;
        p.findViewById(R.id.island).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void returningReloadsOrFinishesByReceipts() {
        pale p = openPale();
        String key = setting("cells");
        // Marking the "cells" slot full before resuming makes the resume reload, so continue then
        // shows the "ticker" slot.
        prefs.edit().putLong("stern" + AdManagerTest.TODAY + key, 9999).commit();
        pale.pause().resume();
        idle();
        assertFalse(p.isFinishing());
        p.findViewById(R.id.island).performClick();
        assertEquals("the reload had the next slot ready", 1,
                AdManager.getShowCount(p, setting("ticker")));
        // Each of the three marker settings, once put into "receipts", makes the next resume
        // finish the screen.
        for (String marker : new String[]{"internship", "gomez", "ideas"}) {
            p = openPale();
            prefs.edit().putString("receipts", setting(marker)).commit();
            pale.pause().resume();
            assertTrue(marker, p.isFinishing());
        }
    }

    @Test
    public void acceptOpensTheDeveloperPageByItsIdForm() {
        for (String id : new String[]{setting("structural"), "some-name"}) {
            prefs.edit().putString("structural", id).putLong("set_or_save_count", 1).commit();
            pale p = openPale();
            p.findViewById(R.id.dominated).performClick();
            // All-digit ids get the "delayed" prefix and others "lean": "some-name" fails [0-9]+
            // and gets "lean". Either way "receipts" becomes the "ideas" value.
            String prefix = id.matches("[0-9]+") ? setting("delayed") : setting("lean");
            assertView(prefix + id, started(p));
            assertEquals(setting("ideas"), setting("receipts"));
        }
    }

    @Test
    public void reviewTurnsContinueIntoBackAndFallsBackToTheStore() {
        pale p = openPale();
        // The review path sets "turks" to 1, relabels island "BACK", hides venice, spans and
        // dominated and starts no activity; island then finishes.
        p.findViewById(R.id.dominated).performClick();
        assertEquals(1, prefs.getLong("turks", 0));
        assertEquals("BACK", text(p, R.id.island));
        assertTrue(shown(p, R.id.island));
        assertFalse(shown(p, R.id.venice) || shown(p, R.id.spans) || shown(p, R.id.dominated));
        assertNull(started(p));
        p.findViewById(R.id.island).performClick();
        assertTrue(p.isFinishing());

        prefs.edit().putLong("turks", 0).putLong("set_or_save_count", 0).commit();
        // A failed review request with no store registered falls back to viewing "qayyam" plus the
        // package name.
        ReviewManager.nextRequestFailure = new Exception("offline");
        p = openPale();
        p.findViewById(R.id.dominated).performClick();
        assertView(setting("qayyam") + p.getPackageName(), started(p));

        prefs.edit().putLong("turks", 0).putLong("set_or_save_count", 0).commit();
        // With a store registered, the fallback views "twinks" plus the package name aimed at the
        // store's package.
        installStore(setting("twinks") + p.getPackageName());
        ReviewManager.nextRequestFailure = new Exception("offline");
        p = openPale();
        p.findViewById(R.id.dominated).performClick();
        Intent store = started(p);
        assertView(setting("twinks") + p.getPackageName(), store);
        assertEquals(setting("amartya"), store.getComponent().getPackageName());
    }

    @Test
    public void promotedAppsShowEntriesAndOpenThem() {
        thief t = Robolectric.buildActivity(thief.class).setup().get();
        assertEquals(setting("shadows"), text(t, R.id.meth));
        int[] names = {R.id.ratan, R.id.proud, R.id.swapping, R.id.selections, R.id.walsh,
                R.id.tanner, R.id.shame, R.id.were};
        String[] keys = {"external", "pencils", "throwing", "charities", "prepared", "unlocked",
                "concordia", "whistle"};
        for (int i = 0; i < names.length; i++)
            assertEquals(setting(keys[i]), text(t, names[i]));
        assertEquals(setting("ornaments"), text(t, R.id.poonish));

        // With no store registered, foreach opens "qayyam" + "musica"; islander, after one is
        // registered, opens "twinks" + "solutions" in that store.
        t.findViewById(R.id.foreach).performClick();
        assertView(setting("qayyam") + setting("musica"), started(t));
        installStore(setting("twinks") + setting("solutions"));
        t.findViewById(R.id.islander).performClick();
        Intent store = started(t);
        assertView(setting("twinks") + setting("solutions"), store);
        assertEquals(setting("amartya"), store.getComponent().getPackageName());

        t.findViewById(R.id.supper).performClick();
        assertTrue(t.isFinishing());
    }
}
