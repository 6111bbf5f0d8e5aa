/*
 * Fetches one ad description off the UI thread and copies its fields into the static Ad holder.
 * The constructor keeps the activity and the device API level. doInBackground builds a request URL
 * from that level and passes it to get. onPostExecute runs back on the UI thread, parses the body
 * as JSON, hands the thumbnail URL to DownloadImage with the activity, and copies title, url and
 * market_rating into Ad.
 */
package com.garridex.ad;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class GetAds extends AsyncTask<String, Void, String> {
	

	private Activity activity;
	/**
	 * Replaced in the constructor by Build.VERSION.SDK_INT, so requests carry the device's real
	 * API level.
	 */
	private int os_version =200;
	public GetAds(Activity activity ) {
		this.activity= activity;
		this.os_version = Build.VERSION.SDK_INT;

	}
	

	@Override
	protected String doInBackground(String... uri) {
		// The arguments passed to execute are ignored; the current-time parameter gives each
		// request a different URL.
		String urlstring = "http://adserver.example/ad/get_ad.php?os_version="+os_version+"&t="+System.currentTimeMillis();
		return get(urlstring);
	}

	/**
	 * The body of the answer, "error" when the status is not 200, or "" when the request fails.
	 * Server fetches the settings with it too.
	 */
	public static String get(String urlstring) {
		// Starts empty, so an exception anywhere in the try leaves "" as the result.
		String responseString = "";
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(urlstring);
		HttpResponse httpResponse=null;
		HttpEntity httpEntity=null;
		try {
			httpResponse = httpClient.execute(httpGet);
			httpEntity = httpResponse.getEntity();

			InputStream is = httpEntity.getContent();

			StatusLine statusLine = httpResponse.getStatusLine();

			// Tests the status line text, such as "HTTP/1.1 200 OK", for the substring rather than
			// comparing the numeric code.
			if (statusLine.toString().contains("200")) {
				BufferedReader r = new BufferedReader(new InputStreamReader(is));
				String line;
				while ((line = r.readLine()) != null) {
					// readLine strips line endings, so lines are joined with no separator.
					responseString += line;
				}
			} else {
				responseString = "error";
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Runs after both success and a caught exception, because the catch block does not return.
		httpClient.getConnectionManager().shutdown();
		return responseString;
	}

	@Override
	public void onPostExecute(String json) {
		// Both failure markers from get skip parsing entirely, so Ad keeps whatever values it held
		// before.
		if(json.equals("error") || json.equals("") ){
			Log.i("ADS","ERROR FETCHING ADS");
		}else{
			JSONObject ad_json ;
			try {
				ad_json = new JSONObject(json);
			} catch (Exception e) {
				Log.i("ADS","JSON ERROR");
				e.printStackTrace();
				return;
			}
			// A missing thumbnail key is swallowed here so the text fields below are still read.
			try {
				String url = ad_json.getString("thumbnail");
				
				new DownloadImage(activity).execute(url);
			} catch (Exception e3) {
				
			}
			
			
			try {
				
				// Keys are read in order and the first failure skips the rest; for example, a
				// missing "url" leaves Ad.title updated but Ad.url and Ad.rating unchanged.
				Ad.title = ad_json.getString("title");
				Ad.url = ad_json.getString("url");
				Ad.rating = Float.parseFloat(ad_json.getString("market_rating"));
				
				
			} catch (Exception e2) {
			}
			

			
		}
	}
}
