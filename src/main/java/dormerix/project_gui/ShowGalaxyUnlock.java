/*
 * Announces a newly unlocked galaxy: its picture in the centre, an "n/3" counter at the picture's
 * top edge, and a translated unlock text below it. The constructor stores the galaxy index, sets
 * LevelWinScreen.showUnlockScreen to 0, sets the caption and calls updateInfo to load the picture
 * and text. OK is the only soft button. Confirming with the left soft button or fire opens
 * SelectPlanet for the engine's current galaxy and level.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class ShowGalaxyUnlock extends MainScreen {

	private UIFloatingTextBox infoBox;
	private int unlockedGalaxy;
	private String[] worldNames = {"TID_GALAXY_NAME_0","TID_GALAXY_NAME_1","TID_GALAXY_NAME_2"};
	private CGTexture worldTexture = null;
	
	public void autoSize() {
		clientAreaX = Platform.WND_MARGIN_LEFT;
		clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;

		clientAreaY = Platform.WND_MARGIN_TOP;
		clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
	}
	
	public ShowGalaxyUnlock(int galaxyToUnlock)
	{
		unlockedGalaxy = galaxyToUnlock;
		LevelWinScreen.showUnlockScreen = 0;

		drawTop = true;
		drawTitle = true;
		windowCaptionText = ApplicationData.lp.getTranslatedString(
			        								Options.languageID, 
			        								"TID_ADVENTURE");

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		
		updateInfo();
	}

	private void updateInfo()
	{
		// The index starts at 0 but file names start at 1, so galaxy 0 loads galaxy_1.png.
		worldTexture = TextureManager.AddTexture("/menu/galaxy_"+(unlockedGalaxy+1)+".png");
		
		if(infoBox == null)
		{
			// The box starts at the bottom edge of the centred picture and is a quarter of the
			// screen high.
			infoBox = new UIFloatingTextBox(
				false, 0, ApplicationData.screenHeight/2+worldTexture.GetHeight()/2,
				ApplicationData.screenWidth, ApplicationData.screenHeight/4	
				);
		}
		infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID,
				"TID_UNLOCK_WORLD_"+unlockedGalaxy));
	}
	
	public void onUpdate(float timeElapsed)
	{
		super.onUpdate(timeElapsed);
	}
	
	public void draw()
	{
		Graphic2D.DrawImage(worldTexture,
				ApplicationData.screenWidth/2, ApplicationData.screenHeight/2,
				3);

		// (H - textureHeight)/2 is the picture's top edge; for example, 320 and 100 give 110.
		Utils.drawString(
				ApplicationData.defaultFont.encodeDynamicString(""+(unlockedGalaxy+1)+"/3"), 
				ApplicationData.screenWidth>>1, 
				(ApplicationData.screenHeight	- worldTexture.GetHeight())>>1, 
				33, 0);
		infoBox.draw();
	}

	public boolean rightSoftButton()
	{
		// Returning false leaves the right soft key unhandled.
		return false;
	}

	public boolean leftSoftButton()
	{
		UIScreen.SetCurrentScreen(new SelectPlanet(CGEngine.m_nCurrentGalaxy, CGEngine.m_nCurrentLevel));
        return true;
	}
	
	public boolean onFireAction()
	{
		return leftSoftButton();
	}
	
	public boolean actionSoftButton(int nID, boolean bPressed)
	{
		if(super.actionSoftButton(nID, bPressed))
			return true;
		
		return false;
	}
}
