/*
 * Holds the game activity statically so any code can load fonts into its engine or switch its
 * scene; init must run first, since both calls go through the stored activity.
 */
package com.garridex.bikeracing.scenes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class SceneManager {

	private static LayoutGameActivity activity;

	public static void init(LayoutGameActivity activity) {
		SceneManager.activity = activity;
	}

	public static void loadFont(StrokeFont font) {
		activity.getEngine().getFontManager().loadFont(font);
	}

	public static void setScene(Scene scene) {
		activity.getEngine().setScene(scene);
	}
}
