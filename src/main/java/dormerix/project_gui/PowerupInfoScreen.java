/*
 * Lets the player browse help pages for 12 powerups with arrow buttons or left/right keys, showing
 * an image, a counter, a short description and a scrolling full description. The image array is
 * loaded whenever it is null, both in the constructor and in onFocusBack. Clean deletes every
 * texture and nulls the array; rightSoftButton calls it before opening MainMenu. Each step updates
 * the static selectedPowerup and rebuilds the texts through updateAchievementInfo, and draw reads
 * them every frame.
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
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class PowerupInfoScreen extends MainScreen
{
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	
	/**
	 * The constructor resets this static field to 0, so each visit starts at the first powerup;
	 * the valid range is 0 to 11.
	 */
	public static int selectedPowerup = 0;
	private int nStartBoxY = 0;
	private int nStopBoxY = 0;
	private int nBoxWidth = 0;

	private UIFloatingTextBox infoBox;
	private String csText1;
	private String csText2;
	private String csText3;
	
	private CGTexture[] powerupImages = null;
	
	protected void Clean()
	{
		// Expects the full 12-entry array, as loaded by the constructor or onFocusBack.
		for(int i=0; i<12; ++i)
		{
			TextureManager.DeleteTexture(powerupImages[i]);
			powerupImages[i] = null;
		}
		
		powerupImages = null;	
	}
	
	public void onFocusBack() 
	{ 
		super.onFocusBack();

		// If Clean has nulled the array, returning focus loads all 12 textures again; otherwise
		// the existing textures are kept.
		if(null == powerupImages)
		{
			powerupImages = new CGTexture[12];
			powerupImages[0] = TextureManager.AddTexture("/menu/p_freeze.png");
			powerupImages[1] = TextureManager.AddTexture("/menu/p_reverse.png");
			powerupImages[2] = TextureManager.AddTexture("/menu/p_bomb.png");
			powerupImages[3] = TextureManager.AddTexture("/menu/p_laser.png");
			powerupImages[4] = TextureManager.AddTexture("/menu/p_swap.png");
			powerupImages[5] = TextureManager.AddTexture("/menu/p_laser.png");
			powerupImages[6] = TextureManager.AddTexture("/menu/p_uniball.png");
			powerupImages[7] = TextureManager.AddTexture("/menu/shop_upgrade_empty.png");
			powerupImages[8] = TextureManager.AddTexture("/menu/p_multi.png");
			powerupImages[9] = TextureManager.AddTexture("/menu/p_ka.png");		
			powerupImages[10] = TextureManager.AddTexture("/menu/p_sd.png");
			powerupImages[11] = TextureManager.AddTexture("/menu/p_tw.png");
		}
	}
	
	public PowerupInfoScreen()
	{
		selectedPowerup = 0;
		
		drawTop = true;
		drawTitle = true;
    	setCaption ( ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HEADER_HELP"));

		setSoftButtonImage ( null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a );
		
		if(null == powerupImages)
		{
			powerupImages = new CGTexture[12];
			powerupImages[0] = TextureManager.AddTexture("/menu/p_freeze.png");
			powerupImages[1] = TextureManager.AddTexture("/menu/p_reverse.png");
			powerupImages[2] = TextureManager.AddTexture("/menu/p_bomb.png");
			powerupImages[3] = TextureManager.AddTexture("/menu/p_laser.png");
			powerupImages[4] = TextureManager.AddTexture("/menu/p_swap.png");
			powerupImages[5] = TextureManager.AddTexture("/menu/p_laser.png");
			powerupImages[6] = TextureManager.AddTexture("/menu/p_uniball.png");
			powerupImages[7] = TextureManager.AddTexture("/menu/shop_upgrade_empty.png");
			powerupImages[8] = TextureManager.AddTexture("/menu/p_multi.png");
			powerupImages[9] = TextureManager.AddTexture("/menu/p_ka.png");
			powerupImages[10] = TextureManager.AddTexture("/menu/p_sd.png");
			powerupImages[11] = TextureManager.AddTexture("/menu/p_tw.png");
		}
	
		// The layout uses image 0's size for every powerup, so the arrows and the box stay put
		// while browsing.
		int trackIconX = ApplicationData.screenWidth / 2 - powerupImages[0].GetWidth() / 2;
		int trackIconY = ApplicationData.screenHeight / 2 - powerupImages[0].GetHeight();
		
		// Each arrow sits half an image width clear of the image edge. With centre x 120 and a
		// 64-pixel image, the right arrow starts at 184 while the image ends at 152.
		int arrowsY = trackIconY + powerupImages[0].GetHeight() / 2 - ObjectsCache.arrowLeft.GetHeight() / 2;
		int arrowLeftX = ApplicationData.screenWidth / 2 - powerupImages[0].GetWidth() - ObjectsCache.arrowLeft.GetWidth();
		int arrowRightX = ApplicationData.screenWidth / 2 + powerupImages[0].GetWidth();
	 
		// The arrow buttons report their IDs through actionSoftButton; their animation direction
		// is +1 for right and -1 for left.
		UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1.0f);
		addButton(rightB);
				
		UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1.0f);
		addButton(leftB);
		// The box runs from one font height below the arrows to 1.25 font heights above the OK
		// soft button, across the full width; for example, from 128 to 260 on a 320-pixel screen.
		nStartBoxY = arrowsY + ApplicationData.getFontByID(0).getFontHeight();
		nStopBoxY = (ApplicationData.screenHeight - ObjectsCache.menuSbOK.GetHeight() - ApplicationData.getFontByID(0).getFontHeight() - ApplicationData.getFontByID(0).getFontHeight()/4);
		nBoxWidth = (ApplicationData.screenWidth);
		
		infoBox = new UIFloatingTextBox(false, (ApplicationData.screenWidth-nBoxWidth)/2, nStartBoxY, nBoxWidth, nStopBoxY - nStartBoxY);		
    	
    	updateAchievementInfo();    	
	}
	
	private void updateAchievementInfo()
	{
		// The counter is one-based; for example, index 11 shows 12 / 12.
		csText1 = (ApplicationData.defaultFont.encodeDynamicString(""+(selectedPowerup+1)+" / "+12));
		csText2 = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWERUP_SHORT_DESCRIPTION_"+selectedPowerup);
		infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWERUP_FULL_DESCRIPTION_"+selectedPowerup));
	}
	
	public void autoSize()
	{}

	public void draw() 
	{
		int trackIconX = ApplicationData.screenWidth / 2 - powerupImages[0].GetWidth() / 2;
		int trackIconY = ApplicationData.screenHeight / 2 - powerupImages[0].GetHeight();
		
		Graphic2D.DrawImage(powerupImages[selectedPowerup], trackIconX, trackIconY, 20);
		
		// The counter sits one and a half font heights above the image's y; with font height 16
		// and image y 96, it is at 72, against 92 for the short description.
		Utils.drawString(csText1, (ApplicationData.screenWidth >> 1),  trackIconY - ApplicationData.getFontByID(0).getFontHeight()/4 - ApplicationData.getFontByID(0).getFontHeight() - ApplicationData.getFontByID(0).getFontHeight()/4, 33, 0);		
		Utils.drawString(csText2, (ApplicationData.screenWidth >> 1),  trackIconY - ApplicationData.getFontByID(0).getFontHeight()/4, 33, 0);		
		
		infoBox.draw();
	}
	
	public boolean rightSoftButton() 
	{
		Clean();
		
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}

	public boolean leftSoftButton() 
	{
		return false;
	}
	
	public boolean selectLeftAction()
	{
		// Highlights the left arrow if it exists; false tells the caller nothing was selected.
		UIButton b = findByID(LEFT_ARROW_ID);
	    if (b != null)
	    {
	    	b.setSelect(true); 
	    	return true;
	    }
		
	    return false;
	}
	
	public boolean selectRightAction()
	{
		UIButton b = findByID(RIGHT_ARROW_ID);
	    if (b != null)
	    {
	    	b.setSelect(true);
	    	return true;
	    }
		
		return false;
	}
	
	public boolean onRightAction()
	{
		// Traced: 6 becomes 8, and 11 becomes 12, which wraps to 0.
		selectedPowerup++;
		
		// slot 7 is skipped while browsing
		if(selectedPowerup==7)
		{
			selectedPowerup++;
		}
		
		if(selectedPowerup>=12)
		{
			selectedPowerup = 0;			
		}
		
		updateAchievementInfo();
		return true;
	}
	
	public boolean onLeftAction()
	{
		// Traced: 8 becomes 6, and 0 becomes -1, which wraps to 11.
		selectedPowerup--;
		
		// slot 7 is skipped while browsing
		if(selectedPowerup==7)
		{
			selectedPowerup--;
		}
		
		if(selectedPowerup<0)
		{
			selectedPowerup = 11;
		}
		
		updateAchievementInfo();
		return true;
	}
	
	public boolean onFireAction()
	{		
		// leftSoftButton returns false, so the fire key is reported as unhandled.
		return leftSoftButton();
	}
	
	public boolean actionSoftButton (int nID, boolean pressed)
	{
		// The base class gets the first chance. A release clears all highlights, and the arrow IDs
		// then step the index; presses the base class does not take return false.
		if(super.actionSoftButton (nID, pressed))
		{
			return true;
		}
		else if(!pressed)
		{
			unselectAllButtons();
			
			if(nID == LEFT_ARROW_ID)
			{
				onLeftAction();
				return true;
			}
			else if(nID == RIGHT_ARROW_ID)
			{
				onRightAction();
				return true;
			}
		}
		
		return false;
	}
}
