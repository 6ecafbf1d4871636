/*
 * Shows splash images over a solid background colour, moving to the next image on a key release, a
 * touch press, or once the accumulated time passes 9. Past the last image it sets readyForClose,
 * frees the texture, clears the current screen and calls ApplicationData.showLoadingSplash. With
 * the single image loaded here, any advance ends the sequence.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class SplashScreens extends UIScreen
{
	private static final float SPLASH_TIME_INTERVAL = 9f;
	
	private int currentSplash;
	private CGTexture [] images = new CGTexture[1];
	/**
	 * Background colour for each splash, chosen by currentSplash; only index 0 is drawn while
	 * there is one image.
	 */
	private int [] backgroundColors = {0xFFFFFFFF, 0x00000000}; 
	float time = 0;	
	

	public SplashScreens() {		
		images[0] = TextureManager.AddTexture("/menu/splash_3.png");
		time = 0;
		currentSplash = 0;
	}

	public void drawWindowBackground() { }
	public void drawWindowForeground() { }

	public void draw()
	{
		Graphic2D.SetColor(backgroundColors[currentSplash]);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);		
		if(images[currentSplash] != null)
			Graphic2D.DrawImage(
					images[currentSplash],
					ApplicationData.screenWidth/2,
					ApplicationData.screenHeight/2,
					3
					);		
	}
	public boolean keyEvent(KeyCommand event)
	{
		// A key press is consumed without effect; the advance happens on release.
		if (event.pressed)
			return true;
		
		time = 0;
		currentSplash++;
		if(currentSplash >= images.length) {
			readyForClose = true;
			// Frees only images[0], which is the only slot filled.
			if(images[0] != null)
				TextureManager.DeleteTexture(images[0]);			
			UIScreen.SetCurrentScreen(null);
			ApplicationData.showLoadingSplash();
		}
		return true;
	}

	public boolean keyTouchEvent(TouchCommand event)
	{
		// Touch advances on press, unlike keys, and returns false otherwise so other handlers may
		// see the event.
		if (event.onPressed)
		{
			time = 0;
			currentSplash++;
			if(currentSplash >= images.length) {
				readyForClose = true;
				if(images[0] != null)
					TextureManager.DeleteTexture(images[0]);			
				UIScreen.SetCurrentScreen(null);
				ApplicationData.showLoadingSplash();
			}
			return true;
		}
		else
			return false;
	}
	
	public void onUpdate(float timeElapsed)
	{
		time += timeElapsed;
		// Every manual advance resets time, so each image gets the full interval from its start.
		if(time > SPLASH_TIME_INTERVAL){
			time = 0;
			currentSplash++;
			if(currentSplash >= images.length) {
				readyForClose = true;			
				if(images[0] != null)
					TextureManager.DeleteTexture(images[0]);			
				UIScreen.SetCurrentScreen(null);
				ApplicationData.showLoadingSplash();
			}
			
		}		
	}

}
