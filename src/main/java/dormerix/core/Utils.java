package dormerix.core;

import dormerix.graphic2d.Graphic2D;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Utils
{
	public static final int TEXT_COLOR = 0xFFFFFF;

	/**
	 * Any Graphics anchor, VCENTER too (MIDP's drawString refuses it: the text is moved up half
	 * its height and drawn from its top).
	 */
	public static void drawString(String text, int x, int y, int anchor, int fontID)
	{
		if (text == null)
			return;
		CGFont f = ApplicationData.getFontByID(fontID);
		Graphics g = Graphic2D.GetDrawContext();
		if ((anchor & Graphics.VCENTER) != 0)
		{
			anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
			y -= f.getFontHeight() / 2;
		}
		if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0)
			anchor |= Graphics.LEFT;
		if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0)
			anchor |= Graphics.TOP;
		g.setFont(f.font);
		g.setColor(TEXT_COLOR);
		g.drawString(text, x, y, anchor);
	}

	/**
	 * The text cut at each separator.
	 */
	public static Vector splitText(String text, String separator)
	{
		Vector lines = new Vector();
		int start = 0;
		int at;
		while ((at = text.indexOf(separator, start)) >= 0)
		{
			lines.addElement(text.substring(start, at));
			start = at + separator.length();
		}
		lines.addElement(text.substring(start));
		return lines;
	}

	/**
	 * The text cut at each separator, and each piece wrapped at spaces to lines no wider than
	 * width (a single word wider than that keeps a line of its own).
	 */
	public static Vector splitText(String text, String separator, int width, int fontID)
	{
		CGFont f = ApplicationData.getFontByID(fontID);
		Vector pieces = splitText(text, separator);
		Vector lines = new Vector();
		for (int i = 0; i < pieces.size(); i++)
		{
			String piece = (String) pieces.elementAt(i);
			String line = "";
			int start = 0;
			while (start <= piece.length())
			{
				int end = piece.indexOf(' ', start);
				if (end < 0)
					end = piece.length();
				String word = piece.substring(start, end);
				String candidate = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && f.stringWidth(candidate) > width)
				{
					lines.addElement(line);
					line = word;
				}
				else
					line = candidate;
				start = end + 1;
			}
			lines.addElement(line);
		}
		return lines;
	}
}
