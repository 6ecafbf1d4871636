/*
 * Shows help for one powerup over paused gameplay. The constructor pauses the engine, loads that
 * powerup's image and lays out the image, its short description and a scrolling full description.
 * The right soft button is the only exit: it frees the texture, lifts the pause and sets the
 * current screen to null. The static selectedPowerup is read again by onFocusBack to reload the
 * image. Arrow browsing and the left soft button do nothing, so the screen keeps showing the same
 * powerup.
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

public class NewPowerupInfoScreen extends MainScreen
{
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	
	public static int selectedPowerup = 0;
	private int nStartBoxY = 0;
	private int nStopBoxY = 0;
	private int nBoxWidth = 0;

	private UIFloatingTextBox infoBox;
	private String csText1;
	private String csText2;
	private String csText3;
	
	/**
	 * Owned by this screen: it is loaded in the constructor and in onFocusBack, and released by
	 * Clean.
	 */
	private CGTexture powerupImage = null;
	
	protected void Clean()
	{
		TextureManager.DeleteTexture(powerupImage);
		powerupImage = null;
	}
	
	public void onFocusBack() 
	{ 
		super.onFocusBack();

		// Reloads the image for the stored index after focus returns; an index above 8 leaves the
		// previous reference in place.
		if(selectedPowerup == 0)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_freeze.png");
		}
		else if(selectedPowerup == 1)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_reverse.png");
		}
		else if(selectedPowerup == 2)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_bomb.png");
		}
		else if(selectedPowerup == 3)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_laser.png");
		}
		else if(selectedPowerup == 4)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_swap.png");
		}
		else if(selectedPowerup == 5)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_laser.png");
		}
		else if(selectedPowerup == 6)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_uniball.png");
		}
		else if(selectedPowerup == 7)
		{
			powerupImage = TextureManager.AddTexture("/menu/shop_upgrade_empty.png");
		}
		else if(selectedPowerup == 8)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_multi.png");
		}
	}
	
	public NewPowerupInfoScreen(int nPowerupIndex)
	{
		CGEngine.m_bPause = true;
		
		selectedPowerup = nPowerupIndex;
		
		drawTop = true;
		drawTitle = true;
    	setCaption ( ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HEADER_HELP"));

		setSoftButtonImage ( null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a );

		// Only indices 0 to 8 load an image, and the layout below reads its size, so callers must
		// pass one of those.
		if(selectedPowerup == 0)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_freeze.png");
		}
		else if(selectedPowerup == 1)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_reverse.png");
		}
		else if(selectedPowerup == 2)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_bomb.png");
		}
		else if(selectedPowerup == 3)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_laser.png");
		}
		else if(selectedPowerup == 4)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_swap.png");
		}
		else if(selectedPowerup == 5)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_laser.png");
		}
		else if(selectedPowerup == 6)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_uniball.png");
		}
		else if(selectedPowerup == 7)
		{
			powerupImage = TextureManager.AddTexture("/menu/shop_upgrade_empty.png");
		}
		else if(selectedPowerup == 8)
		{
			powerupImage = TextureManager.AddTexture("/menu/p_multi.png");
		}
		
		// The image is centred horizontally, and its y is one image height above the screen
		// centre.
		int trackIconX = ApplicationData.screenWidth / 2 - powerupImage.GetWidth() / 2;
		int trackIconY = ApplicationData.screenHeight / 2 - powerupImage.GetHeight();
		
		// Centres the arrow on the image: with a 64-pixel image at trackIconY 96 and a 32-pixel
		// arrow, arrowsY is 96 + 32 - 16 = 112.
		int arrowsY = trackIconY + powerupImage.GetHeight() / 2 - ObjectsCache.arrowLeft.GetHeight() / 2;
		int arrowLeftX = ApplicationData.screenWidth / 2 - powerupImage.GetWidth() - ObjectsCache.arrowLeft.GetWidth();
		int arrowRightX = ApplicationData.screenWidth / 2 + powerupImage.GetWidth();
	 
		// The box starts one font height below the arrow line and ends 1.25 font heights above the
		// OK soft button. With screen height 320, button height 40 and font height 16, it spans
		// 128 to 260.
		nStartBoxY = arrowsY + ApplicationData.getFontByID(0).getFontHeight();
		nStopBoxY = (ApplicationData.screenHeight - ObjectsCache.menuSbOK.GetHeight() - ApplicationData.getFontByID(0).getFontHeight() - ApplicationData.getFontByID(0).getFontHeight()/4);
		nBoxWidth = (ApplicationData.screenWidth);
		
		infoBox = new UIFloatingTextBox(false, (ApplicationData.screenWidth-nBoxWidth)/2, nStartBoxY, nBoxWidth, nStopBoxY - nStartBoxY);
    	
    	updateAchievementInfo();    	
	}
	
	private void updateAchievementInfo()
	{
		// Gives a one-based position over a fixed total of 12; for example, index 3 gives 4 / 12.
		csText1 = (ApplicationData.defaultFont.encodeDynamicString(""+(selectedPowerup+1)+" / "+12));
		// The description keys end with the zero-based index, for example
		// TID_POWERUP_SHORT_DESCRIPTION_3.
		csText2 = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWERUP_SHORT_DESCRIPTION_"+selectedPowerup);
		infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWERUP_FULL_DESCRIPTION_"+selectedPowerup));
	}
	
	public void autoSize()
	{}

	public void draw() 
	{
		// The position is recomputed each frame from the current image, matching the constructor's
		// layout.
		int trackIconX = ApplicationData.screenWidth / 2 - powerupImage.GetWidth() / 2;
		int trackIconY = ApplicationData.screenHeight / 2 - powerupImage.GetHeight();
		
		Graphic2D.DrawImage(powerupImage, trackIconX, trackIconY, 20);
		
		Utils.drawString(csText2, (ApplicationData.screenWidth >> 1),  trackIconY - ApplicationData.getFontByID(0).getFontHeight()/4, 33, 0);		
		
		infoBox.draw();
	}
	
	public boolean rightSoftButton() 
	{
		// Clean runs before the screen is replaced, so the texture is released first.
		Clean();
		
		CGEngine.m_bPause = false;
		UIScreen.SetCurrentScreen(null);
		return true;
	}

	public boolean leftSoftButton() 
	{
		// Returns false, which makes onFireAction report the fire key as unhandled too.
		return false;
	}
	
	public boolean selectLeftAction()
	{
	    return false;
	}
	
	public boolean selectRightAction()
	{
	    return false;
	}
	
	public boolean onRightAction()
	{
		return false;
	}
	
	public boolean onLeftAction()
	{
		return false;
	}
	
	public boolean onFireAction()
	{		
		return leftSoftButton();
	}	
	
	public boolean actionSoftButton (int nID, boolean pressed)
	{
		// The base class gets the first chance. On release, any ID clears button highlights, and
		// the arrow IDs are reported as handled even though the arrow handlers here do nothing.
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
