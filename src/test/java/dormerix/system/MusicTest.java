package dormerix.system;

import dormerix.GameDriver;
import dormerix.core.ApplicationData;
import dormerix.project_gui.MainMenu;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MusicTest
{
	private static void waitForMusic()
	{
		GameDriver.waitFor("music", new GameDriver.Condition() {
			public boolean holds() { return ApplicationData.soundEngine.player != null; }
		}, 5000);
	}

	@Test
	public void musicFollowsTheSoundSwitch()
	{
		GameDriver.toMainMenu(true);
		assertTrue(Options.SoundOnOff);
		waitForMusic();

		// Settings: sound off stops the music, on starts it again.
		MainMenu menu = (MainMenu) GameDriver.screen();
		GameDriver.key(GameDriver.DOWN);
		GameDriver.key(GameDriver.DOWN);
		GameDriver.key(GameDriver.FIRE);
		GameDriver.waitForScreen("dormerix.project_gui.Options");
		GameDriver.key(GameDriver.FIRE);
		assertNull(ApplicationData.soundEngine.player);
		assertTrue(!Options.SoundOnOff && SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_SILENCE);
		GameDriver.key(GameDriver.FIRE);
		waitForMusic();
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertSame(menu, GameDriver.screen());

		// Loading a level stops the music; leaving the level for the main menu starts its music.
		GameDriver.playFirstLevel();
		assertNull(ApplicationData.soundEngine.player);
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		GameDriver.choose(3);
		GameDriver.soft(GameDriver.SOFT_LEFT);
		assertTrue(GameDriver.screen() instanceof MainMenu);
		waitForMusic();

		// Hiding the canvas pauses the music; showing it again stops it.
		MainCanvas canvas = (MainCanvas) Application.gameCanvas;
		canvas.hideNotify();
		assertTrue(ApplicationData.isAppPaused());
		canvas.showNotify();
		assertNull(ApplicationData.soundEngine.player);
	}
}
