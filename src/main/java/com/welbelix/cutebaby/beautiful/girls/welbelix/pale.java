package com.welbelix.cutebaby.beautiful.girls.welbelix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class pale extends AppCompatActivity {

    // ==> Locals

    long resumeCount;

    String tickerValue;
    String internshipValue;
    String gomezValue;
    String barriersValue;
    String boastsValue;
    String ideasValue;
    String cellsValue;
    String regisValue;


    long turksCount;

    long setOrSaveCount;

    boolean showAccept;
    boolean showReview;
    boolean showThief;


    boolean reviewDone = false;
    SharedPreferences prefs;
    Activity activity;


    // Resume

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;


        // Runs only when coming back to this screen, never on the resume that directly follows
        // onCreate.
        if (resumeCount > 1)
        {


            boolean reloadAds = false;


            // Retrieve preference values
            SharedPreferences prefs = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
            String receiptsValue = prefs.getString("receipts", "");
            // receipts is reset to boastsValue on create and destroy, and set to ideasValue when
            // accept or review is pressed. Returning after one of those finishes the screen;
            // otherwise the ads are reloaded.
            if (!receiptsValue.equals(internshipValue) && !receiptsValue.equals(gomezValue) && !receiptsValue.equals(ideasValue))
                reloadAds = true;


            if (reloadAds) {

                // Retrieve the stored locator
                String cachedJson = prefs.getString("curtis", "");
                Gson gson = new Gson();
                locator links = gson.fromJson(cachedJson, locator.class);
                // Same call as in onCreate, so a reload shows the same three locator links.
                AdManager.selectAndLoad (activity, cellsValue, links.snmp21, tickerValue, links.snmp22, regisValue, links.snmp23, false);
            }


            if (!reloadAds)
            {
                finish();
            }


        }




    }


    // ==> Open Link

    private void openLink(String url) {

        SharedPreferences prefs = getSharedPreferences("cocktailpayout", MODE_PRIVATE);
        String digitsPrefix = prefs.getString("delayed", "");
        String otherPrefix = prefs.getString("lean", "");

        String fullUrl = otherPrefix + url;
        // Digits-only ids get the "delayed" prefix and anything else gets "lean", e.g. "12345"
        // becomes delayed + "12345".
        if (TextUtils.isDigitsOnly(url))
            fullUrl = digitsPrefix + url;



        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
        startActivity(browserIntent);


    }



    // ==================================================================================
    // On Create
    // ==================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Init
        resumeCount = 0;
        activity = this;



        // Retrieve numbers

        prefs = getSharedPreferences("cocktailpayout", MODE_PRIVATE);
        turksCount = prefs.getLong("turks", 0);


        // Retrieve settings values
        tickerValue = prefs.getString("ticker", "");
        internshipValue = prefs.getString("internship", "");
        gomezValue = prefs.getString("gomez", "");
        barriersValue = prefs.getString("barriers", "");
        boastsValue = prefs.getString("boasts", "");
        ideasValue = prefs.getString("ideas", "");
        cellsValue = prefs.getString("cells", "");

        setOrSaveCount = prefs.getLong("set_or_save_count", 0);
        regisValue = prefs.getString("regis", "");


        // Increase the counters
        setOrSaveCount++;
        // The count is stored before the mode is chosen, so every creation advances the cycle even
        // if nothing is pressed.
        prefs.edit().putLong("set_or_save_count", setOrSaveCount).apply();

        // Reset the receipts value
        SharedPreferences.Editor editor = getSharedPreferences("cocktailpayout", MODE_PRIVATE).edit();
        // Puts receipts back to boastsValue so that onResume reloads unless a button changes it.
        editor.putString("receipts", boastsValue).apply();



        // Retrieve the gui items
        setContentView(R.layout.clergy);
        Button cont = findViewById(R.id.island);


        RatingBar rb = findViewById(R.id.venice);
        rb.setVisibility(View.GONE);



        TextView quote = findViewById(R.id.filled);
        quote.setText(prefs.getString("robertson", ""));

        TextView message = findViewById(R.id.austrian);
        message.setText(prefs.getString("variance", ""));



        showAccept = false;
        showReview = false;
        showThief = false;



        // After a nonzero getShowCount result or a past review request, odd counts show accept and
        // even counts show thief: 1 accept, 2 thief, 3 accept.
        if (AdManager.getShowCount(this, barriersValue) != 0 || turksCount != 0) {

            if (setOrSaveCount % 2 == 1) showAccept = true;
            else showThief = true;

        }

        else {

            // Otherwise a cycle of three: 1 review, 2 accept, 3 thief, 4 review again.
            if (setOrSaveCount % 3 == 1) showReview = true;
            if (setOrSaveCount % 3 == 2) showAccept = true;
            if (setOrSaveCount % 3 == 0) showThief = true;

        }

        // Overrides the cycle. While adsEnabled is false and no review was requested yet, every
        // visit shows the review and hides cont.
        if (!AdManager.adsEnabled && turksCount == 0) {

                showReview = true;
                showThief = false;
                showAccept = false;

                cont.setVisibility(View.GONE);
        }




        if (showReview)
        {
            rb.setVisibility(View.VISIBLE);
            // From the fourth creation on, the review screen hides cont, leaving the main button
            // and close.
            if (setOrSaveCount > 3) cont.setVisibility(View.GONE);
        }


        TextView modeText = findViewById(R.id.spans);

        // Exactly one of the three flags is true here, so the text is set once.
        if (showAccept)
            modeText.setText(prefs.getString("accept", ""));

        if (showThief)
            modeText.setText(prefs.getString("torino", ""));

        if (showReview)
            modeText.setText(prefs.getString("grains", ""));


        // Retrieve the stored locator
        String cachedJson = prefs.getString("curtis", "");
        Gson gson = new Gson();
        locator links = gson.fromJson(cachedJson, locator.class);
        // The final false separates this call from the loadFirstAvailable call made by cont.
        AdManager.selectAndLoad (activity, cellsValue, links.snmp21, tickerValue, links.snmp22, regisValue, links.snmp23, false);



        // Create OnClickListeners for the buttons = Close

        Button closeButton = findViewById(R.id.amor);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                activity.finish();
            }
        });

        cont.setText(prefs.getString("male", ""));
        cont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // After a review, cont has become BACK and only closes the screen.
                if (reviewDone)
                    activity.finish();

                else {
                    // Retrieve the stored locator
                    SharedPreferences prefs = getSharedPreferences("cocktailpayout", MODE_PRIVATE);
                    String cachedJson = prefs.getString("curtis", "");
                    Gson gson = new Gson();
                    locator links = gson.fromJson(cachedJson, locator.class);

                    // Finish unless the next screen was opened
                    boolean reloaded = AdManager.loadFirstAvailable (activity, cellsValue, links.snmp21, tickerValue, links.snmp22, regisValue, links.snmp23);
                    // loadFirstAvailable takes the same arguments as selectAndLoad without the flag.
                    // Its result decides whether this screen stays open.
                    if (!reloaded) activity.finish();

                }
            }
        });


        // Main action button


        Button mainButton = findViewById(R.id.dominated);
        mainButton.setText(prefs.getString("dwarf", ""));
        mainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // ==> Accept
                if (showAccept) {
                    SharedPreferences.Editor editor =getSharedPreferences("cocktailpayout", MODE_PRIVATE).edit();
                    // Must be written before the link opens, so the onResume on return finishes
                    // instead of reloading.
                    editor.putString("receipts", ideasValue).apply();

                    String acceptId = prefs.getString("structural", "");
                    openLink(acceptId);

                }


                // ==> Open the thief screen
                if (showThief) {
                    // thief sets receipts to internshipValue, so returning from it finishes this
                    // screen.
                    activity.startActivity(new Intent(activity, thief.class));
                }


                // ==> Review
                if (showReview) {

                    // Update the receipts value
                    SharedPreferences.Editor editor = getSharedPreferences("cocktailpayout", MODE_PRIVATE).edit();
                    editor.putString("receipts", ideasValue).apply();

                    // Increment the turks variable
                    // Only the stored value changes. turksCount in this instance keeps the old
                    // value until the next onCreate, which then leaves the three-step cycle and
                    // the adsEnabled override.
                    getSharedPreferences("cocktailpayout", MODE_PRIVATE).edit().putLong("turks", turksCount + 1).apply();

                    final String appPackageName = getPackageName();

                    // API 21 and up uses the Play in-app review flow; older versions go straight
                    // to the store page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(appPackageName);
                    }
                    else {
                        openViaPackage(activity, appPackageName);
                    }


                    // Update the state information
                    cont.setVisibility(View.VISIBLE);
                    // Turns cont into a plain close button and hides the rating views and the
                    // pressed button.
                    cont.setText("BACK");
                    cont.setBackgroundResource(R.drawable.improving);

                    rb.setVisibility(View.GONE);
                    modeText.setVisibility(View.GONE);

                    v.setVisibility(View.GONE);


                    // Makes the next cont press only finish.
                    reviewDone = true;
                }

            }
        });


    }


    // ==> On Destroy

    @Override
    protected void onDestroy() {

        // Reset the receipts value
        SharedPreferences.Editor editor = getSharedPreferences("cocktailpayout", MODE_PRIVATE).edit();
        // Keeps receipts at its neutral value after this screen is gone.
        editor.putString("receipts", boastsValue).apply();


        super.onDestroy();
    }


    // ==> Open via their desired package

    public void openViaPackage(Context ctx, String pack)
    {

        // Retrieve values

        boolean packageExists = false;

        SharedPreferences prefs = getSharedPreferences("cocktailpayout", MODE_PRIVATE);
        String storePackage = prefs.getString("amartya", "");
        String storeUrl = prefs.getString("twinks", "");
        String webUrl = prefs.getString("qayyam", "");


        // A handler from the package named by amartya is opened directly. Otherwise the webUrl
        // prefix URL goes to any viewer.
        String fullUrl = storeUrl + pack;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
        PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> matches = packageManager.queryIntentActivities(intent, 0);



        for (ResolveInfo info : matches) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {

                final ComponentName componentName = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // Starts the store activity in its own task, bringing an existing one to the top
                // rather than stacking a copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.setComponent(componentName);
                ctx.startActivity(intent);
                packageExists =  true;
                break;

            }
        }

        if (!packageExists) {
            fullUrl = webUrl + pack;
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)));

        }


    }


    // ==> Request Review


    private void requestReview(String appPackageName) {


        final ReviewManager manager = ReviewManagerFactory.create(activity);
        final Task<ReviewInfo> request = manager.requestReviewFlow();
        // The review flow gives no result about whether a review was left, so nothing is recorded
        // on completion.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                final ReviewInfo reviewInfo = task.getResult();
                final Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown.
                });
            } else {
                // There was some problem, fall back to opening the store page.
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                // A failed request falls back to the store page through openViaPackage.
                openViaPackage(activity, appPackageName);
            }
        });

        request.addOnFailureListener(task -> {
            Toast.makeText(activity, Objects.requireNonNull(task.getMessage()), Toast.LENGTH_SHORT).show();
            openViaPackage(activity, appPackageName);
        });




    }

}
