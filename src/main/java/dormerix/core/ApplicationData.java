package dormerix.core;

import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.AbortGameTB;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.MainMenu;
import dormerix.project_gui.MasterSoundSwitch;
import dormerix.system.Application;
import dormerix.system.MainCanvas;
import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import java.util.Random;

import javax.microedition.lcdui.Font;

/**
 * What the whole application shares: the screen, texts, fonts, sound, the game and its modes.
 */
public class ApplicationData
{
	public static final int SoftButton1_Code = Platform.LEFT_SB;
	public static final int SoftButton2_Code = Platform.RIGHT_SB;

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static boolean isTouchScreen = false;
	public static Random rnd = new Random();
	public static LanguagePack lp = null;
	public static CGFont defaultFont = null;
	public static SoundEngine soundEngine = null;
	/**
	 * 3 on loading and result screens, 4 once a level is loaded and playing.
	 */
	public static int generalGameMode = 3;
	/**
	 * Shows the trial notice on the loading screen.
	 */
	public static boolean demoEnabled = false;

	private static Game game = null;
	private static boolean mainMenuMode = true;
	private static boolean appPaused = false;
	private static final long startTime = System.currentTimeMillis();

	/**
	 * Run once by the MIDlet, after the canvas has set the screen size.
	 */
	public static void init()
	{
		lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);
		defaultFont = new CGFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		soundEngine = new SoundEngine();
	}

	public static CGFont getFontByID(int fontID)
	{
		return defaultFont;
	}

	public static Game getGame()
	{
		return game;
	}

	/**
	 * Makes the game and runs its init; returns what init returns.
	 */
	public static int loadApp()
	{
		game = new MyGame();
		return game.init();
	}

	/**
	 * Milliseconds since the application started, never 0.
	 */
	public static long getAppTime()
	{
		return System.currentTimeMillis() - startTime + 1;
	}

	public static void pauseApp()
	{
		appPaused = true;
	}

	public static void resumeApp()
	{
		appPaused = false;
	}

	public static boolean isAppPaused()
	{
		return appPaused;
	}

	public static boolean isLeftPressed()
	{
		return ((MainCanvas) Application.gameCanvas).IsLeftPressed();
	}

	public static boolean isRightPressed()
	{
		return ((MainCanvas) Application.gameCanvas).IsRightPressed();
	}

	public static boolean checkIsLandscape()
	{
		return screenWidth > screenHeight;
	}

	public static void setGameMode()
	{
		mainMenuMode = false;
	}

	public static void setMainMenuMode()
	{
		mainMenuMode = true;
	}

	public static boolean isMainMenuMode()
	{
		return mainMenuMode;
	}

	public static void goToMainMenu()
	{
		setMainMenuMode();
		UIScreen.SetCurrentScreen(new MainMenu());
	}

	public static void showLoadingSplash()
	{
		UIScreen.SetCurrentScreen(new LoadingScreen());
	}

	public static void askForSoundMasterSwitch()
	{
		UIScreen.SetCurrentScreen(new MasterSoundSwitch(
				lp.getTranslatedString(Options.languageID, "TID_SOUND_QUESTION_CAPTION"),
				lp.getTranslatedString(Options.languageID, "TID_SOUND_QUESTION"),
				0x202040));
	}

	/**
	 * The question of the pause menu's Main menu entry, asked from play: No goes back to play.
	 */
	public static void askAbortToMainMenu()
	{
		UIScreen.SetCurrentScreen(new AbortGameTB());
	}

	/**
	 * Starts the music that fits: the main menu's in main menu mode, else the current galaxy's.
	 */
	public static void SetMusic()
	{
		if (!Options.SoundOnOff)
			return;
		if (isMainMenuMode())
			CGSoundSystem.PlayMusic("/mainmenu.mid");
		else if (CGEngine.m_nCurrentGalaxy >= 0 && CGEngine.m_nCurrentGalaxy <= 2)
			CGSoundSystem.PlayMusic("/galaxy_" + (CGEngine.m_nCurrentGalaxy + 1) + ".mid");
	}
}
