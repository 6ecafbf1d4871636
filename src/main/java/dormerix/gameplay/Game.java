package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * A game the frame loop runs: loading in steps, logic updates, drawing and input.
 */
public abstract class Game
{
	/**
	 * Set while the pause key or the pause touch area is held; the menu opens on the release.
	 */
	public static boolean pauseTouchKeyPressed = false;

	public abstract int init();

	public abstract void destroy();

	public abstract int startLoading(String fileName);

	public abstract int stepLoading(String fileName);

	public abstract int endLoading(String fileName);

	public abstract void updateLogic(long deltaTimeInMs);

	public abstract void drawGamePlay();

	public abstract void processKeyCommand(KeyCommand cmd);

	public abstract void processTouchCommand(TouchCommand cmd);
}
