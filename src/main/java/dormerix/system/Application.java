package dormerix.system;

import dormerix.core.AppCanvas;
import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gui.SelectDefaultLanguage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. startApp makes the one canvas, sets up ApplicationData, shows the first screen and
 * runs the frame loop: input handed over by MsgManager, the current screen updated and drawn (or
 * the game when no screen is up), the achievement popup stepped over it, then the canvas flushed.
 */
public class Application extends MIDlet implements Runnable
{
	private static final int FRAME_TIME_IN_MS = 30;

	public static Canvas gameCanvas = null;
	private static Application application = null;

	private Thread loopThread = null;
	private volatile boolean running = false;
	private volatile boolean paused = false;

	public Application()
	{
		application = this;
	}

	public static Application getApplication()
	{
		return application;
	}

	protected void startApp()
	{
		if (loopThread == null)
		{
			gameCanvas = new AppCanvas();
			Display.getDisplay(this).setCurrent(gameCanvas);
			ApplicationData.init();
			ObjectsCache.Load();
			// The first screen applies language 0 and raises the sound question itself.
			new SelectDefaultLanguage();
			running = true;
			loopThread = new Thread(this);
			loopThread.start();
		}
		paused = false;
	}

	protected void pauseApp()
	{
		paused = true;
	}

	protected void destroyApp(boolean unconditional)
	{
		running = false;
		if (ApplicationData.getGame() != null)
			ApplicationData.getGame().destroy();
	}

	/**
	 * Ends the MIDlet the way the Quit question does: the game is destroyed (saving) first.
	 */
	public void quit()
	{
		destroyApp(true);
		notifyDestroyed();
	}

	public void run()
	{
		long lastTime = System.currentTimeMillis();
		while (running)
		{
			long now = System.currentTimeMillis();
			long delta = now - lastTime;
			lastTime = now;
			if (!paused && !ApplicationData.isAppPaused())
				step(delta);
			long wait = FRAME_TIME_IN_MS - (System.currentTimeMillis() - now);
			try
			{
				Thread.sleep(wait > 1 ? wait : 1);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/**
	 * One frame of the loop.
	 */
	protected void step(long deltaTimeInMs)
	{
		MsgManager.ProcessMessages();
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen != null)
		{
			screen.onUpdate(deltaTimeInMs / 1000.0f);
			screen = UIScreen.GetCurrentScreen();
			if (screen != null)
				screen.paint();
		}
		else if (ApplicationData.getGame() != null)
		{
			ApplicationData.getGame().updateLogic(deltaTimeInMs);
			if (UIScreen.GetCurrentScreen() == null)
				ApplicationData.getGame().drawGamePlay();
		}
		// Over whatever was drawn: the win screen raises most achievements.
		AchievementPopup.Step();
		Graphic2D.Flush();
	}
}
