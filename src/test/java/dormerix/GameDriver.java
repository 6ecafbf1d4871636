package dormerix;

import dormerix.core.AppCanvas;
import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.MainMenu;
import dormerix.project_gui.MasterSoundSwitch;
import dormerix.project_gui.SelectGalaxy;
import dormerix.project_gui.SelectPlanet;
import dormerix.system.Application;
import dormerix.system.Platform;

import java.lang.reflect.Field;
import java.util.Vector;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Runs the real MIDlet headless in MicroEmulator, in this JVM (system class loader, so the
 * tests see the game's statics), and plays it through the canvas' key events.
 */
public class GameDriver
{
	public static final int UP = 'e', DOWN = 'x', LEFT = 's', RIGHT = 'f', FIRE = 'd';
	public static final int SOFT_LEFT = Platform.LEFT_SB, SOFT_RIGHT = Platform.RIGHT_SB;

	public interface Condition
	{
		boolean holds();
	}

	private static boolean started = false;

	/**
	 * Starts the MIDlet (once a JVM) and waits for the sound question.
	 */
	public static void start()
	{
		if (!started)
		{
			started = true;
			Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320",
					"dormerix.system.Application" });
		}
		waitFor("the sound question", new Condition() {
			public boolean holds() { return UIScreen.GetCurrentScreen() instanceof MasterSoundSwitch; }
		}, 10000);
	}

	/**
	 * Starts the MIDlet again after it has ended, in the same emulator (and so the same record
	 * stores).
	 */
	public static void restart()
	{
		final Application first = Application.getApplication();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		waitFor("a new MIDlet", new Condition() {
			public boolean holds() { return Application.getApplication() != first; }
		}, 10000);
		start();
	}

	/**
	 * From the start to the main menu: the sound question answered, the splash skipped.
	 */
	public static void toMainMenu(boolean sound)
	{
		start();
		soft(sound ? SOFT_LEFT : SOFT_RIGHT);
		waitForScreen("dormerix.project_gui.SplashScreens");
		key(FIRE);
		waitFor("the main menu", new Condition() {
			public boolean holds() { return UIScreen.GetCurrentScreen() instanceof MainMenu; }
		}, 10000);
	}

	public static MainMenu mainMenu()
	{
		ApplicationData.goToMainMenu();
		return (MainMenu) UIScreen.GetCurrentScreen();
	}

	/**
	 * The list item that many downs from the top, taken with fire.
	 */
	public static void choose(int downs)
	{
		for (int i = 0; i < downs; i++)
			key(DOWN);
		key(FIRE);
	}

	/**
	 * Galaxy 1, planet 1 from the main menu, up to play.
	 */
	public static void playFirstLevel()
	{
		SelectGalaxy.selectedCountry = 0;
		SelectPlanet.selectedPlanet = 0;
		mainMenu();
		choose(0);
		choose(0);
		soft(SOFT_LEFT);
		soft(SOFT_LEFT);
		waitForPlay();
	}

	public static void waitForPlay()
	{
		waitFor("play", new Condition() {
			public boolean holds() { return UIScreen.GetCurrentScreen() == null && ApplicationData.generalGameMode == 4; }
		}, 10000);
	}

	/**
	 * Whether the current screen shows the button.
	 */
	public static boolean buttonShown(int id)
	{
		UIButton b = UIScreen.GetCurrentScreen().findByID(id);
		return b != null && ((Boolean) field(UIButton.class, b, "visible")).booleanValue();
	}

	/**
	 * A private field that the class declares, read from the object.
	 */
	public static Object field(Class declaring, Object o, String name)
	{
		try
		{
			Field f = declaring.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public static AppCanvas canvas()
	{
		return (AppCanvas) Application.gameCanvas;
	}

	/**
	 * A press and a release, each handled by the frame loop before the next.
	 */
	public static void key(int code)
	{
		canvas().keyPressed(code);
		settle();
		canvas().keyReleased(code);
		settle();
	}

	/**
	 * A soft key: MicroEmulator delivers it as a release only.
	 */
	public static void soft(int code)
	{
		canvas().keyReleased(code);
		settle();
	}

	/**
	 * Waits until the frame loop has taken every event and ended the frame that took the last.
	 */
	private static void settle()
	{
		final Vector queue = (Vector) field(MsgManager.class, null, "queue");
		final Application app = Application.getApplication();
		final Thread loop = (Thread) field(Application.class, app, "loopThread");
		waitFor("the frame loop to handle the keys", new Condition() {
			public boolean holds()
			{
				boolean running = ((Boolean) field(Application.class, app, "running")).booleanValue();
				return queue.isEmpty() && frameEnded(loop.getStackTrace(), running);
			}
		}, 5000);
	}

	/**
	 * Whether the loop's thread is in its sleep between frames or, once the MIDlet has ended (its
	 * last frame never returns from the flush), out of quit.
	 */
	private static boolean frameEnded(StackTraceElement[] stack, boolean running)
	{
		String app = Application.class.getName();
		int i = 0;
		while (i < stack.length && stack[i].getClassName().equals("java.lang.Thread"))
			i++;
		if (i > 0 && i < stack.length && stack[i].getClassName().equals(app) && stack[i].getMethodName().equals("run"))
			return true;
		if (running)
			return false;
		for (; i < stack.length; i++)
			if (stack[i].getClassName().equals(app) && stack[i].getMethodName().equals("quit"))
				return false;
		return true;
	}

	public static UIScreen screen()
	{
		return UIScreen.GetCurrentScreen();
	}

	public static void waitForScreen(final String className)
	{
		waitFor(className, new Condition() {
			public boolean holds()
			{
				UIScreen s = UIScreen.GetCurrentScreen();
				return s != null && s.getClass().getName().equals(className);
			}
		}, 15000);
	}

	public static void waitFor(String what, Condition c, long timeoutMs)
	{
		long end = System.currentTimeMillis() + timeoutMs;
		while (!c.holds())
		{
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what + "; screen: " + UIScreen.GetCurrentScreen());
			sleep(20);
		}
	}

	private static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}
}
