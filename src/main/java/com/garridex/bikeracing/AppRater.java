/*
 * Counts launches in SharedPreferences named after the package, and once the count reaches
 * LAUNCHES_UNTIL_PROMPT shows a rating dialog on every later launch until the user picks Rate or
 * Don't Ask Again. app_launched sets APP_PNAME, which showRateDialog reads for its preferences
 * file and store link, so app_launched must run first.
 */
package com.garridex.bikeracing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Shows Rate My App Dialog
 * 
 */
public class AppRater {

	private static String APP_PNAME = "";
	/**
	 * With 1, the first launch only records opens = 1; the second and later launches prompt.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 1;

	public static void app_launched(Context mContext) {

		APP_PNAME = mContext.getPackageName();
		SharedPreferences prefs = mContext.getSharedPreferences(APP_PNAME, 0);
		int opens = prefs.getInt("opens", 0);
		int dontask = prefs.getInt("dontask", 0);
		// The count stops increasing once it reaches the limit, so the stored value never exceeds
		// it.
		if (opens < LAUNCHES_UNTIL_PROMPT) {
			opens++;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("opens", opens);
			editor.commit();
		} else if (dontask != 1){
			showRateDialog(mContext);
		}

	}

	public static void showRateDialog(final Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(APP_PNAME, 0);
		final SharedPreferences.Editor editor = prefs.edit();
		
		final AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!");
		dialog.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface mDialog, int id) {
				// dontask is saved before opening the store, so the prompt stops even when
				// starting the market activity throws and the exception is swallowed.
				editor.putInt("dontask", 1);
				editor.commit();
					try {

						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ APP_PNAME)));
						
					} catch (Exception e) {
						
					}
				
				mDialog.cancel();
			}
		});
		dialog.setNeutralButton("Don't Ask Again", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface mDialog, int id) {
				editor.putInt("dontask", 1);
				editor.commit();
					mDialog.cancel();
				}
			});
		dialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {
			// Later changes no preference, so the dialog appears again on the next launch.
			public void onClick(DialogInterface mDialog, int id) {
				mDialog.cancel();
			}
		});
		dialog.show();
	}
}
