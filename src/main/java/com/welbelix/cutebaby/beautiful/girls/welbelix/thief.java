/*
 * Shows a black-backed screen of entries whose texts all come from the "cocktailpayout"
 * preferences, each with a clickable view that opens a link built from a stored id. Every click
 * calls openViaPackage with a different preference's value. That method prefers an activity from
 * the stored target package and otherwise falls back to a second URL prefix. The "internship"
 * value is copied into "receipts" both at creation and at destruction, and the close view and
 * exits both finish the activity.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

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
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class thief extends AppCompatActivity {
    String emptyText;
    /**
     * Prefix of the URL opened when no activity from targetPackage handles baseUrl + id.
     */
    String fallbackUrl;
    SharedPreferences prefs;
    /**
     * Copied into "receipts" in onCreate and again in onDestroy.
     */
    String receiptsValue;
    /**
     * Package whose activity openViaPackage launches when it can handle the link.
     */
    String targetPackage;
    /**
     * Prefix of the first URL tried; for example, prefix "a/" with id "7" gives "a/7".
     */
    String baseUrl;

    protected void onPause() {
        super.onPause();
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file);
        this.findViewById(R.id.supper).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.finish();
            }
        });
        // Read before any click can fire, so baseUrl, targetPackage and fallbackUrl are set before
        // openViaPackage uses them.
        this.prefs = this.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
        this.emptyText = "";
        this.baseUrl = this.prefs.getString("twinks", "");
        this.receiptsValue = this.prefs.getString("internship", this.emptyText);
        this.targetPackage = this.prefs.getString("amartya", this.emptyText);
        this.fallbackUrl = this.prefs.getString("qayyam", this.emptyText);

        final SharedPreferences.Editor editor = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE).edit();
        editor.putString("receipts", this.receiptsValue);
        editor.apply();

        ((TextView)this.findViewById(R.id.meth)).setText(this.prefs.getString("shadows", this.emptyText));
        ((TextView)this.findViewById(R.id.ratan)).setText(this.prefs.getString("external", this.emptyText));
        ((TextView)this.findViewById(R.id.briefing)).setText(this.prefs.getString("ornaments", this.emptyText));
        // Each clickable view opens the id stored under its own key. The texts set just before it
        // label that entry, and the "ornaments" text repeats in every entry.
        this.findViewById(R.id.foreach).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.openViaPackage(thief.this, thief.this.prefs.getString("musica", thief.this.emptyText));
            }
        });
        ((TextView)this.findViewById(R.id.proud)).setText(this.prefs.getString("pencils", this.emptyText));
        ((TextView)this.findViewById(R.id.vyomaang)).setText(this.prefs.getString("ornaments", this.emptyText));
        this.findViewById(R.id.boredom).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.openViaPackage(thief.this, thief.this.prefs.getString("intensity", thief.this.emptyText));
            }
        });
        ((TextView)this.findViewById(R.id.swapping)).setText(this.prefs.getString("throwing", this.emptyText));
        ((TextView)this.findViewById(R.id.mark)).setText(this.prefs.getString("ornaments", this.emptyText));
        this.findViewById(R.id.abhinanda).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.openViaPackage(thief.this, thief.this.prefs.getString("analyzed", thief.this.emptyText));
            }
        });
        ((TextView)this.findViewById(R.id.selections)).setText(this.prefs.getString("charities", this.emptyText));
        ((TextView)this.findViewById(R.id.boat)).setText(this.prefs.getString("ornaments", this.emptyText));
        this.findViewById(R.id.packard).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.openViaPackage(thief.this, thief.this.prefs.getString("passionate", thief.this.emptyText));
            }
        });
        ((TextView)this.findViewById(R.id.walsh)).setText(this.prefs.getString("prepared", this.emptyText));
        ((TextView)this.findViewById(R.id.vegetarian)).setText(this.prefs.getString("ornaments", this.emptyText));
        this.findViewById(R.id.scripts).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.openViaPackage(thief.this, thief.this.prefs.getString("sameer", thief.this.emptyText));
            }
        });
        ((TextView)this.findViewById(R.id.tanner)).setText(this.prefs.getString("unlocked", this.emptyText));
        ((TextView)this.findViewById(R.id.directives)).setText(this.prefs.getString("ornaments", this.emptyText));
        this.findViewById(R.id.himnish).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.openViaPackage(thief.this, thief.this.prefs.getString("gentleman", thief.this.emptyText));
            }
        });
        ((TextView)this.findViewById(R.id.shame)).setText(this.prefs.getString("concordia", this.emptyText));
        ((TextView)this.findViewById(R.id.songwriter)).setText(this.prefs.getString("ornaments", this.emptyText));
        this.findViewById(R.id.engines).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.openViaPackage(thief.this, thief.this.prefs.getString("debashish", thief.this.emptyText));
            }
        });
        ((TextView)this.findViewById(R.id.were)).setText(this.prefs.getString("whistle", this.emptyText));
        ((TextView)this.findViewById(R.id.poonish)).setText(this.prefs.getString("ornaments", this.emptyText));
        this.findViewById(R.id.islander).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                thief.this.openViaPackage(thief.this, thief.this.prefs.getString("solutions", thief.this.emptyText));
            }
        });
        this.findViewById(R.id.mainLL).setBackgroundColor(Color.BLACK);
    }

    /**
     * Opens baseUrl + id. It uses only the first handler from targetPackage, launched explicitly;
     * otherwise it opens fallbackUrl + id by ordinary resolution, and startActivity throws
     * ActivityNotFoundException if nothing handles that.
     */
    public void openViaPackage(final Context context, final String id) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.baseUrl + id));
        final PackageManager packageManager = context.getPackageManager();
        boolean opened = false;
        // queryIntentActivities lists the activities able to view the URL; the loop launches the
        // first one from targetPackage and stops.
        for (final ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(this.targetPackage)) {
                final ActivityInfo activityInfo = resolveInfo.activityInfo;
                final ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // The target opens in its own task, brought to its root, rather than on top of this
                // app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the launch explicit, so no chooser appears even when
                // other apps could handle the same URL.
                intent.setComponent(component);
                context.startActivity(intent);
                opened = true;
                break;
            }
        }
        // The fallback uses a different prefix with the same id, resolved by the system like any
        // view link.
        if (!opened) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fallbackUrl + id)));
        }
    }

    /**
     * Finishes the activity; the public single-View signature is the form Android requires for a
     * handler named in a layout's android:onClick.
     */
    public void exits(final View view) {
        this.finish();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        // Writes "receipts" again before the superclass teardown; apply() queues the write, so
        // destruction is not blocked on disk.
        final SharedPreferences.Editor editor = getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE).edit();
        editor.putString("receipts", this.receiptsValue);
        editor.apply();
        super.onDestroy();
    }
}
