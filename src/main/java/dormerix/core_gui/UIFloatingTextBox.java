package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.Graphic2D;

import java.util.Vector;

/**
 * Centred lines of text in a box; '\377' breaks a line. Text taller than the box floats up
 * through it.
 */
public class UIFloatingTextBox
{
	private static final int BACKGROUND_COLOR = 0x303050;
	private static final float FLOAT_SPEED = 10.0f;

	private boolean hasBackground;
	private int x, y, w, h;
	private Vector lines = new Vector();
	private float scroll = 0;

	public UIFloatingTextBox(boolean background, int posX, int posY, int width, int height)
	{
		hasBackground = background;
		x = posX;
		y = posY;
		w = width;
		h = height;
	}

	public void setText(String text)
	{
		lines = Utils.splitText(text, "\377", w, 0);
	}

	public void onUpdate(float seconds)
	{
		int textHeight = lines.size() * ApplicationData.defaultFont.getFontHeight();
		if (textHeight <= h)
			scroll = 0;
		else
		{
			scroll += seconds * FLOAT_SPEED;
			if (scroll > textHeight)
				scroll -= textHeight + h;
		}
	}

	public void draw()
	{
		drawLines(lines, hasBackground, x, y, w, h, (int) scroll, 0);
	}

	/**
	 * Lines centred in the box, clipped to it, moved up by scroll pixels; the box is filled first
	 * when it has a background.
	 */
	static void drawLines(Vector lines, boolean background, int x, int y, int w, int h, int scroll, int fontID)
	{
		if (background)
		{
			Graphic2D.SetColor(BACKGROUND_COLOR);
			Graphic2D.FillRect(x, y, w, h);
		}
		int fontHeight = ApplicationData.getFontByID(fontID).getFontHeight();
		javax.microedition.lcdui.Graphics g = Graphic2D.GetDrawContext();
		g.setClip(x, y, w, h);
		for (int i = 0; i < lines.size(); i++)
			Utils.drawString((String) lines.elementAt(i), x + w / 2, y + i * fontHeight - scroll,
					Graphic2D.HCENTER | Graphic2D.TOP, fontID);
		g.setClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}
}
