/*
 * Draws the button image, then its caption centred on top in the chosen font, hiding the caption
 * in alternate intervals when it blinks.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * A list row: its image with a caption on it. A blinking caption shows every other 400 ms.
 */
public class UICheckButton extends UIButton
{
	private String caption = "";
	private int fontID = 0;
	private boolean blink = false;

	public UICheckButton(int posX, int posY, CGTexture normal, CGTexture select, CGTexture inactive, int buttonID)
	{
		super(posX, posY, normal, select, buttonID);
	}

	public void setCaption(String text)
	{
		caption = text;
	}

	public void setFontID(int f)
	{
		fontID = f;
	}

	public void setBlink(boolean b)
	{
		blink = b;
	}

	public void draw()
	{
		super.draw();
		// App time 450 ms gives 450 / 400 = 1, odd, so the caption is hidden; 850 ms gives 2 and
		// it shows.
		if (blink && (ApplicationData.getAppTime() / 400) % 2 == 1)
			return;
		Utils.drawString(caption, x + width / 2, y + height / 2, Graphic2D.HCENTER | Graphic2D.VCENTER, fontID);
	}
}
