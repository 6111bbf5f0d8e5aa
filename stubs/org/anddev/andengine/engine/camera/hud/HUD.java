/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/** A scene in camera coordinates, over the game's scene. */
public class HUD extends Scene {
}
