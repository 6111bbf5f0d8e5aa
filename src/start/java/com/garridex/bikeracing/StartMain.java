/*
 * Prints a text snapshot of the running game: the current scene with its background, children and
 * chained child scenes, then the HUD, the Android view tree and each dialog still showing, with
 * sprites named after the Main field holding their region.
 */
package com.garridex.bikeracing;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start on this machine: Main launched under Robolectric as Android launches it
 * (create, start, resume, visible, focus), the engine's clock run for three seconds while the
 * background loading goes on in real time, then what is on screen printed.
 * Run it with: mvn -q test -Dtest=StartMain
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

	@Test
	public void start() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).create().start().resume().visible().windowFocusChanged(true).get();
		// Each of 30 rounds advances the paused main looper by 100 ms and then sleeps 50 ms of
		// real time: 3 s on the looper's clock, about 1.5 s of wall time for other threads.
		for (int i = 0; i < 30; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		StringBuilder out = new StringBuilder("Scene: " + Main.sceneName + ", camera centre " + Main.camera.getCenterX() + "," + Main.camera.getCenterY() + "\n");
		describe(main.getEngine().getScene(), "  ", out);
		if (Main.camera.getHUD() != null) {
			out.append("HUD:\n");
			describe(Main.camera.getHUD(), "  ", out);
		}
		out.append("Android views over the game:\n");
		views(main.findViewById(android.R.id.content), "  ", out);
		// Dialogs shown and later closed are skipped; an AlertDialog prints its message, any other
		// dialog its toString.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) out.append("Dialog: " + (dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : dialog) + "\n");
		}
		System.out.print(out);
	}

	private static void describe(Scene scene, String indent, StringBuilder out) {
		if (scene.getBackground() != null) out.append(indent + "background " + region(scene.getBackground().getSprite()) + "\n");
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity e = scene.getChild(i);
			// Positions are rounded to whole pixels; only Shapes get a size.
			String what = e instanceof Text ? "text \"" + ((Text) e).getText() + "\"" : e instanceof Sprite ? "sprite " + region((Sprite) e) : e.getClass().getSimpleName();
			out.append(String.format("%s%s at %.0f,%.0f", indent, what, e.getX(), e.getY()));
			if (e instanceof Shape) out.append(String.format(" size %.0fx%.0f", ((Shape) e).getWidth(), ((Shape) e).getHeight()));
			out.append(e.isVisible() ? "\n" : " (hidden)\n");
		}
		// Each child scene prints below its parent, two spaces deeper, down the chain.
		if (scene.getChildScene() != null) {
			out.append(indent + "child scene:\n");
			describe(scene.getChildScene(), indent + "  ", out);
		}
	}

	/** The name of Main's field that holds the sprite's region. */
	private static String region(Sprite sprite) {
		try {
			for (Field field : Main.class.getDeclaredFields()) {
				field.setAccessible(true);
				// Matching is by identity; the isStatic test comes first, so get(null) is never
				// called on an instance field, and setAccessible lets private fields be read.
				if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.get(null) == sprite.getTextureRegion()) return field.getName();
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		// A region no static field of Main holds prints as "splash".
		return "splash";
	}

	private static void views(View view, String indent, StringBuilder out) {
		out.append(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
				+ (view.getVisibility() == View.VISIBLE ? "" : " (not visible)") + "\n");
		if (view instanceof ViewGroup) {
			// Children print depth-first, each level two spaces deeper.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), indent + "  ", out);
		}
	}
}
