/*
 * Mission-lost result screen: a translated caption, a floating text box near the bottom with the
 * repeat prompt, and OK and cancel soft buttons. OK or fire restarts the level through a new
 * loading screen; cancel restores the music and goes back to planet selection for the current
 * galaxy.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class LevelLostScreen extends MainScreen
{

	private UIFloatingTextBox infoBox;

	public LevelLostScreen()
	{
		drawTop = true;
		drawTitle = true;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESULT_LOST"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
		// Full width and four font lines tall, with its bottom two OK-button heights above the
		// screen bottom; with height 320, button 20 and font 15 it gives y = 320 - 40 - 60 = 220
		// and height 60.
		infoBox = new UIFloatingTextBox( true, 0, ApplicationData.screenHeight - ObjectsCache.menuSbOK.GetHeight() * 2 - ApplicationData.defaultFont.getFontHeight() * 4, ApplicationData.screenWidth, ApplicationData.defaultFont.getFontHeight() * 4);
		ApplicationData.generalGameMode = 3;
		// updateInfo writes into infoBox, so it must run after the box is built.
		updateInfo();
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
		infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_REPEAT_MISSION"));
	}
	
	public void onUpdate(float fLifeTime)
	{
		super.onUpdate(fLifeTime);
		
		// The text box is updated on every frame along with the screen.
		infoBox.onUpdate(fLifeTime);
	}

	public void draw()
	{
		infoBox.draw();
		
	}

	public boolean rightSoftButton()
	{
		// Music is restored before leaving.
		ApplicationData.SetMusic();
		UIScreen.SetCurrentScreen(new SelectPlanet(CGEngine.m_nCurrentGalaxy));
		return true;
	}

	public boolean leftSoftButton()
	{
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		return true;
	}
	
	public boolean onFireAction()
	{
		return leftSoftButton();
	}

}
