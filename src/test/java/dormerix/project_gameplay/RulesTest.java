/*
 * Checks game rules directly on the engine's static state. Before each test the shared board,
 * collision scene, ball and power-up lists are replaced and stats, career and achievements are
 * reset. The test then drives engine calls and reads the fields they change. Blocks are placed
 * through a helper that loads a one-cell scenario, so a test builds its board one block at a time.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.core.MathExt;
import dormerix.core.RandSync;
import dormerix.core.VectorF2;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules play rests on, run on the engine's classes without the MIDlet.
 */
public class RulesTest
{
	/**
	 * The engine keeps its board, scene, balls and counters in static fields, so this runs before
	 * every test to give each one new objects and zeroed records; without it, blocks and scores
	 * from one test would carry into the next.
	 */
	@Before
	public void emptyBoard()
	{
		ApplicationData.lp = LanguagePack.create("/gameTexts.EEE", 0);
		CGEngine.m_CollisionScene = new CollisionScene();
		CGEngine.m_Board = new CGBoard(scenario());
		// Room for three balls, but only the first is created, and every test that touches a ball
		// uses index 0.
		CGEngine.m_Ball = new CGBall[3];
		CGEngine.m_Ball[0] = new CGBall();
		CGEngine.m_nGameMode = CGEngine.eGameMode_Story;
		CGFallingPowerUp.Init();
		CGActivePowerUp.Init();
		// No power-up drops from the blocks broken here.
		CGFallingPowerUp.timeIntervalBetweenPowerUps = 1000000;
		CGLevelStats.Reset();
		CGUserCareer.Reset();
		CGAchievements.Reset();
	}

	private static LevelScenario scenario()
	{
		LevelScenario ls = new LevelScenario();
		// A new char grid is all zeros, which gives a board with no blocks; the stars test relies
		// on that board counting as cleared.
		ls.m_Data = new char[CGBoard.eGridSizeX][CGBoard.eGridSizeY];
		return ls;
	}

	/**
	 * Loads a scenario with one cell set to the given type and returns the object at that cell.
	 * The bomb test places ten blocks this way and expects all of them on the board, so it relies
	 * on each load keeping earlier blocks. IDs run along rows six wide: the block at (2, 3) gets 3
	 * * 6 + 2 = 20.
	 */
	private static GameObject block(int x, int y, int type)
	{
		LevelScenario ls = scenario();
		ls.m_Data[x][y] = (char) type;
		CGEngine.m_Board.LoadLevel(ls, false);
		return CGEngine.m_Board.GetObjectByCords(x, y);
	}

	@Test
	public void segmentsCrossAtTheFractionAlongTheFirst()
	{
		// CheckSections returns how far along the first segment the crossing lies: (0,0)-(20,0)
		// meets the vertical segment at x 5 at 5 / 20 = 0.25. A first segment ending at x 4 misses
		// it, and parallel segments never cross; both give -1.
		assertEquals(0.25, MathExt.CheckSections(0, 0, 20, 0, 5, -5, 5, 5), 1e-9);
		assertEquals(-1.0, MathExt.CheckSections(0, 0, 4, 0, 5, -5, 5, 5), 0);
		assertEquals(-1.0, MathExt.CheckSections(0, 0, 20, 0, 0, 1, 20, 1), 0);
		// acos gives radians: 0.5 maps to pi / 3 and -1 to pi.
		assertEquals(Math.PI / 3, MathExt.acos(0.5), 1e-9);
		assertEquals(Math.PI, MathExt.acos(-1), 1e-9);
	}

	@Test
	public void aBallBouncesOffABlockAndTheWalls()
	{
		GameObject go = block(2, 3, 1);
		double top = go.m_fY;
		VectorF2 pos = new VectorF2(), dir = new VectorF2();
		// A ray from 30 above the block's top, down and right to 10 below it. The result is the
		// hit's fraction along the ray, the new direction comes back in dir, and the scene records
		// which object was hit.
		double t = CGEngine.m_CollisionScene.CheckCollision(go.m_CenterX, top - 30, go.m_CenterX + 10, top + 10, pos, dir);
		assertTrue(t > 0 && t < 1);
		assertTrue("reflected up", dir.y < 0);
		assertTrue("keeps going right", dir.x > 0);
		assertEquals(go.m_nID, CGEngine.m_CollisionScene.Get(CGEngine.m_CollisionScene.m_nCollisionObjectIndex).m_nObjectID);
		// Nothing in the way: no hit.
		assertEquals(2.0, CGEngine.m_CollisionScene.CheckCollision(go.m_CenterX, top - 60, go.m_CenterX, top - 40, pos, dir), 0);
	}

	@Test
	public void thePaddleSendsTheBallByWhereItLands()
	{
		PaddleObject paddle = new PaddleObject();
		// The rays below fall straight down at x 240, 290 and 190. A landing 50 right of the first
		// must turn the bounce more than 0.3 further right, and 50 left more than 0.3 further
		// left, always sending it up.
		paddle.Init(240.0, 650.0, 140.0, 31.2, 100, 1000000, 1.0f);
		VectorF2 pos = new VectorF2(), dir = new VectorF2();
		CGEngine.m_CollisionScene.CheckCollision(240, 620, 240, 660, pos, dir);
		double centre = dir.x;
		assertTrue(dir.y < 0);
		CGEngine.m_CollisionScene.CheckCollision(290, 620, 290, 660, pos, dir);
		assertTrue("further right from the right half", dir.x > centre + 0.3 && dir.y < 0);
		CGEngine.m_CollisionScene.CheckCollision(190, 620, 190, 660, pos, dir);
		assertTrue("to the left from the left half", dir.x < centre - 0.3 && dir.y < 0);
	}

	@Test
	public void theBoardMovesDownARowAndKeepsItsIDs()
	{
		GameObject go = block(2, 3, 1);
		// After one step down the block sits in row 4 and becomes 4 * 6 + 2 = 26, in both the
		// board and its collision object.
		assertEquals(20, go.m_nID);
		LevelScenario feed = scenario();
		// The current feed line, 14, supplies the new top row, so the type-5 block at column 4
		// turns up with ID 0 * 6 + 4 = 4.
		feed.m_Data[4][14] = 5;
		CGEngine.m_Board.m_SurvivalLevels = new LevelScenario[] { feed };
		CGEngine.m_Board.m_CurrentSurvivalLevel = 0;
		CGEngine.m_Board.m_CurrentSurvivalLevelLine = 14;
		double y = go.m_fY;
		// ActionDown returns 1 when the rows shift, moving each block one block height down and
		// counting one survival step.
		assertEquals(1, CGEngine.m_Board.ActionDown());
		assertEquals(26, go.m_nID);
		assertEquals(26, go.m_CollisionObject.m_nObjectID);
		assertEquals(4, go.m_nCordOnBoardY);
		assertEquals(y + CGBoard.eBlockHeight, go.m_fY, 0);
		assertEquals("the new row's block", 5, CGEngine.m_Board.GetObjectByID(4).m_nType);
		assertEquals(1, CGEngine.m_Board.m_nSurvivalStepsCounter);
		// A block that has passed the dead line ends the run.
		go.m_fY = CGBoard.eSurvivalDeadLineY;
		assertEquals(-1, CGEngine.m_Board.ActionDown());
	}

	@Test
	public void aBombClearsItsThreeByThree()
	{
		for (int x = 1; x <= 3; x++)
			for (int y = 1; y <= 3; y++)
				block(x, y, x == 2 && y == 2 ? GameObject.TYPE_EXPLODING : 3);
		block(5, 2, 3);
		// The bomb sits at (2, 2), ID 2 * 6 + 2 = 14. Removing it clears the nine cells from (1,
		// 1) to (3, 3), bomb included, and leaves the block at (5, 2).
		CGEngine.m_Board.RemoveBombBlock(2 * 6 + 2);
		for (int x = 1; x <= 3; x++)
			for (int y = 1; y <= 3; y++)
				assertNull(CGEngine.m_Board.GetObjectByCords(x, y));
		assertNotNull(CGEngine.m_Board.GetObjectByCords(5, 2));
		assertEquals(1, CGEngine.m_Board.numberOfDestructableBlock());
		// Nine cleared blocks give 900 points, 100 each.
		assertEquals(9 * 100, CGLevelStats.m_nScore);
	}

	@Test
	public void blockTypesTakeHitsAsTheBoardSays()
	{
		// TYPE_DURABLE survives three hits and goes on the fourth; TYPE_INDESTRUCTIBLE still
		// stands after ten.
		GameObject durable = block(0, 0, GameObject.TYPE_DURABLE);
		for (int i = 0; i < 3; i++)
			durable.CollisionAction(0, false);
		assertNotNull(CGEngine.m_Board.GetObjectByID(0));
		durable.CollisionAction(0, false);
		assertNull("four hits", CGEngine.m_Board.GetObjectByID(0));

		GameObject hard = block(1, 0, GameObject.TYPE_INDESTRUCTIBLE);
		for (int i = 0; i < 10; i++)
			hard.CollisionAction(0, false);
		assertNotNull(CGEngine.m_Board.GetObjectByID(1));

		GameObject rubber = block(2, 0, GameObject.TYPE_RUBBER);
		// The ball's side decides: with the ball 40 below the top the rubber block stays, and with
		// it 10 above the block breaks.
		CGEngine.m_Ball[0].SetPos(rubber.m_CenterX, (float) rubber.m_fY + 40);
		rubber.CollisionAction(0, false);
		assertNotNull("not from below", CGEngine.m_Board.GetObjectByID(2));
		CGEngine.m_Ball[0].SetPos(rubber.m_CenterX, (float) rubber.m_fY - 10);
		rubber.CollisionAction(0, false);
		assertNull("from above", CGEngine.m_Board.GetObjectByID(2));

		// Hitting one portal puts the ball's next position at the centre of the other.
		GameObject in = block(0, 4, GameObject.TYPE_PORTALS);
		GameObject out = block(5, 6, GameObject.TYPE_PORTALS);
		in.CollisionAction(0, false);
		assertEquals(out.m_CenterX, CGEngine.m_Ball[0].vecNewPos.x, 0.001);
		assertEquals(out.m_CenterY, CGEngine.m_Ball[0].vecNewPos.y, 0.001);

		GameObject mover = block(2, 8, GameObject.TYPE_TRAVEL_HORIZONT);
		GameObject lift = block(3, 9, GameObject.TYPE_TRAVEL_VERTICAL);
		double x = mover.m_fX, y = lift.m_fY;
		// Half a second moves the horizontal traveller half a block width and the vertical one a
		// full block height.
		CGEngine.m_Board.PreUpdate(500);
		CGEngine.m_Board.Update(500);
		assertEquals(x + CGBoard.eBlockWidth / 2.0, mover.m_fX, 0.001);
		assertEquals(y + CGBoard.eBlockHeight, lift.m_fY, 0.001);
	}

	@Test
	public void powerUpsAreChosenByTheLevelsPercentages()
	{
		// Each row pairs a type with a percentage: only types 3 and 7 get a share, 70 and 30, and
		// the other nine rows get zero.
		int[][] table = new int[11][2];
		table[0][0] = 3; table[0][1] = 70;
		table[1][0] = 7; table[1][1] = 30;
		for (int i = 2; i < 11; i++)
			table[i][0] = i;
		LevelScenario.sortedProbabilitiesOfPowerUps = table;
		RandSync.SetStartValue(7);
		int threes = 0;
		for (int i = 0; i < 1000; i++)
		{
			int type = CGFallingPowerUp.GenerateTypeOfPowerup();
			assertTrue(type == 3 || type == 7);
			if (type == 3)
				threes++;
		}
		// At 70 percent, about 700 of 1000 draws should be type 3; the test allows 630 to 770.
		assertTrue(threes > 630 && threes < 770);
		// With 7 raised to 40 the shares sum to 110, and more than 10 of 100 draws must return -1.
		table[1][1] = 40;
		int refused = 0;
		for (int i = 0; i < 100; i++)
			if (CGFallingPowerUp.GenerateTypeOfPowerup() == -1)
				refused++;
		assertTrue("percentages past 100 give nothing", refused > 10);
	}

	@Test
	public void starsFollowTheBallsLostAndOnlyRise()
	{
		CGEngine.m_nCurrentGalaxy = 0;
		int[] lost = { 0, 1, 2, 3, 4 };
		// Balls lost 0 to 4 map to 3, 3, 2, 2 and 1 stars, one level each.
		int[] stars = { 3, 3, 2, 2, 1 };
		for (int i = 0; i < lost.length; i++)
		{
			CGEngine.m_nCurrentLevel = i;
			CGLevelStats.Reset();
			CGLevelStats.m_nTime = 20;
			CGLevelStats.m_nLostBalls = lost[i];
			// With no blocks left, CheckGameIsOver returns 1 and records stars and a best score
			// for the current level.
			assertEquals("level cleared", 1, CGEngine.m_Board.CheckGameIsOver());
			assertEquals(stars[i], CGUserCareer.arrLevelStats[i].m_nStars);
			assertTrue(CGUserCareer.m_arrLevelBestScore[i] > 0);
		}
		CGEngine.m_nCurrentLevel = 0;
		// Four lost balls would earn one star on a replay, but the stored three stay.
		CGLevelStats.m_nLostBalls = 4;
		CGEngine.m_Board.CheckGameIsOver();
		assertEquals(3, CGUserCareer.arrLevelStats[0].m_nStars);
		CGLevelStats.m_nLifes = 0;
		// Zero lives give -1 even though the board is empty.
		assertEquals("no lives left", -1, CGEngine.m_Board.CheckGameIsOver());
	}

	@Test
	public void aNewAchievementRaisesItsPopup()
	{
		// Init leaves the popup off, so the later check shows that completing the achievement
		// turned it on.
		AchievementPopup.Init();
		assertFalse(AchievementPopup.IsEnabled());
		CGAchievements.completeAchievement(CGAchievements.eAchievements_NoLostBall);
		assertTrue(AchievementPopup.IsEnabled());
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_NoLostBall));
	}

	@Test
	public void aPowerUpCaughtWithThePaddleWorksForTenSeconds()
	{
		CGEngine.m_PaddleObject = new PaddleObject();
		CGEngine.m_PaddleObject.Init(240.0, 650.0, 140.0, 31.2, 100, 1000000, 1.0f);
		CGFallingPowerUp.m_Vector.addElement(new PowerupObject());
		PowerupObject po = (PowerupObject) CGFallingPowerUp.m_Vector.elementAt(0);
		// Its x is 240 less eHalfWidth, lining it up with the paddle at 240. Steps of 30 run until
		// it is caught, up to 100 of them.
		po.Init(240 - CGFallingPowerUp.eHalfWidth, 560, 60, 60, CGFallingPowerUp.POWER_DOUBLE, 5000);
		for (int i = 0; i < 100 && !po.m_bIsActive; i++)
			CGFallingPowerUp.UpdateAll(30);
		assertTrue("caught", po.m_bIsActive);
		// Catching removes it from the falling list; the next active update doubles the paddle.
		assertEquals(0, CGFallingPowerUp.m_Vector.size());
		CGActivePowerUp.UpdateAll(30);
		assertTrue(CGEngine.m_PaddleObject.isDoubleWidth);
		CGEngine.m_PaddleObject.ShrinkWidthOfPaddle(240.0, 650.0);
		CGEngine.m_PaddleObject.Update(30);
		// Shrinking a doubled paddle leaves it on frame 2 after one update.
		assertEquals("shrunk after double", 2, CGEngine.m_PaddleObject.currentFrame);
		// 10000 passes the ten seconds; the update after it removes the effect and empties the
		// active list.
		CGActivePowerUp.UpdateAll(10000);
		CGActivePowerUp.UpdateAll(30);
		assertFalse("worn off", CGEngine.m_PaddleObject.isDoubleWidth);
		assertEquals(0, CGActivePowerUp.m_VectorActivePU.size());
	}

	@Test
	public void aLaserShotEndsAtTheBombItSetsOff()
	{
		GameObject bomb = block(2, 3, GameObject.TYPE_EXPLODING);
		PaddleObject paddle = new PaddleObject();
		// The paddle is put at the bomb's centre x, so its laser shots reach the bomb.
		paddle.Init(bomb.m_CenterX, 650.0, 140.0, 31.2, 100, 1000000, 1.0f);
		paddle.bIsLaserPaddle = true;
		for (int i = 0; i < 100 && CGEngine.m_Board.GetObjectByID(bomb.m_nID) != null; i++)
			paddle.Update(30);
		assertNull("the bomb went off", CGEngine.m_Board.GetObjectByID(bomb.m_nID));
		assertNull("and the shot with it", paddle.laserShot);
	}

	@Test
	public void theLevelAfterAGalaxysLastIsTheNextGalaxysFirst()
	{
		CGEngine.m_nCurrentGalaxy = 0;
		// Level 11 is the last of twelve in a galaxy, so the next is level 0 of galaxy 1.
		CGEngine.m_nCurrentLevel = 11;
		CGEngine.IncCurrentLevel();
		assertEquals(1, CGEngine.m_nCurrentGalaxy);
		assertEquals(0, CGEngine.m_nCurrentLevel);
	}

	@Test
	public void theTimePowerUpAddsTenSecondsInTimedMode()
	{
		CGEngine.m_nGameMode = CGEngine.eGameMode_Timed;
		CGEngine.m_TimedModeTime = 5000;
		PowerupObject po = new PowerupObject();
		po.Init(100, 100, 60, 60, CGFallingPowerUp.POWER_ADDTIME, 5000);
		CGActivePowerUp.NewActivePowerUp(po);
		// 5000 plus 10000 gives 15000.
		assertEquals(15000, CGEngine.m_TimedModeTime);
	}

	@Test
	public void randomNumbersStayInRange()
	{
		// Even from a negative start value, nextInt must be non-negative and nextInt(7) must stay
		// within 0 to 6.
		RandSync.SetStartValue(-999);
		for (int i = 0; i < 10000; i++)
		{
			assertTrue(RandSync.nextInt() >= 0);
			int n = RandSync.nextInt(7);
			assertTrue(n >= 0 && n < 7);
		}
	}

	@Test
	public void aMapLineOfTheWrongLengthIsRefused()
	{
		// Load returns 0 for a map with a line of wrong length and for a missing file, and 1 for a
		// good map.
		assertEquals(0, new LevelScenario().Load("/map_bad_line.txt"));
		assertEquals(0, new LevelScenario().Load("/no_such_map.txt"));
		LevelScenario ls = new LevelScenario();
		assertEquals(1, ls.Load("/map_1_1.txt"));
	}
}
