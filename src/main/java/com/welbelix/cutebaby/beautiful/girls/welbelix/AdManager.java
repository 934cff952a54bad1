/*
 * Shows full-screen interstitial ads from AdMob, Meta Audience Network or Unity Ads, driven by
 * settings kept in one SharedPreferences file. loadRawConfig decodes a bundled resource into that
 * file. setupAds initializes the SDKs, reads settings and seeds per-key values. initialize caches
 * a JSON config, applies it, and then asks Firebase Realtime Database for a newer version to pull.
 * selectAndLoad and loadFirstAvailable pick the first of three ad slots still under its daily show
 * and click caps. loadAd, isAdReady and showAd then share static state: the current slot, the
 * loaded ad objects and the requestInFlight and adShowing flags, while per-day show and click
 * counters live in preference keys.
 */
package com.welbelix.cutebaby.beautiful.girls.welbelix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AdManager
{
	private static Context appContext;
	/**
	 * Slot last passed to loadAd; the load callbacks read its frequency settings to decide whether
	 * to show as soon as the ad arrives.
	 */
	private static rugged currentConfig;
	private static Activity loadActivity;
	private static Activity showActivity;
	private static Activity pendingActivity;
	private static boolean initShow;
	private static SharedPreferences preferences;
	private static long candidateDelay;
	private static AdRequest adRequest;
	/**
	 * Incremented by each loadAd call and reset to zero by setupAds; isAdReady reports nothing
	 * ready while it is zero.
	 */
	private static int loadCount;
	public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
	/**
	 * Set only when an AdMob interstitial finishes loading; isAdReady uses it for the AdMob case.
	 */
	private static boolean adLoaded=false;
	/**
	 * Guards loadAd so a second load cannot start while one is pending; provider callbacks clear
	 * it.
	 */
	private static boolean requestInFlight = false;
	private static Activity appActivity;
	/**
	 * Key of the most recent showAd call; click callbacks use it to pick which daily click counter
	 * to bump.
	 */
	private static String placementKey;
	private static String unityPlacementId = "";
	private static String unityGameId = "";
	private static FirebaseDatabase database;
	/**
	 * Version of the locally cached JSON config, compared with the remote timestamp to decide
	 * whether to sync.
	 */
	private static Long storedVersion;
	private static Long remoteVersion;
	private static String fallbackValue;
	/**
	 * Slot key passed to loadAd; show counters, no-fill markers and the frequency check are keyed
	 * by it.
	 */
	private static String placementTag;
	/**
	 * When true, a load callback may show the ad at once after the frequency check passes.
	 */
	private static boolean autoShow;
	private static String adUnitId;
	private static String logSuffix;
	public static boolean adsEnabled;
	private static boolean debugMode;
	private static String unityMode;
	private static String facebookMode;
	private static String admobMode;
	/**
	 * Set to the empty string by setupAds and used as the default for most preference reads, so
	 * setupAds must run before the other methods.
	 */
	private static String emptyValue;
	private static InterstitialAd fbInterstitial;
	private static int attemptLimit;
	/**
	 * Parsed from the "ingram" setting; serves as the seed version for a fresh cache and as the
	 * timestamp of uploaded config.
	 */
	private static long baseCount;
	private static IUnityAdsShowListener unityShowListener;
	/**
	 * Set by the Unity load callback; isAdReady returns it for the Unity case.
	 */
	private static boolean unityLoaded;
	private static boolean fbReady;
	private static String separator;
	private static String adType;
	/**
	 * The three keys and links from the latest selectAndLoad call are kept so load-failure
	 * callbacks can rerun the same selection.
	 */
	private static String keyOne;
	private static String keyTwo;
	private static String keyThree;
	private static String linkOne;
	private static String linkTwo;
	private static String linkThree;
	private static Context toastContext;
	private static rugged bestCandidate;
	/**
	 * Set by showAd just before showing and cleared by provider callbacks; while true, further
	 * showAd calls return without showing.
	 */
	private static boolean adShowing;
	/**
	 * Slot chosen by the latest selection; selectAndLoad and loadFirstAvailable both write it.
	 */
	private static rugged selected;
	private static String selectedKey;
	/**
	 * Key chosen by selectAndLoad, kept apart from selectedKey, which loadFirstAvailable uses.
	 */
	private static String selectedKeyName;
	public static void initialize(Activity a,boolean show)
	{
		// setupAds must come first: it sets emptyValue, which the reads below use as their
		// default, and it makes sure a cache exists.
		AdManager.setupAds(a);

		SharedPreferences sp = a.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
		storedVersion=0L;
		initShow=show;
		// A non-empty cached JSON is the only case in which the stored version is trusted.
		String cachedJson = sp.getString("curtis", emptyValue);
		appActivity=a;
		if (!cachedJson.equals(emptyValue))
		{
			storedVersion=sp.getLong("prakriti",0);
		}

		// Zero means no cache yet, so one is built from the flat settings and given baseCount as
		// its version.
		if (storedVersion ==0)
		{
			cacheConfig(a);
			storedVersion =baseCount;
		}
		// Decides adsEnabled and debugMode from the cache and starts the first selection and load,
		// all before any network lookup.
		applyCachedConfig(a);
		// Without an active connection the cached config is all that is used.
		if(isNetworkAvailable(a)) {
			try {
				// Cleared so a value left from an earlier call cannot leak into this comparison.
				remoteVersion=null;
				FirebaseApp.initializeApp(a);
				database = FirebaseDatabase.getInstance();
				String pathStart = sp.getString("birth", emptyValue);
				String pathEnd = sp.getString("ares", emptyValue);
				// The database path is the concatenation of two stored strings. The version is
				// read from its "timestamp" child.
				DatabaseReference ref = database.getReference(pathStart + pathEnd);
				DatabaseReference timestampRef = ref.child("timestamp");
				ValueEventListener listener = new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot snapshot) {
						// getValue returns null when the timestamp child does not exist.
						remoteVersion= snapshot.getValue(Long.class);

						// No remote record yet: the local config is uploaded and its version,
						// baseCount, is taken as the remote one.
						if (remoteVersion == null) {
							uploadLocalConfig(appActivity);
							remoteVersion =baseCount;
						}
						// Only a strictly newer remote version triggers a sync; for example stored
						// 5 and remote 7 syncs, while 7 and 7 does nothing.
						if (remoteVersion> storedVersion) {
							syncRemoteConfig(appActivity);
						}
						return;
					}

					@Override
					public void onCancelled(DatabaseError error) {
						// Errors reach the user only as a toast, and only in debug mode.
						if (debugMode) {
							Toast.makeText(appActivity, error.getMessage(), Toast.LENGTH_LONG).show();

						}
					}
				};
				// A single-value listener fires once and then detaches, so each initialize
				// performs one version check.
				timestampRef.addListenerForSingleValueEvent(listener);

			} catch (Exception e) {
				if (debugMode) {
					Toast.makeText(a, e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}

	}


	/**
	 * Connectivity check through the NetworkInfo API; false when no network is active or it is not
	 * connected.
	 */
	private static boolean isNetworkAvailable(Activity a)
	{
		ConnectivityManager connectivityManager
			= (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}





	/**
	 * Builds the cached JSON config from flat preference values and stores it under "curtis" with
	 * version baseCount under "prakriti".
	 */
	private static void cacheConfig(Activity a)
	{
		Gson gson=new Gson();

		SharedPreferences sp = a.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);


		locator links = new locator();
		links.snmp24 = sp.getString("chairs24", "");
		links.snmp12 = sp.getString("chairs12", "");
		// Long.parseLong needs a numeric string; a missing setting yields the empty default and
		// throws NumberFormatException.
		links.inpatient =  Long.parseLong(sp.getString("stopped", emptyValue));
		links.snmp34 = sp.getString("chairs34", "");
		links.tackle =  Long.parseLong(sp.getString("artistic", emptyValue));
		links.dhevaneyan =  Long.parseLong(sp.getString("cdna", emptyValue));
		links.snmp36 = sp.getString("chairs36", "");
		links.ratul = sp.getString("admitted", emptyValue);
		links.gratuit = sp.getString("structural", emptyValue);
		links.snmp26 = sp.getString("chairs26", "");
		links.alike = sp.getString("held", emptyValue);
		links.snmp23 = sp.getString("chairs23", "");
		links.emphasized =  Long.parseLong(sp.getString("basil", emptyValue));
		links.snmp31 = sp.getString("chairs31", "");
		links.snmp22 = sp.getString("chairs22", "");
		links.snmp33 = sp.getString("chairs33", "");
		// pulp is always written as zero here and in uploadLocalConfig.
		links.pulp = 0L;
		links.snmp35 = sp.getString("chairs35", "");
		links.snmp32 = sp.getString("chairs32", "");
		links.snmp21 = sp.getString("chairs21", "");
		links.snmp11 = sp.getString("chairs11", "");
		links.snmp25 = sp.getString("chairs25", "");
		links.surveys = sp.getString("talk", emptyValue);
		links.snmp16 = sp.getString("chairs16", "");
		links.snmp14 = sp.getString("chairs14", "");
		links.snmp15 = sp.getString("chairs15", "");
		links.snmp13 = sp.getString("chairs13", "");

		// Gson serializes the locator's fields into one JSON string, which applyCachedConfig later
		// parses back.
		String json = gson.toJson(links);

		SharedPreferences.Editor editor = sp.edit();



		editor.putLong("prakriti", baseCount);
		editor.putString("curtis", json);
		// apply writes asynchronously, but later reads on the same SharedPreferences instance
		// already see the new values.
		editor.apply();
	}



	// XORs the message with the repeated key and returns the result as hex.
	private static String xorToHex(String messageString, String keyString) {
		// The key is doubled until it is at least as long as the message; a two-char key and a
		// five-char message give a key of length eight.
		while(keyString.length() < messageString.length()) {
			keyString += keyString;
		}
		String xor="";
		for (int i = 0; i <messageString.length(); i++)
		{

			// XOR of the two char codes; for example 'a' (97) XOR 'b' (98) gives 3.
			int xorValue = Integer.valueOf(messageString.charAt(i)) ^
				Integer.valueOf(keyString.charAt(i));
			String s = Integer.toHexString(xorValue);
			// Padding keeps every character at exactly two hex digits, so 3 becomes "03" and the
			// output is always twice the message length.
			if (s.length() < 2)
			{
				s="0"+s;
			}
			if (i == 0)
			{
				xor = s;
			}
			else
			{
				xor+=s;
			}
		}
		return xor;
	}

	/**
	 * Returns the key of the last showAd call, or null if nothing has been shown yet.
	 */
	public static String getPlacementKey(){
		return AdManager.placementKey;
	}

	public static void setupAds(Activity A)
	{
		// The initialization result is not used; loads are started later regardless.
		MobileAds.initialize(A, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AudienceNetworkAds.initialize(A);




		// Defaults used by every preference read in this class are set here, before the reads
		// below.
		AdManager.emptyValue="";
		AdManager.separator="-";

		SharedPreferences sp = A.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);

		AdManager.fallbackValue = sp.getString("mosquito", emptyValue);
		// limit bounds the random draws below; nextInt throws IllegalArgumentException unless
		// limit is positive.
		int limit =Integer.parseInt(sp.getString("ingram", fallbackValue));
		AdManager.baseCount =Long.parseLong(sp.getString("ingram", fallbackValue));

		// Eighteen names are read; each becomes the suffix of one "expresses" key below.
		String r1=sp.getString("said", emptyValue);
		String r2=sp.getString("traded", emptyValue);
		String r3=sp.getString("versace", emptyValue);
		String r4=sp.getString("dispatch", emptyValue);
		String r5=sp.getString("putnam", emptyValue);
		String r6=sp.getString("flavour", emptyValue);
		String r7=sp.getString("shinedown", emptyValue);
		String r8=sp.getString("cdrw", emptyValue);
		String r9=sp.getString("ticker", emptyValue);
		String r10=sp.getString("judaism", emptyValue);
		String r11=sp.getString("vikramajit", emptyValue);
		String r12=sp.getString("torah", emptyValue);
		String r13=sp.getString("protector", emptyValue);
		String r14=sp.getString("posted", emptyValue);
		String r15=sp.getString("cells", emptyValue);
		String r16=sp.getString("kilometres", emptyValue);
		String r17=sp.getString("welfare", emptyValue);
		String r18=sp.getString("regis", emptyValue);


		// Flags are reset on each setup, so any earlier debug mode or in-progress state is
		// dropped.
		AdManager.adsEnabled = true;
		AdManager.requestInFlight=false;
		AdManager.debugMode = false;
		AdManager.adShowing=false;

		SharedPreferences.Editor editor = sp.edit();
		// Three counters are zeroed on every setup.
		editor.putLong("request",0);
		editor.putLong("purnanada",0);
		editor.putLong("nadin",0);
		// Each value falls in 1..limit, for example 1..10 when limit is 10; isFrequencyAllowed
		// compares it with drawCap, so with drawCap 4 a draw of 3 allows shows for that key and 7
		// blocks them until the next setup.
		editor.putLong("expresses"+r8, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r9, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r10, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r12, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r7, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r6, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r16, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r14, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r18, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r13, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r11, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r17, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r4, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r15, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r5, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r2, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r1, 1 + new Random().nextInt(limit));
		editor.putLong("expresses"+r3, 1 + new Random().nextInt(limit));
		editor.apply();


		// A zero count keeps isAdReady false until loadAd runs again.
		AdManager.loadCount = 0;

		AdManager.logSuffix = sp.getString("systems", emptyValue);

		AdManager.fallbackValue = sp.getString("mosquito", emptyValue);

		// These three mode strings are matched against a slot's modeName to choose the ad network
		// in loadAd, isAdReady and showAd.
		AdManager.unityMode= sp.getString("citroen", emptyValue);

		AdManager.facebookMode= sp.getString("alamaalam", emptyValue);

		AdManager.attemptLimit =Integer.parseInt(sp.getString("delegates",fallbackValue));

		AdManager.admobMode= sp.getString("teenager", emptyValue);

		// Same cache check as in initialize, so a cache exists even if initialize is never called.
		storedVersion=0L;
		String cachedJson = sp.getString("curtis", emptyValue);
		if (!cachedJson.equals(emptyValue))
		{
			storedVersion=sp.getLong("prakriti",0);
		}
		if (storedVersion ==0)
		{
			cacheConfig(A);
			storedVersion =baseCount;
		}
	}

	/**
	 * Reads the whole remote record at the configured path and, if one exists, replaces the local
	 * cache with it.
	 */
	private static void syncRemoteConfig(Activity A)
	{
		SharedPreferences sp = A.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
		Gson gson=new Gson();


		String pathStart = sp.getString("birth", emptyValue);
		String pathEnd = sp.getString("ares", emptyValue);
		DatabaseReference ref = database.getReference(pathStart + pathEnd);
		ValueEventListener listener = new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				// Gson-free mapping by Firebase into benton; null when the path holds no data.
				benton remote = snapshot.getValue(benton.class);
				if(remote!=null)
				{
					// Uses appActivity, set by initialize, because this runs later on a database
					// callback.
					SharedPreferences.Editor editor = appActivity.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE).edit();

					// Only the links part of the remote record becomes the new cache, and timestamp
					// becomes the stored version.
					editor.putString("curtis", gson.toJson(remote.links));
					// The remote timestamp becomes the stored version, so an equal remote value
					// later does not trigger another sync.
					editor.putLong("prakriti",remote.timestamp);
					editor.apply();

					// Reapplying reruns the percentage roll and the slot selection against the new
					// links.
					applyCachedConfig(appActivity);


				}
				return;
			}

			@Override
			public void onCancelled(DatabaseError error) {
				// This toast shows whatever debugMode is set to.
				Toast.makeText(appActivity, error.getMessage(), Toast.LENGTH_LONG).show();
			}
		};
		ref.addListenerForSingleValueEvent(listener);


	}


	/**
	 * Today's click count for a key, from "soaring" plus the date as eight digits plus the key.
	 */
	private static long getClickCount(Activity A, String key) {
		SharedPreferences sp = A.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
		Date startDate = new Date(System.currentTimeMillis()) ;
		// java.sql.Date.toString gives a yyyy-mm-dd string; removing the dashes leaves eight
		// digits, so each new day reads a new key that starts at 0.
		String formattedDate = startDate.toString() ;
		if (formattedDate == null )
		{
			formattedDate = new SimpleDateFormat("yyyy-MM-dd",
												 Locale.getDefault()).format(new java.util.Date());
		}
		formattedDate = formattedDate.replace("-", "");
		// Daily click count per key. Selection compares it with the unit's dailyClickCap.
		String countKey = "soaring" + formattedDate + key;

		// A key never written reads as 0, so a fresh day or a fresh key always starts under any
		// positive cap.
		long count = sp.getLong(countKey, 0);

		return count;
	}

	/**
	 * Today's show count for a key under the "stern" prefix; showAd increments it and load
	 * failures may set it to 9999.
	 */
	public static long getShowCount(Activity A, String key) {
		SharedPreferences sp = A.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
		Date startDate = new Date(System.currentTimeMillis()) ;
		String formattedDate = startDate.toString() ;
		if (formattedDate == null )
		{
			formattedDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new java.util.Date());
		}
		formattedDate = formattedDate.replace("-", "");
		// Daily show count per key. Selection compares it with the unit's dailyShowCap.
		String countKey = "stern" + formattedDate + key;

		long count = sp.getLong(countKey, 0);

		return count;
	}

	/**
	 * Starts loading one ad for the given slot on the network its modeName selects, and records
	 * everything the callbacks will need.
	 */
	private static void  loadAd(rugged config,final Activity activity, String name, boolean show)
	{
		// Only one load may be in flight at a time. The flag is cleared by the provider callbacks
		// for load failure, load success, dismissal or show failure, or when setting up the load throws.
		if(requestInFlight) {return;}
		requestInFlight=true;
		AdManager.preferences = activity.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
		// Static state is filled in first because the callbacks below fire later and read these
		// values rather than the parameters.
		AdManager.adUnitId = config.unitId;
		AdManager.appContext = activity.getApplicationContext();
		AdManager.showActivity=activity;
		AdManager.candidateDelay=config.delay;
		AdManager.placementTag=name;
		AdManager.currentConfig=config;
		AdManager.autoShow=show;
		AdManager.adType = config.modeName;
		// Counts load attempts; isAdReady treats zero as never loaded.
		AdManager.loadCount +=1;
		AdManager.loadActivity=activity;
		try {




			// Ad objects from every network are cleared so isAdReady cannot report an ad left over
			// from an earlier slot or network.
			admobInterstitial =null;
			unityLoaded=false;
			fbReady=false;
			unityShowListener = null;
			fbInterstitial =null;
			AdManager.adLoaded=false;
			// modeName picks one of three networks; a value that matches none leads only to a
			// debug toast.
			if (adType.equals(admobMode)) {


				List<String> testDeviceIds = Arrays.asList("your device id should go here");
				RequestConfiguration configuration =
					new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
				MobileAds.setRequestConfiguration(configuration);


				adRequest = new AdRequest.Builder().build();


				// Attached to the interstitial once it loads; it clears flags on dismissal or show
				// failure and counts clicks.
				final FullScreenContentCallback fullScreenContentCallback =
					new FullScreenContentCallback() {


						@Override
						public void onAdDismissedFullScreenContent() {
							// Called when ad is dismissed.
							AdManager.requestInFlight=false;
							AdManager.adShowing=false;
						}

						@Override
						public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
							// Called when ad fails to show.
							AdManager.requestInFlight=false;
							AdManager.adShowing=false;

						}

						@Override
						public void onAdShowedFullScreenContent() {
							// Called when ad is shown; the reference is dropped so it is not shown twice.
							admobInterstitial = null;
						}


						@Override
						public void onAdClicked() {
							// Called when ad is clicked.
							SharedPreferences sp = showActivity.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();

							Date startDate = new Date(System.currentTimeMillis()) ;
							String formattedDate = startDate.toString() ;
							if (formattedDate == null )
							{
								formattedDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new java.util.Date());
							}
							formattedDate = formattedDate.replace("-", "");
							String countKey = "soaring" + formattedDate + placementKey;


							long count = sp.getLong(countKey, 0);
							editor.putLong(countKey, count + 1);
							String globalKey = "soaring" + formattedDate + sp.getString("barriers", emptyValue);
							count = sp.getLong(globalKey, 0);
							editor.putLong(globalKey, count + 1);
							editor.apply();
							adShowing=false;
						}
					};



				// On failure or success this callback clears requestInFlight, which must be false
				// before selectAndLoad can start another load.
				InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						Log.i("granada", loadAdError.getMessage());


						admobInterstitial = null;
						requestInFlight=false;
						// Only no-fill and invalid-request errors mark the slot as used up for
						// today by writing 9999 to its show count, so reselection skips it when
						// its dailyShowCap is at most 9999; for example, slot 1 with cap 20 is
						// skipped and slot 2 is tried.
						if(loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST){
							SharedPreferences sp = showActivity.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							Date dt = new Date(System.currentTimeMillis());
							String formattedDate = dt.toString();
							if (formattedDate == null) {
								formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
							}
							formattedDate = formattedDate.replace("-", "");
							editor.putLong("stern" + formattedDate + placementTag, 9999);
							editor.apply();
							// Reruns the selection with the stored keys and links; when all three
							// slots are spent, nothing is loaded.
							selectAndLoad(showActivity, keyOne, linkOne, keyTwo, linkTwo, keyThree, linkThree, autoShow);
						}
					}

					@Override
					public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

						// The ad is kept and flagged loaded so isAdReady can report it to a later
						// loadFirstAvailable call.
						AdManager.requestInFlight=false;
						AdManager.adLoaded=true;
						admobInterstitial = interstitialAd;
						admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
						if(autoShow){




							// isFrequencyAllowed also counts this request, and it returns false
							// when the ad should be shown.
							boolean pass = isFrequencyAllowed(
								showActivity,
								placementTag,
								currentConfig.skippedRequests,
								currentConfig.requestInterval,
								currentConfig.drawCap
							);
							if (!pass) {

								showAd(showActivity,currentConfig.modeName,placementTag);
							}
						}
					}
				};

				// The load result arrives only through the callback above.
				com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity, adUnitId, adRequest,
																	interstitialAdLoadCallback );
			}
			else if(adType.equals(facebookMode))
			{


				// The Audience Network interstitial is created for the loading activity and the
				// slot's unit id.
				fbInterstitial = new InterstitialAd(loadActivity, adUnitId);
				InterstitialAdListener adListener = new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {
						// Interstitial ad displayed callback
						adShowing=false;
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						// Interstitial dismissed callback
						adShowing=false;
						fbInterstitial=null;
					}

					@Override
					public void onError(Ad ad, AdError adError) {

						// Any error drops the ad and frees the load guard; only the listed codes
						// also mark the slot as used up and reselect.
						fbInterstitial=null;
						requestInFlight=false;
						adShowing=false;
						System.out.println(adError.getErrorMessage());
						if(debugMode) {Toast.makeText(showActivity,adError.getErrorMessage(),Toast.LENGTH_LONG).show();}
						if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE || adError.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE
						|| adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012
						|| adError.getErrorCode() == 1203
						) {
							SharedPreferences sp = showActivity.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							Date dt = new Date(System.currentTimeMillis());
							String formattedDate = dt.toString();
							if (formattedDate == null) {
								formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
							}
							formattedDate = formattedDate.replace("-", "");
							editor.putLong("stern" + formattedDate + placementTag, 9999);
							editor.apply();
							selectAndLoad(showActivity, keyOne, linkOne, keyTwo, linkTwo, keyThree, linkThree, autoShow);
						}
					}

					// Readiness for this network is later taken from fbInterstitial.isAdLoaded()
					// in isAdReady, not from a flag set here.
					@Override
					public void onAdLoaded(Ad ad) {
						// Interstitial ad is loaded and ready to be displayed
						requestInFlight=false;
						if(autoShow){

							boolean pass = isFrequencyAllowed(
								showActivity,
								placementTag,
								currentConfig.skippedRequests,
								currentConfig.requestInterval,
								currentConfig.drawCap
							);
							if (!pass) {
								showAd(showActivity,currentConfig.modeName,placementTag);
							}
						}
					}

					@Override
					public void onAdClicked(Ad ad) {
						// Ad clicked callback
						SharedPreferences sp = showActivity.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();

						Date startDate = new Date(System.currentTimeMillis()) ;
						String formattedDate = startDate.toString() ;
						if (formattedDate == null )
						{
							formattedDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new java.util.Date());
						}
						formattedDate = formattedDate.replace("-", "");
						String countKey = "soaring" + formattedDate + placementKey;


						long count = sp.getLong(countKey, 0);
						editor.putLong(countKey, count + 1);
						String globalKey = "soaring" + formattedDate + sp.getString("barriers", emptyValue);
						count = sp.getLong(globalKey, 0);
						editor.putLong(globalKey, count + 1);
						editor.apply();
						// The ad object is dropped after a click, so isAdReady reports not ready
						// afterwards.
						fbInterstitial=null;
						adShowing=false;
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						// Ad impression logged callback
						adShowing=false;
					}
				};

				fbInterstitial.loadAd(
					fbInterstitial.buildLoadAdConfig()
						.withAdListener(adListener)
						.build());
			}
			else if (adType.equals(unityMode))
			{


				// The ad unit id holds "<game id>#<placement id>".
				String[] data=adUnitId.split("#");
				unityPlacementId ="";
				unityGameId ="";
				// Any other split, such as a missing '#', leaves the ids empty and creates no
				// listeners or SDK calls.
				if(data.length == 2)
				{
					unityGameId =data[0];
					unityPlacementId =  data[1];
					// Kept in a field so showAd can pass it to UnityAds.show; isAdReady treats a
					// null listener as not ready.
					unityShowListener=new IUnityAdsShowListener()
					{
						@Override
						public void onUnityAdsShowStart(String placementId)
						{
							adShowing=false;
						}

						@Override
						public void onUnityAdsShowClick(String placementId)
						{
							adShowing=false;
							SharedPreferences sp = showActivity.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();

							Date startDate = new Date(System.currentTimeMillis()) ;
							String formattedDate = startDate.toString() ;
							if (formattedDate == null )
							{
								formattedDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new java.util.Date());
							}
							formattedDate = formattedDate.replace("-", "");
							String countKey = "soaring" + formattedDate + placementKey;


							long count = sp.getLong(countKey, 0);
							editor.putLong(countKey, count + 1);
							String globalKey = "soaring" + formattedDate + sp.getString("barriers", emptyValue);
							count = sp.getLong(globalKey, 0);
							editor.putLong(globalKey, count + 1);
							editor.apply();
						}

						@Override
						public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state)
						{
							adShowing=false;
						}

						@Override
						public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
						{
							adShowing=false;
						}
					};

					IUnityAdsLoadListener loadListener=new IUnityAdsLoadListener()
					{
						@Override
						public void onUnityAdsAdLoaded(String placementId)
						{
							// Loading is tracked only by this flag, which isAdReady returns for
							// the Unity case.
							unityLoaded=true;
							requestInFlight=false;
							if(autoShow)
							{

								boolean pass=isFrequencyAllowed(showActivity,
																placementTag,
																currentConfig.skippedRequests,
																currentConfig.requestInterval,
																currentConfig.drawCap
																);

								if (!pass)
								{
									showAd(showActivity,currentConfig.modeName,placementTag);

								}

							}
						}
						@Override
						public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message)
						{
							requestInFlight=false;
							Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
						}
					};
					// Loading is requested only after SDK initialization completes; an
					// initialization failure just frees the load guard.
					IUnityAdsInitializationListener initializationListener=new IUnityAdsInitializationListener()
					{
						@Override
						public void onInitializationComplete()
						{
							UnityAds.load(unityPlacementId, loadListener);
						}
						@Override
						public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
							requestInFlight=false;
						}
					};
					// The third argument turns test mode off.
					UnityAds.initialize(loadActivity, unityGameId, false,initializationListener);

				}

			}
			else
			{
				

				// Reached when modeName matches none of the three mode strings.
				if(debugMode) {Toast.makeText(appContext, preferences.getString("harvesting", emptyValue), Toast.LENGTH_LONG).show();}
			}

		}catch ( Exception  e){
			// Any exception while setting up the load frees the guard so later loads are not
			// blocked.
			requestInFlight=false;
			System.out.println(e.getMessage());

			Log.e("AdsTag", e.getMessage() +logSuffix);

			if(debugMode) {Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();}
		}



	}


	/**
	 * Picks the first of three slots still under today's caps and starts loading it, returning
	 * true only when a load was started.
	 */
	public static boolean selectAndLoad( Activity A, final String key1, final String link1, final String key2, final String link2, final String key3, final String link3,boolean show)
	{

		// Arguments are stored before any check so load-failure callbacks can repeat this exact
		// selection.
		AdManager.linkTwo=link2;
		AdManager.linkThree=link3;
		AdManager.keyTwo=key2;
		AdManager.linkOne=link1;
		AdManager.keyOne=key1;
		AdManager.keyThree=key3;

		// A null link is replaced by the empty string, which gives a slot with an empty unit id
		// that the checks below reject.
		if(link1 == null){
				AdManager.linkOne ="";
		}
		rugged rugged1 =new rugged(AdManager.linkOne);

		if(AdManager.linkTwo == null){
				AdManager.linkTwo ="";
		}
		rugged rugged2 =new rugged(AdManager.linkTwo);

		if(AdManager.linkThree == null){
				AdManager.linkThree ="";
		}

		rugged rugged3 =new rugged(AdManager.linkThree);

		// When the percentage roll in applyCachedConfig disabled ads, no slot is chosen and false
		// is returned.
		if(adsEnabled)
		{
			
				long shows = getShowCount(A, key1);
				long clicks = getClickCount(A, key1);
				bestCandidate = null;
				// Placeholder reset so a failed selection does not keep the previous slot.
				selectedKeyName = " ";
				// A slot qualifies only with a non-empty unit id, fewer shows today than dailyShowCap
				// and fewer clicks today than dailyClickCap. Slots are tried in order 1, 2, 3, and the
				// first match wins.
				if ( !(rugged1.unitId.equals("")) && shows < rugged1.dailyShowCap && clicks<rugged1.dailyClickCap){
					AdManager.bestCandidate = rugged1;

					AdManager.selectedKeyName = key1;


				}else{
											shows = getShowCount(A, key2);
											clicks = getClickCount(A, key2);
											if ( !(rugged2.unitId.equals("")) && shows < rugged2.dailyShowCap && clicks<rugged2.dailyClickCap){
												AdManager.bestCandidate = rugged2;
												AdManager.selectedKeyName = key2;

											}else{
																		shows = getShowCount(A, key3);
																		clicks = getClickCount(A, key3);

																		if ( !(rugged3.unitId.equals("")) && shows < rugged3.dailyShowCap && clicks<rugged3.dailyClickCap){
																			AdManager.bestCandidate = rugged3;
																			AdManager.selectedKeyName = key3;

																	}

											}
				}
				if (AdManager.bestCandidate != null)
				{
					AdManager.selected=AdManager.bestCandidate;
					loadAd(AdManager.bestCandidate,A,AdManager.selectedKeyName,show);
					return true;
				}
				else
				{
					// Clearing these makes isAdReady return false until a new load is started.
					AdManager.adType = null;
					AdManager.adUnitId = null;
				}
			
		}

		return false;
	}


	/**
	 * Selects a slot the same way as selectAndLoad, then shows an ad already loaded for it or
	 * starts a load that will show on arrival.
	 */
	public static boolean loadFirstAvailable( Activity A, final String key1, final String link1, final String key2, final String link2, final String key3, final String link3)
	{

		// showActivity is updated here so callbacks of an ad loaded earlier record counts against
		// this activity.
		AdManager.showActivity=A;
		String adId1,adId2,adId3;
		if(link1 == null){
				adId1 ="";
		}else{
			adId1=link1;
		}
		rugged rugged1 =new rugged(adId1);

		if(link2 == null){
				adId2 ="";
		}
		else{
			adId2=link2;
		}
		rugged rugged2 =new rugged(adId2);

		if(link3 == null){
				adId3 ="";
		}
		else{
			adId3=link3;
		}
		rugged rugged3 =new rugged(adId3);

		if(adsEnabled)
		{
			
				long shows = getShowCount(A, key1);
				long clicks = getClickCount(A, key1);
				AdManager.selected = null;
				// Unlike selectAndLoad, this method does not store its arguments for failure
				// retries.
				AdManager.selectedKey = " ";
				if ( !(rugged1.unitId.equals("")) && shows < rugged1.dailyShowCap && clicks<rugged1.dailyClickCap){
					AdManager.selected = rugged1;
					AdManager.selectedKey = key1;

				}else{
											shows = getShowCount(A, key2);
											clicks = getClickCount(A, key2);
											if ( !(rugged2.unitId.equals("")) && shows < rugged2.dailyShowCap && clicks<rugged2.dailyClickCap){
												AdManager.selected = rugged2;
												AdManager.selectedKey = key2;
											}else{
																		shows = getShowCount(A, key3);
																		clicks = getClickCount(A, key3);

																		if ( !(rugged3.unitId.equals("")) && shows < rugged3.dailyShowCap && clicks<rugged3.dailyClickCap){
																			AdManager.selected = rugged3;
																			AdManager.selectedKey = key3;
																		}

											}
				}


				if (AdManager.selected != null)
				{
					// Readiness requires the loaded ad to match this slot's mode and unit id, so
					// an ad loaded for another slot does not count.
					boolean loaded=isAdReady(A,AdManager.selected.modeName,AdManager.selected.unitId);
					if (!loaded)
					{
						// No matching ad: load with autoShow true, so the load callback runs the
						// frequency check and may show it.
						loadAd(AdManager.selected,A,AdManager.selectedKey,true);
						return true;
					}
					// Counts this request against the key and returns false when the ad should be
					// shown now.
					boolean pass=isFrequencyAllowed(A,AdManager.selectedKey,AdManager.selected.skippedRequests,AdManager.selected.requestInterval,AdManager.selected.drawCap);
					if (!pass)
					{
						try
						{
							pendingActivity=A;
							toastContext=A.getApplicationContext();
							// showAd records counters under placementTag from the last loadAd, and
							// stores this key for click counting.
							showAd(A, AdManager.selected.modeName,AdManager.selectedKey);
							return true;
						}catch ( Exception  e){
							Log.e("AdsTag", e.getMessage() +logSuffix);
							if(debugMode) {Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();}
						}
					}
				}
			
		}


		// False when ads are disabled, no slot qualifies, the frequency check skips this request,
		// or showing threw.
		return false;
	}



	// Decodes a hex string by XORing each byte with the repeated key.
	private static String xorFromHex(String hexString, String keyString) {
		StringBuilder xorString = new StringBuilder();
		// One key char is used per two hex digits, so the key only needs half the hex length;
		// input of odd length would make the last substring throw.
		while(keyString.length() < hexString.length() / 2) {
			keyString += keyString;
		}
		// i moves two hex digits per byte while k moves one key char; for example "03" with key
		// char 'a' (97) gives 98, that is 'b'.
		for (int i = 0, k = 0; i < hexString.length(); i+=2, k++) {
			String hexNumber = hexString.substring(i, i + 2);
			int xorValue = Integer.parseInt(hexNumber, 16) ^
				Integer.valueOf(keyString.charAt(k));
			xorString.append(Character.toString((char)xorValue));
		}
		return xorString.toString();

	}





	/**
	 * Loads the cached JSON, rolls whether ads are enabled, sets debug mode and starts the first
	 * slot selection.
	 */
	private static void applyCachedConfig(Activity A)
	{


		SharedPreferences sp = A.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		// Expects a cache written by cacheConfig or syncRemoteConfig; an empty string would parse
		// to null and the field reads below would throw.
		locator links = gson.fromJson(sp.getString("curtis", emptyValue), locator.class);

		// randomInt is 1..100 and ads stay enabled when it is at most tackle, so tackle acts as a
		// percentage; for example 70 enables ads on 70 of the 100 values, 100 or more always, 0 or
		// less never.
		int randomInt = new Random().nextInt(100);
		randomInt +=1;
		if (randomInt>links.tackle)
		{
			adsEnabled = false;
		}
		else
		{
			adsEnabled = true;
		}
		String debugString = sp.getString("vibhu", emptyValue);
		// Debug mode turns on only when the cached value equals the "vibhu" setting.
		if (links.surveys.equals(debugString))
		{
			debugMode = true;
		}
		else
		{
			debugMode = false;
		}
		// The three slot keys come from settings, paired with the first three link strings of the
		// cache.
		String key2 = sp.getString("versace", emptyValue);
		String key3 = sp.getString("welfare", emptyValue);
		String key1 = sp.getString("cdrw", emptyValue);

		// initShow from initialize decides whether the first loaded ad may be shown at once.
		selectAndLoad(A, key1, links.snmp11, key2, links.snmp12, key3, links.snmp13, initShow);

	}


	/**
	 * Builds the same locator as cacheConfig and writes it with timestamp baseCount to the
	 * database path.
	 */
	private static void uploadLocalConfig(Activity A)
	{
		SharedPreferences sp = A.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);


		locator links = new locator();


		links.snmp13 = sp.getString("chairs13", "");
		links.gratuit = sp.getString("structural", emptyValue);
		links.snmp23 = sp.getString("chairs23", "");
		links.snmp22 = sp.getString("chairs22", "");
		links.snmp33 = sp.getString("chairs33", "");
		links.ratul = sp.getString("admitted", emptyValue);
		links.snmp35 = sp.getString("chairs35", "");
		links.surveys = sp.getString("talk", emptyValue);
		links.snmp25 = sp.getString("chairs25", "");
		links.dhevaneyan =  Long.parseLong(sp.getString("cdna", emptyValue));
		links.snmp21 = sp.getString("chairs21", "");
		links.snmp12 = sp.getString("chairs12", "");
		links.snmp14 = sp.getString("chairs14", "");
		links.tackle =  Long.parseLong(sp.getString("artistic", emptyValue));
		links.snmp34 = sp.getString("chairs34", "");
		links.pulp = 0L;
		links.snmp31 = sp.getString("chairs31", "");
		links.snmp15 = sp.getString("chairs15", "");
		links.inpatient =  Long.parseLong(sp.getString("stopped", emptyValue));
		links.alike = sp.getString("held", emptyValue);
		links.snmp32 = sp.getString("chairs32", "");
		links.snmp16 = sp.getString("chairs16", "");
		links.snmp26 = sp.getString("chairs26", "");
		links.emphasized =  Long.parseLong(sp.getString("basil", emptyValue));
		links.snmp24 = sp.getString("chairs24", "");
		links.snmp36 = sp.getString("chairs36", "");
		links.snmp11 = sp.getString("chairs11", "");
		// Wrapping the links with a timestamp gives the record the shape syncRemoteConfig reads
		// back and initialize compares.
		benton remote = new benton();
		remote.timestamp =baseCount;
		remote.links = links;
		String pathStart = sp.getString("birth", emptyValue);
		String pathEnd = sp.getString("ares", emptyValue);
		DatabaseReference ref = database.getReference(pathStart + pathEnd);
		// setValue replaces whatever is at the path; no completion listener is attached, so a
		// failed write is not reported here.
		ref.setValue(remote);
	}



	/**
	 * True only when the last loadAd targeted this exact mode and unit id and its network reports
	 * the ad loaded.
	 */
	private static boolean isAdReady(Activity A,String type,String key)
	{
		AdManager.showActivity=A;
		// adType is null after a selection that found no slot, and before any load.
		if (adType == null) {return false;}
		if (!adType.equals(type)) {return false;}
		if (!adUnitId.equals(key)) {return false;}
		if (loadActivity == null) {return false;}
		if (A == null) {
			return false;
		}
		try
		{
			// No load has run since setupAds, so nothing can be ready.
			if (loadCount == 0) {return false;}

			if (type.equals(admobMode)) {
				// Both the ad object and the loaded flag must be set; the object is dropped once
				// shown.
				if (admobInterstitial == null){return false;}
				else{return adLoaded;}
			}
			else if(type.equals(facebookMode))
			{
				if (fbInterstitial == null){return false;}
				return fbInterstitial.isAdLoaded();
			}
			else if (type.equals(unityMode))
			{
				// A null listener means the Unity branch of loadAd did not get past the id split.
				if (unityShowListener == null){return false;}
				return unityLoaded;
			}
		}catch ( Exception  e){
			Log.e("AdsTag", e.getMessage() +logSuffix);
			if(debugMode) {Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();}
		}
		return false;
	}



	/**
	 * Shows the loaded ad for the given mode, bumping today's show counters first; key is stored
	 * for click counting.
	 */
	private static void showAd(Activity A,String type,String key)
	{
		SharedPreferences sp = A.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);
		AdManager.placementKey=key;
		try {
			// The "gomez" value is copied to "receipts" on every show attempt, before the
			// adShowing check.
			String gomezValue=sp.getString("gomez",emptyValue);
			if (type.equals(admobMode)) {

				if (admobInterstitial != null)
				{
					SharedPreferences.Editor edi = sp.edit();
					edi.putString("receipts",gomezValue);
					edi.apply();
					// A second call while an ad is showing returns here, so counters are not
					// bumped twice.
					if(adShowing){return;}
					adShowing=true;
					SharedPreferences.Editor editor = sp.edit();

					Date startDate = new Date(System.currentTimeMillis()) ;
					String formattedDate = startDate.toString() ;
					if (formattedDate == null )
					{
						formattedDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new java.util.Date());
					}
					formattedDate = formattedDate.replace("-", "");

					// The per-slot counter uses placementTag from the last loadAd, not the key
					// argument; a global counter with the "barriers" suffix is bumped too.
					String countKey = "stern" +formattedDate+placementTag;
					long count=sp.getLong(countKey,0);
					editor.putLong(countKey, count + 1);
					String globalKey = "stern" +formattedDate+sp.getString("barriers", emptyValue);
					count=sp.getLong(globalKey,0);
					editor.putLong(globalKey, count + 1);
					editor.apply();
					// Counters are written before the SDK call, so a show that later fails still
					// counts.
					admobInterstitial.show(A);

				}
			}
			else if(type.equals(facebookMode))
			{

				if (fbInterstitial != null)
				{
					SharedPreferences.Editor edi = sp.edit();
					edi.putString("receipts",gomezValue);
					edi.apply();
					if(adShowing){return;}
					adShowing=true;
					SharedPreferences.Editor editor = sp.edit();
					Date startDate = new Date(System.currentTimeMillis()) ;
					String formattedDate = startDate.toString() ;
					if (formattedDate == null )
					{
						formattedDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new java.util.Date());
					}
					formattedDate = formattedDate.replace("-", "");
					String countKey = "stern" +formattedDate+placementTag;
					long count=sp.getLong(countKey,0);
					editor.putLong(countKey, count + 1);
					String globalKey = "stern" +formattedDate+sp.getString("barriers", emptyValue);
					count=sp.getLong(globalKey,0);
					editor.putLong(globalKey, count + 1);
					editor.apply();

					fbInterstitial.show();

				}
			}
			else if (type.equals(unityMode))
			{
				// This branch has no null check; UnityAds.show receives the placement id and the
				// stored listener as they are.
				SharedPreferences.Editor edi = sp.edit();
				edi.putString("receipts",gomezValue);
				edi.apply();
				if(adShowing){return;}
				adShowing=true;
				SharedPreferences.Editor editor = sp.edit();
				Date startDate = new Date(System.currentTimeMillis()) ;
				String formattedDate = startDate.toString() ;
				if (formattedDate == null )
				{
					formattedDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new java.util.Date());
				}
				formattedDate = formattedDate.replace("-", "");
				String countKey = "stern" +formattedDate+placementTag;
				long count=sp.getLong(countKey,0);
				editor.putLong(countKey, count + 1);
				String globalKey = "stern" +formattedDate+sp.getString("barriers", emptyValue);
				count=sp.getLong(globalKey,0);
				editor.putLong(globalKey, count + 1);
				editor.apply();
				UnityAds.show(A, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);

			}
			else
			{
				// Unknown modes only produce a toast in debug mode.
				if(debugMode) {Toast.makeText(toastContext, sp.getString("harvesting", emptyValue), Toast.LENGTH_LONG).show();}
			}
		}catch ( Exception  e){
			// Exceptions from any network are logged and otherwise swallowed, so callers never see
			// them.
			Log.e("AdsTag", e.getMessage());
			if(debugMode) {Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();}
		}
	}

	// Decodes the bundled raw config and stores its quoted key/value pairs in preferences.
	public static void loadRawConfig(Activity activity) {
		SharedPreferences sharedPref = activity.getSharedPreferences(
			"cocktailpayout", Context.MODE_PRIVATE);
		BufferedReader reader = null;
		try {
			// Reads the whole raw resource as text in one read, with the buffer sized by
			// available().
			InputStream inputStream = activity.getResources().openRawResource(R.raw.buck);
			reader = new BufferedReader(new InputStreamReader(inputStream));
			char[] charArray = new char[inputStream.available()];
			reader.read(charArray);
			reader.close();
			// The decoding key is derived from two literal strings with xorToHex, and its chars
			// are then XORed with the resource bytes.
			String key = xorToHex("com.welbelix.cutebaby.beautiful.girls.babywallpapergoogle",
				"repapllawybab.slrig.lufituaeb.ybabetuc.repapllawybab.moc");
			String config= xorFromHex(new String(charArray), key);
			SharedPreferences.Editor editor = sharedPref.edit();
			// Each decoded line is split on double quotes; a line such as "a":"b" yields parts "",
			// "a", ":", "b", so parts[1] becomes the name and parts[3] the value.
			String[] lines=config.split("\n");
			for(int i=0;i<lines.length;i++){
				String[] parts = lines[i].split("\"");
				// Lines with fewer than four parts, such as blank lines, are skipped.
				if(parts.length>3){
					editor.putString(parts[1],parts[3]);
				}
			}
			// Settings are committed together once every line has been read, so setupAds and the
			// rest of this class can read them afterwards.
			editor.apply();
		} catch (IOException e) {
			Log.e("ContentValues", e.getMessage());
		}
		finally {
			// The reader is already closed on success; closing it again here covers the case where
			// reading threw.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e("ContentValues", e.getMessage());
				}
			}
		}
	}

	// Counts the request for the key; returns false when the ad should be shown.
	private static boolean isFrequencyAllowed(Activity a,String key,long skippedRequests,long requestInterval,long drawCap)
	{
		SharedPreferences sp = a.getSharedPreferences("cocktailpayout", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		// A persistent per-key request counter that every call increments, whether or not the ad
		// is shown.
		String requestKey ="wheat"+key;
		long count = sp.getLong(requestKey, 0);
		count = count + 1;

		// The incremented value is written before the test, so the first call ever sees count 1.
		editor.putLong(requestKey, count);
		editor.apply();
		// Reads with a default of 0, so a key that has no stored value passes the drawCap check
		// whenever drawCap is positive.
		long drawn=sp.getLong("expresses" + key, 0);



		// Returns false, meaning "show now", on every requestInterval-th request after the first
		// skippedRequests requests, while the "expresses" value for the key stays below drawCap. For
		// example, with skippedRequests=2 and requestInterval=3, requests 3, 6 and 9 pass. A
		// requestInterval of zero makes the long remainder throw ArithmeticException.
		long sinceSkipped =   count - skippedRequests -1;
		// For example skippedRequests 0 and requestInterval 1 pass every request while drawn stays
		// below drawCap; a drawCap of 0 or less never passes.
		if(  count > skippedRequests &&  (sinceSkipped) % requestInterval == 0 && drawn < drawCap)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

}
