package dormerix.core;

import dormerix.core_gui.UIScreen;

import java.util.Vector;

/**
 * Takes key and pointer events on the canvas' event thread and hands them, on the frame loop's
 * thread, to the current screen or, with none up, to the game.
 */
public class MsgManager
{
	private static Vector queue = new Vector();

	public static void onKey(int code, boolean pressed)
	{
		queue.addElement(new KeyCommand(code, pressed));
	}

	public static void onTouch(int x, int y, boolean pressed)
	{
		queue.addElement(new TouchCommand(x, y, pressed));
	}

	public static void ProcessMessages()
	{
		while (!queue.isEmpty())
		{
			Object cmd = queue.elementAt(0);
			queue.removeElementAt(0);
			UIScreen screen = UIScreen.GetCurrentScreen();
			if (cmd instanceof KeyCommand)
			{
				if (screen != null)
					screen.keyEvent((KeyCommand) cmd);
				else if (ApplicationData.getGame() != null)
					ApplicationData.getGame().processKeyCommand((KeyCommand) cmd);
			}
			else
			{
				if (screen != null)
					screen.keyTouchEvent((TouchCommand) cmd);
				else if (ApplicationData.getGame() != null)
					ApplicationData.getGame().processTouchCommand((TouchCommand) cmd);
			}
		}
	}
}
