/*
 * Startup splash: the splash image on black with a translated loading label, plus a trial notice
 * when the demo flag is set. Application data loads on the second drawn frame, and the screen
 * leaves once more than four seconds have passed and a later frame has been drawn. On leaving it
 * clears the current screen, pauses the music or restores it depending on whether the canvas is in
 * the foreground, and goes to the main menu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Application;
import dormerix.system.MainCanvas;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen
{
	
	private static final float SPLASH_TIME_INTERVAL = 4.0f;
	
	CGTexture image = null;
	float time = 0;
	int counterDraw = 0;
	
	public LoadingScreen()
	{
		image = TextureManager.AddTexture("/menu/splash.png");
		time = 0;
	}
	
	
	public void drawWindowBackground()
	{
	}
	public void drawWindowForeground()
	{   
	}
	public void draw()
	{
		if(image != null)
		{
			Graphic2D.SetColor(0x000000);
			Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
			Graphic2D.DrawImage(image, ApplicationData.screenWidth/2    , ApplicationData.screenHeight/2, Graphic2D.VCENTER | Graphic2D.HCENTER);
		}
		int fontHeight = ApplicationData.defaultFont.getFontHeight();
		
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"),  width >> 1, 1, Graphic2D.HCENTER|Graphic2D.TOP, 0);
		
		if(ApplicationData.demoEnabled)
			Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_FREE_TRIAL"),  width >> 1, fontHeight*5, Graphic2D.HCENTER|Graphic2D.TOP, 0);
		
		counterDraw++;
		
		// Loading runs from draw on the second frame, after one frame with the splash has already
		// been drawn.
		if(counterDraw == 2)
		{
			if(ApplicationData.loadApp() == 0)
			{
			}
		}
	}

	
	public void onUpdate(float fDelta)
	{

		time += fDelta;
		// counterDraw above 2 means the frame that ran loadApp has finished.
		if(time > SPLASH_TIME_INTERVAL && counterDraw > 2)
		{
			{
				UIScreen.SetCurrentScreen(null);
				
				Application.getApplication();
				// Assumes the game canvas is a MainCanvas; any other type throws on this cast.
				if(	!((MainCanvas)Application.gameCanvas).isForeground)
					ApplicationData.soundEngine.pauseMID();
				else
					ApplicationData.SetMusic();
				
					ApplicationData.goToMainMenu();
			}
				
		}
	}
}
