/*
 * Shows one full-screen ad when created, picked by StartAdInfo.fallback: an Appnext bubble, a
 * MobileCore offer wall, or Main.startAppAd. The activity finishes itself when that ad's close
 * callback fires. An unrecognized fallback value uses Appnext.
 */
package com.garridex.startads;

import android.app.Activity;
import android.os.Bundle;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.garridex.bikeracing.Main;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;

public class InterstitialActivity extends Activity{
	
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		if( StartAdInfo.fallback.equals("appnext") ) showAppnext();	
		else if( StartAdInfo.fallback.equals("mobilecore") ) showMobilecore();
		else if( StartAdInfo.fallback.equals("startapp") ) showStartapp();
		else showAppnext();
	}
	
	/**
	 * Back finishes at once, without waiting for any ad callback.
	 */
	public void onBackPressed() {
		
		finish();		
	}
	
	private void showAppnext(){
		
		Appnext appnext = new Appnext( this );
		appnext.setAppID( "YOUR_APPNEXT_APP_ID" );
		appnext.setPopupClosedCallback(new PopupClosedInterface() {
			
			@Override
			public void popupClosed() {
			// Closing the bubble ends this activity.
			finish();					
			}
		});
		appnext.showBubble();	
	}
	
	private void showMobilecore(){
		
		try{
			
			MobileCore.showOfferWall(this, new CallbackResponse() {
				
				@Override
				public void onConfirmation(TYPE type) {
				finish();			
				}
			});
		}catch(Exception e){
		// If the offer wall throws, the Appnext bubble is shown instead.
		showAppnext();	
		}			
	}
	
	private void showStartapp(){
		
		Main.startAppAd.showAd(new AdDisplayListener() {
			
			@Override
			public void adHidden(Ad ad) {
			// Only adHidden finishes the activity; display and click events are ignored.
			finish();		
			}
			
			@Override
			public void adDisplayed(Ad ad) {}
			
			@Override
			public void adClicked(Ad ad) {}
		});
		
		// Requests a fresh StartApp ad after the current one is shown.
		Main.startAppAd.loadAd();
		
	}
}
