/*
 * Runs a cold start and then a hide during play, in name order so the start comes first. The first
 * test reaches the main menu silently and opens achievements. The second checks that hiding the
 * canvas mid-level asks to leave and that no returns to play.
 */
package dormerix.system;

import dormerix.GameDriver;
import dormerix.core.ApplicationData;
import dormerix.project_gui.AbortGameTB;
import dormerix.project_gui.AchievementsScreen;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest
{
	@Test
	public void aStartSilentlyReachesTheMainMenu()
	{
		// No to the sound question: the main menu is reached and no music plays.
		GameDriver.toMainMenu(false);
		assertTrue(ApplicationData.isMainMenuMode());
		assertFalse(Options.SoundOnOff);
		assertNull(ApplicationData.soundEngine.player);
		// Down once to Achievements, then fire takes it.
		GameDriver.key(GameDriver.DOWN);
		GameDriver.key(GameDriver.FIRE);
		GameDriver.waitForScreen(AchievementsScreen.class.getName());
	}

	@Test
	public void bHidingTheCanvasInPlayAsksToLeave()
	{
		GameDriver.playFirstLevel();
		((MainCanvas) Application.gameCanvas).hideNotify();
		// Hiding the canvas during play raises the leave question.
		assertTrue(GameDriver.screen() instanceof AbortGameTB);
		((MainCanvas) Application.gameCanvas).showNotify();
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		// After showing the canvas again, no closes the question and leaves no screen on top.
		assertNull("no: back to play", GameDriver.screen());
	}
}
