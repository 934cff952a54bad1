/*
 * Checks the launcher WallpaperActivity: startup state, the gallery preview, setting the
 * wallpaper, saving, sharing and the interstitial shown while browsing. Native graphics mode gives
 * bitmaps real pixels, so images are compared by their top-left pixel. AsyncTask work runs inline,
 * and the storage permissions are granted only in the tests that need them.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

/** Jobs 1 to 6: the gallery screen started as the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Granted together before saving or sharing.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    ActivityController<WallpaperActivity> controller;
    WallpaperActivity activity;
    SharedPreferences prefs;

    @Before
    public void start() {
        // Runs AsyncTask work on the calling thread at once, so a click's background work is done
        // when performClick returns; it is set before the activity is built.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        activity = controller.get();
        idle();
        prefs = activity.getSharedPreferences("cocktailpayout", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    int previewColour() {
        ImageView preview = activity.findViewById(R.id.equal);
        // Only pixel (0,0) is compared, so images alike in that corner count as equal.
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    int imageColour(int index) {
        return ((BitmapDrawable) activity.getResources().getDrawable(imageId(index), null))
                .getBitmap().getPixel(0, 0);
    }

    int imageId(int index) {
        // The name at the index in R.array.situation is looked up as a drawable; an unknown name
        // gives id 0.
        String name = activity.getResources().getStringArray(R.array.situation)[index];
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    @Test
    public void startLoadsSettingsAdsGalleryAndPreview() {
        // The stored long version equals the "ingram" setting string.
        assertEquals(prefs.getString("ingram", ""), String.valueOf(prefs.getLong("prakriti", 0)));
        locator cached = new com.google.gson.Gson().fromJson(prefs.getString("curtis", ""), locator.class);
        assertEquals(prefs.getString("chairs11", "-"), cached.snmp11);
        // A non-null admobInterstitial shows the "chairs11" placement was loaded at start.
        assertNotNull("chairs11 (AdMob) is loaded", AdManager.admobInterstitial);
        Gallery gallery = activity.findViewById(R.id.youngest);
        assertEquals(activity.getResources().getStringArray(R.array.indices).length,
                gallery.getAdapter().getCount());
        // The preview starts on the first image.
        assertEquals(imageColour(0), previewColour());
    }

    @Test
    public void selectingAnItemShowsItsFullImage() {
        Gallery gallery = activity.findViewById(R.id.youngest);
        gallery.setSelection(2);
        idle();
        assertEquals(imageColour(2), previewColour());
    }

    @Test
    public void setWallpaperOnEachScreenCountsAndOpensAfterAction() {
        Gallery gallery = activity.findViewById(R.id.youngest);
        gallery.setSelection(1);
        idle();
        // Each dialog button dismisses the dialog, raises "request" and "sakai" by one, copies
        // "henderson" into "variance" and opens pale; after the loop both system and lock
        // wallpapers hold image 1.
        int[] buttons = {R.id.home_screen, R.id.lock_screen, R.id.home_and_lock_screen};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(R.id.wholesaler).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(i + 1, prefs.getLong("request", 0));
            assertEquals(i + 1, prefs.getLong("sakai", 0));
            assertEquals(prefs.getString("henderson", "-"), prefs.getString("variance", ""));
            assertEquals(pale.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK})
            assertEquals(imageColour(1), shadowOf(manager).getBitmap(flag).getPixel(0, 0));

        activity.findViewById(R.id.wholesaler).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing dismisses the dialog and opens nothing.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWritesJpegToDownloadsOnlyWithPermission() throws Exception {
        // The file name joins "danger" without spaces, "plotting", "wall1" and "prostate"; the
        // file goes into the public Downloads folder.
        String name = prefs.getString("danger", "").replace(" ", "") + prefs.getString("plotting", "")
                + "wall1" + prefs.getString("prostate", "");
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), name);
        // Without permission nothing is written and nothing opened.
        activity.findViewById(R.id.mediation).performClick();
        assertFalse(file.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.mediation).performClick();
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // FF D8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        // "variance" becomes the "electro" setting followed by the file name.
        assertEquals(prefs.getString("electro", "-") + name, prefs.getString("variance", ""));
        assertEquals(pale.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareInsertsIntoMediaStoreAndOffersChooser() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.interstate).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream is a MediaStore image URI with readable
        // content starting with 0xFF.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        assertEquals(0xFF, activity.getContentResolver().openInputStream(uri).read());
    }

    /** Calls the gallery adapter's getView until the 33rd (then 26th) view since the reset. */
    void browse(int views) {
        // Starts from activity.viewCount, so each call continues where the last one ended;
        // positions cycle 0 to 3.
        Gallery gallery = activity.findViewById(R.id.youngest);
        for (int i = activity.viewCount; i < views; i++)
            gallery.getAdapter().getView(i % 4, null, gallery);
        idle();
    }

    @Test
    public void browsingShowsAnInterstitialAndReturningLoadsAgain() {
        String key = prefs.getString("cdrw", "");
        // The 33rd view shows an interstitial for the "cdrw" key and clears admobInterstitial; the
        // count then restarts, so the next show comes at the 26th view after it.
        browse(32);
        assertEquals(0, AdManager.getShowCount(activity, key));
        browse(33);
        assertEquals(1, AdManager.getShowCount(activity, key));
        assertNull(AdManager.admobInterstitial);
        browse(25);
        assertEquals(1, AdManager.getShowCount(activity, key));
        browse(26);
        assertEquals(2, AdManager.getShowCount(activity, key));

        // Resuming loads a new interstitial.
        controller.pause().resume();
        idle();
        assertNotNull(AdManager.admobInterstitial);

        String today = AdManagerTest.TODAY;
        // With the "cdrw" and "versace" slots full for today, the next show is counted under the
        // "welfare" key.
        prefs.edit().putLong("stern" + today + key, 9999)
                .putLong("stern" + today + prefs.getString("versace", ""), 9999).commit();
        browse(26);
        assertEquals(1, AdManager.getShowCount(activity, prefs.getString("welfare", "")));
    }
}
