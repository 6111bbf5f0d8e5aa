/*
 * Builds the main menu scene with play, how-to, more-apps, quit and sound-toggle buttons, and
 * decides what happens when the user leaves the menu. load() must run before run() or back(),
 * because the touch handlers and the UI-thread tasks use the stored activity. All state is static,
 * so each run() replaces the scene, camera anchor and ad object that back() reads later. back()
 * closes the how-to overlay first if it is open; otherwise it picks an exit path from
 * Constants.exit and may show an ad before ending the process.
 */
package com.garridex.bikeracing.scenes;

import android.content.Intent;
import android.net.Uri;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.garridex.bikeracing.AppRater;
import com.garridex.bikeracing.Constants;
import com.garridex.bikeracing.Main;
import com.garridex.bikeracing.Server;
import com.garridex.bikeracing.customs.MySprite;
import com.garridex.mediation.NetworkId;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class MenuScene {
	
	/**
	 * Created on the UI thread inside run(); appnextReady becomes true only from its load
	 * callback, so back() checks that flag before showing the bubble.
	 */
	static Appnext appnext;
	static boolean appnextReady = false;
	/**
	 * Limits the bubble to one showing per exit attempt: the first back() shows it, and the next
	 * call, including the one made from popupClosed, falls through to exiting.
	 */
	private static boolean appnextDisplayed = false;
	
	static LayoutGameActivity context;
	private static Scene scene;
	/**
	 * Invisible 2x2 rectangle the camera chases; placed at (239,399), its centre is (240,400), the
	 * middle of the 480x800 layout.
	 */
	private static Rectangle cameraPos;
	
	public static void load(LayoutGameActivity context) {
		MenuScene.context = context;
	}

	private static Scene howScene;
	/**
	 * Set by createHowScene() so that back() closes the overlay instead of leaving the menu.
	 */
	private static boolean isHowOn;
	private static Scene adScene;
	private static boolean isAdOn;

	/**
	 * Rebuilds the whole menu on every call, resets the HUD and camera target, and returns the
	 * scene for SceneManager to show.
	 */
	public static Scene run() {
		scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0, 0, Main.bgMenuRegion)));
		Main.sceneName = "Menu";
		if(Main.sLoop.isPlaying()) {
			Main.sLoop.pause();
		}
		isHowOn = false;
		// Resets these GameScene values to 800, the layout height, before a new game can be
		// started from this menu.
		GameScene.houseRY = 800;
		GameScene.houseLY = 800;
		GameScene.trackY = 800;
		
		HUD hud = new HUD();
		Main.camera.setHUD(hud);
		
		MySprite title = new MySprite(0, 0, Main.titleMenuRegion);
		title.setPosition(240 - title.getWidth()/2, 100);
		title.setScale(1.3f);
		scene.attachChild(title);
		
		// Every button uses the same pattern: a press darkens it to 0.7 grey and sets down; a
		// release acts only if the press began on this sprite. Returning true consumes every
		// event.
		MySprite btnPlay = new MySprite(0, 0, Main.btnPlayRegion) {
			private boolean down = false;
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(event.isActionDown()) {
					setColor(0.7f,0.7f,0.7f);
					down = true;
				} else if(down &&  event.isActionUp()) {
					setColor(1f,1f,1f);
					down = false;
					if(Main.soundOn) Main.sTap.play();
					SceneManager.setScene(GameScene.run());
				}
				return true;
			}
		};
		btnPlay.setPosition(240 - btnPlay.getWidth()/2, 200);
		scene.attachChild(btnPlay);
		scene.registerTouchArea(btnPlay);
		
		MySprite btnHowTo = new MySprite(0, 0, Main.btnHowToRegion) {
			private boolean down = false;
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(event.isActionDown()) {
					setColor(0.7f,0.7f,0.7f);
					down = true;
				} else if(down &&  event.isActionUp()) {
					setColor(1f,1f,1f);
					down = false;
					if(Main.soundOn) Main.sTap.play();
					howScene = createHowScene();
					// The flags keep the menu drawn behind the translucent overlay while its
					// updates and touches are blocked; a fresh overlay is built on each tap.
					scene.setChildScene(howScene, false, true, true);
				}
				return true;
			}
		};
		// Each button starts 22 px above the previous button's bottom edge, so they overlap; a 100
		// px tall play button at y=200 puts this one at y=278.
		btnHowTo.setPosition(240 - btnHowTo.getWidth()/2, btnPlay.getY() + btnPlay.getHeight() - 22);
		scene.attachChild(btnHowTo);
		scene.registerTouchArea(btnHowTo);
		
		MySprite btnApps = new MySprite(0, 0, Main.btnAppsRegion) {
			private boolean down = false;
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(event.isActionDown()) {
					setColor(0.7f,0.7f,0.7f);
					down = true;
				} else if(down &&  event.isActionUp()) {
					setColor(1f,1f,1f);
					down = false;
					if(Main.soundOn) Main.sTap.play();
					
					// When no link is configured, the tap only plays the sound.
					if(Constants.more_link != null) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(Constants.more_link));
						context.startActivity(intent);
					}
				}
				return true;
			}
		};
		btnApps.setPosition(240 - btnApps.getWidth()/2, btnHowTo.getY() + btnHowTo.getHeight() - 22);
		scene.attachChild(btnApps);
		scene.registerTouchArea(btnApps);
		
		MySprite btnQuit = new MySprite(0, 0, Main.btnQuitRegion) {
			private boolean down = false;
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(event.isActionDown()) {
					setColor(0.7f,0.7f,0.7f);
					down = true;
				} else if(down &&  event.isActionUp()) {
					setColor(1f,1f,1f);
					down = false;
					if(Main.soundOn) Main.sTap.play();
					back();
				}
				return true;
			}
		};
		btnQuit.setPosition(240 - btnQuit.getWidth()/2, btnApps.getY() + btnApps.getHeight() - 22);
		scene.attachChild(btnQuit);
		scene.registerTouchArea(btnQuit);
		
		final MySprite btnSoundOff = new MySprite(0, 0, Main.btnSoundOffRegion);
		// Centred horizontally, then shifted 80 px right, with its bottom edge 70 px above the
		// bottom of the 800 px layout.
		btnSoundOff.setPosition(240 - btnSoundOff.getWidth()/2 + 80, 800 - btnSoundOff.getHeight() - 70);
		
		MySprite btnSoundOn = new MySprite(0, 0, Main.btnSoundOnRegion){
			boolean down = false;
			@Override
			public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
				if(event.isActionDown()) {
					down = true;
					setColor(0.7f, 0.7f, 0.7f);
				} else if(event.isActionUp() && down) {
					down = false;
					setColor(1f, 1f, 1f);
					if(Main.soundOn) {
						Main.soundOn = false;
						this.setVisible(false);
						btnSoundOff.setVisible(true);
					} else {
						Main.soundOn = true;
						this.setVisible(true);
						btnSoundOff.setVisible(false);
					}
					// Plays the tap only when sound was just switched on, so muting is silent.
					if(Main.soundOn) Main.sTap.play();
				}
				return true;
			}
		};
		// Aligns the bottom-right corners of both images so they share one spot; only this sprite
		// is registered as a touch area, and its handler swaps which image is visible.
		btnSoundOn.setPosition(btnSoundOff.getX() + btnSoundOff.getWidth() - btnSoundOn.getWidth(), 
				btnSoundOff.getY() + btnSoundOff.getHeight() - btnSoundOn.getHeight());
		
		// Initial visibility mirrors Main.soundOn so exactly one of the two images shows.
		if(Main.soundOn) {
			btnSoundOn.setVisible(true);
			btnSoundOff.setVisible(false);
		} else {
			btnSoundOn.setVisible(false);
			btnSoundOff.setVisible(true);
		}
		
		scene.attachChild(btnSoundOff);
		scene.attachChild(btnSoundOn);
		scene.registerTouchArea(btnSoundOn);
		
		
		cameraPos = new Rectangle(239, 399, 2,2);
		cameraPos.setVisible(false);
		scene.attachChild(cameraPos);
		Main.camera.setChaseEntity(cameraPos);
		
		scene.setTouchAreaBindingEnabled(true);
		

		context.runOnUiThread(new Runnable() {
			public void run() {
				// The update check and rating prompt run only while firstRun is true, and it is
				// cleared at once, so rebuilding the menu does not repeat them.
				if(Constants.firstRun) {
					Constants.firstRun = false;
					Server updater = new Server(context, Main.activity, "bottom", "center");
					updater.execute("");
					
					AppRater.app_launched(context);
				}
			}
		});
		
		// Prepare the Appnext bubble shown on exit; closing it re-enters back()
		context.runOnUiThread(new Runnable() {
			public void run() {
				appnextReady = false;
				appnext = new Appnext(context);
				appnext.setAppID(NetworkId.appnext);
				appnext.setAdLoadInterface(new OnAdLoadInterface() {
					
					@Override
					public void adLoaded() {
						appnextReady = true;
					}
				});
				
				appnext.setPopupClosedCallback(new PopupClosedInterface() {
					
					@Override
					public void popupClosed() {
						back();
					}
				});
			}
		});
		
		return scene;
	}
	
	/**
	 * Checks run in a fixed order: open overlays first, then the exit strategy named by
	 * Constants.exit; each strategy falls back to the Appnext bubble, then to ending the process.
	 */
	public static void back() {
		if(isHowOn) {
			howScene.back();
			isHowOn = false;
		} else if(isAdOn) {
			adScene.back();
			isAdOn = false;
		} else if(Constants.exit.equals("appnext")) {
			if(appnextReady && !appnextDisplayed) {
				appnextDisplayed = true;
				context.runOnUiThread(new Runnable() {
					public void run() {
						appnext.showBubble();
					}
				});
			} else {
				// firstRun is set back to true before the process ends.
				Constants.firstRun = true;
				appnextDisplayed = false;
				System.exit(0);
				context.finish();
			}
		} else if(Constants.exit.equals("mobilecore")) {
			// The offer wall is shown on the UI thread and exits on confirmation; if it throws,
			// the catch is already on the UI thread, so showBubble is called directly.
			context.runOnUiThread(new Runnable() {
				public void run() {
					try {
						MobileCore.showOfferWall(Main.activity, new CallbackResponse() {
							@Override
							public void onConfirmation(TYPE type) {
								System.exit(0);
								context.finish();
							}							
						});
					} catch(Exception e) {
						if(appnextReady && !appnextDisplayed) {
							appnextDisplayed = true;
							appnext.showBubble();
						} else {
							Constants.firstRun = true;
							appnextDisplayed = false;
							System.exit(0);
							context.finish();
						}
					}
				}
			});
		} else if(Constants.exit.equals("startapp")) {
			try {
				// Exit happens only when the ad is hidden; loadAd is called after showAd has been
				// requested. Any exception uses the same bubble-or-exit fallback as the other
				// paths.
				Main.startAppAd.showAd(new AdDisplayListener() {
					
					@Override
					public void adHidden(Ad ad) {
						context.finish();
						System.exit(0);
					}
					
					@Override
					public void adDisplayed(Ad ad) {
					}
					
					@Override
					public void adClicked(Ad ad) {
					}
				});
				Main.startAppAd.loadAd();
			} catch(Exception e) {
				if(appnextReady && !appnextDisplayed) {
					appnextDisplayed = true;
					context.runOnUiThread(new Runnable() {
						public void run() {
							appnext.showBubble();
						}
					});
				} else {
					Constants.firstRun = true;
					appnextDisplayed = false;
					System.exit(0);
					context.finish();
				}
			}
		
		} else {
			// Covers any other Constants.exit value; unlike the other branches, this one does not
			// reset firstRun before exiting.
			if(appnextReady && !appnextDisplayed) {
				appnextDisplayed = true;
				context.runOnUiThread(new Runnable() {
					public void run() {
						appnext.showBubble();
					}
				});
			} else {
				System.exit(0);
				context.finish();
			}
		}
	}
	
	/**
	 * Builds the how-to overlay: an 80% opaque black layer covering the full 480x800 area, the
	 * instructions panel centred at (240,400), and an OK button 10 px below the panel. OK calls
	 * back(), which sees isHowOn and closes this child scene.
	 */
	private static Scene createHowScene() {
		Scene hScene = new Scene();
		hScene.setBackgroundEnabled(false);
		
		Rectangle blurr = new Rectangle(0, 0, 480, 800);
		blurr.setColor(0f, 0f, 0f, 0.8f);
		hScene.attachChild(blurr);
		
		MySprite bg = new MySprite(0, 0, Main.howToRegion);
		bg.setPosition(240 - bg.getWidth()/2, 400 - bg.getHeight()/2);
		hScene.attachChild(bg);

		MySprite btnOk = new MySprite(0, 0, Main.btnOkRegion) {
			private boolean down = false;
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(event.isActionDown()) {
					setColor(0.7f,0.7f,0.7f);
					down = true;
				} else if(down &&  event.isActionUp()) {
					setColor(1f,1f,1f);
					down = false;
					if(Main.soundOn) Main.sTap.play();
					back();
				}
				return true;
			}
		};
		btnOk.setPosition(240 - btnOk.getWidth()/2, bg.getY() + bg.getHeight() + 10);
		hScene.attachChild(btnOk);
		hScene.registerTouchArea(btnOk);
		
		isHowOn = true;
		
		hScene.setTouchAreaBindingEnabled(true);
		return hScene;
	}

}
