/*
 * Drives the game's menus with key and soft-key presses and checks which screen shows after each.
 * The tests cover settings, quit, achievements, galaxy and planet choice, and the pause menu. Most
 * tests start from the main menu, which is first reached once for the class. In these tests
 * SOFT_RIGHT answers no or goes back, and SOFT_LEFT confirms.
 */
package dormerix.project_gui;

import dormerix.GameDriver;
import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenusTest
{
	@BeforeClass
	public static void start()
	{
		// Runs once before all tests. The false start leaves sound off, which the settings test
		// relies on when its first fire turns sound on.
		GameDriver.toMainMenu(false);
	}

	private static MainMenu mainMenu()
	{
		return GameDriver.mainMenu();
	}

	/**
	 * Moves down the given number of entries and fires. On the main menu 0 is play, 1
	 * achievements, 2 settings and 3 quit; on the pause menu 0 resumes, 1 restarts, 2 opens
	 * settings and 3 asks to leave.
	 */
	private static void choose(int downs)
	{
		GameDriver.choose(downs);
	}

	private static boolean okShown()
	{
		return GameDriver.buttonShown(UIScreen.ID_BUTTON_OK);
	}

	@Test
	public void settingsTurnSoundOnAndGoBackToTheirMenu()
	{
		MainMenu menu = mainMenu();
		choose(2);
		assertTrue(GameDriver.screen() instanceof Options);
		GameDriver.key(GameDriver.FIRE);
		assertTrue(dormerix.system.Options.SoundOnOff);
		// The same fire toggles sound back off.
		GameDriver.key(GameDriver.FIRE);
		assertFalse(dormerix.system.Options.SoundOnOff);
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		// Back returns the very same menu object, not a new one.
		assertSame(menu, GameDriver.screen());
	}

	@Test
	public void quitAnsweredNoReturnsToTheMainMenu()
	{
		mainMenu();
		choose(3);
		assertTrue(GameDriver.screen() instanceof AbortApplicationTB);
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertTrue(GameDriver.screen() instanceof MainMenu);
	}

	@Test
	public void achievementsWrapAtBothEnds()
	{
		mainMenu();
		choose(1);
		assertTrue(GameDriver.screen() instanceof AchievementsScreen);
		GameDriver.key(GameDriver.LEFT);
		// Left from the first of twelve wraps to index 11, and right goes back to 0.
		assertEquals(11, AchievementsScreen.selectedAchiev);
		GameDriver.key(GameDriver.RIGHT);
		assertEquals(0, AchievementsScreen.selectedAchiev);
		for (int i = 0; i < 3; i++)
			GameDriver.key(GameDriver.RIGHT);
		// Three more rights reach index 3, the fourth of twelve.
		assertEquals("4/12 is the level-28 achievement", "Far+Traveller", GameDriver.field(AchievementsScreen.class, GameDriver.screen(), "csText2"));
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertTrue(GameDriver.screen() instanceof MainMenu);
	}

	@Test
	public void galaxiesAndPlanetsOpenWithTheCareer()
	{
		CGUserCareer.SetAdventureLevel(0);
		SelectGalaxy.selectedCountry = 0;
		SelectPlanet.selectedPlanet = 0;
		mainMenu();
		choose(0);
		assertTrue(GameDriver.screen() instanceof SelectModeScreen);
		choose(0);
		assertTrue(GameDriver.screen() instanceof SelectGalaxy);
		assertTrue(okShown());
		GameDriver.key(GameDriver.RIGHT);
		// At career level 0 only the first galaxy shows OK, and right on the last of three wraps
		// back to 0.
		assertFalse("galaxy 2 locked", okShown());
		GameDriver.key(GameDriver.FIRE);
		assertTrue("fire opens no locked galaxy", GameDriver.screen() instanceof SelectGalaxy);
		GameDriver.key(GameDriver.RIGHT);
		assertFalse("galaxy 3 locked", okShown());
		GameDriver.key(GameDriver.RIGHT);
		assertEquals(0, SelectGalaxy.selectedCountry);

		// Planet 2 is locked until planet 1 is won: OK on it stays on the screen.
		GameDriver.soft(GameDriver.SOFT_LEFT);
		// SOFT_LEFT on the open first galaxy leads to its planets; left from planet 0 wraps to 11,
		// so there are twelve.
		assertTrue(GameDriver.screen() instanceof SelectPlanet);
		GameDriver.key(GameDriver.LEFT);
		assertEquals(11, SelectPlanet.selectedPlanet);
		GameDriver.key(GameDriver.RIGHT);
		GameDriver.key(GameDriver.RIGHT);
		assertFalse(okShown());
		GameDriver.soft(GameDriver.SOFT_LEFT);
		assertTrue(GameDriver.screen() instanceof SelectPlanet);

		// Back goes a step at a time.
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertTrue(GameDriver.screen() instanceof SelectGalaxy);
		// A career level of 12 opens galaxy 2 but not galaxy 3.
		CGUserCareer.SetAdventureLevel(12);
		GameDriver.key(GameDriver.RIGHT);
		assertTrue("galaxy 2 open at career level 12", okShown());
		GameDriver.key(GameDriver.RIGHT);
		assertFalse(okShown());
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertTrue(GameDriver.screen() instanceof SelectModeScreen);
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertTrue(GameDriver.screen() instanceof MainMenu);
	}

	@Test
	public void pauseMenuResumesRestartsAndLeaves()
	{
		// SOFT_RIGHT during play pauses the game and opens the pause menu.
		GameDriver.playFirstLevel();
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		InGameMainMenu pause = (InGameMainMenu) GameDriver.screen();
		assertTrue(CGEngine.m_bPause);
		choose(0);
		// No screen on top means play is running again.
		assertNull("resume", GameDriver.screen());
		assertFalse(CGEngine.m_bPause);

		GameDriver.soft(GameDriver.SOFT_RIGHT);
		choose(1);
		assertTrue("restart", GameDriver.screen() instanceof LoadingLevelScreen);
		GameDriver.waitForPlay();

		GameDriver.soft(GameDriver.SOFT_RIGHT);
		pause = (InGameMainMenu) GameDriver.screen();
		choose(2);
		assertTrue(GameDriver.screen() instanceof Options);
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertSame(pause, GameDriver.screen());

		choose(3);
		assertTrue(GameDriver.screen() instanceof AbortGameTB);
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertSame("no: back to the pause menu", pause, GameDriver.screen());
		choose(3);
		GameDriver.soft(GameDriver.SOFT_LEFT);
		// Yes on the leave question reaches the main menu and sets main-menu mode.
		assertTrue(GameDriver.screen() instanceof MainMenu);
		assertTrue(ApplicationData.isMainMenuMode());
	}
}
