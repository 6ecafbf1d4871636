package dormerix.core;

import javax.microedition.lcdui.Font;

/**
 * A game font, drawn with MIDP's system font.
 */
public class CGFont
{
	Font font;

	public CGFont(Font systemFont)
	{
		font = systemFont;
	}

	/**
	 * The form drawString takes: the system font draws the text as it is.
	 */
	public String encodeDynamicString(String text)
	{
		return text;
	}

	public int getFontHeight()
	{
		return font.getHeight();
	}

	public int stringWidth(String text)
	{
		return font.stringWidth(text);
	}
}
