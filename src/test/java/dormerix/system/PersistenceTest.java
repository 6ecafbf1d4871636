/*
 * Checks that career progress and achievements survive a quit and restart, and that a damaged
 * career store loads as defaults. Tests run in name order, so the quit test (a) finishes before
 * the store is damaged (b).
 */
package dormerix.system;

import dormerix.GameDriver;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.AbortApplicationTB;

import java.io.DataOutputStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PersistenceTest
{
	@Test
	public void aProgressIsKeptAfterQuitting() throws Exception
	{
		GameDriver.toMainMenu(false);
		CGUserCareer.SetAdventureLevel(5);
		CGUserCareer.arrLevelStats[2].m_nStars = 2;
		CGUserCareer.m_arrLevelBestScore[2] = 1234;
		CGUserCareer.m_arrBestForSurvival[0][0] = 500;
		CGUserCareer.m_arrBestForTimed[1][0] = 700;
		CGAchievements.completeAchievement(CGAchievements.eAchievements_Stage1Completed);

		GameDriver.mainMenu();
		GameDriver.choose(3);
		assertTrue(GameDriver.screen() instanceof AbortApplicationTB);
		// Yes to quitting; from here the values can only come back through the stores.
		GameDriver.soft(GameDriver.SOFT_LEFT);

		// A new start has nothing in memory but what the stores give back.
		CGUserCareer.Reset();
		CGAchievements.Reset();
		GameDriver.restart();
		GameDriver.toMainMenu(false);
		assertEquals(5, CGUserCareer.GetAdventureLevel());
		assertEquals(2, CGUserCareer.arrLevelStats[2].m_nStars);
		assertEquals(1234, CGUserCareer.m_arrLevelBestScore[2]);
		assertEquals(500, CGUserCareer.m_arrBestForSurvival[0][0]);
		assertEquals(700, CGUserCareer.m_arrBestForTimed[1][0]);
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_Stage1Completed));
	}

	@Test
	public void bADamagedStoreGivesTheDefaultsBack() throws Exception
	{
		// A store holding nothing but one int counts as damaged, so Load must give level 0;
		// setting 9 first shows the 0 really came from Load.
		BGStore store = BGStore.openStoreToWrite("UserCareer");
		DataOutputStream out = store.getOutStream();
		out.writeInt(3);
		store.close();
		CGUserCareer.SetAdventureLevel(9);
		CGUserCareer.Load();
		assertEquals(0, CGUserCareer.GetAdventureLevel());
	}
}
