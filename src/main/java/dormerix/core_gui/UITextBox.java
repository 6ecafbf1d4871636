/*
 * Wraps its text to the box width on setText, then each frame moves the scroll offset while the
 * canvas's up or down flag is set, keeping it between zero and the height by which the text
 * overflows the box. Drawing is shared with UIFloatingTextBox's line renderer.
 */
package dormerix.core_gui;

import dormerix.core.AppCanvas;
import dormerix.core.ApplicationData;
import dormerix.core.Utils;

import java.util.Vector;

/**
 * A screen of text in a box; '\377' breaks a line. A scrollable box scrolls while up or down
 * is held (AppCanvas.uitbUP / uitbDOWN). OK goes on to the next screen.
 */
public abstract class UITextBox extends UIScreen
{
	private static final float SCROLL_SPEED = 60.0f;

	protected int boxX, boxY, boxW, boxH;
	protected boolean scrollable;
	protected int fontID = 0;
	protected boolean hasBackground = false;
	protected UIScreen nextScreen = null;
	private Vector lines = new Vector();
	private float scroll = 0;

	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen _nextScreen)
	{
		boxX = posX;
		boxY = posY;
		boxW = posW;
		boxH = posH;
		scrollable = _scrollable;
		fontID = _fontID;
		hasBackground = _hasBackground;
		nextScreen = _nextScreen;
	}

	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable)
	{
		// The shorter constructors default to font 0 and no background, and this one to no next
		// screen.
		this(posX, posY, posW, posH, _scrollable, 0, false, null);
	}

	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable, UIScreen _nextScreen)
	{
		this(posX, posY, posW, posH, _scrollable, 0, false, _nextScreen);
	}

	public void setText(String text)
	{
		lines = Utils.splitText(text, "\377", boxW, fontID);
		// New text starts from the top.
		scroll = 0;
	}

	public void onUpdate(float seconds)
	{
		super.onUpdate(seconds);
		if (!scrollable)
			return;
		// Ten 16-pixel lines in a 100-pixel box give 60; text shorter than the box gives a
		// negative value.
		int maxScroll = lines.size() * ApplicationData.getFontByID(fontID).getFontHeight() - boxH;
		if (AppCanvas.uitbDOWN)
			scroll += seconds * SCROLL_SPEED;
		if (AppCanvas.uitbUP)
			scroll -= seconds * SCROLL_SPEED;
		if (scroll > maxScroll)
			scroll = maxScroll;
		// This check comes after the upper clamp, so a negative maximum still leaves the scroll at
		// 0.
		if (scroll < 0)
			scroll = 0;
	}

	public void draw()
	{
		UIFloatingTextBox.drawLines(lines, hasBackground, boxX, boxY, boxW, boxH, (int) scroll, fontID);
	}

	public boolean leftSoftButton()
	{
		// A null next screen returns input to the game.
		UIScreen.SetCurrentScreen(nextScreen);
		return true;
	}
}
