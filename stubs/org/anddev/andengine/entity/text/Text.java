/* Stand-in for AndEngine GLES1 (org.anddev.andengine): only the members this game calls, no rendering. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.StrokeFont;

/** A line of text whose size is the font's measure of it. */
public class Text extends Shape {
	private final StrokeFont mFont;
	private String mText;

	public Text(final float pX, final float pY, final StrokeFont pFont, final String pText) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		updateText(pText);
	}

	public String getText() { return mText; }

	protected void updateText(final String pText) {
		mText = pText;
		mWidth = mFont.getStringWidth(pText);
		mHeight = mFont.getLineHeight();
	}
}
