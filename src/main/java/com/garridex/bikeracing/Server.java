/*
 * Runs as an AsyncTask: GetAds.get does the HTTP fetch off the UI thread, and onPostExecute parses
 * the JSON on the UI thread, writing into the static fields of Constants and StartAdInfo that the
 * rest of the game reads; vertical and horizontal only pass through to Mediation.banner.
 */
package com.garridex.bikeracing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import com.garridex.ad.GetAds;
import com.garridex.mediation.Mediation;
import com.garridex.startads.InterstitialActivity;
import com.garridex.startads.StartAdInfo;

/**
 * Fetches the settings, applies those the answer gives and starts the banner mediation, with the
 * answer's banner networks or, without them, null.
 */
public class Server extends AsyncTask<String, Void, String> {

	private Context context;
	private Activity activity;
	private String vertical;
	private String horizontal;

	public Server(Context context, Activity activity, String vertical, String horizontal) {
		this.context = context;
		this.activity = activity;
		this.vertical = vertical;
		this.horizontal = horizontal;
	}

	@Override
	protected String doInBackground(String... uri) {
		// Appending the current time in milliseconds makes each request's URL differ from the
		// previous one.
		return GetAds.get("http://adserver.example/ad/get_settings.php?t=" + System.currentTimeMillis());
	}

	@Override
	public void onPostExecute(String json) {
		String banner = null;
		try {
			JSONObject settings = new JSONObject(json);
			if (settings.has("exit")) Constants.exit = settings.getString("exit");
			if (settings.has("interstitial")) Constants.interstitial = settings.getString("interstitial");
			if (settings.has("show_interstitial")) Constants.show_interstitial = settings.getInt("show_interstitial");
			if (settings.has("more_link")) Constants.more_link = settings.getString("more_link");
			if (settings.has("fallback")) {
				StartAdInfo.fallback = settings.getString("fallback");
				context.startActivity(new Intent(context, InterstitialActivity.class));
			}
			if (settings.has("banner")) banner = settings.getString("banner");
		} catch (Exception e) {
			Log.i("SETTINGS", "ERROR FETCHING SETTINGS");
		}
		Mediation.banner(activity, context, vertical, horizontal, banner);
	}
}
