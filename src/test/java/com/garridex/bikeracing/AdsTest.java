/*
 * Drives the game's ad and settings paths under Robolectric with the GameTesting helpers: some
 * tests serve a settings answer from a local HTTP server on port 80 and wait for the asynchronous
 * fetch to land in Constants and StartAdInfo, others set those static fields directly, then read
 * the dialogs and views the app shows. exits turns System.exit into a catchable SecurityException,
 * so a test can check that an action quits without the test JVM stopping.
 */
package com.garridex.bikeracing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridex.ad.Ad;
import com.garridex.mediation.Mediation;
import com.garridex.startads.InterstitialActivity;
import com.garridex.startads.StartAdInfo;
import com.startapp.android.publish.banner.Banner;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import adserver.AdServer;

public class AdsTest extends GameTesting {

	/** The ad server stand-in on port 80, answering these settings and the stand-in's own ad. */
	static HttpServer serve(String settings) throws Exception {
		// Each call gets a fresh temporary folder with the two ad files from stubs/adserver plus
		// the settings as get_settings.json; callers stop the server in a finally block so a later
		// test can bind port 80 again.
		Path folder = Files.createTempDirectory("adserver");
		for (String file : new String[] { "get_ad.json", "thumb.png" }) Files.copy(new File("stubs/adserver", file).toPath(), folder.resolve(file));
		Files.write(folder.resolve("get_settings.json"), settings.getBytes());
		return AdServer.start(80, folder.toFile());
	}

	static List<View> views(View view, List<View> found) {
		// Collects depth-first, each view before its children, into found and returns that same
		// list.
		found.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	List<View> screen() {
		return views(main.findViewById(android.R.id.content), new ArrayList<View>());
	}

	static boolean exits(Runnable action) {
		// checkPermission allows everything, which also lets the finally block remove this
		// manager; only checkExit refuses, so System.exit throws instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			action.run();
			// The short tick runs work the action posted for later, so an exit reached only then
			// still counts.
			tick(0.05);
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(null);
		}
	}

	static void closeLatestDialog() {
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
	}

	@Test
	public void quitTakesTheExitPathOfTheSettings() throws Exception {
		toMenu();
		tick(0.05);
		// With the default exit setting, the first tap on Quit only shows the Appnext dialog;
		// dismissing it is what exits.
		assertTrue("the appnext bubble shows once", !exits(() -> tap(sprite(scene(), Main.btnQuitRegion))));
		assertEquals("Appnext ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue("closing it exits", exits(AdsTest::closeLatestDialog));
		// Each exit setting picks its dialog, checked by message; an unknown value, here "other",
		// gets the Appnext one.
		String[][] walls = { { "mobilecore", "MobileCore offer wall" }, { "startapp", "StartApp ad" }, { "other", "Appnext ad" } };
		for (String[] wall : walls) {
			Constants.exit = wall[0];
			// Back takes the same route as Quit: dialog first, exit only when it closes.
			assertFalse(exits(main::onBackPressed));
			assertEquals(wall[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			assertTrue(exits(AdsTest::closeLatestDialog));
		}
		// Finishing was requested along the way, even though every System.exit call was refused.
		assertTrue(main.isFinishing());
		assertTrue("the bubble was shown: the next Back exits", exits(main::onBackPressed));
	}

	@Test
	public void firstMenuEntryAppliesTheSettingsAndStartsTheBanners() throws Exception {
		// The answer sets every key Server reads, including fallback, which also starts
		// InterstitialActivity, and banner.
		HttpServer server = serve("{\"exit\": \"mobilecore\", \"interstitial\": \"startapp\", \"show_interstitial\": 0,"
				+ " \"more_link\": \"market://details?id=x\", \"fallback\": \"startapp\", \"banner\": \"startapp\"}");
		try {
			toMenu();
			// onPostExecute applies all keys in one pass on the main thread, so once exit has
			// changed the others are set too; the server stops even if the wait fails.
			waitUntil(() -> Constants.exit.equals("mobilecore"));
		} finally {
			server.stop(0);
		}
		assertEquals("startapp", Constants.interstitial);
		assertEquals(0, Constants.show_interstitial);
		assertEquals("market://details?id=x", Constants.more_link);
		assertEquals("startapp", StartAdInfo.fallback);
		assertEquals(InterstitialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Child 1 of the parent layout is the banner Mediation added for "startapp".
		assertTrue(Main.parentLayout.getChildAt(1) instanceof Banner);
		assertNull("no rating asked on the first launch", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void settingsLeaveWhatTheAnswerLacks() throws Exception {
		// Only interstitial is sent: exit and fallback keep "appnext", no InterstitialActivity
		// starts, and Mediation gets a null banner list, which still yields a StartApp Banner.
		HttpServer server = serve("{\"interstitial\": \"mobilecore\"}");
		try {
			toMenu();
			waitUntil(() -> Constants.interstitial.equals("mobilecore"));
		} finally {
			server.stop(0);
		}
		assertEquals("appnext", Constants.exit);
		assertEquals("appnext", StartAdInfo.fallback);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue("no banner list: startapp", Main.parentLayout.getChildAt(1) instanceof Banner);
	}

	@Test
	public void raterAsksFromTheSecondLaunchUntilToldNotTo() throws Exception {
		toMenu();
		AppRater.app_launched(main);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// tick(0) lets the click settle before the next launch is counted.
		tick(0);
		AppRater.app_launched(main);
		assertNotSame("Later asks again", rate, ShadowAlertDialog.getLatestAlertDialog());
		rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tick(0);
		assertEquals("market://details?id=com.garridex.bikeracing", shadowOf(main).getNextStartedActivity().getDataString());
		AppRater.app_launched(main);
		// A launch that does not ask builds no dialog, so the latest one is still the same object.
		assertSame("Rate asks no more", rate, ShadowAlertDialog.getLatestAlertDialog());
		// Resetting the dontask flag in the app's preferences turns the prompt back on for the
		// last case.
		main.getSharedPreferences("com.garridex.bikeracing", 0).edit().putInt("dontask", 0).commit();
		AppRater.app_launched(main);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		tick(0);
		rate = ShadowAlertDialog.getLatestAlertDialog();
		AppRater.app_launched(main);
		assertSame("Don't Ask Again asks no more", rate, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void houseBannerShowsTheServedAdAndItsClickLoadsIt() throws Exception {
		// The banner value is a list split on "|"; with inmobi first, the ad from get_ad.json is
		// shown, and both its title and its downloaded thumbnail must arrive before the views are
		// checked.
		HttpServer server = serve("{\"banner\": \"inmobi|startapp\"}");
		try {
			toMenu();
			waitUntil(() -> Ad.thumbnail != null && Ad.title.equals("Moto Trial"));
			// Ad fields being set does not mean the views exist yet, so the TextView is awaited on
			// its own.
			waitUntil(() -> screen().stream().anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Moto Trial")));
		} finally {
			server.stop(0);
		}
		ImageView thumbnail = (ImageView) screen().stream().filter(v -> v instanceof ImageView).findFirst().get();
		assertNotNull(thumbnail.getDrawable());
		assertFalse("the chain stops at the first network", screen().stream().anyMatch(v -> v instanceof Banner));
		((View) thumbnail.getParent()).performClick();
		WebView page = (WebView) screen().stream().filter(v -> v instanceof WebView).findFirst().get();
		assertEquals(Ad.url, shadowOf(page).getLastLoadedUrl());
		tick(0);
		assertEquals("Loading...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void unknownBannerNetworksAreSkipped() throws Exception {
		toMenu();
		// Waiting for two children lets the banner from the menu's settings fetch settle first, so
		// the counts below change only through these calls.
		waitUntil(() -> Main.parentLayout.getChildCount() == 2);
		// "other" alone names no known network, so nothing is added; in "other|startapp" the
		// unknown entry is skipped and StartApp comes in as child 2.
		Mediation.banner(main, main, "bottom", "center", "other");
		assertEquals(2, Main.parentLayout.getChildCount());
		Mediation.banner(main, main, "bottom", "center", "other|startapp");
		assertTrue(Main.parentLayout.getChildAt(2) instanceof Banner);
	}

	@Test
	public void startInterstitialShowsTheFallbackAndFinishesWithIt() throws Exception {
		// Each fallback value maps to a dialog message; the unknown "other" gets Appnext's.
		String[][] fallbacks = { { "appnext", "Appnext ad" }, { "mobilecore", "MobileCore offer wall" }, { "startapp", "StartApp ad" }, { "other", "Appnext ad" } };
		for (String[] fallback : fallbacks) {
			StartAdInfo.fallback = fallback[0];
			InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
			assertEquals(fallback[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			// The activity stays open while its dialog shows and finishes once the dialog is
			// dismissed and the looper runs.
			assertFalse(activity.isFinishing());
			closeLatestDialog();
			tick(0.05);
			assertTrue(activity.isFinishing());
		}
		InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
		// Back finishes the activity directly, with no dialog step.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
