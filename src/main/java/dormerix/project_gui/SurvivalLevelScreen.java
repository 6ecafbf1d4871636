/*
 * Results screen after a survival run. The constructor merges the run's score and time from
 * CGLevelStats into record row 0 of m_arrBestForSurvival, then builds a four-row table of label
 * and value strings that draw prints every frame. Both exits save the career first: OK or fire
 * goes to SelectModeScreen, and the right soft button resets the music and reloads a level through
 * LoadingLevelScreen. The constructor also sets ApplicationData.generalGameMode to 3.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class SurvivalLevelScreen extends MainScreen {

	private UIFloatingTextBox infoBox;

	String userPoints = null;
	String UserTime = null;
	String bestPoints = null;
	String bestTime = null;
	String repeatInfo = null;
	int centerX = 0;

	int frame = 0;
	
	private int fontHeight = 0;
	public void autoSize() {
		clientAreaX = Platform.WND_MARGIN_LEFT;
		clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;

		clientAreaY = Platform.WND_MARGIN_TOP;
		clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
	}
	
	private String[][] requirements;
	
	public SurvivalLevelScreen()
	{
		drawTop = false;
		drawTitle = false;
		setCaption("");

		centerX = ApplicationData.screenWidth / 2;
		fontHeight = ApplicationData.defaultFont.getFontHeight();
		// Always writes record row 0, whichever level was played; the score is replaced only when
		// strictly higher.
		if(CGLevelStats.m_nScore > CGUserCareer.m_arrBestForSurvival[0][0])
			CGUserCareer.m_arrBestForSurvival[0][0] = CGLevelStats.m_nScore;
		// store best time
		if(CGLevelStats.m_nTimeStatsInMs/1000 > CGUserCareer.m_arrBestForSurvival[0][1]/1000)
			CGUserCareer.m_arrBestForSurvival[0][1] = CGLevelStats.m_nTimeStatsInMs;
		
		// Rows are run score, run time, best score and longest time; column 0 holds the label and
		// column 1 the value. Times are shown in seconds.
		requirements = new String[4][2];
		requirements[0][0] = ApplicationData.lp.getTranslatedString(
					Options.languageID,
					"TID_USER_SCORE_SURVIVE");
		requirements[0][1] = ApplicationData.defaultFont.encodeDynamicString(
					""+CGLevelStats.m_nScore);
		
		requirements[1][0] = ApplicationData.lp.getTranslatedString(
					Options.languageID,
					"TID_USER_TIME_SURVIVE");		
		requirements[1][1] = ApplicationData.defaultFont.encodeDynamicString(
					""+CGLevelStats.m_nTimeStatsInMs/1000);		
		
		requirements[2][0] = ApplicationData.lp.getTranslatedString(
				Options.languageID,
				"TID_BEST_SCORE_SURVIVE");		
		requirements[2][1] = ApplicationData.defaultFont.encodeDynamicString(
				""+CGUserCareer.m_arrBestForSurvival[0][0]);		
		
		requirements[3][0] = ApplicationData.lp.getTranslatedString(
				Options.languageID,
				"TID_LONGEST_TIME_SURVIVE");		
		requirements[3][1] = ApplicationData.defaultFont.encodeDynamicString(
				""+CGUserCareer.m_arrBestForSurvival[0][1]/1000);
		
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		
		updateInfo();
		
		ApplicationData.generalGameMode = 3;
	}
	
	private void updateInfo()
	{
		
	}
	
	public void onUpdate(float timeElapsed)
	{
		super.onUpdate(timeElapsed);
	}
	
	public void draw()
	{
		drawRequirements(requirements, 0, fontHeight);
	}
	
	/**
	 * Label i is drawn at y + fontHeight*1.2*2i and its value at y + fontHeight*1.2*(2i+1), at
	 * mid-screen. Multiplying before dividing keeps the 1.2 factor in integer math; with
	 * fontHeight 10 and y 10, row 1 lands at 34 and 46.
	 */
	private void drawRequirements(String[][] req, int x, int y)
	{
		int sizeFirstDim = req.length;
		// Takes the column count from req[0], so req must have at least one row.
		int sizeSecondDim = req[0].length;
				
		for (int i = 0; i < sizeFirstDim; i++)
			for (int j = 0; j < sizeSecondDim; j++)
			{
				if(j==0)
					Utils.drawString(req[i][j],
							x,
							y+fontHeight*12*i*2/10,
							20, 0);
				else
				Utils.drawString(req[i][j],
						ApplicationData.screenWidth/2,
						y+fontHeight*12*(i*2+1)/10,
						17, 0);
			}
	}

	public boolean rightSoftButton()
	{
		ApplicationData.SetMusic();
		// Saves before leaving so the records merged in the constructor are kept.
		CGUserCareer.Save();
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
        return true;
	}

	public boolean leftSoftButton()
	{
		CGUserCareer.Save();
		UIScreen.SetCurrentScreen(new SelectModeScreen());
        return true;
	}
	
	public boolean onFireAction()
	{
		return leftSoftButton();
	}
}
