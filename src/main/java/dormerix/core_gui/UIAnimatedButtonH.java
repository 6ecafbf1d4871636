package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * An arrow that moves back and forth along x, towards the side its direction gives.
 */
public class UIAnimatedButtonH extends UIButton
{
	protected UIScreen screen = null;
	protected float animDir = 1.0f;

	public UIAnimatedButtonH(int posX, int posY, CGTexture img, CGTexture img_a, int buttonID)
	{
		super(posX, posY, img, img_a, buttonID);
	}

	public void setScreen(UIScreen s)
	{
		screen = s;
	}

	public void setAnimDir(float dir)
	{
		animDir = dir;
	}

	/**
	 * 0, 1, 2, 3 pixels in turn, eight steps a second.
	 */
	protected int getOffset()
	{
		return screen == null ? 0 : (int) (animDir * ((int) (screen.lifeTime * 8) % 4));
	}

	protected int getDrawX()
	{
		return x + getOffset();
	}
}
