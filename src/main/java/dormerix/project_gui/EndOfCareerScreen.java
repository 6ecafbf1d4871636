/*
 * End-of-game message box: a win caption and end-game text shown below a trophy image, with only
 * an OK soft button, which goes back to the main menu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class EndOfCareerScreen extends MainTextBox
{
	/**
	 * Static, so the texture loads once when the class initialises and is shared by every
	 * instance.
	 */
	private static CGTexture trophyTexture = TextureManager.AddTexture("/menu/a_achive_on.png");
	
	public EndOfCareerScreen(boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen)
	{
		// The text box is moved down and shortened by the trophy's height, so the text starts
		// below the image.
		super(
			Platform.DEFAULT_TEXTBOX_X, 
			Platform.DEFAULT_TEXTBOX_Y + trophyTexture.GetHeight(), 
			ApplicationData.screenWidth - 2 * Platform.DEFAULT_TEXTBOX_X,
			Platform.DEFAULT_TEXTBOX_H - trophyTexture.GetHeight(), 
			_scrollable, 
			_fontID, 
			_hasBackground, 
			nextScreen
		);
		drawStars = false;
		autoSize();
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESULT_WIN"));
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENDGAME"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}
	
	public void drawWindowBackground()
	{
		super.drawWindowBackground();
		if (trophyTexture != null)
		{
			// Drawn 5 px from the top, with its left edge at mid-screen minus the full texture
			// width.
			Graphic2D.DrawImage(trophyTexture, ApplicationData.screenWidth / 2 - trophyTexture.GetWidth(), 5, 24);
		}
	}
	
	public boolean leftSoftButton()
	{
		ApplicationData.goToMainMenu();
		return true;
	}
	
	public boolean rightSoftButton()
	{
		// There is no right soft button, so this action is left unhandled.
		return false;
	}
	
}
