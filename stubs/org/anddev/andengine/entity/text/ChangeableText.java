/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.StrokeFont;

public class ChangeableText extends Text {
	public ChangeableText(final float pX, final float pY, final StrokeFont pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	public void setText(final String pText) {
		updateText(pText);
	}
}
