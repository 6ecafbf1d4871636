/*
 * Shows three survival levels one at a time, with left and right arrows to move between them, and
 * starts the chosen level. The constructor switches the engine to survival mode, places the two
 * arrow buttons and calls updateInfo. updateInfo runs again after every change of selection to
 * refresh the unlock flags, the picture, the unlock text and whether OK is shown. draw shows the
 * best score and time when the level is unlocked, and the unlock text when it is not. Both exits
 * delete the current picture texture before changing screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIAnimatedButtonH;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class SelectSurvivalLevel extends MainScreen {

	public static boolean forceLevelsUnlock = false;
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	
	/**
	 * Static, so reopening this screen shows the level last viewed; onLeftAction and onRightAction
	 * keep it in 0..2.
	 */
	public static int selectedPlanet = 0;
	private UIFloatingTextBox infoBox;
	/**
	 * Copy of the unlock flag for selectedPlanet. It chooses between records and unlock text in
	 * draw, hides or shows OK, and gates leftSoftButton.
	 */
	private boolean bAvailable = true;
	
	public void autoSize() {
		clientAreaX = Platform.WND_MARGIN_LEFT;
		clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;

		clientAreaY = Platform.WND_MARGIN_TOP;
		clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
	}
	
	private CGTexture backgroundTexture = null;

	public SelectSurvivalLevel()
	{
		// survival mode
		CGEngine.m_nGameMode = CGEngine.eGameMode_Survival;
		drawTop = false;
		drawTitle = false;
		windowCaptionText = "";
		bAvailable = true;

		// Loaded first so its height can set the lowest arrow position below; updateInfo then
		// replaces it with the galaxy picture.
		backgroundTexture = TextureManager.AddTexture("/menu/level_locked.png");
		
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		
		// The right arrow is centred at 90% of the width and the left one at 10%. For example, a
		// 240 px screen and a 20 px arrow give 216-10=206 here and 24-10=14 below.
		int x = 9*ApplicationData.screenWidth/10 - ObjectsCache.arrowRight.GetWidth()/2;
		int y = ApplicationData.screenHeight/4;
		// Uses the same clamp as draw so the arrows stay level with the picture's centre. For
		// example, with a 320 px height, a 20 px bar and a 100 px picture, the minimum is 72, so
		// the value 80 is kept.
		if(y < (ObjectsCache.topMenuBar.GetHeight()+backgroundTexture.GetHeight()/2+2))
			y = ObjectsCache.topMenuBar.GetHeight() + backgroundTexture.GetHeight()/2 + 2;
		y -= ObjectsCache.arrowRight.GetHeight()/2;
		
		UIAnimatedButtonH rightB = new UIAnimatedButtonH(
				x, y,
				ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, 
				RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1);
		addButton(rightB);
		
		x = ApplicationData.screenWidth/10 - ObjectsCache.arrowRight.GetWidth()/2;
		UIAnimatedButtonH leftB = new UIAnimatedButtonH(
				x, y,
				ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a,
				LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1);
		addButton(leftB);
		
		// Runs last because updateInfo reads backgroundTexture and calls setVisible on the OK
		// button it finds by ID.
		updateInfo();	
	}
	
	private void updateInfo()
	{
		// Adventure progress unlocks index 1 at level 15 and index 2 at level 30. These flags are
		// only ever set here, never cleared, and index 0 is not touched.
		if (CGUserCareer.GetAdventureLevel() >= 15) 
			CGUserCareer.m_bSurvivalLevel[1] = true;
		if (CGUserCareer.GetAdventureLevel() >= 30) 
			CGUserCareer.m_bSurvivalLevel[2] = true;
		
		bAvailable = CGUserCareer.m_bSurvivalLevel[selectedPlanet];
		if(bAvailable)
			backgroundTexture = TextureManager.AddTexture("/menu/galaxy_"+(selectedPlanet+1)+".png");
		else
			backgroundTexture = TextureManager.AddTexture("/menu/galaxy_"+(selectedPlanet+1)+"_g.png");
		
		// Built once, placed using the first picture's height; later selections only change its
		// text.
		if(infoBox == null)
		{
			infoBox = new UIFloatingTextBox(
				false, 0, ApplicationData.screenHeight/4+backgroundTexture.GetHeight()/2,
				ApplicationData.screenWidth, ApplicationData.defaultFont.getFontHeight()*6	
				);
		}
		infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID,
				"TID_UNLOCK_SURVIVAL_"+selectedPlanet));
		this.findByID(UIScreen.ID_BUTTON_OK).setVisible(bAvailable);
	}
	
	public void onUpdate(float timeElapsed)
	{
		super.onUpdate(timeElapsed);
	}
	
	public void draw()
	{
		// Top edge of the picture, kept at least 2 px below the top menu bar; the title is drawn
		// at this same y.
		int y = ApplicationData.screenHeight/4 - backgroundTexture.GetHeight()/2;
		if(y < (ObjectsCache.topMenuBar.GetHeight()+2))
			y = ObjectsCache.topMenuBar.GetHeight() + 2;
		Graphic2D.DrawImage(backgroundTexture,
				ApplicationData.screenWidth/2, y,
				17);

		Utils.drawString(
				ApplicationData.defaultFont.encodeDynamicString("survival "+(selectedPlanet+1)), 
				ApplicationData.screenWidth/2, y, 
				33, 0);
		
		if(bAvailable)
		{
		// Both records sit two and three font heights below the picture. The time is stored in
		// milliseconds and shown in whole seconds, so 65400 shows as 65.
		Utils.drawString(
				ApplicationData.lp.getTranslatedString(
			        								Options.languageID, 
			        								"TID_BEST_SCORE_SURVIVE")+
			    ApplicationData.defaultFont.encodeDynamicString (""+(CGUserCareer.m_arrBestForSurvival[selectedPlanet][0])), 
				ApplicationData.screenWidth/2, 
				y+backgroundTexture.GetHeight()+ApplicationData.defaultFont.getFontHeight()*2, 
				17, 0);
		Utils.drawString(
				ApplicationData.lp.getTranslatedString(
			        								Options.languageID, 
			        								"TID_LONGEST_TIME_SURVIVE")+
			    ApplicationData.defaultFont.encodeDynamicString (
				        								""+(CGUserCareer.m_arrBestForSurvival[selectedPlanet][1]/1000)), 
				ApplicationData.screenWidth/2, 
				y+backgroundTexture.GetHeight()+ApplicationData.defaultFont.getFontHeight()*3, 
				17, 0);
		}else
			infoBox.draw();
	}

	public boolean rightSoftButton()
	{
		TextureManager.DeleteTexture(backgroundTexture);
		UIScreen.SetCurrentScreen(new MainMenu());
        return true;
	}

	public boolean leftSoftButton()
	{
		// A locked level does nothing, but true is still returned, so the key is consumed.
		if(bAvailable) {
			CGEngine.m_nSurvivalLevel = selectedPlanet;
		    TextureManager.DeleteTexture(backgroundTexture);
		    UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		}
		
        return true;
	}
	
	public boolean onRightAction()
	{
		// Wraps from 2 back to 0.
		selectedPlanet++;
		if(selectedPlanet>=3)
			selectedPlanet = 0;
		updateInfo();
		return true;
	}
	
	public boolean onLeftAction()
	{
		// Wraps from 0 back to 2.
		selectedPlanet--;
		if(selectedPlanet<0)
			selectedPlanet = 2;
		updateInfo();
		return true;
	}
	
	public boolean onFireAction()
	{
		return leftSoftButton();
	}
	
	public boolean selectLeftAction()
	{
		UIButton b = findByID(LEFT_ARROW_ID);
		if(b != null)
		{
			b.setSelect(true);
			return true;
		}
		
		return false;
	}
	
	public boolean selectRightAction()
	{
		UIButton b = findByID(RIGHT_ARROW_ID);
		if(b != null)
		{
			b.setSelect(true);
			return true;
		}
		
		return false;
	}
	
	public boolean actionSoftButton(int nID, boolean bPressed)
	{
		// The base class gets the event first. The arrows act only on release, after every button
		// is unselected.
		if(super.actionSoftButton(nID, bPressed))
			return true;
		
		if(!bPressed)
		{
			unselectAllButtons();
			
			if(nID == LEFT_ARROW_ID)
			{
				onLeftAction();
				return true;
			}
			else
			if(nID == RIGHT_ARROW_ID)
			{
				onRightAction();
				return true;
			}
		}
		
		return false;
	}
}
