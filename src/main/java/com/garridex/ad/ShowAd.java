/*
 * Builds a banner overlay from the Ad fields on top of TapAd.activity and keeps it animated.
 * banner creates a full-screen holder with a hidden WebView underneath and a green bar pinned to
 * the bottom, holding the thumbnail on the left and the title beside it. Tapping the bar loads
 * Ad.url into the WebView and shows a loading dialog for TTL_DIALOG ms. The thumbnail spins again
 * TTL_ROTATION ms after each spin ends, and the bar pulses every TTL ms while the activity is not
 * finishing. TapAd.init must have set the activity and scale first, and banner must run on the UI
 * thread because it creates views and Handlers.
 */
package com.garridex.ad;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.garridex.bikeracing.R;

public class ShowAd {

	/**
	 * Created by banner_webview and used by the click listener; each banner call replaces it.
	 */
	static WebView  wv;
	/**
	 * Milliseconds between repeated scale_up pulses of the bar.
	 */
	private static int TTL = 5000;
	static int TTL_ROTATION = 2000;
	static int TTL_DIALOG = 3000 ;
	public static void banner(){
				
		final RelativeLayout holder = new RelativeLayout(TapAd.activity);
		LayoutParams holder_params =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		
		
		
		// Must run before the click listener can fire, since the listener uses wv; it also places
		// the WebView beneath the bar added next.
		banner_webview(holder);
		
		final RelativeLayout parent = new RelativeLayout(TapAd.activity);
		parent.setBackgroundColor(Color.parseColor("#6cc371"));
		// Converts banner_height from dp to pixels, with the 0.5 shift rounding on the int cast:
		// at density 1.5, 65 × 1.5 + 0.5 = 98.0 gives 98 px; at 2.0, 130.5 gives 130.
		RelativeLayout.LayoutParams rlp =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (TapAd.banner_height*TapAd.scale+TapAd.scale_shift) );
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		holder.addView(parent,rlp);
		
		parent.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				//Url
				wv.loadUrl(Ad.url);
				
				// Each tap creates a new dialog; the user can cancel it, or the delayed runnable
				// closes it after TTL_DIALOG ms.
				final ProgressDialog progress_dialog = new ProgressDialog(TapAd.activity);
				progress_dialog.setCancelable(true);
				progress_dialog.setMessage("Loading...");
				progress_dialog.show();
				final Handler p =new Handler();
				p.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						progress_dialog.dismiss();
						
					}	
				}, TTL_DIALOG );
				
				
			}
		});
		
		
		final ImageView image = new ImageView(TapAd.activity);
		// The fixed id lets the title's RIGHT_OF rule anchor to this view.
		image.setId(10);
		// Square with the bar's height, so the thumbnail fills the bar vertically.
		RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams( (int) (TapAd.banner_height*TapAd.scale+TapAd.scale_shift) , (int) (TapAd.banner_height*TapAd.scale+TapAd.scale_shift) );
		image.setScaleType(ScaleType.CENTER_INSIDE);
		// Ad.thumbnail is read once, when banner runs.
		image.setImageBitmap(Ad.thumbnail);
		parent.addView(image,params);
		
		final Animation rotate = AnimationUtils.loadAnimation(TapAd.activity, R.anim.rotate);	
		rotate.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// Each end schedules a new start TTL_ROTATION ms later, so the thumbnail spins, pauses
			// and spins again with no end condition.
			public void onAnimationEnd(Animation animation) {
				final Handler r = new Handler();
				r.postDelayed(new Runnable() {
					
					public void run() {
						image.startAnimation(rotate);
						
					}
				}, TTL_ROTATION);
				
			}
		});
		image.startAnimation(rotate);
		
		
		
		
		
		TextView text = new TextView(TapAd.activity);
		RelativeLayout.LayoutParams text_params =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		text_params.addRule(RelativeLayout.RIGHT_OF, image.getId());
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		text.setTextColor(Color.parseColor("#ffffff"));
		text.setText(Ad.title);
		text_params.addRule(RelativeLayout.BELOW);
		// A 5 dp left margin in pixels, rounded the same way as the bar height.
		text_params.setMargins((int) (5*TapAd.scale + TapAd.scale_shift), 0, 0, 0);
		parent.addView(text, text_params);
		
		
		// Nothing is visible until the holder is added over the activity's existing content here.
		TapAd.activity.addContentView(holder, holder_params);
		
		final Animation ltr = AnimationUtils.loadAnimation(TapAd.activity, R.anim.left_to_right);
		final Animation rtl = AnimationUtils.loadAnimation(TapAd.activity, R.anim.right_to_left);
		final Animation ctr = AnimationUtils.loadAnimation(TapAd.activity, R.anim.center_to_right);
		
		
		

		final	Animation scale_up = AnimationUtils.loadAnimation(TapAd.activity, R.anim.scale_up);
		final	Animation scale_down = AnimationUtils.loadAnimation(TapAd.activity, R.anim.scale_down);
		
		
		parent.startAnimation(scale_up);
		// This listener chains scale_down after every scale_up, so each pulse grows and then
		// shrinks the bar.
		scale_up.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				parent.startAnimation(scale_down);
				
			}
		});
		final Handler h =new Handler();
		// The first pulse starts immediately above; this runnable repeats it at TTL, 2×TTL and so
		// on, reposting itself only while the activity is not finishing.
		h.postDelayed(new Runnable() {
			
			public void run() {
				parent.startAnimation(scale_up);
				if(!TapAd.activity.isFinishing()) h.postDelayed(this, TTL);
				
			}
		}, TTL);
		
		Log.i("ADS","SHOWING AD");
			
	}

	/**
	 * Creates a full-size WebView with JavaScript enabled, starts it invisible, and inserts it at
	 * index 0 so later children of the layout draw over it.
	 */
	private static void banner_webview(RelativeLayout parent) {
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		wv = new WebView(TapAd.activity);
		wv.setLayoutParams(params);
		wv.setId(256);
		wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setVisibility(View.INVISIBLE);
		parent.addView(wv,0);
	}
}
