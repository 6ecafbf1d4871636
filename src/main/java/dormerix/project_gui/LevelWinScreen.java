/*
 * Mission-won result screen, which also writes the level's outcome into the saved career. The
 * constructor checks achievements, finds the flat career index of the level just played, advances
 * the unlocked adventure level when this was the furthest level, stores time and score, and picks
 * the soft buttons. draw reveals up to three stars across six seconds of lifeTime. The left button
 * or fire goes to the next level, a galaxy unlock screen or the end-of-career screen, and the
 * right button returns to planet selection; the career is saved when either one changes screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGHit;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class LevelWinScreen extends MainScreen
{

	private UIFloatingTextBox infoBox;
	/**
	 * Galaxy index passed to ShowGalaxyUnlock; leftSoftButton sets it when the level counter wraps
	 * into a new galaxy, and any value above 0 sends the player there instead of planet selection.
	 */
	public static int showUnlockScreen = 0;
	/**
	 * Stars stored for this level, read once in the constructor; draw compares it with slots 1 to
	 * 3.
	 */
	private int numStars = 0;
	

	/**
	 * True only when this win moved the adventure level to 36; OK then opens the end-of-career
	 * screen and the right button does nothing.
	 */
	protected boolean m_bEndOfCareer = false;
	
	public LevelWinScreen()
	{
		drawTop = true;
		drawTitle = true;
		setCaption("");

		// updateInfo reads CGLevelStats.m_nScore, so the score must be set before this screen is
		// built.
		updateInfo();
		
		CGAchievements.completeAchievement(0);
		CGAchievements.CheckGalaxy1Completed();
		CGAchievements.CheckGalaxy2Completed();
		CGAchievements.CheckGalaxy3Completed();
		int nMaxCareerLevel = CGUserCareer.GetAdventureLevel();
		// 12 levels per galaxy
		int nCurrentCareerLevel = CGEngine.m_nCurrentGalaxy * CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel;
		// With 12 levels per world, galaxy 1 level 4 gives index 16, which is also the slot read
		// in arrLevelStats.
		numStars = CGUserCareer.arrLevelStats[nCurrentCareerLevel].m_nStars;
		
		System.out.println("nMaxCareerLevel = " + nMaxCareerLevel);
		System.out.println("nCurrentCareerLevel = " + nCurrentCareerLevel);

		// 36 levels in the whole game
		if(nCurrentCareerLevel == nMaxCareerLevel && nCurrentCareerLevel < 36)
		{
			// Only a win on the furthest unlocked level advances the career; a replay of an
			// earlier level takes the else branch. Example: max 16, played 16 gives 17; played 35
			// gives 36 and ends the career.
			CGUserCareer.SetAdventureLevel(nCurrentCareerLevel + 1);
			
			if(nCurrentCareerLevel + 1 >= 36)
			{
				m_bEndOfCareer = true;
				System.out.println("-----ACHI END OF CAREER NOT IMPLEMENTED----");
			}
			
		}
		
		
		else
		{
			m_bEndOfCareer = false;
		}
		

		//Soft button layout
		if(nCurrentCareerLevel + 1 >= 36 && !m_bEndOfCareer)
			setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		else
		{
			// Three layouts come out: a replay of index 35 after the career is done shows only
			// BACK, the first win on index 35 shows only OK because the second call replaces the
			// first, and every other win shows OK and BACK.
			setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
			if(m_bEndOfCareer)
				setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		}
		
	
		
		// Time and score are stored on every win, and the score is also added to the running
		// points total.
		CGUserCareer.SetLevelTime(nCurrentCareerLevel, CGLevelStats.m_nTime);
		CGUserCareer.SetLevelScore(nCurrentCareerLevel, CGLevelStats.m_nScore);
		CGUserCareer.AddPoints(CGLevelStats.m_nScore);
		
		if(nCurrentCareerLevel >= 27)
			CGAchievements.completeAchievement(3);
		//Check achi for 3 stars	
		CGAchievements.CheckAllLevels3Stars();
		
		ApplicationData.generalGameMode = 3;
	}
	
	public void autoSize()
	{
		clientAreaX = Platform.WND_MARGIN_LEFT; 
		clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;
		clientAreaY = Platform.WND_MARGIN_TOP;
		clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
	}

	private void updateInfo() 
	{
		if(infoBox == null)
		{		
			// Built only once; it sits below the middle of the screen by the height of the hit
			// texture that draw shows at a quarter of the screen height, and is three font lines
			// tall.
			infoBox = new UIFloatingTextBox(true, 0, ApplicationData.screenHeight / 2 + CGHit.m_HitTextures[8][0].GetHeight(), ApplicationData.screenWidth, ApplicationData.defaultFont.getFontHeight() * 3);
		}
		infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USER_SCORE_SURVIVE") + '\u00ff' + ApplicationData.defaultFont.encodeDynamicString("" + CGLevelStats.m_nScore));
	}
	
	public void onUpdate(float fLifeTime)
	{
		super.onUpdate(fLifeTime);
	}

	public void draw()
	{
		infoBox.draw();
		
		Graphic2D.DrawImage(ObjectsCache.menuStarsBackground, ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);
		Graphic2D.DrawImage(CGHit.m_HitTextures[8][0], ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 4, Graphic2D.VCENTER | Graphic2D.HCENTER);
		
		
		// With no animated star, all three slots are drawn at once: gold for slot i when i is at
		// most numStars, grey otherwise.
		if(ObjectsCache.star == null)
		{
			for(int i = 1; i <= 3; i++)
				Graphic2D.DrawImage(numStars < i ? ObjectsCache.menuStarsGrey : ObjectsCache.menuStarsGold, i * ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);
		}
		else
		{
			// The animation runs in two-second stages: stage k animates star k+1 with the time
			// since the stage began, in milliseconds, if it was earned, and draws it grey if not;
			// earlier slots are drawn static, later ones not at all. Example: lifeTime 3.5 with
			// two stars shows slot 1 gold, slot 2 animating at 1500 ms, slot 3 empty.
			if(lifeTime < 2)
			{
				if(numStars >= 1)
				{
					ObjectsCache.star.setTime((int)(lifeTime * 1000));
					ObjectsCache.star.renderV(ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2);
				}
				else
				{
					Graphic2D.DrawImage(ObjectsCache.menuStarsGrey, ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);					
				}
			}//if under 2 seconds
			else if(lifeTime < 4)
			{
				if(numStars >= 2)
				{
					Graphic2D.DrawImage(ObjectsCache.menuStarsGold, ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);
					ObjectsCache.star.setTime((int)((lifeTime - 2) * 1000));
					ObjectsCache.star.renderV(2 * ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2);
				}
				else
				{
					Graphic2D.DrawImage(ObjectsCache.menuStarsGrey, 2 * ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);
					Graphic2D.DrawImage(numStars >= 1 ? ObjectsCache.menuStarsGold : ObjectsCache.menuStarsGrey, ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);					
				}
			}//if more than 2 seconds
			else if(lifeTime < 6)
			{
				if(numStars >= 3)
				{
					Graphic2D.DrawImage(ObjectsCache.menuStarsGold, ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);
					Graphic2D.DrawImage(ObjectsCache.menuStarsGold, 2 * ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);
					ObjectsCache.star.setTime((int)((lifeTime - 4) * 1000));
					ObjectsCache.star.renderV(3 * ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2);
				}
				else
				{
					Graphic2D.DrawImage(ObjectsCache.menuStarsGrey, 3 * ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);
					Graphic2D.DrawImage(numStars >= 1 ? ObjectsCache.menuStarsGold : ObjectsCache.menuStarsGrey, ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);						
					Graphic2D.DrawImage(numStars >= 2 ? ObjectsCache.menuStarsGold : ObjectsCache.menuStarsGrey, 2 * ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);					
				}
			}//if more than 4 seconds
			else
			{
				// After six seconds every slot is static.
				for(int i = 1; i <= 3; i++)
					Graphic2D.DrawImage(numStars < i ? ObjectsCache.menuStarsGrey : ObjectsCache.menuStarsGold, i * ApplicationData.screenWidth / 4, ApplicationData.screenHeight / 2, Graphic2D.VCENTER | Graphic2D.HCENTER);				
			}
			
		}
	}

	public boolean rightSoftButton()
	{
		// At the end of the career the press is refused and the screen stays.
		if(!m_bEndOfCareer)
		{
			UIScreen.SetCurrentScreen(new SelectPlanet(CGEngine.m_nCurrentGalaxy));
			ApplicationData.SetMusic();
			CGUserCareer.Save();
			return true;
		}

		return false;
	}

	public boolean leftSoftButton()
	{
		//in case of winning and not the last level, the Next mission is active; after a replay of
		//the last level there is no OK button and nothing to go on to
		if (findByID(UIScreen.ID_BUTTON_OK) == null)
			return false;
		if (!m_bEndOfCareer)
		{
			// Example: galaxy 0 level 11 becomes level 12, which wraps to galaxy 1 level 0 and
			// sets showUnlockScreen to 1.
			CGEngine.m_nCurrentLevel ++;
			if (CGEngine.m_nCurrentLevel >= 12)
			{
				CGEngine.m_nCurrentGalaxy ++;
				CGEngine.m_nCurrentLevel = 0;
				showUnlockScreen = CGEngine.m_nCurrentGalaxy;
			}
			ApplicationData.setMainMenuMode();
			if (showUnlockScreen > 0)
				UIScreen.SetCurrentScreen(new ShowGalaxyUnlock(showUnlockScreen));
			else
				UIScreen.SetCurrentScreen(new SelectPlanet(CGEngine.m_nCurrentGalaxy,CGEngine.m_nCurrentLevel));
		}
		else
			UIScreen.SetCurrentScreen(new EndOfCareerScreen(true,0,false,this));
		// Saved after either branch, so the new level counters are written along with the career.
		CGUserCareer.Save();
		return true;
	}
	
	public boolean onFireAction()
	{
		return leftSoftButton();
	}

}
