/*
 * One queued touch event: screen position and whether pressed or released.
 */
package dormerix.core;

public class TouchCommand
{
	public int areaX;
	public int areaY;
	public boolean onPressed;

	public TouchCommand(int x, int y, boolean pressed)
	{
		areaX = x;
		areaY = y;
		onPressed = pressed;
	}
}
