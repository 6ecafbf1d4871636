/*
 * Holds a button's position, size and two images; UIScreen tests touches with contains and paints
 * through draw, while subclasses shift the painted spot through getDrawX and getDrawY.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * A screen button: its image, and the active image while it is selected or checked.
 */
public class UIButton
{
	protected int x, y, width, height, id;
	protected CGTexture image, imageActive;
	protected boolean visible = true;
	protected boolean selected = false;
	protected boolean checked = false;

	public UIButton(int posX, int posY, CGTexture img, CGTexture img_a, int buttonID)
	{
		x = posX;
		y = posY;
		image = img;
		imageActive = img_a;
		id = buttonID;
		// Size comes from the normal image at construction; a null image gives 0 x 0, which
		// contains never matches.
		width = img == null ? 0 : img.GetWidth();
		height = img == null ? 0 : img.GetHeight();
	}

	public void setVisible(boolean v)
	{
		visible = v;
	}

	public void setTop(int top)
	{
		y = top;
	}

	public void setSelect(boolean s)
	{
		selected = s;
	}

	public void setCheck(boolean c)
	{
		checked = c;
	}

	boolean contains(int px, int py)
	{
		// Half-open bounds on the stored x and y, not the drawn offsets: a 20-wide button at x 10
		// covers x 10 to 29.
		return visible && px >= x && px < x + width && py >= y && py < y + height;
	}

	public void draw()
	{
		Graphic2D.DrawImage((selected || checked) && imageActive != null ? imageActive : image,
				getDrawX(), getDrawY(), Graphic2D.TOP | Graphic2D.LEFT);
	}

	protected int getDrawX()
	{
		return x;
	}

	protected int getDrawY()
	{
		return y;
	}
}
