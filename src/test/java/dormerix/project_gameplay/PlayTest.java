/*
 * Plays real levels through GameDriver in one emulated MIDlet started once for the class, with
 * sound off, then checks career progress, losing, survival and timed modes by reading and writing
 * the game's statics. All tests share that running game, so each starts from the main menu through
 * GameDriver.mainMenu or playFirstLevel, and statics such as the adventure level carry over
 * between tests. Screen assertions follow key presses that GameDriver waits on until the frame
 * loop has handled them.
 */
package dormerix.project_gameplay;

import dormerix.GameDriver;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.EndOfCareerScreen;
import dormerix.project_gui.LevelLostScreen;
import dormerix.project_gui.LevelWinScreen;
import dormerix.project_gui.LoadingLevelScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.project_gui.SelectPlanet;
import dormerix.project_gui.ShowGalaxyUnlock;
import dormerix.project_gui.SurvivalLevelScreen;
import dormerix.project_gui.TimedLevelScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Levels played in the running game. Changes to the board are made while the pause menu is up,
 * when the frame loop leaves the game alone.
 */
public class PlayTest
{
	@BeforeClass
	public static void start()
	{
		// false answers the sound question with the right soft key, so no music plays while
		// testing.
		GameDriver.toMainMenu(false);
	}

	private static void pause()
	{
		// During play the right soft key opens the in-game menu.
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		GameDriver.waitForScreen("dormerix.project_gui.InGameMainMenu");
	}

	private static void resume()
	{
		// Fire on the top item of the in-game menu; the tests rely on it returning to play.
		GameDriver.choose(0);
	}

	/** Every block that can be broken, broken as a ball hit would. */
	private static void breakAllBlocks()
	{
		// IDs 0 to 199 are scanned; a block is hit again while the board still returns it for that
		// ID, because a block may need several hits, and permanent blocks are skipped since they
		// never go.
		for (int id = 0; id < 200; id++)
		{
			GameObject go = CGEngine.m_Board.GetObjectByID(id);
			while (go != null && !go.m_bPermanent && CGEngine.m_Board.GetObjectByID(id) == go)
				go.CollisionAction(0, false);
		}
	}

	/** Survival (1) or timed (2) from the mode list, up to play. */
	private static void playMode(int item)
	{
		GameDriver.mainMenu();
		GameDriver.choose(0);
		GameDriver.choose(item);
		GameDriver.waitForPlay();
	}

	private static void waitForBoard(final int blocksAtLeast)
	{
		GameDriver.waitFor("a board", new GameDriver.Condition() {
			// A new board is known by its destructible count rising to the given number again
			// after the last one was cleared.
			public boolean holds() { return CGEngine.m_Board.m_DestructableLeft >= blocksAtLeast; }
		}, 5000);
	}

	@Test
	public void theBallIsLaunchedAndThePaddleSteered()
	{
		GameDriver.playFirstLevel();
		// LEFT is held with no release, so the paddle keeps moving until it has gone more than 20
		// units left.
		final double x = CGEngine.m_PaddleObject.m_fX;
		GameDriver.canvas().keyPressed(GameDriver.LEFT);
		GameDriver.waitFor("the paddle to go left", new GameDriver.Condition() {
			public boolean holds() { return CGEngine.m_PaddleObject.m_fX < x - 20; }
		}, 3000);
		GameDriver.canvas().keyReleased(GameDriver.LEFT);
		final CGBall ball = CGEngine.m_Ball[0];
		// y falls as the ball rises, so a launch shows as y dropping by more than 50.
		final double y = ball.vecPos.y;
		GameDriver.key(GameDriver.FIRE);
		assertTrue(ball.isReady);
		GameDriver.waitFor("the ball to fly", new GameDriver.Condition() {
			public boolean holds() { return ball.vecPos.y < y - 50; }
		}, 3000);
	}

	@Test
	public void aClearedLevelIsWonAndTheCareerMovesOn()
	{
		// Career and achievements are reset so this win is the first and moves the adventure level
		// from 0 to 1.
		CGUserCareer.SetAdventureLevel(0);
		CGAchievements.Reset();
		GameDriver.playFirstLevel();
		// The time bonus divides by the whole seconds played.
		GameDriver.waitFor("a second of play", new GameDriver.Condition() {
			public boolean holds() { return CGLevelStats.m_nTime >= 1; }
		}, 3000);
		pause();
		breakAllBlocks();
		resume();
		GameDriver.waitFor("the achievement popup", new GameDriver.Condition() {
			public boolean holds() { return AchievementPopup.IsEnabled(); }
		}, 2000);
		GameDriver.waitForScreen(LevelWinScreen.class.getName());
		// First Victory, raised as the win screen comes up, is shown and runs out over it.
		GameDriver.waitFor("the popups to run out", new GameDriver.Condition() {
			public boolean holds() { return !AchievementPopup.IsEnabled(); }
		}, 10000);
		assertTrue(GameDriver.screen() instanceof LevelWinScreen);
		assertEquals(1, CGUserCareer.GetAdventureLevel());
		assertEquals(3, CGUserCareer.arrLevelStats[0].m_nStars);
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_FirstTimeWinner));
		GameDriver.soft(GameDriver.SOFT_LEFT);
		assertTrue(GameDriver.screen() instanceof SelectPlanet);
		// Leaving the win screen moves the planet selection on to the next planet.
		assertEquals(1, SelectPlanet.selectedPlanet);
	}

	@Test
	public void winningTheLastPlanetsUnlocksAGalaxyThenEndsTheCareer()
	{
		CGEngine.m_nCurrentGalaxy = 0;
		CGEngine.m_nCurrentLevel = 11;
		// Level 11 is the last of galaxy 0, so winning it moves to galaxy 1 and adventure level
		// 12.
		CGUserCareer.SetAdventureLevel(11);
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		GameDriver.soft(GameDriver.SOFT_LEFT);
		assertTrue(GameDriver.screen() instanceof ShowGalaxyUnlock);
		assertEquals(1, CGEngine.m_nCurrentGalaxy);
		assertEquals(12, CGUserCareer.GetAdventureLevel());

		CGEngine.m_nCurrentGalaxy = 2;
		CGEngine.m_nCurrentLevel = 11;
		// Galaxy 2, planet 11 with adventure level 35 is expected to end the career rather than
		// unlock a galaxy.
		CGUserCareer.SetAdventureLevel(35);
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		GameDriver.soft(GameDriver.SOFT_LEFT);
		assertTrue(GameDriver.screen() instanceof EndOfCareerScreen);
		GameDriver.soft(GameDriver.SOFT_LEFT);
		GameDriver.waitForScreen("dormerix.project_gui.MainMenu");

		// The last planet again, once the career is over: there is no next planet.
		CGEngine.m_nCurrentGalaxy = 2;
		CGEngine.m_nCurrentLevel = 11;
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		GameDriver.key(GameDriver.FIRE);
		assertTrue(GameDriver.screen() instanceof LevelWinScreen);
		assertEquals(2, CGEngine.m_nCurrentGalaxy);
	}

	private static void loseTheLastBall()
	{
		pause();
		// With one life left, losing the ball ends the level.
		CGLevelStats.m_nLifes = 1;
		CGBall ball = CGEngine.m_Ball[0];
		ball.isReady = true;
		// The ball is put low on the board and aimed at (0, 1), straight down, since y grows
		// downward.
		ball.SetPos(240, 745);
		ball.SetTarget(0, 1);
		resume();
		GameDriver.waitForScreen(LevelLostScreen.class.getName());
	}

	@Test
	public void losingTheLastLifeOffersTheLevelAgain()
	{
		GameDriver.playFirstLevel();
		loseTheLastBall();
		// On the lost screen the left soft key reloads the level; the right one, used below, goes
		// back to planet selection.
		GameDriver.soft(GameDriver.SOFT_LEFT);
		assertTrue(GameDriver.screen() instanceof LoadingLevelScreen);
		GameDriver.waitForPlay();
		loseTheLastBall();
		GameDriver.soft(GameDriver.SOFT_RIGHT);
		assertTrue(GameDriver.screen() instanceof SelectPlanet);
	}

	@Test
	public void survivalEndsWhenABlockPassesTheLine()
	{
		playMode(1);
		assertEquals(CGEngine.eGameMode_Survival, CGEngine.m_nGameMode);
		GameDriver.waitFor("the dead line", new GameDriver.Condition() {
			public boolean holds() { return CGEngine.m_Board.m_nDeadLineParticle != null; }
		}, 3000);
		pause();
		// Rows come down until the lowest block reaches the dead line.
		int rows = 0;
		// ActionDown is repeated while it reports a positive value, so the rows pile down to the
		// dead line; at least ten are expected.
		while (CGEngine.m_Board.ActionDown() > 0)
			rows++;
		assertTrue(rows >= 10);
		// The ball waits below the board, where it keeps no row from coming down.
		CGBall ball = CGEngine.m_Ball[0];
		ball.isReady = true;
		ball.SetPos(240, 700);
		ball.SetTarget(0, 0);
		// Putting the last drop 100 s in the past makes the next row drop due at once.
		CGEngine.m_nLastBoardDownTime = CGEngine.globalTime - 100000;
		resume();
		GameDriver.waitForScreen(SurvivalLevelScreen.class.getName());
		// The stored best survival score must be at least the score just reached.
		assertTrue(CGUserCareer.m_arrBestForSurvival[0][0] >= CGLevelStats.m_nScore);
		GameDriver.soft(GameDriver.SOFT_LEFT);
		assertTrue(GameDriver.screen() instanceof SelectModeScreen);
	}

	@Test
	public void timedModeBringsNewBoardsUntilTheTimeRunsOut()
	{
		playMode(2);
		assertEquals(CGEngine.eGameMode_Timed, CGEngine.m_nGameMode);
		// Timed mode starts with more than 70 s, counted in ms.
		assertTrue(CGEngine.m_TimedModeTime > 70000);
		pause();
		breakAllBlocks();
		assertEquals(0, CGEngine.m_Board.m_DestructableLeft);
		resume();
		waitForBoard(1);
		pause();
		// 300 ms left, about ten 30 ms frames, so the time runs out almost at once after resuming.
		CGEngine.m_TimedModeTime = 300;
		resume();
		GameDriver.waitForScreen(TimedLevelScreen.class.getName());
		assertTrue(CGUserCareer.m_arrBestForTimed[1][0] >= CGLevelStats.m_nScore);
		GameDriver.soft(GameDriver.SOFT_LEFT);
		assertTrue(GameDriver.screen() instanceof SelectModeScreen);
	}
}
