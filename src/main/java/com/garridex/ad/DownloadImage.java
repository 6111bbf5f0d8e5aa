/*
 * Fetches an image from the first URL passed to execute on a background thread and decodes it;
 * back on the UI thread a decoded Bitmap becomes Ad.thumbnail before ShowAd.banner runs, so the
 * banner can use it.
 */
package com.garridex.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

public class DownloadImage extends AsyncTask<String, Void, Bitmap> {

	private Activity activity;

	public DownloadImage(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... url) {
		try {
			InputStream is = new URL(url[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			Log.i("ADS", "ERROR DOWNLOADING THUMBNAIL");
			return null;
		}
	}

	@Override
	public void onPostExecute(Bitmap bitmap) {
		// Null comes from a caught exception or from a stream BitmapFactory could not decode; in
		// both cases nothing changes.
		if (bitmap != null) {
			Ad.thumbnail = bitmap;
			ShowAd.banner();
		}
	}
}
