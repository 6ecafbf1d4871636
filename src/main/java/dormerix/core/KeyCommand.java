/*
 * One queued key event: key code and whether pressed or released.
 */
package dormerix.core;

public class KeyCommand
{
	public int keyCode;
	public boolean pressed;

	public KeyCommand(int code, boolean isPressed)
	{
		keyCode = code;
		pressed = isPressed;
	}
}
