/*
 * Shows a horizontal gallery of thumbnails with a larger preview of the selected image, and lets
 * the user set that image as wallpaper, save it as a JPEG in the public Downloads folder, or share
 * it. onCreate reads its settings from the "cocktailpayout" preferences, resolves two lists of
 * resource ids by name, and wires the gallery and three buttons to this activity. Selecting an
 * item starts an ImageLoadTask that decodes the full image off the main thread and swaps it into
 * the preview. Wallpaper, save and share all take the gallery's selected position and use it to
 * index imageIds, while the adapter uses the same position to index drawableIds.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class WallpaperActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    String emptyText;
    Activity activeActivity;
    String placementKey3;
    String boastsValue;
    /**
     * Thumbnail resource ids, one per gallery item; its size is the adapter's item count.
     */
    private ArrayList<Integer> drawableIds;
    /**
     * Full-size image resource ids, looked up by the same gallery position as drawableIds; read by
     * the preview task, wallpaper, save and share.
     */
    private ArrayList<Integer> imageIds;
    private ImageView previewView;
    private Gallery gallery;
    /**
     * Preview decode in flight, or null once it has delivered its bitmap or the activity was
     * destroyed; onItemSelected cancels it before starting another.
     */
    private ImageLoadTask loadTask;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String placementKey2;
    String compactAppName;
    String qualityDefault;
    String gomezValue;
    String resourceType;
    String receiptsValue;
    /**
     * getView calls since the last ad load or resume; reset to 0 at both.
     */
    int viewCount;
    /**
     * Ad loads triggered from getView; while it is 0 the threshold is 32 views, afterwards 25.
     */
    long adShowCount;
    AppCompatActivity hostActivity;
    /**
     * JPEG quality passed to Bitmap.compress when saving and sharing, parsed once in onCreate.
     */
    int jpegQuality;
    String appName;
    /**
     * When true, selecting an item cancels a pending decode but starts none; this class never
     * assigns it, so here it stays false.
     */
    boolean suppressLoad;
    String placementKey1;
    /**
     * Counts onResume calls; the first one, right after onCreate, loads no ad.
     */
    long resumeCount;
    /**
     * Bitmap currently shown in the preview; recycled when the next decode replaces it.
     */
    private Bitmap previousBitmap;

    /**
     * Decodes the selected full image and sets it on the screens chosen by target; an unknown
     * target does nothing. After setBitmap succeeds, it bumps the "request" and "sakai" counters,
     * copies "henderson" into "variance" and starts pale. An IOException shows its message in a
     * toast and skips all of that.
     */
    private void applyWallpaper(String target) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        int selected = gallery.getSelectedItemPosition();
        Bitmap bitmap = decodeRaw(imageIds.get(selected));
        try {
            switch (target) {
                case "home_and_lock":
                    // The flagged setBitmap overload needs API 24, and onClick reaches this method
                    // only through the dialog on Android N and later. For both screens the bitmap
                    // is set once per flag, so if the lock call throws, the home wallpaper has
                    // already changed.
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    // Each counter is read and written back plus one, starting from 0 when absent;
                    // a stored 4 becomes 5.
                    editor.putLong("request", prefs.getLong("request", 0) + 1);
                    editor.putLong("sakai", prefs.getLong("sakai", 0) + 1);
                    editor.putString("variance", prefs.getString("henderson", emptyText));
                    editor.apply();
                    prefs = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, pale.class));
                    break;
                case "home":
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putString("variance", prefs.getString("henderson", emptyText));
                    editor.putLong("sakai", prefs.getLong("sakai", 0) + 1);
                    editor.putLong("request", prefs.getLong("request", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, pale.class));
                    break;
                case "lock":
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("variance", prefs.getString("henderson", emptyText));
                    editor.putLong("sakai", prefs.getLong("sakai", 0) + 1);
                    editor.putLong("request", prefs.getLong("request", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, pale.class));
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a title-less dialog with a transparent background and wrap-content size, holding three
     * target buttons and a close icon. Each target button applies the wallpaper and then dismisses
     * the dialog; touching outside it or pressing back also cancels it.
     */
    private void showWallpaperDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.shishirkumar);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ImageView close = dialog.findViewById(R.id.close);
        Button lock = dialog.findViewById(R.id.lock_screen);
        Button home = dialog.findViewById(R.id.home_screen);
        Button homeAndLock = dialog.findViewById(R.id.home_and_lock_screen);

        homeAndLock.setOnClickListener(v -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });
        home.setOnClickListener(v -> {
            applyWallpaper("home");
            dialog.dismiss();
        });
        close.setOnClickListener(v -> dialog.dismiss());
        lock.setOnClickListener(v -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });
    }

    /**
     * Handles the three buttons: wholesaler sets the wallpaper, mediation saves the image and
     * interstate shares it. Each reads the gallery's selected position at click time.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wholesaler: {
                // Before Android N, the raw stream goes straight to Context.setWallpaper for the
                // whole device. From N on, the user picks home, lock or both in a dialog.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    int pos = gallery.getSelectedItemPosition();
                    /* Set the wallpaper to the one they chose. */
                    try (InputStream raw = getResources().openRawResource(imageIds.get(pos))) {
                        setWallpaper(raw);
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("thevan", e.getMessage());
                    }

                    // Unlike applyWallpaper, this path updates the counters and starts pale even
                    // when setWallpaper threw.
                    editor = prefs.edit();
                    editor.putLong("request", prefs.getLong("request", 0) + 1);
                    editor.putLong("sakai", prefs.getLong("sakai", 0) + 1);
                    editor.putString("variance", prefs.getString("henderson", emptyText));
                    editor.apply();

                    prefs = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, pale.class));
                }else{
                    showWallpaperDialog();
                }
            }
            break;
            case R.id.mediation: {
                final int pos = this.gallery.getSelectedItemPosition();
                final String separator = this.prefs.getString("plotting", this.emptyText);
                final int selected = this.imageIds.get(pos);
                final String extension = this.prefs.getString("prostate", this.emptyText);
                // The bitmap is decoded on the main thread before the permission prompt, so the
                // listener can use it directly.
                final Bitmap bitmap = decodeRaw(selected);
                String[] itemNames = getResources().getStringArray(R.array.situation);
                // Joins the app name with its spaces removed, the "plotting" separator, the item's
                // name from the situation array at the same position, and the "prostate"
                // extension. For example, app name "My App" and item "x" give "MyApp" + separator
                // + "x" + extension.
                String fileName = compactAppName + separator + itemNames[pos] + extension;
                // Dexter requests both storage permissions and reports once in
                // onPermissionsChecked. When a rationale is due, the request simply continues
                // without explanation.
                Dexter.withContext(this.hostActivity)
                        .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE")
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // If any permission is refused, nothing is saved and no message is
                                // shown.
                                // An empty directory name makes saveBitmap write straight into
                                // the public Downloads folder; a failed save records nothing.
                                if (report.areAllPermissionsGranted() && saveBitmap(bitmap, fileName, "")) {
                                    // Stores the saved location as the "electro" value followed by
                                    // the file name, then starts pale.
                                    hostActivity
                                            .getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE).edit()
                                            .putString("variance", prefs.getString("electro", emptyText)
                                                    + fileName)
                                            .apply();
                                    hostActivity.startActivity(new Intent(hostActivity, pale.class));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
                                                                           PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
            break;
            case R.id.interstate: {
                final int pos = this.gallery.getSelectedItemPosition();
                final int selected = this.imageIds.get(pos);
                // Decoded before the permission check, so the listener can hand it straight to
                // shareImage; a refusal shares nothing.
                Bitmap bitmap = decodeRaw(selected);
                Dexter.withContext(this.hostActivity)
                        .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE")
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    shareImage(bitmap);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
                                                                           PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        }
    }

    /**
     * Supplies gallery thumbnails from drawableIds and reuses the ImageView the gallery passes
     * back. Its getView calls also serve as a counter that periodically triggers an ad load.
     */
    private class ImageAdapter extends BaseAdapter {
        WallpaperActivity activity;

        ImageAdapter(WallpaperActivity c) {
            this.activity = c;
            inflater = c.getLayoutInflater();
        }

        private LayoutInflater inflater;

        public int getCount() {
            return this.activity.drawableIds.size();
        }

        /**
         * Items and ids are just positions; callers map them to resources through drawableIds and
         * imageIds.
         */
        public Object getItem(int pos) {
            return pos;
        }

        public long getItemId(int pos) {
            return pos;
        }

        public View getView(int pos, View view, ViewGroup viewgroup) {
            WallpaperActivity.this.viewCount++;
            // viewCount is incremented first, so the 33rd call since a reset loads an ad while
            // adShowCount is 0, and the 26th call does afterwards.
            if (((WallpaperActivity.this.adShowCount == 0 && this.activity.viewCount > 32)
                    || (WallpaperActivity.this.adShowCount != 0 && this.activity.viewCount > 25))) {
                SharedPreferences prefs = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String cachedJson = prefs.getString("curtis", "");
                // The cached "curtis" JSON supplies the three snmp values that are passed
                // alongside the placement keys.
                locator links = gson.fromJson(cachedJson, locator.class);
                adShowCount++;
                AdManager.loadFirstAvailable(hostActivity, placementKey1,links.snmp11, placementKey2, links.snmp12, placementKey3, links.snmp13);
                // Restarts the count for the next window.
                this.activity.viewCount = 0;
            }
            ImageView image;
            int resId = this.activity.drawableIds.get(pos);
            if (view == null)
                image = (ImageView) this.inflater.inflate(R.layout.price, viewgroup, false);
            else
                image = (ImageView) view;
            image.setImageResource(resId);
            Drawable drawable = image.getDrawable();
            // Dithering is applied only when the ImageView ended up with a drawable; otherwise the
            // case is logged.
            if (drawable != null)
                drawable.setDither(true);
            else
                Log.e("linus", String.format("ravindra", resId, pos));
            return image;
        }
    }

    /**
     * Decodes the full image for one gallery position in the background, as ARGB_8888 without
     * dithering, and installs it in the preview on the main thread. The Options object is also the
     * cancellation handle: cancelDecode asks BitmapFactory to abort and cancels the task itself.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        WallpaperActivity activity;
        BitmapFactory.Options decodeOptions;

        ImageLoadTask(WallpaperActivity c) {
            this.activity = c;
            this.decodeOptions = new BitmapFactory.Options();
            this.decodeOptions.inDither = false;
            this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            this.decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... pos) {
            // A task cancelled before it started returns at once.
            if (this.isCancelled())
                return null;
            Bitmap bmp = null;
            // An OutOfMemoryError leaves bmp null, so onPostExecute returns early and the old
            // preview stays.
            try {
                int resId = this.activity.imageIds.get(pos[0]);
                bmp = BitmapFactory.decodeResource(this.activity.getResources(), resId,
                        this.decodeOptions);
            } catch (OutOfMemoryError e) {
            }
            return bmp;
        }

        protected void onPostExecute(Bitmap result) {
            if (result == null)
                return;
            // A bitmap that finished after cancellation is recycled rather than shown, so an older
            // selection cannot overwrite a newer one.
            if (this.isCancelled() || this.decodeOptions.mCancel) {
                result.recycle();
                return;
            }
            // Only one preview bitmap is kept: the previous one is released as the new one takes
            // its place.
            if (this.activity.previousBitmap != null)
                this.activity.previousBitmap.recycle();
            ImageView view = this.activity.previewView;
            view.setImageBitmap(result);
            this.activity.previousBitmap = result;
            Drawable drawable = view.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();
            // Clearing loadTask records that no decode is pending.
            this.activity.loadTask = null;
        }

    }

    public void onNothingSelected(AdapterView av) {
    }

    /**
     * Resolves each name in the indices array to a thumbnail id and each name in the images array
     * to a full-image id. Both use the resource type from the "logging" preference and this
     * package. Names that do not resolve give id 0 and are skipped, which moves every later entry
     * of that list one position earlier.
     */
    private void loadResourceIds(Resources res, String packageName, int imagesResArrayId, int indicesArrayId) {
        String[] indices = res.getStringArray(indicesArrayId);
        for (String name : indices) {
            int id = res.getIdentifier(name, this.resourceType, packageName);
            if (id != 0)
                this.drawableIds.add(id);
        }
        String[] images = res.getStringArray(imagesResArrayId);
        for (String name : images) {
            int id = res.getIdentifier(name, this.resourceType, packageName);
            if (id != 0)
                this.imageIds.add(id);
        }
    }

    /**
     * Cancels an unfinished decode before starting one for pos, so only the latest selection's
     * bitmap reaches the preview.
     */
    public void onItemSelected(AdapterView av, View view, int pos, long id) {
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED)
            this.loadTask.cancelDecode();
        if (!this.suppressLoad)
            this.loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(pos);
    }

    /** Decodes a raw image resource and closes its stream; a failure to close is only logged. */
    private Bitmap decodeRaw(int resId) {
        InputStream raw = getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(raw);
        } finally {
            try {
                raw.close();
            } catch (IOException e) {
                Log.e("thevan", e.getMessage());
            }
        }
    }

    /** Returns false, after printing the error, when the file could not be written. */
    private boolean saveBitmap(Bitmap bmp, String filename, String appDirectoryName) {
        // Files go in the public Downloads folder, or in a subfolder when appDirectoryName has
        // non-blank text; "pics" gives Downloads/pics.
        File path = new File(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath());
        if (appDirectoryName != null && !appDirectoryName.equals(""))
            if (!appDirectoryName.trim().equals(""))
                path = new File(path.getAbsolutePath() + "/" + appDirectoryName);
        try {
            // The result of mkdirs is not checked; a folder that still does not exist makes
            // FileOutputStream throw below, which returns false.
            if (!path.exists())
                path.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(path, filename);
            // An existing file with the same name is replaced.
            if (file.exists())
                file.delete();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Always writes JPEG at jpegQuality, whatever extension the name carries.
                bmp.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Cancels an unfinished preview decode so it does not deliver into a destroyed activity;
     * cancel(true) also interrupts the background thread.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    /**
     * Reads the preference strings before building the UI, because loadResourceIds needs
     * resourceType, and the adapter and save path use the placement keys and the app name.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adShowCount = 0;
        this.resumeCount = 0;
        this.hostActivity = this;
        AdManager.loadRawConfig(this);
        AdManager.setupAds(this);
        AdManager.initialize(this, false);
        this.prefs = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        this.emptyText = "";
        this.qualityDefault = this.prefs.getString("mosquito", "");
        this.resourceType = this.prefs.getString("logging", this.emptyText);
        this.placementKey2 = this.prefs.getString("versace", this.emptyText);
        this.placementKey3 = this.prefs.getString("welfare", this.emptyText);
        this.gomezValue = this.prefs.getString("gomez", this.emptyText);
        this.viewCount = 0;
        this.boastsValue = this.prefs.getString("boasts", this.emptyText);
        this.appName = this.prefs.getString("danger", this.emptyText);
        this.compactAppName = this.appName.replace(" ", "");
        this.placementKey1 = this.prefs.getString("cdrw", this.emptyText);
        this.receiptsValue = this.prefs.getString("gorillaz", this.emptyText);
        // Uses "ingram", falling back to the "mosquito" string; parseInt throws
        // NumberFormatException when the chosen value is not an integer.
        this.jpegQuality = Integer
                .parseInt(this.prefs.getString("ingram", this.qualityDefault));
        this.editor = this.prefs.edit();
        this.editor.putString("receipts", this.receiptsValue);
        // Counts activity creations under "burton", starting from 0 when absent.
        this.editor.putLong("burton", this.prefs.getLong("burton", 0) + 1);
        this.editor.apply();
        this.prefs = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);

        setContentView(R.layout.arivoli);
        String packageName = getApplication().getPackageName();
        Resources res = getResources();
        // 24 is only an initial capacity; the lists grow to fit the arrays.
        this.drawableIds = new ArrayList<>(24);
        this.imageIds = new ArrayList<>(24);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Must run before the adapter is attached, since getCount reads drawableIds.
        this.loadResourceIds(res, packageName, R.array.situation, R.array.indices);
        this.gallery = findViewById(R.id.youngest);
        this.gallery.setAdapter(new ImageAdapter(this));
        this.gallery.setOnItemSelectedListener(this);
        // Selection callbacks, and so preview decodes, wait until a fling settles.
        this.gallery.setCallbackDuringFling(false);
        findViewById(R.id.interstate).setOnClickListener(this);
        findViewById(R.id.mediation).setOnClickListener(this);
        findViewById(R.id.wholesaler).setOnClickListener(this);
        this.previewView = findViewById(R.id.equal);
    }

    /**
     * Resets the ad view counter on every resume. From the second resume on, meaning a return to
     * this screen rather than its first display, it loads an ad with values from the cached
     * "curtis" JSON.
     */
    protected void onResume() {
        super.onResume();
        this.resumeCount++;
        this.viewCount = 0;
        if(this.resumeCount>1){
            SharedPreferences prefs = this.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
            String cachedJson = prefs.getString("curtis", "");
            Gson gson = new Gson();
            locator links = gson.fromJson(cachedJson, locator.class);
            AdManager.selectAndLoad(this.hostActivity, this.placementKey1, links.snmp11, this.placementKey2, links.snmp12, this.placementKey3, links.snmp13,false);
        }
    }
    /**
     * Writes the bitmap as a JPEG into a new MediaStore image entry titled "title", then offers
     * that content URI to a share chooser.
     */
    private void shareImage(Bitmap bitmap){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A failed insert or write offers nothing to share.
        try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        // The chooser receives the MediaStore URI rather than a file path, so receiving apps read
        // the image through the content resolver.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
