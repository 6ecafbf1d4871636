package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * An arrow that moves back and forth along y: up for a positive direction, down for a negative.
 */
public class UIAnimatedButtonV extends UIAnimatedButtonH
{
	public UIAnimatedButtonV(int posX, int posY, CGTexture img, CGTexture img_a, int buttonID)
	{
		super(posX, posY, img, img_a, buttonID);
	}

	protected int getDrawX()
	{
		return x;
	}

	protected int getDrawY()
	{
		return y - getOffset();
	}
}
